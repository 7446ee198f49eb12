/*
 * Shows a small always-on-top Swing window with a tip text from Messages, a check box and an
 * image-skinned OK button. Pressing OK stores the check box choice through
 * EmsServerCfgInfo.setTips and disposes the window. The constructor builds and shows the frame at
 * once, so creating a TipsFrame displays it.
 */
package rallevik.ems.sysmonitor;

import com.rallevik.commons.utility.io.FileHelper;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import rallevik.ems.common.utility.EmsServerCfgInfo;

public class TipsFrame  extends JFrame{
    /**
     * Base directory built from the working directory plus FileHelper's separator; the image paths
     * below are resolved against it.
     */
    private static final String CurrentDir=System.getProperty("user.dir")+FileHelper.getPathSeparator();
    private static final String ImageDir=CurrentDir+"resources"+FileHelper.getPathSeparator()
                                             +"image"+FileHelper.getPathSeparator()
                                             +"sysmonitor"+FileHelper.getPathSeparator();
    /**
     * Icons load when the class loads; a missing file gives an icon with no image data rather than
     * an exception.
     */
    private static final ImageIcon trayIconRun=new ImageIcon(ImageDir+"title.gif");
    private static final String ImageButton =CurrentDir+"resources"+FileHelper.getPathSeparator()
                                             +"image"+FileHelper.getPathSeparator()
                                             +"button"+FileHelper.getPathSeparator();
    private static final ImageIcon button = new ImageIcon(ImageButton+ "button.gif");
    private static final ImageIcon button_O = new ImageIcon(ImageButton+ "button_O.gif");
    private static final ImageIcon button_P = new ImageIcon(ImageButton+ "button_P.gif");
    JButton create = new JButton("ok", button);
    
    private JButton okButton;
    private JCheckBox dontShowAgainCheckBox;
    private JScrollPane scrollPane;
    private JLabel tipsLabel;
    
  /**
   * setAlwaysOnTop runs after createPanel has already made the frame visible.
   */
  public TipsFrame() {
    createPanel();
    setAlwaysOnTop(true);
  }

  private void createPanel(){
    setTitle(Messages.getString("TipsTitle"));
    setIconImage(trayIconRun.getImage());
    setSize(440,130);
    
    
    okButton = new JButton();
    dontShowAgainCheckBox = new JCheckBox();
    scrollPane = new JScrollPane();
    tipsLabel = new JLabel();

    okButton.setText(Messages.getString("OK"));
    okButton.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent evt) {
            okButtonActionPerformed(evt);
        }
    });
    dontShowAgainCheckBox.setText(Messages.getString("Check"));
    tipsLabel.setAutoscrolls(true);
    scrollPane.setViewportView(tipsLabel);

    Container contentPane = getContentPane();
    contentPane.setLayout(new BorderLayout());
    String str = 
            Messages.getString("TipsContent");
    // Leading non-breaking spaces inside HTML indent the tip, since a JLabel rendering HTML
    // collapses plain spaces.
    tipsLabel.setText("<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
            +str+"</html>");
    // Adding the label here moves it out of the scroll pane's viewport, because a Swing component
    // has only one parent; the scroll pane itself is never added.
    contentPane.add(tipsLabel, BorderLayout.CENTER);
    contentPane.add(getBottomPanel(), BorderLayout.SOUTH);

    // Closing the window from the title bar disposes it without calling setTips, so the stored
    // choice stays as it was.
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setLocationRelativeTo(null);
    setResizable(false);
    // The frame becomes visible as the last step, after its size, content and position are set;
    // setLocationRelativeTo(null) centres it on the screen.
    setVisible(true);
  }

  private JPanel getTopPanel(Border b){
      String str = 
            Messages.getString("TipsContent");
      tipsLabel.setText("------" + str + "------");
      JPanel jp = new JPanel();
      jp.setLayout(new BorderLayout());
      jp.add(tipsLabel, BorderLayout.CENTER);
      jp.setBorder(b);
      return jp;
  }
  private JPanel getBottomPanel(){
      JPanel jp = new JPanel();
      okButton.setHorizontalTextPosition(SwingConstants.CENTER);
      // The button is sized to button.gif and its text is centred horizontally; rollover and
      // pressed images are set, and its border is not painted.
      Dimension size = new Dimension(button.getIconWidth(),
          button.getIconHeight());
      okButton.setPreferredSize(size);
      okButton.setBorderPainted(false);
      okButton.setRolloverIcon(button_O);
      okButton.setPressedIcon(button_P);
      jp.add(dontShowAgainCheckBox);
      jp.add(okButton);
      return jp;
  }
  private void okButtonActionPerformed(ActionEvent evt) {                                         
      // A checked box stores "0" and an unchecked one stores "1" through EmsServerCfgInfo.setTips,
      // and then the frame is disposed.
      if(dontShowAgainCheckBox.isSelected()){
          EmsServerCfgInfo.setTips("0");
      }else{
          EmsServerCfgInfo.setTips("1");
      }
      dispose();
  }                                                                                                                              
}
