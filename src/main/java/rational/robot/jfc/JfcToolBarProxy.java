/*
 * A toolbar container whose replay action is passed back unchanged, with no coordinate adjustment.
 */
package rational.robot.jfc;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtToolBar;
import rational.robot.openapi.RbtReplayAction;

public class JfcToolBarProxy extends JfcContainerProxy implements IRbtToolBar, IRbtContainer, IRbtBase {
public RbtReplayAction getReplayAction(RbtReplayAction a) { return a; }
}
