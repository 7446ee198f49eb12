/*
 * Contract for an attachment that paints itself at a point and reports its bounds, placed by one
 * of the two position constants.
 */
package com.rallevik.graph.base;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * <pre>
 * 说明：
 * 附件传送接口
 * </pre>
 */

public interface IAttachment {
    public final static int TOP_RIGHT = 1, MIDDLE_RIGHT = 2;

    public void paint(Graphics2D g2d, Point position, int image_position);

    public Rectangle getBounds();
}
