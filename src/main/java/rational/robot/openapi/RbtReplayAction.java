/*
 * Holds one replay step as plain fields. setMouseAction fills the mouse part after checking both
 * points, setKeys stores the typed keys, and the getters hand them back. Unset fields read as 0,
 * false or null.
 */
package rational.robot.openapi;

import java.awt.Point;

/**
 * One action for the host to play back: a mouse action from one screen point to another, or
 * keys to type, with a delay and whether more actions follow.
 */
public class RbtReplayAction
{
	/**
	 * Shadows java.lang.IllegalArgumentException inside this class. It is a checked exception, so
	 * callers of setMouseAction must catch or declare it.
	 */
	public static class IllegalArgumentException extends Exception
	{
		public IllegalArgumentException(String message) {
			super(message);
		}
	}

	protected int mouseAction = 0;
	protected int mouseButton = 0;
	protected boolean useShiftKey = false;
	protected boolean useCtrlKey = false;
	protected Point startPoint = null;
	protected Point endPoint = null;
	protected String keys = null;
	protected int delay = 0;
	protected boolean partialAction = false;

	public void setMouseAction(int action, int button, boolean shift, boolean ctrl, Point start, Point end)
		throws IllegalArgumentException
	{
		// Checked before any field is written, so a refused call leaves the action unchanged.
		if (start == null || end == null)
			throw new IllegalArgumentException("A mouse action needs a start and an end point");
		mouseAction = action;
		mouseButton = button;
		useShiftKey = shift;
		useCtrlKey = ctrl;
		// Copies are stored, so later changes to the caller's points do not alter the action.
		startPoint = new Point(start);
		endPoint = new Point(end);
	}

	public void setDelay(int delay) { this.delay = delay; }
	public void setPartialAction(boolean partial) { partialAction = partial; }
	public void setKeys(String keys) { this.keys = keys; }

	public int getMouseAction() { return mouseAction; }
	public int getMouseButton() { return mouseButton; }
	public boolean getUseShiftKey() { return useShiftKey; }
	public boolean getUseCtrlKey() { return useCtrlKey; }
	public Point getStartPoint() { return startPoint; }
	public Point getEndPoint() { return endPoint; }
	public String getKeys() { return keys; }
	public int getDelay() { return delay; }
	public boolean getPartialAction() { return partialAction; }
}
