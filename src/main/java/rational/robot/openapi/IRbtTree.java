/*
 * A memberless marker interface, checkable with RbtReflection.isInterfaceOf.
 */
package rational.robot.openapi;

public interface IRbtTree
{
}
