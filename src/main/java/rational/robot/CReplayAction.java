package rational.robot;

public class CReplayAction
{
	/** How many actions of this replay the host has played. */
	public int nActionCount = 0;
}
