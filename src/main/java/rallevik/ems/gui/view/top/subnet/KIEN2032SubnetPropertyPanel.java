/*
 * Shows an existing subnet's name and description in two read-only labelled fields with OK and
 * Cancel buttons, and sends any change back through DesSubnet. The constructor stores the
 * SubnetObject, builds the layout from it and registers the form with EmsTool. One shared action
 * listener handles both buttons: an OK click goes through an unchanged-values check,
 * checkIntegrity and DesSubnet.setSubnet, and any other button closes the form. Results are
 * reported in dialogs over MainFrame's frame.
 */
package rallevik.ems.gui.view.top.subnet;

import com.rallevik.commons.authority.AuthorityConfigFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.text.MessageFormat;

import javax.swing.JComponent;
import javax.swing.JPanel;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.component.textField.IPTextField;
import rallevik.ems.gui.component.textField.NumTextField;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetObject;

public class KIEN2032SubnetPropertyPanel extends BasicSimpleForm
{
	/**
	 * Declared before the buttons because their initializers pass it in. Java runs field
	 * initializers in order, so moving it below them would hand the buttons null.
	 */
	private final OptViewActionListener m_actionListener = new OptViewActionListener();
	/**
	 * Subnet being shown. initCreateSubnetPanel reads it and the OK handler compares the field
	 * texts against it, so it must be set before the layout is drawn.
	 */
	SubnetObject subnetObj=null;
	
	/**
	 * OK receives the authority level read under the key "set" for this class. getAuthorityLevel
	 * can run during field initialization because it uses only the class literal.
	 */
	private final OptButton m_butOK = new OptButton(Messages.getString("SubnetPropertyPanel.OK"), //$NON-NLS-1$
			m_actionListener,getAuthorityLevel("set")); //$NON-NLS-1$
	private final OptButton m_butCancel = new OptButton(Messages.getString("SubnetPropertyPanel.Cancel"), //$NON-NLS-1$
			m_actionListener);
	private final IPTextField m_txtSubnetName = new IPTextField(Messages.getString("KIEN2032SubnetCreatePanel.ServerIP")); //$NON-NLS-1$
	private final NumTextField m_txtDescription = new NumTextField(Messages.getString("KIEN2032SubnetCreatePanel.Port"), 1, 65535); //$NON-NLS-1$
	
	/**
	 * Constructor
	 * @param subnetObj
	 * 		subnet object to show
	 */
	public KIEN2032SubnetPropertyPanel(SubnetObject subnetObj)
	{
		// Assigned first because drawCreateTabbedPane reads it; a null subnet would throw there.
		this.subnetObj=subnetObj;
		drawCreateTabbedPane();
		EmsTool tc = new EmsTool();
		tc.addKeyEventPostProcessor(this);
	}

