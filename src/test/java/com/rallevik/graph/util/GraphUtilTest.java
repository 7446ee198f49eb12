/*
 * Builds a MyGraph with no panel and three cells at fixed bounds, then drives GraphUtil's static
 * align, size, spacing and grouping operations and reads the bounds back from the graph. setUp
 * runs before each test, so every test starts from the same layout. Within a test, each call acts
 * on the bounds the previous call left behind. The worked numbers below follow from the layout
 * that setUp builds.
 */
package com.rallevik.graph.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.rallevik.graph.base.IPanel;
import com.rallevik.graph.model.MyGraphModel;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.network.NeCellFactory;
import com.rallevik.graph.ui.view.DefaultGroupCell;
import com.rallevik.graph.ui.view.MyGraph;

import java.awt.geom.Rectangle2D;
import java.util.Hashtable;
import java.util.Map;

import org.jgraph.graph.GraphConstants;
import org.junit.Before;
import org.junit.Test;

/**
 * The topology's editing rules: aligning, sizing and spacing the selected elements, and grouping
 * and ungrouping them.
 */
public class GraphUtilTest {

	private MyGraph graph;

	/**
	 * Layout: a at (10,10) size 40x30, b at (100,60) size 60x50, c at (300,20) size 20x20, so a is
	 * leftmost, c rightmost and b lowest.
	 */
	private Object a, b, c;

	@Before
	public void setUp() {
		graph = new MyGraph(new MyGraphModel(), (IPanel) null);
		a = cell("a", 10, 10, 40, 30);
		b = cell("b", 100, 60, 60, 50);
		c = cell("c", 300, 20, 20, 20);
	}

	/**
	 * The bounds go both onto the element and into the attribute map given to the layout cache, so
	 * the cell's view starts at exactly these coordinates.
	 */
	private Object cell(String name, double x, double y, double w, double h) {
		DefaultNE ne = new DefaultNE(name);
		ne.setBound(new Rectangle2D.Double(x, y, w, h));
		Object cell = NeCellFactory.getNeCell(graph.getFtGraphModel(), ne);
		Map attr = new Hashtable();
		GraphConstants.setBounds(attr, new Rectangle2D.Double(x, y, w, h));
		Map nested = new Hashtable();
		nested.put(cell, attr);
		// JGraph's insert takes the cells, attributes keyed by cell, then a connection set, a
		// parent map and undoable edits, none of which are needed here.
		graph.getGraphLayoutCache().insert(new Object[] { cell }, nested, null, null, null);
		return cell;
	}

	private Rectangle2D bounds(Object cell) {
		return graph.getCellBounds(cell);
	}

	@Test
	public void alignsOnTheEdgesAndCentreOfTheSelection() {
		GraphUtil.alignCells(graph, new Object[] { a, b, c }, GraphUtil.ALIGN_LEFT);
		// The left edge of the selection is a's x of 10, so b and c move to x 10 and a stays put.
		assertEquals(10, bounds(a).getX(), 0.01);
		assertEquals(10, bounds(b).getX(), 0.01);
		assertEquals(10, bounds(c).getX(), 0.01);

		// Taken before aligning: b's bottom 60+50=110 is the lowest, so a and c must end with maxY
		// 110.
		double bottom = graph.getCellBounds(new Object[] { a, b, c }).getMaxY();
		GraphUtil.alignCells(graph, new Object[] { a, b, c }, GraphUtil.ALIGN_BOTTOM);
		assertEquals(bottom, bounds(a).getMaxY(), 0.01);
		assertEquals(bottom, bounds(c).getMaxY(), 0.01);

		GraphUtil.alignCells(graph, new Object[] { a, b }, GraphUtil.ALIGN_CENTER);
		assertEquals(bounds(a).getCenterX(), bounds(b).getCenterX(), 0.01);
	}

	@Test
	public void sizesFollowTheFirstAndGapsBecomeEqual() {
		// Height is kept to show SAME_WIDTH changes width only; b takes a's width of 40 because a
		// comes first in the selection.
		double height = bounds(b).getHeight();
		GraphUtil.SizeAlign(graph, new Object[] { a, b }, GraphUtil.SAME_WIDTH);
		assertEquals(bounds(a).getWidth(), bounds(b).getWidth(), 0.01);
		assertEquals(height, bounds(b).getHeight(), 0.01);

		// the outer cells stay, b moves to where both gaps are equal
		GraphUtil.EvenAlign(graph, new Object[] { c, a, b }, GraphUtil.EVEN_HORIZONTAL);
		assertEquals(bounds(b).getX() - bounds(a).getMaxX(), bounds(c).getX() - bounds(b).getMaxX(), 0.01);
		assertEquals(10, bounds(a).getX(), 0.01);
		assertEquals(300, bounds(c).getX(), 0.01);
	}

	@Test
	public void groupHoldsTheCellsMovesThemTogetherAndUngroupFreesThem() {
		// After grouping, the roots are the group and c, and both a and b report the group as
		// parent.
		Object group = GraphUtil.groupNoSave(graph, new Object[] { a, b });
		assertTrue(group instanceof DefaultGroupCell);
		assertSame(group, graph.getModel().getParent(a));
		assertSame(group, graph.getModel().getParent(b));
		assertEquals(2, graph.getModel().getRootCount());

		// the group is aligned as one piece: its children keep their distance
		double dx = bounds(b).getX() - bounds(a).getX();
		double right = bounds(c).getMaxX();
		// The right edge of the selection is c's 320, so the group's right edge moves from b's 160
		// to 320 and a and b shift together.
		GraphUtil.alignCells(graph, new Object[] { group, c }, GraphUtil.ALIGN_RIGHT);
		assertEquals(right, bounds(group).getMaxX(), 0.01);
		assertEquals(dx, bounds(b).getX() - bounds(a).getX(), 0.01);

		// ungroup returns the freed children; a then has no parent, the group is gone from the
		// model and the roots are back to 3.
		Object[] children = GraphUtil.ungroup(graph, new Object[] { group });
		assertEquals(2, children.length);
		assertNull(graph.getModel().getParent(a));
		assertTrue(!graph.getModel().contains(group));
		assertEquals(3, graph.getModel().getRootCount());
		// A cell that is not a group yields null, not an empty array.
		assertNull(GraphUtil.ungroup(graph, new Object[] { a }));
	}
}
