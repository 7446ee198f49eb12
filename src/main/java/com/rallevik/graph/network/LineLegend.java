package com.rallevik.graph.network;

import com.rallevik.graph.base.IFTObject;
import com.rallevik.graph.base.ILegend;
import com.rallevik.graph.base.ILegended;
import com.rallevik.graph.base.ILineStyle;
import com.rallevik.graph.util.AlarmBalloon;
import com.rallevik.graph.util.PropertyDisplayEnum;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.util.List;
import java.util.Map;

import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.GraphCell;
import org.jgraph.graph.GraphConstants;

/**
 * Legend for line cells. It stores width, color and dash pattern as legend properties, and turns
 * DefaultNE property changes into a jgraph attribute map.
 */
public class LineLegend extends AbstractLegend implements ILineStyle {
	/**
	 * Get line width of specified line cell.
	 *
	 * @param edge the specified line cell.
	 * @return the line width of specified line cell.
	 */
	public float getLineWidth(GraphCell edge) {
		// An unset width reads as 1.0, while initLegend stores 1.8, so a cell that was never
		// initialised reports a thinner line.
		Object width = getLegendProperty(edge, "linewidth");
		if (width == null) {
			return 1.0f;
		} else {
			// The stored value must be a Float (setLineWidth boxes it); any other type throws
			// ClassCastException.
			return ((Float) width).floatValue();
		}
	}

	/**
	 * Set line width for specified line cell.
	 *
	 * @param edge  the specified line cell.
	 * @param width the line width of specified line cell.
	 */
	public void setLineWidth(GraphCell edge, float width) {
		setLegendProperty(edge, "linewidth", new Float(width));
	}

	/**
	 * Set line color for specified line cell.
	 *
	 * @param edge  the specified line cell.
	 * @param color the line color of specified line cell.
	 */
	public void setLineColor(GraphCell edge, Color color) {
		setLegendProperty(edge, "linecolor", color);
	}

	/**
	 * Get line color of specified line cell.
	 *
	 * @param edge the specified line cell.
	 * @return The line color of specified line cell.
	 */
	public Color getLineColor(GraphCell edge) {
		Object lcolor = getLegendProperty(edge, "linecolor");
		if (lcolor == null) {
			return null;
		} else {
			return (Color) lcolor;
		}
	}

	/**
	 * Set stroke for specified line cell.
	 *
	 * @param edge   the specified line cell.
	 * @param stroke the array of stroke.
	 */
	public void setStroke(GraphCell edge, float[] stroke) {
		// This is stored under "dashPattern", the same key propertyChange matches.
		setLegendProperty(edge, "dashPattern", stroke);
	}

	/**
	 * Get stroke of specified line cell.
	 *
	 * @param edge the specified line cell.
	 * @return The stroke of specified line cell.
	 */
	public float[] getStroke(GraphCell edge) {
		Object dashpattern = getLegendProperty(edge, "dashPattern");
		if (dashpattern == null) {
			return null;
		} else {
			return (float[]) dashpattern;
		}
	}

	/**
	 * Set the default line color and line width for a specified cell.
	 *
	 * @param cell the specified cell.
	 */
	protected void initLegend(GraphCell cell) {
		// These defaults are written for each new line cell. propertyChange also falls back to 1.8
		// when the width value is not a Float.
		setLineColor(cell, ILegend.DEFAULT_LINECOLOR);
		setLineWidth(cell, 1.8f);
	}

	/**
	 * This method gets called when a bound property is changed.
	 *
	 * @param evt A PropertyChangeEvent object describing the event source
	 *            and the property that has changed.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Only DefaultNE sources are handled; any other source leaves the graph unchanged.
		Object nselement = evt.getSource();
		if (!(nselement instanceof DefaultNE)) {
			return;
		}
		String strPropertyName = evt.getPropertyName();

		Map enumMap = getPropertyDisplayEnum((IFTObject) nselement);
		if (enumMap == null) {
			return;
		}

		// The entry for a property name is a List of PropertyDisplayEnum, so one change can update
		// several attributes.
		Object obj = enumMap.get(strPropertyName);

		if (obj == null) {
			return; //no display
		}

		List list = (List) obj;

		AttributeMap map = new AttributeMap();

		for (int i = 0; i < list.size(); i++) {
			PropertyDisplayEnum enumra = (PropertyDisplayEnum) list.get(i);
			String strBunddleName = enumra.getBunddleName();

			Object bunndelValue = enumra.getValueDisplay(nselement, evt.getNewValue());
			// Width, color and foreground fall back to defaults on a wrong-typed value.
			// dashPattern, lineBegin and lineEnd are instead left out of the map.
			if (strBunddleName.equals("linewidth")) {
				if (bunndelValue instanceof Float) {
					GraphConstants.setLineWidth(map, ((Float) bunndelValue).floatValue());
				} else {
					GraphConstants.setLineWidth(map, 1.8f);
				}

			} else if (strBunddleName.equals("linecolor")) {
				if (bunndelValue instanceof Color) {
					GraphConstants.setLineColor(map, (Color) bunndelValue);
				} else {
					GraphConstants.setLineColor(map, ILegend.DEFAULT_LINECOLOR);
				}
			} else if (strBunddleName.equals("dashPattern")) {
				if (bunndelValue instanceof float[]) {
					GraphConstants.setDashPattern(map, (float[]) bunndelValue);
				}
			} else if (strBunddleName.equals("lineBegin")) {
				if (bunndelValue instanceof Integer) {
					GraphConstants.setLineBegin(map, ((Integer) bunndelValue).intValue());
				}
			} else if (strBunddleName.equals("lineEnd")) {
				if (bunndelValue instanceof Integer) {
					GraphConstants.setLineEnd(map, ((Integer) bunndelValue).intValue());
				}
			} else if (strBunddleName.equals("ALARM_BALLOON_COLOR") || strBunddleName.equals("ALARM_BALLOON_TEXT")) {
				// Each AlarmBalloon attachment is updated and the value is also put in the map. A
				// null color becomes DEFAULT_BACKCOLOR and null text becomes "0". With no balloon
				// attached, the map gets no entry.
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
			} else if (strBunddleName.equals("foregroundColor")) {
				if (bunndelValue instanceof Color) {
					GraphConstants.setForeground(map, (Color) bunndelValue);
				} else {
					GraphConstants.setForeground(map, ILegend.DEFAULT_FOREGROUND);
				}

			}
		}
		// Sent once after all entries are processed, even when the map stayed empty.
		ClassManager.getInstance().notifyObjectChanged(nselement, map);
	}

	public String getClassName(GraphCell cell) {
		// Cells that are not ILegended report "NONE".
		if (cell instanceof ILegended) {
			return ((ILegended) cell).getNE().getClassName();
		} else {
			return "NONE";
		}
	}
}
