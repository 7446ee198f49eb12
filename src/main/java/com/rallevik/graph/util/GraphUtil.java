/*
 * Static helpers working on a MyGraph and its models. The layout operations share one path:
 * getVertices picks the element and group cells from the selection, each operation computes new
 * rectangles, putBounds turns them into attribute maps (moving a group through its children), and
 * apply sends the whole map to the layout cache in one edit call. Drill-down builds a fresh
 * MyGraphModel from an element's children and the links between them. The locate functions search
 * the panels registered with PluginUtilFactory and may switch a graph to another model when the
 * element is not in its current one.
 */
package com.rallevik.graph.util;

import com.rallevik.graph.base.ITreePanel;
import com.rallevik.graph.model.DefaultNEModel;
import com.rallevik.graph.model.MyGraphModel;
import com.rallevik.graph.network.DefaultLink;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.network.ExpandableGroup;
import com.rallevik.graph.network.GraphPanel;
import com.rallevik.graph.network.NeCellFactory;
import com.rallevik.graph.plugin.basic.PluginUtilFactory;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.ui.view.DefaultGroupCell;
import com.rallevik.graph.ui.view.DefaultLinkCell;
import com.rallevik.graph.ui.view.FtTree;
import com.rallevik.graph.ui.view.FtTreeNode;
import com.rallevik.graph.ui.view.MyGraph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.tree.TreePath;

import org.jgraph.graph.ConnectionSet;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphModel;

/**
 * 拓扑图的公共操作: 窗口居中、对齐、组合与分离、钻取模型的生成、在拓扑图和树中定位网元、导出图片。
 * Alignment codes follow SwingConstants: 0 centre (x), 1 top, 2 left, 3 bottom, 4 right, 12 middle
 * (y); 100 same size, 101 same width, 102 same height; 103 even horizontal gaps, 104 even vertical
 * gaps.
 */
public class GraphUtil {

    /**
     * alignCells takes the first six codes, SizeAlign 100 to 102 and EvenAlign 103 and 104.
     */
    public static final int ALIGN_CENTER = 0;
    public static final int ALIGN_TOP = 1;
    public static final int ALIGN_LEFT = 2;
    public static final int ALIGN_BOTTOM = 3;
    public static final int ALIGN_RIGHT = 4;
    public static final int ALIGN_MIDDLE = 12;
    public static final int SAME_SIZE = 100;
    public static final int SAME_WIDTH = 101;
    public static final int SAME_HEIGHT = 102;
    public static final int EVEN_HORIZONTAL = 103;
    public static final int EVEN_VERTICAL = 104;

    /**
     * Only static members; no instances are made.
     */
    private GraphUtil() {
    }

    /**
     * 窗口显示在屏幕中央
     */
    public static void CenterWindow(Window window) {
        // A null window is ignored.
        if (window == null)
            return;
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = window.getSize();
        // A window larger than the screen is placed at 0 on that axis instead of a negative
        // position; getSize returns a copy, so the window itself is not resized. E.g. a 1920x1080
        // screen and an 800x600 window give (560, 240).
        if (size.height > screen.height)
            size.height = screen.height;
        if (size.width > screen.width)
            size.width = screen.width;
        window.setLocation((screen.width - size.width) / 2, (screen.height - size.height) / 2);
    }

    /**
     * The selected vertices (element and group cells), without edges and ports.
     */
    private static List getVertices(MyGraph graph, Object[] cells) {
        List list = new ArrayList();
        // A null selection gives an empty list, so callers see fewer cells than they need and
        // return.
        if (cells == null)
            return list;
        GraphModel model = graph.getModel();
        for (int i = 0; i < cells.length; i++) {
            // Null entries, edges and ports are skipped, and so are cells for which the graph has
            // no bounds.
            if (cells[i] == null || model.isEdge(cells[i]) || model.isPort(cells[i]))
                continue;
            if (graph.getCellBounds(cells[i]) != null)
                list.add(cells[i]);
        }
        return list;
    }

    /**
     * Puts the new bounds of a cell into nested. A group is moved by moving its children, since its
     * own bounds follow them.
     */
    private static void putBounds(MyGraph graph, Object cell, Rectangle2D newBounds, Map nested) {
        putBounds(graph, cell, newBounds, nested, false);
    }

