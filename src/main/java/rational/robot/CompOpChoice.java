package rational.robot;

import java.util.Enumeration;
import java.util.Vector;

import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * <p>Description: Choice behavior class</p>
 */

public class CompOpChoice
  extends CompOpBase
{

    /**
     * Constructor for the primary object
     * @param cInfo Class info for the choice object
     * @param root Class info for the filtermap parent object
     */
    public CompOpChoice( CClassInfo cInfo, CClassInfo root )
    {
    	// Only forwards to the base class; root is the class info of the filtermap parent object.
    	super( cInfo, root );
    }
    
    /**
     * Update the recognition info
     * @param RecInfo The recognition info to update
     */
    public void UpdateRecInfo( CRecognitionInfo RecInfo )
    {
        // The base update runs first, so the selection and flags set below replace whatever it
        // wrote.
        super.UpdateRecInfo( RecInfo );
        Object pValue         = cInfo.getProxyObject();
        boolean byName        = true;
        // A choice has at most one selected index, and -1 means nothing is selected.
        int theIndex          = RbtReflection.invokeIntMethod( "getSelectedIndex", pValue );

        String str = null;
        if( theIndex == -1 ) {
            // No selection is recorded as an empty selection string, and the flag stays "by name".
            RecInfo.SetSelectedItems( "" );
        } else {
            str = getText( pValue, theIndex );
            if ( !IsNull(str) ) {
                RecInfo.SetSelectedItems( str );
            } else {
                // An item with no text is recorded by its index, so replay has to parse the
                // selection as an integer.
                byName = false;
                RecInfo.SetSelectedItems( Integer.toString( theIndex ) );
            } 
        }
        if ( RbtDebug.DEBUG ) {
            RbtDebug.println( "\tselected[" + RecInfo.GetSelectedItems() + "]" );
        }
        
        RecInfo.SetFlag( RobotLiterals.FLAG_ISSELECTBYNAME,  byName );
        // A choice is never multi select, so the multi-select flag is always cleared.
        RecInfo.UnsetFlag( RobotLiterals.FLAG_ISMULTISELECT );

        RecInfo.SetFlag( RobotLiterals.FLAG_ISEDITABLE,  RbtReflection.invokeBooleanMethod("isEditable",pValue) );
    }

    /**
     * Compute the indices for the supplied rec info
     * @param RecInfo Priamry rec info to compute the indices for
     */
    public void ComputeRecInfoIndices(CRecognitionInfo RecInfo)
    {
        // A combo list box is the list part of a combo box, which has to be recorded through the
        // combo box that owns it.
        if(cInfo.getRobotCommand() == RobotLiterals.JAVA_COMBOLISTBOX) { // list box
            if ( RbtDebug.DEBUG ) {
            	RbtDebug.println("\tComputeRecInfoIndices - combolistbox");
            }
            Object parentcbox = getAssociatedComboBox(cInfo.getProxyObject());
            // The list resolves to this component itself, so it is recorded as a combo box with
            // the override on.
            if(parentcbox == cInfo.getComponent()) {
                if ( RbtDebug.DEBUG ) {
                	RbtDebug.println("\tComputeRecInfoIndices - combobox");
                }
                super.setComboBoxOverride(true);
                super.ComputeRecInfoIndices( RecInfo );
                // The override is switched off again right away, so later index computations on
                // the base class are not affected.
                super.setComboBoxOverride(false);
            } else {
                // this is a combolist box, and we have to generate the info from
                //   the combo box it belongs to ...
                CClassInfo        pInfo = JavaClassMapper.GetCompInfo( parentcbox );
                CClassInfo        pRoot = JavaAppRootSupport.getRoot(pInfo, root);
                // A temporary choice operator for the owning combo box computes the indices, and
                // this one only adjusts the result.
                CompOpChoice pChoice = new CompOpChoice( pInfo, pRoot );

                pChoice.ComputeRecInfoIndices( RecInfo );
                // The component type is set after the delegated computation, so the value written
                // by the combo box is overwritten with JAVA_COMBOLISTBOX.
                RecInfo.SetComponentType( RobotLiterals.JAVA_COMBOLISTBOX );
                // This operator keeps the combo box's root from here on, and later calls on it use
                // that root.
                root = pRoot;
                RecInfo.SetAppletName( "" );
            }
        } else {
            if ( RbtDebug.DEBUG )
                RbtDebug.println( "\tComputeRecInfoIndices - combobox" );
            super.ComputeRecInfoIndices(RecInfo);
        }
        if ( RbtDebug.DEBUG ) {
            RbtDebug.println( "\tComputeRecInfoIndices complete - combobox" );
        }
    }
    
    /**
     * Scroll bar request for a scroll bar in the list
     * @param RecInfo the rec info
     */
    public void ConsumeScrollAction(CRecognitionInfo RecInfo)
    {
        // The scroll-action flag marks the record as a scroll request. It must be set before the indices and
        // the update are computed, because both GetReplayAction and SetObjectState branch on it.
        RecInfo.SetFlag( RobotLiterals.FLAG_ISSCROLLACTION );
        this.ComputeRecInfoIndices(RecInfo);
        this.UpdateRecInfo(RecInfo);
    }
    
    /**
     * Get the replay action
     * @param RecInfo the rec info
     * @param ReplayAction how to do the replay (not used)
     * @param st the status to be updated
     */
    public RbtReplayAction GetReplayAction( CRecognitionInfo RecInfo, CReplayAction ReplayAction, CSqaStatus st )
    {
        RbtReplayAction  ra = null;
        Object cvalue = null;
        // With no component, no action is built and the status is failure.
        if(comp != null ) {
            Object pValue = cInfo.getProxyObject();
            if( RecInfo.GetFlag ( RobotLiterals.FLAG_ISSCROLLACTION ) ) { // the child of this choice is passed in in rec info ...
                Object   pSBar = null; 
                // The horizontal flag selects the horizontal scrollbar; otherwise the vertical one is used.
                if ( RecInfo.GetFlag( RobotLiterals.FLAG_ISHORIZONTAL ) ) { // horizontal
            	    pSBar = RbtReflection.invokeMethod("getHorizontalScrollbar", pValue );
                } else {
                    pSBar = RbtReflection.invokeMethod("getVerticalScrollbar", pValue );
                }
                if ( pSBar != null ) {

                    CClassInfo si = JavaClassMapper.GetCompInfo( pSBar );
                    Object[] args = new Object[1];
                    args[0] = new Integer( RecInfo.GetValue() );
                    Class[] types = new Class[1];
                    types[0] = Integer.TYPE;
                    // For a scroll request the action comes from the scrollbar proxy, with the
                    // recorded scroll value as its argument.
                    cvalue = RbtReflection.invokeMethod("getReplayAction", si.getProxyObject(), args, types);
                }
            } else if( RecInfo.GetComponentType() == RobotLiterals.JAVA_COMBOBOX ) {
            	cvalue = RbtReflection.invokeMethod("getReplayAction", pValue );
            } else {
                int index = -1;
                // Select by name means the selection is item text and is looked up by name. Otherwise the
                // selection must be a decimal index, and parseInt throws on anything else.
                if ( RecInfo.GetFlag( RobotLiterals.FLAG_ISSELECTBYNAME ) ) {
                    Object[] args = new Object[1];
                    args[0] = RecInfo.GetSelectedItems();
                    Class[] types = new Class[1];
                    types[0] = args[0].getClass();
            	    index = RbtReflection.invokeIntMethod("getItem", pValue, args, types );
                } else {
                    index = Integer.parseInt( RecInfo.GetSelectedItems() );
                }
                // An item that cannot be found, or a negative index, stops replay with an
                // exception.
                if ( index < 0 ) {
                    throw new RuntimeException( "Invalid choice item: " + RecInfo.GetSelectedItems() );
                }
        	    cvalue = RbtReflection.invokeMethod("getReplayAction", pValue, new Object[] {
        	                new Integer(index) }, new Class[] {Integer.TYPE} );
        	}
            // Success only when an action was produced. A missing scrollbar falls through to
            // failure.
            if( cvalue != null ) {
                ra = (RbtReplayAction) cvalue;
                st.SetStatus( RobotLiterals.SQAXSTAT_SUCCESS );
                return ra;
            }
        }
        st.SetStatus( RobotLiterals.SQAXSTAT_FAILURE );
        return ra;
    }

    public boolean GetObjectData(CRecognitionInfo RecInfo, int LogType, StringBuffer buf, int lineDelimiter, boolean forFile)
    {
        if( cInfo != null ) {
            Object pValue  = cInfo.getProxyObject();
    	    // The file form is the robot image, a tab, then the selection string.
    	    if ( forFile ) {
                    buf.append( RecInfo.RobotImage() );
                    buf.append( "\t" );
                    buf.append( RecInfo.GetSelectedItems() );
    	    } else {
                    // Lists every item, as text when selected by name and as its index otherwise.
                    // The separator goes only between items, so three items by index with
                    // delimiter 0 give "0\r\n1\r\n2". An empty list appends nothing and still
                    // returns true.
                    int  numItems = this.getItemCount( pValue );
                    for( int i = 0; i < numItems; i++ ) {
                        if( RecInfo.GetFlag( RobotLiterals.FLAG_ISSELECTBYNAME ) )
                            buf.append( getText(pValue,i) );
                        else
                            buf.append( Integer.toString( i ) );
                        if( i != (numItems - 1) ) {
                            if ( lineDelimiter == 0 ) { // newline delimited
                                buf.append( "\r\n" );
                            } else {
                                buf.append( "\t" );
                            }
                        }
                    }
    	    }
        } else {
        	// False only when there is no class info.
        	return false;
        }
        return true;
    }

    /**
     * Get the count of the items
     * @param comp the list box component
     * @return the number of list items
     */
    protected int getItemCount(Object comp ) {
        return RbtReflection.invokeIntMethod("getItemCount", comp);
    }

    /**
     * get the associated combo box for a combolistbox
     * @return the combobox, null if none found
     */
    protected Object getAssociatedComboBox(Object lbox) {
        // The proxy is asked first; the screen search below runs only when it returns null.
        Object cb = RbtReflection.invokeMethod("getAssociatedComboBox", lbox);
        if(cb == null) {
            // search for it above and below the list box ...
            // screen real estate for listbox		
            java.awt.Rectangle rect = ProxySupport.getScreenRectangle(lbox);
            if ( RbtDebug.DEBUG ) {
            	RbtDebug.println("\tComboListBoxCheck");
            	RbtDebug.println("\t\trect = [x" + rect.x + ",y" + rect.y + ",w" + rect.width + ",h" + rect.height + "]" );
            }
            // The probes sit at the list's horizontal centre, 5 pixels above its top edge and 5
            // below its bottom edge. For x=100, y=200, w=80, h=60 they are (140,195) and
            // (140,265).
            java.awt.Point pPoint = new java.awt.Point(rect.x, rect.y);
            int searchDist = 5;
            pPoint.x += rect.width / 2;
            CLocateFromPoint probeTop    = new CLocateFromPoint(pPoint.x ,pPoint.y - searchDist);
            CLocateFromPoint probeBottom = new CLocateFromPoint(pPoint.x ,pPoint.y + rect.height + searchDist);
    		// Every visible applet is searched and a later match replaces an earlier one. The
    		// bottom probe is tried only when the top probe finds no combo box (JAVA_COMBOBOX)
    		// in that applet. The result stays null when nothing matches.
    		Vector applets = JavaNative.get().getVisibleApplets();
            if ( applets != null ) 	{
                for (Enumeration e = applets.elements() ; e.hasMoreElements() ;) {
                    CClassInfo     pInfo = (CClassInfo) e.nextElement();
            	    if ( RbtDebug.DEBUG ) {
            	    	RbtDebug.println( "CB Check root[" + pInfo + "]" );
            	    }
                    probeTop.DirectedSearch( pInfo );
                    if( probeTop.IsLocated() && probeTop.GetClassInfo().getRobotCommand() == RobotLiterals.JAVA_COMBOBOX ) { // combo box
                        cb = probeTop.GetObject();
                    } else {
                        probeBottom.DirectedSearch( pInfo );
                        if( probeBottom.IsLocated() && probeBottom.GetClassInfo().getRobotCommand() == RobotLiterals.JAVA_COMBOBOX ) {
                            cb = probeBottom.GetObject();
                        }
                    }
                }
            }
        }
        return cb;
    }
    
    /**
     * Get the text for an index
     * @param RecInfo The recognition info
     */
    public void TextForIndex( CRecognitionInfo RecInfo )
    {
        if( cInfo != null ) {

            // The index is read from the rec info value, and its text is written back as the
            // selected items.
            Object pValue          = cInfo.getProxyObject();
            int theIndex           = RecInfo.GetValue();
            String Str             = null;
	        int numItems           = this.getItemCount( pValue );
	        
            // Text is fetched only for an index from 0 to below the item count; otherwise the
            // rec info is left unchanged. An item with no text is kept by its index.
            if( theIndex >= 0 && numItems > theIndex ) {
              Str = getText(pValue, theIndex);
              RecInfo.SetSelectedItems( IsNull(Str) ? Integer.toString( theIndex ) : Str );
              RecInfo.SetFlag( RobotLiterals.FLAG_ISSELECTBYNAME,  !IsNull(Str) );
            }
        }
    }

    /**
     * setthe state for a combobox
     * @param RecInfo The recognition info
     */
    public void SetObjectState(CRecognitionInfo RecInfo)
    {
        if( cInfo != null ) {

        	if ( RbtDebug.DEBUG ) {
        		RbtDebug.println("\tSet CHOICE State to [" + RecInfo.GetSelectedItems() + "]");
        	}
            Object pValue = cInfo.getProxyObject();

            // A scroll request restores the scrollbar value instead of the selection.
            if( RecInfo.GetFlag( RobotLiterals.FLAG_ISSCROLLACTION ) ) {
                if( pValue != null ) {
                    Object   pSBar = null; 
                    if ( RecInfo.GetFlag( RobotLiterals.FLAG_ISHORIZONTAL ) ) {
            	        pSBar = RbtReflection.invokeMethod("getHorizontalScrollbar", pValue );
                    } else {
                        pSBar = RbtReflection.invokeMethod("getVerticalScrollbar", pValue );
                    }
                    if ( pSBar != null ) {
                        CClassInfo si = JavaClassMapper.GetCompInfo( pSBar );
                        Object[] param = new Object[1];
                        param[0] = new Integer(RecInfo.GetValue());
                        Class[] types = new Class[1];
                        types[0] = Integer.TYPE;
                	    RbtReflection.invokeMethod("setValue", si.getProxyObject(), param, types );
                    }
                }
            } else {
                int index=-1;
    
                if( RecInfo.GetFlag( RobotLiterals.FLAG_ISSELECTBYNAME ) ) {
                    Object[] param = new Object[1];
                    param[0] = RecInfo.GetSelectedItems();
                    Class[] types = new Class[1];
                    types[0] = param[0].getClass();
            	    index = RbtReflection.invokeIntMethod("getItem", pValue, param, types );
                    if ( index < 0 ) 
                        throw new RuntimeException( "Invalid choice item: " + RecInfo.GetSelectedItems() );
                } 
                else {
	                // Without select by name the selection must parse as a non-negative integer.
	                index = Integer.parseInt( RecInfo.GetSelectedItems() );
	                if( index < 0 ) 
		                throw new RuntimeException( "Invalid choice index: " + index );
    	        }
        	    // The selected index is applied through the proxy.
        	    RbtReflection.invokeMethod("setSelectedIndex", pValue, new Object[] { new Integer(index)}, new Class[] {Integer.TYPE});
            }
            
        }
    }
    
    /**
     * Find the text for a list index
     * @param list the list box component
     * @param index the index in question
     * @return the text value for the index
     */
    protected String getText(Object list, int index ) {
        // Never returns null: a missing item image becomes an empty string.
        String tmpText="";
        Class[] types = new Class[1];
        types[0] = Integer.TYPE;
        tmpText = RbtReflection.invokeStringMethod("getItemImage", list, new Object[] { new Integer(index) }, types );
        if( tmpText == null ) {
	        tmpText = "";
    	}
        return tmpText;
    }

}
