package host;

import java.awt.Window;
import java.util.Vector;

import rational.robot.CClassInfo;
import rational.robot.JavaClassMapper;
import rational.robot.JavaNative;

/**
 * Stand-in for the recording/playback host's native bridge, which can't be had here. Applets are
 * the top-level windows; debug and console messages go to standard error; the rest do nothing.
 */
public class HostJavaNative extends JavaNative
{
	public Vector getApplets() {
		return windows(false);
	}

	public Vector getVisibleApplets() {
		return windows(true);
	}

	protected Vector windows(boolean showingOnly) {
		Vector v = new Vector();
		Window[] w = Window.getWindows();
		for (int i = 0; i < w.length; i++)
			if (!showingOnly || w[i].isShowing())
				v.addElement(JavaClassMapper.GetCompInfo(w[i]));
		return v;
	}

	public void sendProxyDebugMessage(String aMessage) { System.err.println(aMessage); }
	public void sendDebugMessage(String aMessage) { System.err.println(aMessage); }
	public void ConsoleMessage(String msg) { System.err.println(msg); }

	public boolean ObjectDataStart(int numProperties) { return false; }
	public void RegisterIntegerProperty(String name, int value) {}
	public void RegisterFloatProperty(String name, float value) {}
	public void RegisterDoubleProperty(String name, double value) {}
	public void RegisterColorProperty(String name, int red, int green, int blue) {}
	public void RegisterStringProperty(String name, String value, int maxLen) {}
	public void RegisterArrayProperty(String name, String value, int maxLen) {}
	public void RegisterBooleanProperty(String name, boolean value) {}
	public boolean RegisterPropertiesStart() { return false; }
	public void RegisterPropertiesEnd() {}
	public void ObjectDataEnd() {}
	public void ObjectDataString(String data, int maxLen) {}
	public boolean IsMSJVM() { return false; }
	public CClassInfo getRoot(Object obj, int JavaIndex) { return null; }
}
