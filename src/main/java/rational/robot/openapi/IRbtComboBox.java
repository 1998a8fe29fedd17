/*
 * A marker with no methods, testable by name through isInterfaceOf.
 */
package rational.robot.openapi;

public interface IRbtComboBox
{
}
