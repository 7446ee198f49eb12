/*
 * Shows a network-element tree in a scroll pane and connects it to the graph framework. The
 * constructor roots an FtTreeModel at the given element, or at DefaultNE.ROOTNE when none is
 * given, and builds the tree. It then calls drawMainPanel, which sets the background colors and
 * wires the graph cell listener and the mouse adapter. Lookups by dn go through the global NE
 * model, so changeViewFocus can select any element that model holds. The popup menu comes from the
 * plugin factory, built from the key under which this panel is registered.
 */
package rallevik.ems.gui.mainFrame.tree.mainTree;

import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.graph.base.IPanel;
import com.rallevik.graph.base.ITreePanel;
import com.rallevik.graph.model.DefaultNEModel;
import com.rallevik.graph.model.FtTreeModel;
import com.rallevik.graph.network.ClassManager;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.plugin.basic.PluginUtilFactory;
import com.rallevik.graph.plugin.basic.TreeMouserAdapter;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.ui.view.FtTree;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import rallevik.ems.gui.model.install.slot.DesSlot;
import rallevik.ems.gui.model.install.slot.SlotObject;
import rallevik.ems.gui.view.AbstractTreePanel;
import rallevik.ems.gui.view.top.item.IfNode;
import rallevik.ems.gui.view.top.item.Shelf;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class TreePanel extends AbstractTreePanel implements IPanel, ITreePanel {
    /**
     * Assigned in the constructor before drawMainPanel runs, since drawMainPanel dereferences it.
     */
    FtTree tree;

    JScrollPane jScrollPane1 = new JScrollPane();

    /**
     * Root element of the tree. addCard casts it to OltNode; for any other root the cast throws
     * and addCard returns false.
     */
    DefaultNE ne = null;

    /**
     * Null when the no-argument constructor is used; it is passed on unchanged to Shelf.addCard.
     */
    DefaultNEModel nemodel;

    public TreePanel() {
        this(DefaultNE.ROOTNE, null);
    }

    public TreePanel(DefaultNEModel nemodel) {
        this(DefaultNE.ROOTNE, nemodel);
    }

    public TreePanel(DefaultNE rootne, DefaultNEModel nemodel) {
        if (rootne == null)
            ne = DefaultNE.ROOTNE;
        else
            ne = rootne;
        this.setLayout(new BorderLayout());
        // One event object is reused for every call to connToAM, which overwrites its major code
        // and data each time.
        viewEvent = new ViewEvent(this);
        this.nemodel = nemodel;
        FtTreeModel ftTreeModel = new FtTreeModel(ne);
        ftTreeModel.setRootNe(ne);

        tree = new FtTree(this, ftTreeModel);
        tree.putClientProperty("JTree.lineStyle", "Horizontal");

        // The root is added to the tree explicitly once the model is built.
        getTree().addNEObj(ne);

        drawMainPanel();
    }

    /**
     * Builds a card node from the slot object and adds it to the root OLT's shelf under the slot's
     * id. Any exception, including a failed cast, is logged and reported as false.
     */
    public boolean addCard(SlotObject slotObj) {
        try {
            ShelfItem card = DesSlot.createCardNodeBySlotObject(slotObj);
            Shelf shelf = ((OltNode) ne).getShelf();
            shelf.addCard(slotObj.getId(),card,nemodel);
            return true;
        }catch (Exception ex){
            Debugger.getLogger().logExcept("",ex);
            return false;
        }
    }

    public FtTree getTree() {
        return tree;
    }

    /**
     * Looks in GlobalContext's NE model, not in this panel's nemodel field, and casts the result
     * to DefaultNE.
     */
    public DefaultNE getItemByDn(String dn) {
        return (DefaultNE) GlobalContext.getNeModel().getNEObj(dn);
    }

    private JPanel drawMainPanel() {
        tree.setBackground(new Color(229, 229, 232));
        jScrollPane1.setBackground(new Color(238, 238, 238));
        jScrollPane1.getViewport().add(tree);
        jScrollPane1.getViewport().setOpaque(false);
        this.add(jScrollPane1, BorderLayout.CENTER);
        ClassManager.getInstance().addGraphCellListener(tree);

        tree.addMouseListener(new TreeMouserAdapter(this));
        return this;
    }

    /**
     * An unknown dn does nothing. Otherwise the path from the node up to the root of the tree's
     * model becomes the tree's selection.
     */
    public void changeViewFocus(String dn) {
        IfNode node = (IfNode) getItemByDn(dn);
        if (node == null) {
            return;
        }
        TreeNode[] path = ((FtTreeModel) tree.getModel()).getPathToRoot(
                (TreeNode) node);
        tree.setSelectionPath(new TreePath(path));
    }

    /**
     * Sets the shared event's major code and data, then fires it to the registered view listeners,
     * such as AMTreeMapPanel.
     */
    private void connToAM(int major, Object data) {
        viewEvent.setMajor(major);
        viewEvent.setData(data);
        fireViewEvent(viewEvent);
    }


    /**
     * Builds the context menu from the plugin ID registered for this panel, passing the panel as
     * first and third argument with null between them.
     */
    public JPopupMenu getPopMenu() {
        PluginUtilFactory util = PluginUtilFactory.getInstance();
        Object key =  util.getPluginPanelID(this);
        JPopupMenu context = util.createPanelRightMenu(key,new Object[]{this,null,this});
        return context;
    }
}
