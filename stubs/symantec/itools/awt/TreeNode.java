package symantec.itools.awt;

/**
 * Stand-in for the symantec.itools tree node, which can't be had here: a node with text, a first
 * child, a next sibling and a parent, expanded or collapsed.
 */
public class TreeNode
{
	protected String text;
	protected TreeNode parent = null;
	protected TreeNode child = null;
	protected TreeNode sibling = null;
	protected boolean expanded = false;

	public TreeNode(String text) {
		this.text = text;
	}

	/**
	 * Adds the node as the last child and returns it.
	 */
	public TreeNode addChild(TreeNode node) {
		node.parent = this;
		if (child == null)
			child = node;
		else {
			TreeNode last = child;
			while (last.sibling != null)
				last = last.sibling;
			last.sibling = node;
		}
		return node;
	}

	public TreeNode getChild() { return child; }
	public TreeNode getSibling() { return sibling; }
	public TreeNode getParent() { return parent; }
	public String getText() { return text; }
	public boolean isExpandable() { return child != null; }
	public boolean isExpanded() { return expanded; }
	public boolean isHidden() { return false; }
	public void expand() { expanded = true; }
	public void collapse() { expanded = false; }
}
