/*
 * Getter and setter pairs for a cell's border: raised look, colour and float width. Each is keyed
 * by the GraphCell passed in.
 */
package com.rallevik.graph.base;

import java.awt.Color;

import org.jgraph.graph.GraphCell;

/**
 * 说明：边框的属性设置接口
 */
public interface IBorderStyle {
    public void setRaised(GraphCell cell, boolean raised);

    public boolean getRaised(GraphCell cell);

    public void setBorderColor(GraphCell cell, Color color);

    public Color getBorderColor(GraphCell cell);

    public void setBorderWidth(GraphCell cell, float width);

    public float getBorderWidth(GraphCell cell);
}
