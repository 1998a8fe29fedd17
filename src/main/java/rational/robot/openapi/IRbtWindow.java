/*
 * Declares no methods; a class implementing it gains only the type.
 */
package rational.robot.openapi;

public interface IRbtWindow
{
}
