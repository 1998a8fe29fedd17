package symantec.itools.awt.util.spinner;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Stand-in for a symantec.itools spin button: a click moves its spinner one step its way on
 * release, as the spinner's isNotifyWhilePressed (false) tells.
 */
public class SpinButton extends Canvas
{
	public static final int UP = 0;
	public static final int DOWN = 1;

	protected int direction;

	public SpinButton(final Spinner spinner, int direction) {
		this.direction = direction;
		addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				spinner.spin(getDirection());
			}
		});
	}

	public int getDirection() { return direction; }

	public Dimension getPreferredSize() {
		return new Dimension(16, 10);
	}

	public void paint(Graphics g) {
		g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
		g.drawString(direction == UP ? "+" : "-", 5, getHeight() - 1);
	}
}
