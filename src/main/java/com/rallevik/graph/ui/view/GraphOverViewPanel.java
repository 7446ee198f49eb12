/*
 * The panel repaints on two kinds of events: changes of the graph panel's viewport (scrolling or
 * resizing) and changes of the graph model. paintComponent prints the whole graph scaled into the
 * panel and records that scale in a field, which moveTo then uses to map a mouse point back to
 * graph coordinates, so clicks rely on the scale of the last paint. The red frame is the
 * viewport's view rectangle multiplied by the same scale.
 */
package com.rallevik.graph.ui.view;

import com.rallevik.graph.network.GraphPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jgraph.event.GraphModelEvent;
import org.jgraph.event.GraphModelListener;

/**
 * 鸟瞰视图: the whole graph drawn to fit the panel, with a red frame around the part shown in the
 * graph panel. A click or drag moves that part.
 */
public class GraphOverViewPanel extends JPanel implements ChangeListener, GraphModelListener {

    private MyGraph graph;

    private JScrollPane scroll;

    /**
     * Panel pixels per graph pixel, set by each paint; it stays 1 until the first paint.
     */
    private double scale = 1;

    public static JPanel createOverviewPanel(MyGraph graph, GraphPanel graphPanel) {
        return new GraphOverViewPanel(graph, graphPanel);
    }

    public GraphOverViewPanel(MyGraph graph, GraphPanel graphPanel) {
        this.graph = graph;
        // Without a graph panel there is no viewport: no frame is drawn and clicks do nothing.
        this.scroll = graphPanel == null ? null : graphPanel.getGraphPanel();
        setBackground(graph.getBackground());
        setPreferredSize(new Dimension(200, 200));
        if (scroll != null)
            scroll.getViewport().addChangeListener(this);
        graph.getModel().addGraphModelListener(this);
        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                moveTo(e.getX(), e.getY());
            }

            public void mouseDragged(MouseEvent e) {
                moveTo(e.getX(), e.getY());
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    }

    /**
     * Centres the graph panel's view on the graph point under (x, y) of this panel.
     */
    void moveTo(int x, int y) {
        // A zero scale (panel of zero width or height) is skipped, as dividing by it gives no
        // usable position.
        if (scroll == null || scale <= 0)
            return;
        JViewport viewport = scroll.getViewport();
        Rectangle view = viewport.getViewRect();
        // Example: scale 0.1, a click at (50, 30) and a 400x300 view give graph point (500, 300)
        // and top-left (300, 150), which puts that point in the middle of the view.
        int px = (int) (x / scale) - view.width / 2;
        int py = (int) (y / scale) - view.height / 2;
        Dimension size = graph.getSize();
        // Clamped so the view stays inside the graph: at most size minus view, at least 0; when
        // the view is larger than the graph the 0 wins.
        px = Math.max(0, Math.min(px, size.width - view.width));
        py = Math.max(0, Math.min(py, size.height - view.height));
        viewport.setViewPosition(new java.awt.Point(px, py));
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Dimension size = graph.getPreferredSize();
        if (size.width <= 0 || size.height <= 0)
            return;
        // The smaller ratio fits the whole graph and keeps its proportions; e.g. a 200x200 panel
        // and a 1000x500 graph give min(0.2, 0.4) = 0.2.
        scale = Math.min((double) getWidth() / size.width, (double) getHeight() / size.height);
        // Scaling a copy of the Graphics keeps the frame below drawn at panel scale; dispose frees
        // only the copy.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.scale(scale, scale);
        graph.print(g2);
        g2.dispose();
        if (scroll != null) {
            Rectangle view = scroll.getViewport().getViewRect();
            g.setColor(Color.red);
            // drawRect covers width + 1 pixels, so the minus one keeps the frame's right and
            // bottom edges inside the scaled view rectangle.
            g.drawRect((int) (view.x * scale), (int) (view.y * scale), (int) (view.width * scale) - 1,
                    (int) (view.height * scale) - 1);
        }
    }

    public void stateChanged(ChangeEvent e) {
        repaint();
    }

    public void graphChanged(GraphModelEvent e) {
        repaint();
    }
}
