/*
 * Graph node for a card port, built either directly or through factories that copy name, DN and id
 * from a NodeInfoIf. Port types are named values whose icons are registered in a static block, and
 * a card type code is mapped to a port type here. The node id is derived from the stored node
 * info, so node info must be set before getNodeID is called.
 */
package rallevik.ems.gui.view.top.item.card;

import com.rallevik.graph.network.AbstractLegend;
import com.rallevik.graph.network.DefaultNE;

import rallevik.ems.gui.view.top.item.IfNode;
import rallevik.ems.gui.view.top.item.NodeInfoIf;

public class Port extends DefaultNE implements IfNode {
    /**
     * Holds the PortType given to the constructor, widened to its base type.
     */
    SlotNode.StandardCardType type = null;
    public static String className = "PORT";

    private int portId;
    private NodeInfoIf nodeInfo;
    /**
     * Large and small icons are looked up by the port type's name.
     */
    public Port(String label, String dn, PortType type,int portId) {
        super(dn, "PORT", label);
        this.portId=portId;

        this.type = type;
        setIcon(AbstractLegend.getClassIcon(type.getName()));
        setSmallIcon(AbstractLegend.getClassSmallIcon(type.getName()));
    }

    public static Port createPonIf(NodeInfoIf nodeInfo){
        return createPort(PortType.PON_IF, nodeInfo);
    }

    /**
     * Also stores the node info, so ports made here satisfy getNodeID's need for it.
     */
    public static Port createPort(PortType type, NodeInfoIf nodeInfo){
        Port port = new Port(nodeInfo.getName(), nodeInfo.getDn(), type, nodeInfo.getId());
        port.setNodeInfo(nodeInfo);
        return port;
    }

    public int getPortId() {
        return portId;
    }

    /**
     * Codes not listed fall back to defaultPortType.
     */
    public static PortType getPortType(int cardType) {
        switch(cardType) {
        case 258: return PortType.PON_IF;
        case 513: return PortType.E1_PORT;
        case 1031: return PortType.GE_PORT;
        default: return PortType.defaultPortType;
        }
    }

    public static class PortType extends SlotNode.StandardCardType {
        public static PortType PON_IF = new PortType("PONIF");
        public static PortType E1_PORT = new PortType("E1_PORT");
        public static PortType GE_PORT = new PortType("GE_PORT");
        public static PortType defaultPortType = new PortType("default");
        static {
            AbstractLegend.registerSmallIcon(PON_IF.toString(), "./netree/pon_port.jpg");
            AbstractLegend.registerSmallIcon(E1_PORT.toString(), "./netree/e1_port.jpg");
            AbstractLegend.registerSmallIcon(GE_PORT.toString(), "./netree/eth_port.jpg");
            AbstractLegend.registerSmallIcon(defaultPortType.toString(), "./netree/eth_port.jpg");
        }

        PortType(String name) {
            super(name);
        }
    }
    public Object getNodeID() {
        // Converts the node info id to a String and needs node info to be set first.
        return "" + nodeInfo.getId();
    }

    public void setLabel(String label) {
        setName(label);
    }

    public void setNodeInfo(NodeInfoIf nodeInfo) {
        this.nodeInfo = nodeInfo;
    }

    public NodeInfoIf getNodeInfo() {
        return nodeInfo;
    }

    public void nodeInfoChanged() {
    }
    /**
     * Overrides the class name with PORT for legend lookup.
     */
    public String getClassName() {
        return className;
    }
}
