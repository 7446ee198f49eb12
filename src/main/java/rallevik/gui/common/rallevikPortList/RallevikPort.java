/*
 * Wraps a PortObject as a list-picker item and supplies the text shown for it: a row title, a
 * tooltip, and the port number as the item's own text. The showSlotInfo flag given at construction
 * decides whether the row title starts with the slot number.
 */
package rallevik.gui.common.rallevikPortList;

import rallevik.ems.common.template.PortTypeHelper;
import rallevik.ems.gui.model.install.port.PortObject;
import rallevik.ems.gui.model.install.trunk.TrunkObject;
import rallevik.gui.common.listpicker.AbstractListArrayItem;
import rallevik.gui.view.config.RallevikPortIdHelper;

public class RallevikPort extends AbstractListArrayItem {
    boolean showSlotInfo;

    public RallevikPort(PortObject port, boolean showSlotInfo) {
        super(port);
        this.showSlotInfo = showSlotInfo;

    }

    public PortObject getPort() {
        return (PortObject) getData();
    }

    /**
     * 获取PortId
     *
     * @return
     */
    public int getKey() {
        return getPort().getId();
    }

    public String getRowTitle() {
        // Device type 1 is titled as a trunk group whatever showSlotInfo says, matching
        // PortList.getPortTypeInfo.
        if (getPort().getDeviceType() == 1) {
            return "TRUNK组";
        } else if (showSlotInfo) {
            return "槽位_" + getPort().getSlotNo() + ":" + PortTypeHelper.getPortTypeObject((short) getPort().getDeviceType());
        } else {
            return PortTypeHelper.getPortTypeObject((short) getPort().getDeviceType()).toString();
        }
    }

    public String getToolTipText() {
        PortObject port = getPort();
        if (port instanceof TrunkObject) {
            // A trunk's tooltip lists its member ports by handing their ids to PortList, which
            // groups and formats them, giving text such as TRUNK组_3[title:1,2].
            int ports[] = RallevikPortIdHelper.getPortId(((TrunkObject) port).getPorts());
            StringBuffer buffer = new StringBuffer();
            buffer.append("TRUNK组_").append(port.getPortNo()).append("[");
            buffer.append(new PortList(ports, showSlotInfo).toString());
            return buffer.append("]").toString();
        } else {
            return port.toString();
        }
    }

    public String toString() {
        // Only the port number is returned, because RallevikPortListArray.toString writes the row
        // title itself.
        return String.valueOf(((PortObject) getData()).getPortNo());
    }
}
