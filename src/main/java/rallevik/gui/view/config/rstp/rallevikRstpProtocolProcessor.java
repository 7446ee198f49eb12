/*
 * Edits the four bridge-wide spanning tree values of one row (priority, hello time, max age,
 * forward delay) and writes the changed ones back over SNMP. The getters create the four numeric
 * fields lazily and return them as the component list for both layouts. initComponents fills the
 * fields from a queried row and locks them when a separate enable query does not return 1. On
 * save, process refuses a locked row and runs the validity, priority-step and timer-relation
 * checks. It then converts the changed values to strings, multiplies the timers by 100, sends one
 * set and reloads the browse view on success.
 */
package rallevik.gui.view.config.rstp;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.gui.common.snmp.CommonSnmpComponentItf;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpComponentHelper;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.component.snmp.SNMPNumTextField;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.view.frameskelecton.AbstractBrowseView;
import rallevik.ems.gui.view.frameskelecton.AbstractMultiMgrFrame;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.common.rallevikPortList.PortList;
import rallevik.gui.view.config.RallevikFrame;
import rallevik.gui.view.config.SNMPSetPanelWithSlot;

/**
 * Spanning Tree 配置处理界面
 */

public class rallevikRstpProtocolProcessor extends SNMPSetPanelWithSlot {

    /**
     * Set to true by initComponents whenever the enable query returns anything but 1, and process
     * then refuses every save; nothing in this class sets it back to false.
     */
    boolean isEnable = false; 

    //Brige参数数值用于校验
    private int Spanning_Tree_Priority;
    /**
     * These are filled by checkParam from the current field text on each call, so they hold the
     * values of the last check, not values read from the device.
     */
    private int Bridge_Forward_Delay;
    private int Bridge_Max_Age;
    private int Bridge_Hello_Time;

    /**
     * Created lazily by the matching getter; initComponents and both check methods use these
     * fields directly, so the getters must have run before them.
     */
    private SNMPNumTextField TxtStpPriority ;                                       /*结点优先级*/
    private SNMPNumTextField TxtStpBridgeHelloTime;                   /*hello time*/
    private SNMPNumTextField TxtStpBridgeMaxAge;                         /*max age time*/
    private SNMPNumTextField TxtStpBridgeForwardDelay;               /*Forward Delay Time*/


    /**
     * 获取所有配置组件（有插槽）
     */
    protected LabelSnmpComponentItf[] getAllComponentsWithSlot() {
        // Same four components in the same order as the no-slot list, so the panel has the same
        // content with or without a slot.
        return new LabelSnmpComponentItf[]{
        	getTxtStpPriority(),
        	getStpBridgeHelloTime(),
        	getStpBridgeMaxAge(), 
        	getStpBridgeForwardDelay()
        }; 
    }



    /**
     * 获取所有配置组件（无插槽）
     */
    protected LabelSnmpComponentItf[] getAllComponentsNoSlot() {
        return new LabelSnmpComponentItf[]{
		    getTxtStpPriority(),
		    getStpBridgeHelloTime(),
		    getStpBridgeMaxAge(), 
		    getStpBridgeForwardDelay()
        };
    }

    /**
     * 获取组件行数(有插槽)
     */
    protected int getComponentsRowWithSlot() {
        return 2;
    }

    /**
     * 获取组件行数(无插槽)
     */
    protected int getComponentsRowNoSlot() {
        return 2;
    }

    /**
     * 结点优先级
     */
    private LabelSnmpComponentItf getTxtStpPriority() {
        if(TxtStpPriority == null)
        {
            // The field limits priority to 0 to 65535; the 4096-step rule is checked separately in
            // checkSpanningTreePriority at save time.
            TxtStpPriority = new SNMPNumTextField(
                    RallevikRstpProtocolFielsIf.RALLEVIK_RSTP_PRIORITY,
                    Messages.getString("Spanning Tree Priority"),
                    0L,65535L);
        }
        return TxtStpPriority;
    }

