package rational.robot.cafe;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import rational.robot.CClassInfo;
import rational.robot.JavaClassMapper;
import rational.robot.RobotLiterals;
import rational.robot.awt.AwtBaseProxy;
import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtSpinner;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;
import rational.robot.openapi.RbtState;

/**
 * Spinner proxy that reads and drives the component in theObject entirely by reflection, using
 * getCurrent, setCurrent, getMin, getMax, getIncrement and getListItems.
 */
public class CafeSpinnerProxy extends AwtBaseProxy implements IRbtSpinner, IRbtBase {

/**
 * Static, so it is shared by every instance of this proxy. getCurrentItem writes it at
 * EVENTSTATE_PREDOWN and compares against it at EVENTSTATE_PREUP.
 */
public static int nPredownItem = 666;

// -------------------------------------

   /**
    * Returns the action that clicks the spin button leading toward the given item.
    * If no state change is necessary, null is returned
    * @param
    *    item:
    *        the object index to calculate the state change.
    * @return
    *    the RbtReplayAction clicking the matching spin button, or null.
    */
    public RbtReplayAction getReplayAction(int item)
    {	RbtReplayAction rbac;
        Object whichButton;
        int inc, currItem, destItem;
        	
        currItem = RbtReflection.invokeIntMethod("getCurrent", theObject);
		
		if(currItem == item)
			return null;
 		
        inc = getIncrementBy();
		
		// To go down, one click of the down button is replayed. destItem is one increment above
		// the target, so the click lands on it. Example: current 10, item 4, increment 2 gives
		// destItem 6, and one down click reaches 4.
		if(currItem > item)
		{
        	destItem = item + inc;
			whichButton = getButton(false);
		}
		else
        {
        	// Mirror of the branch above. destItem is one increment below the target and the up
        	// button is clicked.
        	destItem = item - inc;
			whichButton = getButton(true);
		}
		try	{
			if(whichButton != null)
			{
				Point pnt = getCenterPoint(whichButton);
				
				rbac = new RbtReplayAction();
				rbac.setMouseAction(0, 1, false, false, pnt, pnt);
				rbac.setDelay(50);
				rbac.setPartialAction(false);
				
				// preset one step away so that the click lands on the requested item
				if(item != destItem)
				{
					// This changes the live component's value now, while the action is being
					// built, and before the action is played back.
					setCurrentItem(destItem);
					}
			
				return rbac;
			}
			}
		catch(Throwable t) {
		}
		// Also reached when no matching button was found or any step threw. The caller sees the
		// same null as when no change is needed.
		return null;
		}
	
	/**
	 * Returns the leaf children of the first child that is a SpinButtonPanel. Returns null when
	 * there is no such child or it has no leaves; callers then fail on .length and fall into their
	 * catch blocks.
	 */
	protected Object [] 		locateButtons() {
        int i, numChildren;
        Object child, buttons[];
		Object args[] = {new Integer(0)};
		Class argTypes[] = {Integer.TYPE };
		
        numChildren = RbtReflection.invokeIntMethod("getComponentCount", theObject);
        
		buttons = null;
        for(i=0; i<numChildren; i++) {
			args[0] =  new Integer(i);
			child = RbtReflection.invokeMethod("getComponent", theObject, args, argTypes);
			
            if(ProxyUtilities.isInstanceOf(child, "symantec.itools.awt.util.spinner.SpinButtonPanel"))
            {
            	Vector leaves = new Vector();
            	ProxyUtilities.getAllLeafChildren( child, leaves);
            	int numLeaves = leaves.size();
            	if( numLeaves != 0 ) {
            		buttons = new Object[numLeaves];
            		for(int k = 0; k < numLeaves; k++) buttons[k] = leaves.elementAt(k);
            		return buttons;
            	}
			}
		}
		return null;
	}    

// -------------------------------------

   /**
    * Used for determining index type.  Returns false if the object has a list of items,
    * true otherwise.
    */
    public boolean isNumeric() {
		// The presence of getListItems alone decides the answer. The method is not called here.
		if (RbtReflection.hasMethod("getListItems", theObject))
			return false;

		return true;
	}    
     
// -------------------------------------

   /**
    * Returns the text for the item at the given index.
    */
    public String getItemImage(int index) {
		Object result = null;
		if(isNumeric()) {
			return Integer.toString(index);
		}

		result = RbtReflection.invokeMethod("getListItems", theObject );
				
		if(result != null) {
        	Object list[] = (Object [])result;			
			// index is not range-checked against the list. Each element must be a String, or the
			// cast throws.
			return (String) list[index];
		}
		return null;
	} 

// -------------------------------------
        
	private void			Debug(String msg) {
	}

// -------------------------------------

