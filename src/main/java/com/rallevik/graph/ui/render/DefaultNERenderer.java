/*
 * Draws a network-element vertex as an icon with a label, taking color, icon and text placement
 * from the element held by the cell. getRendererComponent must run first: it stores the graph and
 * makes the label non-opaque, so paint then fills an element-colored box behind the icon before
 * normal vertex painting. getIconBounds supplies the shared geometry: perimeter points, the
 * colored box, the selection outline and getRealIconBound are all measured against the icon
 * rectangle rather than the whole cell.
 */
package com.rallevik.graph.ui.render;

import com.rallevik.graph.base.IFTObject;
import com.rallevik.graph.base.ILegend;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.ui.view.DefaultNECell;
import com.rallevik.graph.ui.view.DefaultNEView;
import com.rallevik.graph.ui.view.MyGraph;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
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
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.VertexRenderer;
import org.jgraph.graph.VertexView;

public class DefaultNERenderer extends VertexRenderer {

        /**
         * One-unit marks and gaps, shared by both selection strokes.
         */
        protected static float[] dash = { 1.0f, 1.0f };

        /**
         * Thin dashed stroke for the outline around a selected icon.
         */
        public static Stroke SELECTION_STROKE = new BasicStroke(1,
                BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10, dash, 0);
        /**
         * Thick dashed stroke for the bar along a selected icon's top edge.
         */
        public static Stroke SELECTION_STROKE1 = new BasicStroke(3,
                BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10, dash, 0);

        /**
         * Set by getRendererComponent; paintBorder dereferences it, so it relies on that call
         * having come first.
         */
        JGraph graph = null;

        public Point getHotspot() {
                Point hotspot = new Point((int) getBounds().getCenterX(),
                        (int) getBounds().getCenterY());
                return hotspot;
        }

        /**
         * Finds where the line from the icon's center toward p crosses the icon rectangle. The
         * angle alpha of p is compared with t, the angle from the center to a corner, to pick the
         * edge, and tan gives the other coordinate. Example: a 40x20 icon at (0,0) gives t≈0.464.
         * p=(60,10) gives alpha=0, the right edge, and the result (40,10). p=(20,-30) gives
         * alpha=-π/2 < -t, the top edge, beta=π, and the result (20,0).
         */
        public Point2D getPerimeterPoint(VertexView view, Point2D source,
                                         Point2D p) {
                Rectangle2D bounds = getIconBounds(view);
                double x = bounds.getX();
                double y = bounds.getY();
                double width = bounds.getWidth();
                double height = bounds.getHeight();
                double xCenter = x + width / 2;
                double yCenter = y + height / 2;
                double dx = p.getX() - xCenter; // Compute Angle
                double dy = p.getY() - yCenter;
                double alpha = Math.atan2(dy, dx);
                double xout = 0, yout = 0;

                double pi = Math.PI;
                double pi2 = Math.PI / 2.0;
                double beta = pi2 - alpha;
                double t = Math.atan2(height, width);

                // Screen y grows downward, so negative angles point above the center; angles
                // beyond ±(π−t) point left.
                if (alpha < -pi + t || alpha > pi - t) { // Left edge
                        xout = x;
                        yout = yCenter - width * Math.tan(alpha) / 2;
                } else if (alpha < -t) {          // Top Edge
                        yout = y;
                        xout = xCenter - height * Math.tan(beta) / 2;
                } else if (alpha < t) {   // Right Edge
                        xout = x + width;
                        yout = yCenter + width * Math.tan(alpha) / 2;
                } else {                  // Bottom Edge
                        yout = y + height;
                        xout = xCenter + height * Math.tan(beta) / 2;
                }
                return new Point2D.Double(xout, yout);
        }

        /**
         * The icon is centered horizontally in the view bounds and raised 12 units above the
         * vertical center; halves use int division. Example: bounds (0,0,60,80) with a 32x32 icon
         * give (14,12,32,32). Without an icon, the full view bounds are returned.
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
                Rectangle2D rect = new Rectangle2D.Double(xp, yp, (double) iconWidth,
                        (double) iconHeight);
                return rect;
        }

        /**
         * The border is skipped when the current color equals the graph background or the legend
         * default back color.
         */
        protected void paintBorder(Graphics g) {
                Color color = g.getColor();

                if (!color.equals(graph.getBackground()) && !color.equals(ILegend.DEFAULT_BACKCOLOR)) {
                        super.paintBorder(g);
                }
        }

        /**
         * Converts the icon rectangle to the renderer's own coordinates. getBounds rounds it out
         * to whole units, and the view origin is then subtracted. Example: a view at (100,50) with
         * the icon at (114,62) gives (14,12).
         */
        public Rectangle2D getRealIconBound() {
                Rectangle2D bounds = view.getBounds();
                Rectangle2D dbounds = getIconBounds(view);
                Rectangle iconRect = dbounds.getBounds();
                bounds = new Rectangle2D.Double(iconRect.getX() - bounds.getX(), iconRect.getY() - bounds.getY(), iconRect.width,
                        iconRect.height);

                return bounds;
        }

