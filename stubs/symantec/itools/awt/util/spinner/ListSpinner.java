package symantec.itools.awt.util.spinner;

/**
 * Stand-in for the symantec.itools list spinner: the current value is an index into its items.
 */
public class ListSpinner extends Spinner
{
	protected String[] items;

	public ListSpinner(String[] items) {
		super(0, items.length - 1, 0);
		this.items = items;
	}

	public String[] getListItems() { return items; }

	protected String getText() {
		return items[current];
	}
}
