/*
 * Lists child components by reflection, using getComponent(int) and getComponentCount when present
 * and otherwise getChild(int) and countComponents. When neither method exists, the result is null
 * or 0.
 */
package rational.robot.jfc;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.RbtReflection;

public class JfcContainerProxy extends JfcBaseProxy implements IRbtContainer, IRbtBase {
	public Object getChild(int index) {
		try {
			Class[] paramClasses = { int.class };
			Object[] paramValues = { new Integer(index) };

			// Each method is checked before it is called, so a component lacking both gives null
			// instead of a failed call.
			if (RbtReflection.hasMethod("getComponent", theObject, paramClasses)) 
			{
				return RbtReflection.invokeMethod("getComponent", theObject, paramValues, paramClasses);
			}
			else if (RbtReflection.hasMethod("getChild", theObject, paramClasses)) 
			{
				return RbtReflection.invokeMethod("getChild", theObject, paramValues, paramClasses);
			}
		} catch (Exception e) {
			// there was no such method in the java.awt.Container
			// just let it return null.
		}
		return null;
	}

	public int getChildCount() {
		int count = 0;

		if (RbtReflection.hasMethod("getComponentCount", theObject)) 
		{
			count = RbtReflection.invokeIntMethod("getComponentCount", theObject);
		} else if (RbtReflection.hasMethod("countComponents", theObject)) 
		{
			count = RbtReflection.invokeIntMethod("countComponents", theObject);
		}
		return count;
	}
}
