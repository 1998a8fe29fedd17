/*
 * Declares nothing; it only marks classes, checkable through RbtReflection.isInterfaceOf.
 */
package rational.robot.openapi;

public interface IRbtEditBox
{
}
