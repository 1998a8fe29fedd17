/*
 * Empty interface; classes implement it purely as a type marker.
 */
package rational.robot.openapi;

public interface IRbtComboListBox
{
}
