/*
 * Closes the selected tab of the JTabbedPane it listens on when it is double-clicked, first
 * calling cleanup on a tab implementing ICleanup, and hides the NormalFrame instance once no tabs
 * remain.
 */
package com.rallevik.graph.util;

import com.rallevik.graph.base.ICleanup;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

class myMouseAdapter extends MouseAdapter {

  /**
   * 双击时关闭当前选中的Tab页.
   * @param e MouseEvent
   */
  @Override
  public void mouseClicked(MouseEvent e) {
    // Single clicks are ignored; any click count of two or more closes a tab.
    if (e.getClickCount() <= 1)
      return;
    Component comp = e.getComponent();
    /// 搞清楚是不是JTabbedPane发的消息
    if (!(comp instanceof JTabbedPane))
      return;

    Component comp_panel = ( (JTabbedPane) comp).getSelectedComponent();

    if (comp_panel instanceof ICleanup) {
      ( (ICleanup) comp_panel).cleanup();
    }
    ( (JTabbedPane) comp).remove(comp_panel);
    comp_panel = null;
    /**
     * 如果所有的Tab页被关闭之后，同时把父窗口隐藏起来。
     */
    if (( (JTabbedPane) comp).getComponentCount() <= 0)
      NormalFrame.getInstance().setVisible(false);
  }
}
