package rational.robot;

import java.util.Enumeration;
import java.util.Vector;

import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * <p>Description: List behavior class</p>
 */

public class CompOpList
  extends CompOpBase
{

    /**
     * Constructor for the primary object
     * @param cInfo Class info for the list object
     * @param root Class info for the filtermap parent object
     */
  public CompOpList( CClassInfo cInfo, CClassInfo root ) {
      // Only forwards to the base class; root is the class info of the filtermap parent object.
      super( cInfo, root );
  }
  
  /**
   * Update the recognition info
   * @param RecInfo The recognition info to update
   */
  public void UpdateRecInfo(CRecognitionInfo RecInfo)
  {
    // update flags, etc
    Object list          = cInfo.getProxyObject();
    // This stays false on the scroll path, so scroll records always have select by name cleared.
    boolean byName       = false;

    // Only non-scroll records rebuild the selection string. A scroll record keeps its value and
    // gets only the base update.
    if ( !RecInfo.GetFlag( RobotLiterals.FLAG_ISSCROLLACTION ) ) {
        super.UpdateRecInfo( RecInfo );
        
        StringBuffer b  = new StringBuffer();
        int val         = 0;
        String str      = null;
        String cStr     = null;

        int[] itemSel = null;
        // A null result from the proxy is treated as no selection.
        Object object = RbtReflection.invokeMethod( "getSelectedIndices", list);
        if ( object != null ) {
            itemSel = (int[]) object;
        } else {
            itemSel = new int[0];
        }
        boolean multi = RbtReflection.invokeBooleanMethod( "getAllowsMultipleSelections", list);
        RecInfo.SetFlag( RobotLiterals.FLAG_ISMULTISELECT, multi );
        
        // the first selected item decides whether selection is by name
        boolean first = true; 
        // Selected items are joined with ";" as text, or as the index when an item has no text.
        // Only the first item decides byName. Selecting 2 ("Red") and 5 (no text) gives "Red;5"
        // with byName true.
        for( int i = 0; i < itemSel.length; i++ ) {
            if( !first ) {
                b.append( ";" );
            }
            str = getText(list, itemSel[i]);
            if ( RbtDebug.DEBUG )
                RbtDebug.println( "\tselected [" + str + "]" );
            if ( IsNull(str) ) {
                b.append( Integer.toString( itemSel[i] ) );
                if ( first )
                    byName = false;
            } else {
                b.append( str );
                if ( first )
                    byName = true;
            }
            first = false;
            // val counts the selected items and becomes the record's value.
            val++;
        }
        
        // With nothing selected, byName follows whether item 0 has text.
        if ( itemSel.length == 0 ) {

            byName = !IsNull(getText(list, 0));
        }

        // find checked items ...
        if ( RbtReflection.invokeBooleanMethod("hasCheckedState", list) ) {
            // Checked items follow the marker ";\;" and are separated by ";". Selected "Red" with
            // "Blue" and "Green" checked gives "Red;\;Blue;Green", and with nothing selected it
            // gives ";\;Blue".
            itemSel = null;

            Object object2 = RbtReflection.invokeMethod( "getCheckedIndices", list);
            if ( object2 != null ) {
                itemSel = (int[]) object2;
            } else {
                itemSel = new int[0];
            }

            first = true;
            for( int i = 0; i < itemSel.length; i++ ) {
                if( !first ) {
                    b.append( ";" );
                } else {
                    // separator between the selected and the checked items
                    b.append( ";\\;" );
                }
                first = false;
                cStr = getText(list, itemSel[i]);
                if ( RbtDebug.DEBUG )
                    RbtDebug.println( "\tchecked [" + cStr + "]" );
                if ( IsNull(cStr) ) {
                    b.append( Integer.toString( itemSel[i] ) );
                } else {
                    b.append( cStr );
                }
            }
        }

        RecInfo.SetSelectedItems( b.toString() );
        RecInfo.SetValue( val );
    } else {
    	if ( RbtDebug.DEBUG )
            RbtDebug.println( "\tList scroll value[" + RecInfo.GetValue() + "]" );
        super.UpdateRecInfo( RecInfo );
    }
    if ( RbtDebug.DEBUG )
        RbtDebug.println( "\tlist select[" + RecInfo.GetSelectedItems() + "] byName[" + byName + "] nValue[" + RecInfo.GetValue() + "]" );

    RecInfo.SetFlag( RobotLiterals.FLAG_ISSELECTBYNAME,  byName );

    // A list is never editable, so the editable flag is always cleared.
    RecInfo.UnsetFlag( RobotLiterals.FLAG_ISEDITABLE );
  }
  
  /**
   * Compute the indices for the supplied rec info
   * @param RecInfo Priamry rec info to compute the indices for
   */
  public void ComputeRecInfoIndices(CRecognitionInfo RecInfo)
  {
    // A list computes its indices exactly as the base class does.
    super.ComputeRecInfoIndices( RecInfo );
  }
  
  /**
   * Get the replay action
   * @param RecInfo the rec info
   * @param ReplayAction how to do the replay
   * @param st the status to be updated
   */
  public RbtReplayAction GetReplayAction( CRecognitionInfo RecInfo, CReplayAction ReplayAction, CSqaStatus st )
  {
    RbtReplayAction     ra = null;
    Object cvalue          = null;
    Object pValue          = cInfo.getProxyObject();
    
    // Without a proxy, no action is built and the status is failure.
    if( pValue != null ) {
        // A scroll action replays on the horizontal or vertical scrollbar, using the recorded
        // scroll value.
        if( RecInfo.GetFlag ( RobotLiterals.FLAG_ISSCROLLACTION ) ) { // the child of this list is passed in in rec info ...
            Object   pSBar = null; 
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
                cvalue = RbtReflection.invokeMethod("getReplayAction", si.getProxyObject(), args, types);
            }
        } else if( RecInfo.GetSelectedItems() != "" ) {
            // Each entry of the selection is item text (select by name) or a decimal index.
            String[] sArray =
              CRecognitionInfo.SplitSelected( RecInfo.GetSelectedItems(),
              ";" );

            int[] itemSel = new int[sArray.length];
            boolean byText = RecInfo.GetFlag( RobotLiterals.FLAG_ISSELECTBYNAME );
            boolean multi = RecInfo.GetFlag( RobotLiterals.FLAG_ISMULTISELECT );
            // FLAG_ISSELECT means the selection state is used, and FLAG_ISEXPANDED adds to the
            // existing selection.
            boolean useState = RecInfo.GetFlag( RobotLiterals.FLAG_ISSELECT );
            boolean append =  RecInfo.GetFlag( RobotLiterals.FLAG_ISEXPANDED );
            // A nonzero action count on the replay action forces append.
            if ( ReplayAction.nActionCount > 0 )
                append = true;

            if ( RbtDebug.DEBUG )
                RbtDebug.println( "\tselected[" + RecInfo.GetSelectedItems() + "] Multi[" + multi + "] Select[" + useState + "] Expand[" + append + "]");
            
            // a multi select without append starts from a cleared selection
            if ( multi && useState && !append )
                clearSelection( pValue );
            
            // Text entries that cannot be found throw. Index entries are parsed as they are, so
            // non-numeric text throws NumberFormatException.
            for( int i = 0; i < sArray.length; i++ ) {
                if( byText ) {
                	// look up the index of the item by its text
                	itemSel[i] = RbtReflection.invokeIntMethod("getItem", pValue, new Object[] {sArray[i]},new Class[]{sArray[i].getClass()});
                	if ( itemSel[i] < 0 )
                		throw new RuntimeException( "Invalid list item: " + sArray[i] );
                } else {
                	itemSel[i] = Integer.parseInt( sArray[i] );
                }
            }
            // All indices go to the proxy in one call, together with the use-state and append
            // choices.
            cvalue = RbtReflection.invokeMethod( "getReplayAction", pValue, new Object[] {itemSel, new Boolean( useState), new Boolean(append)}, new Class[]{itemSel.getClass(),Boolean.TYPE, Boolean.TYPE} );
        }
  
        if( cvalue != null ) {
            ra = (RbtReplayAction) cvalue;
            st.SetStatus( RobotLiterals.SQAXSTAT_SUCCESS );
            return ra;
        }
    }
    
    st.SetStatus( RobotLiterals.SQAXSTAT_FAILURE );
    return ra;
  }

  /**
   * Scroll bar request for a scroll bar in the list
   * @param RecInfo the rec info
   */
  public void ConsumeScrollAction(CRecognitionInfo RecInfo)
  {
    // The flag must be set before the compute and update calls, because UpdateRecInfo skips the
    // selection rebuild when it sees it.
    RecInfo.SetFlag ( RobotLiterals.FLAG_ISSCROLLACTION );
    this.ComputeRecInfoIndices(RecInfo);
    this.UpdateRecInfo(RecInfo);
  }


  /**
   * Clears every selected index on the given list proxy.
   */
  public static void clearSelection( Object pValue )
  {
        RbtReflection.invokeMethod("clearSelectedIndices", pValue);
  }

  /**
   * <p>Description: Get the object data for a list.</p>
   * @param RecInfo The recognition info
   * @param LogType The type of log
   * @param buf The string buffer to put the information into
   * @return boolean for success or not
   */ 
  public boolean GetObjectData(CRecognitionInfo RecInfo, int LogType, StringBuffer buf, int lineDelimiter, boolean forFile )
  {
      // Same output as for a choice: the image, a tab and the selection for a file, otherwise
      // every item. Returns false when there is no proxy.
      Object pValue = cInfo.getProxyObject();
      if( pValue != null ) {
	      if ( forFile ) {
                    buf.append( RecInfo.RobotImage() );
                    buf.append( "\t" );
                    buf.append( RecInfo.GetSelectedItems() );
	      } else {
                    int            numItems = RbtReflection.invokeIntMethod("getItemCount", pValue);
                    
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
            if ( RbtDebug.DEBUG )
                RbtDebug.println( "\tObjectData [" + buf.toString() + "]" );
      } else {
          return false;
      }
      return true;
  }

  /**
   * Walks the wanted and the current checked indices together, like a merge. Both arrays must be
   * ascending for the difference to be correct. Unchanged indices are not touched. Current {1,3,5}
   * and wanted {1,4,5} give uncheck {3} and check {4}.
   */
  public void listExclusiveCheck( Object pValue, int[] newCheck )
  {
        int i=0, c=0;
        Vector toCheck = new Vector();
        Vector toUncheck = new Vector();
        int[] cCheck = (int[]) RbtReflection.invokeMethod( "getCheckedIndices", pValue);
        while ( i < newCheck.length && c < cCheck.length ) {
            if ( i < newCheck.length && c < cCheck.length && (newCheck[i] == cCheck[c] ) ) {
                i++;
                c++;
            } else if ( i < newCheck.length && ( c >= cCheck.length || newCheck[i] < cCheck[c]  ) ) {
                // will need to check !
                toCheck.addElement( new Integer(newCheck[i]) );
                i++;
            } else if ( c < cCheck.length && ( i >= newCheck.length || newCheck[i] > cCheck[c]  ) ) {
                // will need to uncheck !
                toUncheck.addElement( new Integer(cCheck[c]) );
                c++;
            }
        }

        // When one array runs out, whatever is left in the other is all uncheck or all check.
        if ( i == newCheck.length && c < cCheck.length ) {
            for( int j = c; j < cCheck.length; j++ )
                toUncheck.addElement( new Integer(cCheck[j]) );
        } else if ( c == cCheck.length && i < newCheck.length ){
            for( int j = i; j < newCheck.length; j++ )
                toCheck.addElement( new Integer(newCheck[j]) );
        }

        // Unchecking runs before checking, and each proxy call is made only when there is
        // something to send.
        if ( toUncheck.size() > 0 ) {
            int[] array = new int[toUncheck.size()];
            int j=0;
            for ( Enumeration e3 = toUncheck.elements() ; e3.hasMoreElements() ; ) {
                Integer in = (Integer) e3.nextElement();
                array[j++] = in.intValue();
            }
            RbtReflection.invokeMethod( "clearCheckedIndices", pValue, new Object[]{array},new Class[] {array.getClass()} );
        }
        if ( toCheck.size() > 0 ) {
            int j=0;
            int[] array = new int[toCheck.size()];
            for ( Enumeration e3 = toCheck.elements() ; e3.hasMoreElements() ; ) {
                Integer in = (Integer) e3.nextElement();
                array[j++] = in.intValue();
            }
            RbtReflection.invokeMethod( "setCheckedIndices", pValue, new Object[]{array},new Class[]{array.getClass()} );
        }
  }

  /**
   * setthe state for a list
   * @param RecInfo The recognition info
   */
  public void SetObjectState(CRecognitionInfo RecInfo)
  {
    Object pValue = cInfo.getProxyObject();
    if( pValue != null ) {
    	// A scroll request only restores the scrollbar value.
    	if( RecInfo.GetFlag( RobotLiterals.FLAG_ISSCROLLACTION ) ) {
    		Object   pSBar = null; 
            if ( RecInfo.GetFlag( RobotLiterals.FLAG_ISHORIZONTAL ) ) {
        	    pSBar = RbtReflection.invokeMethod("getHorizontalScrollbar", pValue );
            } else {
                pSBar = RbtReflection.invokeMethod("getVerticalScrollbar", pValue );
            }
            if ( pSBar != null ) {
        	    RbtReflection.invokeMethod("setValue", JavaClassMapper.GetCompInfo( pSBar ).getProxyObject(), new Object[] { new Integer(RecInfo.GetValue()) }, new Class[]{ Integer.TYPE } );
            }
    	} else {
            if( RecInfo.GetSelectedItems() != "" ) {
                String selectStr = RecInfo.GetSelectedItems();
                String checkStr = "";
                // split off the checked items
                int foundCheck = selectStr.indexOf( ";\\;" );
                if ( foundCheck != -1 ) {
                    selectStr = RecInfo.GetSelectedItems().substring( 0, foundCheck );
                    checkStr = RecInfo.GetSelectedItems().substring( foundCheck+";\\;".length() );
                }
            
                String[] dropArray =
                  CRecognitionInfo.SplitSelected( selectStr,
                    ";" );

                String[] checkArray = CRecognitionInfo.SplitSelected( checkStr, ";" );
                    
                boolean multi = RecInfo.GetFlag( RobotLiterals.FLAG_ISMULTISELECT );
                boolean useState = RecInfo.GetFlag( RobotLiterals.FLAG_ISSELECT );
                boolean append =  RecInfo.GetFlag( RobotLiterals.FLAG_ISEXPANDED );
                if ( RbtDebug.DEBUG )
                    RbtDebug.println( "\tselected[" + selectStr + "] checked[" + checkStr + "] Multi[" + multi + "] Select[" + useState + "] Expand[" + append + "]");
                // A multi select with state and no append starts from a cleared selection.
                if ( multi && useState && !append )
                    clearSelection( pValue );
                // Only the first item uses the incoming append. After it append is forced on, so
                // "A;B" selects A and then adds B.
                for( int i = 0; i < dropArray.length; i++ ) {
                    if( RecInfo.GetFlag( RobotLiterals.FLAG_ISSELECTBYNAME ) ) {
                        listSelect( pValue, dropArray[i],  useState, append );
                    } else {
                        listSelect( pValue, Integer.parseInt( dropArray[i] ), useState, append );
                    }
                    append = true;
                }

                // set the new checked state ....
                if ( RbtReflection.invokeBooleanMethod("hasCheckedState", pValue) ) {
                    int[] toCheck = new int[checkArray.length];
                    for( int j = 0; j < checkArray.length; j++ ) {
                        if( RecInfo.GetFlag( RobotLiterals.FLAG_ISSELECTBYNAME ) ) {
                        	toCheck[j] = RbtReflection.invokeIntMethod("getItem", pValue,new Object[] { checkArray[j] },new Class[] { checkArray[j].getClass() } );
                        } else {
                            toCheck[j] = Integer.parseInt( checkArray[j] );
                        }
                        // Unknown names and negative indices stop the restore with an exception.
                        if ( toCheck[j] < 0 )
                            throw new RuntimeException( "Invalid list item: " + checkArray[j] );
                    }
                    // Applies only the difference between the current and the recorded checks.
                    listExclusiveCheck( pValue, toCheck );
                }
            }
    	}
    }
  }
  
  /**
   * Find the text for a list index
   * @param comp the list box component
   * @param index the index in question
   * @return the text value for the index
   */
  protected String getText( Object comp, int index ) {
      String tmpText="";
      Class[] types = new Class[1];
      types[0] = Integer.TYPE;
      // Never returns null: a missing item image becomes an empty string.
      tmpText = RbtReflection.invokeStringMethod("getItemImage", comp, new Object[] {new Integer(index)}, types );
      if ( tmpText == null )
          tmpText = "";
      return tmpText;
  }

    public void listSelect( Object list, String selectStr, boolean useState, boolean append )
    {
    	RbtDebug.println( "\tlistSelect [" + selectStr + "]" );
    	// The name is turned into an index, and a name that is not found throws.
    	int selectIndex = RbtReflection.invokeIntMethod("getItem", list, new Object[] { selectStr }, new Class[] {selectStr.getClass()} );
    	if ( selectIndex >= 0 )
    		listSelect( list, selectIndex,  useState, append );
    	else
    		throw new RuntimeException( "Invalid list item: " + selectStr );
    }

  public void listSelect( Object list, int selectIndex, boolean useState, boolean append )
  {
	// Negative indices are rejected before any proxy call.
	if ( selectIndex < 0 )
   		throw new RuntimeException( "Invalid list index: " + selectIndex );
	else if ( useState ) {
        // Without append, the selection is replaced by this single index.
        if( !append ) {
            RbtReflection.invokeMethod("clearSelectedIndices", list);
            int[] indices = new int[1];
            indices[0] = selectIndex;
        	RbtReflection.invokeMethod("setSelectedIndices", list, new Object[] { indices }, new Class[] { indices.getClass()} );
        } else {
            // add to the existing selection without changing anything else ...
            int[] tmp;
            int[] selection;
            int i=0;
            tmp = (int[]) RbtReflection.invokeMethod( "getSelectedIndices", list);
            
            // With append, the current selection is copied and the new index is added at the end.
            selection = new int[tmp.length+1];
            for( i = 0; i < tmp.length; i++ ) {
                selection[i] = tmp[i];
            }
            selection[selection.length-1] = selectIndex;
            RbtReflection.invokeMethod("setSelectedIndices", list, new Object[] { selection }, new Class[] { tmp.getClass()} );
        }

	} else {
        // Without use state, this single index is deselected instead of selected.
        int[] indices = new int[1];
        indices[0] = selectIndex;
		RbtReflection.invokeMethod("clearSelectedIndices", list, new Object[] { indices }, new Class[] { indices.getClass() } );
	}
  }

}
