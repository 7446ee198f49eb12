/*
 * Shows user accounts in a table with a row of action buttons, and turns selections and button
 * clicks into numbered view events sent out through connAM. Each model row holds the displayed
 * values at the column indexes declared below, plus the whole UserObject in the HIDE column. That
 * column is removed from the view but kept in the model, so handlers can read the object back.
 * refresh, addRow, updateSingleRow and updatePwd write into that model. init applies the logged-in
 * user's level through PermissionFactory to enable or disable buttons, and a locale change
 * re-fires the Refresh button.
 */
package rallevik.ems.gui.view.security.emsUser.userPanel;

import com.ibm.jtc.AbstractViewController;
import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.i18n.LocaleObserver;
import com.rallevik.commons.i18n.TranslatorElement;
import com.rallevik.commons.utility.TimeHelper;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractLegend;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import rallevik.ems.common.idlmap.UserLevelEnum;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.component.tablecelleidtor.SNMPTableHeaderCellRenderer;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.LocaleOptTable;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptLocaleButton;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.StatusPanel;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.model.user.userAccountMgr.UserLevel;
import rallevik.ems.gui.model.user.userAccountMgr.UserObject;
import rallevik.ems.gui.model.user.userAccountMgr.UserStatus;
import rallevik.ems.gui.view.AbstractPermissionProcessorFactory;
import rallevik.ems.gui.view.EmsGuiViewEvent;
import rallevik.ems.gui.view.PermissionProcessorIf;
import rallevik.ems.gui.view.TableHelper;
import rallevik.ems.gui.viewcontroller.VCLogin;

public class VcUserTablePanel extends AbstractViewController implements LocaleObserver {
	/**
	 * Created by getUserTable during construction; refresh and addRow use this field directly, so
	 * they rely on the constructor having run first.
	 */
	private LocaleOptTable userTable = null;
	StatusPanel statusbar = new StatusPanel();
	/**
	 * Header texts for the nine model columns, in model order; the last entry heads the HIDE
	 * column, which the view removes.
	 */
	private final TranslatorElement[] m_colNames = new TranslatorElement[] {
			Messages.getString("VcUserTablePanel.userID",0),
			Messages.getString("VcUserTablePanel.2",0),
			Messages.getString("VcUserTablePanel.userLoginName",0),
			Messages.getString("VcUserTablePanel.userPasswordExpiry",0),
			Messages.getString("VcUserTablePanel.userAccountStatus",0),
			Messages.getString("VcUserTablePanel.userLevel",0),
			Messages.getString("VcUserTablePanel.userDescription",0),
			Messages.getString("VcUserTablePanel.userCreateDatetime",0),
			Messages.getString("VcUserTablePanel.hide",0),
	};
	/**
	 * Model column indexes used both to fill row arrays and to read cells back; they stay valid
	 * after the HIDE column is dropped from the view, because only the column model changes.
	 */
	public final static int USERID = 0;
	public final static int USERLOGINNAME = 1;
	public final static int USERNAME = 2;
	public final static int USERPASSWORDEXPIRY = 3;
	public final static int USERACCOUNTSTATUS = 4;
	public final static int USERLEVEL = 5;
	public final static int USERDESCRIPTION = 6;
	public final static int USERCREATEDATETIME = 7;
	public final static int HIDE = 8;

	/**
	 * Built on the first getter call. Change-password and property start disabled, while create,
	 * delete and lock start enabled until a permission processor runs.
	 */
	protected OptButton btnChangePW = null;
	protected OptButton btnCreate = null;
	protected OptButton btnDel = null;
	protected OptButton btnLock = null;
	protected OptButton btnQuery = null;
	protected OptButton btnProperty = null;

	public StatusPanel getStatusPanel() {
		return statusbar;
	}

	/**
	 * The table and every button are built before the panel registers as a locale observer, so
	 * btnQuery exists by the time changeLocale can be called.
	 */
	public VcUserTablePanel() {
		drawTablePanel();
		OptUI.addObserver(this);
	}

