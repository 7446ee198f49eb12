/*
 * Swing form that shows one user account and lets the editable fields be changed and sent on as a
 * view event. refresh fills the fields from a UserObject, or puts a String in the error label, and
 * then sets what may be edited. For most accounts that comes from the logged-in session's level
 * through PermissionFactory. The account named "admin" instead gets a fixed set where only the
 * description is editable. The Update button, or Enter in a field, validates the input and fires
 * the shared viewEvent with major 324 and a UserAccountInfo; Cancel fires it with major 4.
 */
package rallevik.ems.gui.view.security.emsUser.userPanel;

import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.utility.lang.StringHelper;
import com.rallevik.graph.network.AbstractLegend;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;

import rallevik.ems.common.idlmap.UserAccountInfo;
import rallevik.ems.common.idlmap.UserLevelEnum;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.component.textField.NumTextField;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptLabel;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptTabbedPane;
import rallevik.ems.gui.draw.optswing.OptTextField;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.model.user.userAccountMgr.UserLevel;
import rallevik.ems.gui.model.user.userAccountMgr.UserObject;
import rallevik.ems.gui.model.user.userAccountMgr.UserStatus;
import rallevik.ems.gui.view.AbstractPermissionProcessorFactory;
import rallevik.ems.gui.view.PermissionProcessorIf;

public class VcPropertyPanel extends BasicSimpleForm {

	/**
	 * The layout is built before the ViewEvent exists, so no handler may fire an event during
	 * construction; every later event reuses this one instance with this panel as source.
	 */
	public VcPropertyPanel() {
		drowPropertyPane();
		viewEvent = new ViewEvent(this);
		EmsTool tc = new EmsTool();
		tc.addKeyEventPostProcessor(this);
	};

	/**
	 * Null is ignored. The UserObject and String branches are tested separately, but one object
	 * can match at most one of them.
	 */
	public void refresh(Object obj) {
		if (obj == null)
			return;
		if (obj instanceof UserObject) {
			UserObject usrInfo = (UserObject) obj;
			if (null != usrInfo) {
				// Kept because txtLoginName cannot be edited; doUpdateUserInfo sends this stored
				// name as the key of the account being changed.
				userAccount = usrInfo.getLoginName();
				txtLoginName.setText(usrInfo.getLoginName());
				txtName.setText(usrInfo.getUserName());
				cmbLevel.setSelectedItem(UserLevel.getUserLevelName(usrInfo
						.getUserLevel()));
				cmbStatus.setSelectedItem(UserStatus
						.getStatusNameByState(usrInfo.getUserState()));
				txtPWExpiry.setText(usrInfo.getPwePeriod());
				txtDes.setText(usrInfo.getDescription());
				// The "admin" account's name, level and expiry are locked and its description
				// stays editable, whatever the session level. This branch does not touch the
				// Update button, so it keeps the state the last permission call gave it.
				if (usrInfo.getLoginName().equals("admin")) {
					getTxtDes().setEditable(true);
					getTxtName().setEditable(false);
					getTxtPWExpiry().setEditable(false);
					cmbLevel.setEnabled(false);
					txtPWExpiry.setEditable(false);
					validate();
					repaint();
				} else {
					init();
				}
			}
		}
		if (obj instanceof String) {
			String message = (String) obj;
			labelError.setText(message);
		}

	}

    /**
     * The int is mapped to a UserLevelEnum, and the factory returns a processor whose doPermission
     * runs one of the four do*Permissions methods below.
     */
    public void doPermission(int level) {
        PermissionProcessorIf store = new PermissionFactory().createProcessor(UserLevelEnum.from_int(level));
        store.doPermission();
    }

    public void init() {
        // Uses the level of the logged-in user, not of the account shown, so the same account is
        // editable for an admin session and read-only for others.
        doPermission(UserAccountMgr_m.getInstance().getUserLevel());
    }

    /**
     * Each create method wraps one private permission method of this panel in an anonymous
     * PermissionProcessorIf; as an inner class it reaches the panel's fields directly.
     */
    private class PermissionFactory extends AbstractPermissionProcessorFactory {
        protected PermissionProcessorIf createAdminPermissionProcessor() {
            return new PermissionProcessorIf() {
                public void doPermission() {
                    doAdminPermissions();
                }
            };
        }

        protected PermissionProcessorIf createMaintancePermissionProcessor() {
            return new PermissionProcessorIf() {
                public void doPermission() {
                    doMaintancePermissions();
                }
            };
        }

        protected PermissionProcessorIf createMonitorPermissionProcessor() {
            return new PermissionProcessorIf() {
                public void doPermission() {
                    doMonitorPermissions();
                }
            };
        }

        protected PermissionProcessorIf createOperatorPermissionProcessor() {
            return new PermissionProcessorIf() {
                public void doPermission() {
                    doOperatorPermissions();
                }
            };
        }
    }

