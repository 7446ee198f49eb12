/*
 * Lets the user edit four GUI settings held in OptGUIConfig: distance, basic radius, added radius
 * and the master flag. One shared internal frame is built when the class is initialized, and
 * drawMainPanel fills three spinners and a true/false combo box from the current OptGUIConfig
 * values. OK copies the values into OptGUIConfig, rewrites the matching nodes in EmsGui.xml
 * through modifyandsave, and closes only if that write succeeds. Apply updates memory only, and
 * Cancel or Escape just disposes the frame.
 */
package rallevik.ems.gui.viewcontroller;

import com.rallevik.commons.i18n.LocaleObserver;
import com.rallevik.commons.utility.XmlHandler;
import com.rallevik.commons.utility.io.FileHelper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;

import rallevik.ems.common.utility.ConfigFilePath;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.constant.CompSize;
import rallevik.ems.gui.draw.optswing.OptBigButton;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptSpinner;
import rallevik.ems.gui.draw.utility.LayoutHelper;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 属性设置类
 * 
 */
public class EmsViewConfig extends JInternalFrame implements LocaleObserver

{
	private static final int FRAME_X_SIZE = 500;
    private static final int FRAME_Y_SIZE = 240;
    //单子实现
    private static  EmsViewConfig frame = new EmsViewConfig(Messages.getString("EmsViewConfig.Title"));
    JPanel panel = null;
    OptBigButton okButton;
    OptBigButton cancelButton;
    OptBigButton applyButton;
    private OptSpinner m_txt1;
    private OptSpinner m_txt2;
    private OptSpinner m_txt3;
    OptComboBox m_master=new OptComboBox(Messages.getString("Master"));
    ButtonListener bListner = new ButtonListener();
    JLabel str1;
    JLabel str2;
    JLabel str3;

    /**
     * 得到图象路径
     * @return
     */
    private static String getImagePath()
    {
        // The icon path is user.dir followed by resources, image, login and confirm.gif, joined
        // with the platform separator, so it depends on the process working directory.
        String currentDir = (System.getProperty("user.dir") +
                             FileHelper.getPathSeparator());
       return currentDir + "resources" + FileHelper.getPathSeparator() +
                       "image" + FileHelper.getPathSeparator() +
                       "login" + FileHelper.getPathSeparator() +
                       "confirm.gif";
    }

    private static ImageIcon image = new ImageIcon(getImagePath());

    /**
     * 构造方法
     * @param title
     */
    public EmsViewConfig(String title)
    {
        // The four true flags make the frame resizable, closable, maximizable and iconifiable;
        // setResizable(false) below turns resizing off again.
        super(title, true, true, true, true);
        drawMainPanel();
        setSize(FRAME_X_SIZE, FRAME_Y_SIZE);
        setResizable(false);
        // Registers with OptUI so that changeLocale re-reads the title when the language switches.
        OptUI.addObserver(this);

    }

