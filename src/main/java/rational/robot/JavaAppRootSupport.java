/*
 * Finds the applet inside browser and plug-in host frames and produces its names and captions.
 * GetAppletRoot steps down from a recognised host frame through fixed child indices of the
 * component's proxy, and isInteresting decides whether a candidate identifies the applet.
 * GetOldAppletName starts from that root. getRoot climbs proxy parents until it reaches a visible
 * applet's component. The returned strings pass through AdjustString, which clips and trims them.
 */
package rational.robot;

import java.util.Vector;

import rational.robot.openapi.RbtReflection;

//**************************************************************************
//	JavaAppRootSupport
//**************************************************************************

public class JavaAppRootSupport
{
	/**
	 * Returns the component to treat as the applet's root, or appletObj itself when no rule below
	 * picks a descendant.
	 */
	public static Object GetAppletRoot (Object appletObj) {
		if (RbtDebug.DEBUG) RbtDebug.println("entering getappletroot");

		Object comp = appletObj;
		String className = RbtReflection.getClassName(comp);
		CClassInfo info = JavaClassMapper.GetCompInfo(comp);
		// First child of the proxy, or null when the proxy is not a container.
		Object child = ProxySupport.getChild(info.getProxyObject(), 0);
		boolean useAnyName = CRobotState.getState().getUseAnyName();

		// special cases, traverse into
		if (RbtDebug.DEBUG) {
			RbtDebug.println("\troot["+comp+"]");
			if (child != null) RbtDebug.println("\tchild["+child+"]");
		}

		if (className.equals("sun.beans.ole.OleEmbeddedFrame") ||
			className.equals("sun.plugin.navig.win32.PluginFrame") ||
			className.equals("sun.plugin.viewer.frame.WNetscapeEmbeddedFrame") ||
			className.equals("sun.plugin.viewer.frame.IExplorerEmbeddedFrame"))
		{
			if (RbtDebug.DEBUG) RbtDebug.println("\tis WNetscapeEmbeddedFrame");
			// For these frames the candidate is the first child's first child, and one level
			// deeper when that is a known viewer panel; it is kept only if isInteresting accepts
			// it.
			Object newComp = ProxySupport.getChild(JavaClassMapper.GetCompInfo(child).getProxyObject(), 0);
			String newClassName = RbtReflection.getClassName(newComp);
			if (newClassName.equals("sun.plugin.ocx.ActiveXAppletViewer") ||
				newClassName.equals("sun.plugin.navig.win32.AppletPluginPanel") ||
				newClassName.equals("sun.plugin.AppletViewer"))
			{
				if (RbtDebug.DEBUG) RbtDebug.println("\t\tis sun.plugin.AppletViewer");
				newComp = ProxySupport.getChild(JavaClassMapper.GetCompInfo(newComp).getProxyObject(), 0);
			}
			if (isInteresting(newComp, useAnyName)) return newComp;
		}
		else if (className.equals("com.ms.applet.AppletHost")) {
			// Here the candidate is the second child (index 1) of the first child.
			Object newComp = ProxySupport.getChild(JavaClassMapper.GetCompInfo(child).getProxyObject(), 1);
			if (newComp != null) return newComp;
		}
		else if (className.equals("netscape.applet.DerivedAppletFrame")) {
			if (child != null) return child;
		}
		else if (ProxySupport.getChildCount(info.getProxyObject()) == 1) {
			// With exactly one child, the child replaces the root only when the root is
			// uninteresting and the child is interesting.
			if (child != null && !isInteresting(appletObj, useAnyName) && isInteresting(child, useAnyName)) return child;
		}
		return comp;
	}

	/**
	 * A non-empty programmatic name makes any component interesting; otherwise classes in the
	 * com.ms., java., sun. and netscape. packages are not, and all other classes are.
	 */
	protected static boolean isInteresting(Object comp, boolean useAnyName) {
		if (comp == null) return false;
		String s = ProxySupport.getProgrammaticName(JavaClassMapper.GetCompInfo(comp).getProxyObject(), false);
		if (s != null && s.length() != 0) return true;
		String className = RbtReflection.getClassName(comp);
		if (className.startsWith("com.ms.") || className.startsWith("java.") || className.startsWith("sun.") || className.startsWith("netscape.")) {
			return false;
		}
		return true;
	}

