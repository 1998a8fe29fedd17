/*
 * Reports a Swing label's text as its label, and replays by handing the given action back
 * unchanged.
 */
package rational.robot.jfc;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtLabel;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class JfcLabelProxy extends JfcBaseProxy implements IRbtLabel, IRbtBase
{
	public String getLabel()
	{
	    return RbtReflection.invokeStringMethod("getText", theObject);
	}
	
	public RbtReplayAction getReplayAction( RbtReplayAction action )
	{
		return action;
	}
}
