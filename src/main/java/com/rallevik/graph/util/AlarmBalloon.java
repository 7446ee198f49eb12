/*
 * Draws a text label over a balloon image next to a hotspot, as an attachment painted by the graph
 * view. Text set through setText is read by paint, and null or empty text suppresses drawing. The
 * shape and bounds stay empty, since the private area is only ever set to null.
 */
package com.rallevik.graph.util;

import com.rallevik.graph.base.IAttachment;
import com.rallevik.graph.resource.ResourceManager;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Area;

public class AlarmBalloon implements IAttachment {


	Font font=new Font("Dialog",Font.BOLD,12);
	
	private static final Color COLOR_SHADOW = Color.darkGray;
	private static final int MIN_WIDTH = 10;
	private int SHADOW_OFFSET = 4;
	
	protected static final Stroke STROKE = new BasicStroke(1.0f);

	

	private Area area=null;
	private Color color;
	private String text;
	
	
	

	

	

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

	public void paint(Graphics2D g2d, Point hotspot){
		paint(g2d,hotspot,1);
	}
	
	/**
	 * Only type 1 draws. The image goes 30 left of and 20 above the hotspot, and the white text
	 * starts 10 right of the image's left edge and 15 below the hotspot, so a hotspot at (100,100)
	 * puts the image at (70,80) and the text at (80,115).
	 */
	public void paint(Graphics2D g2d, Point hotspot,int ntype){
		if(text==null||text.equals(""))
			return;
		int x = 0;
		int y = 0;
		
		if (ntype==1){
		    x = hotspot.x-30;
			y = hotspot.y-20;
		    Image baloon = ResourceManager.getImageIcon("./netree/kom.gif").getImage();
			g2d.drawImage(baloon, x, y, null, null);
			Font font= this.font;
			g2d.setFont(font);
			g2d.setColor(Color.white);
			g2d.drawString(text, x+10, hotspot.y+15);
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


	/**
	 * A null shape yields an empty rectangle at the origin rather than null, so callers always get
	 * a rectangle.
	 */
	public Rectangle getBounds() {
		if(getShape()==null)
		{
			return new Rectangle(0,0);
		}
		return getShape().getBounds();
	}


}
