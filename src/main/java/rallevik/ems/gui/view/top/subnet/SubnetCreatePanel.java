/*
 * Collects a name and description for a new subnet and creates it through DesSubnet. Clicking
 * Create, or pressing Enter in either text field, runs doCreateSubnet. That method validates with
 * checkIntegrity and sends a SubnetObject to createSubnet. On success it asks whether to continue:
 * yes clears the fields for another entry, and any other answer closes the form. Cancel closes the
 * form directly.
 */
package rallevik.ems.gui.view.top.subnet;

import com.rallevik.graph.network.AbstractLegend;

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
import rallevik.ems.gui.component.textField.NumTextField;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptTextField;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetObject;

public class SubnetCreatePanel extends BasicSimpleForm
{
	/**
	 * Must stay above the buttons, which receive it in their initializers.
	 */
	private final OptViewActionListener m_actionListener = new OptViewActionListener();
	private final OptButton m_butCreate = new OptButton(Messages.getString("SubnetCreatePanel.Create"), //$NON-NLS-1$
			AbstractLegend.getClassIcon("login.confirm"), m_actionListener); //$NON-NLS-1$
	private final OptButton m_butCancel = new OptButton(Messages.getString("SubnetCreatePanel.Cancel"), //$NON-NLS-1$
			AbstractLegend.getClassIcon("login.confirm"), m_actionListener); //$NON-NLS-1$
	private final NumTextField m_txtSubnetID = new NumTextField(Messages.getString("SubnetCreatePanel.SubnetID"), 1, 30); //$NON-NLS-1$
	
	private int getLength()
	{
		if(OptGUIConfig.getUILanguage().equals("Chinese"))
			return 12;
		else
			return 20;
	}
	
	private final OptTextField m_txtSubnetName = new OptTextField(Messages.getString("SubnetCreatePanel.SubnetName"), 6, 16); //$NON-NLS-1$
	
	private final OptTextField m_txtDescription = new OptTextField(Messages.getString("SubnetCreatePanel.Description"), 12, 40); //$NON-NLS-1$

	/**
	 * Constructor
	 */
	public SubnetCreatePanel()
	{
		drawCreateTabbedPane();
		EmsTool tc = new EmsTool();
		tc.addKeyEventPostProcessor(this);
	}

	/**
	 * draw create subnet panel
	 */
	private void drawCreateTabbedPane()
	{
		initCreateSubnetPanel();
		// Enter in either field starts the same create path as the Create button; each field gets
		// its own KeyMonitor.
		m_txtSubnetName.addKeyListener(new KeyMonitor());
		m_txtDescription.addKeyListener(new KeyMonitor());
		JPanel conPanel = createCreateInfoPanel();
		JPanel actionPanel = createActionPanel();
		OptPanelFactory.createBorderPanel(this);
		add(conPanel, BorderLayout.CENTER);
		add(actionPanel, BorderLayout.SOUTH);
		setSize(242, 145);
	}

	/**
	 * init subnet panel
	 */
	private void initCreateSubnetPanel()
	{
		// Also called after a successful create when the user chooses to continue.
		m_txtSubnetName.setText(""); //$NON-NLS-1$
		m_txtDescription.setText(""); //$NON-NLS-1$
	}
	
	/**
	 * create subnet info panel(name and description)
	 * 
	 * @return JPanel
	 * 		subnet info panel
	 */
	private JPanel createCreateInfoPanel()
	{
		OptLabelCompInf[] compPros =
		{
			m_txtSubnetName,
			m_txtDescription,
		};
		JPanel conPanel = LayoutHelper.createLabCompBoxGrid(compPros, compPros.length);
		return LayoutHelper.createTitlePanel(conPanel, ""); //$NON-NLS-1$
	}
	
	/**
	 * create action panel(buttons)
	 * 
	 * @return JPanel
	 * 		apply panel
	 */
	private JPanel createActionPanel()
	{
		JComponent[] buttons = new JComponent[2];
		buttons[0] = m_butCreate;
		buttons[1] = m_butCancel;
		return ActionPanelHelper.createActionPanel(buttons);
	}

