/*
 * Fills a table from two SNMP reads and joins their results column by column. The first read is a
 * bulk get for getRmId1, using the panel index and getFieldNames1; the second is a get-next for
 * getRmId2 over getOids and getFieldNames2. Row k of the shown table is row k of the first result
 * followed by row k of the second, and the merged rows go to refreshTable. A nonzero status or an
 * exception from either read shows a message through openMessageView and skips refreshTable.
 */
package rallevik.gui.view.config;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.view.snmp.Messages;

public abstract class SNMPTablePanelProcessorTwoTables extends
		SNMPTablePanelWithSlot {

	protected abstract String[] getFieldNames1();

	protected abstract String[] getFieldNames2();

	protected abstract String[] getOids();

	/**
	 * Both RM ids default to 0; subclasses override them to point the two reads at their own
	 * tables.
	 */
	protected int getRmId1() {
		return 0;
	}

	protected int getRmId2() {
		return 0;
	}

	@Override
	public void initViewData() {
		int result = 0;
		
		StrNameValueType_ListHolder data1 = new StrNameValueType_ListHolder();
		StrNameValueType_ListHolder data2 = new StrNameValueType_ListHolder();
		try {
			result = DesSnmpBasic.snmpGetBulk(getOltId(),
					getRmId1(), getIndex(),
					getFieldNames1(), data1);
			if (result != 0) {
				openMessageView().setMessage(
						result,getName() + SPACE +Messages.getString("rallevikTableHandlerProcess.QueryDataError") );
				return;
			}
		} catch (Exception e) {
			openMessageView().setMessage(
					-1,getName() + SPACE +Messages.getString("rallevikTableHandlerProcess.QueryDataException"));
			return;
		}
		try {
			result = DesSnmpBasic.snmpGetNext(getOltId(), getRmId2(), getOids(),
					getFieldNames2(), data2);
			if (result != 0) {
				openMessageView().setMessage(
						result,getName() + SPACE +Messages.getString("rallevikTableHandlerProcess.QueryDataError") );
				return;
			}
			// The row count comes from the first result only, so the second result must have at
			// least as many rows; otherwise indexing data2.value throws, and the catch below
			// reports a query exception.
			int length = data1.value.length;
			int length1 = this.getFieldNames1().length + getFieldNames2().length;
			StrNameValueType_ListHolder data = new StrNameValueType_ListHolder();
			data.value = new StrNameValueType[length];
			// merge each row of the first table with the same row of the second
			for (int k = 0; k < length; k++) {
				String[] names = new String[length1];
				String[] values = new String[length1];
				// i walks the merged columns and j the second table's columns. With 3 names in
				// getFieldNames1 and 2 in getFieldNames2, i values 0 to 2 copy entries 0 to 2 of
				// data1, and i values 3 and 4 copy entries 0 and 1 of data2.
				for (int i = 0, j = 0; i < length1; i++) {
					if (i < this.getFieldNames1().length) {
						names[i] = data1.value[k].names[i];
						values[i] = data1.value[k].values[i];
					} else {
						names[i] = data2.value[k].names[j];
						values[i] = data2.value[k].values[j];
						j++;
					}
				}
				StrNameValueType strNameValueType = new StrNameValueType(names,
						values);
				data.value[k] = strNameValueType;
			}
			this.refreshTable(data.value);

		} catch (Exception e) {
			e.printStackTrace();
			openMessageView().setMessage(
					-1,getName() + SPACE +Messages.getString("rallevikTableHandlerProcess.QueryDataException"));
		}

	}

}
