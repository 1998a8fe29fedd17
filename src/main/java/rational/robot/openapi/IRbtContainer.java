/*
 * No methods; JfcPanelProxy is one class that implements this marker.
 */
package rational.robot.openapi;

public interface IRbtContainer
{
}
