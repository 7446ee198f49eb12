/*
 * Shows one table row per slot with the bridge settings and puts a set button, plus a reboot
 * button on some device types, in the toolbar. The constructor picks the buttons from the frame's
 * device type and hides the slot column. getTableFieldData turns each raw string row into typed
 * cell values in FIELDNAMES order. The reboot listener closes open process views, asks for
 * confirmation and then sends the reboot.
 */
package rallevik.gui.view.config.slot;

import com.rallevik.commons.authority.AuthorityConfigFactory;
import com.rallevik.commons.utility.lang.UInteger;

import java.awt.event.ActionEvent;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.model.install.slot.DesSlot;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.common.enumerus.common.AdState;
import rallevik.gui.view.config.RallevikFrame;
import rallevik.gui.view.config.SNMPTablePanelWithSlot;

/**
 * Table of per-slot bridge settings read from RM 19; rows are edited through
 * RallevikBridgeProcessor.
 */
public class RallevikBridgeBrowser extends SNMPTablePanelWithSlot {

    /**
     * 构造函数
     */
    public RallevikBridgeBrowser() {
        super.getToolBar().add(getBtnSet());
        //仅支持重启的设备类型显示重启按钮

        int deviceType = RallevikFrame.getFrame().getOlt().getDeviceType();

        // The reboot button is added only when the device type equals one of these seven codes;
        // any other type gets only the set button.
        if ( deviceType == 65540
                || deviceType == 262149
                || deviceType == 131072
                || deviceType == 1507329
                || deviceType == 1441793
                || deviceType == 196609
                || deviceType == 262146
                ) { 	
            super.getToolBar().add(getBtnReboot());
        }
        
        //过滤槽号的显示
        super.filterSlotField(RallevikBridgeFieldsIf.RALLEVIK_SLOT_INDEX);
    }


    /**
     * 获取索引
     */
    protected StrNameValueType getIndex() {
        return new StrNameValueType(new String[]{}, new String[]{});
    }

    /**
     * 列表中可使用的处理类.
     */
    public String[] getProcessViewClass() {
        return new String[]{
                RallevikBridgeProcessor.class.getName()
        };
    }


    /**
     * 获得 RM ID
     */
    protected int getRmId() {
        return SNMPRMId.RallevikBridge;
    }

    /**
     * 将获取的SNMP_NameValueType转为可显示的值
     */
    protected SNMP_NameValueType[] getTableFieldData(StrNameValueType[] data) {
        SNMP_NameValueType[] snmpData = new SNMP_NameValueType[data.length];

        String[] field = getFieldNames();

        for (int i = 0; i < data.length; ++i) {
            Object[] obj = new Object[field.length];

            // Positions 0–3 follow the order of RallevikBridgeFieldsIf.FIELDNAMES: slot index, MAC
            // age time, broadcast state, RSTP state.
            obj[0] = data[i].values[0]; //插槽索引
            // The MAC age text is parsed as an unsigned integer, while both switch columns go
            // through Integer.parseInt and AdState.from_int, so a non-numeric value in any of them
            // throws.
            obj[1] = UInteger.valueOf(data[i].values[1]); //MACAGE

            obj[2] = AdState.from_int(Integer.parseInt(data[i].values[2]));
            obj[3] = AdState.from_int(Integer.parseInt(data[i].values[3]));

            // Every row shares the same field-name array, paired with its own value array.
            snmpData[i] = new SNMP_NameValueType(field, obj);
        }

        return snmpData;		
    }

    /**
     * 获得功能的中文名称
     */
    public String getName() {
        return Messages.getString("rallevikDeviceManageConfig");
    }

    /**
     * 获取字段集合
     */
    protected String[] getFieldNames() {
        return RallevikBridgeFieldsIf.FIELDNAMES;
    }

    /**
     * 获取索引字段集合
     */
    protected String[] getIndexNames() {
        return RallevikBridgeFieldsIf.INDEXNAMES;
    }

    /**
     * Instance fields initialize in textual order, so this listener exists before btnReboot below
     * is built with it; btnReboot is compared only when an event arrives.
     */
    OptActionListener m_actionListener = new OptActionListener() {
        public void actionPerformed(ActionEvent e) {

            if (e.getSource() ==  btnReboot) {
                doReboot();
            } 
        }
    };
   
    /**
     * 获取权限
     */
    private String getAuthorityLevel(String key)
    {
        //权限敏感代码
        return AuthorityConfigFactory.getAuthority(
                RallevikSlotBrowser.class, key);       
    }
    
     //*****************************************************************************//
    //
    //重启设备
    //
    //*****************************************************************************//
    /**
     * 重启操作按钮
     */
    private OptButton btnReboot = new OptButton(
            Messages.getString("rallevikRestart"),
            m_actionListener,
            getAuthorityLevel("m_btnReboot")          
    );
    
    /**
     * 获取重启按钮.
     * @return 重启按钮.
     */
    public OptButton getBtnReboot() { 
        return btnReboot;
    }
    
    /**
     * 单击重启按钮触发的动作.
     */
    private void doReboot() { 
        // Open process views are closed before the dialog appears, so they stay closed even if the
        // user then answers no.
        getOwner().getProcessViewContainer().closeAllView();		

        int result = 
            OptOptionPane.showYesNoConfirmDialog(
                    RallevikFrame.getFrame(),
                    Messages.getString("rallevikIsRestartDevice"),//是否重启本设备
                    Messages.getString("rallevikRestartDevice"));
        // 0 is the yes answer here; only then is rebootCard called, always with the fixed argument
        // 1 after the OLT id.
        if (0 == result) {
            openMessageView().setMessage(Messages.getString("rallevikRestartDevice") + Messages.getString("rallevikRestartNow"));//"重启设备".进行中...
            result = DesSlot.createSingleton().rebootCard(
                    getOltId(), 
                    1); 

            // The value returned by rebootCard is stored in result but never tested, so this
            // message appears whatever the reboot call returned.
            openMessageView().setMessage(Messages.getString("rallevikRestartDevice") + Messages.getString("rallevikRestartSuccess"));//"重启设备".请等待.
        }
    }
}
