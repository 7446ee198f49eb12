/*
 * Shows alarms in a read-only five-column table where each new alarm is inserted as the top row.
 * addAlarm may be called from any thread because it queues the model change on the Swing event
 * thread.
 */
package rallevik.ems.gui.component;

import com.ibm.jtc.AbstractViewController;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import rallevik.ems.gui.common.template.AlarmTypeHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.model.alarm.AlarmObject;

/**
 * 报警增量刷新的表格
 */
public class AlarmSimpleTablePanel extends AbstractViewController {

	DefaultTableModel tableModel = null;

	JTable jTable = new JTable();

	public AlarmSimpleTablePanel() {
		Vector vec = new Vector();
		vec.add("告警状态");
		vec.add("告警源");
		vec.add("告警类型");
		vec.add("告警产生时间");
		vec.add("告警消失时间");

		// Overriding isCellEditable to return false makes every cell read-only.
		tableModel = new DefaultTableModel(vec, 0) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		jTable.setModel(tableModel);

		jTable.setShowGrid(false);

		LayoutHelper.createScrollPanel(this, jTable);
	}

	public void addAlarm(final AlarmObject alarmObject, final String type) {

		final DefaultTableModel model = this.tableModel;

		// The model is only changed inside this Runnable, which runs on the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {

				// 当如过行数超过500则去除。
				if (model.getRowCount() > 500)
				{
					model.setRowCount(0);
				}
				tableModel.insertRow(0, new Object[] {
					type, 
					alarmObject.getSource(),
					AlarmTypeHelper.getAlarmTypeByTypeCode(alarmObject.getAlarmType()),
					alarmObject.getGenTime(), 
					alarmObject.getClearTime()
				});
			}
		});
	}
}
