/*
 * Shows SNMP table rows read from a device in a Swing table and lets subclasses set, add and
 * delete rows. Subclasses supply the field names and index names. getTable builds the table
 * lazily, with a hidden column 0 that holds each row's index object, and fills columnMap from
 * field names to column numbers. initViewData fetches rows with snmpGetBulk, filtered by the index
 * combo boxes, and refreshTable splits each row into its index and its field values. Selection and
 * double-click drive the Set button and open process views with the chosen row, while dataChanged
 * applies add, delete and change events to the table model.
 */
package rallevik.ems.gui.view.snmp;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.common.event.DataChangeEvent;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.component.snmp.SNMPComboBox;
import rallevik.ems.gui.component.tablecelleidtor.SNMPTableHeaderCellRenderer;
import rallevik.ems.gui.component.tablecelleidtor.SNMPTableRenderer;
import rallevik.ems.gui.draw.optswing.OptTable;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.view.TableHelper;
import rallevik.ems.gui.view.frameskelecton.AbstractBrowseView;
import rallevik.ems.gui.view.frameskelecton.IProcessView;
import rallevik.ems.gui.view.frameskelecton.PlaneButton;

/**
* 此类为snmp工具的基础类，封装了表格显示的大部分功能
* <br>此类对表格部分提供的默许的方法有：
* <br>initViewData() : 获取表格中的数据
* <br> doDoubleClickTable(MouseEvent e) : 表格双击响应方法
* <br> refreshTable(): 刷新表格数据的方法，此方法需在子类方法实现中被调用（否则表格中的数据与设备中的数据将不一致）
* <br>
* <br>若需要在数据变化时，提供通知，请复写dataChanged方法。
* <br>在提供添加数据/删除数据功能时，请复写resetButtons()方法
* 以完成对按钮enable/disable的控制
* <br>
*<br> 
* snmp工具中，Set的功能默认在双击时调用doDoubleClickTable方法，并提供了表格选中，doSelected方法根据选中行更新按钮状态，doSelected调用了resetButtons方法
* */
public abstract class SNMPTablePanel extends AbstractBrowseView {

	String[] columnNames;

	/**
	 * Created only by getTable, so other code reads it through that method.
	 */
	OptTable table;

	//索引列的列位置
	public static final int COL_INDEX = 0;

	/**
	 * 此方法用于获取当前页面需要显示的所有的字段名，表格将根据此方法所返回的字段名进行显示<br>
	 * 注意：其中不应该包含索引字段
	 * @return 字段名列表
	 */
	protected abstract String[] getFieldNames();

	/**
	 * Defaults to the queried fields, but subclasses may override it. The column layout and
	 * getRowData use this list, while the SNMP query in initViewData uses getFieldNames.
	 */
	protected String[] getFieldToDisplay() {
		return getFieldNames();
	}

	protected JComponent getContentComponent() {
		return getTable();
	}

	/**
	 * 获取所有的列名称，使用getFieldToDisplay方法返回的字段名作为列名，并记录字段名与列号的对应关系
	 * @return 列名称，第0列为索引列
	 */
	protected String[] getColumns() {
		// One extra slot holds the hidden index column. For example, fields {"a","b"} give columns
		// "_index", label(a), label(b) and map a→1 and b→2.
		String[] columns = new String[getFieldToDisplay().length + 1];
		columns[0] = "_index";
		for (int i = 0; i < getFieldToDisplay().length; i++) {
			columns[i + 1] = Messages.getString(getFieldToDisplay()[i]);
			columnMap.put(getFieldToDisplay()[i], new Integer(i + 1));

		}
		return columns;
	}

	/**
	 * Only fields that getColumns registered resolve. Any other name throws, and addRow,
	 * changeData and refreshTable let that exception propagate.
	 */
	public int getColumnByName(String field) throws Exception {
		Object columnNo = columnMap.get(field);
		if (columnNo != null && columnNo instanceof Integer)
			return ((Integer) columnNo).intValue();

		throw new Exception("");
	}

