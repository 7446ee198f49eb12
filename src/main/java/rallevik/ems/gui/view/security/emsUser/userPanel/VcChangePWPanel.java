/*
 * Builds a password-change form with a login name field, three password fields and Confirm and
 * Cancel buttons. Confirm, or Enter in a password field, runs doOK, which validates the input and
 * fires a type 0 ViewEvent carrying the new password. Cancel fires a type 3 event. The password
 * fields and buttons are built lazily by their getters, and the constructor's layout pass makes
 * the first calls, so doOK's direct field reads depend on construction having run.
 */
package rallevik.ems.gui.view.security.emsUser.userPanel;

import com.ibm.jtc.ViewEvent;
import com.rallevik.graph.network.AbstractLegend;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JPanel;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptLabel;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptPassWordField;
import rallevik.ems.gui.draw.optswing.OptTextField;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;

public class VcChangePWPanel extends BasicSimpleForm
{
	public VcChangePWPanel()
	{
		drawChangePWPane();
		EmsTool tc = new EmsTool();
	}
        /**
         * Standalone launch: config must load before the look and feel is applied and the form is
         * shown; if loading fails the trace is printed and nothing is shown.
         */
        public static void main(String[] args)
        {
        	 try
        	 {
        		 OptGUIConfig.load();
        	 }
        	 catch (IOException ex)
        	 {
        		 ex.printStackTrace();
        		 return;
        	 }
        	 
        	 // 应用程序统一的视风格
        	 OptUI.setUI();
        	 
                 new VcChangePWPanel().showSimpleForm(null,Messages.getString("VcChangePWPanel.Change Pwd"));
            
        }
	private void drawChangePWPane()
	{
		// 用户信息面板
		OptLabelCompInf[] compCons = new OptLabelCompInf[4];
		// txtLoginName is set by its field initializer, which runs before the constructor body, so
		// it is non-null here; the other three rows come from the lazy getters.
		compCons[0] = txtLoginName;
		compCons[1] = getTxtOldPW();
		compCons[2] = getTxtNewPW();
		compCons[3] = getTxtConfirmPW();
		
		JPanel contentPanel = LayoutHelper.createLabCompBoxGrid(compCons, 4);
		//---------------------------------
		// 按钮面板
		//---------------------------------
		JComponent[] butSCmds = new JComponent[2];
		butSCmds[0] = getBtnPWConfirm();
		butSCmds[1] = getBtnPWCancel();
		
		JPanel cmdPanel = LayoutHelper.createFlowLayoutPanel(butSCmds, 1, 15);
		
		JPanel actionPanel = OptPanelFactory.createBorderPanel();
		actionPanel.add(cmdPanel, BorderLayout.EAST);
	
		actionPanel = LayoutHelper.createSpacePanel(actionPanel, 10, 5, 5, 10);
		/* 外围面板  */
		JPanel containPanel  = OptPanelFactory.createBorderPanel();
		containPanel.add(LayoutHelper.createTitlePanel(contentPanel,""), BorderLayout.NORTH);
		containPanel.add(actionPanel);
		
		JPanel rightPanel = OptPanelFactory.createBorderPanel();
		// Anchoring at NORTH keeps the form at its natural height at the top, leaving any extra
		// space empty below it.
		rightPanel.add(containPanel, BorderLayout.NORTH);
		OptPanelFactory.createBorderPanel(this);
		this.add(rightPanel);
		
		this.setSize(242, 229);
	}
	
