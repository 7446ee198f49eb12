/*
 * Edits one bridge row: a slot index text field, MAC age time, the broadcast switch and the RSTP
 * state, each created lazily by its getter. For device type 262146, process adds two checks before
 * handing the save to the superclass process. When the save switches broadcast on from a value
 * other than enabled, it bulk-reads every rate row and refuses if any ingress or egress rate is
 * nonzero. It also requires the MAC age time to be a multiple of 15.
 */
package rallevik.gui.view.config.slot;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.component.snmp.SNMPComboBox;
import rallevik.ems.gui.component.snmp.SNMPNumTextField;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.common.enumerus.common.AdState;
import rallevik.gui.view.config.RallevikFrame;
import rallevik.gui.view.config.SNMPSetPanelWithSlot;

public class RallevikBridgeProcessor extends SNMPSetPanelWithSlot{

    private LabelSnmpComponentItf  TxtSlotId;                 /**插槽索引*/
    private LabelSnmpComponentItf  TxtMACAgeTime;         /**地址老化时间*/
    private SNMPComboBox				    CmbBCState;                 /**广播开关*/
    private SNMPComboBox  cmbAdstate; /**RSTP功能使能状态*/

    /**
     * 获取所有配置组件（有插槽）
     */
    protected LabelSnmpComponentItf[] getAllComponentsWithSlot() {
        // Both lists end with a null entry after the real components, and only the with-slot list
        // includes the slot index field.
        return new LabelSnmpComponentItf[]{
                getTxtSlotId(),
                getTxtMACAgeTime(),
                getCmbBCState(),
                getCmbAdStatus(),
                null
        };
    }

    /**
     * 获取所有配置组件（无插槽）
     */
    protected LabelSnmpComponentItf[] getAllComponentsNoSlot() {
        return new LabelSnmpComponentItf[]{
                getTxtMACAgeTime(),
                getCmbBCState(),
                getCmbAdStatus(),
                null
        };
    }

    /**
     * 获取组件行数(有插槽)
     */
    protected int getComponentsRowWithSlot() {
        return 3;
    }

    /**
     * 获取组件行数(无插槽)
     */
    protected int getComponentsRowNoSlot() {
        return 2;
    }

    /**
     * 插槽索引
     */
    private LabelSnmpComponentItf getTxtSlotId() {
        if(TxtSlotId == null)
        {
            TxtSlotId = new SNMPStrTextField(    RallevikBridgeFieldsIf.RALLEVIK_SLOT_INDEX,
                    Messages.getString("rallevikBridgeCfgSlotIndex"), //插槽索引
                    false);
        }
        return TxtSlotId;
    }
    
    private LabelSnmpComponentItf getTxtMACAgeTime() {
        if(TxtMACAgeTime == null)
        {
            // The field limits the age time to 10 to 3600; for one device type process also
            // requires a multiple of 15.
            TxtMACAgeTime = new SNMPNumTextField(    RallevikBridgeFieldsIf.RALLEVIK_BRIDGE_AGETIME,
                    Messages.getString("rallevikBridgeMacAgeTime"),  //地址老化时间
                    Messages.getString("rallevikBridgeSecond"),      //(秒)
                    10L,3600L);
        }
        return TxtMACAgeTime;
    }
    
    /**
     * 广播风暴开关
     */
    private LabelSnmpComponentItf getCmbBCState() {
        if(CmbBCState == null)
        {   
            CmbBCState = new SNMPComboBox(
                    RallevikBridgeFieldsIf.RALLEVIK_BRIDGE_BCAD,
                    Messages.getString("rallevikBCSprBaseAdState"));  //广播风暴
            // Both switches are filled with every AdState value.
            CmbBCState.insertItems(AdState.getALL());
        }
        return CmbBCState;
    }
    
    /**
     * get
     * @return Returns the CmbAdstate.
     */
    private LabelSnmpComponentItf getCmbAdStatus() {
        if(cmbAdstate == null){
            cmbAdstate = new SNMPComboBox(
                    RallevikBridgeFieldsIf.RALLEVIK_RSTP_RSTPSTATE,
                    Messages.getString("RallevikRSTPProtocolStatus"));  //RSTP功能使能状态
            cmbAdstate.insertItems(AdState.getALL()); 
        }
        return cmbAdstate;
    }

    /**
     * 获得功能的中文名称
     */
    public String getName() {
        return Messages.getString("rallevikDeviceManageConfig"); //设备管理
    }

    /**
     * 获得 RM ID
     */
    protected int getRMId() {
        return SNMPRMId.RallevikBridge;
    }


    /**
     * 处理数据（进行SNMP设置处理）
     */
    protected int process() {
        // Both extra checks below apply only to device type 262146; any other type goes straight
        // to the superclass process.
        int deviceType = RallevikFrame.getFrame().getOlt().getDeviceType();

        int result = -1;

        //进行广播风暴和流量的互斥验证
        //端口已配置流控速率时不修改。
        if (deviceType == 262146 && AdState.ENABLE.equals(CmbBCState.getValue())
                && !AdState.ENABLE.equals(CmbBCState.getOriginValue())) {        	
            StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();

            // This bulk-reads the ingress and egress rate columns for every row of RM 13. It runs
            // only when the save turns the broadcast switch on.
            result = 
                DesSnmpBasic.snmpGetBulk(
                        getOltId(),
                        SNMPRMId.AclRate,     
                        new StrNameValueType(
                                new String[]{},
                                new String[]{}
                        ),
                        new String[] {
                                 "rallevikRtCtrlRateIngress" ,
                                 "rallevikRtCtrlRateEgress"
                        }, 
                        getData);  

            // A failed read blocks the save with the connection message instead of skipping the
            // check.
            if (result != 0) 
            { 
                openMessageView().setMessage(-1 ,getName()+ "  " + Messages.getString("DeviceConnectionException"));//"设备连接异常"
                return -1;
            }

            // Any row with a nonzero ingress or egress rate blocks enabling broadcast; rows (0,0)
            // and (0,64) fail on the second row, and an empty result passes.
            for (int i = 0; i<getData.value.length; i++) {
                if (Integer.parseInt(getData.value[i].values[0])!=0 || Integer.parseInt(getData.value[i].values[1])!=0) {
                    openMessageView().setMessage(-1 ,getName()+ "  " + Messages.getString("PortFlowAndBCBothExist"));//"端口流控和广播风暴功能同时存在，无法设置！"
                    return -1;
                }
            }    	    	   
        }
	    
        
        if(deviceType == 262146){        	
            String strTemp = 
                TxtMACAgeTime.getValue().toString();
            
            if(strTemp != null)
            {
                //地址老化时间以15秒间隔，设备不能够识别的容错处理
                int macTime = Integer.parseInt(strTemp);
                
                // Example: 300 % 15 = 0 passes, while 310 % 15 = 10 shows the MAC age message and
                // stops the save.
                if(0 != (macTime % 15))
                {
                    openMessageView().setMessage(
                            -1 ,getName()+ "  " + Messages.getString("MACAge"));//"MAC地址老化时间应该为15秒的整数倍！"
                    return -1;                  
                }                	
            }
        }

        // Reached only when neither check refused, or for any other device type, after which the
        // superclass process handles the save.
        return super.process();
    }

}
