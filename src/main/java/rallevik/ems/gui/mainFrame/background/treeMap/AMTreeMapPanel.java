/*
 * Holds the single instance that owns the main navigation tree and asks its placement listeners to
 * put that tree in the view. The tree is built lazily on first use. It accepts only subnet, OLT
 * and root items, excludes connection objects, and is registered with the plugin factory under
 * "MAINTREEPANEL". The constructor already routes view events from the tree and from the NE
 * topology panel to this instance, so init only has to load the tree and fire one placement event.
 */
package rallevik.ems.gui.mainFrame.background.treeMap;

import com.ibm.jtc.PlacementEvent;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.graph.base.IConnection;
import com.rallevik.graph.plugin.basic.PluginUtilFactory;

import rallevik.ems.gui.mainFrame.tree.mainTree.TreePanel;
import rallevik.ems.gui.view.AbstractAMTreeMapPanel;
import rallevik.ems.gui.view.top.item.node.SubnetNode;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;
import rallevik.ems.gui.view.top.mainTop.neMap.NETopologyPanel;

  public class AMTreeMapPanel extends AbstractAMTreeMapPanel  {
    
    /**
     * Created eagerly when the class loads, so the constructor's listener registrations also
     * happen at that moment.
     */
    private static AMTreeMapPanel m_singleton =new AMTreeMapPanel();
    
    private TreePanel vcTree;
    
    private AMTreeMapPanel()
    {
        getVcTree().addViewListener(this);
        NETopologyPanel.getInstance().addViewListener(this);
    }
    
    public static AMTreeMapPanel getInstance(){
    	return m_singleton;
    }
    
    /**
     * @return Returns the vcTree.
     */
    public TreePanel getVcTree() {
        // The first caller, which is the constructor, builds and registers the tree; every later
        // call returns that same tree.
        if (null == vcTree) {
            vcTree = new TreePanel();
            vcTree.getTree().setExcludeToTree(new Object[] { IConnection.class });
            vcTree.getTree().registerAcceptClass(new String[] { 
                    SubnetNode.className,OltNode.className,"ROOT" });
            
             PluginUtilFactory.getInstance().putPanel("MAINTREEPANEL", vcTree);
            
        }
        return vcTree;
    }

    
    public void init(){        
      Debugger.getLogger().logDebug("[AMTreeMapPanel.init] : Entering");
        getVcTree().init();

        // place the tree in the center of the view
        PlacementEvent pe = new PlacementEvent(this,getVcTree(),1, "Center");
        // TreeMapPanel adds the component for major code 1 under the data as its layout
        // constraint. It must be registered as placement listener before this fires, or the tree
        // is never placed.
        firePlacementEvent(pe);
        
      Debugger.getLogger().logDebug("[AMTreeMapPanel.init] : Leaving");  
    }

    /**
     * Reloads the tree content only; unlike init, it fires no placement event.
     */
    public void reinit() {
        getVcTree().init();
    }
    
}