    /**
     * With fixSize the cell stops sizing itself to its label and icon, so the new size stays.
     */
    private static void putBounds(MyGraph graph, Object cell, Rectangle2D newBounds, Map nested,
            boolean fixSize) {
        // A cell without bounds is left out of nested.
        Rectangle2D old = graph.getCellBounds(cell);
        if (old == null)
            return;
        GraphModel model = graph.getModel();
        if (cell instanceof DefaultGroupCell) {
            // The offset between new and old position is applied to every child; e.g. old x 100
            // and new x 140 move each child 40 to the right. The size in newBounds is not used for
            // groups.
            double dx = newBounds.getX() - old.getX();
            double dy = newBounds.getY() - old.getY();
            for (int i = 0; i < model.getChildCount(cell); i++) {
                Object child = model.getChild(cell, i);
                if (model.isPort(child) || model.isEdge(child))
                    continue;
                Rectangle2D b = graph.getCellBounds(child);
                // The recursive call moves nested groups the same way; it uses the form without
                // fixSize, so children of a group are never size-fixed.
                if (b != null)
                    putBounds(graph, child, new Rectangle2D.Double(b.getX() + dx, b.getY() + dy,
                            b.getWidth(), b.getHeight()), nested);
            }
        } else {
            Map attr = new Hashtable();
            GraphConstants.setBounds(attr, newBounds);
            if (fixSize)
                GraphConstants.setAutoSize(attr, false);
            // Only the changed attributes go into nested, keyed by cell, for apply to send in one
            // edit.
            nested.put(cell, attr);
        }
    }

    private static void apply(MyGraph graph, Map nested) {
        // An empty map is not sent, so an operation that changed nothing causes no edit.
        if (!nested.isEmpty())
            graph.getGraphLayoutCache().edit(nested, null, null, null);
    }

    /**
     * 对齐: the cells line up on the edge or centre line of the bounds of the whole selection.
     */
    public static void alignCells(MyGraph graph, Object[] cells, int type) {
        List list = getVertices(graph, cells);
        // Fewer than two vertices leave nothing to align against.
        if (list.size() < 2)
            return;
        // Union of all selected bounds; every case takes its target edge or centre line from it.
        Rectangle2D all = graph.getCellBounds(list.toArray());
        Map nested = new Hashtable();
        for (int i = 0; i < list.size(); i++) {
            Object cell = list.get(i);
            Rectangle2D b = graph.getCellBounds(cell);
            double x = b.getX();
            double y = b.getY();
            switch (type) {
            case ALIGN_CENTER:
                // e.g. a union from x 0 to x 300 and a cell 40 wide: centre 150, new x 130.
                x = all.getCenterX() - b.getWidth() / 2;
                break;
            case ALIGN_MIDDLE:
                y = all.getCenterY() - b.getHeight() / 2;
                break;
            case ALIGN_TOP:
                y = all.getY();
                break;
            case ALIGN_BOTTOM:
                y = all.getMaxY() - b.getHeight();
                break;
            case ALIGN_LEFT:
                x = all.getX();
                break;
            case ALIGN_RIGHT:
                x = all.getMaxX() - b.getWidth();
                break;
            default:
                // An unknown code returns on the first cell, before anything is applied, so
                // nothing moves.
                return;
            }
            putBounds(graph, cell, new Rectangle2D.Double(x, y, b.getWidth(), b.getHeight()), nested);
        }
        apply(graph, nested);
    }

    /**
     * 等大小: every element takes the width and/or height of the first selected one and keeps it
     * from then on. Groups keep their size.
     */
    public static void SizeAlign(MyGraph graph, Object[] cells, int type) {
        List list = getVertices(graph, cells);
        if (list.size() < 2)
            return;
        // The first vertex in selection order gives the size; the loop starts at 1, so it is never
        // changed itself.
        Rectangle2D first = graph.getCellBounds(list.get(0));
        Map nested = new Hashtable();
        for (int i = 1; i < list.size(); i++) {
            Object cell = list.get(i);
            if (cell instanceof DefaultGroupCell)
                continue;
            Rectangle2D b = graph.getCellBounds(cell);
            double w = b.getWidth();
            double h = b.getHeight();
            if (type == SAME_SIZE || type == SAME_WIDTH)
                w = first.getWidth();
            if (type == SAME_SIZE || type == SAME_HEIGHT)
                h = first.getHeight();
            // The top-left corner stays, so a cell grows or shrinks to the right and downward.
            putBounds(graph, cell, new Rectangle2D.Double(b.getX(), b.getY(), w, h), nested, true);
        }
        apply(graph, nested);
    }

