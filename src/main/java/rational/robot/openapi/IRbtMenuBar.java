/*
 * Has no methods; it serves only as a type to implement.
 */
package rational.robot.openapi;

public interface IRbtMenuBar
{
}
