/*
 * Draws a rounded, shadowed balloon holding a short text next to a hotspot and remembers the
 * painted outline so callers can query its shape and bounds. paint with a placement type builds a
 * pointer path and a rounded rectangle sized from the text. It fills them first in dark grey as a
 * shadow, then moved up and left in the balloon colour, and finally draws the text. A null text,
 * the text "0" or a colour equal to the legend's default back colour suppresses drawing. setText
 * and the drawing block lock the same monitor.
 */
package com.rallevik.graph.util;

import com.rallevik.graph.base.IAttachment;
import com.rallevik.graph.base.ILegend;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.RoundRectangle2D;

/**
 * Show the balloon in the EMS network topo
 */
public class RoleBalloon implements IAttachment{
    Font font = new Font("Dialog", Font.BOLD,12);
    private static final Color COLOR_SHADOW  = Color.darkGray;
    private static final int MIN_WIDTH  =   10;
    private int SHADOW_OFFSET = 4;
    protected static final Stroke STROKE = new BasicStroke(1f);
    /**
     * Outline from the last completed paint, the union of shadow and face; null before any paint,
     * after a suppressed paint, or once getShape sees an empty text.
     */
    private Area area;
    /**
     * 返回底色
     * @return color
     */
    public Color getColor(){
        return this.color;
    }
    /**
     * 得到字体
     * @return font object of text in balloon to be showed.
     */
    public Font getFont(){
        return this.font;
    }
    /**
     * 返回气泡图形
     * @return shape of balloon.
     */
    public Shape getShape() {
        // An empty or null text clears the cached outline as a side effect, so getBounds reports
        // an empty rectangle afterwards.
        if(this.text == null || this.text.equals("")){
            area = null;
        }
        return area;
    }
    /**
     * 气泡显示内容
     * @return text show in ballon
     */
    public String getText(){
        return text;
    }

    public void paint(Graphics2D g2d, Point hotspot){


    }
    /**
     * 根据ntype显示在气泡的具体位置,目前的实现带有阴影。
     */
    public void paint(Graphics2D g2d, Point hotspot, int ntype) {


        // A missing colour becomes white only for a non-null text other than "0"; since the field
        // itself is overwritten, later paints keep white.
        if (text != null && !text.equals("0")){
            if (color == null){
                color = Color.white;
            }
        }

        if (text == null || color == null){
            return;
        }
        if ("0".equals(text) || color.equals(ILegend.DEFAULT_BACKCOLOR)){
            area = null;
            return;
        }
        synchronized(this){
            g2d.setStroke(this.STROKE);
            FontRenderContext fontRenderContext = g2d.getFontRenderContext();
            Rectangle bounds = null;
            if (text != null){
                bounds = font.getStringBounds(text, fontRenderContext).getBounds();
            }else{
                bounds = font.getStringBounds("wwww", fontRenderContext).getBounds();
            }
            //以原点为起点重新构造边界
            bounds = new Rectangle(0,0,bounds.width,bounds.height);
            int arc = font.getSize();
            // For a 12 point font and a text 40 pixels wide: arc is 12, width is 40 + 6 + 4 = 50,
            // and the peak is 12 by 12; 50 exceeds 36, so peakWidth stays 12.
            int width     = (int)bounds.getWidth() + arc/2 + SHADOW_OFFSET;
            int height     = (int)bounds.getHeight();
            int peakHeight = font.getSize();
            int peakWidth = peakHeight;
            // Narrows the peak to fit. With width 30 and arc 12, peakWidth becomes 6; a width
            // below 24 leaves it at 0.
            if (width <= 2 * arc + peakWidth){
                peakWidth = Math.max(0, width - 2 * arc);
            }

            int x           = 0;
            int y           = 0;
            int width_x     = 0;
            int height_y    = 0;

            GeneralPath path = new GeneralPath();

            int xOffset = arc/2;
            // Type 1 places the balloon above the hotspot with the pointer below the rectangle;
            // with the sizes above, x is hotspot.x - 8 and y is hotspot.y - height - 8. Type 2
            // places it to the right, shifted by peakWidth, with the pointer reaching left. Any
            // other type draws nothing and leaves area as it was.
            if (ntype == 1){
                x = hotspot.x - arc + SHADOW_OFFSET;
                y = hotspot.y - height - peakHeight + SHADOW_OFFSET ;

                path.moveTo(x+xOffset, y + height);
                path.lineTo(x+xOffset, y + height + MIN_WIDTH);             //气泡顶点
                path.lineTo(x+xOffset + MIN_WIDTH, y + height);             //气泡底点

                width_x  = hotspot.x - arc/2 + SHADOW_OFFSET;
                height_y = hotspot.y - arc/2 - peakHeight + SHADOW_OFFSET;
            }else if (ntype == 2){
                x = hotspot.x +  peakWidth + SHADOW_OFFSET-5;
                y = hotspot.y - height  + SHADOW_OFFSET;

                path.moveTo(x+xOffset, y + height/2);
                path.lineTo(x+xOffset - MIN_WIDTH, y + height/2);             //气泡左点
                path.lineTo(x+xOffset + MIN_WIDTH, y + height/2 + MIN_WIDTH); //气泡右顶点

                width_x  = hotspot.x + arc+3 + SHADOW_OFFSET-5;
                if (text == null){
                    //do nothing!
                    width_x += 0;
                }else if (text.length() == 2) {
                    width_x -= 6;
                }
                height_y = hotspot.y + arc/2 - peakHeight + SHADOW_OFFSET;
            }else{
                return;
            }


            // Stroked in whatever colour the graphics context already holds, before any fill.
            path.closePath();
            g2d.draw(path);
            RoundRectangle2D.Float roundRect =
            new RoundRectangle2D.Float(x+SHADOW_OFFSET, y + SHADOW_OFFSET,
            	                       width, height,
            	                       arc, arc);

            // The shadow is the pointer plus the rectangle offset SHADOW_OFFSET down and right.
            // The face is that area moved back by SHADOW_OFFSET, so the face rectangle lands on x,
            // y while the face pointer sits 4 pixels up and left of the drawn path.
            Area shadowArea  =new Area(path);
            shadowArea.add(new Area(roundRect));
            g2d.setColor(this.COLOR_SHADOW);
            g2d.fill(shadowArea);

            AffineTransform affine = new AffineTransform();
            affine.translate( -SHADOW_OFFSET, -SHADOW_OFFSET);
            Area faceArea = shadowArea.createTransformedArea(affine);
            g2d.setColor(this.color);
            g2d.fill(faceArea);
            g2d.setColor(Color.BLACK);
            g2d.draw(faceArea);

            //最后求得的Area,能显示文字的边框.
            this.area = new Area(shadowArea);
            // The stored outline covers both shadow and face, so bounds and hit tests include the
            // shadow strip.
            area.add(faceArea);

            // Draw text in ballon.
            if (text != null && !text.equals("")){
                Font font = this.font;
                g2d.setFont(font);
                g2d.setColor(this.COLOR_SHADOW);
                // The text is drawn in the shadow colour with its baseline at width_x, height_y,
                // which are worked out from the hotspot rather than from x and y.
                g2d.drawString(text, width_x, height_y);
            }
        }
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setFont(Font font) {
        this.font = font;
    }
    public synchronized void setText(String text){
        this.text = text;
    }
    /**
     * Both start null; paint may replace a null colour with white.
     */
    private Color color;
    private String text;
    public Rectangle getBounds() {
        if(getShape() == null)
            return new Rectangle(0, 0);
        else
            return getShape().getBounds();
    }
}
