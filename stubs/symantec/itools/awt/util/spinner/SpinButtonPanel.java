package symantec.itools.awt.util.spinner;

import java.awt.GridLayout;
import java.awt.Panel;

/**
 * Stand-in for the symantec.itools panel holding a spinner's up and down buttons.
 */
public class SpinButtonPanel extends Panel
{
	public SpinButtonPanel(Spinner spinner) {
		super(new GridLayout(2, 1));
		add(new SpinButton(spinner, SpinButton.UP));
		add(new SpinButton(spinner, SpinButton.DOWN));
	}
}