	/**
	 * draw subnet property panel
	 */
	private void drawCreateTabbedPane()
	{
		initCreateSubnetPanel();
		m_butOK.setBorderPainted(false);
		m_butCancel.setBorderPainted(false);
		// Whether OK is visible comes from the "buttonOK" switch, separately from the authority
		// level given to the button.
		m_butOK.setVisible(OptButton.getButtonEnabled("buttonOK"));
		JPanel conPanel = createCreateInfoPanel();
		JPanel actionPanel = createActionPanel();
		OptPanelFactory.createBorderPanel(this);
		add(conPanel, BorderLayout.CENTER);
		add(actionPanel, BorderLayout.SOUTH);
		setSize(242, 150);
	}
	/**
	 * init subnet panel
	 */
	private void initCreateSubnetPanel()
	{
		// Both fields are filled from the subnet and locked, so the user cannot type into them
		// here.
		m_txtSubnetName.setText(subnetObj.getName());
		m_txtSubnetName.setEditable(false);
		m_txtDescription.setText(subnetObj.getDescription());
		m_txtDescription.setEditable(false);		
	}
	/**
	 * create subnet info panel
	 * 
	 * @return JPanel
	 * 		subnet info panel
	 */
	private JPanel createCreateInfoPanel()
	{
		OptLabelCompInf[] compPros =
		{
			m_txtSubnetName, m_txtDescription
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
		buttons[0] = m_butOK;
		buttons[1] = m_butCancel;
		return ActionPanelHelper.createActionPanel(buttons);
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
			System.out.println("[SubnetCreatePanel] create button is clicked");
			Object objSrc = event.getSource();
			if (objSrc == m_butOK)
			{
				
		    // When both texts still equal the stored name and description there is nothing to
		    // save, so the form just closes without calling setSubnet.
		    if(m_txtSubnetName.getText().equals(subnetObj.getSubnetName())&&m_txtDescription.getText().equals(subnetObj.getDescription()))
				closeSimpleForm();
				else
				{
				if (checkIntegrity() != 0)
				{
					return;
				}
				// A fresh object carries only the DN plus the two field values to setSubnet.
				SubnetObject setInfo = new SubnetObject();
				setInfo.setDn(subnetObj.getDn());
				setInfo.setSubnetName(m_txtSubnetName.getText());
				setInfo.setDescription(m_txtDescription.getText());
				
				try
				{
					int result = DesSubnet.getInstance().setSubnet(setInfo);
					
					// A nonzero code is shown in an error dialog and the form stays open.
					if (result != 0)
					{
						OptionPaneHelper.showErrorDialog(MainFrame.getFrame(),Messages.getString("SubnetPropertyPanel.setsubnetfailed"), result); //$NON-NLS-1$
					}
					else
					{
						// The form is closed before the success dialog appears.
						closeSimpleForm();
						OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages
								.getString("SubnetPropertyPanel.setsubnetok")); //$NON-NLS-1$
					}
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
					// Any exception is printed and reported with the same failure text, but with
					// no code.
					OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString("SubnetPropertyPanel.setsubnetfailed")); //$NON-NLS-1$
				}
			}
			}
			else
			{
				// Any source other than OK, here the Cancel button, closes the form.
				closeSimpleForm();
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
			// A name that is empty after trimming is rejected with -1. The untrimmed text is what
			// later gets saved.
			if (m_txtSubnetName.getText().trim().equals("")) //$NON-NLS-1$
			{
				OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages
						.getString("SubnetPropertyPanel.notAllowsubnetnameNull")); //$NON-NLS-1$
				return -1;
			}
			// Example: stored name "subnet1", field still "subnet1", description edited: the
			// method returns 0 without the IsExit lookup. Every other combination, including a
			// changed name, goes through the lookup.
			if(m_txtSubnetName.getText().equals(subnetObj.getSubnetName())&&(!m_txtDescription.getText().equals(subnetObj.getDescription())))
			{
		    	return 0; 			
			}
			else
			{
				boolean isExited = DesSubnet.getInstance().IsExit(m_txtSubnetName.getText());
				if (isExited)
				{
					
					OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), MessageFormat.format(Messages
							.getString("SubnetCreatePanel.subnet_name_has_exist"), new Object[]
					{
						m_txtSubnetName.getText()
					})); 
					// 1 marks a name that IsExit reports as taken; the caller only tests for
					// nonzero.
					return 1;
				}
				return 0;
			}
			
		}
	}

	/**
	 * Return the authority level string.
	 * 
	 * @param key
	 *            the key of the permission in configuration file.
	 * @return the permission specific for this view.
	 * @see AuthorityConfigFactory
	 */
	private String getAuthorityLevel(String key)
	{
		return AuthorityConfigFactory.getAuthority(KIEN2032SubnetPropertyPanel.class, key);
	}
	
	public static void main(String[] arg)
	{
		try
		{
			// Config must load before OptUI.setUI and the form are created. On IOException the
			// launcher prints the trace and returns.
			OptGUIConfig.load();
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
			return;
		}
		OptUI.setUI();
		SubnetObject subnetObj= new SubnetObject();
		subnetObj.setDn("C:CFAP:SubnetRM:1");
		subnetObj.setSubnetName("subnet1");
		subnetObj.setDescription("subnet -beijing");
		new KIEN2032SubnetPropertyPanel(subnetObj).showSimpleForm(null, Messages.getString("SubnetPropertyPanel.subnetSet"));
	}
}
