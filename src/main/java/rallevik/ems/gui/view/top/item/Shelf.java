/*
 * Models a shelf in the topology graph that lays card nodes out in a row or column of slot
 * positions, keeps them in a map keyed by slot index, and builds port children for each card from
 * its card-type template. addCardS fills the shelf from slot objects, sizing the shelf bound first
 * and then placing each card. addCard and removeCard later swap single entries in the map, the
 * child list and the graph model. Each card placed through these paths gets ports from addPort,
 * and addCardS also triggers an alarm refresh through AMNETopology.
 */
package rallevik.ems.gui.view.top.item;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.graph.base.INEModel;
import com.rallevik.graph.base.IShelf;
import com.rallevik.graph.network.AbstractLegend;
import com.rallevik.graph.network.ClassManager;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;

import javax.swing.ImageIcon;

import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.install.olt.PhyPortRMInfo;
import rallevik.ems.common.template.CardTypeHelper;
import rallevik.ems.common.template.CardTypeObject;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.common.utility.PhyPortIdHelper;
import rallevik.ems.gui.model.install.port.DesPort;
import rallevik.ems.gui.model.install.port.PortObject;
import rallevik.ems.gui.model.install.slot.DesSlot;
import rallevik.ems.gui.model.install.slot.SlotObject;
import rallevik.ems.gui.view.top.item.card.CardNode;
import rallevik.ems.gui.view.top.item.card.Port;
import rallevik.ems.gui.view.top.mainTop.neMap.AMNETopology;

public class Shelf extends DefaultNE implements IShelf, IfNode {
    /**
     * Returned by getClassName and also passed as the type to the DefaultNE constructor.
     */
    public static String className = "FTSHELF";
    Point location = null;

    /**
     * Maps an Integer slot index to its ShelfItem; addCardS fills keys upward from
     * logicalFirstIndex.
     */
    HashMap slots = new HashMap();
    /**
     * Used only to size the shelf bound in addCardS; the number of filled slots comes from the map
     * instead.
     */
    int slotCount;
    int slotWidth, slotHeight;
    int logicalFirstIndex;
    /**
     * 0 lays cards out left to right, 1 top to bottom; any other value makes addCardS place
     * nothing.
     */
    int direction;
    /**
     * Offset of the next card from the shelf origin; addCardS moves this same Point in place as it
     * places cards.
     */
    Point startP;

    /**
     * Supplies the device type used as the icon key; stays null until setNodeInfo is called.
     */
    NodeInfoIf nodeInfo;

    static {
        // Icons are registered under device-type strings so getIcon can find them with
        // String.valueOf(getDeviceType()).
        AbstractLegend.registerIcon("33554432", "./ne/sicom4000.jpg");
        AbstractLegend.registerIcon("1050",     "./ne/shelf_5000.jpg");
        AbstractLegend.registerIcon("1058",     "./ne/shelf_5800.jpg");
        AbstractLegend.registerIcon("288",      "./ne/shelf_6000.jpg");
    }

    /**
     * Uses logical first index 1, horizontal direction and a start offset of (3,3).
     */
    public Shelf(String id, String name, int slotCount, int slotWidth, int slotHeight) {
        this(id, name, slotCount, slotWidth, slotHeight, 1, 0, new Point(3,3));
    }

    public ImageIcon getIcon() {
        // Without node info there is no device type to look up, so no icon is returned.
        if(nodeInfo != null){
            ImageIcon icon =AbstractLegend.getClassIcon(String.valueOf(nodeInfo.getDeviceType()));
            return icon;
        }

        return null;
    }

