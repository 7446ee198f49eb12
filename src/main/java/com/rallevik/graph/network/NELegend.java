/*
 * Keeps per-cell display properties (image, background and border colours, border width, raised
 * border, bounds) in the inherited legend-property store. initLegend seeds a network-element
 * cell's look: it sizes icon cells to fit their icon and name, and locks shelf cells in place.
 * propertyChange runs when an element property changes. It looks up the display rules for that
 * property, turns each rule's value into a graph attribute or an attachment update, and collects
 * the attributes in one map. That map goes to ClassManager in a single notifyObjectChanged call.
 */
package com.rallevik.graph.network;

import com.rallevik.graph.base.IBodyStyle;
import com.rallevik.graph.base.IBorderStyle;
import com.rallevik.graph.base.IFTObject;
import com.rallevik.graph.base.ILegend;
import com.rallevik.graph.base.ILegended;
import com.rallevik.graph.base.IShelf;
import com.rallevik.graph.base.IShelfItem;
import com.rallevik.graph.util.AlarmBalloon;
import com.rallevik.graph.util.CardPrtGrpFlag;
import com.rallevik.graph.util.PropertyDisplayEnum;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.jgraph.graph.GraphCell;
import org.jgraph.graph.GraphConstants;

public class NELegend extends AbstractLegend implements IBodyStyle, IBorderStyle {
	/**
	 * Origin used by getBound when a cell has no stored bounds.
	 */
	int defaultX = 50;
	int defaultY = 50;

	/**
	 * Set a raised bevel border for the specified cell when raised is true.
	 */
	public void setRaised(GraphCell cell, boolean raised) {
		// When raised is false nothing is written, so any border stored earlier stays in place.
		if (raised) {
			setLegendProperty(cell, "border", BorderFactory.createRaisedBevelBorder());
		}
	}


	/**
	 * Get whether the specified cell is raised.
	 */
	public boolean getRaised(GraphCell cell) {
		Object raised = getLegendProperty(cell, "border");

		// A missing value reads as false and a Boolean as its own value. Any other object, such as
		// the Border that setRaised stores, reads as true.
		if (raised == null) {
			return false;
		} else if (raised instanceof Boolean) {
			return ((Boolean) raised).booleanValue();
		} else {
			return true;
		}
	}

	/**
	 * Set image of the specified cell.
	 */
	public void setImage(GraphCell cell, Icon image) {
		setLegendProperty(cell, "icon", image);
	}


	/**
	 * Get image of the specified cell.
	 */
	public Icon getImage(GraphCell cell) {
		Object image = getLegendProperty(cell, "icon");
		if (image == null) {
			return null;
		} else {
			return (Icon) image;
		}
	}

	/**
	 * Set background color of the specified cell.
	 */
	public void setBkColor(GraphCell cell, Color color) {
		setLegendProperty(cell, "backgroundColor", color);
	}


	/**
	 * Get background color of the specified cell.
	 */
	public Color getBkColor(GraphCell cell) {
		Object bkColor = getLegendProperty(cell, "backgroundColor");
		if (bkColor == null) {
			return null;
		} else {
			return (Color) bkColor;
		}
	}


	/**
	 * Set color for bounding border.
	 * @param color
	 */
	public void setBorderColor(GraphCell cell, Color color) {
		setLegendProperty(cell, "bordercolor", color);
	}


	/**
	 * Get color for bounding border.
	 *
	 * @return the bunddle value of color.
	 */
	public Color getBorderColor(GraphCell cell) {
		Object bcolor = getLegendProperty(cell, "bordercolor");
		if (bcolor == null) {
			return null;
		} else {
			return (Color) bcolor;
		}
	}


	/**
	 * Set width for bounding border.
	 * @param width
	 */
	public void setBorderWidth(GraphCell cell, float width) {
		// Stored under "linewidth", the same key LineLegend uses for edge line width.
		setLegendProperty(cell, "linewidth", new Float(width));
	}


	/**
	 * Get width for bounding border.
	 *
	 * @return the bunddle value of width.
	 */
	public float getBorderWidth(GraphCell cell) {
		Object width = getLegendProperty(cell, "linewidth");
		if (width == null) {
			// Unset width defaults to 2.
			return 2;
		} else {
			return ((Float) width).floatValue();
		}
	}