    /**
     * 等间距: the outermost cells stay; the ones between are moved so that the gaps are equal.
     */
    public static void EvenAlign(MyGraph graph, Object[] cells, int type) {
        List list = getVertices(graph, cells);
        // Three cells are the least that leave a middle cell to move.
        if (list.size() < 3)
            return;
        final MyGraph g = graph;
        // Final copies for the comparator below; any other code returns before sorting.
        final boolean hor = (type == EVEN_HORIZONTAL);
        if (!hor && type != EVEN_VERTICAL)
            return;
        Object[] sorted = list.toArray();
        // Sorted by left edge (horizontal) or top edge (vertical), so the first and last are the
        // outermost cells, which stay where they are.
        Arrays.sort(sorted, new Comparator() {
            public int compare(Object o1, Object o2) {
                Rectangle2D b1 = g.getCellBounds(o1);
                Rectangle2D b2 = g.getCellBounds(o2);
                return Double.compare(hor ? b1.getX() : b1.getY(), hor ? b2.getX() : b2.getY());
            }
        });
        Rectangle2D first = graph.getCellBounds(sorted[0]);
        Rectangle2D last = graph.getCellBounds(sorted[sorted.length - 1]);
        double sum = 0;
        for (int i = 0; i < sorted.length; i++) {
            Rectangle2D b = graph.getCellBounds(sorted[i]);
            sum += hor ? b.getWidth() : b.getHeight();
        }
        // Example: three cells 50 wide at x 0, 100 and 400 give span 450, sum 150 and gap (450 -
        // 150) / 2 = 150, so the middle one moves to x 50 + 150 = 200.
        double span = hor ? last.getMaxX() - first.getX() : last.getMaxY() - first.getY();
        // When the cells together are longer than the span, gap is negative and the middle cells
        // overlap evenly.
        double gap = (span - sum) / (sorted.length - 1);
        double pos = (hor ? first.getMaxX() : first.getMaxY()) + gap;
        Map nested = new Hashtable();
        for (int i = 1; i < sorted.length - 1; i++) {
            Rectangle2D b = graph.getCellBounds(sorted[i]);
            Rectangle2D nb = hor ? new Rectangle2D.Double(pos, b.getY(), b.getWidth(), b.getHeight())
                    : new Rectangle2D.Double(b.getX(), pos, b.getWidth(), b.getHeight());
            putBounds(graph, sorted[i], nb, nested);
            // The next cell starts after this one's width or height plus the gap.
            pos += (hor ? b.getWidth() : b.getHeight()) + gap;
        }
        apply(graph, nested);
    }

    /**
     * 组合: puts the selected elements into a new expandable group, which is selected afterwards.
     * Returns the group cell, or null when nothing could be grouped.
     */
    public static Object group(MyGraph graph, Object[] cells) {
        Object group = groupNoSave(graph, cells);
        // The selection changes only when a group was made.
        if (group != null)
            graph.setSelectionCell(group);
        return group;
    }

    /**
     * Groups the top-level element and group cells among cells into a new expandable group without
     * touching the selection. One cell is enough to form a group.
     */
    public static Object groupNoSave(MyGraph graph, Object[] cells) {
        List list = getVertices(graph, cells);
        GraphModel model = graph.getModel();
        for (Iterator it = list.iterator(); it.hasNext();) {
            // Cells that already have a parent belong to a group and are dropped, so only
            // top-level cells are grouped.
            if (model.getParent(it.next()) != null)
                it.remove();
        }
        if (list.isEmpty())
            return null;
        Object[] children = list.toArray();
        ExpandableGroup ne = new ExpandableGroup();
        // The new element's bounds are the union of its children's bounds, so the group starts out
        // covering them.
        ne.setBound(graph.getCellBounds(children));
        // The group cell is made from the element by NeCellFactory for the graph's own model, then
        // inserted with the children under it.
        DefaultGraphCell group = NeCellFactory.getNeCell(graph.getFtGraphModel(), ne);
        graph.insertGroup(group, children);
        return group;
    }

