/*
 * Builds a demo topology of a subnet, an expandable group, plain elements with children, links and
 * a shelf of cards inside a DefaultNEModel shown by a TopoPanel. It then starts background threads
 * that keep changing alarms and properties so the display can be watched reacting. The display
 * rules and parent-child property binds are registered on the ClassManager singleton by class
 * name, so they affect every object of those classes, not just the ones built here. Standalone
 * mode creates its own model, panel and frame; otherwise the globally registered model and plugin
 * panel are filled instead.
 */
package com.rallevik.graph.test;

import com.rallevik.graph.base.ILegend;
import com.rallevik.graph.base.PassByParameter;
import com.rallevik.graph.model.DefaultNEModel;
import com.rallevik.graph.network.AbstractLegend;
import com.rallevik.graph.network.AlarmSeverityDisplayEnum;
import com.rallevik.graph.network.Card;
import com.rallevik.graph.network.ClassManager;
import com.rallevik.graph.network.DefaultLink;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.network.ExpandableGroup;
import com.rallevik.graph.network.Shelf;
import com.rallevik.graph.network.Slot;
import com.rallevik.graph.network.SubNet;
import com.rallevik.graph.network.TopoPanel;
import com.rallevik.graph.plugin.addon.AlarmTextDisplay;
import com.rallevik.graph.plugin.addon.MinPropertyValue;
import com.rallevik.graph.plugin.addon.SumPropertyValue;
import com.rallevik.graph.plugin.basic.PluginUtilFactory;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.util.PropertyDisplayEnum;

import java.awt.Point;

public class TestTopoPanel {
	
	static{
		AbstractLegend.installDefaultIcon();
	}
	
	public static void main(String[] args) {
		// The standalone entry point, with its own model, panel and window.
		new TestTopoPanel().test(true);
	}
	
	/**
	 * Fills the application's shared main model and graph panel rather than creating new ones, and
	 * opens no frame.
	 */
	public void test() {
		test(false);
	}
	
