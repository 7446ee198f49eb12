/*
 * Edge renderer whose hotspot is the center of its current bounds, with each coordinate truncated
 * to an int.
 */
package com.rallevik.graph.ui.render;

import java.awt.Point;

import org.jgraph.graph.EdgeRenderer;

public class DefaultLinkRenderer extends EdgeRenderer {
    public Point getHotspot() {
        Point hotspot = new Point((int) getBounds().getCenterX(), (int) getBounds().getCenterY());
        return hotspot;
    }

}
