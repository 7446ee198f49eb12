/*
 * Draws group vertices as a label showing the group element's name without an icon. Cells that the
 * model reports as groups also get a small minus/plus handle at the top-left. getRendererComponent
 * must run first, because it caches the graph, the handle and foreground colors, and the group
 * flag that paint reads. Every painted cell gets a dashed outline in the highlight color, and a
 * thicker white one when selected. inHitRegion tests points against the same handle rectangle that
 * paint draws.
 */
package com.rallevik.graph.ui.render;

import com.rallevik.graph.base.IFTObject;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.ui.view.DefaultGroupCell;
import com.rallevik.graph.ui.view.DefaultGroupView;
import com.rallevik.graph.ui.view.MyGraph;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.VertexRenderer;
import org.jgraph.graph.VertexView;

public class JGraphGroupRenderer extends VertexRenderer {
	// Handle Renderer
	public static Rectangle handle = new Rectangle(0, 0, 7, 7);

	// is Group
	protected boolean isGroup = false;

	// Dash Pattern for Selection
	protected static float dash[] = { 3.0f, 3.0f };

	// Strokes for Selection
	public static Stroke SELECTION_STROKE = new BasicStroke(2,
			BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10, dash, 0);

	/**
	 * A 3-unit dash used for the selection outline; the 2-unit stroke draws the outline that every
	 * cell gets.
	 */
	public static Stroke SELECTION_STROKE1 = new BasicStroke(3,
			BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10, dash, 0);

	// Holds the color of the handle
	protected Color handleColor = Color.white;

	// Holds the color of the foreground
	protected Color graphForeground = Color.black;

	// The graph being rendered; jgraph's VertexRenderer no longer keeps it
	protected transient JGraph graph;

	/**
	 * Group status is taken from the model before the superclass builds the label. The text is
	 * then aligned bottom-center. For a DefaultGroupCell, the element's name replaces the text and
	 * the icon is removed; in that branch the element must be non-null.
	 */
	public Component getRendererComponent(JGraph graph, CellView view,
			boolean sel, boolean focus, boolean preview) {

		this.graph = graph;
		handleColor = graph.getHandleColor();
		graphForeground = graph.getForeground();

		isGroup = DefaultGraphModel.isGroup(graph.getModel(), view.getCell());

		JLabel label = (JLabel) super.getRendererComponent(graph, view, sel,
				focus, preview);

		setTextDirectior(view);

		view.getAllAttributes();
		setVerticalAlignment(JLabel.BOTTOM);
		setHorizontalAlignment(JLabel.CENTER);

		view.getCell();

		if (view instanceof DefaultGroupView) {

			Object necell = ((DefaultGroupView) view).getCell();
			if (necell instanceof DefaultGroupCell) {
				DefaultNE element = ((DefaultGroupCell) necell).getNE();
				label.setForeground(element.getForeGround());
				label.setIcon(null);
				label.setOpaque(false);
				label.setText(element.getName());
			}
		}
		return label;

	}

	/**
	 * Icon direction 0 centers the text below the icon; any other value puts it to the right,
	 * vertically centered.
	 */
	private void setTextDirectior(CellView view) {
		Object obj = view.getCell();
		if (obj != null && obj instanceof DefaultGroupCell) {
			Object objne = ((DefaultGroupCell) obj).getNE();

			if (objne != null) {
				int director = ((IFTObject) objne).getIconDirection();
				if (director == 0) {
					setHorizontalTextPosition(SwingConstants.CENTER);
					setVerticalTextPosition(SwingConstants.BOTTOM);
				} else {
					setHorizontalTextPosition(SwingConstants.RIGHT);
					setVerticalTextPosition(SwingConstants.CENTER);
				}
			}
		}
	}

	/**
	 * Groups get a raised handle at the top-left with a horizontal bar, and a vertical bar as well
	 * when the view is a leaf. With the 7x7 handle, the bar runs from (1,3) to (5,3). The outline
	 * is drawn afterwards for every cell.
	 */
	public void paint(Graphics g) {
		super.paint(g);

		if (isGroup) {
			// Group handle paint
			g.setColor(handleColor);
			g.fill3DRect(handle.x, handle.y, handle.width, handle.height, true);
			g.setColor(graphForeground);
			g.drawRect(handle.x, handle.y, handle.width, handle.height);
			g.drawLine(handle.x + 1, handle.y + handle.height / 2, handle.x
					+ handle.width - 2, handle.y + handle.height / 2);
			if (view.isLeaf())
				g.drawLine(handle.x + handle.width / 2, handle.y + 1,
						handle.x + handle.width / 2, handle.y + handle.height
								- 2);
		}

		paintMBorder(g);
	}

	/**
	 * Uses width-1 and height-1 so the right and bottom edges stay inside the component, then
	 * restores the stroke.
	 */
	void paintMBorder(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;

		Stroke previousStroke = g2.getStroke();

		g2.setStroke(SELECTION_STROKE);
		view.getBounds();

		g.setColor(graph.getHighlightColor());
		Dimension d = getSize();
		g.drawRect(0, 0, d.width - 1, d.height - 1);

		g2.setStroke(previousStroke);
	}

	/**
	 * The stroke is restored even when nothing is selected.
	 */
	protected void paintSelectionBorder(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		Stroke previousStroke = g2.getStroke();

		g2.setStroke(SELECTION_STROKE1);

		if (childrenSelected || selected) {
			if (childrenSelected) {
				g.setColor(Color.white);
			} else if (selected) {
				g.setColor(Color.white);
			}
			Dimension d = getSize();
			g.drawRect(0, 0, d.width - 1, d.height - 1);
		}

		g2.setStroke(previousStroke);

	}

	/**
	 * The point is compared directly with the handle's fixed position, so x and y must each lie
	 * from 0 up to, but not including, 7.
	 */
	public boolean inHitRegion(Point2D pt) {
		return (handle.contains(pt.getX(), pt.getY()));
	}

	/**
	 * The icon rectangle is rounded out to whole units, then offset by the view origin, giving the
	 * renderer's own coordinates.
	 */
	public Rectangle2D getRealIconBound() {
		Rectangle2D bounds = view.getBounds();
		Rectangle2D dbounds = getIconBounds(view);
		Rectangle iconRect = dbounds.getBounds();
		bounds = new Rectangle2D.Double(iconRect.getX() - bounds.getX(), iconRect.getY()
				- bounds.getY(), iconRect.width, iconRect.height);

		return bounds;
	}

	/**
	 * Example: bounds (0,0,60,80) with a 32x32 icon give (14,12,32,32), because the icon is raised
	 * 12 units above the center. Without an icon attribute, the view bounds are returned.
	 */
	public Rectangle2D getIconBounds(VertexView view) {
		Rectangle2D bounds = view.getBounds();

		Map map = view.getAllAttributes();
		ImageIcon icon = (ImageIcon) GraphConstants.getIcon(map);
		if (icon == null) {
			return bounds;
		}

		int iconWidth = icon.getIconWidth();
		int iconHeight = icon.getIconHeight();
		view.getCell();
		double xp = (bounds.getCenterX() - (iconWidth / 2));
		double yp;

		if (graph instanceof MyGraph) {
			yp = (bounds.getCenterY() - 12 - (iconHeight / 2));
		} else {
			yp = (bounds.getCenterY() - 12 - (iconHeight / 2));
		}

		Rectangle2D rect = new Rectangle2D.Double(xp, yp,
				(double) iconWidth, (double) iconHeight);
		return rect;
	}

}