    public Shelf(String id, String name, int slotCount, int slotWidth, int slotHeight, int logicalFirstIndex, int direction, Point startP) {
        super(id, "FTSHELF", name);
        this.slotCount = slotCount;
        this.slotWidth = slotWidth;
        this.slotHeight = slotHeight;
        this.logicalFirstIndex = logicalFirstIndex;
        this.direction = direction;
        this.startP = startP;
    }
    /**
     * Adds a Port child to the card for every port id in the card type's template. It acts only on
     * a CardNode whose node info is a SlotObject; anything else returns silently.
     */
    public void addPort(ShelfItem card) {

        try {
            if (!(card instanceof CardNode)) {
                return;
            }

            NodeInfoIf nodeIf = ( (CardNode) card).getNodeInfo();
            if (!(nodeIf instanceof SlotObject)) {
                return;
            }
            SlotObject slot = (SlotObject) nodeIf;
            short cardType = slot.getExpCardType();
            CardTypeObject cardTypeObject = CardTypeHelper.getCardTypeObject(cardType);
            // An unknown card type or one without port info prints a console message and adds no
            // ports.
            if (cardTypeObject == null) {
                System.out.println("没有该类型板卡cardType="+cardType);
                return;
            }
            CardTypeObject.PortInfo[] portInfos = cardTypeObject.getPortInfo();
            if (portInfos == null) {
                System.out.println("该板卡cardType="+cardType+"没有端口信息");
                return;
            }

            for(int i=0;i<portInfos.length;i++){
                CardTypeObject.PortInfo portInfo = portInfos[i] ;
                int[] ids = portInfo.getAllPortId();
                for(int j=0;j<ids.length;j++){
                    // Each port DN is built from the slot's DN as an array of the port RM's DN
                    // depth; its last component gets the RM name as id and the port id as kind.
                    NameComponent[] portNC = DNHelper.copyDN(DNHelper.stringToDN(slot.getDn()), PhyPortRMInfo.getInstance().getDNDepth());
                    portNC[PhyPortRMInfo.getInstance().getDNDepth()-1].id = PhyPortRMInfo.getInstance().getRMName();
                    portNC[PhyPortRMInfo.getInstance().getDNDepth()-1].kind = ""+ids[j];

                    String portDn = DNHelper.DNToString(portNC);
                    // The port object records the slot id as its parent, and the port id is
                    // formatted by PhyPortIdHelper for the label.
                    PortObject portObject = new PortObject(PhyPortIdHelper.toString(ids[j]),portDn,ids[j],slot.getId(),portInfo.getPortType());
                    Port port = DesPort.createPortNodeByPortObject(portObject);
                    card.add(port);
                    port.setLegend(ClassManager.getInstance().getLegend(port));
                    AMNETopology.getInstance().refreshNodeAlarm(port);
                }
            }

        }catch(Exception ex) {
            // Failures are logged and swallowed, so ports added before the failure stay on the
            // card.
            Debugger.getLogger().logExcept("", ex);
        }

    }

