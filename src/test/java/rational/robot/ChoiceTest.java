/*
 * Checks CompOpChoice on a combo box named colors, holding Red, Green and Blue with Green
 * selected, in a frame titled Shop. It covers what the operator records, the keys it replays, how
 * it restores and converts selections, and how it pairs a list with a combo box by position. Each
 * test gets a fresh frame and operator with useAnyName on.
 */
package rational.robot;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import rational.robot.jfc.SwingSupport;
import rational.robot.openapi.RbtReplayAction;

public class ChoiceTest
{
	JComboBox combo;
	CompOpChoice op;

	@BeforeEach
	void setUp() throws Exception {
		combo = new JComboBox(new String[] { "Red", "Green", "Blue" });
		combo.setName("colors");
		combo.setSelectedIndex(1);
		JPanel panel = new JPanel();
		panel.add(combo);
		Gui.show(new JFrame("Shop"), panel);
		CRobotState.getState().setUseAnyName(true);
		op = new CompOpChoice(Gui.info(combo), Gui.root(combo));
	}

	@AfterEach
	void tearDown() throws Exception {
		Gui.disposeAll();
	}

	CRecognitionInfo record(CompOpChoice choice) {
		CRecognitionInfo rec = new CRecognitionInfo();
		choice.ComputeRecInfoIndices(rec);
		choice.UpdateRecInfo(rec);
		return rec;
	}

	@Test
	void recordsSelectionAndPopupListThroughItsComboBox() throws Exception {
		CRecognitionInfo rec = record(op);
		// The applet part comes from the frame title, and the index is left out because a name is
		// set.
		assertEquals("Applet=Shop;Type=ComboBox;Name=colors", rec.RobotImage());
		assertEquals("Green", rec.GetSelectedItems());
		assertTrue(rec.GetFlag(RobotLiterals.FLAG_ISSELECTBYNAME) && rec.GetFlag(RobotLiterals.FLAG_ISVISIBLE));

		Gui.edt(() -> { combo.setPopupVisible(true); return null; });
		Gui.idle();
		Object list = SwingSupport.getList(combo);
		CRecognitionInfo popup = record(new CompOpChoice(Gui.info(list), Gui.root(list)));
		// Recorded through the popup's list, the type is ComboListBox and the name is still the
		// combo box's, with no applet part.
		assertEquals("Type=ComboListBox;Name=colors", popup.RobotImage());
		assertEquals("Green", popup.GetSelectedItems());
	}

	@Test
	void unnamedComboIsRecordedByIndexAndEmptySelectionByName() throws Exception {
		combo.setName(null);
		combo.setSelectedIndex(-1);
		CRecognitionInfo rec = record(op);
		// With no name the index appears: the combo is the first and only ComboBox under the root,
		// so 1. No selection records an empty string.
		assertEquals("Applet=Shop;Type=ComboBox;Index=1", rec.RobotImage());
		assertEquals("", rec.GetSelectedItems());
	}

	CRecognitionInfo pick(String item) {
		CRecognitionInfo rec = new CRecognitionInfo();
		rec.SetComponentType(RobotLiterals.JAVA_COMBOLISTBOX);
		rec.SetFlag(RobotLiterals.FLAG_ISSELECTBYNAME);
		rec.SetSelectedItems(item);
		return rec;
	}

	@Test
	void replaysToKeysAndRefusesAnUnknownItem() throws Exception {
		CSqaStatus st = new CSqaStatus();
		RbtReplayAction a = op.GetReplayAction(pick("Red"), new CReplayAction(), st);
		// From Green, index 1, to Red, index 0, is one {UP} followed by a space.
		assertEquals("{UP} ", a.getKeys());
		assertEquals(RobotLiterals.SQAXSTAT_SUCCESS, st.GetStatus());
		assertThrows(RuntimeException.class, () -> op.GetReplayAction(pick("Purple"), new CReplayAction(), st));

		Object list = SwingSupport.getList(combo);
		CompOpChoice listOp = new CompOpChoice(Gui.info(list), Gui.root(list));
		// Through the popup list, Green to Blue is one {DOWN} and then {ENTER}.
		assertEquals("{DOWN}{ENTER}", listOp.GetReplayAction(pick("Blue"), new CReplayAction(), st).getKeys());

		CRecognitionInfo click = pick("Blue");
		click.SetComponentType(RobotLiterals.JAVA_COMBOBOX);
		// A ComboBox-typed request gives no action, and the reused status drops from success back
		// to failure.
		assertNull(op.GetReplayAction(click, new CReplayAction(), st));
		assertEquals(RobotLiterals.SQAXSTAT_FAILURE, st.GetStatus());
	}

	@Test
	void restoresByNameAndIndexAndRefusesUnknownItems() throws Exception {
		Gui.edt(() -> { op.SetObjectState(pick("Blue")); return null; });
		assertEquals(2, combo.getSelectedIndex());
		// An unknown name throws and leaves the selection at Blue, index 2.
		assertThrows(RuntimeException.class, () -> Gui.edt(() -> { op.SetObjectState(pick("Purple")); return null; }));
		assertEquals(2, combo.getSelectedIndex());
		CRecognitionInfo byIndex = new CRecognitionInfo();
		// Without the select-by-name flag, the text is read as an index.
		byIndex.SetSelectedItems("0");
		op.SetObjectState(byIndex);
		assertEquals(0, combo.getSelectedIndex());

		byIndex.SetValue(1);
		Gui.edt(() -> { op.TextForIndex(byIndex); return null; });
		assertEquals("Green", byIndex.GetSelectedItems());
		assertTrue(byIndex.GetFlag(RobotLiterals.FLAG_ISSELECTBYNAME));
		// Value 3 is one past the last index, so the text stays Green.
		byIndex.SetValue(combo.getItemCount());
		Gui.edt(() -> { op.TextForIndex(byIndex); return null; });
		assertEquals("Green", byIndex.GetSelectedItems());
	}

	@Test
	void findsAListsComboBoxByPosition() throws Exception {
		// Null layout so the bounds hold: the combo box spans y 0 to 24, and the list starts at
		// 26.
		JPanel panel = new JPanel(null);
		JComboBox above = new JComboBox(new String[] { "A" });
		above.setBounds(0, 0, 120, 24);
		JList list = new JList(new String[] { "x", "y" });
		list.setBounds(0, 26, 120, 60);
		panel.add(above);
		panel.add(list);
		panel.setPreferredSize(new java.awt.Dimension(120, 200));
		Gui.show(new JFrame(), panel);
		CompOpChoice listOp = new CompOpChoice(Gui.info(list), Gui.root(list));
		assertSame(above, listOp.getAssociatedComboBox(Gui.info(list).getProxyObject()));
		list.setLocation(0, 100);
		// Moved down to y 100, the list is no longer paired with the combo box.
		assertNull(listOp.getAssociatedComboBox(Gui.info(list).getProxyObject()));
	}
}
