/*
 * Draws a port label near a network element at the point where a line leaves it. paint takes the
 * line's center as the hotspot, finds the element's center from the cell's bound, and places the
 * text 40 pixels from that center toward the hotspot. The label shows slot and port, plus the text
 * when set, and flag picks the text color. paint reads the cell, so it needs the five-argument
 * constructor; shape and bounds stay empty because the area is only ever set to null.
 */
package com.rallevik.graph.util;

import com.rallevik.graph.base.IAttachment;
import com.rallevik.graph.ui.view.DefaultNECell;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;

public class BalloonOnLine implements IAttachment {

    Font font=new Font("Dialog",Font.PLAIN,10);


    private Area area=null;
    private Color color;
    private String text;
    /**
     * A port number of -1 suppresses the label entirely.
     */
    private int portNum;
    private int slotId;
    private String portDn ;

    /**
     * 0 paints white and 1 paints red; other values keep whatever color the graphics context
     * already has.
     */
    private int flag;
    private DefaultNECell neCell ;

    public BalloonOnLine() {
    }


    public BalloonOnLine(int slotid,int portNum,String portDn,int flag, DefaultNECell neCell) {
        this.slotId=slotid;
        this.portNum=portNum;
        this.portDn=portDn;
        this.flag=flag;
        this.neCell = neCell;
    }

    public int getPortNum(){
        return portNum;
    }
    public String getPortDn(){
        return portDn;
    }
    public int getFlag(){
        return flag;
    }
    public void setFlag(int flag){
        this.flag = flag;
    }
    public DefaultNECell getNECell(){
        return neCell;
    }
    public Color getColor() {
        return color;
    }



    public Font getFont() {
        return font;
    }


    public Shape getShape() {
        if(text==null||text.equals(""))
        area=null;
        return area;

    }

    public String getText() {
        return text;
    }

    public void paint(Graphics2D g2d,Point hotspot){
        paint(g2d,hotspot,1);
    }

    /**
     * The type argument is not read; placement depends only on where the hotspot lies relative to
     * the element center.
     */
    public void paint(Graphics2D g2d, Point hotspot,int ntype){
        int lineCenterX = hotspot.x;
        int lineCenterY = hotspot.y;
        int neX = (int)neCell.getBound().getCenterX();
        int neY = (int)neCell.getBound().getCenterY();
        int xText = hotspot.x;
        int yText = hotspot.y;
        double offsetX = 0 ;
        double offsetY = 0 ;
        if(flag == 0){
            g2d.setColor(Color.WHITE);
        }
        if(flag==1){
            g2d.setColor(Color.RED);
        }
        // The label point lies on the line from the element center toward the hotspot at distance
        // 40, since offsetX squared plus offsetY squared is 1600. Example: center (100,100),
        // hotspot (130,140), slope 40/30, offsetX = sqrt(1600/(1+16/9)) = 24, offsetY = 32, so the
        // text starts at (124,132).
        if(lineCenterX > neX){
            double deltaX = lineCenterX - neX ;
            if(lineCenterY > neY){
                double deltaY = lineCenterY - neY;
                double offset = deltaY/deltaX;
                offsetX = Math.sqrt(1600/(1+offset*offset));
                offsetY = Math.sqrt(1600-offsetX*offsetX);
                xText = new Double(offsetX).intValue()+neX;
                yText = new Double(offsetY).intValue()+neY;
            }
            if(lineCenterY < neY) {
                double deltaY = neY - lineCenterY ;
                double offset = deltaY/deltaX;
                offsetX = Math.sqrt(1600/(1+offset*offset));
                offsetY = Math.sqrt(1600-offsetX*offsetX);
                xText = new Double(offsetX).intValue()+neX;
                yText = neY - new Double(offsetY).intValue();
            }
            // On a horizontal line the slope math is skipped, and the text sits 30 to the right at
            // the hotspot's height.
            if(lineCenterY == neY){
                xText = neX + 30 ;
            }
            Font font= this.font;
            g2d.setFont(font);
            // portNum -1 draws nothing visible, null text gives "slot-port", empty text draws
            // nothing, and other text gives "slot-port,text", such as "2-5,up".
            if(this.portNum==-1){
                g2d.drawString("",xText,yText);
            }else{
                if (this.getText()!=null){
                    if(!this.getText().equals("")){
                        g2d.drawString(String.valueOf(slotId)+"-"+String.valueOf(portNum) +","+ this.getText(),xText,yText);
                    }
                }  else{
                    g2d.drawString(String.valueOf(slotId)+"-"+String.valueOf(portNum) ,xText,yText);
                }
            }
        }
        // Mirror of the case above; the extra 10 moves the text start further left, as drawString
        // places the string to the right of its x.
        if(lineCenterX < neX) {
            double deltaX = neX -lineCenterX ;
            if(lineCenterY > neY){

                double deltaY = lineCenterY - neY;
                double offset = deltaY/deltaX;
                offsetX = Math.sqrt(1600/(1+offset*offset));
                offsetY = Math.sqrt(1600-offsetX*offsetX);
                xText = neX - new Double(offsetX).intValue()-10;
                yText = new Double(offsetY).intValue()+neY;
            }
            if(lineCenterY < neY) {
                // deltaY is negative here, but only its square enters the offsets, so the distance
                // is still 40.
                double deltaY = lineCenterY - neY;
                double offset = deltaY/deltaX;
                offsetX = Math.sqrt(1600/(1+offset*offset));
                offsetY = Math.sqrt(1600-offsetX*offsetX);
                xText = neX - new Double(offsetX).intValue()-10;
                yText = neY - new Double(offsetY).intValue();
            }
            if(lineCenterY == neY){
                xText = neX - 30 ;
            }
            Font font= this.font;
            g2d.setFont(font);
            if(this.portNum==-1){
                g2d.drawString("",xText,yText);
            }else{
                if (this.getText()!=null){
                    if(!this.getText().equals("")){
                        g2d.drawString(String.valueOf(slotId)+"-"+String.valueOf(portNum) +","+ this.getText(),xText,yText);
                    }
                }  else{
                    g2d.drawString(String.valueOf(slotId)+"-"+String.valueOf(portNum) ,xText,yText);
                }
            }

        }
        // On a vertical line the text stays at the element's x and moves 30 below or above it; if
        // the hotspot equals the center, the text goes on the center.
        if(lineCenterX == neX){
            xText = neX ;
            if(lineCenterY > neY) {
                yText = neY + 30 ;
            }
            if(lineCenterY < neY) {
                yText = neY - 30 ;
            }
            if(lineCenterY == neY){
                yText = neY;
            }
            Font font= this.font;
            g2d.setFont(font);
            if(this.portNum==-1){
                g2d.drawString("",xText,yText);
            }else{
                if (this.getText()!=null){
                    if(!this.getText().equals("")){
                        g2d.drawString(String.valueOf(slotId)+"-"+String.valueOf(portNum) +","+ this.getText(),xText,yText);
                    }
                }  else{
                    g2d.drawString(String.valueOf(slotId)+"-"+String.valueOf(portNum) ,xText,yText);
                }
            }
        }
    }







    public void setColor(Color color) {
        this.color = color;
    }


    public void setFont(Font font) {
        this.font = font;
    }


    public synchronized void setText(String text) {
        this.text = text;
    }

    public Rectangle getBounds() {
        if(getShape()==null) {
            return new Rectangle(0,0);
        }
        return getShape().getBounds();
    }

}
