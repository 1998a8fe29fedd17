/*
 * Exercises the proxy objects that JavaClassMapper attaches to Swing and AWT components, reached
 * through Gui.info(...).getProxyObject(): tree navigation and the actions that expand, collapse
 * and select nodes, table reading and key columns, text, label, window, menu bar and toolbar
 * proxies, the rules for programmatic names, screen rectangles and the canvas proxy. Some tests
 * press the returned actions with the real robot, so their start points must match what is on
 * screen. Every test leaves its windows to tearDown, which also resets use-any-name.
 */
package rational.robot;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import rational.robot.awt.AwtCanvasProxy;
import rational.robot.jfc.JfcBaseProxy;
import rational.robot.jfc.JfcContainerProxy;
import rational.robot.jfc.JfcLabelProxy;
import rational.robot.jfc.JfcMenuBarProxy;
import rational.robot.jfc.JfcTableProxy;
import rational.robot.jfc.JfcTextFieldProxy;
import rational.robot.jfc.JfcToolBarProxy;
import rational.robot.jfc.JfcTreeProxy;
import rational.robot.jfc.JfcWindowProxy;
import rational.robot.openapi.RbtReplayAction;

public class SwingProxyTest
{
	@AfterEach
	void tearDown() throws Exception {
		Gui.disposeAll();
	}

	@Test
	void drivesATree() throws Exception {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("Root");
		DefaultMutableTreeNode fruit = new DefaultMutableTreeNode("Fruit");
		root.add(fruit);
		fruit.add(new DefaultMutableTreeNode("Apple"));
		JTree tree = new JTree(root);
		Gui.show(new JFrame(), tree);
		JfcTreeProxy p = (JfcTreeProxy) Gui.info(tree).getProxyObject();
		assertEquals(RobotLiterals.JAVA_TREEVIEW, Gui.info(tree).getRobotCommand());

		// Tree nodes are TreePaths, and getRoot returns them in an array.
		Object rootPath = p.getRoot()[0];
		TreePath fruitPath = (TreePath) p.getChild(rootPath, 0);
		assertEquals("Fruit", p.getNodeImage(fruitPath));
		assertEquals(1, p.getChildCount(fruitPath));
		assertEquals(rootPath, p.getParent(fruitPath));
		assertNull(p.getParent(rootPath));
		Rectangle r = tree.getPathBounds(fruitPath);
		assertEquals(fruitPath, p.getNodeAtPoint(new Point(r.x + 2, r.y + 2)));

		// Code 2 expands the node during the call itself; the action's start point lies 10 pixels
		// left of the node bounds at mid-height, so with the tree at screen (50,60) and bounds at
		// (20,18) height 18 it is (60,87).
		RbtReplayAction expand = p.getReplayAction(fruitPath, 2);
		assertTrue(tree.isExpanded(fruitPath));
		Point screen = tree.getLocationOnScreen();
		assertEquals(new Point(screen.x + r.x - 10, screen.y + r.y + r.height / 2), expand.getStartPoint());
		// Code 1 collapses and code 8 selects; code 16 gives a Ctrl action and leaves the path
		// unselected.
		p.getReplayAction(fruitPath, 1);
		assertFalse(tree.isExpanded(fruitPath));
		p.getReplayAction(fruitPath, 8);
		assertTrue(tree.isPathSelected(fruitPath));
		assertTrue(p.getReplayAction(fruitPath, 16).getUseCtrlKey());
		assertFalse(tree.isPathSelected(fruitPath));

		// Seven levels in a narrow pane scrolled sideways: the code-2 click collapses the node.
		DefaultMutableTreeNode deep = new DefaultMutableTreeNode("Level 0"), node = deep;
		// The assignment inside add moves node down each pass, building a chain Level 0 to Level
		// 6.
		for (int i = 1; i < 7; i++)
			node.add(node = new DefaultMutableTreeNode("Level " + i));
		node.add(new DefaultMutableTreeNode("a leaf long enough to widen the tree"));
		JTree wide = new JTree(deep);
		// Rows 0 to 6 are expanded so every level is visible before sizing the pane.
		for (int i = 0; i < 7; i++)
			wide.expandRow(i);
		JScrollPane pane = new JScrollPane(wide);
		// The pane is 60 pixels narrower than the tree, forcing a horizontal scrollbar, and 40
		// taller so no rows are hidden.
		pane.setPreferredSize(new Dimension(wide.getPreferredSize().width - 60, wide.getPreferredSize().height + 40));
		Gui.show(new JFrame(), pane);
		Gui.edt(() -> { pane.getViewport().setViewPosition(new Point(48, 0)); return null; });
		TreePath level6 = wide.getPathForRow(6);
		JfcTreeProxy wp = (JfcTreeProxy) Gui.info(wide).getProxyObject();
		// After scrolling 48 pixels sideways, the pressed point still lands on the handle of Level
		// 6, so the start point must take the viewport offset into account.
		Gui.press(Gui.edt(() -> wp.getReplayAction(level6, 2)));
		assertFalse(wide.isExpanded(level6));

		// Many rows scrolled down: the action-keeping Ctrl-click selects the node.
		JTree tall = new JTree();
		// Expanding a row adds rows, and the loop rereads getRowCount, so every row of the default
		// model ends expanded.
		for (int i = 0; i < tall.getRowCount(); i++)
			tall.expandRow(i);
		JScrollPane tallPane = new JScrollPane(tall);
		tallPane.setPreferredSize(new Dimension(200, 100));
		Gui.show(new JFrame(), tallPane);
		// Scrolled 113 pixels down; the chosen node lies 40 pixels below the top of the visible
		// area.
		Gui.edt(() -> { tallPane.getViewport().setViewPosition(new Point(0, 113)); return null; });
		TreePath shown = tall.getClosestPathForLocation(5, 113 + 40);
		RbtReplayAction ctrl = new RbtReplayAction();
		ctrl.setMouseAction(0, 1, false, true, new Point(), new Point());
		JfcTreeProxy tp = (JfcTreeProxy) Gui.info(tall).getProxyObject();
		// This overload fills the given Ctrl click action for the node, and pressing it selects
		// the node.
		Gui.press(Gui.edt(() -> tp.getReplayAction(shown, ctrl)));
		assertTrue(tall.isPathSelected(shown));
	}