	/**
	 * Checks run in order and only the first failure shows a message: the old password may be
	 * empty only for a super user, and new and confirm must be non-empty, equal and 5 to 10
	 * characters long. For example, new and confirm both abcd pass the over-10 check but fail the
	 * under-5 check. The old password is checked for emptiness only and is not put on the event.
	 */
	private void doOK()
	{
		
		// Type 0 marks a confirmed change; the event is fired only when every check passes.
		ViewEvent ve = new ViewEvent(this, 0);
		if(txtOldPW.getPassword().length == 0 &&
                        	!UserAccountMgr_m.getInstance().isSuperUser())
		{
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString("VcChangePWPanel.OldPwdNotEmpty"));
		}
		else if(txtNewPW.getPassword().length == 0)
		{
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString("VcChangePWPanel.NewPwdNotEmpty"));
		}
		else if(txtConfirmPW.getPassword().length == 0)
		{
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString("VcChangePWPanel.ConfirmPWNotEmpty"));
		}
		else if(!String.valueOf(txtNewPW.getPassword()).equals(String.valueOf(txtConfirmPW.getPassword())))
		{
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString("VcChangePWPanel.NewAndConfirmPWNotEqual"));
		}
		else if(String.valueOf(txtNewPW.getPassword()).length() > 10)
		{
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString("VcChangePWPanel.NewPwdLongOver"));
		}
		else if( txtNewPW.getPassword().length <  5 )
        {
            OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),Messages.getString("VcUserCreatePanel.PasswordLength"));
        }
		else 
		{
                        ve.setData(String.valueOf(this.getTxtNewPW().getPassword()));
			fireViewEvent(ve);
		}
		
	}
	
	private void doCancel()
	{
		// Type 3 marks cancellation and carries no data.
		ViewEvent ve = new ViewEvent(this, 3);
		fireViewEvent(ve);
	}
	
	/**
	 * get confirm button.
	 * 
	 * @return OptButton
	 */
	private OptButton getBtnPWConfirm()
	{
		// The listener is added inside the null check, so repeated calls never stack extra
		// listeners on the button.
		if(btnPWConfirm == null)
		{
			btnPWConfirm = new OptButton(Messages.getString("VcChangePWPanel.Confirm"), AbstractLegend.getClassIcon("login.confirm"));
			
			// The field is already assigned at this point, so this getter call returns the same
			// button instead of recursing.
			getBtnPWConfirm().addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent actionEvent)
				{
					doOK();
				}
			});
		}
		return btnPWConfirm;
	}
	
	
	/**
	 * get cancel button.
	 * 
	 * @return OptButton
	 */
	private OptButton getBtnPWCancel()
	{
		if(btnPWCancel == null)
		{
			btnPWCancel = new OptButton(Messages.getString("VcChangePWPanel.Cancel") , AbstractLegend.getClassIcon("login.confirm"));
			
			getBtnPWCancel().addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent actionEvent)
				{
					doCancel();
				}
			});
		}
		return btnPWCancel;
	}
	
	public OptPassWordField getTxtOldPW()
	{
		// Created on first call, which drawChangePWPane makes; doOK reads the field directly and
		// relies on it being set by then. Each password field gets its own KeyMonitor.
		if(txtOldPW == null)
		{
			 txtOldPW = new OptPassWordField(Messages.getString("VcChangePWPanel.Old_PassWord") , 10);
			 txtOldPW.addKeyListener( new KeyMonitor());
		}
		
		return txtOldPW;
	}
	public OptPassWordField getTxtNewPW()
	{
		if(txtNewPW == null)
		{
			txtNewPW = new OptPassWordField(Messages.getString("VcChangePWPanel.New_PassWord"), 10);
			txtNewPW.addKeyListener( new KeyMonitor());
		}
		
		return txtNewPW;
	}
	
	public OptPassWordField getTxtConfirmPW()
	{
		if(txtConfirmPW == null)
		{
			txtConfirmPW = new OptPassWordField(Messages.getString("VcChangePWPanel.Confirm_PassWord"), 10);
			txtConfirmPW.addKeyListener( new KeyMonitor());
		}
		
		return txtConfirmPW;
	}
	
	
	/**
	 * Makes Enter in a password field submit the form exactly as Confirm does; other keys are
	 * ignored, and the login name field has no monitor.
	 */
	private class KeyMonitor extends KeyAdapter
	{
		
		public void keyPressed(KeyEvent e)
		{
			int key = e.getKeyCode();
			if(key == KeyEvent.VK_ENTER)
			{
				doOK();
			}
		}
	}
	
	public OptLabel getLabelChangePWError()
	{
		return labelChangePWError;
	}
	public String getUserName()
	{
		return userName;
	}
	
	/**
	 * Keeps the name in userName and mirrors it into the login name field; getUserName returns the
	 * stored value, not the field's current text.
	 */
	public void setUserName(String userName)
	{
		this.userName = userName;
		txtLoginName.setText(userName);
	}
	
	
	/**
	 * clear form.
	 */
	public void clear()
	{
		// Only the three password fields are emptied; the login name and userName are kept, and
		// validate and repaint refresh the display.
		this.getTxtOldPW().setText("");
		this.getTxtNewPW().setText("");
		this.getTxtConfirmPW().setText("");
		this.validate();
		this.repaint();
	}
	private OptTextField txtLoginName = new OptTextField(
			Messages.getString("VcChangePWPanel.Login_Name"), 20, false);;
	private OptPassWordField txtOldPW = null;
	private OptPassWordField txtNewPW = null;
	private OptPassWordField txtConfirmPW = null;
	private OptButton btnPWConfirm = null;
	private OptButton btnPWCancel = null;
	private OptLabel labelChangePWError = new OptLabel();

    private String userName;
}
