/*
 * Graph card node that mirrors a SlotObject: it registers itself as that slot's observer and
 * marshals master, slave and working flag updates onto the Swing event thread. Its icons are
 * chosen by the card type's name when it is constructed.
 */
package rallevik.ems.gui.view.top.item.card;

import com.rallevik.graph.network.AbstractLegend;
import com.rallevik.graph.network.Card;

import javax.swing.SwingUtilities;

import rallevik.ems.gui.model.install.slot.IfSlotObserver;
import rallevik.ems.gui.model.install.slot.SlotObject;
import rallevik.ems.gui.view.top.item.IfNode;
import rallevik.ems.gui.view.top.item.NodeInfoIf;

public class CardNode extends Card implements IfNode, IfSlotObserver {
    SlotNode.StandardCardType type;
    private NodeInfoIf nodeInfo;

    public CardNode(String label, String dn, int slotNo, SlotNode.StandardCardType type) {
        super(dn, "CARD", label);

        this.type = type;
        setSerial(slotNo);
        // The card type's name is the key for both the large and small registered icons.
        setIcon(AbstractLegend.getClassIcon(type.getName()));
        setSmallIcon(AbstractLegend.getClassSmallIcon(type.getName()));
    }

    /**
     * Node info must be a SlotObject, or the cast throws. Removing before adding keeps this node
     * from being registered twice when node info is set repeatedly.
     */
    public void setNodeInfo(NodeInfoIf nodeInfo) {
        this.nodeInfo = nodeInfo;
        SlotObject slotInfo = (SlotObject) nodeInfo;
        slotInfo.removeNodeObserver(this);
        slotInfo.addNodeObserver(this);
    }

    /**
     * The change runs later on the event dispatch thread, so callers on other threads do not touch
     * the graph directly and the flag is not yet applied when this returns.
     */
    public void setCardMaster(final boolean masterFlag) {

        final CardNode node = this;

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Goes through a private helper because calling setCardMaster here would re-enter
                // this override and schedule itself again.
                node.super_setCardMaster(masterFlag);
            }
        });


    }

    private void super_setCardMaster(boolean masterFlag) {
        super.setCardMaster(masterFlag);
    }

    /**
     * Deferred to the event thread the same way as setCardMaster.
     */
    public void setCardSlave(final boolean slaveFlag) {
        final CardNode node = this;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                node.super_setCardSlave(slaveFlag);
            }
        });
    }

    private void super_setCardSlave(boolean slaveFlag) {
        super.setCardSlave(slaveFlag);
    }

    /**
     * Deferred to the event thread the same way as setCardMaster.
     */
    public void setWorkingFlag(final boolean workingFlag) {
        final CardNode node = this;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                node.super_setWorkingFlag(workingFlag);
            }
        });
    }

    private void super_setWorkingFlag(boolean workingFlag) {
        super.setWorkingFlag(workingFlag);
    }

    public SlotNode.StandardCardType getType() {
        return type;
    }
    public NodeInfoIf getNodeInfo() {
        return nodeInfo;
    }

    public Object getNodeID() {
        return getID();
    }

    public void setLabel(String label) {
        setName(label);
    }

    public void nodeInfoChanged() {
    }
    public String toString() {
        return getName();
    }
}
