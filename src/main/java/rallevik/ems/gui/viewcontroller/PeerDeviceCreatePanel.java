/*
 * Builds a small form for entering a new peer device's name, switch IP, slot and port, and submits
 * it when Create is pressed. Construction lays out the fields and two buttons and hooks key
 * listeners onto both spinners. The shared action listener routes Create to doCreatePeerDevice and
 * Cancel to closeSimpleForm. doCreatePeerDevice first runs checkIntegrity, which stops at the
 * first failing check and shows a message, then sends a PeerDeviceObject through PeerDeviceRM_m
 * with the switch port stored as "slot/port". After a successful create, the table panel given to
 * the constructor is refreshed and the user chooses between entering another device or closing.
 */
package rallevik.ems.gui.viewcontroller;

import com.rallevik.commons.utility.net.IpAddressConverter;
import com.rallevik.graph.network.AbstractLegend;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;

import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.component.textField.IPTextField;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptSpinner;
import rallevik.ems.gui.draw.optswing.OptTextField;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.PeerDeviceObject;
import rallevik.ems.gui.model.alarm.PeerDeviceRM_m;
import rallevik.ems.gui.view.top.subnet.Messages;

/**对等设备创建面板
 *
 */
public class PeerDeviceCreatePanel extends BasicSimpleForm{
	
	/**
	 * Declared ahead of the buttons because field initializers run in textual order; the button
	 * initializers below pass this listener in, and placing it after them would hand them null.
	 */
	private final OptViewActionListener m_actionListener = new OptViewActionListener();
	
	// 按钮组件
	private final OptButton m_butCreate = new OptButton(
			Messages.getString("SubnetCreatePanel.Create"),
			AbstractLegend.getClassIcon("login.confirm"), m_actionListener); //$NON-NLS-1$
	private final OptButton m_butCancel = new OptButton(
			Messages.getString("SubnetCreatePanel.Cancel"),
			AbstractLegend.getClassIcon("login.confirm"), m_actionListener);
	
	// 对等设备创建页
	//名称
	private final OptTextField m_txtPeerDeviceName = new OptTextField(Messages
			.getString("PeerDeviceName"), 6, 16); //$NON-NLS-1$
	//槽位
	private OptSpinner m_txtSwitchSlot = new OptSpinner(Messages
			.getString("SwitchSlot")); //$NON-NLS-1$
	//端口
	private OptSpinner  m_txtSwitchPort = new OptSpinner(Messages
			.getString("SwitchPort")); //$NON-NLS-1$
	//switchip
	private final IPTextField m_txtSwitchIp = new IPTextField(Messages
			.getString("SwitchIP")); //$NON-NLS-1$
	
	/**
	 * Table panel passed to refreshAllPeerDeviceTablePanel after each successful create.
	 */
	PeerDeviceTablePanel vcTablePanel;

	/**构造对等设备创建面板
	 * @param vcTablePanel
	 */
	public PeerDeviceCreatePanel(PeerDeviceTablePanel vcTablePanel){
		// The fields and layout are built before vcTablePanel is assigned; nothing in the drawing
		// path reads that field, so it can be set afterwards.
		drawCreateTabbedPane();//画创建标签面板
		this.vcTablePanel =vcTablePanel;
		EmsTool tc=new EmsTool();
       tc.addKeyEventPostProcessor(this); 
		
	}
	
