package symantec.itools.awt.util.spinner;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Panel;

/**
 * Stand-in for the symantec.itools spinner, which can't be had here: a current value between a
 * minimum and a maximum, moved one step by its up and down buttons.
 */
public class Spinner extends Panel
{
	protected int current;
	protected int min;
	protected int max;
	protected int step = 1;

	public Spinner(int min, int max, int current) {
		super(new BorderLayout());
		this.min = min;
		this.max = max;
		this.current = current;
		add(new SpinButtonPanel(this), BorderLayout.EAST);
	}

	public int getCurrent() { return current; }
	public int getMin() { return min; }
	public int getMax() { return max; }
	public boolean isEditable() { return false; }
	public boolean isNotifyWhilePressed() { return false; }

	public void setCurrent(int current) {
		this.current = current;
		repaint();
	}

	/**
	 * One step up or down, staying within the minimum and the maximum.
	 */
	protected void spin(int direction) {
		int next = current + (direction == SpinButton.UP ? step : -step);
		if (next >= min && next <= max)
			setCurrent(next);
	}

	protected String getText() {
		return Integer.toString(current);
	}

	public void paint(Graphics g) {
		g.drawString(getText(), 4, getHeight() / 2 + 5);
	}
}