    /**
     * Hello Time
     */
    private LabelSnmpComponentItf getStpBridgeHelloTime() {
        if(TxtStpBridgeHelloTime == null)
        {
            // Hello time is bounded 1 to 10, max age 6 to 40 and forward delay 4 to 30 in the
            // units typed here; process multiplies them by 100 before sending.
            TxtStpBridgeHelloTime = new SNMPNumTextField(
                    RallevikRstpProtocolFielsIf.RALLEVIK_RSTP_BRI_HELLOTIME,
                    Messages.getString("Hello Time"),
                    1L,10L);
        }
        return TxtStpBridgeHelloTime;
    }

    /**
     * Max Age Time
     */
    private LabelSnmpComponentItf getStpBridgeMaxAge() {
        if(TxtStpBridgeMaxAge == null)
        {
            TxtStpBridgeMaxAge = new SNMPNumTextField(
                    RallevikRstpProtocolFielsIf.RALLEVIK_RSTP_BRI_MAXAGE, 
                    Messages.getString("Max Age Time"),
                    6L,40L);
        }
        return TxtStpBridgeMaxAge;
    }

    /**
     * Forward Delay Time
     */
    private LabelSnmpComponentItf getStpBridgeForwardDelay() {
        if(TxtStpBridgeForwardDelay == null)
        {
            TxtStpBridgeForwardDelay = new SNMPNumTextField(
                    RallevikRstpProtocolFielsIf.RALLEVIK_RSTP_BRI_FORWARDDELAY, 
                    Messages.getString("Forward Delay Time"),
                    4L,30L);
        }
        return TxtStpBridgeForwardDelay;
    }  

    /**
     * 获得功能的中文名称
     */
    public String getName() {
        return Messages.getString("RstpProtocolProcessor.SetNames");
    }

    /**
     * 获得 RM ID
     */
    protected int getRMId() {
        return SNMPRMId.RstpProtocol;
    }

    /**
     * 根据查询上来的表格第 index 行的数据初始化组件内容
     */
    public void initComponents(
            SNMP_NameValueType index,          //查询的索引值
            SNMP_NameValueType data) {          //查询的表格数据，副索引也在其中   
        //判断STP是否处于开启状态(1表示开启)，如果未开启，则界面上组件不可编辑
        if(getRstpProtocolEnable() != 1)
        {
            // Editing is locked for any value other than 1, including an error code returned by a
            // failed query, and the flag stays set so that process also refuses the save.
            isEnable = true;     
            TxtStpPriority.setEditable(false);
            TxtStpBridgeMaxAge.setEditable(false);
            TxtStpBridgeHelloTime.setEditable(false);
            TxtStpBridgeForwardDelay.setEditable(false);
        }

        // Row values are taken by fixed position: priority from 0, max age from 7, hello time from
        // 8 and forward delay from 9, so the queried row must keep these positions.
        TxtStpPriority.setValue(data.values[0]);
        TxtStpBridgeMaxAge.setValue(data.values[7]);
        TxtStpBridgeHelloTime.setValue(data.values[8]);
        TxtStpBridgeForwardDelay.setValue(data.values[9]);
    }

    /** 
     *  校验stp_Bridge参数，校验大小关系
     */
    public boolean checkParam()
    {
        // Each value is turned into text and parsed, so text that is not a plain integer makes
        // parseInt throw instead of the method returning false.
        Bridge_Max_Age=Integer.parseInt(TxtStpBridgeMaxAge.getValue().toString()); 
        Bridge_Hello_Time=Integer.parseInt(TxtStpBridgeHelloTime.getValue().toString());
        Bridge_Forward_Delay=Integer.parseInt(TxtStpBridgeForwardDelay.getValue().toString());
        //正确范围2*(Forward Delay - 1) >= Max Age >= 2(Hello Time + 1)
        if((2*(Bridge_Forward_Delay - 1) >= Bridge_Max_Age) && (Bridge_Max_Age >= 2*(Bridge_Hello_Time + 1)))
        {
            // Example: forward delay 15, max age 20 and hello 2 give 28 >= 20 >= 6, so the check
            // passes; max age 30 with the same others fails because 28 < 30.
            return true;
        }else{
            // Either side failing lands here; for example, hello 10 with max age 20 fails because
            // max age would need to be at least 22.
            return false;
        }
    }

