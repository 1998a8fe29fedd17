package rational.robot.awt;

import rational.robot.jfc.JfcBaseProxy;

/**
 * Proxy for any java.awt.Component; JfcBaseProxy reads it by reflection already.
 */
public class AwtBaseProxy extends JfcBaseProxy
{
}