	@Test
	void readsATable() throws Exception {
		DefaultTableModel model = new DefaultTableModel(new Object[][] {
			{ "a", "b", "", new Object(), "e", "f" } }, new Object[] { "A", "B", "C", "D", "E", "F" }) {
			public boolean isCellEditable(int row, int column) {
				return column == 1;
			}
		};
		JTable table = new JTable(model);
		Gui.show(new JFrame(), new JScrollPane(table));
		JfcTableProxy p = (JfcTableProxy) Gui.info(table).getProxyObject();
		assertEquals(1, p.getRowCount());
		assertEquals(6, p.getColumnCount());
		assertEquals("C", p.getColumnName(2));
		// Row 0's key columns are 0, 4 and 5: column 1 is editable, column 2 is empty and column 3
		// is not a string.
		assertArrayEquals(new int[] { 0, 4, 5 }, p.getKeyColumns(0));
		assertTrue(p.isCellEditable(0, 1));
		// The proxy takes the column first, then the row, unlike JTable; (4,0) reads "e".
		assertEquals("e", p.getValueAt(4, 0));
		// A cell holding a non-string object reads as null.
		assertNull(p.getValueAt(3, 0));
		Rectangle cell = table.getCellRect(0, 4, true);
		assertEquals(cell, p.getCellRectangle(0, 4));
		Point inCell = new Point(cell.x + 2, cell.y + 2);
		assertEquals(4, p.columnAtPoint(inCell));
		assertEquals(0, p.rowAtPoint(inCell));
		// With the three key cells blanked, row 0 has no key columns and gives null.
		model.setValueAt("", 0, 0);
		model.setValueAt("", 0, 4);
		model.setValueAt("", 0, 5);
		assertNull(p.getKeyColumns(0));
	}

	@Test
	void identifiesSimpleComponents() throws Exception {
		JTextField field = new JTextField("hello world");
		JLabel label = new JLabel("Name:");
		JToolBar bar = new JToolBar();
		bar.add(new JButton("Go"));
		JPanel panel = new JPanel();
		panel.add(field);
		panel.add(label);
		panel.add(bar);
		JFrame frame = new JFrame("Main");
		JMenuBar menus = new JMenuBar();
		menus.add(new JMenu("File"));
		menus.add(new JMenu("Edit"));
		frame.setJMenuBar(menus);
		Gui.show(frame, panel);
		// Characters 0 to 5 select "hello" for the selected-text check.
		field.select(0, 5);

		JfcTextFieldProxy text = (JfcTextFieldProxy) Gui.info(field).getProxyObject();
		assertEquals("hello world", text.getText());
		assertEquals("hello", text.getSelectedText());
		assertTrue(text.isEditable());
		assertEquals("Name:", ((JfcLabelProxy) Gui.info(label).getProxyObject()).getLabel());

		JfcWindowProxy window = (JfcWindowProxy) Gui.info(frame).getProxyObject();
		assertEquals("Main", window.getCaption());
		assertEquals("Main", ProxySupport.getLabel(window));
		assertTrue(window.isFramedWindow());
		// A dialog is not a framed window, while an internal frame inside a desktop pane is.
		assertFalse(((JfcWindowProxy) Gui.info(new javax.swing.JDialog(frame)).getProxyObject()).isFramedWindow());
		javax.swing.JDesktopPane desktop = new javax.swing.JDesktopPane();
		javax.swing.JInternalFrame inner = new javax.swing.JInternalFrame("Inner");
		desktop.add(inner);
		assertTrue(((JfcWindowProxy) Gui.info(inner).getProxyObject()).isFramedWindow());

		JfcMenuBarProxy menuBar = (JfcMenuBarProxy) Gui.info(menus).getProxyObject();
		assertEquals(2, ProxySupport.getChildCount(menuBar));
		assertEquals("Edit", ((JMenu) ProxySupport.getChild(menuBar, 1)).getText());
		// Index 2 is past the two menus, so the child is null.
		assertNull(menuBar.getChild(2));

		JfcToolBarProxy tools = (JfcToolBarProxy) Gui.info(bar).getProxyObject();
		assertEquals("Go", ((JButton) ProxySupport.getChild(tools, 0)).getText());
		RbtReplayAction a = new RbtReplayAction();
		// The toolbar proxy returns the action it is given unchanged.
		assertSame(a, tools.getReplayAction(a));
		assertEquals(RobotLiterals.JAVA_PANEL, Gui.info(panel).getRobotCommand());
		assertEquals(3, ProxySupport.getChildCount(Gui.info(panel).getProxyObject()));
		assertEquals(0, ProxySupport.getChildCount(text));
	}

