/*
 * ActionListener registered on PropertySheetDlg's Cancel button that forwards each event to
 * jButton_Cancel_actionPerformed on that dialog, which hides it.
 */
package com.rallevik.graph.network;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PropertySheetDlg_jButton_Cancel_actionAdapter implements ActionListener {
  PropertySheetDlg adaptee;

  PropertySheetDlg_jButton_Cancel_actionAdapter(PropertySheetDlg adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton_Cancel_actionPerformed(e);
  }
}