    /** 
     *  校验stp_优先级参数
     *  备注：优先级取值范围为 0-65535 (不需要校验范围),但需要判断优先级值总能被4096整除
     */
    public boolean checkSpanningTreePriority()
    {
        // Example: 32768 % 4096 = 0 passes, 0 also passes, and 4000 fails.
        Spanning_Tree_Priority=Integer.parseInt(TxtStpPriority.getValue().toString());
        if(0 == (Spanning_Tree_Priority % 4096))
        {
            return true;
        }else{
            return false;
        }
    }

     /**
     * 处理数据（进行SNMP设置处理）
     */
    protected int process(){
    	// A row loaded while the protocol was not enabled is never written, whatever was edited.
    	if(isEnable == true)
        {
           openMessageView().setMessage(getName() + Messages.getString("RstpProtocolProcessor.EnableProtocol"));
           return -1;
        }
        
        // The validity check receives all components, not only the changed ones.
        if (!SnmpComponentHelper.checkValid(getAllComponents())) 
        {
            openMessageView().setMessage(getName() + Messages.getString("rallevikMirrorErr"));
            return -1;
        }

        //取得改变的组件
        CommonSnmpComponentItf[] changedComps = 
            SnmpComponentHelper.getChangedComp(getAllComponents());    
        
        //未修改，立刻返回
        if (changedComps.length == 0) 
        {
            // With nothing changed, no message is shown and no SNMP request is made.
            return 0;
        }
        
        
        //设置
        if(!checkSpanningTreePriority()){
            // Priority is checked before the timer relation, so when both are wrong only the
            // priority message appears; both checks read the fields' current values whether or not
            // they changed.
            openMessageView().setMessage(getName() + Messages.getString("RstpProtocolProcessor.Priority"));
            return 0;
        }
        
        if(!checkParam()){
            openMessageView().setMessage(getName() + Messages.getString("RstpProtocolProcessor.DataError"));
            return 0;
        }
        
        // The progress message appears only after every check has passed.
        openMessageView().setMessage(getName() + ": " + Messages.getString("rallevikMirrorStart"));

        //取改变的数据
        SNMP_NameValueType setInfo = SnmpComponentHelper.getSNMPCompData(changedComps);

        // Conversion comes first because the scaling loop below parses and rewrites the string
        // values.
        StrNameValueType StrSnmpSetInfo = convertSNMPDataType(setInfo);
        
        //除结点优先级外，其余时间参数乘以100后再传入底层
        for(int i=0; i<StrSnmpSetInfo.values.length;i++){
            // Every entry except dot1dStpPriority is parsed and multiplied by 100, so hello time 2
            // is sent as "200" and forward delay 15 as "1500"; only changed entries are in this
            // list.
            if(!StrSnmpSetInfo.names[i].equals("dot1dStpPriority")){
                StrSnmpSetInfo.values[i] = String.valueOf(Integer.parseInt(StrSnmpSetInfo.values[i])*100);
            }
        }
                
        // The row index goes through the helper's converter, not the local one, so no mirror-port
        // handling applies to it.
        StrNameValueType snmpIndex = 
            SnmpDataTypeHelper.convertSNMPDataType(super.getIndex());
        

        int result = 0;

        //设置值
        result = DesSnmpBasic.snmpSet(
                super.getOltId(),
                getRMId(),
                snmpIndex,
                StrSnmpSetInfo
                );

        //设置失败
        if (result != 0) 
        {
            // The nonzero result is both shown and returned, and on this path the component
            // changes are not saved and the browse view is not reloaded.
            openMessageView().setMessage(result, getName() + ": " + Messages.getString("rallevikSetHandlerProcess.Failure"));
            return result;
        }

        //保存组件修改状态
        SnmpComponentHelper.saveCompChange(changedComps);

        // Runs only after a successful set, so the browse table reloads with the values just
        // written.
        refreshPortConfigView();

        openMessageView().setMessage(getName() + ": " + Messages.getString("rallevikSetHandlerProcess.success"));

        return 0;
    }


