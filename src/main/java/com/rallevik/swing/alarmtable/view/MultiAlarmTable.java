/*
 * Concrete alarm table that requires its model to be an AlarmDetailTableModel and turns selected
 * row indices into alarm objects through getRowDataByRow. getStatusPanel climbs the container tree
 * to reach the status bar of the enclosing AlarmPanel.
 */
package com.rallevik.swing.alarmtable.view;

import com.rallevik.swing.alarmtable.model.AlarmDetailTableModel;
import com.rallevik.swing.alarmtable.model.J_Event;
import com.rallevik.swing.alarmtable.util.Filter;

import java.awt.Container;
import java.util.ArrayList;

import rallevik.ems.gui.draw.utility.StatusPanel;

public class MultiAlarmTable extends AlarmTableView {
  public MultiAlarmTable(javax.swing.table.TableModel dm) {
    super(dm);
  }

  public com.rallevik.swing.alarmtable.model.AbstractAlarm getSelectedObject() {
    int selectRow = this.getSelectedRow();
    // With no selection getSelectedRow gives -1, so null is returned.
    if (selectRow < 0) {
      return null;
    }
    return this.getDataModel().getRowDataByRow(selectRow);
  }

  public AlarmDetailTableModel getDataModel() {
    // A model of any other type makes this cast throw ClassCastException.
    AlarmDetailTableModel md = (AlarmDetailTableModel) this.getModel();
    return md;
  }

  public java.util.Collection getSelectedObjects() {
    java.util.List list = new ArrayList();
    int[] selectRows = this.getSelectedRows();
    for (int i = 0; i < selectRows.length; i++) {
      Object obj = this.getDataModel().getRowDataByRow(selectRows[i]);
      list.add(obj);
    }
    return list;
  }

  public java.util.Collection getSelectedUserObjects() {
    java.util.List list = new ArrayList();
    int[] selectRows = this.getSelectedRows();
    for (int i = 0; i < selectRows.length; i++) {
      Object obj = this.getDataModel().getRowDataByRow(selectRows[i]);
      // Rows whose data is not a J_Event are skipped, so the result can be shorter than the
      // selection.
      if (obj instanceof J_Event) {
        list.add( ( (J_Event) obj).getUserObject());
      }
    }
    return list;
  }

  public Filter getFilter() {
    return this.getDataModel().getFilter();
  }

  public StatusPanel getStatusPanel() {
    Container pp = this.getParent();
    // The first container tested is the grandparent, because pp moves up before the check; the
    // result is null when no AlarmPanel encloses the table.
    while (pp != null) {
        pp = pp.getParent();
        if (pp instanceof AlarmPanel) {
            return ( (AlarmPanel) pp).getStatusPanel();        	
        }        
    }
    return null;    
   }


}
