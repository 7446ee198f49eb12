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
    private static final String CurrentDir=System.getProperty("user.dir")+FileHelper.getPathSeparator();
    private static final String ImageDir=CurrentDir+"resources"+FileHelper.getPathSeparator()
                                             +"image"+FileHelper.getPathSeparator()
                                             +"sysmonitor"+FileHelper.getPathSeparator();
    private static final ImageIcon trayIconRun=new ImageIcon(ImageDir+"title.gif");
    private static final String ImageButton =CurrentDir+"resources"+FileHelper.getPathSeparator()
                                             +"image"+FileHelper.getPathSeparator()
                                             +"button"+FileHelper.getPathSeparator();
    private static final ImageIcon button = new ImageIcon(ImageButton+ "button.gif");
    private static final ImageIcon button_O = new ImageIcon(ImageButton+ "button_O.gif");
    private static final ImageIcon button_P = new ImageIcon(ImageButton+ "button_P.gif");
    JButton create = new JButton("ok", button);
    
    private JButton jButton6;
    private JCheckBox jCheckBox1;
    private JScrollPane jScrollPane1;
    private JLabel jTextArea1;
    
  public TipsFrame() {
    createPanel();
    setAlwaysOnTop(true);
  }

  private void createPanel(){
    setTitle(Messages.getString("TipsTitle"));
    setIconImage(trayIconRun.getImage());
    setSize(440,130);
    
    
    jButton6 = new JButton();
    jCheckBox1 = new JCheckBox();
    jScrollPane1 = new JScrollPane();
    jTextArea1 = new JLabel();

    jButton6.setText(Messages.getString("OK"));
    jButton6.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent evt) {
            jButton6ActionPerformed(evt);
        }
    });
    jCheckBox1.setText(Messages.getString("Check"));
    jTextArea1.setAutoscrolls(true);
    jScrollPane1.setViewportView(jTextArea1);

    Container contentPane = getContentPane();
    contentPane.setLayout(new BorderLayout());
    String str = 
            Messages.getString("TipsContent");
    jTextArea1.setText("<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
            +str+"</html>");
    contentPane.add(jTextArea1, BorderLayout.CENTER);
    contentPane.add(getBottomPanel(), BorderLayout.SOUTH);

    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setLocationRelativeTo(null);
    setResizable(false);
    setVisible(true);
  }

  private JPanel getTopPanel(Border b){
      String str = 
            Messages.getString("TipsContent");
      jTextArea1.setText("------" + str + "------");
      JPanel jp = new JPanel();
      jp.setLayout(new BorderLayout());
      jp.add(jTextArea1, BorderLayout.CENTER);
      jp.setBorder(b);
      return jp;
  }
  private JPanel getBottomPanel(){
      JPanel jp = new JPanel();
      jButton6.setHorizontalTextPosition(SwingConstants.CENTER);
      Dimension size = new Dimension(button.getIconWidth(),
          button.getIconHeight());
      jButton6.setPreferredSize(size);
      jButton6.setBorderPainted(false);
      jButton6.setRolloverIcon(button_O);
      jButton6.setPressedIcon(button_P);
      jp.add(jCheckBox1);
      jp.add(jButton6);
      return jp;
  }
  private void jButton6ActionPerformed(ActionEvent evt) {                                         
      if(jCheckBox1.isSelected()){
          EmsServerCfgInfo.setTips("0");
      }else{
          EmsServerCfgInfo.setTips("1");
      }
      dispose();
  }                                                                                                                              
}
