/*
 * Presents a menu bar's menus as container children, reading the count and each menu through
 * reflection.
 */
package rational.robot.jfc;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtMenuBar;
import rational.robot.openapi.RbtReflection;

public class JfcMenuBarProxy extends JfcBaseProxy implements IRbtMenuBar, IRbtContainer, IRbtBase {
public Object getChild(int index) {
	// An index at or beyond getMenuCount gives null, but a negative index is passed through to
	// getMenu.
	if (index < getChildCount()) {
		Object[] argValues = {new Integer(index)};
		Class[] argTypes = {int.class};
		return RbtReflection.invokeMethod("getMenu", theObject, argValues, argTypes);
	}
	return null;
}
public int getChildCount() { return RbtReflection.invokeIntMethod("getMenuCount", theObject); }
}
