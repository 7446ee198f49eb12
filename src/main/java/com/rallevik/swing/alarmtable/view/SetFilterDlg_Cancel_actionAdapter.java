/*
 * Passes the Cancel button's action event to the dialog, which clears isOk and disposes itself
 * without building a filter.
 */
package com.rallevik.swing.alarmtable.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetFilterDlg_Cancel_actionAdapter implements ActionListener {
   SetFilterDlg adaptee;

   SetFilterDlg_Cancel_actionAdapter(SetFilterDlg adaptee) {
     this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
     adaptee.Cancel_actionPerformed(e);
   }
}
