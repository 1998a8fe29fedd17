package rational.robot.awt;

import rational.robot.jfc.JfcContainerProxy;

/**
 * Proxy for any java.awt.Container; JfcContainerProxy reads its children by reflection already.
 */
public class AwtContainerProxy extends JfcContainerProxy
{
}
