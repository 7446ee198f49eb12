/*
 * Singleton view controller for the network-element topology: getInstance builds a subnet panel
 * and an OLT panel, shows the subnet panel in the center and registers both with the plugin
 * factory. Node and link objects live in the shared NE model of GlobalContext, which the fill,
 * lookup and delete methods read and write, while getAllNode and getAllLink scan the root cells of
 * the OLT panel's graph instead. Construction also hooks up AMNETopology as listener and
 * graph-model user, and loads OltTopoStatusManager so alarm updates reach OLT nodes. init clears
 * the OLT graph, reloads subnet graph properties and then initializes AMNETopology.
 */
package rallevik.ems.gui.view.top.mainTop.neMap;

import com.ibm.jtc.AbstractViewController;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.plugin.basic.PluginUtilFactory;
import com.rallevik.graph.ui.GlobalContext;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.draw.optswing.OptTabbedPane;
import rallevik.ems.gui.model.install.odnlink.DesODNLink;
import rallevik.ems.gui.view.top.item.NodeInfoIf;
import rallevik.ems.gui.view.top.item.link.Link;
import rallevik.ems.gui.view.top.item.node.Node;

import org.jgraph.graph.DefaultGraphCell;

public class NETopologyPanel extends AbstractViewController {

    public static int SUBNETTOPOPANEL_INDEX = 0;
    public static int OLTTOPOPANEL_INDEX = 1;
    public static int ONTTOPOPANEL_INDEX = 2;

    /**
     * Created lazily by getInstance; the two panel fields are static so they exist before the
     * constructor runs.
     */
    private static NETopologyPanel instance = null;

    /**
     * One adapter shared by every instance, attached to the tabbed pane in the constructor.
     */
    private static myMouseAdapter listener = new myMouseAdapter();

    /**
     * Image directory plus a background subfolder, ending with the platform path separator so a
     * file name can be appended directly.
     */
    private final String BACKGROUND_PATHNAME = OptGUIConfig.getImagePath()
            + "background" + FileHelper.getPathSeparator();

    private static OltTopoPanel oltTopoPanel = null;

    private OptTabbedPane tabbedPane;

    private static SubnetTopoPanel subnetTopoPanel;
    

    /**
     * Current subnet DN and name start as the main network values until the setters replace them;
     * nothing here checks the new values for null.
     */
    private String subnetDn = "mainNet";

    private String subnetName = "mainTopo";

    /**
     * Subnet element last passed to setOpenSubnet; null until then.
     */
    private DefaultNE ne=null;
    
    public void setOpenSubnet(DefaultNE ne){
    	this.ne=ne;
    }
    public DefaultNE getOpenSubnet(){
    	return this.ne;
    }
    public void setCurrentSubnetDn(String subnetDn) {
        this.subnetDn = subnetDn;
    }

    public String getCurrentSubnetDn() {
        return subnetDn;
    }

    public void setCurrentSubnetName(String subnetName) {
        this.subnetName = subnetName;
    }

    public String getCurrentSubnetName() {
        return subnetName;
    }

    public OptTabbedPane getTabledPanel() {
        return tabbedPane;
    }

    public OltTopoPanel getOltTopoPanel() {
        return oltTopoPanel;
    }

    public SubnetTopoPanel getSubnetTopoPanel() {
        return subnetTopoPanel;
    }


    /**
     * Private so only getInstance builds it. It reads the static subnetTopoPanel, which
     * getInstance must create first, and calling OltTopoStatusManager.getInstance forces that
     * singleton to load and register with the alarm monitor.
     */
    private NETopologyPanel() {
        setLayout(new BorderLayout());

        tabbedPane = new OptTabbedPane();
        tabbedPane.addMouseListener(NETopologyPanel.listener);

        add(subnetTopoPanel, BorderLayout.CENTER);
        setMinimumSize(new Dimension(800, 400));

        addViewListener(AMNETopology.getInstance());

        OltTopoStatusManager.getInstance();
        // AMNETopology works on the subnet graph's original model, not on the OLT graph.
        AMNETopology.getInstance().setGraphModel(
                subnetTopoPanel.getGraph().getOrigModel());

    }

	/**
	 * Removes every root cell from the OLT graph, the same first step as init; failures are
	 * logged, not thrown.
	 */
	public void reinit(){
        try {
            oltTopoPanel.getGraph().getModel().remove(
            		oltTopoPanel.getGraph().getRoots() );

        }catch(Exception ex1){
            Debugger.getLogger().logExcept( "", ex1);
        }
    }



    
    @Override
	public void init() {
        // Each step has its own try block, so a failure while clearing the OLT graph does not stop
        // the property reload or the AMNETopology init.
        try {
            oltTopoPanel.getGraph().getModel().remove(
            		oltTopoPanel.getGraph().getRoots() );

        }catch(Exception ex1){
            Debugger.getLogger().logExcept( "", ex1);
        }
        try {
            subnetTopoPanel.getGraph().readBackProperty();

        } catch (Exception ex) {
            Debugger.getLogger().logExcept( "", ex);
        }

    	AMNETopology.getInstance().init();
    }


