/*
 * Wraps a table through reflection to read its row and column counts, column names, editability,
 * cell text, cell rectangles and hit tests. getKeyColumns picks up to three columns that identify
 * a row from its non-editable, non-empty cells. Cell text comes from getValueAt, which turns only
 * primitive-like values into strings.
 */
package rational.robot.jfc;

import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtTable;
import rational.robot.openapi.RbtReflection;

// Private Agent for a JTable
public class JfcTableProxy extends JfcBaseProxy implements IRbtTable,  IRbtBase {
public int getRowCount() { return RbtReflection.invokeIntMethod("getRowCount", theObject); }
public int getColumnCount() { return RbtReflection.invokeIntMethod("getColumnCount", theObject); }
public String getColumnName(int columnNumber) {
	Object[] argValues = {new Integer(columnNumber)};
	Class[] argTypes = {int.class};
	return (RbtReflection.invokeStringMethod("getColumnName", theObject, argValues, argTypes));
}
/**
 * The table's isCellEditable receives (rowNumber, columnNumber) in that order.
 */
public boolean isCellEditable(int rowNumber, int columnNumber) {
	Object[] argValues = {new Integer(rowNumber), new Integer(columnNumber)};
	Class[] argTypes = {int.class, int.class};
	return RbtReflection.invokeBooleanMethod("isCellEditable", theObject, argValues, argTypes);
}
/**
 * Scans columns left to right, and a slot advances only when the non-editable cell has text, so an
 * empty cell's index is overwritten by the next candidate. For example, column 0 editable, column
 * 1 "A", column 2 empty and column 3 "B" gives {1,3}. The scan stops at three columns, and the
 * result is null when no column qualifies.
 */
public int[] getKeyColumns(int rowNumber) {
	int[] columns = new int[3];
	
	int actualSize = 0;
	int columnCount = RbtReflection.invokeIntMethod("getColumnCount", theObject);
	for (int j = 0; j < columnCount; j++) {
		if (!isCellEditable(rowNumber, j)) {
			columns[actualSize] = j;
			// Argument order here is column then row, matching this class's getValueAt rather than
			// the table's.
			String value = getValueAt(j, rowNumber);
			if (value != null && !value.equals(""))
				++actualSize;
		}
		if (actualSize == 3) {
		    return columns;
		}
	}
	
	if (actualSize != 0) {
		int[] finalColumns = new int[actualSize];
		for (int k = 0; k < actualSize; k++) {
			finalColumns[k] = columns[k];
		}
		return finalColumns;
	}
	
	return null;
}
public int columnAtPoint(Point p) {
	Object[] argValues = {p};
	Class[] argTypes = {p.getClass()};
	return (RbtReflection.invokeIntMethod("columnAtPoint", theObject, argValues, argTypes));
}
public int rowAtPoint(Point p) {
	Object[] argValues = {p};
	Class[] argTypes = {p.getClass()};
	return (RbtReflection.invokeIntMethod("rowAtPoint", theObject, argValues, argTypes));
}
/**
 * Swaps the arguments to the table's (row, column) order. Values that are not primitive-like give
 * null, so such columns are never chosen as keys.
 */
public String getValueAt(int columnNumber, int rowNumber) {
	Object[] argValues = {new Integer(rowNumber), new Integer(columnNumber)};
	Class[] argTypes = {int.class, int.class};
	Object o = RbtReflection.invokeMethod("getValueAt", theObject, argValues, argTypes);
	if (o != null && RbtReflection.isPrimitive(o.getClass()))
		return(o.toString());
	else
		return null;
}
public boolean keysAreKnownToBeUnique(int[] keys, int numKeys) {
	return false;
}
public Rectangle getCellRectangle(int rowNumber, int columnNumber) {
	// The true argument asks getCellRect to include the intercell spacing in the rectangle.
	Object[] argValues = {new Integer(rowNumber), new Integer(columnNumber), new Boolean(true)};
	Class[] argTypes = {int.class, int.class, boolean.class};
	return (Rectangle) RbtReflection.invokeMethod("getCellRect", theObject, argValues, argTypes);
}
}
