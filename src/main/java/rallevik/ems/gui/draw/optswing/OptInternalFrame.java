/*
 * An internal frame that sizes itself to a scaled minimum and, when built on a main frame, owns a
 * toggle button standing for it on that frame's bar. Constructors taking a plain OptFrameInf only
 * store the parent and localise the title. Those taking an OptMainFrameInf also capture its
 * desktop pane, panels and status bar and create the button. Clicking the button iconifies,
 * restores or selects the frame, after which every frame on the desktop has its button's state
 * matched to whether that frame is selected.
 */
package rallevik.ems.gui.draw.optswing;

import com.rallevik.commons.utility.debug.Debugger;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.draw.UI.OptLanguage;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optlistener.OptActionListener;

public class OptInternalFrame
    extends JInternalFrame {

  public OptInternalFrame(final String title, int minXSize, int minYSize,
                          OptFrameInf frame, boolean setSizeable) {
    super(OptLanguage.convertToLocal(title));

    m_parentFrame = frame;
    // Both minimums are multiplied by OptUI.m_frameXSizeRatio and truncated: with a ratio of 1.5,
    // 300 by 200 becomes 450 by 300.
    m_minXSize = (int) (minXSize * OptUI.m_frameXSizeRatio);
    m_minYSize = (int) (minYSize * OptUI.m_frameXSizeRatio);

    this.setResizable(setSizeable);
    this.setClosable(true);
    this.setMaximizable(true);
    this.setIconifiable(true);

    this.setMinimumSize(new Dimension(m_minXSize, m_minYSize));
    this.reshape(0, 0, m_minXSize, m_minYSize);

    setIconTipTool();
  }

  public OptInternalFrame(final String title, int minXSize, int minYSize,
                          OptFrameInf frame) {
    this(title, minXSize, minYSize, frame, true);
  }

  /**
   * The title is used as given here, not passed through OptLanguage.convertToLocal as in the
   * OptFrameInf constructor.
   */
  public OptInternalFrame(final String title, int minXSize, int minYSize,
                          OptMainFrameInf mainFrame, boolean setSizeable) {
    super(title);

    m_parentFrame = mainFrame;

    m_mainFrame = mainFrame;
    m_desktopPane = mainFrame.getDesktopPane();
    // Must be set before the desktop icon is created below, because the icon's constructor reads
    // the bar panel's height and the frame's title and icon.
    m_barPanel = mainFrame.getBarPanel();
    m_iconPanel = mainFrame.getIconPanel();
    m_labStatusBar = mainFrame.getStatusBar();
    m_desktopIcon = new OptDesktopIcon();

    m_minXSize = (int) (minXSize * OptUI.m_frameXSizeRatio);
    m_minYSize = (int) (minYSize * OptUI.m_frameXSizeRatio);

    m_mainXSize = (int) (mainFrame.getSize().getWidth());

    this.setResizable(setSizeable);
    this.setClosable(true);
    this.setMaximizable(true);
    this.setIconifiable(true);

    this.setMinimumSize(new Dimension(m_minXSize, m_minYSize));

    this.reshape(0, 0, m_minXSize, m_minYSize);

    setIconTipTool();
  }

  public OptInternalFrame(final String title, int minXSize, int minYSize,
                          OptMainFrameInf mainFrame) {
    this(title, minXSize, minYSize, mainFrame, true);
  }

  public OptInternalFrame(final String title, int minXSize, int minYSize,
                          String iconPath, OptMainFrameInf mainFrame,
                          boolean setSizeable) {
    this(title, minXSize, minYSize, mainFrame, setSizeable);
    this.setFrameIcon(new ImageIcon(OptGUIConfig.getImagePath() + iconPath));
  }

  public OptInternalFrame(final String title, int minXSize, int minYSize,
                          String iconPath, OptMainFrameInf mainFrame) {
    this(title, minXSize, minYSize, iconPath, mainFrame, true);
  }

  /**
   * Chains with resizable as the size flag, then overrides the closable, maximizable and
   * iconifiable flags that the chained constructor set to true.
   */
  public OptInternalFrame(final String title, int minXSize, int minYSize,
                          boolean resizable, boolean closable,
                          boolean maximizable, boolean iconifiable,
                          OptMainFrameInf mainFrame) {
    this(title, minXSize, minYSize, mainFrame, resizable);
    this.setClosable(closable);
    this.setMaximizable(maximizable);
    this.setIconifiable(iconifiable);
  }

  //--------- Accesor ---------//

  private OptFrameInf m_parentFrame;

  public OptFrameInf getParentFrame() {
    return m_parentFrame;
  }

  public OptDesktopPane getDesktop() {
    return null;
  }

  /**
   * Relies on the desktop pane captured from a main frame, so it only applies to frames built with
   * an OptMainFrameInf.
   */
  public boolean isOnDesktop() {
    return m_desktopPane.isFrameInDesktop(this) && !isIcon();
  }

  public void showFrame() {

    m_parentFrame.getDesktopPane().showFrame(this);
  }

  //--------- Internal data ---------//

  private int m_mainXSize;

  private int m_minXSize, m_minYSize;

  private OptMainFrameInf m_mainFrame;

  private OptDesktopPane m_desktopPane;

  private JPanel m_barPanel, m_iconPanel;

  private OptLabel m_labStatusBar;

  private OptDesktopIcon m_desktopIcon;

  //--------- Compoment ---------//

  public JPanel getMainPanel() {
    return null;
  }

  public OptTabbedPane getTabbedPane() {
    return null;
  }

  /**
   * Puts the frame back at the top-left corner at its scaled minimum size.
   */
  protected void onInit() {
    Debugger.getLogger().logDebug(this.getTitle() + " Frame Init");

    this.reshape(0, 0, m_minXSize, m_minYSize);
  }

  protected void onCloseView() {
    Debugger.getLogger().logDebug(this.getTitle() + " Frame Closed");
  }

  protected void onOpenView() {
    Debugger.getLogger().logDebug(this.getTitle() + " Frame Opened");
    m_desktopIcon.setSelected(true);
  }

  private void setIconTipTool() {
    // frames built on a plain OptFrameInf have no desktop icon
    if (m_desktopIcon != null) {
      m_desktopIcon.setToolTipText(OptLanguage.convertToLocal(getTitle()));
    }
  }

  /**
   * Every frame on the desktop is cast to OptInternalFrame and must have a desktop icon, so only
   * main-frame-built frames of this class may share that desktop.
   */
  private void setIconSelected() {
    JInternalFrame[] frames = m_desktopPane.getAllFrames();
    for (int i = 0; i < frames.length; i++) {
      OptInternalFrame frame = (OptInternalFrame) frames[i];
      if (frame.isSelected()) {
        frame.m_desktopIcon.setSelected(true);
      } else {
        frame.m_desktopIcon.setSelected(false);
      }
    }
  }

  private class OptDesktopIcon
      extends OptToggleButton {
    private OptDesktopIcon() {
      super(getTitle(), m_barPanel.getHeight());
      addActionListener(new OptDesktopIconHandler(this));
      // A zero minimum lets a layout shrink the button below its text width.
      this.setMinimumSize(new Dimension(0, 0));
      Icon icon = OptInternalFrame.this.getFrameIcon();
      this.setIcon(icon);
    }
  }

  private class OptDesktopIconHandler
      extends OptActionListener {

    private OptDesktopIcon m_master;

    private OptDesktopIconHandler(OptDesktopIcon master) {
      this.m_master = master;
    }

    public void actionPerformed(ActionEvent e) {

      Debugger.getLogger().logDebug(
          "OptDesktopIconHandler::actionPerformed: Enter");

      try {
        // Three cases: a selected frame on the desktop is iconified and deselected; an unselected
        // one is raised and selected; an iconified or absent frame is restored, raised and
        // selected.
        if (isOnDesktop()) {

          if (OptInternalFrame.this.isSelected()) {
            OptInternalFrame.this.setIcon(true);
            OptInternalFrame.this.setSelected(false);
          } else {
            toFront();
            OptInternalFrame.this.setSelected(true);
          }
        } else {
          OptInternalFrame.this.setIcon(false);
          toFront();
          OptInternalFrame.this.setSelected(true);
        }
      }
      catch (Exception exp) {
        // setIcon and setSelected can be vetoed; the failure is only logged, and the icon states
        // are still re-synced below.
        Debugger.getLogger().logExcept(
            "OptDesktopIconHandler::actionPerformed:: setIcon(false)", exp);
      }

      setIconSelected();
    }
  }

}
