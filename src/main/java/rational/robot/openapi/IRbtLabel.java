/*
 * Marker interface without members; it adds no behaviour to implementers.
 */
package rational.robot.openapi;

public interface IRbtLabel
{
}
