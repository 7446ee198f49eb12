/*
 * Mediates between the user-account table panel, the create, change-password and property dialogs,
 * and the UserAccountMgr_m singleton. init registers this object as a manager listener and fills
 * the table. processViewEvent then routes each panel event by its source to a deal method, which
 * switches on the event's major code and calls the matching action. Each action calls the manager,
 * shows the result in a dialog and patches the table. The manager's notifications (login, logout,
 * createUser, deleteUAM, stateChange) find rows by login name in the one static table panel and
 * update them, so every instance shares that table.
 */
package rallevik.ems.gui.view.security.emsUser.userPanel;

import com.ibm.jtc.AbstractApplicationMediator;
import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.graph.util.OptionPane;

import java.text.MessageFormat;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.AccountStatusEnum;
import rallevik.ems.common.idlmap.UserAccountInfo;
import rallevik.ems.common.idlmap.UserLevelEnum;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.user.userAccountMgr.UAMNotifyInf;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.model.user.userAccountMgr.UserObject;
import rallevik.ems.gui.model.user.userAccountMgr.UserStatus;
import rallevik.ems.gui.view.EmsGuiViewEvent;

/**
 * Every dialog this class opens registers it as that dialog's view listener, so OK and cancel
 * clicks return here through processViewEvent.
 */