    /**
     * Sizes the shelf bound, then creates and places one card per slot object, giving each a
     * consecutive index from logicalFirstIndex. For example, with slotWidth 10, slotCount 4 and
     * start (3,3), a horizontal shelf is (10+2)*4+2*3 = 54 wide and slotHeight+3 high, and the
     * cards sit at x offsets 3, 15, 27 and 39.
     */
    public void addCardS(SlotObject[] slotObjects){
        location = startP;

        // Index counts only cards actually placed, so a skipped slot object does not leave a gap
        // in the keys.
        int index = logicalFirstIndex;
        if (direction == 0) {
            Rectangle2D pBound = new Rectangle2D.Float((float) getBound().getX(),
                (float) getBound().getY(), (float)
                (slotWidth + 2) * slotCount + 2*startP.x, (float) slotHeight + startP.y);
            setBound(pBound);

            for (int i = 0; i < slotObjects.length; ++i) {

                ShelfItem card = DesSlot.createCardNodeBySlotObject(slotObjects[i]);

                // A slot object that yields no card is skipped and takes neither an index nor a
                // position.
                if (card != null) {
                    // Card bounds are absolute: the shelf origin plus the current start offset.
                    Rectangle2D bound = new Rectangle2D.Float(
                        (float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()),
                        slotWidth, slotHeight);
                    card.setBound(bound);
                    card.setShowWithParent(true);
                    card.setIconDirection(direction);
                    slots.put(new Integer(index), card);
                    card.setSerial(index);
                    // Ports are built before the card is attached to the shelf, so the card's
                    // subtree is complete when added.
                    addPort(card);

                    add(card);

                    AMNETopology.getInstance().refreshNodeAlarm(card);
                    ++index;
                    // A 2-pixel gap separates neighbouring cards.
                    startP.translate(slotWidth + 2, 0);
                }
            }
        } else if (direction == 1) {
            // The vertical case mirrors the horizontal one with width and height swapped: the
            // width is slotWidth+startP.x and the height is (slotHeight+2)*slotCount+2*startP.y.
            Rectangle2D pBound = new Rectangle2D.Float((float) getBound().getX(),
                (float) getBound().getY(), (float) slotWidth + startP.x, (float)
                (slotHeight + 2) * slotCount + 2*startP.y);
            setBound(pBound);

            for (int i = 0; i < slotObjects.length; ++i) {

                ShelfItem card = DesSlot.createCardNodeBySlotObject(slotObjects[i]);
                if (card != null) {
                    Rectangle2D bound = new Rectangle2D.Float(
                        (float) (startP.getX() + getBound().getX()),
                        (float) (startP.getY() + getBound().getY()),
                        slotWidth, slotHeight);
                    card.setBound(bound);
                    card.setShowWithParent(true);
                    card.setIconDirection(direction);
                    slots.put(new Integer(index), card);
                    card.setSerial(index);
                    addPort(card);
                    add(card);

                    AMNETopology.getInstance().refreshNodeAlarm(card);
                    ++index;
                    startP.translate(0, slotHeight + 2);
                }
            }
        }
    }
    /**
     * Returns null when nothing is stored at that index.
     */
    public Object getSlot(int index) {
        return slots.get(new Integer(index));
    }

    public String getClassName() {
        return className;
    }

    public boolean canDrillDown() {
        return false;
    }

    /**
     * Counts filled map entries, which can differ from the slotCount used for sizing.
     */
    public int getSlotCount() {
        return slots.size();
    }

    /**
     * Removes the card at the index from the map, the model and its parent; it returns false and
     * changes nothing if the index is empty.
     */
    public boolean removeCard(int index, INEModel model) {
        Object card = slots.get(new Integer(index));
        if (card == null) {
            System.out.println("该槽位没有板卡");
            return false;
        } else {
            slots.remove(new Integer(index));
            model.removeNEObj((DefaultNE) card);
            ((DefaultNE) card).removeFromParent();
            return true;
        }
    }

    /**
     * Replaces the existing entry at the index with a new card that takes over its position. It
     * fails with false when the index holds nothing, so it can only swap and never fill a new
     * index.
     */
    public boolean addCard(int index, ShelfItem card, INEModel model) {
        Object objSlot = getSlot(index);
        if (objSlot == null) {
            System.out.println("没有槽位,槽位号=" + index);
            return false;
        }
        card.setSerial(index);
        // The bound is cloned so the new card does not share a Rectangle2D with the entry it
        // replaces; only the size is reset to the slot size.
        Rectangle2D bound = (Rectangle2D) ( (ShelfItem) objSlot).getBound().clone();
        bound.setRect(bound.getX(), bound.getY(), slotWidth,
                     slotHeight);

        card.setBound(bound);
        card.setIconDirection(direction);
        slots.put(new Integer(index), card);
        card.setShowWithParent(true);
        card.setParent(this);
        addPort(card);

        // Converts the slot index to a child position; for example, with logicalFirstIndex 1,
        // index 3 gives 2 and is passed to insert. An index below the first is appended instead.
        int tmp = index - logicalFirstIndex;
        if (tmp < 0) {
            this.add(card);
        } else {
            this.insert(card, tmp);
        }

        // The model may be null; then only the shelf's own map and children change.
        if (model != null) {
            model.removeNEObj((DefaultNE) objSlot);
            model.addNEObj(card);
        }
        return true;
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

    public void setNodeInfo(NodeInfoIf nodeInfo) {
        this.nodeInfo = nodeInfo;
    }

    public NodeInfoIf getNodeInfo() {
        return nodeInfo;
    }

    public void nodeInfoChanged() {
    }

}
