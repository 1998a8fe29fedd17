/*
 * An interface with no members, used only as a marker.
 */
package rational.robot.openapi;

public interface IRbtScrollBarLocator
{
}
