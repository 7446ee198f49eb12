/*
 * Handles mouse clicks on a tree. A click on a row selects that row and stores the node's
 * DefaultNE in static state. A right click then shows a plugin popup menu chosen by the element's
 * class name, and a double click looks the element up through GraphUtil. A right click on empty
 * space of an FtTree shows the popup of the tree's parent panel when that panel is an IPanel. The
 * static fields are shared by every adapter, so the static getters report the last click handled
 * by any instance, and the setters can switch right clicks or double clicks off.
 */
package com.rallevik.graph.plugin.basic;

import com.rallevik.graph.base.IPanel;
import com.rallevik.graph.base.ITreePanel;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.ui.view.FtTree;
import com.rallevik.graph.ui.view.FtTreeNode;
import com.rallevik.graph.util.GraphUtil;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

public class TreeMouserAdapter extends MouseAdapter
{
    /**
     * Panel passed as the third argument to node popup menus; its tree is also published through
     * the static getTree.
     */
    ITreePanel treepanel=null;
    boolean enAbleRightClick = true;  //默认可以右键
    boolean enAbleDoubleClick = true; //默认可以左键双击


    /**取得当前选择的NE
     * @return 当前选择的NE
     */
    public static DefaultNE getCurrentNe()
    {
      return currentNe;
    }

    /**  当前选择的NE
     * 
     */
    private static DefaultNE currentNe;



    /**获得这个树对象
     * @return the tree
     */
    public static JTree getTree() {
        return treeTo;
    }


    /**获得当前树的选择的节点对象
     * @return the currentSeletion
     */
    public static TreePath getCurrentSeletion() {
        // Reads the selection of the tree from the last handled click, not of treeTo. That field
        // stays null until mouseClicked has reached a JTree source, so calling this earlier throws
        // NullPointerException.
        return tree.getSelectionPath();
    }


    /**
     * 返回是否点击的是有效的节点
     * @return
     */
    public static int getIsSeletion() {
        return isSelection;
    }


    /**
     * 返回是否点击的了树
     * @return
     */
    public static int getIsClick() {
        return isClick;
    }

    /**
     * Set to 1 by the first click of any kind and never reset here, so it only tells whether any
     * click has happened.
     */
    private static int isClick=0;

    /**
     * Stays -2 until a click hits a row, then holds the last hit row index; clicks on empty space
     * leave it unchanged instead of storing -1.
     */
    private static int isSelection=-2;

    private static JTree tree;
    private static JTree treeTo;


    public TreeMouserAdapter(ITreePanel treepanel)
    {
        this.treepanel=treepanel;
        // treeTo is static, so each new adapter replaces the tree that getTree returns to all
        // callers.
        treeTo=treepanel.getTree();
    }

    /**设置是否可以右键,默认为true,即可以右键
     * @param en
     */
    public void setEnableRightClick(boolean en) {
        this.enAbleRightClick = en;
    }

    /**设置是否可以左键双击，默认为true,即可以双击
     * @param en
     */
    public void setEnableDoubleClick(boolean en) {
        this.enAbleDoubleClick = en;
    }

    public void mouseClicked(MouseEvent e)
    {
        // Recorded before the filters below, so clicks that are then ignored still count.
        isClick = 1;

        if(SwingUtilities.isRightMouseButton(e)&&!this.enAbleRightClick){
            return; //不允许右键
        }

        // Applies to any button: with double clicks disabled, a right double click is dropped too.
        if(e.getClickCount()==2&&!this.enAbleDoubleClick){
            return; //不允许左键双击
        }

        if(! (e.getSource() instanceof JTree)){
            return;
        }

        tree= (JTree)e.getSource();
        int selRow = tree.getRowForLocation(e.getX(), e.getY());
        if (selRow!=-1) isSelection = selRow;
        TreePath selPath = tree.getPathForLocation(e.getX(), e.getY());
        if (selRow != -1)
        {
            // Moves the selection to the clicked row before any menu or lookup, so
            // getCurrentSeletion matches the element acted on.
            tree.setSelectionPath(selPath);

            if(!(selPath.getLastPathComponent() instanceof FtTreeNode))
                //不是树结点的选择
                return ;

            // The node's user object is cast to DefaultNE and kept as the static current element
            // returned by getCurrentNe.
            DefaultNE ne=(DefaultNE)  ( (FtTreeNode) selPath.
                                       getLastPathComponent()).getUserObject();
            currentNe=ne;
            if (SwingUtilities.isRightMouseButton(e))
            {
                // The menu is chosen by the element's class name and receives the tree, the
                // element and the panel; a null result shows nothing.
                JPopupMenu pop=PluginUtilFactory.getInstance().createSinglePopupMenu(ne.getClassName(),new Object[]{tree,ne,treepanel});
                if(pop!=null)
                {
                  pop.show(tree,e.getX(),e.getY());
                }
            }
            else if (e.getClickCount()==2)
            {
                LocatateNE(ne);
                // Consumed after the lookup so later listeners that check isConsumed can skip this
                // double click.
                e.consume();
            }
        }else if (tree instanceof FtTree)
        {
            // The click missed every row: on an FtTree a right click opens its parent panel's menu
            // instead.
            if(SwingUtilities.isRightMouseButton(e)){

                JPanel panel=( (FtTree) tree).getParentPanel();

                if(panel instanceof IPanel)
                {
                    JPopupMenu pop=((IPanel)panel).getPopMenu();
                    if(pop!=null)
                    {
                        pop.show(tree,e.getX(),e.getY());
                    }
                }
            }
        }
        super.mouseClicked(e);
    }
    /**打开了这个设备
     * @param ne
     */
    private void LocatateNE(DefaultNE ne)
    {
        // Looks the element up in the displayed graph through GraphUtil and only reports the
        // outcome on standard output.
        if(GraphUtil.FindNeInPanel(ne))
        {
            System.out.println("found");
        }else
            System.out.println("it is impossible that cannt find this NE");

    }


}
