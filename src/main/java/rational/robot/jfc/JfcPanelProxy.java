/*
 * Adds nothing to JfcContainerProxy; the mapper uses it for JPanel.
 */
package rational.robot.jfc;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;

public class JfcPanelProxy extends JfcContainerProxy implements IRbtContainer, IRbtBase {
}
