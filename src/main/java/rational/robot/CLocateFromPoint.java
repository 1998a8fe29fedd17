/*
 * Searches a proxy tree for the component under a screen point. A node counts only if it is
 * showing and holds the point; it then becomes the result and its children are tried in order, so
 * the deepest match on the first matching path wins.
 */
package rational.robot;

import java.awt.Point;

/**
 * Finds the deepest showing component under a root whose screen rectangle holds a point.
 */
public class CLocateFromPoint
{
	protected Point point;
	protected CClassInfo located = null;

	public CLocateFromPoint(int x, int y) {
		point = new Point(x, y);
	}

	public void DirectedSearch(CClassInfo root) {
		// Cleared first so that a failed search never reports the previous result.
		located = null;
		if (root != null)
			search(root);
	}

	protected boolean search(CClassInfo info) {
		Object proxy = info.getProxyObject();
		if (!ProxySupport.isShowing(proxy) || !ProxySupport.isPointInObject(proxy, point))
			return false;
		located = info;
		int count = ProxySupport.getChildCount(proxy);
		for (int i = 0; i < count; i++) {
			CClassInfo child = JavaClassMapper.GetCompInfo(ProxySupport.getChild(proxy, i));
			// Stops at the first child that holds the point, so later overlapping siblings are not
			// tried.
			if (child != null && search(child))
				break;
		}
		return true;
	}

	public boolean IsLocated() {
		return located != null;
	}

	public CClassInfo GetClassInfo() {
		return located;
	}

	public Object GetObject() {
		return (located == null) ? null : located.getComponent();
	}
}
