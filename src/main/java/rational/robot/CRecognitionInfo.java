package rational.robot;

import java.util.Vector;

/**
 * One recording: what identifies the component and the state recorded for it.
 */
public class CRecognitionInfo
{
	protected String selectedItems = "";
	protected int flags = 0;
	protected int value = 0;
	protected int componentType = RobotLiterals.UNK_GENERIC;
	protected String appletName = "";
	protected String name = "";
	protected int index = 0;

	public String GetSelectedItems() { return selectedItems; }
	public void SetSelectedItems(String items) { selectedItems = items; }
	public int GetValue() { return value; }
	public void SetValue(int value) { this.value = value; }
	public int GetComponentType() { return componentType; }
	public void SetComponentType(int type) { componentType = type; }
	public String GetAppletName() { return appletName; }
	public void SetAppletName(String name) { appletName = name; }
	public String GetName() { return name; }
	public void SetName(String name) { this.name = name; }
	public int GetIndex() { return index; }
	public void SetIndex(int index) { this.index = index; }

	public void SetFlag(int flag) { flags |= flag; }
	public void UnsetFlag(int flag) { flags &= ~flag; }
	public boolean GetFlag(int flag) { return (flags & flag) != 0; }

	public void SetFlag(int flag, boolean on) {
		if (on)
			SetFlag(flag);
		else
			UnsetFlag(flag);
	}

	/**
	 * Splits at each separator; an empty string gives an empty array.
	 */
	public static String[] SplitSelected(String s, String separator) {
		Vector parts = new Vector();
		int start = 0;
		while (s.length() > 0) {
			int found = s.indexOf(separator, start);
			if (found == -1) {
				parts.addElement(s.substring(start));
				break;
			}
			parts.addElement(s.substring(start, found));
			start = found + separator.length();
		}
		String[] result = new String[parts.size()];
		parts.copyInto(result);
		return result;
	}

	/**
	 * "Applet=name;" when an applet name is set, then the type and the name, or the index when
	 * there is no name.
	 */
	public String RobotImage() {
		String image = "";
		if (appletName != null && appletName.length() > 0)
			image = "Applet=" + appletName + ";";
		image += "Type=" + RobotLiterals.szRobotCommand[componentType];
		if (name != null && name.length() > 0)
			return image + ";Name=" + name;
		return image + ";Index=" + index;
	}
}
