/*
 * Shared constants for the Robot Java support: codes for JVM kinds, UI component types, status
 * values, request codes, data-test kinds, caption-match options and event-processing states, plus
 * flag bits and text separators. The component type codes 0 to 34 are also indexes into three
 * parallel tables, isKnownParent, compatibleType and szRobotCommand, so each table must list one
 * entry per code in numeric order. Two static helpers build runs of tab characters and turn a type
 * code back into its constant's name. CafeSpinnerProxy reads the event states here to decide which
 * item a spinner click produces.
 */
package rational.robot;

/**
 * Declared final and holds only static members, so callers reach everything through the class
 * name.
 */
public final class RobotLiterals
{
	public static final String ROBOT_JAVA_VERSION_NUMBER = "8.0.0.5";

	/**
	 * Distinct codes for the kinds of JVM, with 0 kept for one that is not recognised.
	 */
	public static final int  UnknownJVM							= 0;
	public static final int  MicrosoftJVM						= 1;
	public static final int  SunJVM11 							= 2;
	public static final int  SunJVM12 							= 3;
	public static final int  NetscapeJVM						= 4;
	public static final int  SymantecJVM						= 5;
	public static final int  IbmJVM								= 6;				// IBM's JVM
	
	/* --- various fixed length settings --- */

	public static final int CLASSNAMEMAX              = 30;
	/**
	 * Fixed maximum lengths for names and parameter strings; nothing in this class checks values
	 * against them.
	 */
	public static final int OBJECTNAMEMAX             = 40;
	public static final int OBJECTTYPENAMEMAX         = 40;
	public static final int PREFIXNAMEMAX             = 30;
	public static final int PARAMSTRINGMAX            = 2048;
	public static final int DEVENVNAMEMAX      = 80;
	public static final int DATATESTNAMEMAX      = 80; /* used to set data test names */
	public static final int VISUALTEXTMAX = 80;
	public static final int PROGRAMMATICNAMEMAX = 128;

	// Types of known components.

	public static final int UNK_GENERIC					= 0;
	/**
	 * Each code is an index into isKnownParent, compatibleType and szRobotCommand. The command
	 * names need not match the constant names: this one maps to "PushButton" and JAVA_TEXTFIELD
	 * maps to "EditBox".
	 */
	public static final int JAVA_BUTTON					= 1;
	public static final int JAVA_CHECKBOX				= 2;
	public static final int JAVA_RADIOBUTTON				= 3;
	public static final int JAVA_COMBOBOX				= 4;
	public static final int JAVA_COMBOLISTBOX			= 5;
	public static final int JAVA_PANEL					= 6;
	public static final int JAVA_WINDOW					= 7;
	public static final int JAVA_LABEL					= 8;
	public static final int JAVA_LIST					= 9;
	public static final int JAVA_SCROLLBAR				= 10;
	public static final int JAVA_TEXTFIELD				= 11;
	public static final int JAVA_TRACKBAR				= 12;
	public static final int JAVA_TABBED_PANE				= 13;
	public static final int JAVA_TREEVIEW				= 14;
	public static final int JAVA_SPLITPANE               	= 15;
	/**
	 * Declared out of numeric order. Its value 27 puts its table entries between JAVA_CALENDAR
	 * (26) and JAVA_CANVAS (28), so changing the number means moving those entries too.
	 */
	public static final int JAVA_SPLITTER                    = 27;
	public static final int JAVA_MENUBAR                	= 16;
	public static final int JAVA_MENU                    	= 17;
	public static final int JAVA_MENUITEM                   	= 18;
	public static final int JAVA_CHECKBOXMENUITEM           	= 19;
	public static final int JAVA_POPUPMENU               	= 20;
	public static final int JAVA_MENUSEPARATOR         		= 21;
	public static final int JAVA_PROGRESSBAR       			= 22;
	public static final int JAVA_TABLE                      	= 23;
	public static final int JAVA_TABLE_HEADER               	= 24;
	public static final int JAVA_SPINNER                	= 25;
	public static final int JAVA_CALENDAR	          	= 26;
	/**
	 * The only type whose compatibleType entry is not -1: it is also treated as JAVA_PANEL (6),
	 * and like a panel it is marked as a known parent.
	 */
	public static final int JAVA_CANVAS						= 28;
	public static final int JAVA_LISTVIEW					= 29;
	public static final int JAVA_TOOLBAR					= 30;
	/**
	 * Its szRobotCommand entry is "<ignore>", a marker rather than a command name; UNK_REMAP
	 * likewise maps to "<remap>".
	 */
	public static final int UNK_IGNORE					= 31;
	/**
	 * Maps to the command name "JavaAwtHost" and, like UI_ROOT, is marked as a known parent.
	 */
	public static final int JAVA_UIHOST					= 32;
	public static final int UI_ROOT					= 33;
	public static final int UNK_REMAP					= 34;
	
