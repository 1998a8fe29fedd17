/*
 * Reads and replays combo box state through reflection. getReplayAction either sets the target
 * index directly, when the replay-action count is 1, or builds UP/DOWN key presses from the
 * current selection to the target. getItemImage renders an item through the combo's renderer to
 * get its displayed text, falling back to an icon description or the item itself. Scrollbars come
 * from a scroll pane two levels up, if there is one.
 */
package rational.robot.jfc;

import rational.robot.ProxyDebug;
import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtComboBox;
import rational.robot.openapi.IRbtScrollBarLocator;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;
import rational.robot.openapi.RbtState;

public class JfcComboBoxProxy extends JfcBaseProxy implements IRbtComboBox,
	IRbtScrollBarLocator, IRbtBase
{
	public RbtReplayAction getReplayAction(int index) 
	{
		int selIndex = getSelectedIndex();

		if (RbtState.getState().getReplayActionCount() == 1) {
			setSelectedIndex(index);
			return null;
		} 
		else {
			// Selected 2 and target 5 gives 3, sent as "{DOWN 3}"; target 1 gives -1, sent as
			// "{UP}"; equal indexes send no arrow keys.
			int actionCount = index - selIndex;  //How many commands
			String keys = "";

			if (actionCount > 0) 
			{
				if (actionCount == 1) {
					keys = "{DOWN}";
				} else
					keys = "{DOWN " + Integer.toString(actionCount) + "}";
			} 
			else if (actionCount < 0) 
			{
				if (actionCount == -1)
					keys = "{UP}";
				else {
					keys = "{UP " + (-actionCount) + "}";
				}
			}

			RbtReplayAction action = new RbtReplayAction();
			action.setPartialAction(true);
			action.setDelay(100);
			// A space is appended after the arrow keys, so even an empty move sends one key.
			action.setKeys(keys + " ");
			return action;
		}
	}
	
	public RbtReplayAction getReplayAction() {
		return null;
	}
	
	protected static boolean bSecondTime = false;

	public Object getHorizontalScrollbar() 		
	{
		return getScrollbar(true);
	}
	
	public Object getVerticalScrollbar() 
	{
		return getScrollbar(false);
	}
	
	protected static boolean IsScrollPane(Object ctl) 
	{
		if (ctl != null) 
		{
			for (Class cls = ctl.getClass(); cls != null; cls = cls.getSuperclass()) 
	        {
	            String clsName = cls.getName();
	            if (clsName.equals("javax.swing.JScrollPane") || clsName.equals("com.sun.java.swing.JScrollPane"))
	                return true;
	        }
	        return false;
	    }
	    return false;
	}
	
	protected Object getScrollbar(boolean horizInd) 
	{
		// The grandparent of the combo is checked for being a scroll pane.
		Object parent = RbtReflection.invokeMethod("getParent", getParent());
		//if scroll pane return it, o/w return null
		if (parent != null && IsScrollPane(parent)) {
			Object retObj = null;
			if (horizInd) {
				retObj = RbtReflection.invokeMethod("getHorizontalScrollBar", parent);
			} else {
				retObj = RbtReflection.invokeMethod("getVerticalScrollBar", parent);
			}
			return retObj;
		}
		return null;
	}
	
	public boolean isEditable()
	{
	    return RbtReflection.invokeBooleanMethod("isEditable", theObject);
	}
	
	/**
	 * Returns the first index whose rendered text equals value, or -1; value must not be null
	 * since equals is called on it.
	 */
	public int getItem(String value) 
	{
		int cnt = getItemCount();
		for (int i = 0; i < cnt; i++) {
			if (value.equals(getItemImage(i)))
				return i;
		}

		return -1;
	}
	
	public String getItemImage(int itemIndex) 
	{
		String value = "";

		try 
		{
			Class[] paramClasses = { int.class };
			Object[] paramValues = { new Integer(itemIndex) };
			Object renderer = RbtReflection.invokeMethod("getRenderer", theObject);
			Object at = RbtReflection.invokeMethod("getItemAt", theObject,
					paramValues, paramClasses);
			Object render = SwingSupport.getListCellRendererComponent(renderer, SwingSupport.getList(theObject), at, itemIndex, false, false);
			if (render != null) 
			{
				value = RbtReflection.invokeStringMethod("getText", render);
				// Renderer text starting with "No Data Model" is treated as no text; blank text
				// falls back to the icon's description.
				if (value != null && value.startsWith("No Data Model")) {
					value = null;
				} else if (IsNull(value)) {
					Object icon = RbtReflection.invokeMethod("getIcon", render);
					value = RbtReflection.invokeStringMethod("getDescription", icon);						
				}
			}
		} 
		catch (Throwable t) {
			ProxyDebug.println("*** Exception in JComboBox getText [" + t + "]");
		}

		// If rendering gave no text, the raw item is used: primitive wrappers by toString, others
		// by their getDescription result, and a missing item as "".
		if (IsNull(value)) {
			Class[] paramClasses = { int.class };
			Object[] paramValues = { new Integer(itemIndex) };
			Object at = RbtReflection.invokeMethod("getItemAt",theObject, paramValues, paramClasses);
			if (at == null)
				value = "";
			else {
				if (RbtReflection.isPrimitive(at.getClass()))
					value = at.toString();
				else
					value =  RbtReflection.invokeStringMethod("getDescription", at);
			}
		}
		return value;
	}
	
	public Object getAssociatedComboListBox() 
	{
		return null;
	}
	
	public int getSelectedIndex()
	{
		
		return RbtReflection.invokeIntMethod("getSelectedIndex", theObject);	
	}
	
	public int getItemCount()
	{
			return RbtReflection.invokeIntMethod("getItemCount", theObject);	
	}
	
	public void setSelectedIndex(int position)
	{
		Object[] paramValues = { new Integer(position) };
		Class[] paramClasses = { int.class }; 
		RbtReflection.invokeMethod("setSelectedIndex", theObject, paramValues, paramClasses);
	}
	
	
	
}
