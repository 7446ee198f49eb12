/*
 * Carries one SNMP table row change: the row index travels as the base event's old data and the
 * field values as its new data.
 */
package rallevik.ems.gui.view.snmp;

import rallevik.ems.gui.common.event.DataChangeEvent;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;

/**
* 定义转入数据监听器的snmp工具的数据变化事件,内容有两个部分:
* <br>
* <br>1.表格中每一行的的0列是一个索引对象,其余的是表格其余的数据
* <br>2.对于datachanged事件来说:oldData是index,newData是数据(不含索引)
* */

public class SNMP_DataChangedEvent extends DataChangeEvent {

	public SNMP_DataChangedEvent(
		Object source,
		int eventType,
		int rmId,
		SNMP_NameValueType index,
		SNMP_NameValueType data) {
		super(source, eventType, rmId, index, data);
	}
	/**
	 * Both getters cast back the objects the constructor passed in.
	 */
	public SNMP_NameValueType getIndex() {
		return (SNMP_NameValueType) getOldData();
	}
	public SNMP_NameValueType getData() {
		return (SNMP_NameValueType) getNewData();
	}
}