    private OptLabel labelError = new OptLabel();

	private OptTabbedPane propertyPane;
	/**
	 * Both buttons are created lazily by their getters, so the layout code and the permission
	 * methods work on the same instance.
	 */
	private OptButton btnProApply = null;// 应用
	private OptButton btnCancel = null;// 取消

	private OptTextField txtName = new OptTextField(Messages
			.getString("VcPropertyPanel.Name"), 12, 20);
	private OptTextField txtLoginName = new OptTextField(
			Messages.getString("VcPropertyPanel.Login_Name"), 20, false);// 登录名不可编辑
	private OptTextField txtDes = new OptTextField(
			Messages.getString("VcPropertyPanel.Description"), 12, 50);
	/**
	 * Accepts values from 0 to 99999 days; 99999 fits in the int that Integer.parseInt produces on
	 * update.
	 */
	private final NumTextField txtPWExpiry = new NumTextField(Messages
			.getString("VcPropertyPanel.PassWord_Expiry"), Messages
			.getString("VcPropertyPanel.days"), 0L, 99999L);
	private final OptComboBox cmbLevel = new OptComboBox(Messages
			.getString("VcPropertyPanel.Level"));
	private final OptComboBox cmbStatus = new OptComboBox(Messages
			.getString("VcPropertyPanel.Status"));
	/**
	 * Null until the first refresh with a UserObject.
	 */
	private String userAccount;
	
	public OptButton getBtnProApply() {
		if (btnProApply == null) {
			btnProApply = new OptButton(Messages
					.getString("VcPropertyPanel.Update"), AbstractLegend
					.getClassIcon("login.confirm"));
			btnProApply.addActionListener(new OptActionListener() {
				public void actionPerformed(ActionEvent actionEvent) {
					doUpdateUserInfo();
				}
			});
		}
		return btnProApply;
	}

	public OptButton getBtnCancel() {
		if (btnCancel == null) {
			btnCancel = new OptButton(Messages
					.getString("VcPropertyPanel.Cancel"), AbstractLegend
					.getClassIcon("login.confirm"));
			btnCancel.addActionListener(new OptActionListener() {
				public void actionPerformed(ActionEvent actionEvent) {
					doCancel();
				}
			});
		}
		return btnCancel;
	}

	public OptComboBox getCmbLevel() {
		return cmbLevel;
	}

	public OptTextField getTxtName() {
		return txtName;
	}

	public OptTextField getTxtDes() {
		return txtDes;
	}

	public NumTextField getTxtPWExpiry() {
		return txtPWExpiry;
	}

	public OptTabbedPane getPropertyPane() {
		return propertyPane;
	}

	/**
	 * Text with no dot returns false before any tokens are checked, e.g. "abc" gives indexOf -1
	 * and fails. Otherwise it passes only if no token between dots equals "".
	 */
	public boolean isCompValid(String text) {
		String[] ips = StringHelper.token(text, ".");
		if (text.indexOf(".") < 0) {
			return false;
		}
		for (int i = 0; i < ips.length; i++) {
			if (ips[i].equals("")) {
				return false;
			}
		}
		return true;
	}

	public boolean isEmailValid(String text) {
		if (!isCompValid(text))
			return false;
		if (text.indexOf("@") <= 0) {
			return false;
		} else if (text.indexOf(".") == 0)
			return false;
		String[] array = text.split("@");
		if (array.length > 2)
			return false;
		return true;
	}

