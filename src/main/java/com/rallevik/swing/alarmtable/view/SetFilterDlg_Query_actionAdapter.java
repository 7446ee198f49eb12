/*
 * Passes an action event to Query_actionPerformed, which builds the filter and sets isOk but
 * leaves the dialog open.
 */
package com.rallevik.swing.alarmtable.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetFilterDlg_Query_actionAdapter implements ActionListener {
  SetFilterDlg adaptee;

  SetFilterDlg_Query_actionAdapter(SetFilterDlg adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.Query_actionPerformed(e);
  }
}
