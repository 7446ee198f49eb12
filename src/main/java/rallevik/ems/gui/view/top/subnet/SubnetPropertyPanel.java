/*
 * Shows a small form that edits the name and description of one existing subnet and saves the
 * change through DesSubnet. The constructor fills both text fields from the given SubnetObject and
 * lays them out above an OK and Cancel row. Pressing Enter in either field, or clicking OK, runs
 * doCreateSubent. It closes at once when nothing changed; otherwise it validates with
 * checkIntegrity and sends a new SubnetObject that keeps the original DN.
 */
package rallevik.ems.gui.view.top.subnet;

import com.rallevik.commons.authority.AuthorityConfigFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.text.MessageFormat;

import javax.swing.JComponent;
import javax.swing.JPanel;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptTextField;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetObject;

public class SubnetPropertyPanel extends BasicSimpleForm
{
	/**
	 * Declared before the buttons because field initializers run in textual order, and the OK and
	 * Cancel buttons below take this listener when they are built.
	 */
	private final OptViewActionListener m_actionListener = new OptViewActionListener();
	SubnetObject subnetObj = null;

	/**
	 * The OK button's authority level is read for the key "set" through getAuthorityLevel; Cancel
	 * is built without one.
	 */
	private final OptButton m_butOK = new OptButton(Messages.getString("SubnetPropertyPanel.OK"), m_actionListener, getAuthorityLevel("set"));
	

	private final OptButton m_butCancel = new OptButton(Messages.getString("SubnetPropertyPanel.Cancel"),m_actionListener);

	/**
	 * 子网名
	 */
	private final OptTextField m_txtSubnetName = new OptTextField(Messages.getString("SubnetPropertyPanel.SubnetName"), 6, 16);
	
	/**
	 * 子网描述
	 */
	private final OptTextField m_txtDescription = new OptTextField(Messages.getString("SubnetPropertyPanel.Description"), 12, 40);

	/**
	 * 构造方法
	 * 
	 */
	public SubnetPropertyPanel(SubnetObject subnetObj)
	{
		// The subnet must be stored before drawCreateTabbedPane runs, because that call reads its
		// name and description into the fields.
		this.subnetObj = subnetObj;
		drawCreateTabbedPane();
		EmsTool tc = new EmsTool();
		tc.addKeyEventPostProcessor(this );
	}

	/**
	 * 绘制子网属性面板
	 */
	private void drawCreateTabbedPane()
	{
		initCreateSubnetPanel();

		// 加载快捷键
		m_txtSubnetName.addKeyListener(new KeyMonitor());
		m_txtDescription.addKeyListener(new KeyMonitor());
		m_butOK.setBorderPainted(false);
		m_butCancel.setBorderPainted(false);
		// OK is shown or hidden by the "buttonOK" setting, but Enter in a text field still reaches
		// doCreateSubent either way.
		m_butOK.setVisible(OptButton.getButtonEnabled("buttonOK"));

		JPanel conPanel = createCreateInfoPanel();
		JPanel actionPanel = createActionPanel();
		OptPanelFactory.createBorderPanel(this);
		this.add(conPanel, BorderLayout.CENTER);
		this.add(actionPanel, BorderLayout.SOUTH);
		
		setSize(242, 150);
		
	}

	/**
	 * 初始化子网属性窗口的输入组件
	 */
	private void initCreateSubnetPanel()
	{
		
		//用当前子网的名称和描述作为初始值
		m_txtSubnetName.setText(subnetObj.getName());
		m_txtDescription.setText(subnetObj.getDescription());
	}

	/**
	 * 创建子网信息面板
	 * 
	 * @return JPanel
	 */
	private JPanel createCreateInfoPanel()
	{
		OptLabelCompInf[] compPros = { m_txtSubnetName, m_txtDescription};
		JPanel conPanel = LayoutHelper.createLabCompBoxGrid(compPros, compPros.length);

		return (LayoutHelper.createTitlePanel(conPanel, ""));
	}

	/**
	 * 表单处理按钮面板
	 * 
	 * @return JPanel
	 */
	private JPanel createActionPanel()
	{
		JComponent[] buttons = new JComponent[2];
		buttons[0] = m_butOK;
		buttons[1] = m_butCancel;
		return (ActionPanelHelper.createActionPanel(buttons));
	}

