/*
 * Gives the implementer's outline as one java.awt.Shape.
 */
package com.rallevik.graph.base;

import java.awt.Shape;

/**
 * <P>说明：<BR>
 *   为不规则的图形提供的操作</P>
 */
public interface IShape {

    public Shape getShape();

}
