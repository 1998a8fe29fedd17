/*
 * Drives a tree component through reflection so its nodes can be replayed with mouse clicks. Nodes
 * are walked with getChild, getSibling and getParent calls on each node. A node's depth and its
 * visible row, offset by the vertical scrollbar value, become a point inside the component's
 * screen rectangle. getReplayAction takes the first pending expand, collapse or select step and
 * asks getAction for a click there. getRow and getNodeAtPoint share one walk over expanded nodes:
 * the first maps a node to a row, the second maps a row back to a node. Rows are taken as
 * CELL_HEIGHT pixels tall and each depth level as CELL_WIDTH pixels wide.
 */
package rational.robot.cafe;

import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.CClassInfo;
import rational.robot.JavaClassMapper;
import rational.robot.RobotLiterals;
import rational.robot.awt.AwtContainerProxy;
import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtScrollBarLocator;
import rational.robot.openapi.IRbtTree;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class CafeTreeProxy extends AwtContainerProxy implements
        IRbtBase, IRbtContainer, IRbtScrollBarLocator, IRbtTree 
{
	/**
	 * Offset past a level's indent to reach its expander, so a toggle click at depth 2 lands at x
	 * = 2 * 16 + 8 = 40.
	 */
	protected final static int CLICK_WIDTH = 8;
	protected final static int CELL_WIDTH = 16;
	protected final static int CELL_HEIGHT = 16;	
	
	public Object getHorizontalScrollbar(){ 
		CClassInfo scroll = getScrollbar(false);
		if(scroll != null)
			return scroll.getComponent();
		return null;	
	}
	
	public Object getVerticalScrollbar(){ 
		CClassInfo scroll = getScrollbar(true);
		if(scroll != null)
			return scroll.getComponent();
		return null;
	}
	
	// flag bits: 1 = expand, 2 = collapse, 4 = select, 8 = edit
	public RbtReplayAction getReplayAction(Object node, int flags) 
	{
		// Each bit is cleared once it is handled or not needed, and the first step that needs a
		// click returns. The action is partial when bits remain, so flags 5 on a collapsed node
		// gives an expand click with select still pending; on an expanded node the expand bit is
		// dropped and select is checked next.
		int postAction = flags;
		while (postAction != 0) {
			if ((postAction & 1) != 0) {
				if (!(isExpanded(node))) {
					return getAction(node, true, 100, (postAction ^= 1) == 0);
				} else
					postAction ^= 1;
			} else if ((postAction & 2) != 0) {
				if (isExpanded(node)) {
					// Collapse also clicks the expander (toggle true), since the same spot opens
					// and closes a node.
					return getAction(node, true, 100, (postAction ^= 2) == 0);
				} else
					postAction ^= 2;
			} else if ((postAction & 4) != 0) {
				if (!(isSelected(node))) {
					return getAction(node, false, 100, (postAction ^= 4) == 0);
				} else
					postAction ^= 4;
			} else if ((postAction & 8) != 0) {
				if (isSelected(node)) {
					// For the edit bit, a selected node yields no action; an unselected one just
					// clears the bit, ending the loop.
					return null;
				} else
					postAction ^= 8;
			}
		}
		return null;
	}
	
	/**
	 * y is the middle of the node's visible row: (row - 1 - scroll) * 16 + 8, so row 3 with scroll
	 * value 1 gives 24. Toggle clicks use the expander x from getDepth; select clicks use x = 2,
	 * near the left edge.
	 */
	protected RbtReplayAction getAction(Object node, boolean toggle, int delay, boolean endAction) 
	{
		RbtReplayAction action = new RbtReplayAction();
		int x_offset = 2, y_offset;
		if (toggle)
			x_offset = getDepth(node) * CELL_WIDTH + CLICK_WIDTH;
		y_offset = (getRow(node) - 1 - getScrollbarPosition(true)) * CELL_HEIGHT
				+ (CELL_HEIGHT >> 1);
		/*
		 *  Move mouse to targetLocation
		 */
		Rectangle bounds = getScreenRectangle();
		Point targetLocation = new Point(x_offset + bounds.x, y_offset + bounds.y);
		// A rejected mouse action is ignored; the action is still returned with its delay and
		// partial flag set.
		try {
			action.setMouseAction(0, 1, false, false, targetLocation,
					targetLocation);
		} catch (RbtReplayAction.IllegalArgumentException iae) {
		}
		action.setDelay(delay);
		action.setPartialAction(!endAction);
		return action;
	}
	
	/**
	 * Starts at the first child and follows index sibling links, so index 2 takes two getSibling
	 * hops; null when there are fewer children.
	 */
	public Object getChild(Object node, int index) 
	{
		Object childNode = RbtReflection.invokeMethod("getChild", node);
		if (childNode != null) {
			for (int i = 0; (i < index) && childNode != null; ++i)
				childNode = RbtReflection.invokeMethod("getSibling", childNode);
		}
		return childNode;
	}
	
	public String getNodeImage(Object node) 
	{
		return RbtReflection.invokeStringMethod("getText", node);
	}
	
	/**
	 * Returns the first child component that is a scrollbar of the requested orientation, or null
	 * if none matches.
	 */
	protected CClassInfo getScrollbar(boolean vert) 
	{
		int numComps = getChildCount();
		for (int i = 0; i < numComps; ++i) {
			// Scrollbars are recognised as child components whose robot command is JAVA_SCROLLBAR,
			// then told apart by isHorizontal.
			CClassInfo comp = JavaClassMapper.GetCompInfo(getChild(i));
			if (comp.getRobotCommand() == RobotLiterals.JAVA_SCROLLBAR) {
				boolean bHoriz = RbtReflection.invokeBooleanMethod( 
						"isHorizontal", comp.getProxyObject()); 
				// vert asks for a scrollbar whose isHorizontal is false.
				if ((vert && !bHoriz) || ((!vert) && bHoriz))
					return comp;
			}
		}
		return null;
	}
	
	/**
	 * Counts ancestors until getParent returns null, so a node with no parent has depth 0.
	 */
	protected int getDepth(Object node) 
	{
		Object parent = getParent(node);
		int depth = 0;
		while (parent != null) {
			++depth;
			parent = getParent(parent);
		}

		return depth;
	}
	
	public Object getParent(Object node) 
	{
		return RbtReflection.invokeMethod("getParent", node);
	}

	// IRbtTree
	public Object getNodeAtPoint(Point point) {
		// Converts y into the same 1-based row that getRow counts: y = 40 with scroll value 2
		// gives 40 / 16 + 2 + 1 = 5.
		int scrollbar = getScrollbarPosition(true);
		int yPos = point.y / CELL_HEIGHT + scrollbar + 1;

		Object node = RbtReflection.invokeMethod("getRootNode", theObject);
		Object retNode = null;
		int curPos = 0;
		while (node != null)
		{
			if(isVisible(node))
			{
				++curPos;
			}

			if(curPos == yPos)
				return node;

			// Expanded nodes are entered before their siblings, so nodes are visited in on-screen
			// order.
			if(isExpanded(node))
			{
				// then select its first child
				node = RbtReflection.invokeMethod("getChild", node);
				continue;
			}
			else
			{
				Object nextNode = RbtReflection.invokeMethod("getSibling", node);
				if(nextNode != null)
				{
					node = nextNode;
					continue;
				}
				else
				{
					// At the end of a sibling chain, climb until an ancestor has a next sibling;
					// if none does, the walk ends and null is returned.
					Object parent = node;
					do
					{
						// move up to the parent
						parent = RbtReflection.invokeMethod("getParent", parent);
						if(parent == null)
							break;
						// try to move to parent's sibling
						nextNode = RbtReflection.invokeMethod("getSibling", parent);
						if(nextNode != null)
						{
							node = nextNode;
							break;
						}
					}
					while(true);
					if(parent == null)
					{
						// we are done.
						node = null;
					}
				}
			}
		}
		return null;
	}
	
	public boolean isEditable() {
		return false;
	}
	
	public boolean allowsMultipleSelections() 
	{
		return false;
	}
	
	/**
	 * Only nodes reporting isExpandable can count as expanded.
	 */
	public boolean isExpanded(Object node) {
		if (RbtReflection.invokeBooleanMethod("isExpandable", node))
		{
			if (RbtReflection.invokeBooleanMethod("isExpanded", node))
				return true;
		}
		return false;
	}
	
	/**
	 * Compares against getSelectedNodes, which holds at most one node here.
	 */
	public boolean isSelected(Object node) {
		Object[] selected = getSelectedNodes();
		if (selected == null)
			return false;
		for (int i = 0; i < selected.length; i++) {
			if ((selected[i]).equals(node))
				return true;
		}
		return false;
	}
	
	public void collapseNode(Object node) {
		RbtReflection.invokeMethod("collapse", node);
	}
	
	public void selectNode(Object node) 
	{
		// setSelectedNode is looked up by its tree-node parameter type, loaded by name.
		Object[] paramValues = { node };
		Class[] paramClasses = {
			RbtReflection.loadClass("symantec.itools.awt.TreeNode") };

		RbtReflection.invokeMethod( 
				"setSelectedNode", theObject, paramValues, paramClasses);	
	}
	
	public void clearSelections() {
		// Selecting null leaves no node selected.
		Object[] paramValues = { null }; // null passed as parameter
		Class[] paramClasses = {
				RbtReflection.loadClass("symantec.itools.awt.TreeNode") };
		RbtReflection.invokeMethod( 
				"setSelectedNode", theObject, paramValues, paramClasses);
	}
	
	// IRbtTree
	public Object[] getRoot() 
	{
		// Two passes over the top-level sibling chain: one counts it to size the array, one fills
		// it; null when there is no root node.
		Object root = RbtReflection.invokeMethod("getRootNode", theObject);

		Object node = root;
		int nodeCount = 0;
		while (node != null) {
			++nodeCount;
			node = RbtReflection.invokeMethod("getSibling", node);
		}

		if (nodeCount > 0) {
			Object[] nodes = new Object[nodeCount];
			int idx = 0;
			node = root;
			while (node != null) {
				nodes[idx] = node;
				++idx;
				node = RbtReflection.invokeMethod("getSibling", node);
			}
			return nodes;
		}
		return null;
	}

	// IRbtTree
	public int getChildCount(Object o) {
		Object child = RbtReflection.invokeMethod("getChild", o);
		int count = 0;
		while (child != null) {
			child = RbtReflection.invokeMethod("getSibling", child);
			++count;
		}
		return count;
	}
	
	public void expandNode(Object o) 
	{
		RbtReflection.invokeMethod("expand", o);
	}
	
	public boolean isVisible(Object o){
		return !RbtReflection.invokeBooleanMethod("isHidden", o);
	}
	
	/**
	 * With no scrollbar, 0 is used, so rows are counted from the top of the tree.
	 */
	protected int getScrollbarPosition(boolean vert) 
	{
		CClassInfo scrollbar = getScrollbar(vert);
		if (scrollbar != null) 
		{
			Object scrollbarInstance = scrollbar.getProxyObject();
			return RbtReflection.invokeIntMethod("getValue", scrollbarInstance);
		}
		return 0;
	}
	
	public Object[] getSelectedNodes() 
	{		
		Object node = RbtReflection.invokeMethod("getSelectedNode", theObject);
		if (node != null) {
			return new Object[] { node };
		}

		return null;
	}
	
	/**
	 * Returns the 1-based count of visible nodes up to and including node, in the same order as
	 * getNodeAtPoint; if node is never met, the total count from the walk is returned.
	 */
	protected int getRow(Object node)
	{
		Object curNode = RbtReflection.invokeMethod("getRootNode", theObject);
		Object nextNode = null;
		int count = 0;
		while (curNode != null)
		{
			if(isVisible(curNode))
			{
				++count;
			}

			// if found node, return count
			if(curNode.equals(node))
			{
				return count;
			}

			if(isExpanded(curNode))
			{
				// then select its first child
				curNode = RbtReflection.invokeMethod("getChild", curNode);
				continue;
			}
			else
			{
				nextNode = RbtReflection.invokeMethod("getSibling", curNode);
				if(nextNode != null)
				{
					curNode = nextNode;
					continue;
				}
				else
				{
					Object parent = curNode;
					// Cleared before climbing so that, if no ancestor has a sibling, the outer
					// loop stops.
					curNode = null;
					do
					{
						// move up to the parent
						parent = RbtReflection.invokeMethod("getParent", parent);
						if(parent == null)
							break;
						// try to move to parent's sibling
						nextNode = RbtReflection.invokeMethod("getSibling", parent);
						if(nextNode != null)
						{
							curNode = nextNode;
							break;
						}
					}
					while(true);
				}
			}
		}
		return count;
	}
	
	/**
	 * item is not used; whatever node is selected is cleared the same way as clearSelections.
	 */
	public void deselectNode(Object item) 
	{
		Object[] paramValues = { null };
		Class[] paramClasses = {  RbtReflection.loadClass("symantec.itools.awt.TreeNode") };
		RbtReflection.invokeMethod( "setSelectedNode", theObject, paramValues, paramClasses);
	}
	
	/**
	 * No replay step is built from a previous action.
	 */
	public RbtReplayAction getReplayAction(Object item,	RbtReplayAction lastAction) 
	{ 
		return null; 
	}
}