    /**
     * 分离: removes the selected groups and keeps their children, which become selected.
     */
    public static Object[] ungroup(MyGraph graph, Object[] cells) {
        if (cells == null)
            return null;
        List groups = new ArrayList();
        for (int i = 0; i < cells.length; i++) {
            // Only group cells are taken; other selected cells are ignored, and with no group null
            // is returned.
            if (cells[i] instanceof DefaultGroupCell)
                groups.add(cells[i]);
        }
        if (groups.isEmpty())
            return null;
        // The layout cache removes the group cells and returns their children.
        Object[] children = graph.getGraphLayoutCache().ungroup(groups.toArray());
        for (int i = 0; i < groups.size(); i++) {
            // Runs after the ungroup call, for each group's element.
            graph.getFtGraphModel().removeCellOfNE(((DefaultGroupCell) groups.get(i)).getNE());
        }
        // With no children returned, the selection is left as it is.
        if (children != null)
            graph.setSelectionCells(children);
        return children;
    }

    /**
     * Collects ne's children that are shown in its drill-down view: the direct children and, below
     * them, the ones shown with their parent. Links are not collected.
     */
    private static void collectShown(DefaultNE ne, List list) {
        Enumeration enu = ne.children();
        while (enu.hasMoreElements()) {
            Object child = enu.nextElement();
            // Links are children too but are left out here; fillGraphModel adds links in a
            // separate pass.
            if (!(child instanceof DefaultNE) || child instanceof DefaultLink)
                continue;
            list.add(child);
            // Below a direct child only descendants marked show-with-parent are taken, and each
            // chain stops at the first descendant that is not marked.
            collectShownWithParent((DefaultNE) child, list);
        }
    }

    private static void collectShownWithParent(DefaultNE ne, List list) {
        Enumeration enu = ne.children();
        while (enu.hasMoreElements()) {
            Object child = enu.nextElement();
            if (child instanceof DefaultNE && !(child instanceof DefaultLink)
                    && ((DefaultNE) child).isShowWithParent()) {
                list.add(child);
                collectShownWithParent((DefaultNE) child, list);
            }
        }
    }

    /**
     * Fills model with the cells of ne's children (and of ne itself with showself), then with the
     * links of the global NE model whose two ends are both in the model.
     */
    public static void fillGraphModel(DefaultNE ne, boolean showself, MyGraphModel model) {
        if (ne == null || model == null)
            return;
        List nes = new ArrayList();
        // With showself the element itself comes first in the list.
        if (showself)
            nes.add(ne);
        collectShown(ne, nes);
        List cells = new ArrayList();
        for (int i = 0; i < nes.size(); i++) {
            // Elements for which NeCellFactory gives null get no cell.
            Object cell = NeCellFactory.getNeCell(model, nes.get(i));
            if (cell != null)
                cells.add(cell);
        }
        // All element cells go in with one insert, before any link is made, since each link is
        // connected to its source and target cells.
        if (!cells.isEmpty())
            model.insert(cells.toArray(), null, null, null, null);

        DefaultNEModel neModel = GlobalContext.getNeModel();
        // Without a global element model only the elements are shown.
        if (neModel == null)
            return;
        List links = neModel.getAllConnectObjs();
        for (int i = 0; i < links.size(); i++) {
            DefaultLink link = (DefaultLink) links.get(i);
            // Links that already have a cell in this model are not added twice.
            if (model.getCellOfNE(link) != null)
                continue;
            DefaultGraphCell cell = NeCellFactory.getNeCell(model, link);
            // A link is added only when the factory returns a DefaultLinkCell; any other result,
            // including null, is skipped.
            if (!(cell instanceof DefaultLinkCell))
                continue;
            DefaultLinkCell linkCell = (DefaultLinkCell) cell;
            ConnectionSet cs = new ConnectionSet();
            // The ConnectionSet binds the edge to its two ends within the same insert, and the
            // nested map gives it its own attributes; each link takes one insert.
            cs.connect(linkCell, linkCell.getSource(), linkCell.getTarget());
            Map nested = new Hashtable();
            nested.put(linkCell, linkCell.getAttributes());
            model.insert(new Object[] { linkCell }, nested, cs, null, null);
        }
    }

