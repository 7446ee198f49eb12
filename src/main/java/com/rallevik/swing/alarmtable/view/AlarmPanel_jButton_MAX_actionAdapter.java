/*
 * Forwards each action event from the maximize button to AlarmPanel.jButton_MAX_actionPerformed,
 * which toggles between maximized and restored.
 */
package com.rallevik.swing.alarmtable.view;

import java.awt.event.ActionEvent;

/**
 *  MAX 窗口自定义的一个适配
 * */
class AlarmPanel_jButton_MAX_actionAdapter implements java.awt.event.ActionListener {
    AlarmPanel adaptee;

    AlarmPanel_jButton_MAX_actionAdapter(AlarmPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButton_MAX_actionPerformed(e);
    }
}
