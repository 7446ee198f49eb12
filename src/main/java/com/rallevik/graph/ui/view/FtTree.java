/*
 * Shows network elements as a Swing tree over an FtTreeModel and keeps it in step with NE model
 * events and graph cell refresh events. valueChanged lets a DefaultNE through only if its class
 * name passes the accept and reject lists and its type is not excluded (shelves and connections by
 * default). It then adds, removes or re-places the node. An add finds the tree node of the nearest
 * ancestor that is not excluded and inserts by serial or by collated name. Every lookup goes
 * through the model's NE-to-node map, so a parent must be in the tree before its children;
 * addNEObj keeps that order.
 */
package com.rallevik.graph.ui.view;

import com.rallevik.graph.base.IClassFilter;
import com.rallevik.graph.base.IConnection;
import com.rallevik.graph.base.IFTObject;
import com.rallevik.graph.base.IGraphCellListener;
import com.rallevik.graph.base.IIndex;
import com.rallevik.graph.base.INEModelListener;
import com.rallevik.graph.base.IShelf;
import com.rallevik.graph.event.FtOjbectChange;
import com.rallevik.graph.event.NEModelChangeEvent;
import com.rallevik.graph.event.RefreshCellEvent;
import com.rallevik.graph.model.DefaultNEModel;
import com.rallevik.graph.model.FtTreeModel;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.ui.render.MyTreeCellRender;

