/*
 * Port-set model for the list picker: it turns rows of PortObject into rows of RallevikPort items
 * that all share one showSlot flag, and reads the user's choice back out by item flag. Flag 1
 * marks a selected item and flag 0 an unselected one, as used by getSelectedPorts,
 * getUnSelectedPorts and toString.
 */
package rallevik.gui.common.rallevikPortList;

import rallevik.ems.gui.model.install.port.PortObject;
import rallevik.gui.common.listpicker.AbstractListArray;
import rallevik.gui.common.listpicker.AbstractListArrayItem;

/**
 * 端口集合
 */
public class RallevikPortListArray extends AbstractListArray {
    private boolean showSlot;

    public RallevikPortListArray(PortObject port[][]) {
        this(port, false);
    }

    public RallevikPortListArray(PortObject port[][], boolean showSlot) {
        this.showSlot = showSlot;
        initData(port);
    }

    public boolean isShowSlot() {
        return showSlot;
    }

    public RallevikPort getRallevikPort(PortObject port) {
        return new RallevikPort(port, showSlot);
    }

    /**
     * 获取端口集合(二维)
     *
     * @param obj Object[][] obj
     * @return RallevikPort[][]
     */
    public AbstractListArrayItem[][] getItems(Object obj[][]) {
        // A null input yields an empty item array rather than null.
        if (obj == null) {
            return new RallevikPort[0][];
        } else {
            // The cast throws ClassCastException unless the runtime array really is a
            // PortObject[][]; each item is built through getRallevikPort, so it carries this
            // array's showSlot.
            PortObject ports[][] = (PortObject[][]) obj;
            RallevikPort[][] allPorts = new RallevikPort[ports.length][];
            for (int i = 0; i < ports.length; i++) {
                allPorts[i] = new RallevikPort[ports[i].length];
                for (int j = 0; j < ports[i].length; j++) {
                    allPorts[i][j] = getRallevikPort(ports[i][j]);
                }
            }
            return allPorts;
        }
    }

    /**
     * 获取所有用户选择的端口
     *
     * @return PortObject[]
     */
    public PortObject[] getSelectedPorts() {
        return getSelectedPorts((byte) 1);
    }

    /**
     * 获取所有用户未选择的端口
     *
     * @return PortObject[]
     */
    public PortObject[] getUnSelectedPorts() {
        return getSelectedPorts((byte) 0);
    }

    private PortObject[] getSelectedPorts(byte flag) {
        // Items come back in whatever order getSelectedItem returns them, and the result has the
        // same length.
        AbstractListArrayItem[] port = getSelectedItem(flag);
        PortObject[] selected = new PortObject[port.length];
        for (int i = 0; i < port.length; i++) {
            // This cast holds because getItems builds only RallevikPort items.
            selected[i] = ((RallevikPort) port[i]).getPort();
        }
        return selected;
    }

    /**
     * 该方法不具有通用性
     * 每行第一个选中的端口前加行标题,其余端口以逗号分隔
     */
    public String toString() {
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < getAllItems().length; i++) {
            boolean first = true;
            for (int j = 0; j < getAllItems()[i].length; j++) {
                // Rows with no selected item add nothing, not even a separator. Example: a row
                // with ports 1 and 3 selected and another with port 5 selected gives title:1,3;
                // title:5, each item printing its port number through RallevikPort.toString.
                if (getAllItems()[i][j].getFlag() == 1) {
                    if (first) {
                        if (buff.length() != 0) {
                            buff.append("; ");
                        }
                        buff.append(getAllItems()[i][j].getRowTitle()).append(":");
                        first = false;
                    } else {
                        buff.append(',');
                    }
                    buff.append(getAllItems()[i][j]);
                }
            }
        }
        return buff.toString();
    }
}
