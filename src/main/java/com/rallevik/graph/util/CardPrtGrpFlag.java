/*
 * Paints a card's protection-group marker: flag 1 outlines a blue box around the card, and the
 * working flag adds an icon below the hotspot. A flag of 0 returns at once, so the working icon is
 * skipped too, and only type 1 draws. Bounds stay empty because the area is never assigned.
 */
package com.rallevik.graph.util;

import com.rallevik.graph.base.IAttachment;
import com.rallevik.graph.resource.ResourceManager;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;

import javax.swing.Icon;

import org.jgraph.graph.GraphConstants;

public class CardPrtGrpFlag implements IAttachment {


	private boolean working;
	private byte  cardFlag;
	

	 
	private Area area=null;

	public CardPrtGrpFlag(byte flag) {
		cardFlag=flag;
	}


	public void setCardFlag(byte flags){
		cardFlag = flags;
	}
	
	public void setWorking(boolean b){
		working = b;
	}
	public Rectangle getBounds() {
		if(area==null)
		{
			return new Rectangle(0,0);
		}
		return area.getBounds();
	}

	public void paint(Graphics2D g2d, Point hotspot,int ntype){
		
		if(cardFlag==0)
			return;

		synchronized(this) {
		g2d.setStroke(GraphConstants.SELECTION_STROKE);
		if (cardFlag==1){
			float[]	arrClSpa={5f,5f};
			BasicStroke asbDshed = new BasicStroke(5f, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_BEVEL, 5f, arrClSpa, 0f);
			// With the fixed 61 by 325 box, the outline spans x from hotspot.x-16 to hotspot.x+45
			// and y from hotspot.y-162 to hotspot.y+163.
			Rectangle bounds = new Rectangle(0, 0, 61, 325);
			int x = 0;
			int y = 0;
			int  width = (int)bounds.getWidth();
			int height = (int)bounds.getHeight();
			if (ntype==1){
				x = hotspot.x-16;
				y = hotspot.y+height/2+1;
				GeneralPath path = new GeneralPath();
				path.moveTo(x,y);
				path.lineTo(x,y-height);
				path.lineTo(x+width,y-height);
				path.lineTo(x+width,y);
				path.closePath();
				g2d.setColor(Color.blue);
				g2d.draw(path);
			}

		}
		
		}
		if (working){
			Icon baloon = ResourceManager.getImageIcon("./master.gif");
		 	Rectangle bounds = new Rectangle(0, 0, baloon.getIconWidth(), baloon.getIconHeight());
			int x = 0;
			int y = 0;
			// The master icon is drawn 10 left of and 115 below the hotspot, independent of the
			// card flag's value once it is non-zero.
			if (ntype==1){
				x = hotspot.x-10;
				y = hotspot.y+115;
				g2d.drawImage(ResourceManager.getImageIcon("./master.gif").getImage(), x, y, null, null);
			}
		}
	}
}
