/*
 * Edit dialog for one port's alarm attributes on an OLT, opened with the AlarmAttrBrowser to
 * refresh and the OLT id. The caller supplies the SNMP index through initIndex and the current
 * values through initData. initData builds a map from field name to control and loads each
 * matching value. On OK or Enter, process validates the level and shield controls, takes the
 * changed values, sends a PORT_Info built from the index to AlarmAttrBrowser.stub, logs the change
 * and reloads the browser. OK and Enter close the dialog only when process returns 0, and the
 * device type read in the constructor decides whether the slot field is shown.
 */
package rallevik.ems.gui.view.alarm.faultMgr.vc.alarmattr;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.graph.network.AbstractLegend;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JPanel;

import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.PORT_Info;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap._DeviceAliveStub;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.common.rminfo.install.olt.PhyPortRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.enumerus.alarm.AlarmShieldFlagEnum;
import rallevik.ems.gui.common.snmp.CommonSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpComponentHelper;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.component.snmp.SNMPComboBox;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.view.alarm.faultMgr.vc.Messages;

public class AlarmAttrProcessor extends BasicSimpleForm

{

	// 用户表示操作人员

	static String roleName = UserAccountMgr_m.getInstance().getCurrentUserName();



	/**
	 * One stub serves all instances and is bound once in the static block; a bind failure is only
	 * logged, so the class still loads.
	 */
	private static final _DeviceAliveStub deviceAliveStub = new _DeviceAliveStub();



	static {

		try {

			deviceAliveStub.bind();

		} catch (ORBException ex) {

			Debugger.getLogger().logExcept("CheckNeStatusThd.bind: ", ex);

		}

	}



	private final SNMPStrTextField m_txtSlotId = new SNMPStrTextField(

			Messages.getString("AlarmAttrFieldIf.AlarmAttr_SlotId"), Messages

			.getString("AlarmAttrFieldIf.AlarmAttr_SlotId"), false);



	private final SNMPStrTextField m_txtPortId = new SNMPStrTextField(

			Messages.getString("AlarmAttrFieldIf.AlarmAttr_PortID"), Messages

			.getString("AlarmAttrFieldIf.AlarmAttr_PortID"), false);



	private final SNMPStrTextField m_txtOLT = new SNMPStrTextField(Messages

			.getString("AlarmAttrFieldIf.AlarmAttr.DeviceName"), Messages

			.getString("AlarmAttrFieldIf.AlarmAttr.DeviceName"), false);



	private final SNMPStrTextField m_txtAlarmKind = new SNMPStrTextField(

			AlarmAttrFieldIf.AlarmAttr_AlarmKind, "告警类型", false);



	private final SNMPStrTextField m_txtAlarmName = new SNMPStrTextField(

			Messages.getString("AlarmAttrFieldIf.AlarmAttr_AlarmName"), Messages

			.getString("AlarmAttrFieldIf.AlarmAttr_AlarmName"), false);



	/**
	 * Only m_txtAlarmLevel and m_txtAlarmShield are listed in components, so only these two are
	 * validated and submitted by process; the other fields are shown only.
	 */
	private final SNMPStrTextField m_txtAlarmLevel = new SNMPStrTextField(

			Messages.getString("AlarmAttrFieldIf.AlarmAttr_AlarmLevel"), Messages

			.getString("AlarmAttrFieldIf.AlarmAttr_AlarmLevel"), false);



	private final SNMPComboBox m_txtAlarmShield = new SNMPComboBox(

			AlarmAttrFieldIf.AlarmAttr_AlarmShield, Messages

			.getString("AlarmAttrFieldIf.AlarmAttr_AlarmShield"));



	/**
	 * Declared before the two buttons because field initialisers run in textual order; the buttons
	 * are built with this listener and would receive null if it came later.
	 */
	private final OptActionListener m_actionListener = new MyActionListener();



	//确认

	private final OptButton m_butOK = new OptButton(Messages

			.getString("EnvAlarmAttr.Ok"), AbstractLegend

			.getClassIcon("login.confirm"), m_actionListener);



	//关闭

	private final OptButton m_butCancel = new OptButton(Messages

			.getString("EnvAlarmAttr.Close"), AbstractLegend

			.getClassIcon("login.confirm"), m_actionListener);

	//设备类型

	int deviceType = 0;



	/**
	 * Reloaded with this OLT's data after a successful change.
	 */
	AlarmAttrBrowser browser;

	private int oltId;