public class AMUserPanel extends AbstractApplicationMediator implements
		UAMNotifyInf {
	
	/**
	 * user panel
	 */
	private static VcUserTablePanel vcTablePanel = new VcUserTablePanel();

	/**
	 * Returns the same static panel as getUserTablePanel; doLockUser uses it as the parent of the
	 * kick-out confirmation.
	 */
	public static VcUserTablePanel getTablePanel() {
		return vcTablePanel;
	}

	/**
	 * attach UAM
	 */
	private void attachUAM() {
		UserAccountMgr_m.getInstance().addUAMListener(this);
	}//end attachUAM

	/**
	 * Must run before the table is used. It subscribes to manager notifications and to table
	 * events, initialises the panel, and loads every user record the manager currently holds.
	 */
	public void init() {
		attachUAM();// attach UAM

		vcTablePanel.addViewListener(this);
		vcTablePanel.init();
		vcTablePanel.refresh(UserAccountMgr_m.getInstance().getAllUserRecords());
	}//end init

	/**
	 * delete user
	 */
	private void switch2DeleteUser(ViewEvent ve) {
		
		// check if in online list
		String name = (String) ve.getData();
		// An online user is refused with a fixed message before any confirmation is shown, so
		// DeleteUAM is never called for a logged-in name.
		if (UserAccountMgr_m.getInstance().isLogin(name)) {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
					"登录用户不能删除");
			return;
		}

		int answerExit = OptOptionPane.showYesNoConfirmDialog(
				MainFrame.getFrame(), MessageFormat.format(
						Messages.getString("AMUserPanel.Affirm_Del"),
						(String) ve.getData()), Messages
						.getString("AMUserPanel.Delete_User_confirm"));
		// Only a return of 0 from the confirm dialog goes on to delete; any other answer leaves
		// the account in place.
		if (answerExit != 0) {
			return;
		}
		
		// A result of 0 means success. Any other value is an error code, which is shown in the
		// error dialog and turned into a reason for the log by EmsError.getError.
		int result = UserAccountMgr_m.getInstance().DeleteUAM(
				(String) ve.getData());
		String moniName = (String) ve.getData();
		// Subnet rights for the name are removed before the result is checked, so this step runs
		// on both the success and the failure path.
		DesSubnet.getInstance().deleteSubnetRight(moniName);
		if (result != 0) {

			OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages
					.getString("AMUserPanel.Delete_User_Failed"), result);
			Debugger.getLogger().logError(
					"[AMUserPanel.doDeleteUser] UserAccountMgr_m.DeleteUAM failed "
							+ ", result is "
							+ result
							+ ", reason is "
							+ EmsError.getError(result));

		} else {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages
					.getString("AMUserPanel.Delete_User_OK"));

			Debugger.getLogger().logDebug(
					"[AMUserPanel.doDeleteUser] UserAccountMgr_m.DeleteUAM OK");
		}

	}//end switch2DeleteUser
	
	/**
	 * create user
	 */
	private void doCreateUser(ViewEvent ve) {

		// The event data from VcUserCreatePanel is a UserObject. Its fields are copied one by one
		// into the UserAccountInfo that is sent to CreateUAM.
		UserObject userInfo = (UserObject) ve.getData();
		UserAccountInfo info = new UserAccountInfo();
		info.userLoginName = userInfo.getLoginName();
		info.userName = userInfo.getUserName();
		info.userPassword = userInfo.getPassword();
		info.userDescription = userInfo.getDescription();
		info.userLevel = UserLevelEnum.from_int(userInfo.getUserLevel());
		// The expiry period is held as a string, and a non-numeric value throws
		// NumberFormatException here, before CreateUAM is reached.
		info.userPasswordExpiry = Integer.parseInt(userInfo.getPwePeriod());

		int result = UserAccountMgr_m.getInstance().CreateUAM(info);

		// On failure the create form stays open so the input can be corrected; only a successful
		// create closes it.
		if (result != 0) {
			Debugger.getLogger().logError(
					"[AMUserPanel.doCreateUser] : Create User Failed"
							+ ", result is " + result
							+ ", reason is " + EmsError.getError(result));
			OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages
					.getString("AMUserPanel.Create_User_failed"), result);
			return;
		}
		((VcUserCreatePanel) ve.getSource()).closeSimpleForm();
		OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages
				.getString("AMUserPanel.Create_User_OK"));
	}// end doCreateUser

	/**
	 * panel to property User
	 */
	public void doPropertyUser(ViewEvent ve) {

		// A new property panel is built for each request. The permission level is applied before
		// refresh fills it with the event data.
		VcPropertyPanel vcPropertyPanel = new VcPropertyPanel();
		vcPropertyPanel.addViewListener(this);
		vcPropertyPanel.init();

		vcPropertyPanel.doPermission(UserAccountMgr_m.getInstance()
				.getUserLevel());

		vcPropertyPanel.refresh(ve.getData());

		vcPropertyPanel.showSimpleForm(MainFrame.getFrame(), Messages
				.getString("AMUserPanel.Property_User")
				+ " "
				+ ve.getData()
				+ " : "
				+ Messages.getString("AMUserPanel.Property_User_end"));

	}//end doPropertyUser

	/**
	 * cancel create
	 */
	private void doCreateCancel(ViewEvent ve) {

		((VcUserCreatePanel) ve.getSource()).closeSimpleForm();
	}//end doCreateCancel

	/**
	 * change Password
	 * 
	 * @param ve
	 *            ViewEvent
	 */
	private void doChangePassword(ViewEvent ve) {

		// The old-password field's characters are joined into a String for the comparison below.
		String password = String.valueOf(((VcChangePWPanel) ve.getSource())
				.getTxtOldPW().getPassword());

		if (password == null)
			return;

		// The stored record comes from column 8 of the row currently selected in the table, so the
		// old password is checked against the selected user's stored password.
		UserObject userobject = (UserObject) vcTablePanel
				.getUserTable()
				.getTableModel()
				.getValueAt(vcTablePanel.getUserTable().getSelectedRow(), 8);

		// A rejection needs both a mismatch and the absence of the super-user exemption. For
		// example, a non-super user who types a wrong old password makes both terms true, so the
		// error message is shown and the method returns without calling changePW.
		String storedPassword = userobject.getPassword();

		// a super user changing another user's password needs no old password
		if (!password.equals(storedPassword)
				&& !(UserAccountMgr_m.getInstance().isSuperUser() && !UserAccountMgr_m
						.getInstance().isSuperUser(userobject.getLoginName()))) {

			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages
					.getString("AMUserPanel.Password_Err"));
			((VcChangePWPanel) ve.getSource()).validate();
			((VcChangePWPanel) ve.getSource()).repaint();
			return;

		}

		// The target account is the user name set on the dialog, and the new password is the
		// new-password field's characters joined into a String.
		int result = UserAccountMgr_m.getInstance().changePW(
				((VcChangePWPanel) ve.getSource()).getUserName(),
				String.valueOf(((VcChangePWPanel) ve.getSource()).getTxtNewPW()
						.getPassword()));

		if (result != 0) {
			OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages
					.getString("AMUserPanel.Change_Failed"), result);
			
			Debugger.getLogger().logError(
		               "[AMUserPanel.doCreateUser] : change password failed"+ result
				        + ", reason is " + EmsError.getError(result));
						

		} else {
			// On success the selected row's password cell is updated with the event data. The
			// table's query button is then pressed to reload the list from the manager.
			vcTablePanel.updatePwd((String) ve.getData(), vcTablePanel.getUserTable().getSelectedRow());
			
			((VcChangePWPanel) ve.getSource()).closeSimpleForm();
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages
					.getString("AMUserPanel.Change_Ok"));
			getUserTablePanel().getBtnQuery().doClick();
			
			Debugger.getLogger().logError(
					Messages
							.getString("AMUserPanel.change_Ok")
							+ ((VcChangePWPanel) ve.getSource()).getUserName());

		}

	}//end doChangePassword
	
	/**
	 * change Password for OM
	 * @param ve ViewEvent
	 */
	private void doChangePasswordOM(ViewEvent ve)
	{
		String password = String.valueOf(((VcChangePWPanel) ve.getSource()).
				getTxtOldPW().
				getPassword());
		
		if(password == null)
			return;
		
		 // Unlike doChangePassword, the stored password is taken from the logged-in user's own
		 // record, not from the selected table row.
		 UserObject userobject = UserAccountMgr_m.getInstance().getCurrentUserInfo();
	        
	        String str = userobject.getPassword();
	       
	        
	        if(!password.equals(str) && !(UserAccountMgr_m.getInstance().isSuperUser() && 
	        		!UserAccountMgr_m.getInstance().isSuperUser(userobject.getLoginName())))
	        {
	        	OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages
						.getString("AMUserPanel.Password_Err"));
	        	((VcChangePWPanel) ve.getSource()).validate();
	        	((VcChangePWPanel) ve.getSource()).repaint();
	        	return ;
	        }
		
		 // The rest matches doChangePassword, except that no table cell is written directly.
		 int result = UserAccountMgr_m.getInstance().changePW(((VcChangePWPanel)
		   ve.getSource()).getUserName(),
				   String.valueOf(((VcChangePWPanel) ve.getSource()).getTxtNewPW().getPassword()));
		 
		 if (result != 0) {
				OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages
						.getString("AMUserPanel.Change_Failed"), result);
				Debugger.getLogger().logError(
			               "[AMUserPanel.doCreateUser] : change password failed"+ result
					        + ", reason is " + EmsError.getError(result));

			} else {
				((VcChangePWPanel) ve.getSource()).closeSimpleForm();
				OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages
						.getString("AMUserPanel.Change_Ok"));
				getUserTablePanel().getBtnQuery().doClick();
				Debugger.getLogger().logError(
						Messages
								.getString("AMUserPanel.change_Ok")
								+ ((VcChangePWPanel) ve.getSource()).getUserName());
				// After the query click, the manager's data is loaded once more.
				UserAccountMgr_m.getInstance().loadDatas();
			}
		
	}//end doChangePasswordOM
	

	/**
	 * switch to user create panel
	 */
	private void switch2CreateUserPanel(ViewEvent ve) {
		
		// Each request builds a new create form. Its OK and cancel events come back as codes 0 and
		// 4 in dealUserCreatePanel.
		VcUserCreatePanel vcUserCreatePanel = new VcUserCreatePanel();
		
		vcUserCreatePanel.init();
		vcUserCreatePanel.addViewListener(this);
		vcUserCreatePanel.showSimpleForm(MainFrame.getFrame(),
				Messages.getString("AMUserPanel.Create_User_Title"));
	}//end switch2CreateUserPanel

	/**
	 * switch to Change PW Pannel
	 */
	private void switch2ChangPWPanel(ViewEvent ve) {
		VcChangePWPanel vcChangePWPanel = new VcChangePWPanel();
		vcChangePWPanel.init();
		vcChangePWPanel.addViewListener(this);
		vcChangePWPanel.setUserName((String) ve.getData());
		
		// A super user changing a non-super account gets the old-password field disabled. This
		// matches the exemption checked in doChangePassword and doChangePasswordOM.
		if(UserAccountMgr_m.getInstance().isSuperUser() && 
				!(UserAccountMgr_m.getInstance().isSuperUser(vcChangePWPanel.getUserName())))
		{
			vcChangePWPanel.getTxtOldPW().setEditable(false);
			vcChangePWPanel.getTxtOldPW().setEnabled(false);
		}
		
		vcChangePWPanel.showSimpleForm(MainFrame.getFrame(), Messages
				.getString("AMUserPanel.User")
				+ " "
				+ (String) ve.getData()
				+ " : "
				+ Messages.getString("AMUserPanel.Change_Password"));

	}//end switch2ChangPWPanel
	
	/**
	 * lock or unlock user
	 */
	private void doLockUser(ViewEvent ve) {
		
		// The lock button's current caption picks the action. Text equal to the Lock message
		// locks; any other caption unlocks.
		if (vcTablePanel.getBtnLock().getText().equals(
				Messages.getString("AMUserPanel.Lock"))) {// lock

			// Here the event data is a row index, and column 1 of that row holds the login name. A
			// null or empty name ends the action without a message.
			String usrAccount = (String) vcTablePanel.getUserTable()
					.getTableModel().getValueAt((Integer) ve.getData(), 1);
			if (usrAccount == null || usrAccount.equals(""))
				return;
			int result = 0;
			// An online account must be kicked out and seen offline before it can be locked. If
			// the confirmation returns anything but 0, nothing is done.
			if (UserAccountMgr_m.getInstance().isLogin(usrAccount)) { // online: kick out
			if (OptionPane.showConfirmDialog1(getTablePanel(),
					Messages.getString("AMUserPanel.KickOutOnlineuser"),
					Messages.getString("Notice"), 0) != 0) {
						return;
					}
				result = UserAccountMgr_m.getInstance()
						.deactiveUser(usrAccount);
				// wait up to 5 seconds for the user to go offline
				int num = 0;
				while (num < 50
						&& UserAccountMgr_m.getInstance().getUserObjByName(
								usrAccount).getUserState() != 2) {
					try {
						Thread.sleep(100);
					} catch (Exception ex) {
					}
					num++;
				}
				// If the state is still not 2 after 50 polls, the method returns with no message
				// and the account is not locked.
				if (num >= 50
						&& UserAccountMgr_m.getInstance().getUserObjByName(
								usrAccount).getUserState() != 2) {
					return;
				}
			}
			// A successful lock changes the caption to the Unlock text, so the next press of the
			// same button takes the unlock branch.
			result = UserAccountMgr_m.getInstance().setUserStatus(usrAccount,
					AccountStatusEnum.ACCT_LOCKED);
			if (result != 0) {
				OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages
						.getString("AMUserPanel.Lock_User ")
						+ usrAccount, result);
			} else {
				OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
						Messages.getString("AMUserPanel.Lock_User1"));
				vcTablePanel.getBtnLock().setText(
						Messages.getString("AMUserPanel.Unlock"));
			}
		} else {// unlock

			String usrAccount = (String) vcTablePanel.getUserTable()
					.getTableModel().getValueAt((Integer) ve.getData(), 1);
			if (usrAccount == null || usrAccount.equals(""))
				return;
			// Unlocking sets the account to ACCT_OFFLINE. On success the caption goes back to the
			// Lock text.
			int result = UserAccountMgr_m.getInstance().setUserStatus(usrAccount,
					AccountStatusEnum.ACCT_OFFLINE);
			if (result != 0) {
				OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages
						.getString("AMUserPanel.UnLock_User ")
						+ usrAccount, result);
			} else {
				OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
						Messages.getString("AMUserPanel.3UnLock_User1"));
				vcTablePanel.getBtnLock().setText(
						Messages.getString("AMUserPanel.Lock"));
			}
		}
	}// end doLockUser
	/**
	 * Reloads the manager's records first, then replaces the table contents with them.
	 */
	public void doQueryUser(ViewEvent e) {
		UserAccountMgr_m.getInstance().loadDatas();
		vcTablePanel.refresh(UserAccountMgr_m.getInstance().getAllUserRecords());
	}//end doQueryUser

	/**
	 * Sets the table buttons for the selected user in one of three cases: the selected user is a
	 * super user, the current user is a super user, or neither.
	 */
	private void onSelectUser(ViewEvent ve) {
		UserObject userInfo = (UserObject) ve.getData();
		String name = userInfo.getLoginName();

		// Delete and lock are always disabled for a super-user row. Change-password and property
		// stay enabled only when that row is the current user's own account.
		if (UserAccountMgr_m.getInstance().isSuperUser(name)) {
			vcTablePanel.getBtnDel().setEnabled(false);
			vcTablePanel.getBtnLock().setEnabled(false);
			if (UserAccountMgr_m.getInstance().getCurrentUserName()
					.equals(name)) {
				vcTablePanel.getBtnChangePW().setEnabled(true);
				vcTablePanel.getBtnProperty().setEnabled(true);
			} else {
				vcTablePanel.getBtnChangePW().setEnabled(false);
				vcTablePanel.getBtnProperty().setEnabled(false);
			}
		} else if (UserAccountMgr_m.getInstance().isSuperUser()) {

			// An online user can be locked (kicked out) but not deleted. For an offline user,
			// state 0 gives the unlock caption and any other state gives the lock caption.
			if (UserAccountMgr_m.getInstance().isLogin(name)) { // online
				vcTablePanel.getBtnDel().setEnabled(false);
				vcTablePanel.getBtnLock().setText(
						Messages.getString("AMUserPanel.Lock3"));
				vcTablePanel.getBtnLock().setEnabled(true);
			} else {// offline
				vcTablePanel.getBtnDel().setEnabled(true);
				vcTablePanel.getBtnLock().setEnabled(true);
				if (userInfo.getUserState() == 0) {
					vcTablePanel.getBtnLock().setText(
							Messages.getString("AMUserPanel.Unlock2"));
				} else {
					vcTablePanel.getBtnLock().setText(
							Messages.getString("AMUserPanel.Lock3"));
				}
			}

			vcTablePanel.getBtnChangePW().setEnabled(true);
			vcTablePanel.getBtnProperty().setEnabled(true);
		} else {
			// For an ordinary current user, the buttons start from the level-based permissions and
			// are then narrowed by the checks below.
			vcTablePanel.doPermission(UserAccountMgr_m.getInstance()
					.getUserLevel());

			if (UserAccountMgr_m.getInstance().isLogin(name)) { // online
				vcTablePanel.getBtnDel().setEnabled(false);
				vcTablePanel.getBtnLock().setText(
						Messages.getString("AMUserPanel.Lock3"));
				vcTablePanel.getBtnLock().setEnabled(true);
			} else { // offline
				vcTablePanel.getBtnDel().setEnabled(true);
				vcTablePanel.getBtnLock().setEnabled(true);
				if (userInfo.getUserState() == 0) {
					vcTablePanel.getBtnLock().setText(
							Messages.getString("AMUserPanel.Unlock2"));
				} else {
					vcTablePanel.getBtnLock().setText(
							Messages.getString("AMUserPanel.Lock3"));
				}
			}

			// On the current user's own row, delete is disabled. Lock is also disabled when the
			// user's own level is 0.
			if (UserAccountMgr_m.getInstance().getCurrentUserName()
					.equals(name)) {
				vcTablePanel.getBtnLock().setText(
						Messages.getString("AMUserPanel.Lock2"));
				System.out.print("\r\n getBtnDel setEnabled false #####");
				vcTablePanel.getBtnDel().setEnabled(false);
				if (UserAccountMgr_m.getInstance().getUserObjByName(name)
						.getUserLevel() == 0) {
					System.out.print("\r\n getBtnLock setEnabled false #####");
					vcTablePanel.getBtnLock().setEnabled(false);
				}
			} else {
				// Another user's row can be managed only if the current level is numerically lower
				// than the target level. For example, current 1 and target 2 gives 1 >= 2 false,
				// so all four buttons are enabled; with target 1 they are all disabled.
				if (UserAccountMgr_m.getInstance().getCurrentUserInfo()
						.getUserLevel() >= UserAccountMgr_m.getInstance()
						.getUserObjByName(name).getUserLevel()) {
					vcTablePanel.getBtnDel().setEnabled(false);
					vcTablePanel.getBtnLock().setEnabled(false);
					vcTablePanel.getBtnChangePW().setEnabled(false);
					vcTablePanel.getBtnProperty().setEnabled(false);
				} else {
					vcTablePanel.getBtnDel().setEnabled(true);
					vcTablePanel.getBtnLock().setEnabled(true);
					vcTablePanel.getBtnChangePW().setEnabled(true);
					vcTablePanel.getBtnProperty().setEnabled(true);
				}
			}
		}
	}

	/**
	 * deal the Event of TablePanel
	 * 
	 * @param ve
	 *            ViewEvent
	 */
	public void dealTablePanel(ViewEvent ve) {
		// The major code picks the action. A code not listed falls to default and is ignored.
		switch (ve.getMajor()) {
		
		case 15: // property
		{
			doPropertyUser(ve);
			break;
		}
		case 303: // delete
		{
			switch2DeleteUser(ve);
			break;
		}

		case 305: // create
		{
			switch2CreateUserPanel(ve);
			break;
		}
		case 316: // change password
		{
			switch2ChangPWPanel(ve);
			break;
		}
		// respond to list selection
		case 326: {
			onSelectUser(ve);
			break;
		}
		case EmsGuiViewEvent.LOCKUSER: // lock / unlock
		{
			doLockUser(ve);
			break;
		}
		case EmsGuiViewEvent.QUERY: // query
		{
			doQueryUser(ve);
			break;
		}
		default: {
			break;
		}
		}
	}//end dealTablePanel

	/**
	 * deal user create panel
	 * 
	 * @param ve
	 *            ViewEvent
	 */
	private void dealUserCreatePanel(ViewEvent ve) {
		// The create form reports OK as code 0 and cancel as code 4.
		switch (ve.getMajor()) {
		case 0: { // ok
			doCreateUser(ve);
			break;
		}
		case 4: { // cancel
			doCreateCancel(ve);
			break;
		}
		default: {
			break;
		}
		}
	}//end dealUserCreatePanel

	/**
	 * deal Change PW Panel
	 * 
	 * @param ve
	 *            ViewEvent
	 */
	private void dealChangePWPanel(ViewEvent ve) {
		// The password dialog reports cancel as 3, not the 4 used by the create and property
		// dialogs.
		switch (ve.getMajor()) {
		case 0: { // ok
		    // The current user's level picks the handler. Level 0 checks against the selected
		    // row's record; any other level uses doChangePasswordOM, which checks against the
		    // current user's own record.
		    int temp = UserAccountMgr_m.getInstance().getCurrentUserInfo().getUserLevel();
		    if(temp == 0)
		    {
		        doChangePassword(ve);
		    }
            else
            {
                doChangePasswordOM(ve);
            }
			break;
		}
		case 3: { // cancel
			((VcChangePWPanel) ve.getSource()).closeSimpleForm();
			break;
		}
		default: {
			break;
		}
		}
	}//end dealChangePWPanel
	
	/**
	 * Property the user info
	 * @param ve
	 */
	private void dealPropertyPanel(ViewEvent ve)
	{
		switch(ve.getMajor())
		{
			case 324 : // ok
				// Null data returns without closing the property form.
				UserAccountInfo usr = (UserAccountInfo) ve.getData();	
				if(usr == null)
					return ;
				
				// The edited values are compared with the UserObject in column 8 of the selected
				// row.
				UserObject obj = (UserObject) vcTablePanel.getUserTable().getTableModel().
				getValueAt(vcTablePanel.getUserTable().getSelectedRow(), 8);
				
				// nothing changed: close without updating
				if(usr.userLoginName.equals(obj.getLoginName()) && usr.userName.equals(obj.getUserName())
						&& usr.userDescription.equals(obj.getDescription()) && usr.userLevel.equals(UserLevelEnum.from_int(obj.getUserLevel()))
						&& usr.userPasswordExpiry == Integer.parseInt(obj.getPwePeriod()))
				{
					((VcPropertyPanel) ve.getSource()).closeSimpleForm();
					OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),Messages.getString("AMUserPanel.Update_User_Ok"));
					break;
				}
				
				// A failed update shows the error code and leaves the form open for another try.
				int result = UserAccountMgr_m.getInstance().setUAM(usr);
				
				if(result != 0)
				{
					OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages
							.getString("AMUserPanel.Update_Failed"), result);
				}else {
					((VcPropertyPanel) ve.getSource()).closeSimpleForm();
					OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString("AMUserPanel.Update_User_Ok"));
				}
				
				break;
			case 4 : // cancel
				((VcPropertyPanel) ve.getSource()).closeSimpleForm();
				break;
			default :
				break;
		}
	}
	
	/**
	 * The checks are separate ifs. The table panel is matched by identity and the dialogs by type,
	 * so each source reaches the handler for its own kind.
	 */
	public void processViewEvent(ViewEvent ve) {

		if (ve.getSource() == vcTablePanel) {
			dealTablePanel(ve);
		}
		if (ve.getSource() instanceof VcUserCreatePanel) {
			dealUserCreatePanel(ve);
		}
		if (ve.getSource() instanceof VcChangePWPanel) {
			dealChangePWPanel(ve);
		}
		if (ve.getSource() instanceof VcPropertyPanel) {
			dealPropertyPanel(ve);
		}
	}// processViewEvent

	// listener method from UserAccountMgr
	public void kickout(String str, short s) {// do nothing
	}

	/**
	 * Finds the first row whose column-8 login name matches and writes the manager's current
	 * status text into column 4. If no row matches, the table is unchanged.
	 */
	public void logout(String str, short s) {
		
		UserObject obj = UserAccountMgr_m.getInstance().getUserInfoByLoginName(
				str);
		int i = 0;
		for (i = 0; i < vcTablePanel.getUserTable().getRowCount(); i++) {
			if (((UserObject) vcTablePanel.getUserTable().getTableModel()
					.getValueAt(i, 8)).getLoginName().equals(str)) {
				vcTablePanel.getUserTable().getTableModel().setValueAt(
						UserStatus.getStatusNameByState(obj.getUserState()), i,
						4);
				break;
			}
		}

	}

	/**
	 * Same row search and column-4 status update as logout, run when the user logs in.
	 */
	public void login(String str) {

		UserObject obj = UserAccountMgr_m.getInstance().getUserInfoByLoginName(
				str);
		int i = 0;
		for (i = 0; i < vcTablePanel.getUserTable().getRowCount(); i++) {
			if (((UserObject) vcTablePanel.getUserTable().getTableModel()
					.getValueAt(i, 8)).getLoginName().equals(str)) {
				vcTablePanel.getUserTable().getTableModel().setValueAt(
						UserStatus.getStatusNameByState(obj.getUserState()), i,
						4);
				break;
			}
		}

	}

	/**
	 * A row is added only when no existing row has this login name, so repeated notifications
	 * never duplicate a user. The status text is then updated to the new row count.
	 */
	public void createUser(String str) {

		if (str == null)
			return;
		
		Debugger.getLogger().logDebug(
				"[AMUserPanel.createUser] : Going into createUser , username is "
						+ str);

		UserObject userObj = UserAccountMgr_m.getInstance().getUserObjByName(
				str);
		boolean flag = false; // check
		int i = 0;

		for (i = 0; i < vcTablePanel.getUserTable().getRowCount(); i++) {
			if (userObj.getLoginName().equals(
					((UserObject) vcTablePanel.getUserTable().getTableModel()
							.getValueAt(i, 8)).getLoginName())) {
				flag = true;
				break;
			}
		}

		if (!flag) {
			vcTablePanel.addRow(userObj);
			vcTablePanel.getStatusPanel().setStatusText(
					vcTablePanel.getUserTable().getTableModel().getRowCount());
		}
	}

	/**
	 * Removes the first row whose login name matches, updates the row-count status and selects row
	 * 0. A name not in the table changes nothing.
	 */
	public void deleteUAM(String str) {

		if (str == null)
			return;
		
		Debugger.getLogger().logDebug(
				"[AMUserPanel.deleteUAM] : Going into deleteUAM");

		int i = 0;

		for (i = 0; i < vcTablePanel.getUserTable().getRowCount(); i++) {
			if (str.equals(((UserObject) vcTablePanel.getUserTable()
					.getTableModel().getValueAt(i, 8)).getLoginName())) {
				vcTablePanel.getUserTable().getTableModel().removeRow(i);
				vcTablePanel.getStatusPanel().setStatusText(
						vcTablePanel.getUserTable().getTableModel()
								.getRowCount());
				vcTablePanel.getUserTable().setRowSelectionInterval(0, 0);
				break;
			}
		}

	}

	/**
	 * Rows are matched with UserObject.equal, not by login name. The first match is rewritten from
	 * the notified object and repainted.
	 */
	public void stateChange(UserObject user) {

		int i = 0;
		for (i = 0; i < vcTablePanel.getUserTable().getRowCount(); i++) {
			if (((UserObject) vcTablePanel.getUserTable().getTableModel()
					.getValueAt(i, 8)).equal(user)) {
				vcTablePanel.updateSingleRow(i, user);
				vcTablePanel.getUserTable().repaint();
				break;
			}
		}

	}

	/**
	 * Returns the same static panel as getTablePanel. The password handlers use it to press the
	 * query button.
	 */
	public VcUserTablePanel getUserTablePanel() {
		return vcTablePanel;
	}

}// end AMUserPanel