	/**
	 * Set bound of the specified cell.
	 * @param cell
	 * @param rect
	 */
	public void setBound(GraphCell cell, Rectangle2D rect) {
		setLegendProperty(cell, "bounds", rect);
	}

	/**
	 * Get bound of the specified cell.
	 * @param cell
	 * @return
	 */
	public Rectangle2D getBound(GraphCell cell) {
		Object bound = getLegendProperty(cell, "bounds");
		if (bound == null) {
			// Fallback is a new 50 x 30.9 rectangle at (defaultX, defaultY), built fresh on each
			// call.
			return new Rectangle2D.Double(defaultX, defaultY, 50.0, 30.9f);
		} else {
			return (Rectangle2D) bound;
		}
	}

	/**
	 * Set the default legend for a specified cell.<p/>
	 * If the node has no icon, set the following property:<p/>
	 * 	Opaque=true<p/>
	 * 	Border=BorderFactory.createEtchedBorder().<p/>
	 * If the node has an icon, set the following property:
	 * 	Opaque=false<p/>
	 * @param cell the specified cell.
	 */
	protected void initLegend(GraphCell cell) {
		// Cells that are not ILegended get no defaults at all.
		if (!(cell instanceof ILegended)) {
			return;
		}

		DefaultNE ne = ((ILegended) cell).getNE();

		//init legend
		ImageIcon icon = ne.getIcon();
		// If the element has no icon of its own, use the icon registered for its class name, which
		// may also be null.
		if (icon == null) {
			icon = AbstractLegend.getClassIcon(ne.getClassName());
		}
		Rectangle2D bound = ne.getBound();

		// Icon cells are drawn transparent and grown to fit the icon. The element's bounds are
		// rewritten to match.
		if (icon != null) {

			//set opaque =false
			GraphConstants.setOpaque(cell.getAttributes(), false);
			setImage(cell, icon);
			DefaultNE parent = (DefaultNE) ne.getParent();
			double width = bound.getWidth();
			// The text estimate is 10 per name character and is skipped for shelf items. Example:
			// the name "Node-12" gives 70, which widens a 50-wide bound to 70.
			if (ne.getName() != null && !(ne instanceof IShelfItem)) {
				int textwidth = 10 * ne.getName().length();
				if (textwidth > width) {
					width = textwidth;
				}
			}
			// The 8 extra is added only when the icon is wider than the current width. Example: an
			// 80-wide icon against width 70 gives 88.
			if (icon.getIconWidth() > width) {
				width = icon.getIconWidth();
				width += 8;
			}
			double height = bound.getHeight();
			Rectangle2D childBound = null;
			// Example: bound height 30.9 and an icon 48 high give 56, and the stored height
			// becomes 56 + 30 = 86.
			if (icon.getIconHeight() > height) {
				height = icon.getIconHeight();
				height += 8;
			}
			{
				childBound = new Rectangle2D.Double(bound.getX(), bound.getY(),
					width, height + 30);
				// Writing the bound back keeps the element and the cell attributes in agreement.
				ne.setBound(childBound);
			}

			bound = childBound;

			setBound(cell, bound);

		} else {
			//set opaque=true
			GraphConstants.setOpaque(cell.getAttributes(), true);

			// Cells without an icon are opaque, get an etched border and keep the element's own
			// bound unchanged.
			GraphConstants.setBorder(cell.getAttributes(),
									 BorderFactory.createEtchedBorder());

			setBound(cell, bound);
		}

		// These defaults apply in both branches. setRaised(cell, false) stores nothing, so the
		// border set above is kept.
		setBkColor(cell, Color.lightGray);
		setBorderColor(cell, ILegend.DEFAULT_BACKCOLOR);
		setBorderWidth(cell, 2);
		setRaised(cell, false);
		// Shelves and shelf items cannot be moved, resized, bent, edited or auto-sized, and
		// shelves also cannot be selected. All other elements auto-size.
		if (ne instanceof IShelf || ne instanceof IShelfItem) {
			if ((ne instanceof IShelf)) {
				GraphConstants.setSelectable(cell.getAttributes(), false);
			}
			GraphConstants.setMoveable(cell.getAttributes(), false);
			GraphConstants.setResize(cell.getAttributes(), false);
			GraphConstants.setBendable(cell.getAttributes(), false);
			GraphConstants.setEditable(cell.getAttributes(), false);
			GraphConstants.setAutoSize(cell.getAttributes(), false);

		} else {
			GraphConstants.setAutoSize(cell.getAttributes(), true);
		}

	}