    /**
     * Reads the OLT's device type before drawPropertyPane, because createMainPanel chooses the
     * field layout from it. The component arrays it lays out are already set, since all field
     * initialisers run before the constructor body.
     */
    public AlarmAttrProcessor(AlarmAttrBrowser browser,int oltId) {



        deviceType =DesOlt.createSingleton().getOltById(oltId).getDeviceType();



    	this.oltId=oltId;

    	this.browser=browser;

        drawPropertyPane();



        new EmsTool();



    }



    /**
     * Places the field grid in the centre and OK and Close below it; Enter in the shield box
     * submits through KeyMonitor.
     */
    private void drawPropertyPane() {



        OptPanelFactory.createBorderPanel(this);



        // 回车键的监听

        m_txtAlarmShield.addKeyListener(new KeyMonitor());



        // 主界面



        add(LayoutHelper.createTitlePanel(createMainPanel(), ""),BorderLayout.CENTER);



        // 按钮



        JComponent[] buttons = { m_butOK, m_butCancel };



        JPanel actionPanel = ActionPanelHelper.createActionPanel(buttons);



        add(actionPanel, BorderLayout.SOUTH);



        setSize(460, 185);



    }



    /**
     * The device types listed in the condition get a grid that includes the slot field. Any other
     * type uses allComponentsNoSlot, whose null sits where m_txtSlotId would be. Both grids have
     * three columns.
     */
    private JPanel createMainPanel() {



        // 比较deviceType

        JPanel proConPanel = null;



        if(deviceType==33554432 ||deviceType==12288|| deviceType ==12289 ||deviceType ==12290 ||deviceType==12291||deviceType ==24576||deviceType ==24581||deviceType==6295040||

           	deviceType==6295041||deviceType==6295044||deviceType==6295045||deviceType==6295048||deviceType==6295049||DeviceType.isAquam8512A(deviceType)||DeviceType.isAquam8012A(deviceType)||

            DeviceType.isSICOM3024GS(deviceType)||DeviceType.isSICOM3000A(deviceType)||DeviceType.isSICOM6432Gor3432G(deviceType)||DeviceType.isSicom3024G(deviceType)

            ||DeviceType.isSicom3448G(deviceType)||DeviceType.isSicom6024G6448G(deviceType)||DeviceType.isDGCOM3000(deviceType)

            ||deviceType ==6293533||deviceType ==6293521||deviceType ==6293522||deviceType ==6293516||deviceType ==6293517||deviceType ==6293514||deviceType ==6293530||deviceType ==24577

            ||deviceType ==24578||deviceType ==24579||deviceType ==6294024||deviceType ==1012288||deviceType ==1012289||deviceType ==1012290||deviceType ==1012291||deviceType ==1024576

            ||deviceType ==1024577||deviceType ==1024578||deviceType ==1024579||deviceType ==24589||deviceType ==24580||deviceType ==24585 ||deviceType ==12305||deviceType == 0x80001

            ||deviceType == 0x1b0001||deviceType ==252||deviceType == 0x25||deviceType == 0x6000f||deviceType == 0x6000b

            )



        	// 增加了槽位信息显示



        	proConPanel = LayoutHelper.createLabCompBoxGrid(allComponents,3);



        else



        	// 不增加槽位信息



    		proConPanel = LayoutHelper.createLabCompBoxGrid(allComponentsNoSlot,3);



        JPanel propertyPanel = OptPanelFactory.createBorderPanel();



        propertyPanel.add(proConPanel, BorderLayout.CENTER);



        return propertyPanel;



    }



    /**

     * initData 注释。

     *

     * @param data

     *            SNMP_NameValueType

     */

    protected void initData(SNMP_NameValueType data) {



        // initComponents must run first, because refreshActualData looks up controls in the
        // compMap it creates.
        initComponents();



        refreshActualData(data);



    }







    /**

     * @param index The index to set.

     */

    protected void initIndex(SNMP_NameValueType index) {

        // Stores the SNMP index that process reads, where values[1] is the port id and values[2]
        // the type; it must be set before process runs.
        this.index = index;

    }



	private SNMP_NameValueType index = null;



	/**

	 * 该类说明：触发事件。



	 */

	private class MyActionListener extends OptActionListener {





	    public MyActionListener() {



	        super();

	    }



	    /**

	     * 依次检测各控件是否需要修改

	     *

	     * @param event

	     *            ActionEvent

	     */

	    @Override

