/*
 * Passes the OK button's action event to the dialog, which builds the filter from the controls and
 * then disposes itself.
 */
package com.rallevik.swing.alarmtable.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetFilterDlg_jButton_OK_actionAdapter implements ActionListener {
    SetFilterDlg adaptee;

    SetFilterDlg_jButton_OK_actionAdapter(SetFilterDlg adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButton_OK_actionPerformed(e);
    }
}