	private class KeyMonitor extends KeyAdapter
	{
		@Override
		public void keyPressed(KeyEvent e)
		{ 
			int key =e.getKeyCode();
			// Only Enter acts; other keys are left alone.
			if(key==KeyEvent.VK_ENTER)
			{ 
				doCreateSubnet();
			} 
		}
		    
	}
	
	/**
	 * do create subnet
	 */
	private void doCreateSubnet()
	{
		// Stops on any nonzero code; checkIntegrity has already shown the reason.
		if (checkIntegrity() != 0)
		{
			return;
		}
		// Only the name and description are set; no DN or ID is supplied here.
		SubnetObject subnetObj = new SubnetObject();
		
		subnetObj.setSubnetName(m_txtSubnetName.getText());
		subnetObj.setDescription(m_txtDescription.getText());
		
		try
		{
			int result = DesSubnet.getInstance().createSubnet(subnetObj);
			// The two message parts are joined and shown with the code. The form keeps its input
			// so it can be corrected.
			if (result != 0)
			{
				OptionPaneHelper.showErrorDialog(MainFrame.getFrame(),
						Messages.getString("SubnetCreatePanel.creatsubneterror") //$NON-NLS-1$
								+ Messages.getString("SubnetCreatePanel.creatsubneterror_end"), result); //$NON-NLS-1$
			}
			else
			{
				result = OptOptionPane.showYesNoConfirmDialog(MainFrame.getFrame(), Messages
						.getString("SubnetCreatePanel.createsubnetokcontinuecreate_end"), //$NON-NLS-1$
						Messages.getString("SubnetCreatePanel.still_createsubnet_title")); //$NON-NLS-1$
				// 0 means "yes": clear the form to create another subnet
				if (result == 0)
				{
					initCreateSubnetPanel();
				}
				else
				{
					// Any answer other than 0 closes the form.
					closeSimpleForm();
				}
			}
		}
		catch (Exception ex)
		{
			// Exceptions are only printed. No dialog is shown and the form stays as it was.
			ex.printStackTrace();
		}
	}
	
	/**
	 * get user inputting subnet information ,check its integrity
	 * 
	 * @return int
	 * 		0-right;other-failed
	 */
	private int checkIntegrity()
	{
		// Example: "   " trims to empty, so the method shows a message and returns -1 without
		// reaching the existence check.
		if (m_txtSubnetName.getText().trim().equals("")) //$NON-NLS-1$
		{
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages
					.getString("SubnetCreatePanel.subnet_Name_cannot_be")); //$NON-NLS-1$
			return -1;
		}
		// The raw, untrimmed text is looked up, the same text that is later sent to createSubnet.
		boolean isExited = DesSubnet.getInstance().IsExit(m_txtSubnetName.getText());
		if (isExited)
		{
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), MessageFormat.format(Messages
					.getString("SubnetCreatePanel.subnet_name_has_exist"), new Object[]
			{
				m_txtSubnetName.getText()
			}));
			
			// Returns 1 for a duplicate name, after showing it substituted into the message.
			return 1;
		}
		return 0;
	}
	/**
	 * Inner class, to process the action command of Button control
	 * 
	 */
	private class OptViewActionListener extends OptActionListener
	{

		@Override
		public void actionPerformed(ActionEvent event)
		{
			Object objSrc = event.getSource();
			// Both buttons share this listener, so the event source decides the action; any other
			// source does nothing.
			if (objSrc == m_butCreate)
			{
				doCreateSubnet();
			}
			else if (objSrc == m_butCancel)
			{
				closeSimpleForm();
			}
		}

	}

	public static void main(String[] arg)
	{
		try
		{
			// Config is loaded before the UI is set up. On IOException the launcher prints the
			// trace and returns without showing the form.
			OptGUIConfig.load();
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
			return;
		}
		OptUI.setUI();
		new SubnetCreatePanel().showSimpleForm(null, Messages.getString("SubnetCreatePanel.SubnetCreate")); //$NON-NLS-1$
	}
}
