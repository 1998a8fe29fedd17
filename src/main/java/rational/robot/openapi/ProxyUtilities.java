package rational.robot.openapi;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.util.Vector;

public class ProxyUtilities
{
	/**
	 * Never null: null gives "", and line breaks and tabs become spaces.
	 */
	public static String getCleanString(String s) {
		if (s == null)
			return "";
		return s.replace('\r', ' ').replace('\n', ' ').replace('\t', ' ');
	}

	public static boolean isInstanceOf(Object obj, String className) {
		return RbtReflection.isInstanceOf(obj, className);
	}

	/**
	 * Adds every descendant component of the container that has no children.
	 */
	public static void getAllLeafChildren(Object container, Vector leaves) {
		if (!(container instanceof Container))
			return;
		Component[] children = ((Container) container).getComponents();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Container && ((Container) children[i]).getComponentCount() > 0)
				getAllLeafChildren(children[i], leaves);
			else
				leaves.addElement(children[i]);
		}
	}

	/**
	 * (0,0) when the component is not showing; never null.
	 */
	public static Point getPointOnScreen(Object comp) {
		if (comp instanceof Component && ((Component) comp).isShowing())
			return ((Component) comp).getLocationOnScreen();
		return new Point(0, 0);
	}

	public static Dimension getSize(Object comp) {
		if (comp instanceof Component)
			return ((Component) comp).getSize();
		return new Dimension(0, 0);
	}
}