   	/**
   	 * Highest valid type code. Each per-type table has LAST_COMPONENT_TYPE + 1 = 35 entries, so a
   	 * new type needs a new value here, an entry in every table and a case in GetCompTypeImage.
   	 */
   	public static final int LAST_COMPONENT_TYPE  	        	= UNK_REMAP;

	// Component types marked true here are known to contain children.
	
	public static final boolean isKnownParent[] =
		{	false,          // UNK_GENERIC
			false,          // JAVA_BUTTON
			false,          // JAVA_CHECKBOX
			false,          // JAVA_RADIOBUTTON
			false,          // JAVA_COMBOBOX
			false,          // JAVA_COMBOLISTBOX
			true,           // JAVA_PANEL
			true,           // JAVA_WINDOW
			false,          // JAVA_LABEL
			false,          // JAVA_LIST
			false,          // JAVA_SCROLLBAR
			false,          // JAVA_TEXTFIELD
			false,          // JAVA_TRACKBAR
			true,           // JAVA_TABBED_PANE
			false,          // JAVA_TREEVIEW
			true,			// JAVA_SPLITPANE
			true,           // JAVA_MENUBAR
			true,           // JAVA_MENU
			false,          // JAVA_MENUITEM
			false,          // JAVA_CHECKBOXMENUITEM
			true,           // JAVA_POPUPMENU
			false,          // JAVA_MENUSEPARATOR
			false,          // JAVA_PROGRESSBAR
			false,          // JAVA_TABLE
			false,          // JAVA_TABLE_HEADER
			false,          // JAVA_SPINNER
			false,          // JAVA_CALENDAR
			false,			// JAVA_SPLITTER
			true,			// JAVA_CANVAS
			true,			// JAVA_LISTVIEW
			true,			// JAVA_TOOLBAR
			false,			// UNK_IGNORE
			true,			// JAVA_UIHOST
			true,			// UI_ROOT
			false			// UNK_REMAP
		};

	// Type that a component type is also compatible with, or -1 if none.

	public static final int compatibleType[] =
	{	-1,             // UNK_GENERIC
		-1,             // JAVA_BUTTON
		-1,             // JAVA_CHECKBOX
		-1,             // JAVA_RADIOBUTTON
		-1,             // JAVA_COMBOBOX
		-1,             // JAVA_COMBOLISTBOX
		-1,				// JAVA_PANEL
		-1,             // JAVA_WINDOW
		-1,             // JAVA_LABEL
		-1,             // JAVA_LIST
		-1,             // JAVA_SCROLLBAR
		-1,             // JAVA_TEXTFIELD
		-1,             // JAVA_TRACKBAR
		-1,             // JAVA_TABBED_PANE
		-1,             // JAVA_TREEVIEW
		-1,				// JAVA_SPLITPANE
		-1,				// JAVA_MENUBAR
		-1,				// JAVA_MENU
		-1,				// JAVA_MENUITEM
		-1,				// JAVA_CHECKBOXMENUITEM
		-1,				// JAVA_POPUPMENU
		-1,				// JAVA_MENUSEPARATOR
		-1,				// JAVA_PROGRESSBAR
		-1,				// JAVA_TABLE
		-1,				// JAVA_TABLE_HEADER
		-1,				// JAVA_SPINNER
		-1,				// JAVA_CALENDAR
		-1,				// JAVA_SPLITTER
		JAVA_PANEL,		// JAVA_CANVAS
		-1,				// JAVA_LISTVIEW
		-1,				// JAVA_TOOLBAR
		-1,				// UNK_IGNORE
		-1,				// JAVA_UIHOST
		-1,				// UI_ROOT
		-1				// UNK_REMAP
	};

