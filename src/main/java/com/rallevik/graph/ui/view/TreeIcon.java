/*
 * Tree-node icon for a network element that draws the element's icon and a small colour marker,
 * and updates them from property-change events. Each instance registers itself as a listener on
 * the element or tree node it is built with. propertyChange gets the element class's display map
 * from ClassManager, which maps a property name to a list of PropertyDisplayEnum entries. Each
 * entry turns the new value into a display value, and the entry's bundle name decides whether that
 * value becomes the marker colour, the text colour or the icon. propertyChange_bak handles more
 * bundle names, building a jgraph attribute map and updating the element's icon and alarm
 * balloons.
 */
package com.rallevik.graph.ui.view;

import com.rallevik.graph.base.IFTObject;
import com.rallevik.graph.base.ILegend;
import com.rallevik.graph.network.ClassManager;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.util.AlarmBalloon;
import com.rallevik.graph.util.PropertyDisplayEnum;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.jgraph.graph.GraphConstants;

public class TreeIcon implements Icon,PropertyChangeListener
{
	private DefaultNE ne = null;
	private FtTreeNode neTreeNode;
	/**
	 * Shared by all instances; supplies the per-class property display maps.
	 */
	static ClassManager legendManager = ClassManager.getInstance();
	/**
	 * Both colours stay null until a matching TreeIconColor or TreeTextColor event arrives.
	 */
	Color textColor = null;
	Color iconColor = null;
	ImageIcon icon = null;
	
	
	
	public Color getTextColor()
	{
		return textColor;
	}

	public Color getIconColor()
	{
		return iconColor;
	}

	/**
	 * Listens on the element itself; the icon is left unset until setIcon, an event or the first
	 * getIcon call.
	 */
	public TreeIcon(DefaultNE ne)
	{
		this.ne = ne;
		icon = icon;
		this.ne.getPropertyChangeSupport().addPropertyChangeListener(this);
	}
	
	/**
	 * ne is set only when the node has a user object, which must then be a DefaultNE; the listener
	 * goes on the tree node, not the element.
	 */
	public TreeIcon(FtTreeNode treenode)
	{
		this.neTreeNode = treenode;
		if (treenode.getUserObject() != null)
			this.ne = (DefaultNE) treenode.getUserObject();
		icon = icon;
		this.neTreeNode.getPropertyChangeSupport().addPropertyChangeListener(this);
	}
	
	public void setIcon(ImageIcon icon)
	{
		this.icon = icon;
	}
	
	/**
	 * The first call caches the element's small icon; if that is null the next call tries again,
	 * and setIcon or a TreeIcon event replaces the cached value.
	 */
	public Icon getIcon()
	{
		if (icon == null)
		{
			icon = ne.getSmallIcon();
			return icon;
		} else
			
		return icon;
	}

	/**
	 * With no icon the reported size is 0, so the node takes no icon space.
	 */
	public int getIconHeight()
	{
		Icon icon = getIcon();
		if (icon == null)
			return 0;
		return icon.getIconHeight();
	}

	public int getIconWidth()
	{
		Icon icon = getIcon();
		if (icon == null)
			return 0;
		return icon.getIconWidth();
	}

	
	
