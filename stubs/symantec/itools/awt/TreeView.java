package symantec.itools.awt;

import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * Stand-in for the symantec.itools tree view, which can't be had here. Visible nodes are drawn
 * in rows of 16 pixels, indented 16 pixels a level; the vertical scrollbar's value is the number
 * of rows scrolled off the top. A press at the middle of a node's indentation cell toggles it, a
 * press elsewhere on its row selects it.
 */
public class TreeView extends Panel
{
	protected static final int CELL = 16;

	protected TreeNode rootNode;
	protected TreeNode selectedNode = null;
	protected Scrollbar scrollbar = new Scrollbar(Scrollbar.VERTICAL);

	public TreeView(TreeNode root) {
		super(null);
		rootNode = root;
		add(scrollbar);
		scrollbar.addAdjustmentListener(e -> repaint());
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				press(e.getX(), e.getY());
			}
		});
	}

	public TreeNode getRootNode() { return rootNode; }
	public TreeNode getSelectedNode() { return selectedNode; }

	public void setSelectedNode(TreeNode node) {
		selectedNode = node;
		repaint();
	}

	public void doLayout() {
		scrollbar.setBounds(getWidth() - CELL, 0, CELL, getHeight());
		scrollbar.setMaximum(rows().size());
	}

	/**
	 * The visible nodes in pre-order, entering expanded nodes only.
	 */
	protected Vector rows() {
		Vector rows = new Vector();
		for (TreeNode n = rootNode; n != null; n = n.getSibling())
			addRows(n, rows);
		return rows;
	}

	protected void addRows(TreeNode node, Vector rows) {
		if (!node.isHidden())
			rows.addElement(node);
		if (node.isExpandable() && node.isExpanded())
			for (TreeNode c = node.getChild(); c != null; c = c.getSibling())
				addRows(c, rows);
	}

	protected int depth(TreeNode node) {
		int depth = 0;
		for (TreeNode p = node.getParent(); p != null; p = p.getParent())
			depth++;
		return depth;
	}

	protected void press(int x, int y) {
		Vector rows = rows();
		int row = y / CELL + scrollbar.getValue();
		if (row >= rows.size())
			return;
		TreeNode node = (TreeNode) rows.elementAt(row);
		if (Math.abs(x - (depth(node) * CELL + CELL / 2)) <= 4) {
			if (node.isExpanded())
				node.collapse();
			else
				node.expand();
			doLayout();
			repaint();
		}
		else
			setSelectedNode(node);
	}

	public void paint(Graphics g) {
		Vector rows = rows();
		for (int i = scrollbar.getValue(); i < rows.size(); i++) {
			TreeNode node = (TreeNode) rows.elementAt(i);
			int x = depth(node) * CELL, y = (i - scrollbar.getValue()) * CELL;
			if (node.isExpandable())
				g.drawString(node.isExpanded() ? "-" : "+", x + 5, y + 12);
			if (node == selectedNode)
				g.drawRect(x + CELL, y + 1, getWidth() - x - 2 * CELL - 1, CELL - 2);
			g.drawString(node.getText(), x + CELL + 2, y + 12);
		}
	}
}