    /**
     * 钻取: a new model showing the inside of ne (root ne), or with showself ne among its
     * siblings' view (root its parent).
     */
    public static MyGraphModel getDrillDownModel(DefaultNE ne, boolean showself) {
        if (ne == null)
            return null;
        MyGraphModel model = new MyGraphModel();
        // With showself the root is ne's parent, so the view is the parent's level with ne in it;
        // when the parent is not a DefaultNE, ne stays the root.
        if (showself && ne.getParent() instanceof DefaultNE)
            model.setRootNe((DefaultNE) ne.getParent());
        else
            model.setRootNe(ne);
        fillGraphModel(ne, showself, model);
        return model;
    }

    /**
     * 在拓扑图中定位网元: selects the element's cell in the first registered graph panel that shows
     * it or can drill down to it, and scrolls it into view.
     */
    public static boolean FindNeInPanel(DefaultNE ne) {
        if (ne == null)
            return false;
        // Iterates over a copy of the registered panels; the first panel that succeeds ends the
        // search.
        Iterator it = new ArrayList(PluginUtilFactory.getInstance().getPluginPanels().values()).iterator();
        while (it.hasNext()) {
            Object panel = it.next();
            if (panel instanceof GraphPanel && locate(((GraphPanel) panel).getGraph(), ne))
                return true;
        }
        return false;
    }

    private static boolean locate(MyGraph graph, DefaultNE ne) {
        // A graph that rejects the element's class, or does not accept it, is skipped.
        if (graph == null || graph.reject(ne.getClassName()) || !graph.accept(ne.getClassName()))
            return false;
        Object cell = graph.getFtGraphModel().getCellOfNE(ne);
        // Not in the current model: the graph is asked for a model that holds the element, and
        // failing that the drill-down view of its parent element is tried.
        if (cell == null) {
            MyGraphModel model = graph.findNeInModel(ne, false);
            if (model == null && ne.getParent() instanceof DefaultNE) {
                model = getDrillDownModel((DefaultNE) ne.getParent(), false);
                // That drill-down model is kept only when it holds ne.
                if (!model.containNe(ne))
                    model = null;
            }
            if (model == null)
                return false;
            // The graph switches to the model found, so the view changes to that level before the
            // cell is looked up.
            graph.setModel(model);
            cell = model.getCellOfNE(ne);
        }
        if (cell == null)
            return false;
        // Selection and scrolling happen in the model now shown.
        graph.setSelectionCell(cell);
        graph.scrollCellToVisible(cell);
        return true;
    }

    /**
     * 在树中定位网元: selects the element's node in every registered tree panel that holds it.
     */
    public static boolean FindNeInTree(DefaultNE ne) {
        if (ne == null)
            return false;
        boolean found = false;
        // A copy of the registered panels is walked, as in FindNeInPanel.
        Iterator it = new ArrayList(PluginUtilFactory.getInstance().getPluginPanels().values()).iterator();
        while (it.hasNext()) {
            Object panel = it.next();
            // Panels that are not tree panels, or that have no tree, are skipped.
            if (!(panel instanceof ITreePanel))
                continue;
            FtTree tree = ((ITreePanel) panel).getTree();
            if (tree == null)
                continue;
            FtTreeNode node = tree.getFtTreeModel().getTreeNodeOfNE(ne);
            if (node == null)
                continue;
            // Path from the root down to the node; JTree by default expands the ancestors of a
            // selected path, so the node can be scrolled to.
            TreePath path = new TreePath(tree.getFtTreeModel().getPathToRoot(node));
            tree.setSelectionPath(path);
            tree.scrollPathToVisible(path);
            // Unlike FindNeInPanel, the loop goes on, so every tree that holds the element gets
            // the selection.
            found = true;
        }
        return found;
    }

    /**
     * 导出图片: the graph drawn on bg (the graph's own background when null) with inset pixels
     * around the cells; null for an empty graph.
     */
    public static BufferedImage toImage(MyGraph graph, Color bg, int inset) {
        // A null colour falls back to the graph's own background; the inset is passed to getImage
        // unchanged.
        if (bg == null)
            bg = graph.getBackground();
        return graph.getImage(bg, inset);
    }
}