	/**
	 * This method gets called when a bound property is changed.
	 *
	 * @param evt A PropertyChangeEvent object describing the event source
	 *            and the property that has changed.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		Object nselement = evt.getSource();
		// Sources that are not DefaultNE, elements without a display map, and properties without
		// display rules all return before any notification is sent.
		if (!(nselement instanceof DefaultNE)) {
			return;
		}
		String strPropertyName = evt.getPropertyName();

		Map enumMap = getPropertyDisplayEnum((IFTObject) nselement);
		if (enumMap == null) {
			return;
		}

		Object obj = enumMap.get(strPropertyName);

		if (obj == null) {
			return; //no display
		}

		List list = (List) obj;

		// All attribute changes gather here and are sent together at the end.
		Map map = new HashMap();

		for (int i = 0; i < list.size(); i++) {
			PropertyDisplayEnum enumra = (PropertyDisplayEnum) list.get(i);
			String strBunddleName = enumra.getBunddleName();

			// Each rule converts the event's new value into the value shown for its bundle name.
			Object bunndelValue = enumra.getValueDisplay(nselement, evt.getNewValue());
			if (strBunddleName.equals("backgroundColor")) {
				// Leaf elements always get the default background, whatever the value. The chosen
				// colour is copied onto the element too.
				if (bunndelValue instanceof Color && (!((DefaultNE) nselement).isLeaf())) {
					GraphConstants.setBackground(map, (Color) bunndelValue);
					((DefaultNE) nselement).setBackGround((Color) bunndelValue);
				} else {
					GraphConstants.setBackground(map, ILegend.DEFAULT_BACKCOLOR);
					((DefaultNE) nselement).setBackGround(ILegend.DEFAULT_BACKCOLOR);
				}
			} else if (strBunddleName.equals("bordercolor")) {
				// Border colour follows the same leaf rule but is not copied to the element.
				if (bunndelValue instanceof Color && (!((DefaultNE) nselement).isLeaf())) {
					GraphConstants.setBorderColor(map, (Color) bunndelValue);
				} else {
					GraphConstants.setBorderColor(map, ILegend.DEFAULT_BACKCOLOR);
				}
			} else if (strBunddleName.equals("icon")) {
				if (bunndelValue instanceof Icon) {
					GraphConstants.setIcon(map, (Icon) bunndelValue);
					((DefaultNE) nselement).setIcon((ImageIcon) bunndelValue);
				} else {
					GraphConstants.setIcon(map, ILegend.DEFAULT_IMAGEICON);
					((DefaultNE) nselement).setIcon(ILegend.DEFAULT_IMAGEICON);
				}
			} else if (strBunddleName.equals("linewidth")) {
				// Any value that is not a Float falls back to a width of 2.
				float width = 2;
				if (bunndelValue instanceof Float) {
					width = ((Float) bunndelValue).floatValue();
					GraphConstants.setLineWidth(map, width);
				} else {
					GraphConstants.setLineWidth(map, width);
				}
			} else if (strBunddleName.equals("border")) {

				// Values that are not Boolean leave the border untouched. true gives a raised
				// bevel and false an empty border.
				if (bunndelValue instanceof Boolean) {
					if (((Boolean) bunndelValue).booleanValue()) {
						GraphConstants.setBorder(map, BorderFactory.createRaisedBevelBorder());
					} else {
						GraphConstants.setBorder(map, BorderFactory.createEmptyBorder());
					}
				}
			} else if (strBunddleName.equals("bounds")) {
				// Bounds change only for a Rectangle2D, which is applied to both the element and
				// the map.
				if (bunndelValue instanceof Rectangle2D) {
					((DefaultNE) nselement).setBound((Rectangle2D) bunndelValue);
					GraphConstants.setBounds(map, (Rectangle2D) bunndelValue);
				}
			} else if (strBunddleName.equals("ALARM_BALLOON_COLOR") || strBunddleName.equals("ALARM_BALLOON_TEXT")) {

				// Every AlarmBalloon attachment is updated. A null value resets the colour to the
				// default or the text to "0". The map entry uses the bundle name itself as its
				// key.
				List attaList = ((DefaultNE) nselement).getAttachments();
				for (int j = 0; j < attaList.size(); j++) {

					Object attaobj = attaList.get(j);
					if (attaobj instanceof AlarmBalloon) {
						if (strBunddleName.equals("ALARM_BALLOON_COLOR")) {
							if (bunndelValue != null) {
								((AlarmBalloon) attaobj).setColor((Color) bunndelValue);
								map.put("ALARM_BALLOON_COLOR", bunndelValue);
							} else {
								((AlarmBalloon) attaobj).setColor(ILegend.DEFAULT_BACKCOLOR);
								map.put("ALARM_BALLOON_COLOR", ILegend.DEFAULT_BACKCOLOR);
							}
						} else if (strBunddleName.equals("ALARM_BALLOON_TEXT")) {

							if (bunndelValue != null) {
								((AlarmBalloon) attaobj).setText(bunndelValue.toString());
								map.put("ALARM_BALLOON_TEXT", bunndelValue);
							} else {
								((AlarmBalloon) attaobj).setText("0");
								map.put("ALARM_BALLOON_TEXT", "0");
							}
						}
					}
				}
			} else if (strBunddleName.equals("PROTECTED_GROUP_WORKINGCARD")) {
				// Sets the working flag on every CardPrtGrpFlag attachment. A non-null value is
				// cast to Boolean, and null means false.
				List attaList = ((DefaultNE) nselement).getAttachments();
				for (int j = 0; j < attaList.size(); j++) {

					Object attaobj = attaList.get(j);

					if (attaobj instanceof CardPrtGrpFlag) {
						if (bunndelValue != null) {
							((CardPrtGrpFlag) attaobj).setWorking(((Boolean) bunndelValue).booleanValue());
						} else {
							((CardPrtGrpFlag) attaobj).setWorking(false);
						}
					}
				}
			} else if (strBunddleName.equals("PRTGRPCARD_FLAG")) {
				// A non-null value is cast to Byte and stored as the card flag; null stores 0.
				List attaList = ((DefaultNE) nselement).getAttachments();
				for (int j = 0; j < attaList.size(); j++) {

					Object attaobj = attaList.get(j);

					if (attaobj instanceof CardPrtGrpFlag) {
						if (bunndelValue != null) {
							((CardPrtGrpFlag) attaobj).setCardFlag(((Byte) bunndelValue).byteValue());
						} else {
							((CardPrtGrpFlag) attaobj).setCardFlag((byte) 0);
						}
					}
				}
			} else if (strBunddleName.equals("foregroundColor")) {
				if (bunndelValue instanceof Color) {
					GraphConstants.setForeground(map, (Color) bunndelValue);
				} else {
					GraphConstants.setForeground(map, ILegend.DEFAULT_FOREGROUND);
				}
			} else if (strBunddleName.equals("CELL_TEXT")) {
				// A null text leaves the cell value unchanged.
				if (bunndelValue != null)
					GraphConstants.setValue(map, bunndelValue);


			} else if (strBunddleName.equals("HAVE_NES_FLAG")) {
				// Writes the same card flag as PRTGRPCARD_FLAG, with the same Byte cast and null
				// default.
				List attaList = ((DefaultNE) nselement).getAttachments();
				for (int j = 0; j < attaList.size(); j++) {

					Object attaobj = attaList.get(j);

					if (attaobj instanceof CardPrtGrpFlag) {
						if (bunndelValue != null) {
							((CardPrtGrpFlag) attaobj).setCardFlag(((Byte) bunndelValue).byteValue());
						} else {
							((CardPrtGrpFlag) attaobj).setCardFlag((byte) 0);
						}
					}
				}
			}

		}
		// Sent even when no rule matched a known bundle name, in which case the map is empty.
		ClassManager.getInstance().notifyObjectChanged(nselement, map);
	}

	/**
	 * Get class name of specified node
	 */
	public String getClassName(GraphCell cell) {
		// Cells that are not ILegended report "NONE".
		if (cell instanceof ILegended) {
			return ((ILegended) cell).getNE().getClassName();
		} else {
			return "NONE";
		}
	}

}