	/**
     * 画标签面板
     */
    private void drawCreateTabbedPane() {
        
        // 初始化具体标签面板上的控件
        initCreatePanel();
          // On a key press that is neither a top-row digit nor Enter, this beeps and blanks the
          // event's key char. On release, the current value is passed through NumberFilter and
          // written back as an Integer.
          m_txtSwitchSlot.addKeyListener(new KeyAdapter() {       
                public void keyPressed(KeyEvent e) {        
                    int key = e.getKeyCode();        
                    if ((key < KeyEvent.VK_0 || key > KeyEvent.VK_9)&&key!=KeyEvent.VK_ENTER) {   
                        Toolkit.getDefaultToolkit().beep(); //播放警告铃       
                        e.setKeyChar('\0'); //取消该事件,不显示任何字符       
                    }        
                 }    
  
                public void keyTyped(KeyEvent e) { }   
  
                public void keyReleased(KeyEvent e) { 
                    // The value makes a round trip through text, so a value of 7 becomes "7" and
                    // is set back as 7.
                    Object val = m_txtSwitchSlot.getValue();
                    m_txtSwitchSlot.setValue(Integer.valueOf(NumberFilter(String.valueOf(val))));
                }
            }); 
          
          // Same digit-only filter as the slot spinner, applied to the port spinner.
          m_txtSwitchPort.addKeyListener(new KeyAdapter() {       
              public void keyPressed(KeyEvent e) {        
                  int key = e.getKeyCode();        
                  if ((key < KeyEvent.VK_0 || key > KeyEvent.VK_9)&&key!=KeyEvent.VK_ENTER) {   
                      Toolkit.getDefaultToolkit().beep(); //播放警告铃       
                      e.setKeyChar('\0'); //取消该事件,不显示任何字符       
                  }        
               }    

              public void keyTyped(KeyEvent e) { }   

              public void keyReleased(KeyEvent e) {  
                Object val = m_txtSwitchPort.getValue();
                m_txtSwitchPort.setValue(Integer.valueOf(NumberFilter(String.valueOf(val))));
              }
          });        
        // 创建控制面板
        JPanel conPanel = createCreateInfoPanel();
        
        // 创建动作面板
        JPanel actionPanel = createActionPanel();
        
       
        OptPanelFactory.createBorderPanel(this);
        this.add(conPanel, BorderLayout.CENTER);
        this.add(actionPanel, BorderLayout.SOUTH);
        
		this.setSize(242, 200);
        
    }
    
    /**
     * Keeps one leading minus sign and deletes every other non-digit character from the rest, so
     * "-1a2" yields "-12" and "a5b" yields "5". Input with no digits yields "" or "-".
     */
    public String NumberFilter(String input) throws PatternSyntaxException {
        String sub = ""; 
        if(input.startsWith("-"))
        {
            sub = "-";
            input = input.substring(1);
        }
        String regEx = "[^0-9]"; 
        Pattern p = Pattern.compile(regEx); 
        Matcher m = p.matcher(input); 
        String valreturn = m.replaceAll("").trim();
    	return sub + valreturn;
    }
    /**
     * Resets the form to its starting state; it also runs after a successful create when the user
     * chooses to add another device.
     */
    private void initCreatePanel() {
        m_txtPeerDeviceName.setText(""); //$NON-NLS-1$
        // Slot is limited to 1 to 8 and port to 1 to 52, each stepping by 1 and starting at 1.
        m_txtSwitchSlot.setModel(new SpinnerNumberModel(1,1,8,1));
        m_txtSwitchSlot.setValue(1);
        m_txtSwitchPort.setValue(1);
        m_txtSwitchPort.setModel(new SpinnerNumberModel(1,1,52,1));
        m_txtSwitchIp.setText(""); //$NON-NLS-1$
        
    }
    
    /**
     * &创建控制面板
     * 
     * @return JPanel
     */
    private JPanel createCreateInfoPanel() {
       
        OptLabelCompInf[] compPros = new OptLabelCompInf[]{
                m_txtPeerDeviceName, m_txtSwitchIp,m_txtSwitchSlot,m_txtSwitchPort
        };
        JPanel conPanel = LayoutHelper.createLabCompBoxGrid(compPros, compPros.length);
        
        return LayoutHelper.createTitlePanel(conPanel, ""); //$NON-NLS-1$
    }
    
