/*
 * Declares no methods; it marks implementers and can be tested by name.
 */
package rational.robot.openapi;

public interface IRbtSpinner
{
}
