/*
 * Keeps a Swing tree model whose root is an FtTreeNode wrapping a DefaultNE, alongside a
 * synchronized map from object IDs to their tree nodes. The map also carries a literal "root" key
 * aliasing the current root node, re-set by the constructor, clear() and setRootNe(). Callers look
 * nodes up by ID through getTreeNodeOfNE and register them with putTreeNodeONe. Removal runs
 * removeObjByID, which recurses through children via removeNEObj, drops the map entry, then calls
 * notifyTreeRemove to detach the node so listeners hear of it.
 */
package com.rallevik.graph.model;

import com.rallevik.graph.base.IFTObject;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.ui.view.FtTreeNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class FtTreeModel extends DefaultTreeModel
{
	private DefaultNE rootNe = null;

	/**
	 * Keys are getID() values plus "root"; values are tree nodes.
	 */
	private Map allObjs = Collections.synchronizedMap(new HashMap());

	public FtTreeModel()
	{
		// Cloning gives each default model its own root object instead of the shared ROOTNE.
		this((DefaultNE) DefaultNE.ROOTNE.clone());
	}

	public void clear()
	{
		this.allObjs.clear();
		allObjs.put("root", new FtTreeNode(DefaultNE.ROOTNE));
		if (this.getRoot() != null)
		{
			((DefaultMutableTreeNode) this.getRoot()).removeAllChildren();
		}
		// The map was just emptied, so ROOTNE's ID is absent and setRootNe builds a fresh
		// FtTreeNode for it.
		this.setRootNe(DefaultNE.ROOTNE);
		// setRootNe assigns the inherited root field without firing events, so reload() tells
		// views the structure changed.
		this.reload();
	}

	public void setRootNe(DefaultNE rootNe)
	{
		if (rootNe == null)
			return;
		// An existing node for this ID is reused; a new one is made only when none is registered.
		if (allObjs.get(rootNe.getID()) == null)
		{
			this.root = new FtTreeNode(rootNe);
			this.allObjs.put(rootNe.getID(), this.root);
		}

		this.root = (FtTreeNode) allObjs.get(rootNe.getID());
		this.rootNe = rootNe;
		allObjs.put("root", this.root);
	}

	public DefaultNE getRootNe()
	{
		return rootNe;
	}

	public FtTreeModel(DefaultNE rootNe)
	{
		super(new FtTreeNode(rootNe));
		FtTreeNode treenode = (FtTreeNode) this.getRoot();

		allObjs.clear();
		allObjs.put(rootNe.getID(), treenode);
		allObjs.put("root", treenode);
		treenode.setVisible(true);
		this.rootNe = rootNe;
	}

	private void notifyTreeRemove(DefaultNE neobj) 
	{
		try
		{
			FtTreeNode treenode = (FtTreeNode) allObjs.get(neobj.getID());
			if (treenode == null)
				return;
			Object pobj = treenode.getParent();
			if (pobj == null)
			{
				neobj = null;
				return;
			}

			// A negative index means the parent no longer lists this child, so there is nothing to
			// detach.
			if (((FtTreeNode) pobj).getIndex(treenode) < 0)
				return;
			Object newObj = allObjs.get(treenode.getID());
			if (newObj != null)
			{
				// removeNodeFromParent fires a nodes-removed event to tree listeners.
				this.removeNodeFromParent((FtTreeNode) newObj);
				allObjs.remove(treenode.getID());
			}
			else
				return;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public FtTreeNode getTreeNodeOfNE(IFTObject fTObject)
	{
		Object obj = allObjs.get(fTObject.getID());
		if (obj == null)
			return null;
		return (FtTreeNode) obj;
	}

	public synchronized void removeNEObj(DefaultNE obj) 
	{
		try
		{
			removeObjByID(obj.getID());
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public synchronized void putTreeNodeONe(DefaultNE ne, FtTreeNode nodeObj)
	{
		try
		{
			allObjs.put(ne.getID(), nodeObj);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public synchronized void removeObjByID(Object ID) 
	{
		DefaultNE ne = null;
		try
		{
			Object obj = allObjs.get(ID);
			if (obj == null || !(obj instanceof DefaultNE))
			{
				return;
			}
			ne = (DefaultNE) obj;
			int i = ne.getChildCount();

			DefaultNE objchild = null;
			// remove children first, last to first
			for (int j = i - 1; j >= 0; j--)
			{
				// Going from the last index down keeps indices of unvisited children unchanged as
				// earlier ones are removed.
				objchild = (DefaultNE) ne.getChildAt(j);
				removeNEObj(objchild);
			}
			allObjs.remove(ID);
			notifyTreeRemove(ne);
			ne = null;
			obj = null;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public List getAllTreeNodes()
	{
		if (allObjs == null)
			return null;
		// Returns a copy, so callers may iterate it while the map changes; the root is listed
		// under both its ID and "root".
		List resultList = new ArrayList();
		Iterator itr = allObjs.values().iterator();
		while (itr.hasNext())
		{
			resultList.add(itr.next());
		}
		return resultList;
	}
}
