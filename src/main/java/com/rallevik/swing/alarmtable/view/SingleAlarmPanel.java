/*
 * A scroll pane holding a table that shows one alarm, chosen by row selection in an
 * AlarmTableView. As a list selection listener it reacts only to events from a ListSelectionModel.
 * It gives SingleEventModel the selected J_Event when exactly one row is selected, and null
 * otherwise. The inner table reads from that same model.
 */
package com.rallevik.swing.alarmtable.view;

import com.rallevik.swing.alarmtable.model.J_Event;
import com.rallevik.swing.alarmtable.model.SingleEventModel;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SingleAlarmPanel extends JScrollPane implements ListSelectionListener {
   AlarmTableView table = null; 
   SingleEventModel sigleM = new SingleEventModel();
	BorderLayout borderLayout1 = new BorderLayout();
	JTable jTable1 = new JTable();
	
	public SingleAlarmPanel(AlarmTableView table){
		this.table = table;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void valueChanged(ListSelectionEvent e) {
		if(! (e.getSource() instanceof ListSelectionModel))
			return ;
		ListSelectionModel sele = (ListSelectionModel)e.getSource();
		if(table.getSelectedRowCount() != 1){
			sigleM.setAlarm(null);
		}else{
			J_Event event = (J_Event)table.getSelectedObject();
			sigleM.setAlarm(event);
		}
	}

	private void jbInit() throws Exception {
		jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		jTable1.setModel(sigleM);
		this.getViewport().add(jTable1,null);
		this.doLayout();
	}

}