	/*-------------------------------------------------------------
	* This table maps the component type identifiers to the corresponding
	* Robot command names.
	*/

	public static final String szRobotCommand[] =
	{	"JavaObject",
		"PushButton",
		"CheckBox",
		"RadioButton",
		"ComboBox",
		"ComboListBox",
		"JavaPanel",
		"JavaWindow",
		"Label",
		"ListBox",
		"ScrollBar",
		"EditBox",
		"TrackBar",
		"TabControl",
		"JavaTree",
		"JavaSplitPane",
		"JavaMenuBar",
		"JavaMenu",
		"JavaMenuItem",
		"JavaCheckBoxMenuItem",
		"JavaPopupMenu",
		"JavaMenuSeparator",
		"ProgressBar",
		"JavaTable",
		"JavaTableHeader",
		"Spinner",
		"Calendar",
		"JavaSplitter",
		"JavaCanvas",
		"JavaListView",
		"Toolbar",
		"<ignore>",
        "JavaAwtHost",
        "JavaUIRoot",
        "<remap>"
	};

	// Internal status and event flags
	public static final int FLAG_TEXTISUNIQUE       	= 0x0001;
	/**
	 * Each flag is a distinct single bit, so several combine with | and are tested with &. For
	 * example, FLAG_ISPOPUP | FLAG_ISEDITABLE is 0x0006, and (0x0006 & FLAG_ISEDITABLE) != 0.
	 */
	public static final int FLAG_ISPOPUP       = 0x0002;
	public static final int FLAG_ISEDITABLE	 	= 0x0004;
	public static final int FLAG_ISHORIZONTAL		= 0x0008;
	public static final int FLAG_ISMULTISELECT	= 0x0010;
	public static final int FLAG_ISSELECTBYNAME	= 0x0020;
	public static final int FLAG_ISSELECT	 	= 0x0040;
	public static final int FLAG_ISEXPANDED	 	= 0x0080;
	public static final int FLAG_COL1BYNAME	 	= 0x0100;
	public static final int FLAG_COL2BYNAME	 	= 0x0200;
	public static final int FLAG_COL3BYNAME	 	= 0x0400;
	public static final int FLAG_USEROWNUMBER  	= 0x0800;
	public static final int FLAG_ISMENUSELECT   	= 0x1000;
	public static final int FLAG_ISSCROLLACTION 	= 0x2000;
	public static final int FLAG_ISPLAYBACK  	 	= 0x4000;
	public static final int FLAG_ISDISABLED  	 	= 0x8000;
	/**
	 * From here on the values exceed 16 bits. The highest, FLAG_ISCHILDLESS at 0x2000000, is bit
	 * 25, so all the flags still fit in an int.
	 */
	public static final int FLAG_EXPECTDISABLED 	= 0x10000;
	public static final int FLAG_NAMEISCAPTION 	= 0x20000;
	public static final int FLAG_NAMEISCLASS       	= 0x40000;
	public static final int FLAG_CHILDNAMEISCLASS       	= 0x80000;
	public static final int FLAG_ACTIONCACHED       	= 0x100000;
	public static final int FLAG_WINDOWWITHFRAME       	= 0x200000;
	public static final int FLAG_ISVISIBLE       	= 0x400000;
	public static final int FLAG_INCLUDESHEADER       	= 0x800000;
	public static final int FLAG_ISLEAFNODE       	= 0x1000000;
	public static final int FLAG_ISCHILDLESS       	= 0x2000000;

	/*-------------------------------------------------------------
	* Status codes
	*/

	public static final int  SQAXSTAT_FAILURE         = 0x0;
	/**
	 * Plain sequential values, not bits, so compare them with == rather than masking; failure is
	 * the zero value.
	 */
	public static final int  SQAXSTAT_SUCCESS         = 0x1;
	public static final int  SQAXSTAT_CONTINUE        = 0x2;
	public static final int  SQAXSTAT_ABORT           = 0x3;