        /**
         * Only when non-opaque, fills a box in the element's background color behind the icon,
         * unless that color is the legend default. The box starts one unit left of and above the
         * icon, is 2 units wider and 4 taller, and so reaches 3 units below it. Nothing at all is
         * painted if the view has no cell or the cell has no element. The cell must be a
         * DefaultNECell, or the cast fails.
         */
        public void paint(Graphics g) {
                Rectangle2D bounds;
                Color color;
                DefaultNE ne;

                if (!isOpaque()) {
                        Object neCell = view.getCell();

                        if (null == neCell) {
                                return;
                        }

                        ne = ((DefaultNECell) neCell).getNE();
                        if (null == ne) {

                                return;
                        }

                        color = ne.getBackGround();
                        Map map = view.getAllAttributes();

                        bounds = GraphConstants.getBounds(map);

                        if (!color.equals(ILegend.DEFAULT_BACKCOLOR)) {
                                g.setColor(color);
                                bounds = view.getBounds();
                                Rectangle2D dbounds = getIconBounds(view);
                                Rectangle iconRect = dbounds.getBounds();

                                g.fillRect((int) (iconRect.x - bounds.getX() - 1),
                                        (int) (iconRect.y - bounds.getY() - 1), iconRect.width + 2,
                                        iconRect.height + 4);
                        }
                }
                super.paint(g);
        }

        /**
         * Order matters. setTextDirectior runs after the superclass fills the label, so a shelf
         * item's own label replaces the text. The blank text for a MyGraph with element labels
         * turned off comes later still, so it wins. Setting the label non-opaque sends paint into
         * its background-fill branch.
         */
        public Component getRendererComponent(JGraph graph, CellView view,
                        boolean sel, boolean focus, boolean preview) {
                this.graph = graph;

                JLabel label = (JLabel) super.getRendererComponent(graph, view, sel,
                        focus, preview);

                setTextDirectior(view);

                if (graph instanceof MyGraph) {
                        if (((MyGraph) graph).getDrawNeLabel() == false) {
                                label.setText(" ");
                        }
                }

                if (view instanceof DefaultNEView) {

                        Object necell = ((DefaultNEView) view).getCell();
                        if (necell instanceof DefaultNECell) {
                                DefaultNE element = ((DefaultNECell) necell).getNE();
                                label.setForeground(element.getForeGround());
                                label.setIcon(element.getIcon());
                                label.setOpaque(false);
                        }
                }
                return label;

        }

        /**
         * Icon direction 0 centers the text below the icon; every other value puts it to the right
         * of the icon, vertically centered. The element must implement IFTObject, or the cast
         * fails.
         */
        private void setTextDirectior(CellView view) {
                Object obj = view.getCell();
                if (obj != null && obj instanceof DefaultNECell) {
                        Object objne = ((DefaultNECell) obj).getNE();
                        if (objne instanceof ShelfItem) {
                                setText(((ShelfItem) objne).getLabel());

                        }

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
         * Runs after the superclass has read bordercolor from the view. A border in the legend
         * default back color is removed; when there is no border, the null check short-circuits
         * before bordercolor is read.
         */
        protected void installAttributes(CellView view) {
                super.installAttributes(view);
                if ((getBorder() == null)
                        || bordercolor.equals(ILegend.DEFAULT_BACKCOLOR)) {
                        setBorder(null);
                }
        }

        /**
         * Both selection cases use white. The icon is outlined with the thin stroke, then a thick
         * bar is drawn along its top edge. The original stroke is restored afterwards, so later
         * painting is unaffected.
         */
        protected void paintSelectionBorder(Graphics g) {
                Graphics2D g2 = (Graphics2D) g;
                Stroke previousStroke = g2.getStroke();

                g2.setStroke(SELECTION_STROKE);

                if (childrenSelected || selected) {
                        if (childrenSelected) {
                                g.setColor(Color.white);
                        } else if (selected) {
                                g.setColor(Color.white);
                        }
                        Rectangle2D bounds = view.getBounds();
                        Rectangle2D dbounds = getIconBounds(view);
                        Rectangle iconRect = dbounds.getBounds();
                        g.drawRect((int) (iconRect.x - bounds.getX()),
                                (int) (iconRect.y - bounds.getY()), iconRect.width,
                                iconRect.height);
                        g2.setStroke(SELECTION_STROKE1);
                        g.drawLine((int) (iconRect.x - bounds.getX()),
                                (int) (iconRect.y - bounds.getY()),
                                (int) (iconRect.x - bounds.getX() + iconRect.width),
                                (int) (iconRect.y - bounds.getY()));
                }
                g2.setStroke(previousStroke);

        }

}
