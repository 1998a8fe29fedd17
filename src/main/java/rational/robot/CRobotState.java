/*
 * Keeps one shared instance of the options behind getState; CompOpBase reads useAnyName from it
 * when recording a name.
 */
package rational.robot;

/**
 * The recording options the host sets.
 */
public class CRobotState
{
	protected static CRobotState state = new CRobotState();

	protected boolean useAnyName = false;
	/**
	 * Starts at 0 and is only stored and returned here.
	 */
	protected int useObjectRelativeCoords = 0;

	public static CRobotState getState() { return state; }

	public boolean getUseAnyName() { return useAnyName; }
	public void setUseAnyName(boolean useAnyName) { this.useAnyName = useAnyName; }
	public int getUseObjectRelativeCoords() { return useObjectRelativeCoords; }
	public void setUseObjectRelativeCoords(int relative) { useObjectRelativeCoords = relative; }
}
