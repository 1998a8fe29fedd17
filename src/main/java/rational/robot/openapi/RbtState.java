/*
 * Keeps one shared instance, reached through getState, whose fields are only stored and returned;
 * nothing here derives them.
 */
package rational.robot.openapi;

import java.awt.Point;

/**
 * The host's playback and recording state, as the host sets it.
 */
public class RbtState
{
	protected static RbtState state = new RbtState();

	protected int eventState = 0;
	/**
	 * Null until the host sets a location.
	 */
	protected Point screenLocation = null;
	/**
	 * Starts at 0; nothing in this class changes it except its setter.
	 */
	protected int replayActionCount = 0;

	public static RbtState getState() { return state; }

	public int getEventState() { return eventState; }
	public void setEventState(int eventState) { this.eventState = eventState; }
	public Point getScreenLocation() { return screenLocation; }
	public void setScreenLocation(Point screenLocation) { this.screenLocation = screenLocation; }
	public int getReplayActionCount() { return replayActionCount; }
	public void setReplayActionCount(int count) { replayActionCount = count; }
}
