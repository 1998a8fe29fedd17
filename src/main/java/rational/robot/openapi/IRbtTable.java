/*
 * Empty interface: implementing it commits a class to nothing.
 */
package rational.robot.openapi;

public interface IRbtTable
{
}