    /**
     * 将SNMP_NameValueType转化为，StrNameValueType，所有的属性值都转化为
     * String值
     */
    public static StrNameValueType convertSNMPDataType(SNMP_NameValueType data)
    {
        // One output string per name; the names array is passed on as it is, so positions in the
        // output match the input.
        String[] strData = new String[data.names.length];
        
        for(int i=0; i< data.names.length; ++i)
        {
            Object value = data.values[i];
            
            //镜像端口，单独处理
            if(data.names[i].equals(
                    "rallevikMirrorPort"))
            {            
                // The entry named rallevikMirrorPort must hold a PortList, and its value is read
                // as a two-level port array.
                int[][] port = ((PortList)value).getData();
                
                //当前列表只能选择一个端口,多于一个端口，取0
                if(port.length == 1 && port[0].length == 1)
                {
                    // Exactly one group holding exactly one port yields that port, so [[5]]
                    // becomes "5"; [[1,2]], [[1],[2]] and an empty array all yield 0.
                    strData[i] = UInteger.toString(port[0][0]);
                }
                else
                {
                    strData[i] = UInteger.toString(0);
                }
            }        
            else 
            {
                //其他字段的格式化
                strData[i] = SnmpDataTypeHelper.convertSNMPDataValue2Str(value);
            }
        }
        
        return new StrNameValueType(data.names, 
                strData);
    }

    /**
     * 获取RSTP协议使能状态
     */
    public static int getRstpProtocolEnable()
    {
        int result = 0;
        StrNameValueTypeHolder getData = new StrNameValueTypeHolder();
        
        try {
            // The query reads rallevikRstpState from RM 19 for slot index 1 only.
            result = DesSnmpBasic.snmpGet(
                    RallevikFrame.getFrame().getOltId(),
                    SNMPRMId.RallevikBridge,
                    new StrNameValueType(
                        new String[]{
                                "rallevikBridgeCfgSlotIndex"
                        }, 	
                        new String[]{
                                "1"
                        }
                    ),
                   new String[] {
                              "rallevikRstpState"
                    }, 
                    getData);   
            
            // On a failed get, the error code itself is returned after logging, and initComponents
            // compares it against 1 as if it were a state.
            if (result != 0) 
            {       
                Debugger.getLogger().logError("", result, EmsError.getError(result));
                return result;
            }
            
        } catch (Exception ex) {
            // If snmpGet throws, result has not been assigned and is still 0, so an exception
            // reads as state 0.
            Debugger.getLogger().logExcept("", ex);
            return result;
        }   
        
        int nEnableStatus = 0;
        
        //获取值
        nEnableStatus = Integer.parseInt(getData.value.values[0]);
        
        // On success, the first returned value is parsed as the state, and only 1 counts as
        // enabled in initComponents.
        return nEnableStatus;
    }

    /**
     * 刷新生成树视图信息
     *
     */
    private void refreshPortConfigView() {
        // This assumes a browse view is registered under RallevikRstpProtocolBrowser's class name;
        // if it is not, the cast result is null.
        AbstractMultiMgrFrame mgr = getOwner();
        
        AbstractBrowseView rstpProtocolView = 
                (AbstractBrowseView)mgr.getBrowseViewContainer().getView(
                        RallevikRstpProtocolBrowser.class.getName());
        
        rstpProtocolView.initViewData();
    }
}
