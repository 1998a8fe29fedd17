package symantec.itools.awt.util.spinner;

/**
 * Stand-in for the symantec.itools numeric spinner: a spinner with an increment.
 */
public class NumericSpinner extends Spinner
{
	public NumericSpinner(int min, int max, int current, int increment) {
		super(min, max, current);
		step = increment;
	}

	public int getIncrement() { return step; }
}
