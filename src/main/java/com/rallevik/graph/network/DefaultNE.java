/*
 * Models a network element as a Swing tree node with an id, name, class name, property map, icons,
 * bounds and attachments, and reports changes through a property-change support that a legend
 * listens to. Identity is the id alone, since equals and hashCode both use it. Setting a property
 * runs the bindings registered for the node's class name: a bound property may be copied, rebuilt
 * from the children's values, and pushed up through each DefaultNE ancestor by Propagate. Icons
 * and the bind map are looked up lazily by class name and cached on first success.
 */
package com.rallevik.graph.network;

import com.rallevik.graph.base.IAttachable;
import com.rallevik.graph.base.IAttachment;
import com.rallevik.graph.base.IFTObject;
import com.rallevik.graph.base.ILegend;
import com.rallevik.graph.base.PassByParameter;
import com.rallevik.graph.resource.ResourceManager;
import com.rallevik.graph.util.IDFactory;

import java.awt.Color;
import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.event.SwingPropertyChangeSupport;
import javax.swing.tree.DefaultMutableTreeNode;

import rallevik.ems.gui.view.LogoCfgHelper;

import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.GraphConstants;

/**
 * 网元,是图形显示的唯一对象
 */
public class DefaultNE extends DefaultMutableTreeNode implements IFTObject,
		IAttachable {
	/**
	 * Built once when the class loads, with id "root", class "ROOT" and a name read from the
	 * "rootname" configuration entry.
	 */
	public static final DefaultNE ROOTNE = new DefaultNE("root", "ROOT", getRootName());

	/**
	 * Default bounds start at (20, 30), the same point held in startP, with an 80 by 80 size.
	 */
	Rectangle2D bound = new Rectangle2D.Float(20, 30, 80, 80);

	Point startP = new Point(20, 30);

	protected AttributeMap attributes = null;
    private static String getRootName(){
    	return LogoCfgHelper.GetStrByNode("rootname");
    }

	/**
	 * Created as a Hashtable in the constructor, so null keys or values cannot be stored;
	 * setProperty removes a key instead of storing null.
	 */
	protected Map clientProperties;

	/**
	 * Kept free of null, of this node and of duplicates by addReference.
	 */
	protected List iReferenceNodes = new ArrayList();

	protected Object id;

	protected String name;

	/** Notification and event support. */
	protected transient SwingPropertyChangeSupport propertyChangeSupport;

	protected AttachManager attachManager = new AttachManager();

	protected boolean enable = true;

	protected boolean visible;

	protected String toolTipString;

	protected Color foreGround = ILegend.DEFAULT_FOREGROUND;

	protected Color backGround = ILegend.DEFAULT_BACKCOLOR;

	protected ILegend legend = null;

	protected com.rallevik.graph.ui.view.TreeIcon treeicon = null;

	protected ImageIcon backicon = null;

	protected ImageIcon smallbackicon = null;

	/**
	 * Maps a property name to its list of PassByParameter for this class; getBindList fills it on
	 * first successful lookup.
	 */
	protected Map bindPropertyMap;

	protected String className = "DEFAULTNE";

	boolean showWithParent = false;// 当前节点的父节点是否总是在其显示的前一层显示

	public DefaultNE() {
		this(IDFactory.getInstance().getUniqueID(), "DEFAULTNE");
	}

	public DefaultNE(Object id) {
		this(id, "DEFAULTNE");
	}

	public DefaultNE(String name) {
		// A String argument resolves here rather than to DefaultNE(Object), so it becomes the name
		// and a fresh id is generated.
		this(IDFactory.getInstance().getUniqueID(), "DEFAULTNE", name);
	}

	public DefaultNE(String classname, String name) {
		this(IDFactory.getInstance().getUniqueID(), classname, name);
	}

	public DefaultNE(Object id, String classname) {
		this(id, classname, null);
	}

	/**
	 * 创建网元；id 为空时自动生成唯一 id。
	 */
	public DefaultNE(Object id, String className, String name) {
		this.name = name;
		if (id != null) {
			this.id = id;
		} else {
			this.id = IDFactory.getInstance().getUniqueID();
		}
		this.className = className;
		// Every other constructor ends here, so each node starts detached, visible and with no
		// user object.
		userObject = null;
		visible = true;
		parent = null;

		propertyChangeSupport = new SwingPropertyChangeSupport(this);
		clientProperties = new Hashtable();
		// Called from the constructor, so a subclass override runs before that subclass's own
		// field initializers.
		installlDefaultAttr();
		treeicon = new com.rallevik.graph.ui.view.TreeIcon(this);
	}

	public javax.swing.Icon getTreeIcon() {
		return treeicon;
	}

	/**
	 * Lookup order is the legend's icon for the class name, then "./ne/<class name in lower
	 * case>.gif", then ".jpg"; class GHPORT tries "./ne/ghport.gif". If all three fail the cache
	 * stays null and the search repeats on the next call.
	 */
	public ImageIcon getIcon() {
		if (backicon == null) {
			backicon = AbstractLegend.getClassIcon(getClassName());
			if (backicon == null) {
				backicon = ResourceManager.getImageIcon("./ne/"
						+ getClassName().toLowerCase() + ".gif");
			}
			if (backicon == null) {
				backicon = ResourceManager.getImageIcon("./ne/"
						+ getClassName().toLowerCase() + ".jpg");
			}

		}
		ImageIcon tmpicon = null;

		// A hidden node tries the class's "_NO" icon on every call, uncached, and falls back to
		// the cached icon when none is registered.
		if (!isVisible()) {
			tmpicon = AbstractLegend.getClassIcon(getClassName() + "_NO");
		}
		if (tmpicon != null) {
			return tmpicon;
		} else {
			return backicon;
		}
	}

	public void setIcon(ImageIcon icon) {
		this.backicon = icon;
	}

	public void setSmallIcon(ImageIcon icon) {
		this.smallbackicon = icon;
		// The tree icon is updated too, so the tree shows the new small icon.
		treeicon.setIcon(icon);
	}

	/**
	 * Same order as getIcon, but with the legend's small icons and the "./netree/" folder,
	 * including the "_NO" variant for hidden nodes.
	 */
	public ImageIcon getSmallIcon() {
		if (smallbackicon == null) {
			smallbackicon = AbstractLegend.getClassSmallIcon(getClassName());
			if (smallbackicon == null) {
				smallbackicon = ResourceManager.getImageIcon("./netree/"
						+ getClassName().toLowerCase() + ".gif");
			}
			if (smallbackicon == null) {
				smallbackicon = ResourceManager.getImageIcon("./netree/"
						+ getClassName().toLowerCase() + ".jpg");
			}
		}
		ImageIcon tmpicon = null;
		if (!isVisible()) {
			tmpicon = AbstractLegend.getClassSmallIcon(getClassName() + "_NO");
		}
		if (tmpicon != null) {
			return tmpicon;
		} else {
			return smallbackicon;
		}
	}

	public int direction = 0;

	public int getIconDirection() {
		return direction;
	}

	public void setIconDirection(int direction) {
		this.direction = direction;
	}

	// 设置默认
	protected void installlDefaultAttr() {
		// These map entries are separate from the enable and visible fields; setEnable and
		// setVisible do not update them.
		clientProperties.put("ENABLE", Boolean.FALSE);
		clientProperties.put("VISIBLE", Boolean.TRUE);
	}

	// 去掉所有默认值
	public void removeDefaultAttr() {
		clientProperties.remove("ENABLE");
		clientProperties.remove("VISIBLE");
		// Also drops every attachment, not just the two map entries.
		removeAllAttachment();
	}

	public void removeAllAttachment() {
		attachManager.removeAllAttachment();
	}

	/**
	 * Adds a reference to another node, unless it is null, this node or
	 * already referenced.
	 * 
	 * @param iNode
	 *            the node to reference
	 */
	public void addReference(IFTObject iNode) {
		// contains uses equals, so a different object with the same id counts as already
		// referenced.
		if (iNode == null || iNode.equals(this)
				|| iReferenceNodes.contains(iNode)) {
			return;
		}

		iReferenceNodes.add(iNode);

	}

	/**
	 * Removes a reference from this node.
	 * 
	 * @param iNode
	 *            the referenced node to remove
	 */
	public void removeReference(IFTObject iNode) {
		iReferenceNodes.remove(iNode);
	}

	public List getReference() {
		// Returns the live list, so a caller's changes alter this node's references.
		return iReferenceNodes;

	}

	public int getReferenceSize() {
		return iReferenceNodes.size();
	}

	public void clearReference() {
		iReferenceNodes.clear();
	}

	/**
	 * Any IFTObject with the same id is equal, whatever its class; hashCode below matches this.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof IFTObject) {
			return (id.equals(((IFTObject) obj).getID()));
		}
		return false;
	}

	/**
	 * Notifies listeners of property change.
	 */
	protected void firePropertyChange(String propertyName, Object oldValue,
			Object newValue) {
		// Exceptions thrown while notifying listeners are caught and dropped, so the setter that
		// fired still completes.
		try {
			if (propertyChangeSupport != null) {
				propertyChangeSupport.firePropertyChange(propertyName,
						oldValue, newValue);
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Notifies listeners of a change in a boolean property.
	 */
	public void firePropertyChange(String propertyName, boolean oldValue,
			boolean newValue) {
		// 仅当值已改变时才进行分发
		try {
			if (propertyChangeSupport != null) {
				if (oldValue != newValue) {
					propertyChangeSupport.firePropertyChange(propertyName,
							new Boolean(oldValue), new Boolean(newValue));
				}
			}
		} catch (Exception ex) {

		}

	}

	public Object getID() {
		return id;
	}

	/**
	 * Because equals and hashCode use the id, changing it while the node sits in a hash-based
	 * collection leaves it filed under the old id.
	 */
	public void setID(Object id) {
		this.id = id;
	}

	/**
	 * Sets the value of the name property.
	 */
	public void setName(String name) {
		String oldValue = this.name;
		if (!name.equals(oldValue)) {
			this.name = name;
			firePropertyChange("NAME", oldValue, name);
		}
	}

	/**
	 * Returns the value of the name property.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the user object for this node.
	 */
	public void setUserObject(Object obj) {
		userObject = obj;
	}

	public Object getUserObject() {
		return userObject;
	}

	/**
	 * @see IFTObject#isEnable()
	 */
	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean b) {
		boolean oldValue = enable;
		enable = b;
		if (oldValue != b) {
			// Goes through the boolean overload, which repeats the change check.
			firePropertyChange("ENABLE", oldValue, b);
		}
	}

	public java.awt.Color getForeGround() {
		// The foreGround field is not read; an enabled node gets the legend's enabled color, a
		// disabled one a fixed RGB(255, 87, 41) color created on each call.
		if (isEnable()) {
			return ILegend.DEFAULT_FOREGROUND_ENABLED;
		} else {
			return (new Color(255, 87, 41));
		}
	}

	public void setBackGround(Color backGround) {
		this.backGround = backGround;
	}

	public java.awt.Color getBackGround() {
		return backGround;
	}

	/**
	 * @see IFTObject#isVisible()
	 */
	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean b) {
		boolean oldValue = visible;
		visible = b;
		// Only a real change fires an event, but the value is pushed to every child on each call,
		// so the whole subtree is forced to match; children must be IFTObject.
		if (oldValue != b) {
			firePropertyChange("VISIBLE", oldValue, b);
		}
		IFTObject node = null;
		for (Enumeration iChildrenNodes = children(); iChildrenNodes
				.hasMoreElements();) {
			node = (IFTObject) iChildrenNodes.nextElement();
			node.setVisible(b);
		}
	}

	public Map getProperties() {
		return clientProperties;
	}

	public Object getProperty(Object objName) {
		return clientProperties.get(objName);
	}

	/**
	 * 设置属性；值为空时删除该属性。
	 */
	public void setProperty(Object objName, Object objValue, boolean fireChange) {
		// An existing non-null value equal to the new one ends the call with no event and no
		// binding update, which also stops propagation when a recomputed bound value is unchanged.
		Object obj = clientProperties.get(objName);
		if (obj != null && obj.equals(objValue))
			return;

		if (objValue == null) {
			clientProperties.remove(objName);
		} else {
			clientProperties.put(objName, objValue);
		}

		// The event is named by the key's string form; bindings run even when fireChange is false.
		if (fireChange)
			firePropertyChange(objName.toString(), obj, objValue);
		UpdateBindProperty(objName);
	}

	public void setProperty(Object objName, Object objValue) {
		setProperty(objName, objValue, true);
	}

	public PropertyChangeSupport getPropertyChangeSupport() {
		return propertyChangeSupport;
	}

	public void setToolTipText(String tip) {
		toolTipString = tip;
	}

	public String getToolTipText() {
		// A null or empty custom tip falls back to a generated one: name "A" with severity tip "S"
		// gives "A<br>S<br>". With no severity tip only the name is returned, which is null for an
		// unnamed node.
		if (toolTipString != null && !toolTipString.equals("")) {
			return toolTipString;
		} else {
			String tip = null;
			try {
				if (name != null) {
					tip = name + "<br>";
				} else {
					tip = "<br>";
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			String severity = this.getAlarmSeverity().getToolTip();
			if (severity != null) {
				tip = tip + severity + "<br>";
			} else {
				return name;
			}
			return tip;
		}
	}

	/**
	 * Returns the name of this node, or the default representation if it has
	 * no name.
	 */
	public String toString() {
		if (name == null) {
			return super.toString();
		} else {
			return name;
		}
	}

	/**
	 * 属性从子节点向父节点传播
	 * 
	 * @param pPa
	 */
	private void setBindPropertyByChildValue(PassByParameter pPa) {
		// Children must be DefaultNE. Each child with either value set adds a triple {bound value,
		// original value, isLeaf}, and getPassByValue reduces the triples into this node's bound
		// property; three children of which one has neither value give two triples. A parent with
		// no values among its children gets "0", and a leaf is left unchanged.
		String bindName = pPa.getBindPropertyName();
		String name = pPa.getName();
		Enumeration enumra = children();
		List childlist = new ArrayList();
		while (enumra.hasMoreElements()) {
			DefaultNE childNe = (DefaultNE) enumra.nextElement();
			Object objorigValue = childNe.getProperty(name);
			Object objbindValue = childNe.getProperty(bindName);
			if (objbindValue == null && objorigValue == null) {
				continue;
			} else {
				childlist.add(new Object[] { objbindValue, objorigValue,
						new Boolean(childNe.isLeaf()) });

			}

		}

		if (!childlist.isEmpty()) {
			// setProperty also runs the bindings of the bound property, so further bindings may
			// chain from here.
			setProperty(pPa.getBindPropertyName(), pPa.getPassByValue(childlist
					.toArray()));
		} else if (getChildCount() > 0) {
			setProperty(pPa.getBindPropertyName(), "0");
		}

	}

	/**
	 * 属性从子节点向父节点逐级传播
	 * 
	 * @param pPa
	 */
	public void Propagate(PassByParameter pPa) {
		// Climbs one DefaultNE parent per call while isPassBy holds, recomputing each ancestor
		// from its children when isAcceptPassBy is set, and stops at a null or non-DefaultNE
		// parent.
		String bindName = pPa.getBindPropertyName();
		if (pPa.isAcceptPassBy()) {
			setBindPropertyByChildValue(pPa);
		}

		if (pPa.isPassBy()) {
			Object obj = getParent();
			if (obj == null || (!(obj instanceof DefaultNE))) {
				return;
			}
			((DefaultNE) obj).Propagate(pPa);

		}

	}

	public void bindProperty(PassByParameter pPa) {
		String bindName = pPa.getBindPropertyName();
		if (pPa.isPassBy()) {
			setProperty(bindName, getProperty(pPa.getName()));
		} 

	}

	/**
	 * The bind entry is kept only once ClassManager returns a Map; a missing or non-Map entry
	 * returns null and the lookup is repeated next time.
	 */
	private List getBindList(Object propertyName) {
		if (this.bindPropertyMap == null) {
			ClassManager classMa = ClassManager.getInstance();
			Object obj = classMa.getClassBind(this.getClassName());
			if (obj == null) {
				return null;
			}
			if (!(obj instanceof Map)) {
				return null;
			} else {
				this.bindPropertyMap = (Map) obj;
			}
		}
		Object objList = this.bindPropertyMap.get(propertyName);
		if (objList == null) {
			return null;
		}
		List list = (List) objList;
		return list;
	}

	/**
	 * For each parameter bound to the changed property: copy the value, rebuild it from the
	 * children when accepted, then start Propagate at the parent so each ancestor recomputes in
	 * turn.
	 */
	private void UpdateBindProperty(Object propertyName) {
		List list = getBindList(propertyName);
		if (list == null) {
			return;
		}

		for (int i = 0; i < list.size(); i++) {
			PassByParameter pPa = (PassByParameter) list.get(i);
			bindProperty(pPa);
			if (pPa.isAcceptPassBy()) {
				setBindPropertyByChildValue(pPa);
			}
			if (pPa.isPassBy()) {
				Object parentNode = this.getParent();
				if (parentNode != null && parentNode instanceof DefaultNE) {
					((DefaultNE) parentNode).Propagate(pPa);
				}
			}
		}
	}

	public int hashCode() {
		return id.hashCode();
	}

	public ILegend getLegend() {
		return legend;
	}

	public void setLegend(ILegend legend) {
		// PropertyChangeSupport ignores a null listener, so having no previous legend is harmless.
		this.propertyChangeSupport.removePropertyChangeListener(this.legend);
		this.legend = legend;
		this.propertyChangeSupport.addPropertyChangeListener(legend);
	}

	public void addAttachment(IAttachment attachment) {
		attachManager.addAttachment(attachment);
	}

	public List getAttachments() {
		return attachManager.getAttachments();
	}

	public void removeAttachment(IAttachment attachment) {
		attachManager.removeAttachment(attachment);
	}

	public AttachManager getAttachManager() {
		return attachManager;
	}

	public Rectangle2D getBound() {
		return bound;
	}

	public void setBound(Rectangle2D bound) {
		this.bound = bound;
	}

	/**
	 * Only notifies ClassManager with a bounds map; bound and startP are not assigned.
	 */
	public void changeBound(Rectangle2D bound) {
		Map map = new HashMap();
		GraphConstants.setBounds(map, bound);
		ClassManager.getInstance().notifyObjectChanged(this, map);
	}
	/**
	 * Keeps width and height and stores the new bound before notifying; startP is not updated.
	 */
	public void changeLocation(Point locate) {
		Map map = new HashMap();
		Rectangle2D newbound=new Rectangle2D.Double(locate.getX(),locate.getY(),bound.getWidth(),bound.getHeight());
		GraphConstants.setBounds(map, newbound);
		bound = newbound;
		ClassManager.getInstance().notifyObjectChanged(this, map);
	}
	public void setLocation(Point p) {
		// Moves startP and the bound origin together without notifying anyone.
		startP = p;
		bound = new Rectangle2D.Float(p.x, p.y, (float) bound.getWidth(),
				(float) bound.getHeight());
	}

	public Point getLocation() {
		return startP;
	}

	public boolean isShowWithParent() {
		return showWithParent;
	}

	public void setShowWithParent(boolean showWithParent) {
		this.showWithParent = showWithParent;
	}

	public boolean canDrillDown() {

		return true;
	}

	NeAlarmSeverity alarmSeverity;

	public NeAlarmSeverity getAlarmSeverity() {
		if (this.alarmSeverity == null) {
			alarmSeverity = new NeAlarmSeverity(this);
		}
		return alarmSeverity;
	}

	/**
	 * @return Returns the className.
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * @param strClassName
	 *            The className to set.
	 */
	public void setClassName(String strClassName) {
		// Icons and the bind map already cached under the old class name stay in use.
		className = strClassName;
	}
}
