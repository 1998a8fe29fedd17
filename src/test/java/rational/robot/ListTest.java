/*
 * Drives CompOpList against a real JList of forty items inside a frame titled "Shop", checking how
 * it records a selection into a CRecognitionInfo, replays it as robot clicks, restores it
 * directly, moves the list's scrollbars and writes object data; the last test runs it over a plain
 * proxy object that has checked state. setUp builds a fresh window for every test and turns on
 * use-any-name in CRobotState, and tearDown disposes all windows and turns the mode off again, so
 * tests share neither windows nor naming mode. Calls that touch Swing state go through Gui.edt so
 * they run on the event thread.
 */
package rational.robot;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import rational.robot.openapi.RbtReplayAction;

public class ListTest
{
	JList list;
	JScrollPane scroll;
	CompOpList op;

	@BeforeEach
	void setUp() throws Exception {
		// Only the first three items have word names and the rest read "Size 3" to "Size 39", so a
		// lookup by name and one by index give different rows; forty rows with six visible means
		// the list has to scroll.
		String[] items = new String[40];
		items[0] = "Small";
		items[1] = "Medium";
		items[2] = "Large";
		for (int i = 3; i < items.length; i++)
			items[i] = "Size " + i;
		list = new JList(items);
		list.setName("sizes");
		list.setVisibleRowCount(6);
		// Indices 0 and 2 start selected, which is why the recorded selection is "Small;Large"
		// with a count of 2.
		list.setSelectedIndices(new int[] { 0, 2 });
		scroll = new JScrollPane(list);
		JPanel panel = new JPanel();
		panel.add(scroll);
		Gui.show(new JFrame("Shop"), panel);
		CRobotState.getState().setUseAnyName(true);
		// The root is found by JavaAppRootSupport from the list's class info; the frame title
		// comes back as "Applet=Shop" in the recorded image.
		op = new CompOpList(Gui.info(list), Gui.root(list));
	}

	@AfterEach
	void tearDown() throws Exception {
		Gui.disposeAll();
	}

	/**
	 * Builds a record from a semicolon-separated item string and a set of OR-ed flag bits.
	 */
	CRecognitionInfo rec(String items, int flags) {
		CRecognitionInfo rec = new CRecognitionInfo();
		rec.SetSelectedItems(items);
		rec.SetFlag(flags);
		return rec;
	}

	@Test
	void recordsSelectedItems() {
		CRecognitionInfo rec = new CRecognitionInfo();
		// Indices are computed before UpdateRecInfo fills in the selection, and the tests keep
		// that order.
		op.ComputeRecInfoIndices(rec);
		op.UpdateRecInfo(rec);
		assertEquals("Applet=Shop;Type=ListBox;Name=sizes", rec.RobotImage());
		assertEquals("Small;Large", rec.GetSelectedItems());
		// The value holds the number of selected items, 2 for "Small;Large".
		assertEquals(2, rec.GetValue());
		assertTrue(rec.GetFlag(RobotLiterals.FLAG_ISMULTISELECT) && rec.GetFlag(RobotLiterals.FLAG_ISSELECTBYNAME));
	}

	@Test
	void replayedClicksLeaveTheRecordedSelection() throws Exception {
		// The selection is first moved to index 3, so the replay has to bring it back to 0 and 2.
		Gui.edt(() -> { list.setSelectedIndex(3); return null; });
		CRecognitionInfo rec = rec("Small;Large", RobotLiterals.FLAG_ISSELECTBYNAME | RobotLiterals.FLAG_ISMULTISELECT | RobotLiterals.FLAG_ISSELECT);
		CReplayAction replay = new CReplayAction();
		CSqaStatus st = new CSqaStatus();
		// The first action is partial, meaning more follow; each pass presses it and bumps
		// nActionCount so the next call yields the following step, until null ends the sequence.
		RbtReplayAction a = Gui.edt(() -> op.GetReplayAction(rec, replay, st));
		assertTrue(a.getPartialAction());
		while (a != null) {
			Gui.press(a);
			replay.nActionCount++;
			a = Gui.edt(() -> op.GetReplayAction(rec, replay, st));
		}
		// The test expects the recorded selection back on screen while the status left in st reads
		// SQAXSTAT_FAILURE.
		assertArrayEquals(new int[] { 0, 2 }, list.getSelectedIndices());
		assertEquals(RobotLiterals.SQAXSTAT_FAILURE, st.GetStatus());
	}