	/**
	 * 快捷键的实现
	 * 
	 */
	private class KeyMonitor extends KeyAdapter
	{
		public void keyPressed(KeyEvent e)
		{
			if (e.getKeyCode() == KeyEvent.VK_ENTER)
			{
				doCreateSubent();
			}
		}
	}

	/**
	 * 完整性检查
	 * 
	 * @return int -1:子网名为空 1:已存在相同名 0:通过
	 */
	private int checkIntegrity()
	{
		boolean isExited = false;
		// A name made only of whitespace counts as empty and gives -1. When the name is unchanged
		// and only the description differs, the duplicate check is skipped and 0 is returned,
		// since the unchanged name belongs to this subnet itself.
		if (m_txtSubnetName.getText().trim().equals(""))
		{
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString("SubnetPropertyPanel.notAllowsubnetnameNull"));
			return -1;
		}
		else if (m_txtSubnetName.getText().equals(subnetObj.getSubnetName()))
		{
			// 名称未变只改描述时不检查重名
			if(!m_txtDescription.getText().equals(subnetObj.getDescription()))
			{
				return 0;
			}
		}
        // For a new name, IsExit is asked whether a subnet already uses it; a match shows the name
        // in the message and returns 1.
        isExited = DesSubnet.getInstance().IsExit(m_txtSubnetName.getText());
        if(isExited)
        {
        	OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), MessageFormat.format(Messages.getString("SubnetCreatePanel.subnet_name_has_exist"), m_txtSubnetName.getText()));
			return 1;
        }
		return 0;
	}

	/**
	 * 修改子网属性
	 */
	private void doCreateSubent()
	{
		// When the name and the description both equal the stored values, the form closes with no
		// validation and no call to setSubnet; a change to either one goes on to checkIntegrity.
		if (m_txtSubnetName.getText().equals(subnetObj.getSubnetName()))
		{
			if(m_txtDescription.getText().equals(subnetObj.getDescription()))
			{
				this.closeSimpleForm();
				return;
			}
		}	
		if (checkIntegrity() != 0)
		{
			return;
		}

		// A fresh object carries the DN that identifies the subnet plus the edited values, leaving
		// subnetObj itself unchanged.
		SubnetObject setInfo = new SubnetObject();
		setInfo.setDn(subnetObj.getDn());
		setInfo.setSubnetName(m_txtSubnetName.getText());
		setInfo.setDescription(m_txtDescription.getText());

		try
		{
			int result = DesSubnet.getInstance().setSubnet(setInfo);
			// A nonzero return is an error code, shown with the failure message while the form
			// stays open; 0 closes the form and then shows the success dialog.
			if(result != 0)
			{
				OptionPaneHelper.showErrorDialog(MainFrame.getFrame(),Messages.getString("SubnetPropertyPanel.setsubnetfailed"), result);
			}
			else
			{
				this.closeSimpleForm();
				OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString("SubnetPropertyPanel.setsubnetok"));
			}
			

		}
        catch (Exception ex)
        {
            // Any exception from setSubnet is printed and reported with the generic failure
            // message, and the form stays open.
            ex.printStackTrace();
            OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString("SubnetPropertyPanel.setsubnetfailed"));
        }
	}

	private class OptViewActionListener extends OptActionListener
	{
		/**
		 * 实现动作响应
		 */
		public void actionPerformed(ActionEvent event)
		{
			System.out.println("[SubnetCreatePanel] create button is clicked");
			Object objSrc = event.getSource();

			// Sources are compared by identity: only m_butOK submits, and any other source closes
			// the form without saving.
			if (objSrc == m_butOK)
			{
				doCreateSubent();
			}
			else
			{
				SubnetPropertyPanel.this.closeSimpleForm();
			}
		}
	}

	private String getAuthorityLevel(String key)
	{
		return AuthorityConfigFactory.getAuthority(SubnetPropertyPanel.class, key);
	}
   
	public static void main(String[] arg)
	{
		try
		{
			// The GUI configuration must load before the look is set and the form is built; if
			// loading fails, main stops here.
			OptGUIConfig.load();// 加载配置文件
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
			return;
		}
		OptUI.setUI(); // 进行界面布局的的设置
		
		SubnetObject subnetObj = new  SubnetObject();
		subnetObj.setDn("C:CFAP:SubnetRM:1");
		subnetObj.setSubnetName("subnet1");
		subnetObj.setDescription("subnet -beijing");		
		new SubnetPropertyPanel(subnetObj).showSimpleForm(null, Messages.getString("SubnetPropertyPanel.subnetSet"));
		
	}
}
