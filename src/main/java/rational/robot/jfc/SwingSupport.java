/*
 * Makes the Swing calls the proxies need by name through RbtReflection. When the target is null or
 * lacks the method, each call returns null, 0 or false instead of throwing.
 */
package rational.robot.jfc;

import rational.robot.openapi.RbtReflection;

/**
 * Swing calls made by reflection, so that no Swing type is needed where the proxies are loaded.
 */
public class SwingSupport
{
	public static String getAccessibleName(Object context) {
		return RbtReflection.invokeStringMethod("getAccessibleName", context);
	}

	public static Object getListCellRendererComponent(Object renderer, Object list, Object value, int index, boolean selected, boolean focused) {
		// The parameter types are given explicitly so the boxed index and flags match the int and
		// boolean signature.
		return RbtReflection.invokeMethod("getListCellRendererComponent", renderer,
			new Object[] { list, value, new Integer(index), new Boolean(selected), new Boolean(focused) },
			new Class[] { RbtReflection.loadClass("javax.swing.JList"), Object.class, int.class, boolean.class, boolean.class });
	}

	/**
	 * The list of the combo box's popup.
	 */
	public static Object getList(Object comboBox) {
		// Accessible child 0 of the combo box's UI is taken as the popup; if that yields null,
		// getList is asked of null and gives null.
		Object popup = RbtReflection.invokeMethod("getAccessibleChild", RbtReflection.invokeMethod("getUI", comboBox),
			new Object[] { comboBox, new Integer(0) }, new Class[] { RbtReflection.loadClass("javax.swing.JComponent"), int.class });
		return RbtReflection.invokeMethod("getList", popup);
	}

	/**
	 * The list argument is not used; the model alone answers.
	 */
	public static Object ListModel_getElementAt(Object model, int i, Object list) {
		return RbtReflection.invokeMethod("getElementAt", model, new Object[] { new Integer(i) }, new Class[] { int.class });
	}

	public static int ListModel_getSize(Object model, Object list) {
		return RbtReflection.invokeIntMethod("getSize", model);
	}

	public static int ListSelectionModel_SINGLESELECTION(Object model, Object list) {
		return RbtReflection.getIntField("SINGLE_SELECTION", model);
	}
}
