/*
 * Represents a link between two network elements in the topology graph, built on the graph
 * library's DefaultLink and exposed through the IfNode interface. It keeps a NodeInfoIf attribute
 * object given through setNodeInfo, and maps the IfNode node ID and label onto the base link's ID
 * and name.
 */
package rallevik.ems.gui.view.top.item.link;

import com.rallevik.graph.network.DefaultLink;
import com.rallevik.graph.network.DefaultNE;

import rallevik.ems.gui.view.top.item.IfNode;
import rallevik.ems.gui.view.top.item.NodeInfoIf;

/**
 * Link对象
 */
public class Link extends DefaultLink implements IfNode {


    /**
     * 节点属性信息
     */
    private NodeInfoIf nodeInfo;

    public static String className = "LINK" ;

    /**
     * Link构造器
     *
     * @param dn           节点的DN
     * @param nodeFrom     起点
     * @param nodeTo       终点
     */
    public Link(String dn, DefaultNE nodeFrom, DefaultNE nodeTo) {
        // The class name given to the base class is the literal "LINK", the same value as the
        // static className.
        super("LINK", null, dn, nodeFrom, nodeTo, true);
    }


    public void nodeInfoChanged(){

    }

    /**
     * 将Link设置为可用状态
     */
    private void setActive() {
        this.setProperty("ENABLE", Boolean.TRUE);
    }


    /**
     * 将Link设置为不可用状态
     */
    private void setDisable() {
        this.setProperty("ENABLE", Boolean.FALSE);
    }


    public void setNodeInfo(NodeInfoIf nodeInfo) {
        this.nodeInfo = nodeInfo;
    }


    public NodeInfoIf getNodeInfo() {
        return this.nodeInfo;
    }


    public Object getNodeID() {
        // The node ID is simply the base link's ID, so IfNode callers and the graph library see
        // the same identifier.
        return this.getID();
    }


    public void setLabel(String label) {
        this.setName(label);
    }

    public String getClassName() {
        return this.className;
    }

    public boolean isDirection() {
        return false;
    }
}