	// Various separators !
	
	public static final String LISTSEPARATOR = ";";
	/**
	 * As a Java literal this is three characters: semicolon, backslash, semicolon.
	 */
	public static final String LISTTYPESEPARATOR = ";\\;";
	/**
	 * Same text as MENUSEPARATOR, so a joined path reads the same whether it names tree nodes or
	 * menu items.
	 */
	public static final String TREESEPARATOR = "->";
	public static final String MENUSEPARATOR = "->";
	public static final String ARRAYPROPSEPARATOR = "\t";
	public static final String HORIZONTALMARKER = "-";
	public static final String VERTICALMARKER = "|";

	public static final String INVALID_STRING_SYM  = "@";
	public static final int INVALID_STRING_ADDR_LEN = 8;
	// Misc. settings

	public final static int	MAX_NUM_ARRAY_PROP	= 500;

	/**
	 * Request codes come in two ranges, 100 to 106 and 203 to 206, and no value appears in both.
	 */
	public final static int	REQUEST_OBJECTFROMPOINT	= 100;
	public final static int	REQUEST_GETBOUNDINGRECT	= 101;
	public final static int	REQUEST_GETCHILD	= 102;
	public final static int	REQUEST_FINDOBJECT	= 103;
	public final static int	REQUEST_GETPROPERTIES	= 104;
	public final static int	REQUEST_GETPROPERTY	= 105;
	public final static int	REQUEST_SETPROPERTY	= 106;

	public final static int	REQUEST_GETOBJECTDATA	= 203;
	public final static int	REQUEST_SETOBJECTSTATE	= 204;
	public final static int	REQUEST_TEXTFORINDEX = 205;
	public final static int	REQUEST_POINTTOCLICK	= 206;

	/**
	 * Bit values like the flags above, so both data tests can be requested together as 0x0003.
	 */
	public static final int DATATEST_CONTENTS  		= 0x0001;
	public static final int DATATEST_ITEMDATA 		= 0x0002;
//------------------------------------------------------------------------
// JAVA-specific data-test types
//------------------------------------------------------------------------

	public static final int JAVA_DATATEST_MENU			= 0x0449;
	/**
	 * Consecutive codes 0x0449 to 0x044B, outside the values of the two DATATEST bits above.
	 */
	public static final int JAVA_VISIBLE_NODES			= 0x044A;
	public static final int JAVA_DATATEST_STATE			= 0x044B;

	// caption match flags

	public static final int CAPTION_MATCH_REVERSE  = 0x0001;
	/**
	 * Single bits that may be combined; 0x0007 selects all three caption-match options.
	 */
	public static final int CAPTION_MATCH_IGNORE_EXTENSIONS =  0x0002;
	public static final int CAPTION_MATCH_IGNORE_PARENTHESIS = 0x0004;

		// permutations of event processing state

		public static final int EVENTSTATE_UNKNOWN	= 0;	// unknown state

		/**
		 * The states follow the order of one click: PREDOWN, then PREUP, then POSTUP.
		 * CafeSpinnerProxy.getCurrentItem records the spinner's item in PREDOWN and, in PREUP,
		 * returns the item the released click leads to.
		 */
		public static final int EVENTSTATE_PREDOWN	= 1;	// capture initial state
		public static final int EVENTSTATE_PREUP	= 2;	// save initial state
		public static final int EVENTSTATE_POSTUP	= 3;	// generate events

		/**
		 * Valid states span 0 to EVENTSTATE_LAST, so a later state added after POSTUP must also
		 * replace it here.
		 */
		public static final int EVENTSTATE_LAST		= EVENTSTATE_POSTUP;	// highest value

			
	