	    public void actionPerformed(ActionEvent event) {



	        Debugger.getLogger().logDebug(

	            "NEConfigHandler::actionPerformed: Enter");



	        // Any source other than the OK button, that is the Close button, closes the dialog
	        // without saving.
	        Object objSrc = event.getSource();



	        // 点击确认按钮处理

	        if(objSrc == m_butOK) {



	            // 准备snmp写数据



	        	int result = process();



	            // On a non-zero result the dialog stays open: a validation failure returns -1, and
	            // a failed modify has already shown an error dialog.
	            if( result == 0) {



	                closeSimpleForm();



	            } // (result) if



	        }



	        // 关闭面板

	        else

	        {

	            closeSimpleForm();

	        }



	    }



	}







    /**

     * process 注释。

     *

     * @return int

     */

    protected int process() {

        // A validation failure returns -1 and sends nothing.
        if( !SnmpComponentHelper.checkValid(components) ) {
            return - 1;
        }

        // 取出发生改变的数据

        CommonSnmpComponentItf[] changedComps = SnmpComponentHelper.getChangedComp(components);



        // With no changed control there is nothing to send, and returning 0 closes the dialog as a
        // success.
        if(changedComps.length == 0) {

            return 0;

        }

        SNMP_NameValueType setInfo = SnmpComponentHelper.getSNMPCompData(changedComps);



        // Both the changed values and the stored index are converted to string form; values[0] of
        // the changed data is later read as the new status.
        StrNameValueType StrSnmpSetInfo=SnmpDataTypeHelper.convertSNMPDataType(setInfo);

        StrNameValueType snmpIndex = SnmpDataTypeHelper.convertSNMPDataType(index);

        if (!(deviceType==33554432 ||deviceType==12288|| deviceType ==12289 ||deviceType ==12290 ||deviceType==12291||deviceType ==24576||deviceType ==24581||deviceType==6295040

        		||deviceType==6295041||deviceType==6295044

        		||deviceType==6295045||deviceType==6295048||deviceType==6295049||DeviceType.isAquam8512A(deviceType)||DeviceType.isAquam8012A(deviceType)||

                DeviceType.isSICOM3024GS(deviceType)||DeviceType.isSICOM3000A(deviceType)||DeviceType.isSICOM6432Gor3432G(deviceType)||DeviceType.isSicom3024G(deviceType)

                ||DeviceType.isSicom3448G(deviceType)||DeviceType.isSicom6024G6448G(deviceType)||DeviceType.isDGCOM3000(deviceType)

                ||deviceType ==6293514||deviceType ==6293516||deviceType ==6293517||deviceType ==6293521||deviceType ==6293522||deviceType ==6293533||deviceType ==6293530||deviceType ==24577

                ||deviceType ==24578||deviceType ==24579||deviceType ==6294024||deviceType ==1012288||deviceType ==1012289||deviceType ==1012290||deviceType ==1012291||deviceType ==1024576

                ||deviceType ==1024577||deviceType ==1024578||deviceType ==1024579||deviceType ==24589||deviceType ==24580||deviceType ==24585 ||deviceType ==12305||deviceType == 0x80001

                ||deviceType == 0x1b0001||deviceType ==252||deviceType == 0x6000f ||deviceType == 0x6000b)) {

        	// 不显示槽位的设备, 槽位索引固定为1

        	snmpIndex.values[0] = "1";

        }

        int result = 0;

        // The slot is the second byte of the port id: for port id 515 (0x0203), slotId is (515 >>
        // 8) & 0xFF = 2.
        int portId = Integer.valueOf(snmpIndex.values[1]);

        int slotId = (portId >>8) & 0xFF;

        // The DN is looked up from the OLT id, slot and port id; it is passed both as the target
        // of modify and, as a string, inside portInfo.
        NameComponent[] dn=PhyPortRMInfo.getInstance().getDN(oltId,slotId,portId);

        // The first changed value becomes powerStatus; Integer.valueOf throws
        // NumberFormatException if that value is not numeric.
        int portStatus = Integer.valueOf(StrSnmpSetInfo.values[0]);

        PORT_Info portInfo=new PORT_Info();

        portInfo.oltId=oltId;

        portInfo.portDn=DNHelper.DNToString(dn);

        portInfo.portId=portId;

        portInfo.powerStatus=portStatus;

        portInfo.type=Integer.valueOf(snmpIndex.values[2]);

        result = AlarmAttrBrowser.stub.modify(new InvokeId(),dn,portInfo);



        // A non-zero result from modify is shown in an error dialog and returned, so the dialog
        // stays open and nothing is logged or reloaded.
        if(result!=0)

        {

        	  OptionPaneHelper.showErrorDialog(this, Messages

					.getString("AlarmAttrProcessor.SetFailure"),//setmessage

					result);

        	  return result;

        }



        System.out.println("AlarmAttrProcess = " + setInfo.values[0]+"");



        // Builds the log text from the index; the slot is again the second byte of the port id.
        String oltName= DesOlt.createSingleton().getOltObject(String.valueOf(oltId)).getName();

        String portID=null;

        int alarmType = Integer.valueOf(snmpIndex.values[2]);



        int oltPortID =Integer.valueOf(snmpIndex.values[1]);



        String slotID = String.valueOf((oltPortID >>8)&0xFF);



        // Type 36865 names the port DTRing_ plus the full port id, type 36869 names it DRP_ plus
        // the full id, and any other type uses the low byte. For port id 515 of another type, that
        // gives port 3 on slot 2.
        if(alarmType==36865)

        {

        	if(OptGUIConfig.getUILanguage().equals("Chinese"))

        	 portID= "DTRing_"+oltPortID;

        	else

           	 portID= "DTRing_"+oltPortID;

        }

        else if(alarmType==36869)

        {

        	if(OptGUIConfig.getUILanguage().equals("Chinese"))

             portID= "DRP_"+oltPortID;

        	else

              portID= "DRP_"+oltPortID;

        }

        else

        {

          portID=String.valueOf(oltPortID& 0x000000FF);

        }

        String portState=null;

        // A new value of "1" is logged as Unshield, and any other value as Shield.
        if(StrSnmpSetInfo.values[0].equals("1"))

        {portState="Unshield";}

        else{

        	portState="Shield";

        }



        // roleName is read again here, so the log shows the user who is current at the time of
        // the change.
        roleName = UserAccountMgr_m.getInstance().getCurrentUserName();
        String eventInfo=roleName+"\t"+"设备:"+oltName+",Slot:"+slotID+",Port:"+portID+"告警被更改为"+portState+".";



        // Written only after a successful modify; the browser then reloads so its table shows the
        // new state.
        DesSnmpBasic.writeLog(eventInfo);



        browser.initViewData(oltId);

        return result;



    }