	@Test
	void restoresSelectAddAndDeselect() throws Exception {
		int byName = RobotLiterals.FLAG_ISSELECTBYNAME;
		// With select and expanded flags, "Medium" is added to the existing 0 and 2, giving 0, 1,
		// 2.
		Gui.edt(() -> { op.SetObjectState(rec("Medium", byName | RobotLiterals.FLAG_ISSELECT | RobotLiterals.FLAG_ISEXPANDED)); return null; });
		assertArrayEquals(new int[] { 0, 1, 2 }, list.getSelectedIndices());
		// Without the select flag the named item is deselected: "Small" goes, leaving 1 and 2.
		Gui.edt(() -> { op.SetObjectState(rec("Small", byName)); return null; });
		assertArrayEquals(new int[] { 1, 2 }, list.getSelectedIndices());
		// Without select-by-name the items are read as indices, and the selection is replaced by 4
		// and 5 rather than added to.
		Gui.edt(() -> { op.SetObjectState(rec("4;5", RobotLiterals.FLAG_ISSELECT)); return null; });
		assertArrayEquals(new int[] { 4, 5 }, list.getSelectedIndices());
		// An unknown name fails with a RuntimeException, which Gui.edt rethrows unwrapped from the
		// event thread.
		assertThrows(RuntimeException.class, () -> Gui.edt(() -> { op.SetObjectState(rec("Huge", byName | RobotLiterals.FLAG_ISSELECT)); return null; }));
		// Index -1 is refused; this call runs directly, off the event thread.
		assertThrows(RuntimeException.class, () -> op.listSelect(Gui.info(list).getProxyObject(), -1, true, false));
	}

	@Test
	void scrollRecordsMoveTheListsScrollbar() throws Exception {
		CRecognitionInfo rec = new CRecognitionInfo();
		// Consuming a scroll action marks the record as a scroll and clears select-by-name.
		op.ConsumeScrollAction(rec);
		assertTrue(rec.GetFlag(RobotLiterals.FLAG_ISSCROLLACTION) && !rec.GetFlag(RobotLiterals.FLAG_ISSELECTBYNAME));
		// For a scroll record the value is the scrollbar position: 40 here moves the vertical bar
		// to 40.
		rec.SetValue(40);
		op.SetObjectState(rec);
		assertEquals(40, scroll.getVerticalScrollBar().getValue());
		rec.SetValue(20);
		CSqaStatus st = new CSqaStatus();
		// A scroll record gives no replay action, yet the call has already set the bar to the new
		// value 20.
		assertNull(op.GetReplayAction(rec, new CReplayAction(), st));
		assertEquals(20, scroll.getVerticalScrollBar().getValue());
		// With the horizontal flag the record is applied to the horizontal bar, which the test
		// expects to read 0.
		rec.SetFlag(RobotLiterals.FLAG_ISHORIZONTAL);
		op.SetObjectState(rec);
		assertEquals(0, scroll.getHorizontalScrollBar().getValue());
	}

