/*
 * Builds a status bar from two split panes. The centre pane holds a status caption and a status
 * text, and the pane at the east edge holds the user text, both updated through the setters. A
 * clock label is built on first use. setCurrentTimeLabel refreshes it whenever TimeActionListener
 * fires, and its tooltip shows the current date, refreshed on mouse movement.
 */
package rallevik.ems.gui.mainFrame;

import com.ibm.jtc.AbstractViewController;
import com.rallevik.commons.utility.TimeHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JLabel;
import javax.swing.JPanel;

import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptDesktopPane;
import rallevik.ems.gui.draw.optswing.OptLabel;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptSplitPane;
import rallevik.ems.gui.draw.utility.LayoutHelper;

public class StatusPanel
    extends AbstractViewController {
  private final OptDesktopPane m_desktopPane = new OptDesktopPane();
  private OptSplitPane m_spPanel;
  private OptSplitPane m_spPanel1;
  private JPanel m_barPanel;
  private JPanel m_iconPanel;
  private JPanel m_userPanel;
  private JLabel m_lblStatusContent = new JLabel();
  private JLabel m_lblUserContent = new JLabel();
  private OptLabel statusBar = new OptLabel(Messages.getString("StatusPanel.Status_Label", 0));
  /**
   * Stays null until getTimeLabel first runs; read it through that method, not the field.
   */
  private OptLabel timeLabel = null;

  public StatusPanel() {
    drawSouthPanel();
  }

  private void drawSouthPanel() {
    statusBar.setForeground(new Color(0, 0, 128));
    m_barPanel = OptPanelFactory.createFlowPanel();
    m_barPanel.add(statusBar);

    m_iconPanel = OptPanelFactory.createFlowPanel();
    m_iconPanel.add(m_lblStatusContent);

    m_spPanel = new OptSplitPane(OptSplitPane.HORIZONTAL_SPLIT, true,
                                 m_barPanel, m_iconPanel);
    m_spPanel.setContinuousLayout(true);
    m_spPanel.setOneTouchExpandable(false);
    m_spPanel.setDividerSize(5);

    m_userPanel = OptPanelFactory.createFlowPanel();
    m_userPanel.add(m_lblUserContent);
    // The left side is null, so this pane holds only the user panel.
    m_spPanel1 = new OptSplitPane(OptSplitPane.HORIZONTAL_SPLIT, true,
                                  null, m_userPanel);

    m_spPanel1.setContinuousLayout(true);
    m_spPanel1.setOneTouchExpandable(false);
    m_spPanel1.setDividerSize(5);
    OptPanelFactory.createBorderPanel(this);
    this.add(m_spPanel, BorderLayout.CENTER);
    this.add(m_spPanel1, BorderLayout.EAST);
    LayoutHelper.createSpacePanel(this, 1, 0, 1, 0);
  }

  /**
   * The first text is "null", and the first setCurrentTimeLabel call reads it as the previous
   * time, so that call never matches the 5:00 checks.
   */
  private OptLabel getTimeLabel() {
    if (timeLabel == null) {
      timeLabel = new OptLabel("null");
      timeLabel.addMouseMotionListener(new MouseMotionListener() {
        public void mouseDragged(MouseEvent mouseEvent) {
        }

        public void mouseMoved(MouseEvent mouseEvent) {
          // refresh the date tooltip whenever the mouse moves over the label
          setDateToolTip();
        }
      });
    }
    return timeLabel;
  }

  /**
   * Builds the text as hour, space, colon, space, minute, using a 24-hour hour with no padding and
   * a minute padded to two digits: 9:05 gives "9 : 05" and 17:00 gives "17 : 00", so the 5:00
   * checks match only at 5 AM. The old text is read before it is overwritten so the checks can
   * compare old and new.
   */
  private void setCurrentTimeLabel() {
    Calendar calendar = new GregorianCalendar();

    String strHour = Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
    String strMinute = Integer.toString(calendar.get(Calendar.MINUTE));
    String strSecond = Integer.toString(calendar.get(Calendar.SECOND));

    if (Integer.parseInt(strMinute) < 10) {
      strMinute = "0" + strMinute;
    }
    String lasttime = getTimeLabel().getText();
    String time = strHour + " : " + strMinute;
    getTimeLabel().setText(time);

    if (Integer.parseInt(strSecond) < 10) {
      strSecond = "0" + strSecond;
    }
    // iconify the main frame when the clock turns 5:00, then maximize it again
    if (lasttime.equals("4 : 59") && time.equals("5 : 00")) {
      MainFrame.getFrame().setExtendedState(Frame.ICONIFIED);
    }
    else if (lasttime.equals("5 : 00") && time.equals("5 : 00")) {
      // Reached only on a later call while the label still reads "5 : 00", so the clock must tick
      // at least twice within that minute; the frame is maximized only if it is still iconified.
      if (MainFrame.getFrame().getExtendedState() == Frame.ICONIFIED) {
        MainFrame.getFrame().setExtendedState(Frame.MAXIMIZED_BOTH);
      }
    }
  }

  /**
   * Returns the status text next to the caption, not the caption itself.
   */
  public String getStatusPaneText() {
    return m_lblStatusContent.getText();
  }

  public void setStatusPaneText(String text) {

    m_lblStatusContent.setText(text);

  }

  public void setUserPaneText(String text) {
    m_lblUserContent.setText(text);
  }

  private void setDateToolTip() {
    getTimeLabel().setToolTipText(TimeHelper.getCurrentDate());
  }

  /**
   * Each action event updates the clock label; how often it fires sets the refresh rate, and the
   * 5:00 logic needs it to fire more than once a minute.
   */
  private class TimeActionListener
      extends OptActionListener {

    public void actionPerformed(ActionEvent e) {
      StatusPanel.this.setCurrentTimeLabel();
    }
  }

}