    // 下面是添加监听事件的控件数组

    private CommonSnmpComponentItf[] components = new CommonSnmpComponentItf[] {

          m_txtAlarmLevel, m_txtAlarmShield

    };





	/**
	 * Field order sets the grid layout, and initComponents keys compMap from this array, so the
	 * slot field is mapped even on devices that hide it.
	 */
	private OptLabelCompInf[] allComponents = new OptLabelCompInf[] { m_txtOLT,

			m_txtPortId, m_txtAlarmLevel, m_txtSlotId, m_txtAlarmName,

			m_txtAlarmShield };



	/**
	 * The null keeps the grid cell that m_txtSlotId holds in allComponents.
	 */
	private OptLabelCompInf[] allComponentsNoSlot = new OptLabelCompInf[] { m_txtOLT,

			m_txtPortId, m_txtAlarmLevel,null, m_txtAlarmName,

			m_txtAlarmShield };



    /**
     * Maps each control's field name to the control, skipping null entries, and fills the shield
     * box with every AlarmShieldFlagEnum value.
     */
    private void initComponents() {



        compMap = new HashMap();

        compMap.clear();



        for(int i = 0; i < allComponents.length; i++ ) {



            if(allComponents[i] != null) {



                compMap.put(((CommonSnmpComponentItf) allComponents[i]).getFieldName(), allComponents[i]);



            }



        }



        // 激活状态



        m_txtAlarmShield.addItems(AlarmShieldFlagEnum.getALL());



    }



    private HashMap compMap;

    /**
     * Each name in data that matches a mapped control sets both its origin value and its current
     * value from the same entry, so the two start equal. Names with no control are skipped, and
     * any exception is printed instead of thrown.
     */
    private void refreshActualData(SNMP_NameValueType data) {

        try

        {

            for(int i=0;i<data.names.length;i++) {

                CommonSnmpComponentItf comp = (CommonSnmpComponentItf) compMap.get(data.names[i]);



                if(comp != null) {



                    comp.setOriginValue(data.values[i]);



                    comp.setValue(data.values[i]);



                }



            }



        } catch(Exception ex)

        {

            ex.printStackTrace();

        }

    }



	/**
	 * Enter submits the same way OK does: the dialog closes only when process returns 0.
	 */
	private class KeyMonitor extends KeyAdapter {



		/**

		 * Invoked when a key has been pressed. See the class description for {@link KeyEvent}

		 *

		 * @param e

		 *            KeyEvent

		 */

		@Override

		public void keyPressed(KeyEvent e) {



			int key = e.getKeyCode();



			if(key == KeyEvent.VK_ENTER) {



				int result = process();



				if( result == 0) {

					closeSimpleForm();

				}



			}



		}



	}

}
