/*
 * Treats a component as a window whose caption is its title, also used as its label. It counts as
 * framed when it has no parent and is not an applet, or when it is an internal frame.
 */
package rational.robot.jfc;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtWindow;
import rational.robot.openapi.RbtReflection;

public class JfcWindowProxy extends JfcPanelProxy implements IRbtWindow, IRbtContainer, IRbtBase {
public String getCaption() { return(RbtReflection.invokeStringMethod("getTitle", theObject)); }
public boolean isFramedWindow() {
	if (getParent() == null && !RbtReflection.isInstanceOf(theObject, "java.applet.Applet"))
		return true;
	else if (IsType(theObject, "JInternalFrame"))
		return true;
	return false;
}
public String getLabel() { return getCaption(); }
}
