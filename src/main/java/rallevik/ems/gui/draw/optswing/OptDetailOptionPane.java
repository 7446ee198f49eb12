/*
 * A message form with an icon, an OK button and a button that reveals an HTML detail area. The
 * detail area is built once and added hidden below the message. The inner listener shows or hides
 * it, toggles the detail button and repacks the dialog so the window grows or shrinks to fit; OK
 * closes the form.
 */
package rallevik.ems.gui.draw.optswing;

import com.rallevik.commons.utility.io.FileHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;

public class OptDetailOptionPane
    extends BasicSimpleForm {

  /**
   * Declared before the buttons because their initialisers pass it in; field initialisers run in
   * declaration order, so moving it below them would hand them null.
   */
  private OptActionListener actionL = new ActionL();

  private OptLabel m_lblMessages = new OptLabel();

  private OptButton m_btnOk = new OptButton("确定", actionL),
      m_btnDetail = new OptButton("详细信息", actionL),
      m_btnClose = new OptButton("关闭", actionL);

  private String messages;

  private String detailInfo;

  private JPanel detailPane;

  public OptDetailOptionPane(String messages, String detailInfo) {
    this.messages = messages;
    this.detailInfo = detailInfo;
    drawPane();
  }

  private void drawPane() {
    OptPanelFactory.createBorderPanel(this);

    // 标题
    String imageName = System.getProperty("user.dir") +
        FileHelper.getPathSeparator() + "resources" +
        FileHelper.getPathSeparator() + "image" +
        FileHelper.getPathSeparator() + "topology" +
        FileHelper.getPathSeparator() + "detail.gif";
    // The icon is read from resources/image/topology/detail.gif under the working directory, so it
    // only appears when the program is started from the folder holding resources.
    JLabel iconLbl = new JLabel(new ImageIcon(imageName));
    JPanel messagesPane = LayoutHelper.createFlowLayoutPanel(
        new Component[] {iconLbl,
                         m_lblMessages}, 1, 50);
    m_lblMessages.setText(messages);

    // 标题中的按钮
    JPanel actionPane = ActionPanelHelper.createActionPanel(new JComponent[] {
        m_btnOk,
        m_btnDetail});

    JPanel topPane = OptPanelFactory.createBorderPanel();
    topPane.add(messagesPane, BorderLayout.CENTER);
    topPane.add(actionPane, BorderLayout.SOUTH);

    add(topPane, BorderLayout.CENTER);
    add(getDetailPane(), BorderLayout.SOUTH);
  }

  /**
   * Builds the detail area on the first call and returns the same panel after that; drawPane calls
   * it, so the panel exists before any button can be pressed.
   */
  private JPanel getDetailPane() {
    if (detailPane == null) {
      JEditorPane editorPane = new JEditorPane("text/html", detailInfo);
      JPanel topPane = LayoutHelper.createScrollPanel(editorPane);
      JPanel actionPane = ActionPanelHelper.createActionPanel(new JComponent[] {
          m_btnClose});
      detailPane = OptPanelFactory.createBorderPanel();
      detailPane.add(topPane, BorderLayout.CENTER);
      detailPane.add(actionPane, BorderLayout.SOUTH);

      detailPane.setVisible(false);
    }
    return detailPane;
  }

  private class ActionL
      extends OptActionListener {
    public void actionPerformed(ActionEvent e) {
      if (e.getSource() == m_btnDetail) {
        getDetailPane().setVisible(true);
        // Disabling the detail button while the area is open means only the close button inside
        // the area can hide it again.
        m_btnDetail.setEnabled(false);
        getPanel().getDialog().pack();
      } else if (e.getSource() == m_btnClose) {
        getDetailPane().setVisible(false);
        m_btnDetail.setEnabled(true);
        getPanel().getDialog().pack();
      } else if (e.getSource() == m_btnOk) {
        closeSimpleForm();
      }
    }
  }

  public BasicSimpleForm getPanel() {
    return this;
  }

  /**
   * Stops after printing the stack trace if the GUI config cannot be loaded, otherwise calls
   * OptUI.setUI before showing a sample pane.
   */
  public static void main(String[] args) {
    try {
      OptGUIConfig.load();
    }
    catch (IOException ex) {
      ex.printStackTrace();
      return;
    }
    OptUI.setUI();
    OptDetailOptionPane optdetailoptionpane = new OptDetailOptionPane(
        "按模板创建业务错误！",
        "sdfjsd\nsdjflsjdf\n");
    optdetailoptionpane.showSimpleForm(null, "", true);
  }

}
