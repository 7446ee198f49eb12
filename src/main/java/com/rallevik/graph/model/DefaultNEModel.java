/*
 * Tree model of network elements that also indexes every element, links included, by ID. addNEObj
 * registers an element and then its children, inserts each into the tree and fires type 4 for
 * links and 1 for other elements. removeObjByID first removes the children, then every link
 * touching the element, then the element itself, and fires type 3. Links are found by scanning all
 * indexed objects, so each lookup grows with the model. The model registers itself with
 * ClassManager as a graph cell listener when it is built.
 */
package com.rallevik.graph.model;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.graph.base.IGraphCellListener;
import com.rallevik.graph.base.IIndex;
import com.rallevik.graph.base.INEModel;
import com.rallevik.graph.base.INEModelListener;
import com.rallevik.graph.event.FtOjbectChange;
import com.rallevik.graph.event.NEModelChangeEvent;
import com.rallevik.graph.network.ClassManager;
import com.rallevik.graph.network.DefaultLink;
import com.rallevik.graph.network.DefaultNE;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.event.EventListenerList;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

@SuppressWarnings( { "unchecked" })
public class DefaultNEModel extends DefaultTreeModel implements INEModel,
		IGraphCellListener {

	// 存储到管理类数据中
	protected Map allObjs = Collections.synchronizedMap(new HashMap());

	// Synchronized maps, because addNEObj and putNEObj are synchronized on the model while other
	// methods reach the maps without that lock.
	protected Map allObjs_Cell = Collections.synchronizedMap(new HashMap()); // <id,DefaultGraphCell>
	protected Map allConnectRules = Collections.synchronizedMap(new HashMap());
	protected EventListenerList listenerList = new EventListenerList();
	// Field initializers run after super(null) returns, so the no-argument constructor can pass
	// this clone of ROOTNE to setRoot; the other constructor replaces it.
	DefaultNE rootNe = (DefaultNE) DefaultNE.ROOTNE.clone();

	// Selectors for getConnectionByObj_*: ORIGNE returns the links themselves and TARGETNE returns
	// the element at the other end; any other value, CELLOFNE included, adds nothing.
	public final static int ORIGNE = 0;
	public final static int CELLOFNE = 1;
	public final static int TARGETNE = 2;

	public DefaultNEModel() {
		super(null);
		setRoot(rootNe);
		rootNe.setLegend(ClassManager.getInstance().getLegend(rootNe));
		ClassManager.getInstance().addGraphCellListener(this);
	}

	public DefaultNEModel(DefaultNE ne) {
		super(ne);
		rootNe = ne;
		rootNe.setLegend(ClassManager.getInstance().getLegend(rootNe));
		ClassManager.getInstance().addGraphCellListener(this);
	}

	public Collection getAllObjs() {
		return allObjs.values();
	}

	public void setRootNe(DefaultNE rootNe) {
		this.rootNe = rootNe;
		this.rootNe.setLegend(ClassManager.getInstance().getLegend(rootNe));
	}

	public DefaultNE getRootNe() {
		return rootNe;
	}

	/**
	 * 删除数据库及链路关系
	 */
	public void clear() {
		// Only the tree's structure event is fired here; INEModelListeners get no notification.
		allObjs.clear();
		allConnectRules.clear();
		allObjs_Cell.clear();
		rootNe.removeAllChildren();
		try {
			nodeStructureChanged(rootNe);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 删除一缺省对象，对象可以是一个端口，备板，层板，设备，链路中的一条或者多条
	 * 
	 * @param obj
	 *            对象
	 */
	public void removeNEObj(DefaultNE obj) {
		try {

			// --删除
			removeObjByID(obj.getID());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 删除一个对象，对象ID
	 */

	public void removeObjByID(Object ID) {
		DefaultNE ne = null;
		try {
			Object obj = allObjs.get(ID);
			if (obj == null || !(obj instanceof DefaultNE))
				return;
			ne = (DefaultNE) obj;

			int i = ne.getChildCount();
			// Children are walked from the last one, because each removal detaches the child and
			// shifts later indices; with three children, removing index 0 first would turn index 2
			// into a gap.
			for (int j = i - 1; j >= 0; j--) {
				DefaultNE objchild = (DefaultNE) ne.getChildAt(j);
				removeNEObj(objchild);
			}

			// 删除该对象的所有连接
			this.removeConnectionByNE(ne, 3);

			// remove self
			allObjs.remove(ID);

			// The tree is updated before listeners are told, so a listener handling type 3 already
			// sees the node gone.
			notifyTreeRemove(ne);
			notifyObjectChanged(ne, 3, null);


			ne = null;
			obj = null;

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 数据处理事件
	 * 
	 * @param l
	 *            监听器
	 */
	public void addNEModelListener(INEModelListener l) {
		listenerList.add(INEModelListener.class, l);
	}

	public void removeAllNEModelListener() {
		Object[] objs = listenerList.getListenerList();
		if (objs.length <= 0)
			return;
		// EventListenerList stores class and listener pairs, so the loop steps by two and removes
		// the listener at i + 1.
		for (int i = objs.length - 2; i >= 0; i -= 2) {
			listenerList.remove(INEModelListener.class,
					(INEModelListener) objs[i + 1]);
		}
	}

	public void removeNEModelListener(INEModelListener l) {
		listenerList.remove(INEModelListener.class, l);
	}

	public void notifyObjectChanged(Object obj, int nType, Object cell) {
		notifyObjectChanged(obj, nType, cell, null);
	}

	protected void notifyObjectChanged(Object obj, int nType, Object cell,
			Object[] others) {
		// The event's source is obj, and its change carries only nType and this model, with no
		// cells.
		NEModelChangeEvent event = new NEModelChangeEvent(obj,
				new FtOjbectChange(nType, this, null));
		fireValueChanged(event);
	}

	protected void fireValueChanged(NEModelChangeEvent e) {
		Object[] listeners = listenerList.getListenerList();
		// Listeners are called newest first; an exception is logged and the loop moves on to the
		// next listener.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == INEModelListener.class) {
				try {
					((INEModelListener) listeners[i + 1]).valueChanged(e);
				} catch (Exception ex) {
					Debugger.getLogger().logExcept(
							"DefaultNEModel.fireValueChanged()", ex);
				}
			}
		}
	}

	/**
	 * 数据库改变将 Tree中加入或者删除该节点
	 */
	public void notifyTreeAdd(DefaultNE obj) {

		DefaultNE tmpParent = null;

		Object pobj = obj.getParent();
		// A parentless element is attached straight to the root, which already makes it a child,
		// so the check below fires a root structure change instead of an insert.
		if (pobj == null) {
			rootNe.add(obj);
			obj.setParent(rootNe);
			tmpParent = rootNe;
		} else {
			tmpParent = (DefaultNE) pobj;
		}
		if (!tmpParent.isNodeChild(obj)) {
			if (tmpParent.getChildCount() == 0) {
				insertNodeInto(obj, tmpParent, 0);
			} else {
				if (obj instanceof IIndex) {
					// Serials count from 1, so serial 3 goes to index 2.
					insertNodeInto(obj, tmpParent, ((IIndex) obj).getSerial()
							- 1);
				} else {
					// With four children this index is 3, which places the new node just before
					// the current last child.
					insertNodeInto(obj, tmpParent, tmpParent.getIndex(tmpParent
							.getLastChild()));
				}
			}

		} else {
			nodeStructureChanged(tmpParent);
		}
	}

	public void notifyTreeRemove(DefaultNE obj) {
		try {
			Object pobj = obj.getParent();
			if (pobj == null) {
				obj = null;
			} else {
				// Removal happens only while the parent still lists obj, so a node already
				// detached is left alone.
				if (((DefaultNE) pobj).getIndex(obj) >= 0)
					removeNodeFromParent(obj);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// Indexes the element only, with no tree change or event; if the ID is already present, the
	// first object registered stays.
	public synchronized void putNEObj(DefaultNE obj) {
		if (obj == null)
			return;

		Object origcell = allObjs.get(obj.getID());
		if (origcell != null)
			return;
		allObjs.put(obj.getID(), obj);
	}

	/*
	 * 添加对象及其子对象
	 */
	public synchronized void addNEObj(DefaultNE obj) {

		if (obj == null)
			return;
		Object origcell = allObjs.get(obj.getID());
		// A duplicate ID returns at once, so adding the same element again does nothing and its
		// children are not revisited.
		if (origcell != null)
			return;

		obj.setLegend(ClassManager.getInstance().getLegend(obj));

		allObjs.put(obj.getID(), obj);
		notifyTreeAdd(obj);

		// DefaultLink is tested first so that links get type 4 rather than the element type 1.
		if (obj instanceof DefaultLink) {
			notifyObjectChanged(obj, 4, null);
		} else if (obj instanceof DefaultNE) {
			notifyObjectChanged(obj, 1, null);
		} else {
			return;
		}

		if (obj instanceof DefaultMutableTreeNode) {
			// Children are added depth-first through the same method, so the duplicate check also
			// covers each child.
			Enumeration enumra = obj.children();
			while (enumra.hasMoreElements()) {
				Object objChild = enumra.nextElement();
				if (objChild instanceof DefaultNE) {
					addNEObj((DefaultNE) objChild);
				}
			}
		}
	}

	/*
	 * 设备属性发生改变，设备已修改或备板和槽板个数发生改变
	 */
	public synchronized void upDateNEObj(DefaultNE obj) {
		// The element gets type 5 and only its direct children get type 1; the index and tree are
		// not changed.
		if (obj instanceof DefaultNE) {
			notifyObjectChanged(obj, 5, null);
		}

		if (obj instanceof DefaultMutableTreeNode) {
			Enumeration enumra = obj.children();
			while (enumra.hasMoreElements()) {
				Object objChild = enumra.nextElement();
				if (objChild instanceof DefaultNE) {
					notifyObjectChanged(objChild, 1, null);
				}
			}
		}

	}

	public boolean contains(DefaultNE obj) {
		return allObjs.containsKey(obj.getID());
	}

	public synchronized List getAllConnectObjs() {
		// Filters the indexed values down to DefaultLink objects, making a fresh list on each
		// call.
		Collection conn = allObjs.values();
		Iterator itre = conn.iterator();
		List list = new ArrayList();
		while (itre.hasNext()) {
			Object obj = itre.next();
			if (obj instanceof DefaultLink) {
				list.add(obj);
			}
		}
		return list;
	}

	public List getConnectionByObj_Source(Object obj, int type) {
		List list = new ArrayList();
		// A null obj gives an empty list, not null.
		if (obj == null)
			return list;
		List listtmp = getAllConnectObjs();

		for (int i = 0; i < listtmp.size(); i++) {

			DefaultLink link = (DefaultLink) listtmp.get(i);

			if (obj.equals(link.getSource())) {
				if (type == DefaultNEModel.ORIGNE) {
					list.add(link);
				} else if (type == DefaultNEModel.TARGETNE) {
					list.add(link.getTarget());
				}

			}
		}
		return list;
	}

	public List getConnectionByObj_Target(Object obj, int type) {

		List list = new ArrayList();
		if (obj == null)
			return list;

		List listtmp = getAllConnectObjs();

		for (int i = 0; i < listtmp.size(); i++) {

			DefaultLink link = (DefaultLink) listtmp.get(i);
			if (obj.equals(link.getTarget())) {
				if (type == DefaultNEModel.ORIGNE) {
					list.add(link);
				} else if (type == DefaultNEModel.TARGETNE) {
					list.add(link.getSource());
				}
			}
		}
		return list;
	}

	public List getConnectionByObj_All(Object obj, int type) {
		// A link whose source and target are both obj appears twice in the result.
		List list = getConnectionByObj_Source(obj, type);
		List list1 = getConnectionByObj_Target(obj, type);
		list.addAll(list1);
		return list;
	}

	public List getConnectionByNE(Object sourceObj, int nType) {
		// Type 1 gives incoming links, 2 outgoing links and 3 both; any other value returns null,
		// so removeConnectionByNE needs 1 to 3.
		switch (nType) {
		case 1:
			return getConnectionByObj_Target(sourceObj, DefaultNEModel.ORIGNE);
		case 2:
			return getConnectionByObj_Source(sourceObj, DefaultNEModel.ORIGNE);
		case 3:
			return getConnectionByObj_All(sourceObj, DefaultNEModel.ORIGNE);

		}

		return null;

	}

	public void removeConnectionByNE(Object source, int nType) {
		List list = getConnectionByNE(source, nType);
		// The list is taken before any removal; a link already removed through recursion is
		// skipped, because its ID no longer maps to anything.
		for (int i = 0; i < list.size(); i++) {
			this.removeObjByID(((DefaultNE) list.get(i)).getID());
		}
	}

	public void addConnectionRule(Object obj) {

	}

	public void removeConnectionRule(Object obj) {

	}

	public Object[] getSourceOrTarget(Object edge, int nType) {
		List list = new ArrayList();
		DefaultLink link = (DefaultLink) edge;
		// The edge must be a DefaultLink. Type 1 gives the target, 2 the source and 3 the source
		// then the target; any other type gives an empty array.
		switch (nType) {
		case 1:
			list.add(link.getTarget());
			break;
		case 2:
			list.add(link.getSource());
			break;

		case 3:
			list.add(link.getSource());
			list.add(link.getTarget());
			break;
		default:
			break;
		}

		return list.toArray();
	}

	public synchronized Object getNEObj(Object ID) {
		return allObjs.get(ID);
	}

	/*************************************************************************
	 * 图层颜色和对象属性发生改变，调用该方法
	 */
	public Object ObjValueChanged(Object cell, Object ne, Object map) {
		// Fires type 5 with ne as the source and returns ne unchanged.
		this.notifyObjectChanged(ne, 5, cell,
				new Object[] { map });
		return ne;
	}

	public void GraphCellChanged(EventObject e) {
	}
}
