package com.rallevik.graph.ui.view;

import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.network.NeAlarmSeverity;

import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.event.SwingPropertyChangeSupport;

/**
 * This class for FtTree Node
 *
 * @see DefaultNE
 */

public class FtTreeNode extends DefaultNE{
    /**
     * Only nodes whose ID contains "root" or "CF::FSAP::SubnetRM" take children. A root node keeps
     * both name lists; a subnet node keeps only OltNodeChildrenV.
     */
    private boolean allowChildren = false;
    private Vector SubnetChildrenV;
    private Vector OltNodeChildrenV;
    public FtTreeNode(DefaultNE userObj)
    {
        if (userObj != null)
        {
            name = userObj.getName();
            id = userObj.getID();
            userObject = userObj;
         	if(userObj.getID().toString().contains("root"))
            {
            	allowChildren = true;
            	SubnetChildrenV = new Vector();
            	OltNodeChildrenV = new Vector();
            }
            else if(userObj.getID().toString().contains("CF::FSAP::SubnetRM"))
            {
            	allowChildren = true;
            	OltNodeChildrenV = new Vector();
            }
        }
        this.visible = true;
        parent = null;
        propertyChangeSupport = new SwingPropertyChangeSupport(this);
        clientProperties = new Hashtable();
        installlDefaultAttr();
        treeicon = new TreeIcon(this);
    }
    NeAlarmSeverity alarmSeverity;

    public NeAlarmSeverity getAlarmSeverity()
    {
        // Created on first use and reused after that.
        if (alarmSeverity == null)
            alarmSeverity = new NeAlarmSeverity(this);
        return alarmSeverity;
    }
    /**
     * Records the child's name and returns its slot in Chinese collation order. Children that
     * allow children go in the subnet list. All other children come after every subnet entry: with
     * 2 subnet names and others ["a","c"], adding "b" gives 1+2=3. A duplicate name returns the
     * first match. A node without the list (a device, a card) makes it on its first child.
     */
    public int getInsertIndex(FtTreeNode obj)
    {
    	String treeNodeName = ((DefaultNE)obj.getUserObject()).getName();
    	if(obj.allowChildren)
    	{
    		SubnetChildrenV.add(treeNodeName);
    		String names[] = new String[SubnetChildrenV.size()];
    		SubnetChildrenV.copyInto(names);
    		Comparator cmp = Collator.getInstance(Locale.CHINA);
    		Arrays.sort(names,cmp);
    		for (int i = 0; i < names.length; i++)
    		{
    			if(names[i].equals(treeNodeName))
    				return i;
    		}
    	}
    	else
    	{
    		// a device's shelf, a card's ports: the first child makes the list
    		if (OltNodeChildrenV == null)
    			OltNodeChildrenV = new Vector();
    		OltNodeChildrenV.add(treeNodeName);
    		String names[] = new String[OltNodeChildrenV.size()];
    		OltNodeChildrenV.copyInto(names);
    		Comparator cmp = Collator.getInstance(Locale.CHINA);
    		Arrays.sort(names,cmp);
    		for (int i = 0; i < names.length; i++)
    		{
    			if(names[i].equals(treeNodeName))
    			{
    				if(SubnetChildrenV != null)
    					return i+SubnetChildrenV.size();
    				else
    					return i;
    			}
    		}   		
    	}
		return 0;
    }
    /**
     * Removes one occurrence of the name. Which list it comes from depends on whether the ID
     * contains "CF::FSAP::SubnetRM".
     */
    public void removeChildName(FtTreeNode obj)
    {
    	if(obj.getID().toString().contains("CF::FSAP::SubnetRM"))
			SubnetChildrenV.remove(obj.getName());
		else
			OltNodeChildrenV.remove(obj.getName());
    }
}
