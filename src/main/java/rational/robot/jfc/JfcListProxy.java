/*
 * Wraps a Swing list and reaches it only through reflection on theObject. Item text comes from the
 * list model and the cell renderer, and selection is read or changed through the list's own
 * methods. Replay actions are built in one of two ways: as arrow keystrokes counted from the
 * current selection, or as a mouse click at the centre of a cell. Scroll bars and the owning combo
 * box are found by climbing parents to a JScrollPane. getRobotCommand also records the combo box
 * in the ComboBox and bIsComboListBox fields as a side effect.
 */
package rational.robot.jfc;

import rational.robot.ProxyDebug;
import rational.robot.RobotLiterals;
import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtComboListBox;
import rational.robot.openapi.IRbtListBox;
import rational.robot.openapi.IRbtScrollBarLocator;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class JfcListProxy extends JfcBaseProxy implements IRbtListBox, IRbtComboListBox, IRbtScrollBarLocator, IRbtBase {
	/**
	 * Set only by getRobotCommand, to the invoker of the enclosing popup menu; bIsComboListBox
	 * records whether that invoker is a JComboBox.
	 */
	Object ComboBox = null;
	boolean bIsComboListBox = false;

/**
 * Moves from the current selection by arrow keys and then presses Enter. For example, with 2
 * selected, index 5 gives d = 3 and "{DOWN 3}{ENTER}", index 1 gives "{UP}{ENTER}", and index 2
 * gives just "{ENTER}".
 */
public RbtReplayAction getReplayAction(int index) {
	int d = index - getSelectedIndex();
	String s = "";
	if (d > 0) {
		if (d == 1)
			s = "{DOWN}";
		else
			s = "{DOWN " + Integer.toString(d) + "}";
	}
	else if (d < 0) {
		if (d == -1)
			s = "{UP}";
		else
			s = "{UP " + -d + "}";
	}
	RbtReplayAction a = new RbtReplayAction();
	a.setKeys(s + "{ENTER}");
	return a;
}
public Object getVerticalScrollbar() { return getScrollbar(false); }
/**
 * Looks at the parent of getParent(); only a JScrollPane there yields a scroll bar, and any other
 * container gives null.
 */
protected Object getScrollbar(boolean horizontal) {
	Object o = RbtReflection.invokeMethod("getParent", getParent());
	if (o != null && IsType(o, "JScrollPane")) {
		Object o2 = null;
		if (horizontal)
			o2 = RbtReflection.invokeMethod("getHorizontalScrollBar", o);
		else
			o2 = RbtReflection.invokeMethod("getVerticalScrollBar", o);
		return o2;
	}
	return null;
}
/**
 * Linear search by rendered text, returning the first match or -1. itemImage must not be null,
 * because equals is called on it.
 */
public int getItem(String itemImage) {
	int count = getItemCount();
	for (int i = 0; i < count; i++)
		if (itemImage.equals(getItemImage(i)))
			return i;
	return -1;
}
public Object getHorizontalScrollbar() { return getScrollbar(true); }
/**
 * Text is taken in this order: renderer label, renderer text, renderer icon description, then
 * the data item itself. The result is trimmed.
 */
public String getItemImage(int i) {
	String result = "";
	// A null model element falls back to the name of the selected item, for components that answer
	// getSelectedItem.
	Object dataItem = SwingSupport.ListModel_getElementAt(RbtReflection.invokeMethod("getModel", theObject), i, theObject);
	if (dataItem == null) {
		Object item = RbtReflection.invokeMethod("getSelectedItem", theObject);
		if (item != null)
			dataItem = RbtReflection.invokeMethod("getName", item); 
	}
	// Renderer failures are logged and swallowed so that the data-item fallback below still runs.
	try {
		Object rendererObject =
				SwingSupport.getListCellRendererComponent(
						RbtReflection.invokeMethod("getCellRenderer", theObject), theObject, dataItem, i, false, false);
		if (rendererObject != null) {
			result = RbtReflection.invokeStringMethod("getLabel", rendererObject);
			if (IsNull(result))
				result = RbtReflection.invokeStringMethod("getText", rendererObject);
			if (IsNull(result)) {
				Object icon = RbtReflection.invokeMethod("getIcon", rendererObject);
				result = RbtReflection.invokeStringMethod("getDescription", icon);
			}
		}
	}
	catch (Throwable e) {
		ProxyDebug.println("*** Exception in JList getText [" + e + "]");
	}
	// Used only when the renderer gave no text: primitive-like data uses toString, and other
	// objects use their getDescription.
	if (IsNull(result) && dataItem != null) {
		if (RbtReflection.isPrimitive(dataItem.getClass()))
			result = dataItem.toString();
		else
			result = RbtReflection.invokeStringMethod("getDescription", dataItem);
	}
	// Can still return null or an empty string when no source gave text.
	if (result != null)
		result = result.trim();
	return result;
		}
public boolean hasCheckedState() { return false; }
public int getItemCount() { return SwingSupport.ListModel_getSize(RbtReflection.invokeMethod("getModel", theObject), theObject); }
/**
 * Climbs two parents from theObject, and if that is a JScrollPane, returns the invoker of its
 * parent. Unlike getRobotCommand, it checks neither for a JPopupMenu nor for a JComboBox, and it
 * sets no fields.
 */
public Object getAssociatedComboBox(){

  Object tmpobj, comboWnd = null;

  tmpobj = RbtReflection.invokeMethod("getParent", RbtReflection.invokeMethod("getParent",theObject));

  if(IsType(tmpobj, "JScrollPane"))
  {
    comboWnd = RbtReflection.invokeMethod("getInvoker", RbtReflection.invokeMethod("getParent", tmpobj));
  }
	return comboWnd ;

}
		 
		
public int getSelectedIndex() {
	return RbtReflection.invokeIntMethod("getSelectedIndex", theObject);
}
public void setSelectedIndex(int i) {
	
		// The boxed value is paired with int.class so that reflection finds the
		// setSelectedIndex(int) overload.
		Object args[] = {new Integer(i)};
		Class argTypes[] = {int.class};
		RbtReflection.invokeMethod("setSelectedIndex", theObject, args, argTypes);
		ProxyDebug.println("MDH - TRYING TO SET THE SELECTED INDEX  = " +
		new Integer(i).toString());
	
}
/**
 * Keeps the selected indices that are not in indices, clears everything, then reselects the kept
 * ones. For example, selected {1,3,5} and indices {3} give keep {1,5,_} with j = 2. The unused
 * tail is padded with keep[0], giving {1,5,1}, because reselecting an index has no further effect.
 * When nothing is kept, the list is left cleared.
 */
public void clearSelectedIndices(int[] indices) {
	int[] selected = getSelectedIndices();
	int j = 0;
	int[] keep = new int[selected.length];
	for (int k = 0; k < selected.length; k++) {
		boolean cleared = false;
		for (int r = 0; r < indices.length; r++)
			if (selected[k] == indices[r]) {
				cleared = true;
				break;
			}
		if (!cleared) {
			keep[j] = selected[k];
			j++;
		}
			
	}
	clearSelectedIndices();
	if (j == 0)
		return;
	for (int n = j; n < keep.length; n++) keep[n] = keep[0];
	setSelectedIndices(keep);
}
public void clearSelectedIndices() {
		RbtReflection.invokeMethod("clearSelection", theObject);
}
public void clearCheckedIndices(int[] a) {}
public int[] getSelectedIndices() {
		return (int[]) RbtReflection.invokeMethod("getSelectedIndices", theObject);
}
public void setSelectedIndices(int[] i) {
	Object args[] = {i};
	// The argument type is the int[] class itself, matching setSelectedIndices(int[]).
	Class argTypes[] = {i.getClass()};
	RbtReflection.invokeMethod("setSelectedIndices", theObject, args, argTypes);
}
public int[] getCheckedIndices() { return null; }
public void setCheckedIndices(int[] i) {}
/**
 * Compares the list's selection mode with the single-selection constant obtained from its
 * selection model. With no selection model the constant stays 0, so a mode of 0 then counts as
 * single selection.
 */
public boolean getAllowsMultipleSelections() {
	Object o = RbtReflection.invokeMethod("getSelectionModel", theObject);
	int nSelectionMode = RbtReflection.invokeIntMethod("getSelectionMode", theObject);
	int nSingleSelectionMode = 0;
	if (o != null)
		nSingleSelectionMode = SwingSupport.ListSelectionModel_SINGLESELECTION(o, theObject);
	if (nSelectionMode == nSingleSelectionMode)
		return false;
	return true;
}
/**
 * Returns JAVA_COMBOLISTBOX only when the list is in a JScrollPane inside a JPopupMenu invoked by
 * a JComboBox. Otherwise it returns -1.
 */
public int getRobotCommand() {
	// Requires the chain parent of getParent() to be a JScrollPane, then a JPopupMenu above it,
	// then a JComboBox as the popup's invoker.
	Object tmpobj = RbtReflection.invokeMethod("getParent",getParent());
	if (IsType(tmpobj,"JScrollPane"))
		{
			tmpobj = RbtReflection.invokeMethod("getParent",tmpobj);
			if (IsType(tmpobj,"JPopupMenu")){
				ComboBox = RbtReflection.invokeMethod("getInvoker",tmpobj);
				bIsComboListBox = IsType(ComboBox,"JComboBox");
				if (bIsComboListBox )
					return RobotLiterals.JAVA_COMBOLISTBOX;
			}

		}
		return -1;

}
/**
 * Clicks the first given item whose selected state differs from useState, with Ctrl when
 * appending or deselecting. Partial while another given item still differs; null when none does.
 */
public RbtReplayAction getReplayAction(int[] aIndex, boolean useState, boolean append) {
	// Counts the given indices whose isSelectedIndex differs from useState and remembers the first
	// of them. For example, aIndex {4,7} with both unselected and useState true gives first = 4
	// and differing = 2.
	int first = -1, differing = 0;
	for (int i = 0; i < aIndex.length; i++) {
		Object[] index = {new Integer(aIndex[i])};
		if (RbtReflection.invokeBooleanMethod("isSelectedIndex", theObject, index, new Class[] {int.class}) != useState) {
			if (first == -1)
				first = aIndex[i];
			differing++;
		}
	}
	if (first == -1)
		return null;
	Object[] args = {new Integer(first), new Integer(first)};
	Class[] argTypes = {int.class, int.class};
	// Scrolls the cell into view first so that getCellBounds and the screen point refer to a
	// visible cell.
	RbtReflection.invokeMethod("ensureIndexIsVisible", theObject, new Object[] {args[0]}, new Class[] {int.class});
	java.awt.Rectangle r = (java.awt.Rectangle) RbtReflection.invokeMethod("getCellBounds", theObject, args, argTypes);
	if (r == null)
		return null;
	// Cell bounds are relative to the list, so the list's screen point is shifted by the cell
	// centre. For example, a cell at (0,40) sized 100x20 adds (50,50).
	java.awt.Point p = ProxyUtilities.getPointOnScreen(theObject);
	p.translate(r.x + r.width / 2, r.y + r.height / 2);
	RbtReplayAction a = new RbtReplayAction();
	try {
		// Ctrl is held when appending or when deselecting (useState false), so the rest of the
		// selection is not replaced.
		a.setMouseAction(0, 1, false, append || !useState, p, p);
	} catch (RbtReplayAction.IllegalArgumentException e) {}
	// Partial while more than one index still differs, so the caller repeats until each index
	// matches.
	a.setPartialAction(differing > 1);
	return a;
}
}
