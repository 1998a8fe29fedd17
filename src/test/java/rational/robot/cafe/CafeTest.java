/*
 * Drives CafeTreeProxy and CafeSpinnerProxy over the symantec.itools tree view and spinners,
 * pressing their replay actions with the real robot and checking the controls' state afterwards.
 * RbtState's event state and screen location are shared between the tests and the proxies, so the
 * tests set them and tearDown resets both before disposing the windows. The tree view draws
 * 16-pixel rows, which the point arithmetic below uses.
 */
package rational.robot.cafe;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Scrollbar;
import java.awt.event.InputEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import rational.robot.Gui;
import rational.robot.RobotLiterals;
import rational.robot.openapi.RbtReplayAction;
import rational.robot.openapi.RbtState;
import symantec.itools.awt.TreeNode;
import symantec.itools.awt.TreeView;
import symantec.itools.awt.util.spinner.ListSpinner;
import symantec.itools.awt.util.spinner.NumericSpinner;

public class CafeTest
{
	@AfterEach
	void tearDown() throws Exception {
		RbtState.getState().setEventState(RobotLiterals.EVENTSTATE_UNKNOWN);
		RbtState.getState().setScreenLocation(null);
		Gui.disposeAll();
	}

	@Test
	void drivesATree() throws Exception {
		TreeNode root = new TreeNode("Root");
		TreeNode a = root.addChild(new TreeNode("A"));
		TreeNode a1 = a.addChild(new TreeNode("A1"));
		TreeNode a2 = a.addChild(new TreeNode("A2"));
		TreeNode b = root.addChild(new TreeNode("B"));
		// Only the root is expanded, so the rows are Root, A and B.
		root.expand();
		TreeView tree = new TreeView(root);
		// 64 pixels high gives room for four 16-pixel rows.
		tree.setPreferredSize(new Dimension(200, 64));
		Gui.show(new Frame(), tree);
		CafeTreeProxy p = (CafeTreeProxy) Gui.info(tree).getProxyObject();

		assertArrayEquals(new Object[] { root }, p.getRoot());
		assertSame(b, p.getChild(root, 1));
		assertNull(p.getChild(root, 2));
		assertSame(a, p.getParent(a1));
		assertEquals("A1", p.getNodeImage(a1));
		// y = 2*16+3 = 35 falls in row 2, which is B.
		assertSame(b, p.getNodeAtPoint(new Point(5, 2 * 16 + 3)));

		// On collapsed A, code 5 first gives a partial expand action, then after the press a full
		// select action, then null once A is selected.
		RbtReplayAction expand = p.getReplayAction(a, 5);
		assertTrue(expand.getPartialAction());
		Gui.press(expand);
		assertTrue(a.isExpanded());
		RbtReplayAction select = p.getReplayAction(a, 5);
		assertFalse(select.getPartialAction());
		Gui.press(select);
		assertSame(a, tree.getSelectedNode());
		assertNull(p.getReplayAction(a, 5));

		// With A expanded the rows are Root, A, A1, A2, B, so row 2 is now A1.
		assertSame(a1, p.getNodeAtPoint(new Point(5, 2 * 16 + 3)));
		Scrollbar bar = (Scrollbar) tree.getComponent(0);
		// A scrollbar value of 1 moves one row off the top, so screen row 2 shows A2.
		Gui.edt(() -> { bar.setValue(1); return null; });
		assertSame(a2, p.getNodeAtPoint(new Point(5, 2 * 16 + 3)));
		assertSame(bar, p.getVerticalScrollbar());
		Gui.press(p.getReplayAction(a2, 4));
		assertSame(a2, tree.getSelectedNode());
	}

	@Test
	void drivesASpinner() throws Exception {
		NumericSpinner spinner = new NumericSpinner(0, 20, 10, 2);
		spinner.setPreferredSize(new Dimension(80, 24));
		Gui.show(new Frame(), spinner);
		CafeSpinnerProxy p = (CafeSpinnerProxy) Gui.info(spinner).getProxyObject();
		// The up button is the first child of the spinner's first child container, and the point
		// is its center.
		Component up = ((Container) spinner.getComponent(0)).getComponent(0);
		Point onUp = up.getLocationOnScreen();
		onUp.translate(up.getWidth() / 2, up.getHeight() / 2);

		// During PREDOWN, or PREUP without a screen location, the current item reads 10; with
		// PREUP and the location on the up button it predicts one step up, 12.
		RbtState.getState().setEventState(RobotLiterals.EVENTSTATE_PREDOWN);
		assertEquals(10, p.getCurrentItem());
		RbtState.getState().setEventState(RobotLiterals.EVENTSTATE_PREUP);
		assertEquals(10, p.getCurrentItem());
		RbtState.getState().setScreenLocation(onUp);
		assertEquals(12, p.getCurrentItem());

		// Asking for the value already shown gives no action.
		assertNull(p.getReplayAction(10));
		Gui.press(p.getReplayAction(4));
		assertEquals(4, spinner.getCurrent());
		Gui.press(p.getReplayAction(6));
		assertEquals(6, spinner.getCurrent());
		assertEquals("7", p.getItemImage(7));

		// The host's order: PREDOWN, press, PREUP with the up button held down, release.
		RbtState.getState().setEventState(RobotLiterals.EVENTSTATE_PREDOWN);
		// The value read during PREDOWN comes before the press; at 753 the prediction is made with
		// the button held and checked after release.
		p.getCurrentItem();
		Gui.robot.mouseMove(onUp.x, onUp.y);
		Gui.idle();
		Gui.robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		Gui.idle();
		RbtState.getState().setEventState(RobotLiterals.EVENTSTATE_PREUP);
		int predicted = p.getCurrentItem();
		Gui.robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		Gui.idle();
		assertEquals(predicted, spinner.getCurrent());

		// A list spinner is not numeric, shows items by index and steps by 1.
		CafeSpinnerProxy list = (CafeSpinnerProxy) Gui.info(new ListSpinner(new String[] { "Low", "Mid", "High" })).getProxyObject();
		assertFalse(list.isNumeric());
		assertEquals("Mid", list.getItemImage(1));
		assertEquals(1, list.getIncrementBy());
	}
}
