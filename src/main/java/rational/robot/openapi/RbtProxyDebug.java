/*
 * A class with no fields or methods; it does nothing.
 */
package rational.robot.openapi;

public class RbtProxyDebug
{
}
