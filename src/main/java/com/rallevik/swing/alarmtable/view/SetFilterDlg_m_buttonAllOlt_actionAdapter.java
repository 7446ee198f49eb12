/*
 * Passes the select-all button's action event to the dialog, which flips isSelectAll and checks or
 * clears every device row.
 */
package com.rallevik.swing.alarmtable.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetFilterDlg_m_buttonAllOlt_actionAdapter implements ActionListener {
  SetFilterDlg adaptee;

  SetFilterDlg_m_buttonAllOlt_actionAdapter(SetFilterDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.m_buttonAllOlt_actionPerformed(e);
  }
}