    /**
     * &创建动作面板
     * 
     * @return JPanel
     */
    private JPanel createActionPanel() {
        JComponent[] buttons = new JComponent[2];
        buttons[0] = m_butCreate;
        buttons[1] = m_butCancel;
        return ActionPanelHelper.createActionPanel(buttons);
    }
    
    
    /**
     * 创建新的对等设备
     * 
     */
    private void doCreatePeerDevice() {
        
        // Any non-zero code means checkIntegrity has already shown its message, so the create is
        // abandoned before PeerDeviceRM_m is called.
        if (checkIntegrity() != 0) {
            return;
        }
         
        // 界面检查完毕后，开始请求创建，同时记录返回信息。
        PeerDeviceObject subnetObj = new PeerDeviceObject();
        subnetObj.setPeerdevicename(m_txtPeerDeviceName.getText());
        // Slot and port are joined as "slot/port", so slot 2 and port 5 give "2/5". checkIntegrity
        // builds its duplicate key in the same format, so the two must change together.
        subnetObj.setSwitchport(m_txtSwitchSlot.getValue() + "/"
                + m_txtSwitchPort.getValue());
        subnetObj.setSwitchip(m_txtSwitchIp.getText());
        try {
            // A result of 0 counts as success; any other code is shown in an error dialog and the
            // form keeps its input.
            int result = PeerDeviceRM_m.getInstance().createPeerDevice(subnetObj);
            if (result != 0) {
                OptionPaneHelper.showErrorDialog(MainFrame.getFrame(),
                		Messages.getString("createPeerDeviceerror"), result); //$NON-NLS-1$
            } else { // 刷新所有的对等设备配置面板
                   PeerDeviceConfig.getInstance()
                           .refreshAllPeerDeviceTablePanel(vcTablePanel);
                // 弹出确认框，询问用户是否继续创建，不创建时关闭。
                result = OptOptionPane
                        .showYesNoConfirmDialog(
                                MainFrame.getFrame(),
                                Messages.getString("createPeerDevice_end")
                                        + ","
                                        + Messages
                                                .getString("createPeerDevice.still_create_title"),
                                Messages.getString("Tips")); //$NON-NLS-1$
                // A 0 from the confirm dialog clears the fields for another entry; any other
                // answer closes the form.
                if (result == 0) {
                    initCreatePanel();
                } else {
                    closeSimpleForm();
                }
            }
        } catch (Exception ex) {
            // Exceptions from the create, refresh or dialogs are only printed; no message is shown
            // for them.
            ex.printStackTrace();
        }
    }
    
    /**
     * 检查创建的配置，依次检查名称是否为空、名称是否重复、IP是否合法、IP端口是否已存在
     * 
     * @return int 0表示通过，-1表示名字为空，1表示名字重复，2表示IP无效，3表示IP端口已存在。
     */
    private int checkIntegrity() {
        // 检查是否为空值
        if (m_txtPeerDeviceName.getText().trim().equals("")) {
            // A name made only of whitespace counts as empty, because the text is trimmed before
            // the comparison.
            OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
            		Messages.getString("Name_cannot_be"));
            return -1;
        }
        // 检查名称是否重复
        boolean isExited = PeerDeviceRM_m.getInstance()
                .IsExit(m_txtPeerDeviceName.getText());
        // The duplicate check uses the untrimmed name, the same text that doCreatePeerDevice
        // stores.
        if (isExited) {
            OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
                    MessageFormat
                    .format(
                    		Messages.getString("name_has_exist"),
                            m_txtPeerDeviceName
                                    .getText())); //$NON-NLS-1$
            return 1;
        }
        // 检查IP地址是否合法
        if (!IpAddressConverter.ipV4Validate(m_txtSwitchIp.getText())) {
            // Only text accepted by IpAddressConverter.ipV4Validate passes; the rejected text is
            // inserted into the message.
            OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
                    MessageFormat
                    .format(
                    		Messages.getString("ip_invalid"),
                            m_txtSwitchIp.getText())); //$NON-NLS-1$
            return 2;
        }
        // 检查IP端口在数据库中是否已经存在
        PeerDeviceObject[] objs = PeerDeviceRM_m.getInstance()
                .getAllPeerDevices();
        String ipportstr = m_txtSwitchIp.getText() + "-"
                + m_txtSwitchSlot.getValue() + "/" + m_txtSwitchPort.getValue();
        for (int i = 0; i < objs.length; i++) {
            String tmp = objs[i].getSwitchip()
                    + "-" + objs[i].getSwitchport();
            if (tmp.equalsIgnoreCase(ipportstr)) {
                OptionPaneHelper.showMessageDialog(MainFrame
                        .getFrame(),
                        MessageFormat
                        .format(
                        		Messages.getString("ipport_has_exist"),
                                m_txtSwitchIp.getText())); //$NON-NLS-1$
                return 3;
                }
            }
        
        // Reached only after all four checks pass.
        return 0;
    }
    /**
     * Routes clicks by comparing the event source to the two buttons by identity; events from any
     * other source are ignored.
     */
    private class OptViewActionListener extends OptActionListener {
        public void actionPerformed(ActionEvent event) {
            Object objSrc = event.getSource();
            if (objSrc == m_butCreate) { // 收到创建请求
            	doCreatePeerDevice();
            } else if (objSrc == m_butCancel) { // 收到取消操作
                PeerDeviceCreatePanel.this.closeSimpleForm();
            }
        }
    }

	public static void main(String[] arg) {
		
	}
}