    /**
     * 得到窗口句柄
     * @return
     */
    public static EmsViewConfig getFrame()
    {
    	//注册Esc键关闭窗口
    	ActionListener al = new ActionListener()
    	{
    	    public void actionPerformed(ActionEvent event)
    	    {
    	        // ...close the active internal frame
    	    	frame.dispose();
    	    }
    	};
    	// Escape anywhere in the frame's window disposes the shared frame. The binding is made
    	// here rather than in the constructor, so it exists only after getFrame has been called.
    	frame.getRootPane().registerKeyboardAction(al, "command", KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        return frame;
    }


    /**
     * 画主面板
     */
    private void drawMainPanel()
    {
        okButton = new OptBigButton(Messages.getString(
                "EmsViewConfig.OK"), image);
        cancelButton = new OptBigButton(Messages.getString(
                "EmsViewConfig.Cancel"), image);
        applyButton = new OptBigButton(Messages.getString(
                "EmsViewConfig.Apply"), image);
        okButton.setToolTipText(Messages.getString(
                "EmsViewConfig.OKTIPS"));
        applyButton.setToolTipText(Messages.getString(
                "EmsViewConfig.ApplyTIPS"));
        cancelButton.setToolTipText(Messages.getString(
                "EmsViewConfig.Cancel"));
        JPanel m_mainPanel = LayoutHelper.createMainPanel();
        //加入主面板
        getContentPane().add(m_mainPanel);
		
        //以下的面板部分统一显示
        JPanel toppane=new JPanel(new BorderLayout());
		toppane.setOpaque(false);		
		JLabel tm=new JLabel(" ");		
		toppane.add(tm,BorderLayout.CENTER);
		m_txt1 = new OptSpinner(Messages.getString("EmsViewConfig.str1"));
        m_txt1.setPreferredSize(new Dimension(100,CompSize.ComboBox.DEF_HEIGHT));
        // Distance starts at 100 and steps by 1 between 80 and 200. The text part is made
        // read-only, so the user changes the value only with the arrows, which stay within those
        // bounds.
        m_txt1.setModel(new SpinnerNumberModel(100,80,200,1));
        ((JSpinner.DefaultEditor)m_txt1.getEditor()).getTextField().setEditable(false);
        m_txt2 = new OptSpinner(Messages.getString("EmsViewConfig.str2"));
        m_txt2.setPreferredSize(new Dimension(100,CompSize.ComboBox.DEF_HEIGHT));
        // Basic radius starts at 100 and ranges from 100 to 200 in steps of 1.
        m_txt2.setModel(new SpinnerNumberModel(100,100,200,1));
        ((JSpinner.DefaultEditor)m_txt2.getEditor()).getTextField().setEditable(false);
        m_txt2.setToolTipText(Messages.getString("EmsViewConfig.str4"));
        m_txt3 = new OptSpinner(Messages.getString("EmsViewConfig.str3"));
        m_txt3.setPreferredSize(new Dimension(100,CompSize.ComboBox.DEF_HEIGHT));
        // Added radius starts at 40 and ranges from 10 to 100 in steps of 1.
        m_txt3.setModel(new SpinnerNumberModel(40,10,100,1));
        ((JSpinner.DefaultEditor)m_txt3.getEditor()).getTextField().setEditable(false);
        m_txt3.setToolTipText(Messages.getString("EmsViewConfig.str5"));
		// The model's starting values are replaced at once by the stored configuration values.
		m_txt1.setValue(OptGUIConfig.getDistance());	
		m_txt2.setValue(OptGUIConfig.getBasicRadius());
		m_txt3.setValue(OptGUIConfig.getAddRadius());
		// Index 0 holds the translated "true" text and index 1 the "false" text; the OK and Apply
		// handlers map the flag by index, not by text.
		m_master.addItem(Messages.getString("true")); 
		m_master.addItem(Messages.getString("false"));
		if(OptGUIConfig.isMasterFlag())
		{			
		    m_master.setSelectedIndex(0);
		}
		else
		{			
		    m_master.setSelectedIndex(1);
		}
		@SuppressWarnings("unused")
		JPanel mm=new JPanel(new BorderLayout());
		panel = new JPanel(new BorderLayout());
		panel.add(toppane, BorderLayout.NORTH);
		JPanel conPanel = LayoutHelper.createLabCompBoxGrid(
		        new OptLabelCompInf[] {
		                m_txt1, m_txt2, m_txt3,m_master }, 4);
		
		panel.add(conPanel, BorderLayout.CENTER);
		JPanel jp=new JPanel(new FlowLayout(FlowLayout.RIGHT));
		jp.add(okButton);	 
		jp.add(cancelButton);
		panel.add(jp, BorderLayout.SOUTH);	
        //注册“OK”
        okButton.removeActionListener(bListner);
        // Removing the listener before adding it keeps one registration per button, so a click
        // fires the listener once.
        okButton.addActionListener(bListner);
        
        //注册“cancel”
        cancelButton.removeActionListener(bListner);
        cancelButton.addActionListener(bListner);
        applyButton.removeActionListener(bListner);
        applyButton.addActionListener(bListner);
        //将panel加入Mainpanel中
        m_mainPanel.add(panel, BorderLayout.CENTER);
    }
	public boolean modifyandsave() throws IOException
	{
		try
		{
			System.out.println(ConfigFilePath.getConfigFilePath());
			XmlHandler xh = new XmlHandler(ConfigFilePath.getConfigFilePath()+"EmsGui.xml",2);
	        Element rootNode = xh.getRootNode();
	        //查找Distance子结点
	        Node node1 = XmlHandler.findNode(rootNode, "Distance");
	        //查找BasicRadius子结点
	        Node node2 = XmlHandler.findNode(rootNode, "BasicRadius");
	        //查找AddRadius子结点
	        Node node3 = XmlHandler.findNode(rootNode, "AddRadius");
	        //查找IsMasterFlag子结点
	        Node node4 = XmlHandler.findNode(rootNode, "MasterFlag");
			//更新配置文件内容
            xh.removeAllChilds(node2);
            // Each node's old content is cleared before new text is added, so it ends up holding
            // only the current value; for example, a distance of 120 is written as the text 120.
            xh.removeAllChilds(node1);
            xh.removeAllChilds(node3);
            xh.removeAllChilds(node4);
            
            xh.addText(node1,String.valueOf(m_txt1.getValue()));
            xh.addText(node2,String.valueOf(m_txt2.getValue()));
            xh.addText(node3,String.valueOf(m_txt3.getValue()));
            // MasterFlag gets the combo box's displayed text, which is the translated "true" or
            // "false" string from Messages, not the boolean itself.
            xh.addText(node4,String.valueOf(m_master.getSelectedItem()));
            // Nothing reaches the file until write. Any exception before or during it is printed
            // and returned as false, so the caller sees a boolean.
            xh.write();
            return true;
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			return false;
		}
		
	}
    //各个按钮事件的实现
    class ButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            //点击“确认”按钮后关闭窗口
            if (e.getSource() == okButton)
            {
            	try
            	{
            		//更新内存结果
            		OptGUIConfig.setAddRadius((Integer)m_txt3.getValue());
            		OptGUIConfig.setBasicRadius((Integer)m_txt2.getValue());
            		OptGUIConfig.setDistance((Integer)m_txt1.getValue());
            		// Index 0 is the "true" entry added in drawMainPanel.
            		if(m_master.getSelectedIndex()==0)
            		{
            			OptGUIConfig.setMasterFlag(true);;
            		}
            		else
            		{
            			OptGUIConfig.setMasterFlag(false);;
            		}
            		//更新配置文件
                    if (modifyandsave())
                    {
					dispose();
                    }
            	}
            	catch(Exception ex)
            	{
            		ex.printStackTrace();
            		
            	}
    				    
            }
            // This is a separate if rather than an else-if, but OK and Apply are different
            // sources, so at most one branch runs per event.
            if (e.getSource() == applyButton)
            {
            	try
            	    {
            		//只更新内存结果
            		OptGUIConfig.setAddRadius((Integer)m_txt3.getValue());
            		OptGUIConfig.setBasicRadius((Integer)m_txt2.getValue());
            		OptGUIConfig.setDistance((Integer)m_txt1.getValue());
            		if(m_master.getSelectedIndex()==0)
            		{
            			OptGUIConfig.setMasterFlag(true);;
            		}
            		else
            		{
            			OptGUIConfig.setMasterFlag(false);;
            		}
					dispose();
            	 }
            	catch(Exception ex)
            	 {
            		 ex.printStackTrace();	
            	 }
            }
            else if (e.getSource() == cancelButton)
            {	
                //点击“取消”按钮的事件实现
            	dispose();
            }
        }
    } 
	/**
	 * changeLocale方法的实现
	 * 
	 * @see com.rallevik.commons.i18n.LocaleObserver#changeLocale()
	 */
	public void changeLocale()
	{
		// Only the title is re-read for the new locale; labels and tooltips keep the text they
		// were built with.
		this.setTitle(Messages.getString("EmsViewConfig.Title"));
		
	}

	
}
