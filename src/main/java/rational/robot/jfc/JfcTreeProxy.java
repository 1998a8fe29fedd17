/*
 * Wraps a tree and represents each node as a TreePath built through reflection. Children and
 * parents are found by extending or truncating a path's element array against the tree model. Each
 * method that takes a path passes getTreePathClass as its argument type. The replay methods make
 * the node visible and take its bounds, then add the tree's getX/getY offset and its screen
 * rectangle to get a click point. The numeric form of getReplayAction first changes tree state
 * (expanding, collapsing, selecting or deselecting) before it computes where to click.
 */
package rational.robot.jfc;

import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtTree;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class JfcTreeProxy extends JfcBaseProxy implements IRbtTree, IRbtBase {
/**
 * Asks the model for the index-th child of the path's last element and appends it to a copy of the
 * path. For example, [root,a] with index 0 gives [root,a,a0]. A null obj or a missing child gives
 * null.
 */
public Object getChild(Object obj, int index) {
	if (obj != null) {
		Object[] o = (Object[]) RbtReflection.invokeMethod("getPath", obj);
		Object childObject = 
			RbtReflection.invokeMethod("getChild", RbtReflection.invokeMethod("getModel", theObject),	
			new Object[] { o[o.length - 1], new Integer(index)},
			new Class[] { RbtReflection.loadClass("java.lang.Object"), int.class});
		if (childObject != null) {
			Object[] newnodes = new Object[o.length + 1];
			for (int i = 0; i < o.length; i++)
				newnodes[i] = o[i];
			newnodes[newnodes.length - 1] = childObject;
			return constructPath(newnodes);
		}
	}
	return null;
}
/**
 * Action codes: 1 collapses and 2 expands, both clicking 10 pixels left of the node. 4 deselects
 * and 8 selects, both clicking the node centre. 16 deselects and then ctrl-clicks the centre. Any
 * other code leaves the point at (0,0), so the click lands on the tree's screen origin.
 */
public RbtReplayAction getReplayAction(Object obj, int action) {
	Object[] argValues = {obj};
	Class[] argTypes = {getTreePathClass()};
	// Make sure the node is visible before sending replay commands to it.
	RbtReflection.invokeMethod("makeVisible", theObject, argValues, argTypes);
	Rectangle r = (Rectangle) RbtReflection.invokeMethod("getPathBounds", theObject, argValues, argTypes);
	if (r != null) {
		int mouseAction = 0, mouseButton = 1;
		boolean bShiftKey = false, bControlKey = false;
		Point p = new Point();
		// make sure the bounds of this node are visible (and within the entire scrollable area of the pane)
		RbtReflection.invokeMethod("scrollRectToVisible", theObject, new Object[]{r}, new Class[]{r.getClass()});
		Object objX = RbtReflection.invokeMethod("getX", theObject);
		Object objY = RbtReflection.invokeMethod("getY", theObject);
		// Tree offsets from getX/getY. A scrolled tree has negative values, added for every code.
		int scrollRectX = ( objX != null) ? Integer.parseInt(objX.toString()) : 0;
		int scrollRectY = ( objY != null ) ? Integer.parseInt(objY.toString()) : 0;
		switch (action) {
			case 1:
				if (isExpanded(obj))
					collapseNode(obj);
				// For example, r = (40,20) with height 16 and scrollRectY = -30 gives (30,-2)
				// before the screen offset is added.
				p.x = r.x - 10 + scrollRectX; p.y = r.y + r.height / 2 + scrollRectY;
				break;
			case 16:
				if (isSelected(obj))
					deselectNode(obj);
				bControlKey = true;
				p.x = r.x + r.width / 2 + scrollRectX; p.y = r.y + r.height / 2 + scrollRectY;
				break;
			case 4:
				if (isSelected(obj))
					deselectNode(obj);
				p.x = r.x + r.width / 2 + scrollRectX; p.y = r.y + r.height / 2 + scrollRectY;
				break;
			case 8:
				if (!isSelected(obj))
					selectNode(obj);
				p.x = r.x + r.width / 2 + scrollRectX; p.y = r.y + r.height / 2 + scrollRectY;
				break;
			case 2:
				if (!isExpanded(obj))
					expandNode(obj);
				p.x = r.x - 10 + scrollRectX; p.y = r.y + r.height / 2 + scrollRectY;
				break;
		}
		
		try {
			// Converts to screen coordinates; any failure is printed and the method returns null.
			Rectangle wr = getScreenRectangle();
			p.x += wr.x; p.y += wr.y;
			RbtReplayAction ra = new RbtReplayAction();
			ra.setMouseAction(mouseAction, mouseButton, bShiftKey, bControlKey, p, p);
			return ra;
		} catch (Throwable e) {System.out.println("getReplayAction(). Point :" + p);}
	}
	return null;
}
/**
 * Tries the javax.swing package, then the older com.sun package, and may return null when neither
 * loads.
 */
protected Class getTreePathClass() {
	Class c = RbtReflection.loadClass("javax.swing.tree.TreePath");
	if (c == null)
		c = RbtReflection.loadClass("com.sun.java.swing.tree.TreePath");
	return c;
}
/**
 * Text is the last path component's toString; comp must not be null.
 */
public String getNodeImage(Object obj) {
	if (obj != null) {
		Object comp = RbtReflection.invokeMethod("getLastPathComponent", obj);
		return comp.toString();
		}
	return "";
}
/**
 * The parent path drops the last element; a root path of length 1, or a null obj or path, gives
 * null.
 */
public Object getParent(Object obj) {
	if (obj != null) {	
		Object o = RbtReflection.invokeMethod("getPath", obj);
		if (o != null) {
			Object[] oArray = (Object[])o;
			if (oArray.length > 1) {	
				Object[] parentArray = new Object[oArray.length - 1];
				for (int i = 0; i < oArray.length-1; i++)
					parentArray[i] = oArray[i];
				return constructPath(parentArray);
			}
		}
		}
		return null;
}
/**
 * Adds the absolute scroll offsets to the caller's Point, changing it in place, and returns the
 * closest path, so a point beyond the last row still yields a node.
 */
public Object getNodeAtPoint(Point p) {
	Object objX = RbtReflection.invokeMethod("getX", theObject);
	Object objY = RbtReflection.invokeMethod("getY", theObject);
	int scrollRectX = ( objX != null) ? Integer.parseInt(objX.toString()) : 0;
	int scrollRectY = ( objY != null ) ? Integer.parseInt(objY.toString()) : 0;
	p.x += Math.abs(scrollRectX);
	p.y += Math.abs(scrollRectY);
	return RbtReflection.invokeMethod("getClosestPathForLocation", theObject,
		new Object[] {new Integer(p.x), new Integer(p.y)}, new Class[] {int.class, int.class});
}
public boolean isExpanded(Object obj) { 	
	Object args[] = {obj};
	Class argTypes[] = {getTreePathClass()};
	return RbtReflection.invokeBooleanMethod("isExpanded", theObject, args, argTypes);
}
public boolean isSelected(Object obj) {
	Object[] argValues = {obj};
	Class[] argTypes = {getTreePathClass()};
	return (RbtReflection.invokeBooleanMethod("isPathSelected", theObject, argValues, argTypes));
}
public void collapseNode(Object obj) { 
	Object[] argValues = {obj};
	Class[] argTypes = {getTreePathClass()};
	RbtReflection.invokeMethod("collapsePath", theObject, argValues, argTypes);
	}
public void selectNode(Object obj) {
	Object[] argValues = {obj};
	Class[] argTypes = {getTreePathClass()};
	// Multiple selection adds the path to the selection; single selection replaces the selection.
	if (allowsMultipleSelections())
		RbtReflection.invokeMethod("addSelectionPath", theObject, argValues, argTypes);
	else 
		RbtReflection.invokeMethod("setSelectionPath", theObject, argValues, argTypes);
	}
public void clearSelections() { RbtReflection.invokeMethod("clearSelection", theObject);	}
/**
 * Wraps the model's root in a one-element path and returns it in an array, or null when there is
 * no model.
 */
public Object[] getRoot() {
	Object model = RbtReflection.invokeMethod("getModel", theObject); 
	if (model != null) {
		Object args[] = {RbtReflection.invokeMethod("getRoot", model)};
		return new Object[] {constructPath(args)};
		}
	return null;
}
/**
 * Counts the model's children of the last path component, and returns 0 for a null obj.
 */
public int getChildCount(Object obj) {
	if (obj != null) {
		Object comp = RbtReflection.invokeMethod("getLastPathComponent", obj);
		return	RbtReflection.invokeIntMethod("getChildCount", RbtReflection.invokeMethod("getModel",	theObject),
				new Object[] {comp}, new Class[] { RbtReflection.loadClass("java.lang.Object")});
		}
	return 0;
}
/**
 * Calls TreePath(Object[]) with the whole array as the single argument.
 */
protected Object constructPath(Object[] args) {
	return	RbtReflection.invokeConstructor(getTreePathClass(), new Object[] {args}, new Class[] { args.getClass()});
}
public void expandNode(Object obj) {
	Object args[] = {obj};
	Class argTypes[] = {getTreePathClass()};
	RbtReflection.invokeMethod("expandPath", theObject, args,argTypes);
	}
public boolean isVisible(Object obj) {
	Object args[] = {obj};
	Class argTypes[] = {getTreePathClass()};
	return RbtReflection.invokeBooleanMethod("isVisible", theObject, args, argTypes);
}
public boolean isEditable() {
    return RbtReflection.invokeBooleanMethod("isEditable", theObject);
}
/**
 * Only mode 1 reports false; other modes, or no selection model at all, report true.
 */
public boolean allowsMultipleSelections() {
	Object o = RbtReflection.invokeMethod("getSelectionModel", theObject);
	if (o != null) {
		if (RbtReflection.invokeIntMethod("getSelectionMode", o) == 1/*TreeSelectionModel.SINGLE_TREE_SELECTION*/)
			return false;
		else
			return true;
		}
	return true;
}
/**
 * JTree returns null rather than an empty array when nothing is selected.
 */
public Object[] getSelectedNodes() {
	return (Object[]) RbtReflection.invokeMethod("getSelectionPaths", theObject);
}
public void deselectNode(Object obj) {
	Object[] argValues = {obj};
	Class[] argTypes = {getTreePathClass()};
	RbtReflection.invokeMethod("removeSelectionPath", theObject, argValues, argTypes);
	}
/**
 * Aims at the centre of the node in screen coordinates, with the tree's scroll offsets, and keeps
 * the action's button and modifiers. A failure gives null.
 */
public RbtReplayAction getReplayAction(Object the_node, RbtReplayAction action) {
	Object[] argValues = {the_node};
	Class[] argTypes = {getTreePathClass()};
	// Make sure the node is visible before sending replay commands to it.
	RbtReflection.invokeMethod("makeVisible", theObject, argValues, argTypes);
	Rectangle r = (Rectangle) RbtReflection.invokeMethod("getPathBounds", theObject, argValues, argTypes);
	if (r != null) {
	  Rectangle r1 = getScreenRectangle();  
	  Point p = new Point(r1.x + r.x + (r.width / 2), r1.y + r.y + (r.height / 2));
	  // Here the offsets are added as read, so a scrolled tree's negative values move the point,
	  // whereas getNodeAtPoint adds their absolute values instead.
	  p.translate(RbtReflection.invokeIntMethod("getX", theObject), RbtReflection.invokeIntMethod("getY", theObject));
	  try {
		action.setMouseAction(action.getMouseAction(), action.getMouseButton(), action.getUseShiftKey(), 
				action.getUseCtrlKey(), p, p);
		return action;
	  } catch (Throwable e) {}
	}
	return null;
}
}
