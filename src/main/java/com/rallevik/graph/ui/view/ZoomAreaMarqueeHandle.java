/*
 * Marquee handler for zooming: it takes every non-popup mouse drag, turns the dragged rectangle
 * into a new graph scale and scroll position, and then ends the mode. finish takes the previous
 * handler from GlobalContext.OLDHANDLE and puts it back on the graph, so whoever installs this
 * handler stores the old one there first; if nothing is stored, this handler stays installed.
 * setAreaButton gives it the toggle button to release when the zoom ends.
 */
package com.rallevik.graph.ui.view;

import com.rallevik.graph.ui.GlobalContext;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.JToggleButton;
import javax.swing.JViewport;

import org.jgraph.JGraph;
import org.jgraph.graph.BasicMarqueeHandler;

/**
 * 局部放大: the rectangle dragged on the graph is scaled to fill the visible area. Afterwards the
 * handler saved under GlobalContext.OLDHANDLE is put back and the zoom button released.
 */
public class ZoomAreaMarqueeHandle extends BasicMarqueeHandler {

    private MyGraph graph;

    private JToggleButton areaButton;

    public ZoomAreaMarqueeHandle(MyGraph graph) {
        this.graph = graph;
    }

    public void setAreaButton(JToggleButton button) {
        this.areaButton = button;
    }

    /**
     * Every left-button event draws the zoom rectangle instead of selecting or moving cells.
     */
    public boolean isForceMarqueeEvent(MouseEvent e) {
        return !e.isPopupTrigger();
    }

    public void handleMarqueeEvent(MouseEvent e, JGraph jgraph, Rectangle2D bounds) {
        // Rectangles of 4 pixels or less in either direction, such as a plain click, do not zoom,
        // but the mode still ends through finish.
        if (bounds != null && bounds.getWidth() > 4 && bounds.getHeight() > 4) {
            // Converted on a clone so the bounds passed in stay as they were; area is then in
            // graph coordinates independent of the current scale.
            Rectangle2D area = graph.fromScreen((Rectangle2D) bounds.clone());
            Dimension view = graph.getVisibleRect().getSize();
            Container parent = graph.getParent();
            // Inside a scroll pane the viewport's extent is the size actually visible.
            if (parent instanceof JViewport)
                view = ((JViewport) parent).getExtentSize();
            // The smaller ratio makes the whole area fit; e.g. an 800x600 view and a 200x100 area
            // give min(4, 6) = 4.
            double scale = Math.min(view.getWidth() / area.getWidth(), view.getHeight() / area.getHeight());
            // Kept between 0.01 and 16, so a tiny rectangle cannot blow the scale up without limit
            // and a huge one cannot shrink it to nothing.
            scale = Math.max(Math.min(scale, 16), 0.01);
            graph.setScale(scale);
            // The area is mapped back to screen at the new scale and that rectangle is scrolled
            // into view.
            graph.scrollRectToVisible(graph.toScreen((Rectangle2D) area.clone()).getBounds());
        }
        finish();
    }

    private void finish() {
        // remove takes the saved handler out of the context, so a second finish finds nothing to
        // restore.
        Object old = GlobalContext.remove(GlobalContext.OLDHANDLE);
        if (old instanceof BasicMarqueeHandler)
            graph.setMarqueeHandler((BasicMarqueeHandler) old);
        if (areaButton != null)
            areaButton.setSelected(false);
    }
}
