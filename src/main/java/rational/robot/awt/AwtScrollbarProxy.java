package rational.robot.awt;

import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * Proxy for a javax.swing.JScrollBar or a java.awt.Scrollbar, read and set by reflection.
 */
public class AwtScrollbarProxy extends AwtBaseProxy
{
	public boolean isHorizontal() {
		return RbtReflection.invokeIntMethod("getOrientation", theObject) == RbtReflection.getIntField("HORIZONTAL", theObject);
	}

	public int getValue() {
		return RbtReflection.invokeIntMethod("getValue", theObject);
	}

	public void setValue(int value) {
		RbtReflection.invokeMethod("setValue", theObject, new Object[] { new Integer(value) }, new Class[] { Integer.TYPE });
	}

	/**
	 * The value is set directly, so nothing is left to replay.
	 */
	public RbtReplayAction getReplayAction(int value) {
		setValue(value);
		return null;
	}
}