	/**
	 * Drawing always starts at the graphics origin, whatever x and y are passed; the default
	 * legend icon counts as "no icon" and is not drawn.
	 */
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		Graphics2D g2d = (Graphics2D) g;
		Icon icon = getIcon();
		int iconWidth = 0;
		if (icon != null&&!icon.equals(ILegend.DEFAULT_IMAGEICON))
		{
			icon.paintIcon(c, g, 0, 0);
			iconWidth = icon.getIconWidth();
		}
		// The 6x6 square is drawn only for non-leaf elements with a non-default marker colour,
		// which requires ne to be set.
		if(iconColor!=null&&!iconColor.equals(ILegend.DEFAULT_BACKCOLOR) && !ne.isLeaf())
		{
			g2d.setColor(iconColor);
			g2d.fillRect(0, 0, 6, 6);
		}
		if (textColor != null &&textColor.equals(ILegend.DEFAULT_BACKCOLOR))
		{
		}
	}
	public void propertyChange(PropertyChangeEvent evt)
	{
		Object tmpne = evt.getSource();
		// Events from sources that are not DefaultNE are ignored; when the source wraps a user
		// object, the wrapped element's class picks the display map.
		if (!(tmpne instanceof DefaultNE))
		{
			return;
		}
		DefaultNE ne =(DefaultNE) tmpne;
		if (((DefaultNE) tmpne).getUserObject() != null)
			ne = (DefaultNE)((DefaultNE) tmpne).getUserObject();
		String strPropertyName = evt.getPropertyName();
		Object objmap = legendManager.getClassEnum(ne.getClassName());	
		
		// The class entry must be a Map keyed by property name; missing or other entries end
		// handling silently.
		if(objmap==null||!(objmap instanceof Map)) return;
		Map enumMap = (Map)objmap;
		Object obj = enumMap.get(strPropertyName);
		if (obj == null)
		{
			return;
		}
		List list = (List) obj;
		for (int i = 0; i < list.size(); i++)
		{
			Object enumobj = list.get(i);
			PropertyDisplayEnum enumra =(PropertyDisplayEnum)enumobj;
			String strBunddleName = enumra.getBunddleName();
			// Example: an entry named "TreeIconColor" whose display value is a Color sets
			// iconColor to it, and any other value resets the colour to the default background.
			// Later entries in the list with the same bundle name overwrite earlier ones.
			Object bunndelValue = enumra.getValueDisplay(ne, evt.getNewValue());
			if (strBunddleName.equals("TreeIconColor"))
			{
				if (bunndelValue instanceof Color) { 
					iconColor = (Color) bunndelValue ;
				} else {
					iconColor = ILegend.DEFAULT_BACKCOLOR;
				}
			}else if (strBunddleName.equals("TreeTextColor"))
			{
				if (bunndelValue instanceof Color) {
					textColor = (Color) bunndelValue ;
				} else {
					textColor = ILegend.DEFAULT_BACKCOLOR;
				}

			}else if (strBunddleName.equals("TreeIcon"))
			{
				if (bunndelValue instanceof ImageIcon)
				{
					icon = (ImageIcon) bunndelValue;
				} else 
				{
					icon = ILegend.DEFAULT_IMAGEICON;
				}
			}
		}
	}
	
	public void propertyChange_bak(PropertyChangeEvent evt)
	{
		// Unlike propertyChange, this looks up the display map by the source's own class and never
		// unwraps its user object.
		Object ne = evt.getSource();
		if (!(ne instanceof DefaultNE))
			return;
		String strPropertyName = evt.getPropertyName();
		Map enumMap = getPropertyDisplayEnum((IFTObject) ne);
		if (enumMap == null)
		{
			return;
		}
		Object obj = enumMap.get(strPropertyName);
		if (obj == null)
		{
			return;
		}
		List list = (List) obj;
		Map map = new HashMap();
		for (int i = 0; i < list.size(); i++)
		{
			Object enumobj = list.get(i);
			PropertyDisplayEnum enumra =(PropertyDisplayEnum)enumobj;
			String strBunddleName = enumra.getBunddleName();
			Object bunndelValue = enumra.getValueDisplay(ne, evt.getNewValue());
			// Leaf elements always get the default background and border colours, whatever the
			// display value is.
			if (strBunddleName.equals("backgroundColor")) // 设置背景色
			{
				if (!(bunndelValue instanceof Color) || ((DefaultNE)ne).isLeaf())
				{
					GraphConstants.setBackground(map, ILegend.DEFAULT_BACKCOLOR);
					continue;
				}
				GraphConstants.setBackground(map, (Color)bunndelValue);
			} else if (strBunddleName.equals("bordercolor")) // 边框颜色
			{
				if (!(bunndelValue instanceof Color) || ((DefaultNE)ne).isLeaf())
				{
					GraphConstants.setBorderColor(map, ILegend.DEFAULT_BACKCOLOR);
					continue;
				}
				GraphConstants.setBorderColor(map, (Color) bunndelValue);
			} else if (strBunddleName.equals("icon")) // 图标
			{
				if (!(bunndelValue instanceof Icon))
				{
					GraphConstants.setIcon(map,ILegend.DEFAULT_IMAGEICON);
					((DefaultNE)ne).setIcon(ILegend.DEFAULT_IMAGEICON);
					continue;
				} 
				GraphConstants.setIcon(map, (Icon)bunndelValue);
				((DefaultNE)ne).setIcon((ImageIcon)bunndelValue);
			} else if (strBunddleName.equals("linewidth"))
			{
				// 2.0 is the width used whenever the display value is not a Float.
				float width = 2.0f;
				if (!(bunndelValue instanceof Float))
				{
					GraphConstants.setLineWidth(map, width);
					continue;
				} 
				width = ((Float) bunndelValue).floatValue();
				GraphConstants.setLineWidth(map, width);
			} else if(strBunddleName.equals("ALARM_BALLOON_COLOR")||strBunddleName.equals("ALARM_BALLOON_TEXT"))
			{
				// The value is applied to every AlarmBalloon attachment; a null value gives the
				// default colour or the text "0".
				List attaList = ((DefaultNE)ne).getAttachments();
				for(int j=0;j<attaList.size();j++)
				{
					Object attaobj = attaList.get(j);
					if(attaobj instanceof AlarmBalloon)
					{
						if(strBunddleName.equals("ALARM_BALLOON_COLOR"))
						{
							if(bunndelValue!=null)
							{
								((AlarmBalloon)attaobj).setColor((Color)bunndelValue);
								map.put("ALARM_BALLOON_COLOR",bunndelValue);
								iconColor=(Color)bunndelValue;
							}else
							{
								((AlarmBalloon)attaobj).setColor(ILegend.DEFAULT_BACKCOLOR);
								map.put("ALARM_BALLOON_COLOR",ILegend.DEFAULT_BACKCOLOR);
							}
						}else if(strBunddleName.equals("ALARM_BALLOON_TEXT"))
						{
							if(bunndelValue!=null)
							{
								((AlarmBalloon)attaobj).setText(bunndelValue.toString());
								map.put("ALARM_BALLOON_TEXT",bunndelValue);
							}else
							{
								((AlarmBalloon)attaobj).setText("0");
								map.put("ALARM_BALLOON_TEXT","0");
							}
						}
					}
				}
			} else if (strBunddleName.equals("foregroundColor")) // 设置前景色
			{
				if (!(bunndelValue instanceof Color))
				{
					GraphConstants.setForeground(map, ILegend.DEFAULT_FOREGROUND);
					continue;
				} 
				GraphConstants.setForeground(map, (Color) bunndelValue);
				textColor = (Color) bunndelValue;
			} else if (strBunddleName.equals("CELL_TEXT"))
			{
				if (bunndelValue != null)
					GraphConstants.setValue(map, bunndelValue);
				continue;
			}if (strBunddleName.equals("TreeIconColor"))
			{
				if (bunndelValue instanceof Color) { 
					iconColor = (Color) bunndelValue ;
				} else {
					iconColor = ILegend.DEFAULT_BACKCOLOR;
				}
			}else if (strBunddleName.equals("TreeTextColor"))
			{
				if (bunndelValue instanceof Color) {
					textColor = (Color) bunndelValue ;
				} else {
					textColor = ILegend.DEFAULT_BACKCOLOR;
				}

			}else if (strBunddleName.equals("TreeIcon"))
			{
				if (bunndelValue instanceof ImageIcon)
				{
					icon = (ImageIcon) bunndelValue;
				} else 
				{
					icon = ILegend.DEFAULT_IMAGEICON;
				}
			}
		}
	}
	
	/**
	 * Returns null when the class has no entry; an entry that is not a Map throws
	 * ClassCastException here, whereas propertyChange checks the type first.
	 */
	public Map getPropertyDisplayEnum(IFTObject ne)
	{
		Object obj = ClassManager.getInstance().getClassEnum(ne.getClassName());
		if (obj == null)
			return null;
		else return (Map)obj;
	}
}
