/*
 * Keeps shared registries keyed by element class name: display-property enums and bind parameters,
 * both grouped per property name, and one legend per class that is created lazily from the first
 * element seen. The getLegend overloads let a graph cell find its element, fetch the legend for
 * its class and have that legend render the cell. Elements report changes through
 * notifyObjectChanged, which wraps the cell and a change map in a RefreshCellEvent and hands it to
 * every registered IGraphCellListener.
 */
package com.rallevik.graph.network;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.graph.base.IGraphCellListener;
import com.rallevik.graph.base.ILegend;
import com.rallevik.graph.base.PassByParameter;
import com.rallevik.graph.event.RefreshCellEvent;
import com.rallevik.graph.ui.view.DefaultGroupCell;
import com.rallevik.graph.ui.view.DefaultLinkCell;
import com.rallevik.graph.ui.view.DefaultNECell;
import com.rallevik.graph.util.PropertyDisplayEnum;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.EventListenerList;

import org.jgraph.graph.DefaultGraphCell;

public class ClassManager {

	/**
	 * Maps class name to its ILegend. It is filled only by getLegend(DefaultNE), and nothing here
	 * removes entries.
	 */
	private Map legendMap = new HashMap();
	/**
	 * Maps class name to a map from property name to the list of PropertyDisplayEnum values added
	 * for that property.
	 */
	private Map classDisplay = new HashMap();
	private Map classBind = new HashMap();
	protected EventListenerList listenerList = new EventListenerList();
	private static ClassManager legendManger;

	/**
	 * Creates the instance on the first call and returns the same one afterwards, so every caller
	 * shares these maps and listeners.
	 */
	public static ClassManager getInstance() {
		if (legendManger == null) {
			legendManger = new ClassManager();
		}
		return legendManger;
	}

	/**
	 * Appends rather than replaces, so adding the same parameter twice leaves two entries.
	 * Example: parameters p1 and p2, both named a, on class X give {X: {a: [p1, p2]}}.
	 */
	public void addClassBind(String className, PassByParameter enumra) {
		Object obj = classBind.get(className);
		if (obj == null) {
			Map map = new HashMap();
			List list = new ArrayList();
			list.add(enumra);
			map.put(enumra.getName(), list);
			classBind.put(className, map);
		} else {
			Map map = (Map) obj;
			Object objs = map.get(enumra.getName());
			if (objs == null) {
				List list = new ArrayList();
				list.add(enumra);
				map.put(enumra.getName(), list);
			} else {
				((List) objs).add(enumra);
			}
		}
	}

	public void addClassEnum(String className, PropertyDisplayEnum enumra) {
		Object obj = classDisplay.get(className);
		if (obj == null) {
			Map map = new HashMap();
			List list = new ArrayList();
			list.add(enumra);
			map.put(enumra.getPropertyName(), list);
			classDisplay.put(className, map);
		} else {
			Map map = (Map) obj;
			Object objs = map.get(enumra.getPropertyName());
			if (objs == null) {
				List list = new ArrayList();
				list.add(enumra);
				map.put(enumra.getPropertyName(), list);
			} else {
				((List) objs).add(enumra);
			}
		}
	}

	/**
	 * Returns the stored inner map itself, or null when nothing was added for the class.
	 * getClassBind behaves the same way.
	 */
	public Map getClassEnum(String className) {
		Object obj = classDisplay.get(className);
		if (obj == null) {
			return null;
		} else {
			return (Map) obj;
		}
	}

	public Map getClassBind(String className) {
		Object obj = classBind.get(className);
		if (obj == null) {
			return null;
		} else {
			return (Map) obj;
		}
	}

	/**
	 * The first element of a class fixes its legend. DefaultLink is tested first because a link is
	 * also a DefaultNE, so a link gets a LineLegend and any other element an NELegend. Later
	 * elements of that class reuse the cached legend.
	 */
	public ILegend getLegend(DefaultNE ne) {
		if (ne == null) {
			return null;
		}
		String className = ne.getClassName();
		Object obj = legendMap.get(className);
		ILegend legend = null;
		if (obj == null) {
			if (ne instanceof DefaultLink) {
				legend = new LineLegend();
			} else if (ne instanceof DefaultNE) {
				legend = new NELegend();
			}
			legendMap.put(className, legend);
		} else {
			if (!(obj instanceof ILegend)) {
				return null;
			} else {
				legend = (ILegend) obj;
			}
		}
		return legend;
	}

	/**
	 * Cells of other types, or cells with no element, yield null. The legend renders the cell on
	 * every call, not only when it is first created.
	 */
	public ILegend getLegend(DefaultGraphCell cell) {
		DefaultNE ne = null;
		if (cell instanceof DefaultNECell) {
			ne = ((DefaultNECell) cell).getNE();
		} else if (cell instanceof DefaultLinkCell) {
			ne = ((DefaultLinkCell) cell).getNE();
		} else if (cell instanceof DefaultGroupCell) {
			ne = ((DefaultGroupCell) cell).getNE();
		}
		if (ne == null) {
			return null;
		}
		ILegend legend = getLegend(ne);
		if (legend != null) {
			legend.renderCell(cell);
		}
		return legend;
	}

	public void addGraphCellListener(IGraphCellListener l) {
		listenerList.add(IGraphCellListener.class, l);
	}

	public void removeGraphCellListener(IGraphCellListener l) {
		listenerList.remove(IGraphCellListener.class, l);
	}

	public void notifyObjectChanged(Object cell, Map map) {
		RefreshCellEvent event = new RefreshCellEvent(cell, map);
		fireValueChanged(event);
	}

	/**
	 * EventListenerList keeps class/listener pairs in one flat array, so the loop starts at
	 * length-2 and steps by 2. An exception from one listener is logged, and the loop still goes
	 * on to notify the remaining listeners.
	 */
	protected void fireValueChanged(EventObject e) {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == IGraphCellListener.class) {
				try {
					((IGraphCellListener) listeners[i + 1]).GraphCellChanged(e);
				} catch (Exception ex) {
					Debugger
							.getLogger()
							.logExcept("[ClassManager] : GraphCellChanged Fail 刷新时失败", ex);
				}
			}
		}
	}

}