	/**
	 * Standalone launcher: if the configuration cannot be loaded it prints the error and returns
	 * without building the panel.
	 */
	public static void main(String[] args) {
		try {
			OptGUIConfig.load();
		} catch (IOException ex) {
			ex.printStackTrace();
			return;
		}
		OptUI.setUI();

		VcUserTablePanel test = new VcUserTablePanel();
		test.setVisible(true);
	}

	public LocaleOptTable getUserTable() {
		if (null == userTable) {
			// The field is assigned first so the nested getUserTable() calls below return it
			// instead of recursing.
			userTable = new LocaleOptTable(m_colNames, 0, true);

			// 隐藏不需要的项
			TableColumn objColumn = getUserTable().getColumnModel().getColumn(
					HIDE);
			// Removing the column from the column model hides it only in the view; the model keeps
			// index 8, so getValueAt(row, HIDE) still returns the UserObject.
			getUserTable().getColumnModel().removeColumn(objColumn);
			// After the removal the view columns run 0 to 7, so view column 7 is the creation-time
			// column.
			getUserTable().getColumnModel().getColumn(7).setPreferredWidth(120);
			// 设置背景颜色
			TableCellRenderer rowRenderer = new RowRenderer();
			SNMPTableHeaderCellRenderer snmpHeaderRender = new SNMPTableHeaderCellRenderer();
			for (int i = 0; i < getUserTable().getColumnCount(); ++i) {
				getUserTable().getColumnModel().getColumn(i).setCellRenderer(
						rowRenderer);
				getUserTable().getColumnModel().getColumn(i)
						.setHeaderRenderer(snmpHeaderRender);
			}
			getUserTable().setShowHorizontalLines(false);
			getUserTable().setGridColor(new Color(0xDD, 0xDD, 0xDD));

			getUserTable().getSelectionModel().addListSelectionListener(
					new ListSelectionListener() {
						@Override
						public void valueChanged(ListSelectionEvent e) {
							// Intermediate events during a drag are skipped, and -1 means nothing
							// is selected, for example after the rows are cleared.
							if (!e.getValueIsAdjusting()) {
								ViewEvent ve = new ViewEvent(this, 326);
								int selectedRow = getUserTable()
										.getSelectedRow();
								if (selectedRow == -1) {
									return;
								}
								// The event carries the row's UserObject; connAM then replaces the
								// listener as source with the panel.
								ve.setData(getUserTable().getTableModel()
										.getValueAt(selectedRow,
												VcUserTablePanel.HIDE));
								connAM(ve);
							}
						}
					});
			getUserTable().setSingleSelectionMode(true);
		}
		return userTable;
	}

	/**
	 * Every event in this class leaves through here, so listeners always see the panel as the
	 * source, whatever source was set earlier.
	 */
	private void connAM(ViewEvent e) {
		e.setSource(this);
		fireViewEvent(e);
	}

	private class BtnChangePWL extends OptActionListener {
		@Override
		public void actionPerformed(ActionEvent actionEvent) {
			doChangedPW();
		}
	}

	private class BtnCreateL extends OptActionListener {
		@Override
		public void actionPerformed(ActionEvent actionEvent) {
			// Creating a user needs no selected row, so the event carries no data.
			ViewEvent e = new ViewEvent(this, 305);
			connAM(e);
		}
	}

	private class BtnDelL extends OptActionListener {
		@Override
		public void actionPerformed(ActionEvent actionEvent) {
			doDeleteUser();
		}
	}

	private class BtnPropertyL extends OptActionListener {
		@Override
		public void actionPerformed(ActionEvent actionEvent) {
			doProperty();
		}
	}

	/**
	 * Supplies one processor per user level, each calling the matching do…Permissions method of
	 * the enclosing panel.
	 */
	private class PermissionFactory extends AbstractPermissionProcessorFactory {
		@Override
		protected PermissionProcessorIf createAdminPermissionProcessor() {
			return new PermissionProcessorIf() {
				@Override
				public void doPermission() {
					doAdminPermissions();
				}
			};
		}

		@Override
		protected PermissionProcessorIf createMaintancePermissionProcessor() {
			return new PermissionProcessorIf() {
				@Override
				public void doPermission() {
					doMaintancePermissions();
				}
			};
		}