	@Test
	void objectDataOfChoiceAndList() throws Exception {
		CRecognitionInfo rec = new CRecognitionInfo();
		op.ComputeRecInfoIndices(rec);
		op.UpdateRecInfo(rec);
		StringBuffer buf = new StringBuffer();
		// Selector 0 with the last argument true writes the recognition image, a tab, then the
		// selected items.
		assertTrue(op.GetObjectData(rec, 0, buf, 0, true));
		assertEquals("Applet=Shop;Type=ListBox;Name=sizes\tSmall;Large", buf.toString());
		buf.setLength(0);
		// Selector 1 writes every item, tab-separated, in list order.
		op.GetObjectData(rec, 0, buf, 1, false);
		assertTrue(buf.toString().startsWith("Small\tMedium\tLarge\tSize 3\t"));

		// For a combo box, data taken before UpdateRecInfo lists indices "0\r\n1"; after it, the
		// item texts, CRLF-separated.
		JComboBox combo = new JComboBox(new String[] { "Red", "Green" });
		Gui.show(new JFrame(), combo);
		CompOpChoice choice = new CompOpChoice(Gui.info(combo), Gui.root(combo));
		buf.setLength(0);
		choice.GetObjectData(new CRecognitionInfo(), 0, buf, 0, false);
		assertEquals("0\r\n1", buf.toString());
		buf.setLength(0);
		rec = new CRecognitionInfo();
		choice.UpdateRecInfo(rec);
		choice.GetObjectData(rec, 0, buf, 0, false);
		assertEquals("Red\r\nGreen", buf.toString());
	}

	/**
	 * A list proxy with checked state, as a host's own proxy may have.
	 */
	public static class CheckedListProxy
	{
		/**
		 * Red is selected and Blue and Black are checked; the recorded string "Red;\;Blue;Black"
		 * puts selected names, a backslash-semicolon separator, then checked names.
		 */
		public String[] items = { "Red", "Green", "Blue", "Black" };
		public int[] selected = { 0 };
		public int[] checked = { 2, 3 };

		public int[] getSelectedIndices() { return selected; }
		public void setSelectedIndices(int[] i) { selected = i; }
		public void clearSelectedIndices() { selected = new int[0]; }
		public boolean getAllowsMultipleSelections() { return false; }
		public String getItemImage(int i) { return items[i]; }
		public int getItem(String s) { return Arrays.asList(items).indexOf(s); }
		public boolean hasCheckedState() { return true; }
		public int[] getCheckedIndices() { return checked; }

		/**
		 * Appends the given indices to the checked ones and sorts; duplicates are kept, so {2,3}
		 * plus {1} gives {1,2,3}.
		 */
		public void setCheckedIndices(int[] add) {
			int[] all = Arrays.copyOf(checked, checked.length + add.length);
			System.arraycopy(add, 0, all, checked.length, add.length);
			Arrays.sort(all);
			checked = all;
		}

		public void clearCheckedIndices(int[] remove) {
			// Keeps each checked index not found in remove, so {2,3} minus {3} gives {2}.
			checked = Arrays.stream(checked).filter(c -> Arrays.stream(remove).noneMatch(r -> r == c)).toArray();
		}
	}

	@Test
	void recordsAndRestoresCheckedItems() {
		CheckedListProxy proxy = new CheckedListProxy();
		// No component and no root are passed; the op works only through the proxy's methods.
		CompOpList checkedOp = new CompOpList(new CClassInfo(null, proxy, RobotLiterals.JAVA_LIST), null);
		CRecognitionInfo rec = new CRecognitionInfo();
		checkedOp.UpdateRecInfo(rec);
		assertEquals("Red;\\;Blue;Black", rec.GetSelectedItems());

		// Selects Blue and asks for Green and Blue checked; from checked {2,3} the result is
		// {1,2}, so Black is unchecked and Green checked.
		rec.SetSelectedItems("Blue;\\;Green;Blue");
		rec.SetFlag(RobotLiterals.FLAG_ISSELECT);
		checkedOp.SetObjectState(rec);
		assertArrayEquals(new int[] { 2 }, proxy.selected);
		assertArrayEquals(new int[] { 1, 2 }, proxy.checked);
	}
}