	public void test(boolean independ) {
		
		DefaultNEModel neMode = null;
		TopoPanel topoPanel = null;
		
		// Both branches must yield a DefaultNEModel and a TopoPanel; the casts in the else branch
		// throw ClassCastException if the registered objects are of other types.
		if(independ) {
			neMode = new DefaultNEModel();
			topoPanel = new TopoPanel(neMode);
		}
		else {
			neMode = (DefaultNEModel)GlobalContext.get(GlobalContext.MAINNEMODEL);
			topoPanel = (TopoPanel)PluginUtilFactory.getInstance().getPluginPanel("MAINGRAPHPANEL");
		}
		
		
		DefaultNEModel tmp = neMode;
		
		// Moving cursor for placing elements; each translate is relative to the previous spot.
		java.awt.Point pp = new java.awt.Point(10,40);
		
		DefaultNE subnet = new DefaultNE(SubNet.className, "subnet");
		subnet.setBound(new java.awt.geom.Rectangle2D.Float((float)pp.getX(),(float)pp.getY(), 150, 130));
		subnet.setName("子网");
        subnet.setToolTipText("hello fdasfasdfasdfa<br>sdfasdfasdfasfda");
		
		DefaultNE expandableGroup = new DefaultNE(ExpandableGroup.className, "ExpandableGroup");
		expandableGroup.setName("组");
		// From (10,40) the group lands at (460,70).
		pp.translate(450,30);
		expandableGroup.setBound(new java.awt.geom.Rectangle2D.Float((float)pp.getX(),(float)pp.getY(), 40, 80));
        
        
		neMode.addNEObj(subnet);
		neMode.addNEObj(expandableGroup);
		
		// Cursor becomes (260,250) for ne1; the following moves put ne2 at (460,250), ne3 at
		// (460,170) and ne4 at (460,330).
		pp.translate(-200,180);
		DefaultNE ne1 = new DefaultNE("test-hello fdasfasdfasdfa<br>sdfasdfasdfasfda");
		ne1.setBound(new java.awt.geom.Rectangle2D.Float((float)pp.getX(),(float)pp.getY(), 50, 70));
		pp.translate(200,0);
		
		DefaultNE ne2 = new DefaultNE("test1");
		ne2.setBound(new java.awt.geom.Rectangle2D.Float((float)pp.getX(),(float)pp.getY(), 50, 70));
		DefaultNE ne3 = new DefaultNE("test3");
		
		pp.translate(0,-80);
		ne3.setBound(new java.awt.geom.Rectangle2D.Float((float)pp.getX(),(float)pp.getY(), 50, 70));
		DefaultNE ne4 = new DefaultNE("test4");
		pp.translate(0,160);
		ne4.setBound(new java.awt.geom.Rectangle2D.Float((float)pp.getX(),(float)pp.getY(), 50, 70));
		
		
		//图元可以根据属性显示不同的边框颜色或者背景颜色或者背景图片
		PropertyDisplayEnum boundEnum = new PropertyDisplayEnum("P_Severity", "bounds");
		boundEnum.addValueDisplay("1", new java.awt.geom.Rectangle2D.Float(0,0,  40, 40));
		boundEnum.addValueDisplay("2", new java.awt.geom.Rectangle2D.Float(20,20,  40, 40));
		boundEnum.addValueDisplay("3", new java.awt.geom.Rectangle2D.Float(50,50,  40, 40));
		boundEnum.addValueDisplay("4", new java.awt.geom.Rectangle2D.Float(70,70,  40, 40));
		
		PropertyDisplayEnum severityEnum = new AlarmSeverityDisplayEnum("SEVERITY", "backgroundColor");
		
		PropertyDisplayEnum childEnum = new AlarmSeverityDisplayEnum("P_Severity", "bordercolor");
		
		PropertyDisplayEnum bollColorEnum = new AlarmSeverityDisplayEnum("SEVERITY", "ALARM_BALLOON_COLOR");
		
		PropertyDisplayEnum bollTextEnum = new PropertyDisplayEnum("ALARMCOUNT", "ALARM_BALLOON_TEXT", new AlarmTextDisplay("SEVERITY"));
		
		PropertyDisplayEnum lineColorEnum = new AlarmSeverityDisplayEnum("SEVERITY", "linecolor");
		
		PropertyDisplayEnum treeBackcolor = new AlarmSeverityDisplayEnum("SEVERITY", "TreeTextColor");
		
		PropertyDisplayEnum treeBordercolor = new AlarmSeverityDisplayEnum("P_Severity", "TreeIconColor");
		
		// Keyed on the boolean ENABLE property rather than on a severity: false keeps the default
		// foreground and true turns the label green.
		PropertyDisplayEnum labelcolor = new AlarmSeverityDisplayEnum("ENABLE", "foregroundColor");
		labelcolor.addValueDisplay(false, ILegend.DEFAULT_FOREGROUND);
		labelcolor.addValueDisplay(true, java.awt.Color.green);
		
		// Five links join ne1 and ne2, one in each direction plus three more from ne2, so several
		// parallel links share one pair of elements.
		DefaultLink link = new DefaultLink(ne1,ne2, true);
		DefaultLink link11 = new DefaultLink(ne2,ne1, true);
		DefaultLink link12 = new DefaultLink(ne2,ne1, true);
		DefaultLink link13 = new DefaultLink(ne2,ne1, true);
		DefaultLink link14 = new DefaultLink(ne2,ne1, true);
		DefaultLink link1 = new DefaultLink(ne1,ne3);
		DefaultLink link2 = new DefaultLink(ne1,ne4);
		DefaultLink link3 = new DefaultLink(ne1, subnet);
		DefaultLink link4 = new DefaultLink(expandableGroup, subnet);
		
		// Registered under the class name ne1 reports, so every element with that class name gets
		// these tree, balloon, background, border and label rules.
		ClassManager.getInstance().addClassEnum(ne1.getClassName(), treeBordercolor);
		ClassManager.getInstance().addClassEnum(ne1.getClassName(), treeBackcolor);
		ClassManager.getInstance().addClassEnum(ne1.getClassName(), bollTextEnum);
		ClassManager.getInstance().addClassEnum(ne1.getClassName(), bollColorEnum);
		ClassManager.getInstance().addClassEnum(ne1.getClassName(), severityEnum);
		ClassManager.getInstance().addClassEnum(ne1.getClassName(), childEnum);
		ClassManager.getInstance().addClassEnum(ne1.getClassName(), labelcolor);
		
		ClassManager.getInstance().addClassEnum(link.getClassName(), treeBackcolor);
		ClassManager.getInstance().addClassEnum(link.getClassName(), treeBordercolor);
		ClassManager.getInstance().addClassEnum(link.getClassName(), bollColorEnum);
		ClassManager.getInstance().addClassEnum(link.getClassName(), bollTextEnum);
		ClassManager.getInstance().addClassEnum(link.getClassName(), lineColorEnum);
		ClassManager.getInstance().addClassEnum(link.getClassName(), labelcolor);
		
		ClassManager.getInstance().addClassEnum(Card.className, bollColorEnum);
		ClassManager.getInstance().addClassEnum(Card.className, bollTextEnum);
		ClassManager.getInstance().addClassEnum(Card.className, treeBackcolor);
		ClassManager.getInstance().addClassEnum(Card.className, treeBordercolor);
		ClassManager.getInstance().addClassEnum(Card.className, labelcolor);
		
		ClassManager.getInstance().addClassEnum(Slot.className, bollColorEnum);
		ClassManager.getInstance().addClassEnum(Slot.className, bollTextEnum);
		ClassManager.getInstance().addClassEnum(Slot.className, treeBackcolor);
		ClassManager.getInstance().addClassEnum(Slot.className, treeBordercolor);
		ClassManager.getInstance().addClassEnum(Slot.className, labelcolor);
		
		ClassManager.getInstance().addClassEnum(subnet.getClassName(), bollColorEnum);
		ClassManager.getInstance().addClassEnum(subnet.getClassName(), bollTextEnum);
		ClassManager.getInstance().addClassEnum(subnet.getClassName(), treeBackcolor);
		ClassManager.getInstance().addClassEnum(subnet.getClassName(), treeBordercolor);
		ClassManager.getInstance().addClassEnum(subnet.getClassName(), labelcolor);
		
		ClassManager.getInstance().addClassEnum(Shelf.className, bollTextEnum);
		ClassManager.getInstance().addClassEnum(Shelf.className, treeBackcolor);
		ClassManager.getInstance().addClassEnum(Shelf.className, treeBordercolor);
		ClassManager.getInstance().addClassEnum(Shelf.className, bollColorEnum);
		ClassManager.getInstance().addClassEnum(Shelf.className, childEnum);
		ClassManager.getInstance().addClassEnum(Shelf.className, severityEnum);
		ClassManager.getInstance().addClassEnum(Shelf.className, labelcolor);
		
		// Pairs the SEVERITY and P_Severity properties with a MinPropertyValue combiner; the same
		// bind object is shared by every class it is registered for below.
		PassByParameter severityBind = new PassByParameter("SEVERITY", "P_Severity", true, true, new MinPropertyValue());
		ClassManager.getInstance().addClassBind(Shelf.className, severityBind);
		ClassManager.getInstance().addClassBind(Slot.className, severityBind);
		ClassManager.getInstance().addClassBind(Card.className, severityBind);
		// Registered by a literal class-name string rather than by a className constant or
		// getClassName() like the others.
		ClassManager.getInstance().addClassBind("DEFAULTNE", severityBind);
		ClassManager.getInstance().addClassBind(subnet.getClassName(), severityBind);
		
		// Same pattern for alarm counts, combined by SumPropertyValue instead of a minimum.
		PassByParameter alarmCountBind = new PassByParameter("ALARMCOUNT", "P_alarmcount", true, true, new SumPropertyValue());
		ClassManager.getInstance().addClassBind(Shelf.className, alarmCountBind);
		ClassManager.getInstance().addClassBind(Slot.className, alarmCountBind);
		ClassManager.getInstance().addClassBind(Card.className, alarmCountBind);
		ClassManager.getInstance().addClassBind("DEFAULTNE", alarmCountBind);
		ClassManager.getInstance().addClassBind(subnet.getClassName(), alarmCountBind);
		
		neMode.addNEObj(ne1);
		neMode.addNEObj(ne2);
		neMode.addNEObj(ne3);
		neMode.addNEObj(ne4);
		
		DefaultNE ne41 = new DefaultNE("test41");
		DefaultNE ne42 = new DefaultNE("test42");
		DefaultNE ne43 = new DefaultNE("test43");
		DefaultNE ne44 = new DefaultNE("test44");
		// Each child is attached to ne4 here and also added to the model separately below.
		ne4.add(ne41);
		ne4.add(ne42);
		ne4.add(ne43);
		ne4.add(ne44);
		
		neMode.addNEObj(ne41);
		neMode.addNEObj(ne42);
		neMode.addNEObj(ne43);
		neMode.addNEObj(ne44);
        
		neMode.addNEObj(link);
		neMode.addNEObj(link1);
		neMode.addNEObj(link2);
		neMode.addNEObj(link3);
		neMode.addNEObj(link4);
		
		neMode.addNEObj(link11);
		neMode.addNEObj(link12);
		neMode.addNEObj(link13);
		neMode.addNEObj(link14);
		
		// Hidden when shown with its parent, unlike the child element created further down, which
		// is set to show with its parent.
		Shelf shelf = new Shelf("机框2", 12, 35, 410, 1, 0, new Point(50, 84));
		shelf.setShowWithParent(false);
		ne1.add(shelf);
		neMode.addNEObj(shelf);
		// Steps by two from 1 to 11, so six cards go into odd slots 1, 3, 5, 7, 9 and 11.
		for(int i = 1; i<13; i=i+2) {
			Card card = new Card();
			shelf.addCard(i, card, neMode);
		}
		
		topoPanel.setBkImage("china.gif",true);
		
		DefaultNE parent = new DefaultNE("parent");
		DefaultNE child =  new DefaultNE("child");
		child.setShowWithParent(true);
        parent.add(child);
        DefaultLink pLink = new DefaultLink(parent, child);
        neMode.addNEObj(parent);
        neMode.addNEObj(pLink);
        // Declared final so the anonymous thread classes below can read it; indexes 0 to 3 hold
        // severities 1 to 4.
        final Integer []
				       	se = {new Integer(1), new Integer(2), new Integer(3), new Integer(4)};
        
		// Only standalone mode opens a window; in shared mode the panel is already part of the
		// application.
		if(independ)
			TestFrame.ShowFrame(topoPanel);
		
		// 300 rounds of about three seconds each: wait one second, set alarms, wait two seconds,
		// then clear them. Interrupts are swallowed, so the thread cannot be stopped that way.
		Thread thread1 = new Thread(){
			public void run() {
				for(int i=0; i<300; i++){
					try {
						Thread.sleep(1000);
						System.out.println("thread begin");
					} catch (InterruptedException e) {
					}
					
					// Each update sets a count first and then calls UpdateAlarmSeverity to
					// recompute the shown severity. Because 76 is a multiple of 4, this index is
					// always 0, so ne1 always gets severity 1.
					ne1.getAlarmSeverity().setSeverityCount(se[i*76%4], new Integer(i*133));
					ne1.getAlarmSeverity().UpdateAlarmSeverity();
					
					// 43 % 4 is 3, so i=1 picks se[3] (severity 4) and i=2 picks se[2] (severity
					// 3).
					link.getAlarmSeverity().setSeverityCount(se[i*43%4], new Integer(i*153));
					link.getAlarmSeverity().UpdateAlarmSeverity();
					
					// 421 % 4 is 1, so the index is just i % 4, cycling through severities 1 to 4.
					subnet.getAlarmSeverity().setSeverityCount(se[i*421%4], new Integer(i*123));
					subnet.getAlarmSeverity().UpdateAlarmSeverity();
					
					expandableGroup.getAlarmSeverity().setSeverityCount(se[i*392%4], new Integer(i*134));
					expandableGroup.getAlarmSeverity().UpdateAlarmSeverity();
					
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
					}
					
					// Clearing after the pause makes each alarm visible for about two seconds per
					// round.
					ne1.getAlarmSeverity().clearAlarm();
					link.getAlarmSeverity().clearAlarm();
					subnet.getAlarmSeverity().clearAlarm();
					expandableGroup.getAlarmSeverity().clearAlarm();
				}
				
			}
		};
		