		@Override
		protected PermissionProcessorIf createMonitorPermissionProcessor() {
			return new PermissionProcessorIf() {
				@Override
				public void doPermission() {
					doMonitorPermissions();
				}
			};
		}

		@Override
		protected PermissionProcessorIf createOperatorPermissionProcessor() {
			return new PermissionProcessorIf() {
				@Override
				public void doPermission() {
					doOperatorPermissions();
				}
			};
		}

	}

	public void drawTablePanel() {
		OptPanelFactory.createBorderPanel(this);

		JPanel talbepanel = getTablePanel();
		this.add(talbepanel);
		this.add(getActionPanel(), BorderLayout.SOUTH);

		// The status bar is placed at the south edge of the table panel, not of this panel.
		statusbar.setStatusBarPostion(talbepanel, BorderLayout.SOUTH);

		statusbar.setVisible(true);
	}

	private JPanel getTablePanel() {
		// Sized from the panel's current size; for example, 800 by 450 gives a 400 by 250 scroll
		// area.
		int table_width = this.getWidth() / 2;
		int table_height = (int) (this.getHeight() / 1.8);

		JPanel tablePanel = LayoutHelper.createScrollPanel(getUserTable(),
				table_width, table_height);
		return tablePanel;
	}

	private JPanel getActionPanel() {
		JComponent[] butSCmds = new JComponent[] {
				getBtnQuery(),
				getBtnCreate(),
				getBtnDel(),
				getBtnProperty(),
				getBtnChangePW(),
				getBtnLock()};
		JPanel commandPanel = ActionPanelHelper.createActionPanel(butSCmds);
		JPanel actionPanel = OptPanelFactory.createBorderPanel();
		actionPanel.add(commandPanel, BorderLayout.EAST);
		actionPanel = LayoutHelper.createSpacePanel(actionPanel, 10, 5, 5, 10);
		return actionPanel;
	}

	// 修改密码
	public OptButton getBtnChangePW() {
		// Starts disabled; of the four permission methods only doAdminPermissions enables it.
		if (btnChangePW == null) {
			btnChangePW = new UserOptLocaleButton(Messages.getString("VcUserTablePanel.ChangePW", 0),
					AbstractLegend.getClassIcon("login.confirm"));
			btnChangePW.setEnabled(false);
			btnChangePW.addActionListener(new BtnChangePWL());
		}
		return btnChangePW;
	}

	public OptButton getBtnProperty() {
		if (null == btnProperty) {
			btnProperty = new UserOptLocaleButton(Messages.getString("VcUserTablePanel.Property", 0),
					AbstractLegend.getClassIcon("login.confirm"));
			btnProperty.setEnabled(false);
			btnProperty.addActionListener(new BtnPropertyL());
		}
		return btnProperty;
	}

	public OptButton getBtnCreate() {
		if (null == btnCreate) {
			btnCreate = new UserOptLocaleButton(Messages.getString("VcUserTablePanel.Create", 0),
					AbstractLegend.getClassIcon("login.confirm"));
			btnCreate.addActionListener(new BtnCreateL());
		}
		return btnCreate;
	}

	public OptButton getBtnDel() {
		if (null == btnDel) {
			btnDel = new UserOptLocaleButton(Messages.getString("VcUserTablePanel.Delete", 0),
					AbstractLegend.getClassIcon("login.confirm"));
			btnDel.addActionListener(new BtnDelL());
		}
		return btnDel;
	}

	/**
	 * This method initializes btnLock
	 * 
	 * @return the lock/unlock button
	 */
	public OptButton getBtnLock() {
		if (null == btnLock) {
			btnLock = new UserOptLocaleButton(Messages.getString("VcUserTablePanel.Lock", 0),
					AbstractLegend.getClassIcon("login.confirm"));
			btnLock.addActionListener(new OptActionListener() {

				@Override
				public void actionPerformed(ActionEvent actionEvent) {
					ViewEvent e = new ViewEvent(this, EmsGuiViewEvent.LOCKUSER);
					// Sends the selected view row index, which is -1 when no row is selected.
					e.setData(new Integer(getUserTable().getSelectedRow()));
					e.setSource(btnLock);
					connAM(e);
				}
			});
		}
		return btnLock;
	}

