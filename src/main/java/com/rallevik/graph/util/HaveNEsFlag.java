/*
 * Keeps a visibility flag as an attachment that draws nothing. Its bounds are always an empty
 * rectangle, because the area starts null and is only ever set to null again.
 */
package com.rallevik.graph.util;

import com.rallevik.graph.base.IAttachment;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Area;

public class HaveNEsFlag implements IAttachment {


	
	

	 
	private Area area=null;
	private boolean visible;
	

	public HaveNEsFlag(boolean visible) {
		this.visible = visible;
	}

	
	public void setVisible(boolean flags){
		visible = flags;
		if(!visible)
		{
			area = null;
		}
	}
	
	
	
	public Rectangle getBounds() {
		if(area==null)
		{
			return new Rectangle(0,0);
		}
		return area.getBounds();
	}

	public void paint(Graphics2D g2d, Point hotspot,int ntype){
	}

}