		thread1.start();
		
		// 102 rounds of two two-second waits. It sets and clears alarms on card 3 and slot 6
		// without calling UpdateAlarmSeverity, then changes plain properties on the card, slot and
		// shelf.
		Thread thread2 = new Thread(){
			public void run() {
				// 34 % 4 and 434 % 4 are both 2, so the card and slot indexes alternate: 2 for odd
				// i and 0 for even i.
				for(int i = 0; i<102; i++){
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
					}
					((Card)shelf.getCard(3)).getAlarmSeverity().setSeverityCount(se[i*34%4], new Integer(i*133));
					((Slot)(shelf).getSlot(6)).getAlarmSeverity().setSeverityCount(se[i*434%4], new Integer(i*154));
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
					}
					((Card)shelf.getCard(3)).getAlarmSeverity().clearAlarm();
					((Slot)(shelf).getSlot(6)).getAlarmSeverity().clearAlarm();
					((Card)shelf.getCard(3)).setProperty("child", new Integer( (int)(Math.random()*657*i%4) ).toString());
					((Slot)(shelf).getSlot(3)).setProperty("child", new Integer( (int)(Math.random()*84584*i%4) ).toString());
					
					((Card)shelf.getCard(3)).setProperty("alarmcount", ""+i);
					
					// i % 3 only reaches indexes 0 to 2, so the shelf cycles through severities 1,
					// 2 and 3.
					shelf.setProperty("Severity", se[i%3]);
					shelf.setProperty("child", se[i%3]);
				}
			}
		};
		thread2.start();
		// After about six seconds of sleeps, moves link4's source from expandableGroup to ne1;
		// link3 already joins ne1 to the subnet.
		Thread thread3 = new Thread(){
			public void run() {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
				}
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
				}
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
				}
				link4.changeSource(ne1);
				
			}
		};
		
		// All three threads run concurrently with the UI and with each other, and test returns as
		// soon as they start.
		thread3.start();
		
	}
    
}
