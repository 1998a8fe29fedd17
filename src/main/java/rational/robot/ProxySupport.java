/*
 * Calls proxy methods by name through reflection, so proxy objects are reached without a
 * compile-time type. Child access first checks that the object implements IRbtContainer. Text
 * results are cleaned by ProxyUtilities.getCleanString, except getText's, and all text results are
 * clipped by AdjustString.
 */
package rational.robot;

import java.awt.Rectangle;

import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;

public class ProxySupport {

	public static Object getChild(Object obj, int i) {
		// Returns null for non-containers.
		if (!isContainer(obj)) return null;
		// The index is boxed, and Integer.TYPE makes the lookup match a getChild(int) signature.
		return RbtReflection.invokeMethod("getChild", obj, new Object[]{new Integer(i)}, new Class[]{Integer.TYPE});
	}

	public static boolean hasFocus(Object obj) {
		return RbtReflection.invokeBooleanMethod("hasFocus", obj);
	}

	public static boolean isPointInObject(Object obj, Object rect) {
		return RbtReflection.invokeBooleanMethod("isPointInObject", obj, new Object[]{rect}, new Class[]{rect.getClass()});
	}

	public static String getCaption(Object obj) {
		return AdjustString(ProxyUtilities.getCleanString(RbtReflection.invokeStringMethod("getCaption", obj)), RobotLiterals.VISUALTEXTMAX);
	}

	public static boolean isEnabled(Object obj) {
		return RbtReflection.invokeBooleanMethod("isEnabled", obj);
	}

	public static boolean isShowing(Object obj) {
		return RbtReflection.invokeBooleanMethod("isShowing", obj);
	}

	public static Object getParent(Object obj) {
		return RbtReflection.invokeMethod("getParent", obj);
	}

	public static boolean isContainer(Object obj) {
		return RbtReflection.isInterfaceOf(obj, "rational.robot.openapi.IRbtContainer");
	}

	public static String getProgrammaticName(Object obj, boolean flag) {
		// The flag is boxed and declared as Boolean.TYPE to match a getProgrammaticName(boolean)
		// signature.
		return AdjustString(ProxyUtilities.getCleanString(RbtReflection.invokeStringMethod("getProgrammaticName", obj, new Object[]{new Boolean(flag)}, new Class[]{Boolean.TYPE})), RobotLiterals.PROGRAMMATICNAMEMAX);
	}

	public static int getChildCount(Object obj) {
		if (isContainer(obj)) {
			return RbtReflection.invokeIntMethod("getChildCount", obj);
		}
		// Non-containers report zero children, matching getChild's null.
		return 0;
	}

	/**
	 * Same clipping as JavaAppRootSupport.AdjustString: a string over maxlen keeps maxlen-1
	 * characters, then is trimmed; str must not be null.
	 */
	protected static String AdjustString(final String str, int maxlen) {

		if (str.length() > maxlen) {
			return str.substring(0,maxlen - 1).trim();
		} else {
			return str.trim();
		}

	}

	public static String getLabel(Object obj) {
		return AdjustString(ProxyUtilities.getCleanString(RbtReflection.invokeStringMethod("getLabel", obj)), RobotLiterals.VISUALTEXTMAX);
	}

	public static Rectangle getScreenRectangle(Object obj) {
		// The cast fails if the proxy returns something other than a Rectangle.
		return (Rectangle)RbtReflection.invokeMethod("getScreenRectangle", obj);
	}

	public static String getText(Object obj) {
		return AdjustString(RbtReflection.invokeStringMethod("getText", obj), RobotLiterals.VISUALTEXTMAX);
	}
}