	// action
	private void doUpdateUserInfo() {

		// The major code is set before validation, but the event is fired only when every check
		// below passes.
		viewEvent.setMajor(324);
		// Checks run in order and only the first failure shows a dialog: the expiry must be
		// non-empty, the name 1 to 20 characters, and the description at most 50 characters. A
		// non-empty description must also pass isEmailValid.
		if (txtPWExpiry.getText().length() == 0) {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
					Messages.getString("VcPropertyPanel.NotEmpty"));
		} else if (txtName.getText().length() > 20
				|| txtName.getText().length() < 1) {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
					Messages.getString("VcPropertyPanel.UserNameLongOver"));
		} else if (txtDes.getText().length() > 50) {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
					Messages.getString("VcPropertyPanel.DescriptionLongOver"));
		} else if (txtDes.getText().length() > 0
				&& !isEmailValid(txtDes.getText())) {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
					Messages.getString("VcSubnetManagerPanel.emailNotValid"));
		} else {
			UserAccountInfo usr = new UserAccountInfo();
			usr.userLoginName = userAccount;// loginName不可更改，设置以前被选中用户的登录名
			usr.userName = txtName.getText();
			usr.userDescription = txtDes.getText();
			// The selected level's display name is turned back into its int code through UserLevel
			// and then into the enum the account record needs.
			usr.userLevel = UserLevelEnum
					.from_int(UserLevel
							.getUserLevelByString((String) cmbLevel
									.getSelectedItem()));
			// Cannot see an empty string here, because empty expiry text was rejected first.
			usr.userPasswordExpiry = Integer.parseInt(txtPWExpiry.getText());
			viewEvent.setSource(this);
			viewEvent.setData(usr);// 用户属性
			fireViewEvent(viewEvent);
		}
	}

	public void doCancel() {
		// Only the major code and source change here.
		viewEvent.setMajor(4);
		viewEvent.setSource(this);
		fireViewEvent(viewEvent);

	}

	/**
	 * One instance is attached to each of the name, level, expiry and description fields, so Enter
	 * in any of them submits like the Update button.
	 */
	private class KeyMonitor extends KeyAdapter {
		public void keyPressed(KeyEvent e) {
			// only the enter key triggers the update
			int key = e.getKeyCode();
			if (key == KeyEvent.VK_ENTER) {
				doUpdateUserInfo();
			}
		}
	}

	private void drowPropertyPane() {
		txtName.addKeyListener(new KeyMonitor());
		cmbLevel.addKeyListener(new KeyMonitor());
		txtPWExpiry.addKeyListener(new KeyMonitor());
		txtDes.addKeyListener(new KeyMonitor());

		// Both combos are filled and then disabled. No code here enables the status combo again,
		// and the level combo is enabled only by doAdminPermissions.
		cmbStatus.clearAndAddItems(UserStatus.getAllStatus());
		cmbLevel.clearAndAddItems(UserLevel.getUserLevelNames());
		cmbStatus.setEnabled(false);
		cmbLevel.setEnabled(false);

		// 创建属性的组件面板
		OptLabelCompInf[] compCons = { txtLoginName, txtName, cmbLevel,
				cmbStatus, txtPWExpiry, txtDes };
		// The six label/component pairs go into a grid, in the order of compCons, above a row with
		// the error label on the left and the buttons on the right.
		JPanel contentPanel = LayoutHelper.createLabCompFirmGrid(compCons, 6);
		contentPanel = LayoutHelper.createSpacePanel(contentPanel, 5, 5, 5, 5);
		// 创建命令按钮面板
		JComponent[] butSCmds = { getBtnProApply(), getBtnCancel() };
		JPanel cmdPanel = LayoutHelper.createFlowLayoutPanel(butSCmds,
				FlowLayout.CENTER, 15);

		JPanel actionPanel = OptPanelFactory.createBorderPanel();
		actionPanel.add(cmdPanel, BorderLayout.EAST);
		actionPanel.add(labelError, BorderLayout.WEST);
		actionPanel = LayoutHelper.createSpacePanel(actionPanel, 10, 5, 5, 10);
		// 创建右面板
		JPanel rightPanel = OptPanelFactory.createBorderPanel();
		rightPanel.add(LayoutHelper.createTitlePanel(contentPanel, ""),
				BorderLayout.CENTER);
		rightPanel.add(actionPanel, BorderLayout.SOUTH);
		OptPanelFactory.createBorderPanel(this);
		this.add(rightPanel);

		// The width is 250 for the "Chinese" UI language and 300 otherwise; the height is 320
		// either way.
		if (OptGUIConfig.getUILanguage().equals("Chinese"))
			this.setSize(250, 320);
		else
			this.setSize(300, 320);
	}

	/**
	 * Admin sessions get every editable field plus the level combo and the Update button.
	 */
	private void doAdminPermissions() {
		getTxtDes().setEditable(true);
		getTxtName().setEditable(true);
		getTxtPWExpiry().setEditable(true);
		cmbLevel.setEnabled(true);
		txtPWExpiry.setEditable(true);
		getBtnProApply().setEnabled(true);
		validate();
		repaint();
	}

	/**
	 * The maintenance, monitor and operator methods are identical: every field is read-only, the
	 * level combo and Update are disabled, and only Cancel stays usable.
	 */
	private void doMaintancePermissions() {
		getTxtDes().setEditable(false);
		getTxtName().setEditable(false);
		getTxtPWExpiry().setEditable(false);
		cmbLevel.setEnabled(false);
		txtPWExpiry.setEditable(false);
		getBtnProApply().setEnabled(false);
		validate();
		repaint();
	}

	private void doMonitorPermissions() {
		getTxtDes().setEditable(false);
		getTxtName().setEditable(false);
		getTxtPWExpiry().setEditable(false);
		cmbLevel.setEnabled(false);
		txtPWExpiry.setEditable(false);
		getBtnProApply().setEnabled(false);
		validate();
		repaint();
	}

	private void doOperatorPermissions() {
		getTxtDes().setEditable(false);
		getTxtName().setEditable(false);
		getTxtPWExpiry().setEditable(false);
		cmbLevel.setEnabled(false);
		txtPWExpiry.setEditable(false);
		getBtnProApply().setEnabled(false);
		validate();
		repaint();
	}
}
