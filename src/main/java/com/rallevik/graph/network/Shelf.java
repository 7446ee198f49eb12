/*
 * Shelf element that builds its slots when constructed and then places shelf items into them by
 * slot number. initSlot resizes the shelf to hold slotCount Slot children in a row or a column
 * starting at startP, 2 pixels apart. The slots are numbered upward from logicalFirstIndex and
 * stored in slots under that number. addCard fits an item into a slot's bound, narrowed by
 * beginGap and endGap, and records it in cards; removeCard undoes this. direction decides both the
 * slot layout and how cards are inset.
 */
package com.rallevik.graph.network;

import com.rallevik.graph.base.INEModel;
import com.rallevik.graph.base.IShelf;

import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;

import javax.swing.SwingConstants;

/**
 * 板卡与槽位控制
 */
public class Shelf
    extends DefaultNE implements IShelf{
  public static String className = "SHELF";
  Point location=null;
  HashMap cards = new HashMap();//槽位对应的板卡
  HashMap slots = new HashMap();//槽位
  public Shelf(String name, int slotCount, int slotWidth, int slotHeight) {
  	// Defaults: slots numbered from 1, direction 0 (SwingConstants.HORIZONTAL), first slot at
  	// (3,3).
  	this(name, slotCount, slotWidth, slotHeight, 1,0, new Point(3,3));
  }

  public Shelf(String name,
                 int slotCount, int slotWidth, int slotHeight,int logicalFirstIndex, int direction,Point startP)
  {
  	
    super(name);
    this.direction=direction;
    initSlot( slotCount, slotWidth, slotHeight,logicalFirstIndex,direction,startP);
  }
  
  
  /**
   * 构造槽位
   * @param slotCount int
   * @param slotWidth int
   * @param slotHeight int
   * @param logicalFirstIndex int
   * @param direction int
   * @param startP Point
   */
  private void initSlot( int slotCount, int slotWidth, int slotHeight,int logicalFirstIndex, int direction,Point startP){
	  // location keeps the caller's Point, which the loops below move past the last slot; with
	  // start (3,3) and four horizontal slots of width 30, it ends at (131,3).
	  location=startP;
	  
  	if(direction==SwingConstants.HORIZONTAL)
  	{
  		// Horizontal shelf: width (slotWidth+2)*slotCount+2*startP.x and height
  		// slotHeight+startP.y, at the shelf's current position; four 30x100 slots from (3,3) give
  		// 134x103.
  		Rectangle2D pBound=new Rectangle2D.Float((float) getBound().getX(),
  				 (float) getBound().getY(),
  				 (float)(slotWidth+2)*(float)slotCount+2*(float)startP.x,
  				 (float)slotHeight+(float)startP.y);
            this.setBound(pBound);
  		for(int i=0; i<slotCount; i++)
  		{
  	          // Horizontal slots are offset by the shelf's position, while the vertical ones below
  	          // use startP alone.
  	          Rectangle2D bound=new Rectangle2D.Float((float)(startP.getX()+getBound().getX()),
  	                                                   (float)(startP.getY()+getBound().getY()),
  	                                      slotWidth,
  	                                      slotHeight);
  	         Slot slot=new Slot(""+logicalFirstIndex);
  	         slot.setBound(bound);
  	         slot.setShowWithParent(true);
  	         slot.setIconDirection(direction);
  	         // Keys count up from logicalFirstIndex, so they do not repeat within one shelf.
  	         slots.put(new Integer(logicalFirstIndex), slot);
  	         slot.setSerial(logicalFirstIndex);
  	         add(slot);
  	         logicalFirstIndex++;
  	          startP.translate(slotWidth+2,0);
  		}
  	}
  	else if (direction==SwingConstants.VERTICAL)
  	{
  		// Vertical shelf: width slotWidth+startP.x and height (slotHeight+2)*slotCount+2*startP.y.
  		Rectangle2D pBound=new Rectangle2D.Float((float)getBound().getX(),
				 (float)getBound().getY(),
				 (float)slotWidth+(float)startP.x,
				 (float)(slotHeight+2)*(float)slotCount+2*(float)startP.y);
		this.setBound(pBound);
  		for(int i=0; i<slotCount; i++)
  		{
  			 Rectangle2D bound=new Rectangle2D.Float((float)startP.getX(), (float)startP.getY(),
                                     slotWidth, slotHeight);
  	         Slot slot=new Slot("" + logicalFirstIndex);
  	         slot.setBound(bound);
  	         slot.setShowWithParent(true);
  	         slot.setIconDirection(direction);
  	         slots.put(new Integer(logicalFirstIndex),slot);
  	         slot.setSerial(logicalFirstIndex);
  	         add(slot);
  	         logicalFirstIndex++;
  	          startP.translate(0, slotHeight+2);
  		}
  	}
  	
  	
  }
  

  /**
   *
   * @param index int 槽位号
   * @return Object
   */
  public Object getCard(int index)
  {
    // Null when that slot holds no card.
    return cards.get(new Integer(index));
  }

  /**
   * 获得槽位
   * @return Object
   */
  public Object getSlot(int index)
  {
	// Null for any number outside logicalFirstIndex to logicalFirstIndex+slotCount-1.
	return slots.get(new Integer(index));
  }
  
  
  
  /**
   * The gaps are read only when a card is added, so changing them leaves placed cards where they
   * are.
   */
  int beginGap=20;
  public void setSlotCardBeginGap(int beginGap)
  {
	  this.beginGap=beginGap;
  }

  
  int endGap=20;
  public void setSlotCardEndGap(int endGap)
  {
	  this.endGap=endGap;
  }

  public synchronized boolean addCard(int index, Card card)
  {
    // Passes no model, so the card is not registered with any INEModel.
    return addCard(index,card,null);
  }
  public Shelf(int[] slotWidths,
               int slotHeight, int logicalFirstIndex,
               int direction)
  {
  }

  public void Propagate()
  {
  }


  public String getClassName()
  {
    return className;
  }
  public boolean canDrillDown()
  {
    return false;
  }

public int getSlotCount() {
	return slots.size();
}


/**
 * Acts only on a Card; otherwise it prints a message and returns false. model must be non-null on
 * the removal path.
 */
public boolean removeCard(int index, INEModel model) {
	Object card = cards.get(new Integer(index));
	if(card!=null && card instanceof Card){
		cards.remove(new Integer(index));
		model.removeNEObj((Card)card);
		((Card)card).removeFromParent();
		return true;
	}else{
		System.out.println("该槽位没有板卡");
	}
	return false;
}


/**
 * Fails with a printed message when the slot is taken or no Slot has that number. The slot's bound
 * is cloned so that insetting the card does not move the slot; for example, a horizontal slot at
 * (3,3,30,100) with gaps of 20 and 20 gives a card at (3,23,30,60). The card becomes the slot's
 * child, takes the slot number as its serial, and is added to model only when one is given.
 */
public boolean addCard(int index, ShelfItem card, INEModel model) {
    if (cards.containsKey(new Integer(index))) {
    		System.out.println("该槽位已有板卡,槽位号="+index);
    		return false;
    }
    Object objSlot = getSlot(index);
    if (objSlot instanceof Slot) {
    	Slot slot=(Slot)objSlot;
      card.setSerial(index);
      Rectangle2D bound = (Rectangle2D) slot.getBound().clone();
      if(direction==SwingConstants.HORIZONTAL){
    	  bound.setRect(bound.getX(), bound.getY()+beginGap, bound.getWidth(), bound.getHeight()-beginGap-endGap);
      }else if(direction==SwingConstants.VERTICAL){
    	  bound.setRect(bound.getX()+beginGap, bound.getY(), bound.getWidth()-beginGap-endGap, bound.getHeight());
      }
      card.setBound(bound);
      card.setIconDirection(direction);
      cards.put(new Integer(index),card);
      card.setShowWithParent(true);
      ((Slot)objSlot).add(card);
      if (model != null) {
        model.addNEObj(card);
      }
      return true;
    }
    else{
    		System.out.println("该位置没有槽位,槽位号="+index);
    		return false;
    }
  }
  
}
