/*
 * Getter and setter pairs for a graph cell's body look: icon image, background colour and bounds.
 * Each is keyed by the GraphCell passed in.
 */
package com.rallevik.graph.base;

import java.awt.Color;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;

import org.jgraph.graph.GraphCell;

/**
 * 说明：ＮＥ图标的属性设置接口
 */
public interface IBodyStyle {

    public void setImage(GraphCell cell, Icon image);

    public Icon getImage(GraphCell cell);

    public void setBkColor(GraphCell cell, Color color);

    public Color getBkColor(GraphCell cell);

    public void setBound(GraphCell cell, Rectangle2D bounds);

    public Rectangle2D getBound(GraphCell cell);

}