	public OptButton getBtnQuery() {
		if (null == btnQuery) {
			btnQuery = new UserOptLocaleButton(Messages.getString("VcUserTablePanel.Refresh", 0),
					AbstractLegend.getClassIcon("login.confirm"));
			btnQuery.addActionListener(new OptActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					ViewEvent ve = new ViewEvent(this, EmsGuiViewEvent.QUERY);
					// The refresh request also carries the selected row index, or -1 when none is
					// selected.
					ve.setData(new Integer(getUserTable().getSelectedRow()));
					connAM(ve);
				}
			});
		}
		return btnQuery;
	}

	/**
	 * The stored int level is converted with UserLevelEnum.from_int before the factory chooses a
	 * processor, which then runs at once.
	 */
	public void doPermission(int level) {
		new PermissionFactory().createProcessor(UserLevelEnum.from_int(level))
				.doPermission();
	}

	@Override
	public void init() {
		// Applies the logged-in user's level from UserAccountMgr_m.
		doPermission(UserAccountMgr_m.getInstance().getUserLevel());
	}

	/**
	 * Enables and shows five buttons; the Refresh button is left untouched. validate and repaint
	 * make the changes appear at once.
	 */
	private void doAdminPermissions() {
		getBtnCreate().setEnabled(true);
		getBtnCreate().setVisible(true);
		getBtnLock().setEnabled(true);
		getBtnLock().setVisible(true);
		getBtnDel().setEnabled(true);
		getBtnDel().setVisible(true);
		getBtnChangePW().setEnabled(true);
		getBtnChangePW().setVisible(true);
		getBtnProperty().setEnabled(true);
		getBtnProperty().setVisible(true);

		validate();
		repaint();
	}

	/**
	 * The maintenance, monitor and operator methods set identical states: only the property button
	 * stays enabled, and the other four keep their current visibility.
	 */
	private void doMaintancePermissions() {
		getBtnCreate().setEnabled(false);
		getBtnLock().setEnabled(false);
		getBtnDel().setEnabled(false);
		getBtnChangePW().setEnabled(false);
		getBtnProperty().setEnabled(true);
		getBtnProperty().setVisible(true);

		validate();
		repaint();
	}

	private void doMonitorPermissions() {
		getBtnCreate().setEnabled(false);
		getBtnLock().setEnabled(false);
		getBtnDel().setEnabled(false);
		getBtnChangePW().setEnabled(false);
		getBtnProperty().setEnabled(true);
		getBtnProperty().setVisible(true);

		validate();
		repaint();
	}

	private void doOperatorPermissions() {
		getBtnCreate().setEnabled(false);
		getBtnLock().setEnabled(false);
		getBtnDel().setEnabled(false);
		getBtnChangePW().setEnabled(false);
		getBtnProperty().setEnabled(true);
		getBtnProperty().setVisible(true);

		validate();
		repaint();
	}

	public void refresh(UserObject[] obj) {
		// A null array is ignored; otherwise the whole model content is replaced.
		if (obj == null) {
			return;
		}
		if (obj instanceof UserObject[]) {
			Object rows[][] = new Object[obj.length][];
			for (int i = 0; i < obj.length; ++i) {
				rows[i] = new Object[22];
				rows[i][USERID] = new Integer(obj[i].getUserId());
				rows[i][USERLOGINNAME] = obj[i].getLoginName();
				rows[i][USERNAME] = obj[i].getUserName();
				// A period of "0" is shown as the Validity text; the period must be non-null,
				// since equals is called on it.
				if (obj[i].getPwePeriod().equals("0"))
					rows[i][USERPASSWORDEXPIRY] = Messages.getString("VcUserTablePanel.Validity");
				else
					rows[i][USERPASSWORDEXPIRY] = obj[i].getPwePeriod();
				rows[i][USERACCOUNTSTATUS] = UserStatus
						.getStatusNameByState(obj[i].getUserState());
				rows[i][USERLEVEL] = UserLevel.getUserLevelName(obj[i]
						.getUserLevel());
				rows[i][USERDESCRIPTION] = obj[i].getDescription();
				rows[i][USERCREATEDATETIME] = TimeHelper
						.generateTimeFromS(obj[i].getCreateDateTime());
				// The hidden cell keeps the object itself, which the delete, property and
				// change-password handlers read back.
				rows[i][HIDE] = obj[i];
			}

			userTable.getTableModel().setDataVector(rows);
			
			statusbar.setVisible(true);
			// The status text shows the new row count; for example, three users give 3.
			this.getStatusPanel().setStatusText(userTable.getTableModel().getRowCount());

			// Selects the first row; if this changes the selection, the listener above fires event
			// 326 for that user.
			TableHelper.setSelectedRow(getUserTable(), 0);

			this.repaint();
		}
	}

	private void doDeleteUser() {
		ViewEvent e = new ViewEvent(this, 303);
		// Assumes a row is selected: getSelectedRow returns -1 otherwise, and that index is passed
		// straight to the model.
		e.setData(((UserObject) getUserTable().getTableModel().getValueAt(
				getUserTable().getSelectedRow(), HIDE)).getLoginName());
		connAM(e);
	}

	private void doProperty() {
		// Unlike delete and change-password, the property event carries the whole UserObject
		// rather than its login name.
		ViewEvent e = new ViewEvent(this, 15);
		e.setData(getUserTable().getTableModel().getValueAt(
				getUserTable().getSelectedRow(), HIDE));
		connAM(e);
	}

	private void doChangedPW() {
		ViewEvent e = new ViewEvent(this, 316);
		e.setData(((UserObject) getUserTable().getTableModel().getValueAt(
				getUserTable().getSelectedRow(), HIDE)).getLoginName());
		connAM(e);
	}

	/**
	 * Uses the logged-in user's login name instead of the table selection, and prints it to
	 * standard output before firing event 316.
	 */
	public void doChangedPW1() {
		ViewEvent e = new ViewEvent(this, 316);
		String roleName = UserAccountMgr_m.getInstance().getCurrentUserInfo()
				.getLoginName();
		e.setData(roleName);
		System.out.println(roleName);
		connAM(e);
	}

	/**
	 * Add new element into table.
	 * 
	 * @param obj
	 *            new user element.
	 */
	public void addRow(UserObject obj) {
		if (obj == null) {
			return;
		}

		if (obj instanceof UserObject) {
			Object rows[] = new Object[9];
			rows[USERID] = new Integer(obj.getUserId());
			rows[USERLOGINNAME] = obj.getLoginName();
			rows[USERNAME] = obj.getUserName();
			// Here a period of "0" is shown as the NoLimit text, as in updateSingleRow, while
			// refresh uses the Validity text.
			if (obj.getPwePeriod().equals("0"))
				rows[USERPASSWORDEXPIRY] = Messages.getString("VcUserTablePanel.NoLimit");
			else
				rows[USERPASSWORDEXPIRY] = obj.getPwePeriod();
			rows[USERACCOUNTSTATUS] = UserStatus.getStatusNameByState(obj
					.getUserState());
			rows[USERLEVEL] = UserLevel.getUserLevelName(obj.getUserLevel());
			rows[USERDESCRIPTION] = obj.getDescription();
			rows[USERCREATEDATETIME] = TimeHelper.generateTimeFromS(obj
					.getCreateDateTime());
			rows[HIDE] = obj;

			userTable.getTableModel().addRow(rows);
			// Selects the new last row; a JTable selection change notifies the selection listener,
			// which fires event 326 with the new UserObject.
			getUserTable().setRowSelectionInterval(
					getUserTable().getRowCount() - 1,
					getUserTable().getRowCount() - 1);
			this.repaint();
		}
	}

	/**
	 * 更新一行的状态值
	 * 
	 */
	public void updateSingleRow(int i, UserObject obj) {
		// Rewrites every model column of row i except USERID and USERLOGINNAME, so those two keep
		// their old values.
		getUserTable().getTableModel().setValueAt(obj, i, HIDE);
		getUserTable().getTableModel().setValueAt(obj.getUserName(), i, USERNAME);
		getUserTable().getTableModel().setValueAt(
				UserLevel.getUserLevelName(obj.getUserLevel()), i, USERLEVEL);
		getUserTable().getTableModel().setValueAt(
				UserStatus.getStatusNameByState(obj.getUserState()), i,
				USERACCOUNTSTATUS);
		getUserTable().getTableModel().setValueAt(obj.getDescription(), i,
				USERDESCRIPTION);
		getUserTable().getTableModel().setValueAt(
				TimeHelper.generateTimeFromS(obj.getCreateDateTime()), i,
				USERCREATEDATETIME);
		if (obj.getPwePeriod().equals("0")) {
			getUserTable().getTableModel().setValueAt(Messages.getString("VcUserTablePanel.NoLimit"), i,
					USERPASSWORDEXPIRY);
		} else {
			getUserTable().getTableModel().setValueAt(obj.getPwePeriod(), i,
					USERPASSWORDEXPIRY);
		}

		// Selecting row i also makes the selection listener fire event 326 for the updated object.
		getUserTable().setRowSelectionInterval(i, i);
	}

	/**
	 * Colors the rows: the current user in blue, others in black, with
	 * alternating background colors.
	 */
	private class RowRenderer extends DefaultTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			// Reads the hidden UserObject of the row being painted and marks the logged-in user's
			// row; the row index goes straight to the model.
			if (((UserObject) getUserTable().getTableModel().getValueAt(row,
					HIDE)).getLoginName().equals(
					UserAccountMgr_m.getInstance().getCurrentUserName())) {
				// DefaultTableCellRenderer stores colours set here as its unselected colours, so
				// selected cells still use the table's selection colours.
				setForeground(Color.blue);
			} else {
				setForeground(Color.black);
			}
			// Alternates shading by row index: row 0 gets the off-white tint, row 1 plain white,
			// row 2 the tint again.
			if (row % 2 == 0) {
				setBackground(new Color(0xF8, 0xF7, 0xF2));
			} else {
				setBackground(new Color(0xFF, 0xFF, 0xFF));
			}
			setBorder(new EmptyBorder(0, 0, 0, 0));
			return super.getTableCellRendererComponent(table, value, isSelected,
					hasFocus, row, column);
		}
	}

	public void updatePwd(String strPwd, int iSelected) {
		// The stored object is changed in place, then written back to the same hidden cell.
		UserObject uObj = (UserObject) getUserTable().getTableModel()
				.getValueAt(iSelected, HIDE);
		uObj.setPassword(strPwd);
		getUserTable().getTableModel().setValueAt(uObj, iSelected, HIDE);

		repaint();
	}

	@Override
	public void changeLocale() {
		// doClick runs the Refresh listener, which fires a QUERY event carrying the selected row
		// index, as if the user had pressed the button.
		btnQuery.doClick();
	}
	
	private class UserOptLocaleButton extends OptLocaleButton {

		public UserOptLocaleButton(TranslatorElement tr, ImageIcon classIcon) {
			super(tr, classIcon);
			
			// Instance field initializers below run after super returns and before this line, so
			// the three icons are already loaded here.
			this.setPreferredSize(new Dimension(imageButton.getIconWidth(), imageButton.getIconHeight()));
			
			this.setIcon(imageButton);
			this.setPressedIcon(imageButton_P);
			this.setRolloverIcon(imageButton_O);
		}
		
		/**
		 * Button images are read from a "button" subfolder of the login image directory, built
		 * with the platform path separator.
		 */
		private final String optButtonPath = VCLogin.getImagePath() + "button" + FileHelper.getPathSeparator();

		private final ImageIcon imageButton = new ImageIcon(optButtonPath + "buttonBig.gif");
		private final ImageIcon imageButton_P = new ImageIcon(optButtonPath + "buttonBig_P.gif");
		private final ImageIcon imageButton_O = new ImageIcon(optButtonPath + "buttonBig_O.gif");		
	}

}
