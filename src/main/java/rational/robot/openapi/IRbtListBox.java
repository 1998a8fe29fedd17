/*
 * Empty marker; implementing classes gain a type but no methods.
 */
package rational.robot.openapi;

public interface IRbtListBox
{
}
