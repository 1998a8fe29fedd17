/*
 * No members; it exists as a marker type only.
 */
package rational.robot.openapi;

public interface IRbtToolBar
{
}
