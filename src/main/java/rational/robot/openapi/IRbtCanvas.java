/*
 * Declares no methods; implementing it only marks a class's kind.
 */
package rational.robot.openapi;

public interface IRbtCanvas
{
}
