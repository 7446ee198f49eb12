/*
 * Port picker component that builds a RallevikPortListArray from rows of PortObject and converts
 * the user's selection to and from PortList. getValue reads the selected items' keys and wraps
 * them in a PortList, while setValue accepts a PortList and marks each of its rows as selected.
 * The showSlotInfo field is read when the list array and the PortList are created, so it affects
 * only those made after setShowSlotInfo. main is a standalone demo that opens the picker in a
 * dialog.
 */
package rallevik.gui.common.rallevikPortList;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JPanel;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.model.install.port.PortObject;
import rallevik.gui.common.listpicker.AbstractListArray;
import rallevik.gui.common.listpicker.AbstractListArrayItem;
import rallevik.gui.common.listpicker.AbstractListPicker;

public class RallevikPortListPicker extends AbstractListPicker implements LabelSnmpComponentItf {
    private boolean showSlotInfo;

    public RallevikPortListPicker(String key, String title) {
        super(key, title);
    }

    public void setShowSlotInfo(boolean showSlotInfo) {
        this.showSlotInfo = showSlotInfo;
    }

    /**
     * newListArray
     *
     * @param allPorts PortObject[][]
     * @param items int[]
     * @return AbstractListArray
     */
    public AbstractListArray newListArray(Object[][] allPorts, int[] items) {
        // The port rows must be a PortObject[][] at runtime, or the cast throws.
        return new RallevikPortListArray((PortObject[][]) allPorts, showSlotInfo);
    }

    /**
     * 测试
     *
     * @param args String[]
     */
    public static void main(String[] args) {
        try {
            // Without the GUI configuration the demo stops here.
            OptGUIConfig.load();
        } catch (IOException ex) {
            ex.printStackTrace();
            return;
        }
        // 端口输入
        OptUI.setUI();
        RallevikPortListPicker picker = new RallevikPortListPicker("端口", "");
        picker.initData(new PortObject[][]{
                        {
                            new PortObject(33686049), new PortObject(33686066), new PortObject(33686019),
                                    new PortObject(33686020), new PortObject(33686021), new PortObject(33686022),
                                    new PortObject(33686023), new PortObject(33686024)},
                        {
                            new PortObject(50528769), new PortObject(50528770), new PortObject(50528771),
                                    new PortObject(50528772), new PortObject(50528773), new PortObject(50528774),
                                    new PortObject(50528775), new PortObject(50528776), new PortObject(50528777),
                                    new PortObject(50528778)
                        }
                },
                        new int[]{0x02020201, 0x02020205}
        );
        picker.setMultiSelectEnabled(true);
        picker.reInit();
        JPanel mainPanel = LayoutHelper.createLabCompBoxGrid(new OptLabelCompInf[]{picker},
                1);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(mainPanel, BorderLayout.CENTER);
        JDialog d = new JDialog();
        d.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        d.setSize(new Dimension(200, 60));
        d.getContentPane().add(panel);
        d.setVisible(true);
    }

    /**
     * 设置端口
     *
     * @param value Object
     */
    public void setValue(Object value) {
        if (value instanceof PortList) {
            PortList selected = (PortList) value;
            for (int i = 0; i < selected.getData().length; i++) {
                // Each row is passed whole, so the ids that PortList grouped together are selected
                // one row at a time.
                setSelectecItems(selected.getData()[i]);
            }
        } else {
            super.setValue(value);
        }
    }

    public void setPortSelected(int ports[]) {
        // Uses super.getValue because this class's getValue returns a PortList, not the list
        // array.
        AbstractListArray listArray = (AbstractListArray) super.getValue();
        if (listArray == null){
            return;
        }
        // The whole array is passed to setSelected, once, only if at least one id is still
        // unselected (flag 0); if all are already selected, or ports is empty, nothing is called.
        for (int i = 0; i < ports.length; i++) {
            if (listArray.getFlag(ports[i]) == 0){
                listArray.setSelected(ports);
                return;
            }
        }
    }

    public void setPortUnSelected(int ports[]) {
        AbstractListArray listArray = (AbstractListArray) super.getValue();
        if (listArray == null){
            return;
        }
        for (int i = 0; i < ports.length; i++) {
            // Mirror of setPortSelected: the whole array is unselected only when some id still has
            // flag 1.
            if (listArray.getFlag(ports[i]) == 1){
                listArray.setUnSelected(ports);
                return;
            }
        }

    }
    /**
     * 获取选择的端口
     *
     * @return Object
     */
    public Object getValue() {
        AbstractListArray listArray = (AbstractListArray) super.getValue();
        if (listArray == null){
            // With no list array yet, an empty PortList is returned rather than null.
            return new PortList(new int[0], showSlotInfo);
        }
        AbstractListArrayItem items[] = listArray.getSelectedItems();
        int portId[] = new int[items.length];
        for (int i = 0; i < portId.length; i++) {
            portId[i] = items[i].getKey();
        }
        // PortList regroups the keys into rows of adjacent ids that share the bits above the low
        // byte.
        return new PortList(portId, showSlotInfo);
    }
}
