/*
 * Getter and setter pairs for a connecting line's dash pattern, colour and float width, keyed by
 * GraphCell. The dash pattern is a float array.
 */
package com.rallevik.graph.base;

import java.awt.Color;

import org.jgraph.graph.GraphCell;

/**
 * 说明：连线的属性
 */
public interface ILineStyle {

    public void setStroke(GraphCell cell, float[] dash);

    public void setLineColor(GraphCell cell, Color color);

    public void setLineWidth(GraphCell cell, float width);

    public float[] getStroke(GraphCell cell);

    public Color getLineColor(GraphCell cell);

    public float getLineWidth(GraphCell cell);

}
