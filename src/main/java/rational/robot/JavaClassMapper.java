/*
 * Turns any AWT component into a CClassInfo. It walks the component's class chain upward from its
 * own class and stops at the first class whose exact name is in the table. It then loads the proxy
 * class named there, builds it with its no-argument constructor, binds it to the component and
 * pairs it with the table's type. Only superclasses are checked, never interfaces.
 */
package rational.robot;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.RbtReflection;

/**
 * Maps a component to its proxy by the first class in its superclass chain named in the table.
 */
public class JavaClassMapper
{
	/**
	 * Each row is class name, proxy class name, type. Because the chain is walked from the most
	 * specific class, a JComboBox subclass meets the JComboBox row before JComponent. A JButton
	 * has no row of its own, so it falls to JComponent and gets the generic type and
	 * JfcContainerProxy.
	 */
	protected static final Object[][] proxyTable = {
		{ "javax.swing.JComboBox", "rational.robot.jfc.JfcComboBoxProxy", new Integer(RobotLiterals.JAVA_COMBOBOX) },
		{ "javax.swing.JList", "rational.robot.jfc.JfcListProxy", new Integer(RobotLiterals.JAVA_LIST) },
		{ "javax.swing.JTree", "rational.robot.jfc.JfcTreeProxy", new Integer(RobotLiterals.JAVA_TREEVIEW) },
		{ "javax.swing.JTable", "rational.robot.jfc.JfcTableProxy", new Integer(RobotLiterals.JAVA_TABLE) },
		{ "javax.swing.text.JTextComponent", "rational.robot.jfc.JfcTextFieldProxy", new Integer(RobotLiterals.JAVA_TEXTFIELD) },
		{ "javax.swing.JLabel", "rational.robot.jfc.JfcLabelProxy", new Integer(RobotLiterals.JAVA_LABEL) },
		{ "javax.swing.JMenuBar", "rational.robot.jfc.JfcMenuBarProxy", new Integer(RobotLiterals.JAVA_MENUBAR) },
		{ "javax.swing.JToolBar", "rational.robot.jfc.JfcToolBarProxy", new Integer(RobotLiterals.JAVA_TOOLBAR) },
		{ "javax.swing.JPanel", "rational.robot.jfc.JfcPanelProxy", new Integer(RobotLiterals.JAVA_PANEL) },
		{ "java.awt.Window", "rational.robot.jfc.JfcWindowProxy", new Integer(RobotLiterals.JAVA_WINDOW) },
		{ "javax.swing.JInternalFrame", "rational.robot.jfc.JfcWindowProxy", new Integer(RobotLiterals.JAVA_WINDOW) },
		{ "javax.swing.JScrollBar", "rational.robot.awt.AwtScrollbarProxy", new Integer(RobotLiterals.JAVA_SCROLLBAR) },
		{ "java.awt.Scrollbar", "rational.robot.awt.AwtScrollbarProxy", new Integer(RobotLiterals.JAVA_SCROLLBAR) },
		{ "symantec.itools.awt.TreeView", "rational.robot.cafe.CafeTreeProxy", new Integer(RobotLiterals.JAVA_TREEVIEW) },
		{ "symantec.itools.awt.util.spinner.Spinner", "rational.robot.cafe.CafeSpinnerProxy", new Integer(RobotLiterals.JAVA_SPINNER) },
		{ "java.awt.Canvas", "rational.robot.awt.AwtCanvasProxy", new Integer(RobotLiterals.JAVA_CANVAS) },
		{ "javax.swing.JComponent", "rational.robot.jfc.JfcContainerProxy", new Integer(RobotLiterals.UNK_GENERIC) },
		{ "java.awt.Container", "rational.robot.awt.AwtContainerProxy", new Integer(RobotLiterals.UNK_GENERIC) },
		{ "java.awt.Component", "rational.robot.awt.AwtBaseProxy", new Integer(RobotLiterals.UNK_GENERIC) }
	};

	/**
	 * Null for null or anything that is not a java.awt.Component.
	 */
	public static CClassInfo GetCompInfo(Object component) {
		if (!(component instanceof java.awt.Component))
			return null;
		for (Class c = component.getClass(); c != null; c = c.getSuperclass()) {
			for (int i = 0; i < proxyTable.length; i++) {
				if (c.getName().equals(proxyTable[i][0])) {
					Class proxyClass = RbtReflection.loadClass((String) proxyTable[i][1]);
					// A new proxy is made on every call, so two calls for one component give
					// distinct objects; compare getComponent, not the CClassInfo.
					IRbtBase proxy = (IRbtBase) RbtReflection.invokeConstructor(proxyClass, new Object[0], new Class[0]);
					proxy.setObject(component);
					return new CClassInfo(component, proxy, ((Integer) proxyTable[i][2]).intValue());
				}
			}
		}
		return null;
	}
}
