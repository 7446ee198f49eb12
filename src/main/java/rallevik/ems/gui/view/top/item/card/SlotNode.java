/*
 * Graph slot node plus the named card types shared by slots, cards and ports. StandardCardType is
 * a simple name holder whose static instances serve as constants, and its name is the key for
 * registered icons. getCardType turns a numeric card type code into one of these constants.
 */
package rallevik.ems.gui.view.top.item.card;

import com.rallevik.graph.network.AbstractLegend;
import com.rallevik.graph.network.Slot;

import rallevik.ems.gui.view.top.item.IfNode;
import rallevik.ems.gui.view.top.item.NodeInfoIf;

public class SlotNode extends Slot implements IfNode {
    /**
     * Chosen at construction; its name picks the large and small icons.
     */
    StandardCardType type;
    private NodeInfoIf nodeInfo;

    public SlotNode(String label, String dn, int slotNo, StandardCardType type) {
        super(dn, "SLOT", label);
        setSerial(slotNo);
        this.type = type;
        setIcon(AbstractLegend.getClassIcon(type.getName()));
        setSmallIcon(AbstractLegend.getClassSmallIcon(type.getName()));
    }

    public void setNodeInfo(NodeInfoIf nodeInfo) {
        this.nodeInfo = nodeInfo;
    }

    public StandardCardType getType() {
        return type;
    }
    public NodeInfoIf getNodeInfo() {
        return nodeInfo;
    }
    /**
     * Maps only the listed codes, so types such as BPON_4, V5_II, DT, SMC, ONT_ETH and ONT_CES are
     * never returned here. Any other code yields DEFAULT.
     */
    public static StandardCardType getCardType(short type) {
        switch (type) {
            case 1031: return StandardCardType.CLK;
            case 2110: return StandardCardType.MCC;
            case 2120: return StandardCardType.SCC;
            case 2201: return StandardCardType.BPON_1;
            case 2202: return StandardCardType.BPON_2;
            case 2203: return StandardCardType.BPON_3;
            case 2301:
            return StandardCardType.V5;
            case 2311: return StandardCardType.E1Itf;
            default: return StandardCardType.DEFAULT;
        }
    }
    /**
     * There is no equals override, so two instances compare equal only when they are the same
     * object; callers should use the shared static constants. Its name is the icon registry key.
     */
    public static class StandardCardType {
        public static StandardCardType DEFAULT = new StandardCardType("DEFAULT");
        public static StandardCardType BPON_1= new StandardCardType("BPON_1");
        public static StandardCardType BPON_2= new StandardCardType("BPON_2");
        public static StandardCardType BPON_3= new StandardCardType("BPON_3");
        public static StandardCardType BPON_4= new StandardCardType("BPON_4");
        public static StandardCardType MCC= new StandardCardType("MCC");
        public static StandardCardType SCC= new StandardCardType("SCC");
        public static StandardCardType CLK= new StandardCardType("CLK");
        public static StandardCardType V5   = new StandardCardType("V5");
        public static StandardCardType V5_II  = new StandardCardType("V5_II");
        public  static StandardCardType E1Itf = new StandardCardType("E1Itf");
        public static StandardCardType DT = new StandardCardType("DT");
        public static StandardCardType SMC =  new StandardCardType("SMC");
        /**
         * The constant name differs from its name string (ETH), and icon lookups use the string.
         */
        public static StandardCardType ONT_ETH =  new StandardCardType("ETH");
        /**
         * As with ONT_ETH, icon lookups use the string CES rather than the constant name.
         */
        public static StandardCardType ONT_CES =  new StandardCardType("CES");
        String name;
        public StandardCardType(String name) {
            this.name = name;
        }
        public String toString() {
            return name;
        }
        public String getName() {
            return name;
        }
    }
    /**
     * The id passed to the constructor serves as the node id.
     */
    public Object getNodeID() {
        return getID();
    }

    public void setLabel(String label) {
        setName(label);
    }

    public void nodeInfoChanged() {
    }
}