	/**
	 * Source that tabs slices from. It must hold at least 20 tabs, because tabs takes substring(0,
	 * 20) for each full block.
	 */
	protected static final String tabchars = "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t";
	/**
	 * Returns a string of i tab characters, built from whole 20-tab blocks and then the remainder.
	 * For i = 45 the loop adds 45 / 20 = 2 blocks (40 tabs) and the tail adds 45 % 20 = 5, giving
	 * 45.
	 */
	protected static String tabs(int i)
	{
		// A shortcut; the next branch would also return an empty string for zero.
		if(i == 0)
			return "";
			
		// Counts from 1 to 20 come from a single slice. A negative count also lands here, and
		// substring then throws StringIndexOutOfBoundsException.
		if(i <= 20)
			return tabchars.substring(0, i);
			
		String s = "";
		for(int j = 0; j < i / 20; j++)
		{
			s = s + tabchars.substring(0, 20);
		}	
		
		// Adds the leftover tabs; when i is a multiple of 20, such as 40, this appends the empty
		// string.
		s = s + tabchars.substring(0, i % 20);    
		
		return s;
	}
	
	/**
	 * Returns the constant's own name for a type code, which differs from szRobotCommand: 27 gives
	 * "JAVA_SPLITTER" here but "JavaSplitter" from the table.
	 */
	public static String GetCompTypeImage( int type)
	{
		switch( type ) {
			
			case UNK_GENERIC		: return "UNK_GENERIC";
			case JAVA_BUTTON		: return "JAVA_BUTTON";
			case JAVA_CHECKBOX		: return "JAVA_CHECKBOX";
			case JAVA_RADIOBUTTON		: return "JAVA_RADIOBUTTON";
			case JAVA_COMBOBOX		: return "JAVA_COMBOBOX";
			case JAVA_COMBOLISTBOX	: return "JAVA_COMBOLISTBOX";
			case JAVA_PANEL			: return "JAVA_PANEL";
			case JAVA_WINDOW		: return "JAVA_WINDOW";
			case JAVA_LABEL			: return "JAVA_LABEL";
			case JAVA_LIST			: return "JAVA_LIST";
			case JAVA_SCROLLBAR		: return "JAVA_SCROLLBAR";
			case JAVA_TEXTFIELD		: return "JAVA_TEXTFIELD";
			case JAVA_TRACKBAR		: return "JAVA_TRACKBAR";
			case JAVA_TABBED_PANE	: return "JAVA_TABBED_PANE";
			case JAVA_TREEVIEW		: return "JAVA_TREEVIEW";
			case JAVA_SPLITPANE	: return "JAVA_SPLITPANE";
			// Case order does not matter in a switch, so JAVA_SPLITTER can follow JAVA_SPLITPANE
			// even though its value is 27.
			case JAVA_SPLITTER	: return "JAVA_SPLITTER";
			case JAVA_MENUBAR		: return "JAVA_MENUBAR";
			case JAVA_MENU			: return "JAVA_MENU";
			case JAVA_MENUITEM		: return "JAVA_MENUITEM";
			case JAVA_CHECKBOXMENUITEM		: return "JAVA_CHECKBOXMENUITEM";
			case JAVA_POPUPMENU		: return "JAVA_POPUPMENU";
			case JAVA_MENUSEPARATOR		: return "JAVA_MENUSEPARATOR";
			case JAVA_PROGRESSBAR		: return "JAVA_PROGRESSBAR";
			case JAVA_TABLE		: return "JAVA_TABLE";
			case JAVA_TABLE_HEADER		: return "JAVA_TABLE_HEADER";
			case JAVA_SPINNER		: return "JAVA_SPINNER";
			case JAVA_CALENDAR		: return "JAVA_CALENDAR";			
			case JAVA_CANVAS		: return "JAVA_CANVAS";			
			case JAVA_LISTVIEW		: return "JAVA_LISTVIEW";			
			case JAVA_TOOLBAR		: return "JAVA_TOOLBAR";			
			case UNK_IGNORE			: return "UNK_IGNORE";			
			case JAVA_UIHOST			: return "JAVA_UIHOST";			
			case UI_ROOT			: return "UI_ROOT";			
			case UNK_REMAP			: return "UNK_REMAP";			
			// Codes outside 0 to 34 yield "<unknown>" instead of failing, whereas indexing the
			// type tables with such a code throws ArrayIndexOutOfBoundsException.
			default					: return "<unknown>";
		}
	}
}