	/**
	 * Empty by default, so getIndex yields an index with no names until combo boxes are added.
	 */
	private SNMPComboBox[] indexComponents = new SNMPComboBox[0];
	private HashMap columnMap;
	//保存Set操作所选行的index和data，以便在set界面获取index的值
	public static SNMP_NameValueType indexTo;
	public static SNMP_NameValueType dataTo;
	
	protected PlaneButton btnSet;
	private JToolBar toolbar;

	/**
	 * Each combo box is placed on the toolbar followed by a separator, and any action on one of
	 * them re-queries the device through initViewData.
	 */
	public void addIndexComboBox(SNMPComboBox[] comboBoxs) {
		indexComponents = comboBoxs;
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SNMPTablePanel.this.initViewData();
			}
		};
		for (int i = 0; i < comboBoxs.length; i++) {
			getToolBar().add(comboBoxs[i]);
			comboBoxs[i].addActionListener(listener);
			getToolBar().addSeparator();
		}
	}

	/**
	 * Only combo boxes with a non-null selection contribute. For example, with two boxes where
	 * only the second is selected, the index has one name/value pair. The result is converted for
	 * the query in initViewData.
	 */
	protected StrNameValueType getIndex() {
		Vector v = new Vector();
		for (int i = 0; i < indexComponents.length; i++) {
			if (indexComponents[i].getSelectedItem() != null)
				v.add(indexComponents[i]);
		}
		SNMP_NameValueType index = new SNMP_NameValueType(new String[v.size()], new Object[v.size()]);
		for (int i = 0; i < v.size(); i++) {
			index.names[i] = ((SNMPComboBox) v.get(i)).getFieldName();
			index.values[i] = ((SNMPComboBox) v.get(i)).getValue();
		}
		return SnmpDataTypeHelper.convertSNMPDataType(index);
	}

	/**
	 * 获取需要隐藏的列的列名称，格式为国际化字串，若不需要隐藏列，请返回一个长度为0的字串
	 * @return 需要隐藏的列名称
	 */
	protected String[] getHiddColumns() {
		// The names are message keys; initView translates them to header labels before looking up
		// the columns.
		return new String[0];
	}

	protected OptTable getTable() {
		if (table == null) {
			// Must exist before getColumns runs on the next line, because getColumns fills it.
			// getColumnByName therefore depends on the table having been built.
			columnMap = new HashMap();
			table = new OptTable(getColumns(), 0, false, null);
			// The index object stays in the model for getRowIndex but is not shown.
			TableHelper.hideColumn(table, COL_INDEX);
			table.setRowHeight(20);
			table.setAutoResizeMode(OptTable.AUTO_RESIZE_ALL_COLUMNS);
			// Single selection makes getSelectedRow identify the one row that doSet,
			// openAndRefreshProcessView and doDeleteOneRecord act on.
			table.getSelectionModel().setSelectionMode(
					ListSelectionModel.SINGLE_SELECTION);
			table.setShowHorizontalLines(false);
			table.setGridColor(new Color(221, 221, 221));
			table.getSelectionModel().addListSelectionListener(
					new ListSelectionListener() {
						public void valueChanged(ListSelectionEvent e) {
							SNMPTablePanel.this.doSelected();
						}
					});
			//设置表格标题格式
  			TableColumnModel columnModel = table.getColumnModel();
  			for (int i = 0;i < columnModel.getColumnCount();i++)
  				columnModel.getColumn(i).setHeaderRenderer(new SNMPTableHeaderCellRenderer());
			//  		表格数据格式
			for (int i = 0; i < table.getColumnCount(); i++) {
				table.getColumnModel().getColumn(i).setCellRenderer(new SNMPTableRenderer(SwingConstants.CENTER));
			}

			// A double click goes to the Set path; any other click only refreshes the button state
			// through doSelected.
			table.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					if (e.getClickCount() == 2) {
						SNMPTablePanel.this.doDoubleClickTable(e);
					} else
						doCilck(e);
				}
			});
		}
		return table;
	}

	protected void doDoubleClickTable(MouseEvent e) {
		// The button is enabled only while a row is selected, so this condition also requires a
		// selection.
		if (btnSet != null && btnSet.isEnabled())
			doSet();
	}

	protected void doSet() {
		int row = getTable().getSelectedRow();
		if (row == -1)
			return;
		// Open views are closed first, so only the views for this row remain. The cast below
		// requires every class in getProcessViewClass to open an SNMPSetPanel.
		getOwner().getProcessViewContainer().closeAllView();
		SNMP_NameValueType index = getRowIndex(row);
		SNMP_NameValueType data = getRowData(row);
		String[] processViewClass = getProcessViewClass();
		for (int i = 0; i < processViewClass.length; i++) {
			IProcessView view = openProcessView(processViewClass[i]);
			(((SNMPSetPanel) view)).initComponents(index, data);
			((SNMPSetPanel) view).setIndex(getOltId(), index);
			view.setData(data);
			// These fields are static, so the most recent Set from any panel overwrites them.
			indexTo = index;
			dataTo = data;
			
		}

	}

	protected PlaneButton getBtnSet() {
		if (btnSet == null) {
			btnSet = new PlaneButton(Messages.getString("rallevikDataBrowerView.Set"));
			// Matches the current selection at creation; doSelected keeps it in step afterwards.
			btnSet.setEnabled(getTable().getSelectedRow() != -1);
			btnSet.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SNMPTablePanel.this.doSet();
				}
			});
		}
		return btnSet;
	}

	/**
	 * Unlike doSet, this opens a single named view without closing the others and without calling
	 * initComponents.
	 */
	protected void openAndRefreshProcessView(String processViewName) {
		int row = getTable().getSelectedRow();
		if (row == -1)
			return;
		SNMP_NameValueType index = getRowIndex(row);
		SNMP_NameValueType data = getRowData(row);
		IProcessView view = openOnlyProcessView(processViewName);
		((SNMPSetPanel) view).setIndex(getOltId(), index);
		view.setData(data);
	}
	/**打开相应工具的processview,便于Set窗口的初始化
	 * */
	public abstract String[] getProcessViewClass();

	private void doCilck(MouseEvent e) {
		doSelected();
	}

	/**
	 * Hook for subclasses; it runs after every selection change and every data change event.
	 */
	protected void resetButtons() {
	};

	protected void doDeleteOneRecord(String desc) {
		int row = getTable().getSelectedRow();
		if (row == -1) {
			openMessageView().setMessage(
					desc + ": "
							+ Messages
									.getString("rallevikDeleteHandlerProcess.NoChoosedLow"));
			return;
		}

		openMessageView().setMessage(desc + ": " + Messages.getString("rallevikDeleteHandlerProcess.Start") + "...");
		StrNameValueType snmpIndex = SnmpDataTypeHelper.convertSNMPDataType(getRowIndex(row));
		int result = 0;
		// A non-zero result is reported together with its code. Zero removes the row locally and
		// then reloads everything from the device.
		result = DesSnmpBasic.snmpDelete(getOltId(), getRmId(), snmpIndex);
		if (result != 0) {
			openMessageView().setMessage(result, desc + ": " + Messages.getString("rallevikDeleteHandlerProcess.Failure"));
		} else {
			getTable().getTableModel().removeRow(row);
			initViewData();
			openMessageView().setMessage(desc + ": " + Messages.getString("rallevikDeleteHandlerProcess.success"));
		}
	}

	/**
	 * Runs on every selection event and every non-double click, so button state always follows the
	 * current row.
	 */
	private void doSelected() {
		int row = getTable().getSelectedRow();
		if (btnSet != null)
			btnSet.setEnabled(row != -1);
		resetButtons();

		if (row == -1)
			return;
	}

	public int getOltDeviceType() {
		return getOwner().getOlt().getDeviceType();
	}

	public int getOltId() {
		return getOwner().getOlt().getId();
	}

	public void initViewData() {
		int result = 0;
		try {
			StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
			// The index comes from the combo boxes and the field list from getFieldNames. A
			// non-zero result leaves the table unchanged.
			result = DesSnmpBasic.snmpGetBulk(getOltId(), getRmId(),
					getIndex(), getFieldNames(), getData);
			if (result != 0) {
				openMessageView().setMessage(
						result,
						getName()
								+ SPACE
								+ Messages
										.getString("rallevikTableHandlerProcess.QueryDataError"));
				return;
			}
			refreshTable(getData.value);
		} catch (Exception ex) {
			ex.printStackTrace();
			openMessageView().setMessage(
					-1,
					getName()
							+ SPACE
							+ Messages
									.getString("rallevikTableHandlerProcess.QueryDataException"));
		}
	}

	private Object[] getFieldValues(String[] field_names, SNMP_NameValueType strData) {
		Object[] field_value = new Object[field_names.length];
		for (int i = 0; i < field_value.length; i++) {
			field_value[i] = SnmpDataTypeHelper .getValueByName(strData, field_names[i]);
		}
		return field_value;
	}

	/**
	 * Returns one string value per requested name, in the same order as the names.
	 */
	protected Object[] getFieldValues(String[] field_names, StrNameValueType strData) {
		Object[] field_value = new Object[field_names.length];
		for (int i = 0; i < field_value.length; i++) {
			field_value[i] = SnmpDataTypeHelper.getStrValueByName(strData,
					field_names[i]);
		}
		return field_value;
	}

	protected void refreshTable(StrNameValueType[] strData) throws Exception {
		//按索引字段名从每行数据中取出索引
		SNMP_NameValueType[] index = new SNMP_NameValueType[strData.length];
		String[] index_names = getIndexNames();
		for (int i = 0; i < strData.length; i++) {
			Object[] index_value = getFieldValues(index_names,strData[i]);
			index[i] = new SNMP_NameValueType(index_names, index_value);
		}
		SNMP_NameValueType[] fields = getTableFieldData(strData);
		refreshTable(index, fields);
	}

	protected SNMP_NameValueType[] getTableFieldData(StrNameValueType[] data) {
		SNMP_NameValueType[] snmpData = new SNMP_NameValueType[data.length];
		for (int i = 0; i < data.length; i++) {
			// Every row is paired with row 0's names, so all rows must list their fields in the
			// same order. An empty array skips the loop and never reads data[0].
			snmpData[i] = new SNMP_NameValueType(data[0].names, data[i].values);
		}
		return snmpData;
	}

	abstract protected String[] getIndexNames();

	/**
	 * Event type 0 adds a row, 1 deletes one and 2 changes one; other types only reset the
	 * buttons. resetButtons runs even when the update throws.
	 */
	public void dataChanged(DataChangeEvent event) {
		if (!(event instanceof SNMP_DataChangedEvent))
			return;
		SNMP_DataChangedEvent snmpEvent = (SNMP_DataChangedEvent) event;
		try {
			switch (event.getDataType()) {
				case 0: //添加
					addRow(snmpEvent.getIndex(), snmpEvent.getData());
					break;
				case 1: //删除
					deleteRow(snmpEvent.getIndex());
					break;
				case 2: //修改
					changeData(snmpEvent.getIndex(), snmpEvent.getData());
					break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		resetButtons();
	}

	protected void changeData(SNMP_NameValueType index, SNMP_NameValueType data)
			throws Exception {
		for (int i = 0; i < getTable().getTableModel().getRowCount(); i++) {
			// Rows are matched with equals, and only the first matching row is updated.
			if (getTable().getTableModel().getValueAt(i,
					COL_INDEX).equals(index)) {
				for (int j = 0; j < data.names.length; j++) {
					getTable().getTableModel().setValueAt(data.values[j], i,
							getColumnByName(data.names[j]));
				}
				break;
			}
		}
	}

	private void addRow(SNMP_NameValueType index, SNMP_NameValueType value)
			throws Exception {
		Object[] data = new Object[getTable().getModel().getColumnCount()];
		data[COL_INDEX] = index;
		for (int j = 0; j < index.names.length; j++) {
			// Index fields are copied only when they are also displayed columns; instanceof is
			// false for unmapped names, which return null.
			if (columnMap.get(index.names[j]) instanceof Integer)
				data[getColumnByName(index.names[j])] = index.values[j];
		}
		for (int j = 0; j < value.names.length; j++) {
			data[getColumnByName(value.names[j])] = value.values[j];
		}
		getTable().getTableModel().addRow(data);
	}

	private void deleteRow(SNMP_NameValueType index) throws Exception {
		for (int i = 0; i < getTable().getTableModel().getRowCount(); i++) {
			// Rows are matched by reference, so the event must carry the same index object that is
			// stored in the row.
			if (getTable().getTableModel().getValueAt(i, COL_INDEX) == index) {
				getTable().getTableModel().removeRow(i);
			}
		}
	}

	protected void refreshTable(SNMP_NameValueType[] index,
			SNMP_NameValueType[] value) throws Exception {
		//每行的第0列是索引对象，其余列按字段名放入对应的列
		if (index.length == 0) {
			getTable().getTableModel().setDataVector(new Object[0][]);
			return;
		}
		Object[][] data = new Object[index.length][];
		for (int i = 0; i < data.length; i++) {
			// Each row is the field count plus the index column. Columns come from
			// getColumnByName: for example, names {"a","b"} mapped to 1 and 2 give rows [index, a,
			// b].
			data[i] = new Object[value[0].names.length + 1];
			data[i][COL_INDEX] = index[i];
		}
		for (int j = 0; j < value[0].names.length; j++) {
			int column = getColumnByName(value[0].names[j]);
			for (int i = 0; i < data.length; i++) {
				data[i][column] = value[i].values[j];
			}
		}
		getTable().getTableModel().setDataVector(data);
	}

	protected SNMP_NameValueType getRowIndex(int row) {
		// Reads from the model, so columns hidden or removed in the view do not shift column 0.
		return (SNMP_NameValueType) getTable().getModel().getValueAt(row,
				COL_INDEX);
	}

	protected SNMP_NameValueType getRowData(int row) {
		// Pairs model columns 1..n with getFieldToDisplay in order, which is the layout getColumns
		// created.
		Object[] values = new Object[getFieldToDisplay().length];
		for (int i = 0; i < values.length; i++) {
			values[i] = getTable().getModel().getValueAt(row,
					i + 1);
		}
		return new SNMP_NameValueType(getFieldToDisplay(), values);
	}

	protected Object getFieldValue(int row, String fieldname) {
		// Returns null when the field has no column.
		try {
			return getTable().getTableModel().getValueAt(row, getColumnByName(fieldname));
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	protected JToolBar getToolBar() {
		if (toolbar == null) {
			toolbar = new JToolBar();
		}
		return toolbar;
	}

	public Icon getIcon() {
		return null;
	}

	public void initView() {
		try {
			String[] hideColumns = getHiddColumns();
			for (int i = 0; i < hideColumns.length; i++) {
				// Removes the column only from the view's column model, so its data remains in the
				// model and getRowData still returns it. A name with no matching column ends the
				// loop at that point.
				TableColumn column = getTable().getColumn(Messages.getString(hideColumns[i]));
				getTable().getColumnModel().removeColumn(column);

			}

		} catch (IllegalArgumentException ex) {
			//表名称错误,什么也不做
		}
	}
}
