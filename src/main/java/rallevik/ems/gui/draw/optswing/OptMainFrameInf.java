/*
 * Supplies internal frames with the main window's desktop, icon and bar panels, status bar and
 * size.
 */
package rallevik.ems.gui.draw.optswing;

import java.awt.Dimension;

import javax.swing.JPanel;

public interface OptMainFrameInf
    extends OptFrameInf {

  OptSplitPane getSplitPanel();

  JPanel getIconPanel();

  JPanel getBarPanel();

  OptLabel getStatusBar();

  Dimension getSize();

  void setStatusBar(String status);

  void layoutDesktopIcon();

}
