/*
 * Starts as failure until some call sets another code.
 */
package rational.robot;

public class CSqaStatus
{
	protected int status = RobotLiterals.SQAXSTAT_FAILURE;

	public void SetStatus(int status) { this.status = status; }
	public int GetStatus() { return status; }
}
