/*
 * Detail panel for a single port's traffic record, made of eight labelled SNMP text fields placed
 * by the inherited SNMPSetPanel. Each field is created by its getter on first use and then reused.
 * getAllComponents returns the fields in the same slot, port, send, receive, CRC and unsize order
 * as the browse table's columns, using the same attribute names. getRMId returns 1 for this panel.
 */
package rallevik.ems.gui.view.snmpsample;

import java.awt.Dimension;
import java.io.IOException;

import javax.swing.JDialog;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.view.snmp.SNMPSetPanel;

/**
 * 
 * 文件名：SnmpPortFlowProcessView.java 内容摘要：SNMP端口流量浏览详细信息显示
 */
public class SnmpPortFlowProcessView extends SNMPSetPanel {

    /**
     * These fields start as null and are filled only inside their getters, so code should read
     * them through the getters.
     */
    private LabelSnmpComponentItf txtSlotId;
    private LabelSnmpComponentItf txtPortId;
    private LabelSnmpComponentItf txtSendbytes;//发送字节数目
    private LabelSnmpComponentItf txtSndPkts;
    private LabelSnmpComponentItf txtRcvBytes;//接收字节数目
    private LabelSnmpComponentItf txtRcvPkts;
    private LabelSnmpComponentItf txtCrcPkts;
    private LabelSnmpComponentItf txtUnSizePkts;
    /*
     * 加载所有组件
     */
    @Override
    protected LabelSnmpComponentItf[] getAllComponents() {

        // The array order sets the display order. Calling the getters here is what first creates
        // the fields.
        return new LabelSnmpComponentItf[] { getTxtSlotId(), getTxtPortId(),
                getTxtSndBytes(), getTxtSndPkts(), getTxtRcvBytes(),
                getTxtRcvPkts(), getTxtCrcPkts(), getTxtUnSizePkts() };
    }

    @Override
    protected int getComponentsRow() {
        // This value is passed to the inherited layout as the row setting for the eight
        // components.
        return 3;
    }

    private LabelSnmpComponentItf getTxtSlotId() {
        if (txtSlotId == null) {
            // The first argument is the SNMP attribute name, matching the browse table column. The
            // third argument is false for the slot and port fields and true for all six counter
            // fields.
            txtSlotId = new SNMPStrTextField(
                    "rallevikSlotIndex", "\u69fd\u4f4d", false); //槽位
        }
        return txtSlotId;
    }

    private LabelSnmpComponentItf getTxtPortId() {
        if (txtPortId == null) {
            txtPortId = new SNMPStrTextField(
                    "rallevikPortIndex", "\u7aef\u53e3", false); //端口
        }
        return txtPortId;
    }

    private LabelSnmpComponentItf getTxtSndBytes() {
        if (txtSendbytes == null) {
            // This follows the same lazy pattern as the index fields, but with the third argument
            // set to true.
            txtSendbytes = new SNMPStrTextField(
                    "rallevikPortSndBytes", "\u53d1\u9001\u5b57\u8282", //发送字节
                    		true);
        }
        return txtSendbytes;
    }

    private LabelSnmpComponentItf getTxtSndPkts() {
        if (txtSndPkts == null) {
            txtSndPkts = new SNMPStrTextField(
                    "rallevikPortSndPkts", "\u53d1\u9001pkts", //发送pkts
                    		true);
        }
        return txtSndPkts;
    }

    private LabelSnmpComponentItf getTxtRcvBytes() {
        if (txtRcvBytes == null) {
            txtRcvBytes = new SNMPStrTextField(
                    "rallevikPortRcvBytes", "\u63a5\u6536\u5b57\u8282", //接收字节
                    		true);
        }
        return txtRcvBytes;
    }

    private LabelSnmpComponentItf getTxtRcvPkts() {
        if (txtRcvPkts == null) {
            txtRcvPkts = new SNMPStrTextField(
                    "rallevikPortRcvPkts", "\u63a5\u6536pkts", //接收pkts
                    		true);
        }
        return txtRcvPkts;
    }

    private LabelSnmpComponentItf getTxtCrcPkts() {
        if (txtCrcPkts == null) {
            txtCrcPkts = new SNMPStrTextField(
                    "rallevikPortCrcPkts", "CrcPkts",
                    		true);
        }
        return txtCrcPkts;
    }

    private LabelSnmpComponentItf getTxtUnSizePkts() {
        if (txtUnSizePkts == null) {
            txtUnSizePkts = new SNMPStrTextField(
                    "rallevikPortUnSizePkts", "unsizePkts",
                    		true);
        }
        return txtUnSizePkts;
    }

    @Override
    public String getName() {
        return "\u6d41\u91cf\u63a7\u5236";//流量控制
    }

    /**
     * 单元测试
     */
    public static void main(String args[]) {
        /* 初始化GUI配置 */
        try {
            // The standalone test stops here if the configuration cannot be loaded.
            OptGUIConfig.load();
        } catch (IOException ex) {
            ex.printStackTrace();
            return;
        }

        OptUI.setUI();

        JDialog d = new JDialog();
        d.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
        // This is the same 1000 by 650 test dialog as the browse view uses.
        d.setSize(new Dimension(1000, 650));

        SnmpPortFlowProcessView mgr = new SnmpPortFlowProcessView();

        d.getContentPane().add(mgr);
        d.setVisible(true);
    }

    @Override
    public int getRMId() {
        return 1;
    }
}
