/*
 * Dialog owned by GraphFrame.getInstance() that shows a PropertyTable in a scroll pane, with OK
 * and Cancel buttons along the bottom. A caller passes a DefaultNE to setNe, which refills the
 * table from that element's properties, and then shows the dialog. Both buttons only hide the
 * dialog, and neither reads back nor restores the table's values, so the rows are still there if
 * the dialog is shown again.
 */
package com.rallevik.graph.network;

import com.rallevik.graph.ui.GraphFrame;
import com.rallevik.graph.util.GraphUtil;

import java.awt.BorderLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PropertySheetDlg extends JDialog{
  JPanel jPanel_action = new JPanel();
  JButton jButton_Cancel = new JButton();
  JButton jButton_OK = new JButton();
  JScrollPane jScrollPane_main = new JScrollPane();

  PropertyTable table = new PropertyTable();

  public PropertySheetDlg() throws HeadlessException {
    super(GraphFrame.getInstance());
    try {
      jbInit();//初始化组件
      // pack() runs after jbInit, so the preferred size of the contents replaces the 100x300 size
      // set there.
      pack();//设置框的大小
    }catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    jButton_Cancel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
    jButton_Cancel.setText("取消");
    jButton_Cancel.addActionListener(new
         PropertySheetDlg_jButton_Cancel_actionAdapter(this));
    jButton_OK.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
    jButton_OK.setToolTipText("");
    jButton_OK.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        setVisible(false);
      }
    });
    jButton_OK.setText("确定");
    setTitle("属性表");//设置框的标题
    //将组件添加到框中
    this.getContentPane().add(jPanel_action, BorderLayout.SOUTH);
    jPanel_action.add(jButton_OK, null);
    jPanel_action.add(jButton_Cancel, null);

    jScrollPane_main.getViewport().add(table); 

    this.getContentPane().add(jScrollPane_main, BorderLayout.CENTER);

    setSize(100,300);//设置框的大小
    GraphUtil.CenterWindow(this);//设置窗口在屏幕的中央
}

public void setNe(DefaultNE ne) {
  table.initTable(ne);
}

  void jButton_Cancel_actionPerformed(ActionEvent e) {
    this.setVisible(false);
  }
}
