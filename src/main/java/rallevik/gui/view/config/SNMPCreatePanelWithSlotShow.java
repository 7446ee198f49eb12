/*
 * Creates one SNMP table row from the panel's components, then announces the new row. process runs
 * three checks in order: component validity, index uniqueness, then the subclass's
 * checkParamValid. It then gathers the index values and the create values by field name from
 * compMap and sends both through DesSnmpBasic.snmpCreate. On success it fires an
 * SNMP_DataChangedEvent carrying the index and the displayed values plus the defaults. It returns
 * 0 on success, -1 when a check fails, or the device's nonzero result.
 */
package rallevik.gui.view.config;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpComponentHelper;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.view.snmp.SNMP_DataChangedEvent;

public abstract class SNMPCreatePanelWithSlotShow extends SNMPCreatePanelWithSlot{

	public SNMPCreatePanelWithSlotShow(int rmId) {
		super(rmId);
	}
	
	protected int process() {
		if(!SnmpComponentHelper.checkValid(components)){
			openMessageView().setMessage(getName()+"："+"参数不正确");
			return -1;
		}
		if (!isIndexValid()) {
			openMessageView().setMessage(getName()+"： "+"索引不唯一");
			return -1;
		}
		if (!checkParamValid()) {
			return -1;
		}
		
		openMessageView().setMessage(getName()+"开始"+"...");	

        String[] indexFieldNames = getIndexFields();
        Object[] indexFieldValues = new Object[indexFieldNames.length];
        for (int i = 0; i < indexFieldNames.length; i++) {
        	Object comp=compMap.get(indexFieldNames[i]);
        	// Index fields may have no component; create fields below have no such fallback and
        	// must each have a component in compMap.
        	if(comp==null){//没有对应组件时索引取默认值1
				indexFieldValues[i] = "1";
			}else{
	            indexFieldValues[i] = ((LabelSnmpComponentItf) comp).getValue();
	            
	            // For this field the component's value is replaced by the result of
	            // convertStrToInt.
	            if(((LabelSnmpComponentItf)comp).getFieldName().equals("rallevikIgspStGroupMacIndex"))
	            	indexFieldValues[i] = convertStrToInt();
			}       
        }
        StrNameValueType snmpIndex = SnmpDataTypeHelper.convertSNMPDataType(
        		new SNMP_NameValueType(indexFieldNames, indexFieldValues));
        
        String[] createDataFieldNames = getCreateFields();
        Object[] createDataFieldValues = new Object[createDataFieldNames.length];
        for (int i = 0; i < createDataFieldNames.length; i++) {
			createDataFieldValues[i] = ((LabelSnmpComponentItf) compMap.get(createDataFieldNames[i])).getValue();
        }
        StrNameValueType snmpCreateInfo = SnmpDataTypeHelper.convertSNMPDataType(
        		new SNMP_NameValueType(createDataFieldNames, createDataFieldValues));
        
        int result = 0;
        result = DesSnmpBasic.snmpCreate(getOltId(), rmId, snmpIndex, snmpCreateInfo);
        // The failing code is passed to the message view and returned unchanged, and no event is
        // fired.
        if(result != 0) {
            openMessageView().setMessage(result, getName()+"失败");
            return result;
        }
                
        SNMP_NameValueType createInfo =SnmpComponentHelper.getSNMPCompDataShow(components);
        SNMP_NameValueType defaultInfo = getDefaultCreateInfo();
        
        // 产生增加成功之后的数据
        SNMP_NameValueType allInfo = new SNMP_NameValueType(
        		new String[createInfo.names.length + defaultInfo.names.length],
        		new Object[createInfo.names.length + defaultInfo.names.length]);
        // Defaults are placed after the shown values: 3 shown and 2 defaults give 5 entries, with
        // the defaults at positions 3 and 4.
        System.arraycopy(createInfo.names, 0, allInfo.names, 0, createInfo.names.length);
		System.arraycopy(createInfo.values, 0, allInfo.values, 0, createInfo.values.length);
		System.arraycopy(defaultInfo.names, 0, allInfo.names, createInfo.names.length, defaultInfo.names.length);
		System.arraycopy(defaultInfo.values, 0, allInfo.values, createInfo.values.length, defaultInfo.values.length);

        SNMP_DataChangedEvent event = new SNMP_DataChangedEvent(this
        		, 0, rmId, 
				new SNMP_NameValueType(snmpIndex.names,snmpIndex.values),
				allInfo);
        // Listeners get the new row only after the device accepted it.
        fireDataChanged(event);
        openMessageView().setMessage(getName() + "成功");
        
        return 0;
	}
}