import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class FtTree extends JTree implements IGraphCellListener, INEModelListener, IClassFilter {
    FtTreeModel fttreemodel = null;
    MyTreeCellRender cellrender = new MyTreeCellRender();
    JPanel parent;

    public FtTree(JPanel panel) {
        // Builds its own empty model and, unlike the two-model constructor, does not register this
        // tree on the global NE model.
        super();
        fttreemodel = new FtTreeModel();
        this.setModel(fttreemodel);
        setUI( new FtTreeUI());
        parent = panel;
        initTree();
    }

    public FtTree(FtTreeModel ftTreemodle) {
        this(null, ftTreemodle);
    }

    public FtTree(JPanel panel, FtTreeModel ftTreemodle) {
        super(ftTreemodle);
        setUI(new FtTreeUI());
        parent = panel;

        fttreemodel = ftTreemodle;
        DefaultNEModel globalNeModel = GlobalContext.getNeModel();
        // With no global model, the listener goes onto a new DefaultNEModel that this tree does
        // not keep.
        if(globalNeModel == null)
           globalNeModel = new DefaultNEModel();
        globalNeModel.addNEModelListener(this);

        initTree();
    }

    public FtTreeModel getFtTreeModel() {
        return fttreemodel;
    }

    public void setParentPanel(JPanel panel) {
        parent = panel;
    }

    public JPanel getParentPanel() {
        return parent;
    }

    private void initTree() {
        setShowsRootHandles(true);
        setCellRenderer(cellrender);
        setExpandsSelectedPaths(true);
        setRowHeight(30);
        setAutoscrolls(true);
        // Without this registration Swing would not call getToolTipText below.
        ToolTipManager.sharedInstance().registerComponent(this);
    }

    public void GraphCellChanged(EventObject e) {

        // Only refresh events are handled; any other event is ignored.
        if (!(e instanceof RefreshCellEvent))
            return;

        Object nett = e.getSource();

        if (nett instanceof DefaultNE) {
            DefaultNE neObj = (DefaultNE) nett;
            FtTreeNode neNode = getFtTreeModel().getTreeNodeOfNE(neObj);
            if (neNode == null) {
                return;
            }
            // Both branches repaint the node. For the root node, a visible path is also collapsed
            // and re-expanded (or expanded and re-collapsed), which redraws the rows under it and
            // leaves the expansion state as it was.
            if (!getFtTreeModel().getRootNe().equals(neNode)) {
                getFtTreeModel().nodeChanged(neNode);
            } else {
                getFtTreeModel().nodeChanged(neNode);
                TreePath path = new TreePath(getFtTreeModel().getPathToRoot(neNode));
                if (isVisible(path)) {
                    if (isExpanded(path)) {
                        collapsePath(path);
                        expandPath(path);
                    } else {
                        expandPath(path);
                        collapsePath(path);
                    }

                }

            }
        }

    }

    public int getToggleClickCount() {
        // Five clicks are needed to toggle a node, so ordinary double-clicks do not expand or
        // collapse it.
        return 5;
    }

    public String getToolTipText(MouseEvent event) {
        TreePath path = getPathForLocation(event.getX(), event.getY());
        if (path == null)
            return super.getToolTipText(event);
        Object ne = path.getLastPathComponent();

        // Starts empty, so an IFTObject node whose user object is not a DefaultNE yields
        // "<html></html>"; a null element tooltip falls back to the default.
        String stip = "";
        if (ne instanceof IFTObject) {
            Object neObj = ((IFTObject) ne).getUserObject();
            if (neObj instanceof DefaultNE)
                stip = ((DefaultNE) neObj).getToolTipText();
            if(stip != null ){
              String s = "<html>";
              s = s + stip +"</html>";
              return s ;
            } else
              return super.getToolTipText(event);
        } else
            return super.getToolTipText(event);
    }

    public void expandNode(DefaultNE ne) {
        // The node is found through the model's NE map, so ne must already have been added to the
        // tree.
        TreePath path = new TreePath(this.getFtTreeModel().getPathToRoot(this.getFtTreeModel().getTreeNodeOfNE(ne)));
        this.expandPath(path);
    }

    public void valueChanged(EventObject e) {
        Object eobj = e.getSource();
        // Filters in order: the event type and source, then the class-name lists, then the
        // excluded types.
        if (eobj == null || !(eobj instanceof DefaultNE) || (!(e instanceof NEModelChangeEvent)))
            return;
        DefaultNE obj = (DefaultNE) eobj;

        if(!this.accept(obj))
            return ;

        if (excludeToTree(obj))
            return;
        NEModelChangeEvent event = (NEModelChangeEvent) e;

        // The cast assumes the change is an FtOjbectChange; any type code other than 1, 3 or 5
        // does nothing.
        FtOjbectChange change = (FtOjbectChange) event.getChange();
        // change types: 1 = add, 3 = remove, 5 = update
        switch (change.getChangeType()) {
            case 1:
                notifyTreeAdd(obj);
                break;
            case 3:
                notifyTreeRemove(obj);
                break;
            case 5:
                notifyTreeUpdate(obj);
                break;
        }

    }

    private synchronized void notifyTreeRemove(DefaultNE neobj) {
        try {
            // Synchronized together with addNEObj. A removal takes the node out of the model's ID
            // map and out of its parent, and removes its name from the parent's list used by
            // getInsertIndex; any exception is printed and swallowed.
            FtTreeNode treenode = fttreemodel.getTreeNodeOfNE(neobj);
            if (treenode == null)
                return;

            Object pobj = treenode.getParent();

            // A node without a parent, such as the root, is left in place.
            if (pobj == null) {
                neobj = null;
                return;
            }
            int index = ((FtTreeNode) pobj).getIndex(treenode);
            if(index < 0)
              return ;

            // The lookup is repeated with the tree node itself as the key, and removal goes ahead
            // only if that returns a node.
            Object newObj = fttreemodel.getTreeNodeOfNE(treenode);
            if (newObj != null) {
                fttreemodel.removeObjByID(((FtTreeNode) newObj).getID());
                fttreemodel.removeNodeFromParent((FtTreeNode) newObj);
                ((FtTreeNode)pobj).removeChildName(treenode);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * An NE whose parent has no tree node is dropped. An IIndex object goes in at getSerial() - 1,
     * so serial 3 gives index 2; a serial of 0 or less, or past the last child, appends it. Other
     * objects go in collation order.
     */
    private void notifyTreeAdd(DefaultNE neobj) {
        // The root NE is the tree's root node already (a device's own tree in the equipment manager).
        if (neobj == fttreemodel.getRootNe())
            return;
        // Already in the tree: placed anew (the equipment manager adds its device's subtree again
        // after setting the tree's filters).
        if (fttreemodel.getTreeNodeOfNE(neobj) != null)
            notifyTreeRemove(neobj);
        FtTreeNode obj = new FtTreeNode(neobj);
        // The tooltip is copied once here; a later change only reaches the tree through the
        // remove-and-add in notifyTreeUpdate.
        obj.setToolTipText(neobj.getToolTipText());
        FtTreeNode tmpParent = null;
        tmpParent = (FtTreeNode) findParent(neobj);
        if (tmpParent == null)
            return;

        if (obj.getUserObject() instanceof IIndex) {
            int tmp = ((IIndex) obj.getUserObject()).getSerial() - 1;
            // A tmp equal to the child count is a valid position that inserts at the end, so only
            // counts above it append.
            if (tmp < 0 || tmp > tmpParent.getChildCount())
                tmpParent.add(obj);
            else
                tmpParent.insert(obj, tmp);

        }
        else {
        	// getInsertIndex also records the name in the parent's list, and removeChildName
        	// undoes that when the node is removed.
        	int index = tmpParent.getInsertIndex(obj);
        	 tmpParent.insert(obj,index);
        }
        // The parent's structure is refreshed first, then the mapping is stored, so later removals
        // and children looking for their parent find this node.
        fttreemodel.nodeStructureChanged(tmpParent);
        fttreemodel.putTreeNodeONe(neobj, obj);

    }

    public boolean excludeToTree(Object obj) {
        // Matches with isInstance, so subtypes and implementers of a listed type are excluded too;
        // a null or empty list excludes nothing.
        if (notDisplayIntree == null || notDisplayIntree.length == 0)
            return false;
        for (int i = 0; i < notDisplayIntree.length; i++) {
            Class objclass = (Class) notDisplayIntree[i];
            if (objclass.isInstance(obj))
                return true;
        }

        return false;

    }

    public boolean accept(IFTObject ftobject) {
        // Reject wins: a name in both lists is refused, and with no accept list every name that is
        // not rejected passes.
        String className = ftobject.getClassName();
        if(reject(className))
            return false ;
        if(accept(className))
            return true ;
        return false ;
    }

    public void registerRejectClass(String[] classNames) {
        rejectClass = classNames;
    }

    public String[] getAcceptClass() {
        return acceptClass;
    }

    public String[] getRejectClass() {
        return rejectClass;
    }

    private String[] acceptClass = null;
    private String[] rejectClass = null;

    public boolean accept(String classname) {
        // Case is ignored, so "Card" matches "card"; a null or empty accept list accepts every
        // name.
        if (acceptClass != null && acceptClass.length > 0) {
            for (int i = 0; i < acceptClass.length; i++) {
                if (classname.equalsIgnoreCase(acceptClass[i]))
                    return true;
            }
            return false;
        } else
          return true ;

    }

    public boolean reject(String classname) {
        // A null or empty reject list rejects nothing.
        if (rejectClass != null && rejectClass.length > 0) {
            for (int i = 0; i < rejectClass.length; i++) {
                if (classname.equalsIgnoreCase(rejectClass[i]))
                    return true;
            }
            return false;
        } else
            return false;
    }

    private void notifyTreeUpdate(DefaultNE ne) {
        // A fresh FtTreeNode replaces the old one, so the node is placed again by its current name
        // or serial and takes the current tooltip.
        notifyTreeRemove(ne);
        notifyTreeAdd(ne);
    }

    private Object findParent(DefaultNE neobj) {

        // Recurses past excluded ancestors: an element whose parent is an IShelf goes under the
        // shelf's parent's node. Returns null at the top of the chain, or when the ancestor has no
        // tree node; every parent is cast to DefaultNE.
        Object pObj = neobj.getParent();
        if (pObj == null) {
            return null;
        }
        if (excludeToTree((DefaultNE) pObj)) {
            return findParent((DefaultNE) pObj);
        }

        Object resultObj = fttreemodel.getTreeNodeOfNE((IFTObject) pObj);
        return resultObj;
    }

    /**
     * Default excluded types. setExcludeToTree replaces the whole array, and each element must be
     * a Class because excludeToTree casts it.
     */
    Object[] notDisplayIntree = new Object[]{IShelf.class, IConnection.class};

    public synchronized void addNEObj(DefaultNE obj) {
        // Null is ignored. The element is added before its children, depth first, so each child's
        // findParent sees its parent's node already mapped.
        if (obj == null)
            return;       


        notifyTreeAdd(obj);
        if(obj instanceof  DefaultMutableTreeNode ){
             Enumeration enumra = obj.children();
              while(enumra.hasMoreElements()){
                 Object objChild = enumra.nextElement();
                    if(objChild instanceof DefaultNE)
                        addNEObj((DefaultNE)objChild);
             }
        }

    }

    public void registerAcceptClass(String[] classNames) {
        acceptClass = classNames;
    }

    public void setExcludeToTree(Object[] classes) {
        notDisplayIntree = classes;
    }

    private boolean isCellneedAddToTree(FtTreeModel tmpmodel, DefaultNE userCell) {
        // True when the parent is the model's root element, or when ne is shown with its parent
        // and that parent appears in the model's node list.
        if (userCell == null)
            return false;
        DefaultNE ne = userCell;
        Object pObj = ne.getParent();
        DefaultNE parent = null;
        if (pObj == null || !(pObj instanceof DefaultNE))
            return false;

        parent = (DefaultNE) pObj;

        DefaultNE rootNe = tmpmodel.getRootNe();
        if (rootNe == null)
            return false;
        if (rootNe.equals(parent))
            return true;

        if (!ne.isShowWithParent())
            return false;
        if (!isCellVisible(parent, tmpmodel))
            return false;
        else {
            if (ne.isShowWithParent())
                return true;
            else
                return false;
        }

    }

    private boolean isCellVisible(DefaultNE orine, FtTreeModel tmpmodel) {
        // Scans every tree node in turn, matching only DefaultNECell entries whose user object
        // equals orine.
        List nes = tmpmodel.getAllTreeNodes();
        for (int i = 0; i < nes.size(); i++) {
            Object ne = nes.get(i);
            if (ne instanceof DefaultNECell) {
                DefaultNECell necell = (DefaultNECell) ne;
                if (orine.equals(necell.getUserObject()))
                    return true;
            }

        }
        return false;
    }


}