    /**
     * Synchronized so two threads cannot both see a null instance and build two sets of panels.
     * The panels are created before the constructor because it adds subnetTopoPanel to the layout;
     * the OLT graph starts with no root NE.
     */
    public synchronized static NETopologyPanel getInstance() {
        if (instance == null) {

            subnetTopoPanel = new SubnetTopoPanel();
            oltTopoPanel = new OltTopoPanel();
            oltTopoPanel.getGraph().setRootNe(null);
            instance = new NETopologyPanel();

            // Registering under fixed keys lets plugin code look these panels up by name.
            PluginUtilFactory.getInstance().putPanel( "SUBNETTOPOPANEL", subnetTopoPanel );
            PluginUtilFactory.getInstance().putPanel( "OLTTOPOPANEL", oltTopoPanel );
        }

        return instance;
    }

    /**
     * Collects the user objects of the OLT graph's root cells that are Node instances, skipping
     * null and other types; every root must be a DefaultGraphCell for the cast. Returns an empty
     * array when none match.
     */
    public Node[] getAllNode() {
        Vector v = new Vector();
        Object em[] = oltTopoPanel.getGraph().getRoots();
        for (int i = 0; i < em.length; i++) {
            Object node = ((DefaultGraphCell)em[i]).getUserObject();
            if (node != null) {
                if (node instanceof Node) {
                    v.add(node);
                }
            }
        }
        return (Node[]) v.toArray(new Node[0]);
    }
    /**
     * Same scan as getAllNode, keeping Link user objects instead.
     */
    public Link[] getAllLink() {
        Vector v = new Vector();
        Object em[] = oltTopoPanel.getGraph().getRoots();
        for (int i = 0; i < em.length; i++) {
            Object node = ((DefaultGraphCell)em[i]).getUserObject();
            if (node != null) {
                if (node instanceof Link) {
                    v.add(node);
                }
            }
        }
        return (Link[]) v.toArray(new Link[0]);
    }
    
    /**
     * Looks the DN up in the shared NE model and returns the object only when it is a Node;
     * unknown DNs and non-node objects give null.
     */
    public Node getNodeByDn(String dn) {
                DefaultNE node = (DefaultNE) GlobalContext.getNeModel().getNEObj(dn);
                if (node != null && node instanceof Node)
                    return (Node) node;
        return null;
    }

    /**
     * Null is ignored; otherwise the element goes into the shared NE model that the lookup methods
     * read.
     */
    public void fillNodeIntoMap(DefaultNE node ){
    	if(node==null){
    		return ;
    	}
    	GlobalContext.getNeModel().addNEObj( node);
    }

    /**
     * Links are stored in the same NE model as nodes, one at a time through fillNodeIntoMap; a
     * null or empty collection does nothing, and every element must be a Link.
     */
    public void fillLinksIntoMap(Collection linkList ){
    	if( linkList==null || linkList.size()==0){
    		return;
    	}
    	Link link;
    	for(Iterator it=linkList.iterator(); it.hasNext(); ){
    		link=(Link)it.next();
    		fillNodeIntoMap(link);
    	}
    }


    /**
     * Linear scan over the model's connection objects, each cast to Link. Returns the first link
     * whose node info has the given DN, or null; links without node info are skipped.
     */
    public Link getLinkByDn(String dn) {
        Link link;
        NodeInfoIf nodeInfo;
        for(Iterator em=GlobalContext.getNeModel().getAllConnectObjs().iterator(); em.hasNext(); ){
        	link=(Link)em.next();
            nodeInfo = link.getNodeInfo();
            if (nodeInfo != null) {
                if (nodeInfo.getDn().equals(dn)) {
                    return link;
                }
            }
        }
        return null;
    }

    /**
     * Each element must be a DefaultNE; null or empty input returns at once.
     */
    public void fillNodesIntoMap(Collection nodeList) {
    	if( nodeList==null || nodeList.size()==0){
    		return;
    	}
    	DefaultNE node;
    	for(Iterator it=nodeList.iterator(); it.hasNext(); ){
    		node=(DefaultNE)it.next();
    		fillNodeIntoMap(node);
    	}

    }

    /**
     * Finds the graph cell that shows the node in the OLT graph and scrolls the view until that
     * cell is visible.
     */
    private void makeNodeCanSee( Node node ){
    	Object cell=oltTopoPanel.getGraph().getFtGraphModel().getCellOfNE( node );
    	oltTopoPanel.getGraph().scrollCellToVisible( cell );
    }




    /**
     * Removes the OLT from the NE model, then asks DesODNLink to remove the links whose east NE DN
     * is the OLT's DN.
     */
    public void deleteOlt(String oltDn) {
    	GlobalContext.getNeModel().removeObjByID( oltDn );
        DesODNLink.getInstance().removeLinkByEastNeDn( oltDn );
    }

}
