/*
 * Draws a flag icon near a hotspot when the flag is visible and the placement type is 1. It
 * records the drawn rectangle so getBounds can report it, and hiding the flag clears that
 * rectangle.
 */
package com.rallevik.graph.util;

import com.rallevik.graph.base.IAttachment;
import com.rallevik.graph.resource.ResourceManager;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Area;

import javax.swing.Icon;

/**
 * 网元上工作卡标志的显示
 *
 */
public class WorkingCardFlag implements IAttachment {

    private boolean visible;

    public WorkingCardFlag(boolean visible){
        this.visible = visible;
    }

    public void setVisible(boolean visible){
        this.visible = visible;
        if(!visible){
            // Clearing the area makes getBounds return an empty rectangle straight away, without
            // waiting for a repaint.
            this.area = null;
        }
    }


    private Area area;

    public Rectangle getBounds() {
        if(area == null)
            return new Rectangle(0, 0);
        else
            return area.getBounds();
    }


    public void paint(Graphics2D g2d, Point hotspot, int ntype) {
        synchronized(this){

            if (!this.visible){
                return;
            }
            // The icon's size sets the recorded rectangle; the icon sits 10 pixels left of and 115
            // pixels below the hotspot, so a hotspot at 100,50 puts it at 90,165.
            Icon icon = ResourceManager.getImageIcon("./master.gif");
            Rectangle rect = new Rectangle(0, 0, icon.getIconWidth(), icon.getIconHeight());
            int x = 0;
            int y = 0;

            // Other types return before area is updated, so any earlier rectangle stays recorded.
            if (ntype == 1){
                x = hotspot.x - 10;
                y = hotspot.y + 115;
            }else{
                return;
            }
            rect.setLocation(x, y);
            this.area = new Area(rect);
            g2d.drawImage(ResourceManager.getImageIcon("./master.gif").getImage(), x, y, null, null);
        }
    }
}