   /**
    * Determines the max for this object.  For example, if you had a static String
    * array, you would return the length -1
    * @return
    *    returns integer max for this object.
    */
    public int getMax() {
		return RbtReflection.invokeIntMethod("getMax", theObject);
	} 
    
// -------------------------------------
    /**
     * Determines if the object can be edited.  If not, the letters Robot types are
     * mapped into key events.
     * @return
     *    returns boolean value for editable for this object.
     */ 
	public boolean isEditable() { 
		return RbtReflection.invokeBooleanMethod("isEditable",  theObject);
		}
    
// -------------------------------------
    /**
     * Determines the minimum index for this object.  For example, if you had a static String
     * array, you would return 0
     * @return
     *    returns integer min for this object.
     */
	public int getMin() { 
		return RbtReflection.invokeIntMethod("getMin",  theObject);
	}        

// -------------------------------------
    /**
     * Returns the current item. While the mouse button is released over one of the
     * spin buttons, returns the item that click leads to.
     * @return
     *    returns the current item of this object
     */
    public int getCurrentItem() {
		// Outside the release phase, the real value is returned, and it is recorded during
		// PREDOWN. During PREUP, the value the click under the pointer will lead to is predicted.
		int state = RbtState.getState().getEventState();
		int currIndex = RbtReflection.invokeIntMethod("getCurrent", theObject);

		if(state != RobotLiterals.EVENTSTATE_PREUP) {
			Debug("+++ predown current item["+currIndex+"]"); 
            if(state == RobotLiterals.EVENTSTATE_PREDOWN)
                nPredownItem = currIndex;
			return currIndex;
		}
		
		// If the component already changed while pressed, the current value already reflects the
		// click.
		if(RbtReflection.invokeBooleanMethod("isNotifyWhilePressed", theObject) && currIndex != nPredownItem) {
            Debug("+++ preup/isnotify current item["+currIndex+"]["+nPredownItem+"]");
			return currIndex;
		}
		
		 // Without a pointer location, the button under the mouse cannot be found.
		 Point pt = RbtState.getState().getScreenLocation();
		 if ( pt == null )
		 {
			 Debug("+++ preup/noLoc current item["+currIndex+"]"); 
			return currIndex;
		 }
		 
		Object [] buttons = locateButtons();
		try {
		for(int i = 0; i < buttons.length; i++)
		{
			Object whichButton = buttons[i];

			if(contains(whichButton, pt))
			{
				int inc = getIncrementBy();
             	
				int direction = RbtReflection.invokeIntMethod("getDirection", whichButton);
            	
				if (direction == RbtReflection.getIntField("UP",whichButton))
				{
        			Debug("+++ preup/UP current item["+currIndex+"]"); 
					// Stops at the maximum. Example: current 9, increment 2, max 10 gives 9, not
					// 11.
					if(currIndex + inc <= getMax())
						return currIndex + inc;
					else
						return currIndex;
				}
				else if (direction == RbtReflection.getIntField("DOWN",whichButton))
			 {
				 Debug("+++ preup/DOWN current item["+currIndex+"]"); 
					if(currIndex - inc >= getMin())
						return currIndex - inc;
					else
						return currIndex;
				}
				
				// The point is on a button whose direction is neither UP nor DOWN, so the search
				// stops there.
				break;
			}
		}
		} catch(Throwable t) {
			return currIndex;
		}

		return currIndex;
		}

	/**
	 * Tests the point through the proxy that JavaClassMapper gives for the button. Returns false
	 * when there is no mapping or any call throws.
	 */
	protected boolean	contains(Object button, Point pt)
	{
		try {
			CClassInfo itemInfo = JavaClassMapper.GetCompInfo(button);
			if(itemInfo != null) {
				IRbtBase item = (IRbtBase) itemInfo.getProxyObject();
				return item.isPointInObject(pt);
			}
		} catch(Throwable t) {
		}
		return false;
	}

// -------------------------------------
    /**
     * Sets the current item of this object.
     * @param
     *    item:
     *        the item to make current.
     */	
    public void setCurrentItem(int item) {
		Object args[] = {new Integer(item)};
		Class argTypes[] = {Integer.TYPE };
		RbtReflection.invokeMethod("setCurrent", theObject, args, argTypes);
		}
	
// -------------------------------------
    /**
     * Determines the increment for the object.
     * @return
     *    returns the increment of the object, or 1 if it has none
     */
    public int getIncrementBy() {
		// Defaults to 1 when the component has no getIncrement method.
		if(RbtReflection.hasMethod("getIncrement", theObject) ) {
				return RbtReflection.invokeIntMethod("getIncrement",  theObject);
				}
		else
		  	{
		  	return 1;
				}
	}

    /**
     * Returns the first leaf button whose getDirection equals that button's UP or DOWN field.
     * Returns null if none matches or if anything throws.
     */
    private Object getButton(boolean up){
       Object whichButton = null;
        int i, numButtons, direction;

         try {
            Object [] whichButtons = locateButtons();
            numButtons = whichButtons.length;

           for(i=0; i<numButtons; i++)
            { 
            	whichButton = whichButtons[i];

                direction = RbtReflection.invokeIntMethod("getDirection", whichButton);

                // Checked right after the reflective call so that a failed getDirection result is
                // never compared.
                if (RbtReflection.invokeExceptionRaised ) {
                    whichButton = null;
                    continue;
                }

                if(up) {
                	    if(direction == RbtReflection.getIntField("UP",whichButton)) break;
                	}
                else {
                    if(direction == RbtReflection.getIntField("DOWN",whichButton)) break;
              	}
					
				whichButton = null;	
              	
                }
           }
        catch (Throwable t1) { whichButton = null; }

        return whichButton;
    }    

    /**
     * Uses a temporary AwtBaseProxy only to get the screen rectangle. Division is integer: x = 100
     * and width 15 give a centre x of 107.
     */
    private Point getCenterPoint( Object button ) {
		AwtBaseProxy buttonProxy = new AwtBaseProxy();
		buttonProxy.setObject(button);
		Rectangle screenR = buttonProxy.getScreenRectangle();
		return new Point( screenR.x + screenR.width / 2, screenR.y+ screenR.height / 2);
	}
}