	@Test
	void namesAComponentByTheRules() throws Exception {
		JButton button = new JButton();
		JfcBaseProxy p = (JfcBaseProxy) Gui.info(button).getProxyObject();
		button.setName(" plain ");
		// A name padded with spaces gives "" from the proxy with false, the trimmed "plain"
		// through ProxySupport with true, and the raw name once use-any-name is on.
		assertEquals("", p.getProgrammaticName(false));
		assertEquals("plain", ProxySupport.getProgrammaticName(p, true));
		CRobotState.getState().setUseAnyName(true);
		assertEquals(" plain ", p.getProgrammaticName(true));
		CRobotState.getState().setUseAnyName(false);
		button.setName("_under");
		assertEquals("_under", p.getProgrammaticName(false));
		button.getAccessibleContext().setAccessibleName("Accessible");
		// The accessible name is taken over "_under", but a dotted name at 608 wins over the
		// accessible name.
		assertEquals("Accessible", p.getProgrammaticName(false));
		button.setName(".dotted");
		assertEquals(".dotted", p.getProgrammaticName(false));
	}

	@Test
	void placesAComponentOnScreen() throws Exception {
		JButton button = new JButton("Press");
		JList list = new JList(new String[] { "a very long item that is wider than its viewport" });
		JScrollPane scroll = new JScrollPane(list);
		scroll.setPreferredSize(new java.awt.Dimension(80, 60));
		JPanel panel = new JPanel();
		panel.add(button);
		panel.add(scroll);
		Gui.show(new JFrame(), panel);
		Object p = Gui.info(button).getProxyObject();
		Rectangle r = ProxySupport.getScreenRectangle(p);
		assertEquals(new Rectangle(button.getLocationOnScreen(), button.getSize()), r);
		// The bottom-right corner at (x+width, y+height) still counts as inside; one pixel past
		// the right edge does not.
		assertTrue(ProxySupport.isPointInObject(p, new Point(r.x + r.width, r.y + r.height)));
		assertFalse(ProxySupport.isPointInObject(p, new Point(r.x + r.width + 1, r.y)));
		Rectangle view = ProxySupport.getScreenRectangle(Gui.info(list).getProxyObject());
		// A list inside a scroll pane reports the viewport's size, not its own wider size.
		assertEquals(scroll.getViewport().getSize(), view.getSize());
		JfcBaseProxy unplaced = (JfcBaseProxy) Gui.info(new JButton()).getProxyObject();
		// A button never shown has no screen rectangle, and no point is inside it.
		assertNull(ProxySupport.getScreenRectangle(unplaced));
		assertFalse(unplaced.isPointInObject(new Point(0, 0)));
	}

	@Test
	void canvasPassesActionsThroughWithNoAreas() throws Exception {
		Canvas canvas = new Canvas();
		java.awt.Panel holder = new java.awt.Panel();
		holder.add(canvas);
		Gui.show(new java.awt.Frame(), holder);
		AwtCanvasProxy p = (AwtCanvasProxy) Gui.info(canvas).getProxyObject();
		assertEquals(RobotLiterals.JAVA_CANVAS, Gui.info(canvas).getRobotCommand());
		RbtReplayAction a = new RbtReplayAction();
		// Both overloads return the given action, and the canvas reports no areas.
		assertSame(a, p.getReplayAction(a));
		assertSame(a, p.getReplayAction(new Object(), a));
		assertEquals(0, p.getAreaCount());
		assertNull(p.getAreaAtPoint(new Point(1, 1)));
	}
}