	public static String GetAppletProgrammaticName(CClassInfo info)
	{
		boolean useAnyName = CRobotState.getState().getUseAnyName();
		String str = ProxySupport.getProgrammaticName(info.getProxyObject(), useAnyName);
		// The name from ProxySupport is already clipped to this same maximum, so this pass only
		// trims.
		return AdjustString(str, RobotLiterals.PROGRAMMATICNAMEMAX);
	}

	/**
	 * Tries the title, then the root's accessible name, then its accessible description, then its
	 * class name; each is clipped by AdjustString with 127, so at most 126 characters remain.
	 */
	public static String GetOldAppletName(Object appletObj) {

		String s = RbtReflection.invokeStringMethod("getTitle", appletObj);
		if (s != null && s.length() > 0) {
			return AdjustString(s, 127);
		}
		Object comp = GetAppletRoot(appletObj);

		Object ac = RbtReflection.invokeMethod("getAccessibleContext", comp);
		String str;
		if (ac != null) {
			str = RbtReflection.invokeStringMethod("getAccessibleName", ac);
			if (str != null && str.length() != 0) return AdjustString(str, 127);
			str = RbtReflection.invokeStringMethod("getAccessibleDescription", ac);
			if (str != null && str.length() != 0) return AdjustString(str, 127);
		}
		String className = RbtReflection.getClassName(comp);
		return AdjustString(className, 127);
    }

	/**
	 * Returns retvalOnError when info or its component is null.
	 */
	public static CClassInfo getRoot(final CClassInfo info, CClassInfo retvalOnError) {
		if (info == null || info.getComponent() == null) return retvalOnError;
		Vector applets = JavaNative.get().getVisibleApplets();
		Object[] comps = null;
		int count = 0;
		if (applets != null) {
			count = applets.size();
			if (count > 0) comps = new Object[count];
		}
		// If getVisibleApplets returns null or an empty vector, count stays 0 and only the upward
		// climb below runs.
		for (int i = 0; i < count; i++) {
			comps[i] = ((CClassInfo)applets.elementAt(i)).getComponent();
		}

		// Returns the first ancestor that is identical (==) to a visible applet's component; with
		// no match it returns the topmost ancestor, or info itself when there is no parent.
		CClassInfo parentInfo = info;
		Object parent = ProxySupport.getParent(parentInfo.getProxyObject());
		while (parent != null) {
			parentInfo = JavaClassMapper.GetCompInfo(parent);
			for (int i = 0; i < count; i++) {
				if (comps[i] == parent) return parentInfo;
			}
			parent = ProxySupport.getParent(parentInfo.getProxyObject());
		}
		return parentInfo;
	}

	public static boolean isUIComp(final Object childComponent) {
		/** walk up the superclass chain looking for an MS UI class */
		Class clz = childComponent.getClass();
		// The loop ends after java.lang.Object, whose superclass is null.
		while(clz != null) {
			String str = clz.getName();
			if (str.startsWith("com.ms.ui") ||
				str.equals("java.awt.__UIMenuItem") ||
				str.startsWith("com.ms.awt")) {
				return true;
			}
			clz = clz.getSuperclass();
		}
		return false;
	}

	/**
	 * str must not be null. A string longer than maxlen keeps its first maxlen-1 characters before
	 * trimming, so with maxlen 127 a 200-character string becomes at most 126 characters.
	 */
	protected static String AdjustString(final String str, int maxlen) {

		if (str.length() > maxlen) {
			return str.substring(0,maxlen - 1).trim();
		} else {
			return str.trim();
		}
	}

	public static String GetAppletCaption(CClassInfo info)
	{
		String str = ProxySupport.getCaption(info.getProxyObject());
		// The caption is already clipped to VISUALTEXTMAX; this clips it again to at most 127
		// characters.
		return AdjustString(str, 128);
	}
}
