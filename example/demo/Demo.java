/*
 * Drives the robot layer end to end on a small Swing frame: it records a combo box and a list,
 * asks each operator how to replay a selection by name, then changes both selections and restores
 * the recorded ones. All component work runs in run on the Swing event thread. main installs the
 * host bridge and the name option first, waits for run to finish, then exits.
 */
package demo;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import host.HostJavaNative;
import rational.robot.CClassInfo;
import rational.robot.CReplayAction;
import rational.robot.CRecognitionInfo;
import rational.robot.CRobotState;
import rational.robot.CSqaStatus;
import rational.robot.CompOpBase;
import rational.robot.CompOpChoice;
import rational.robot.CompOpList;
import rational.robot.JavaAppRootSupport;
import rational.robot.JavaClassMapper;
import rational.robot.JavaNative;
import rational.robot.RobotLiterals;
import rational.robot.openapi.RbtReplayAction;

/**
 * Plays the host's part once: records a combo box and a list, asks how to replay another item,
 * and restores a recorded state.
 */
public class Demo
{
	public static void main(String[] args) throws Exception {
		// Set before run so that playback messages, which JavaPlayback sends to JavaNative.get,
		// reach this host bridge.
		JavaNative.set(new HostJavaNative());
		// CompOpBase passes this option to ProxySupport.getProgrammaticName when it records a
		// component's name.
		CRobotState.getState().setUseAnyName(true);
		SwingUtilities.invokeAndWait(Demo::run);
		System.exit(0);
	}

	static void run() {
		JComboBox combo = new JComboBox(new String[] { "Red", "Green", "Blue" });
		combo.setName("colors");
		combo.setSelectedIndex(1);
		JList list = new JList(new String[] { "Small", "Medium", "Large", "XL" });
		list.setName("sizes");
		list.setSelectedIndices(new int[] { 0, 2 });
		JPanel panel = new JPanel();
		panel.add(combo);
		panel.add(new JScrollPane(list));
		JFrame frame = new JFrame("Demo");
		frame.setContentPane(panel);
		frame.pack();
		frame.setVisible(true);

		CClassInfo comboInfo = JavaClassMapper.GetCompInfo(combo);
		CompOpChoice choice = new CompOpChoice(comboInfo, JavaAppRootSupport.getRoot(comboInfo, comboInfo));
		// Kept so that SetObjectState can put this selection back after it is changed below.
		CRecognitionInfo comboRec = record("combo", choice);

		// A replay request to select the item named Blue, given as a ComboListBox pick, starting
		// from the recorded Green.
		CRecognitionInfo pick = new CRecognitionInfo();
		pick.SetComponentType(RobotLiterals.JAVA_COMBOLISTBOX);
		pick.SetFlag(RobotLiterals.FLAG_ISSELECTBYNAME);
		pick.SetSelectedItems("Blue");
		RbtReplayAction keys = choice.GetReplayAction(pick, new CReplayAction(), new CSqaStatus());
		System.out.println("combo replay to Blue: keys " + keys.getKeys());

		CClassInfo listInfo = JavaClassMapper.GetCompInfo(list);
		CompOpList listOp = new CompOpList(listInfo, JavaAppRootSupport.getRoot(listInfo, listInfo));
		CRecognitionInfo listRec = record("list", listOp);

		CRecognitionInfo medium = new CRecognitionInfo();
		medium.SetFlag(RobotLiterals.FLAG_ISSELECTBYNAME | RobotLiterals.FLAG_ISSELECT);
		medium.SetSelectedItems("Medium");
		RbtReplayAction click = listOp.GetReplayAction(medium, new CReplayAction(), new CSqaStatus());
		System.out.println("list replay to Medium: click at " + click.getStartPoint().x + "," + click.getStartPoint().y);

		// The selections are changed first, to Red and XL, so the printed result shows what the
		// restore put back.
		combo.setSelectedIndex(0);
		list.setSelectedIndex(3);
		choice.SetObjectState(comboRec);
		// Only the list's recording gets FLAG_ISSELECT before it is restored; the combo's is
		// passed as recorded.
		listRec.SetFlag(RobotLiterals.FLAG_ISSELECT);
		listOp.SetObjectState(listRec);
		System.out.println("restored: combo " + combo.getSelectedItem() + ", list " + list.getSelectedValuesList());
		frame.dispose();
	}

	static CRecognitionInfo record(String what, CompOpBase op) {
		CRecognitionInfo rec = new CRecognitionInfo();
		// Identity (type, applet, name, index) is filled first, then the state and flags from the
		// live component.
		op.ComputeRecInfoIndices(rec);
		op.UpdateRecInfo(rec);
		System.out.println(what + " recorded: " + rec.RobotImage() + " selected " + rec.GetSelectedItems());
		return rec;
	}
}
