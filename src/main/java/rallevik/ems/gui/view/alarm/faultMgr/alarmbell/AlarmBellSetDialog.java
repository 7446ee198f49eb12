/*
 * Edits the alarm bell setting for each alarm level in a three-column table, and only the copies
 * are touched until OK is pressed. On OK, each edited row is compared with the stored entry for
 * the same level, changed entries are written back, sounds are reloaded in AlarmBellPlayer, the
 * config is saved and the dialog closes. Test plays or stops the selected row's file, and the
 * close path of each button stops playback first. BellTableModel maps rows to beans and allows
 * only the file column to be edited, through BellFileCellEditor, which puts a chooser button next
 * to a text field.
 */
package rallevik.ems.gui.view.alarm.faultMgr.alarmbell;

import com.rallevik.graph.network.AbstractLegend;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import rallevik.ems.gui.common.enumerus.alarm.AlarmLevelEnum;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;

import com.rallevik.graph.util.FileChooserFilter;

public class AlarmBellSetDialog extends BasicSimpleForm {
	private OptButton btnOk;

	private OptButton btnTest;

	private OptButton btnClose;

	private JTable table;

	public AlarmBellSetDialog() {
		super();
		initDialog();
	}

	/**
	 * Set when any row differs from the stored config during an OK press, and reset only after a
	 * successful save. If the save fails it stays true, so a later OK press with no new edits
	 * still finds no differences but retries the save.
	 */
	private boolean isModified = false;

	private void initDialog() {
		setSize(new Dimension(700, 226));
		JPanel tablePanel = new JPanel(new BorderLayout());
		tablePanel.add(new JScrollPane(getTable()), BorderLayout.CENTER);
		tablePanel = LayoutHelper.createTitlePanel(tablePanel, Messages
				.getString("AlarmBellSetDialog.Alarmbellset")); //$NON-NLS-1$
		JPanel btnPanel = ActionPanelHelper.createActionPanel(new JComponent[] {
				getBtnTest(), getBtnSet(), getBtnClose() });

		setLayout(new BorderLayout());
		add(tablePanel, BorderLayout.CENTER);
		add(btnPanel, BorderLayout.SOUTH);

		// The beans are cloned so table edits do not change AlarmBellConfig's entries, and the OK
		// handler detects changes by comparing against those originals.
		ConfigMsgBean[] data = AlarmBellConfig.getInstance().getConfigMsg();
		ConfigMsgBean[] cloneData = new ConfigMsgBean[data.length];
		for (int i = 0; i < data.length; i++) {
			cloneData[i] = (ConfigMsgBean) data[i].clone();
		}
		setData(cloneData);
		// Preselects the first row so Test has a row to play without a click; when there are no
		// entries, nothing is selected.
		if (cloneData.length > 0) {
			getTable().getSelectionModel().setSelectionInterval(0, 0);
		}
	}

	private OptButton getBtnSet() {
		if (btnOk == null) {
			btnOk = new OptButton(Messages.getString("AlarmBellSetDialog.ok"), AbstractLegend
					.getClassIcon("login.confirm")); //$NON-NLS-1$ //$NON-NLS-2$
			btnOk.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						// Commits an open file-cell edit so getData sees the chosen path; any
						// exception is ignored so OK goes on regardless.
						AlarmBellSetDialog.this.stopEdit();
					} catch (Exception ex) {
					}
					// 获得新值
					ConfigMsgBean[] newConfigMsgs = getData();
					// 检查是否对文件进行了修改
					for (int i = 0; i < newConfigMsgs.length; i++) {
						// 获得原设定
						ConfigMsgBean oldConfigMsg = AlarmBellConfig.getInstance()
								.getConfigMsg(newConfigMsgs[i].getAlarmLevel());
						// The lookup is by alarm level, so each edited row is checked against the
						// stored entry of the same level, and equals compares level, play flag,
						// path and file name.
						if (!oldConfigMsg.equals(newConfigMsgs[i])) {
							// 设定已修改
							AlarmBellConfig.getInstance().setConfigMsg(newConfigMsgs[i]);
							if (!isModified)
								isModified = true;
							// 修改时立即更新声音文件
							if (AlarmBellPlayer.getInstance().isM_switch()) {
								try {
									// Runs only while the player switch is on: the switch is
									// turned off while the old sound stops and the new file is set
									// for this level. The finally block turns it back on even when
									// setting the sound fails and the error is shown.
									AlarmBellPlayer.getInstance().setswitch(false);
									AlarmBellPlayer.getInstance().stopwavormp3();
									AlarmBellPlayer.getInstance().setSound(
											newConfigMsgs[i].getAlarmLevel(),
											new File(newConfigMsgs[i].getLongFileName()));
								} catch (Exception ex) {
									OptionPaneHelper.showErrorDialog(AlarmBellSetDialog.this, Messages
											.getString("AlarmBellSetDialog.alarmbellsetfailed") //$NON-NLS-1$
											+ System.getProperty("line.separator") + ex.getMessage(), //$NON-NLS-1$
											-1);
								} finally {
									AlarmBellPlayer.getInstance().setswitch(true);
								}
							}
						}
					}
					if (isModified) {
						try {
							// Saving happens once, after all rows are checked. On success a
							// confirmation is shown, any test playback stops, the player receives
							// the whole updated config list and the dialog closes.
							AlarmBellConfig.getInstance().save();
							OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
									Messages.getString("AlarmBellSetDialog.alarmbellsetok")); //$NON-NLS-1$
							if (AlarmBellPlayer.getInstance().getTesting()) {
								try {
									AlarmBellPlayer.getInstance().stopwavormp3();
								} catch (Exception ex) {
								}
							}
							AlarmBellPlayer.getInstance().configFile(
									AlarmBellConfig.getInstance().getConfigMsg());
							closeSimpleForm();
							isModified = false;
						} catch (Exception ex) {
							// A failure anywhere in save or reload shows the message and error
							// text on separate lines and leaves the dialog open.
							OptionPaneHelper.showErrorDialog(AlarmBellSetDialog.this, Messages
									.getString("AlarmBellSetDialog.alarmbellsetfailed") //$NON-NLS-1$
									+ System.getProperty("line.separator") + ex.getMessage(), //$NON-NLS-1$
									-1);
						}
					} else {
						// 声音文件未被修改
						if (AlarmBellPlayer.getInstance().getTesting()) {
							try {
								AlarmBellPlayer.getInstance().stopwavormp3();
							} catch (Exception ex) {
							}
						}
						// Nothing changed, so the handler only stops test playback and closes.
						closeSimpleForm();
					}
				}
			});
		}
		return btnOk;
	}

	private OptButton getBtnTest() {
		if (btnTest == null) {
			btnTest = new OptButton(Messages.getString("AlarmBellSetDialog.test"), AbstractLegend
					.getClassIcon("login.confirm")); //$NON-NLS-1$ //$NON-NLS-2$
			btnTest.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// 停止编辑
					try {
						// Commits any pending file edit first so the path played is the one shown.
						// The label compared next serves as the button's state: the test text
						// means play, and anything else means stop.
						AlarmBellSetDialog.this.stopEdit();
					} catch (Exception ex) {
					}
					// if state = test value = stop test
					if (btnTest.getText().equals(Messages.getString("AlarmBellSetDialog.test"))) //$NON-NLS-1$
					{
						// 测试声音文件,播放选择的声音
						int row = getTable().getSelectedRow();
						// The row is -1 when nothing is selected, and then Test does nothing.
						if (row >= 0) {
							// 检查所选文件存在不存在
							File f = new File((String) getTable().getValueAt(row, 2));
							// Column 2 holds getLongFileName, e.g. path "/snd" and file "a.wav"
							// give "/snd/a.wav" with a '/' separator. A directory or a missing
							// path gets a message here and is not handed to the player.
							if (f.isFile() && f.exists()) {
								try {
									// The label switches to the stop text before playing and goes
									// back to the test text once playwavormp3 returns.
									btnTest.setText(Messages
											.getString("AlarmBellSetDialog.stoptest")); //$NON-NLS-1$
									AlarmBellPlayer.getInstance().playwavormp3(f);
									btnTest.setText(Messages
											.getString("AlarmBellSetDialog.test")); //$NON-NLS-1$
								} catch (Exception ex) {
									OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
											Messages.getString("AlarmBellSetDialog.playerror")); //$NON-NLS-1$
								}
							} else {
								OptionPaneHelper
										.showMessageDialog(
												MainFrame.getFrame(),
												Messages
														.getString("AlarmBellSetDialog.soundfilenotexist")); //$NON-NLS-1$
							}
						}
					} else {
						// 停止播放
						try {
							AlarmBellPlayer.getInstance().stopwavormp3();
							btnTest.setText(Messages.getString("AlarmBellSetDialog.test")); //$NON-NLS-1$
						} catch (Exception ex) {
							OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
									Messages.getString("AlarmBellSetDialog.stopplayerror")); //$NON-NLS-1$
						}
					}
				}
			});
		}
		return btnTest;
	}

	private OptButton getBtnClose() {
		if (btnClose == null) {
			btnClose = new OptButton(Messages.getString("AlarmBellSetDialog.cancel"), AbstractLegend
					.getClassIcon("login.confirm")); //$NON-NLS-1$ //$NON-NLS-2$
			btnClose.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Stops playback only if a test is running, ignores errors and closes
					// regardless.
					if (AlarmBellPlayer.getInstance().getTesting()) {
						try {
							AlarmBellPlayer.getInstance().stopwavormp3();
						} catch (Exception ex) {
						}
					}
					closeSimpleForm();
				}
			});
		}
		return btnClose;
	}

	/**
	 * The close path of each button ends here, so playback is stopped again before the form
	 * closes; a stop failure is reported but the form still closes.
	 */
	public void closeSimpleForm() {
		try {
			AlarmBellPlayer.getInstance().stopwavormp3();
		} catch (Exception ex) {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages
					.getString("AlarmBellSetDialog.stopplayerror")); //$NON-NLS-1$
		}
		super.closeSimpleForm();
	}

	/**
	 * isCellEditable allows only column 2, so the selected row's column-2 editor is the only one
	 * that can be active. Stopping it hands the field's text to setValueAt.
	 */
	private void stopEdit() {
		int row = getTable().getSelectedRow();
		if (row >= 0 && getTable().isEditing()) {
			getTable().getCellEditor(row, 2).stopCellEditing();
		}
	}

	/**
	 * Built once, on the first call. Column 0 shows the level, column 1 a play checkbox narrowed
	 * to 30 px, and column 2 the file path, edited with BellFileCellEditor. Single selection keeps
	 * getSelectedRow to one row for Test and stopEdit.
	 */
	private JTable getTable() {
		if (table == null) {
			table = new JTable(new BellTableModel());
			table.setRowHeight(25);
			table.getColumnModel().getColumn(1).setCellEditor(
					new DefaultCellEditor(new JCheckBox()));
			table.getColumnModel().getColumn(0).setMaxWidth(100);
			table.getColumnModel().getColumn(1).setMaxWidth(30);
			table.getSelectionModel().setSelectionMode(
					ListSelectionModel.SINGLE_SELECTION);
			table.getColumnModel().getColumn(2).setCellEditor(
					new BellFileCellEditor());
		}
		return table;
	}

	private void setData(ConfigMsgBean[] configMsg) {
		((BellTableModel) getTable().getModel()).setData(configMsg);
	}

	/**
	 * Returns the model's own array, which setValueAt changes in place, so OK reads the edited
	 * cloned beans directly.
	 */
	private ConfigMsgBean[] getData() {
		return ((BellTableModel) getTable().getModel()).getData();
	}

	/**
	 * Rows are the beans of data in order; the array is empty until setData is called.
	 */
	private class BellTableModel extends AbstractTableModel {
		String[] columnNames = new String[] {
				Messages.getString("AlarmBellSetDialog.alarmlevel"), //$NON-NLS-1$
				Messages.getString("AlarmBellSetDialog.bell"), //$NON-NLS-1$
				Messages.getString("AlarmBellSetDialog.bellfile") }; //$NON-NLS-1$

		Class[] types = { String.class, Boolean.class, String.class };

		ConfigMsgBean[] data = new ConfigMsgBean[0];

		public void setData(ConfigMsgBean[] data) {
			this.data = data;
		}

		public ConfigMsgBean[] getData() {
			return data;
		}

		public int getRowCount() {
			return data.length;
		}

		public int getColumnCount() {
			return columnNames.length;
		}

		public String getColumnName(int c) {
			return columnNames[c];
		}

		public Class getColumnClass(int c) {
			return types[c];
		}

		public Object getValueAt(int r, int c) {
			switch (c) {
			case 0:
				// Shows the level as converted by AlarmLevelEnum.from_int rather than as the raw
				// int.
				return AlarmLevelEnum.from_int(data[r].getAlarmLevel());
			case 1:
				return new Boolean(data[r].isPlay());
			case 2:
				return data[r].getLongFileName();
			}
			return null;
		}

		public void setValueAt(Object value, int r, int c) {
			switch (c) {
			case 2:
				// Splits the path at its last separator, e.g. "/snd/a.wav" on a '/' system gives
				// path "/snd", file "a.wav" and turns play on. A bare name with no separator
				// clears path and file name and leaves play off. fireTableRowsUpdated then redraws
				// the row.
				int lastIndex = ((String) value).lastIndexOf(File.separator);
				// 是否仅仅提供了文件名?
				if (lastIndex == -1) {
					data[r].setPlay(false);
					data[r].setPath("");
					data[r].setFilename("");
				}
				try {
					data[r].setPath(((String) value).substring(0, lastIndex));
					data[r].setFilename(((String) value).substring(lastIndex + 1));
					data[r].setPlay(true);
				} catch (Exception e) {
					data[r].setPath("");
					data[r].setPath("");
					data[r].setPlay(false);
				}
				fireTableRowsUpdated(r, r);
			}
		}

		/**
		 * Only the file column is editable, so the play checkbox is display-only and play changes
		 * only through setValueAt.
		 */
		public boolean isCellEditable(int r, int c) {
			return c == 2;
		}
	}

	/**
	 * Wraps the delegate's text field in a panel with a select button; the field's text is what
	 * stopCellEditing passes to the model.
	 */
	private class BellFileCellEditor extends DefaultCellEditor {
		private JPanel editPanel;

		private JButton btnSelect;

		public BellFileCellEditor() {
			super(new JTextField());
		}

		private JPanel getEditPanel() {
			if (editPanel == null) {
				editPanel = new JPanel(new BorderLayout());
				// With the field unfocusable, the path comes from the chooser rather than from
				// typing.
				editorComponent.setFocusable(false);
				editPanel.add(editorComponent, BorderLayout.CENTER);
				editPanel.add(getBtnSelect(), BorderLayout.EAST);
			}
			return editPanel;
		}

		private JButton getBtnSelect() {
			if (btnSelect == null) {
				btnSelect = OptButton.getOptButton(Messages
						.getString("AlarmBellSetDialog.select")); //$NON-NLS-1$
				btnSelect.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						selectFile();
					}
				});
			}
			return btnSelect;
		}

		/**
		 * Opens in resources/sound under the working directory. An approved file is written into
		 * the field only if its lowercased name ends with wav or mp3; otherwise the field keeps
		 * its old text.
		 */
		private void selectFile() {
			// 初始化Chooser
			final String[] exts = { "wav" }; //$NON-NLS-1$
			JFileChooser chooser = new JFileChooser();
			FileChooserFilter filter = new FileChooserFilter(
					new String[] { "wav", "mp3" }, Messages.getString("AlarmBellSetDialog.bellfile")); //$NON-NLS-1$ //$NON-NLS-2$
			chooser.addChoosableFileFilter(filter);

			String path = System.getProperty("user.dir") + File.separator + "resources" //$NON-NLS-1$ //$NON-NLS-2$
					+ File.separator + "sound"; //$NON-NLS-1$
			chooser.setCurrentDirectory(new File(path));
			int option = chooser.showOpenDialog(editPanel);
			if (option == JFileChooser.APPROVE_OPTION && chooser.getSelectedFile() != null
					&& (chooser.getSelectedFile().getName().toLowerCase().endsWith("wav") //$NON-NLS-1$
							|| chooser.getSelectedFile().getName().toLowerCase().endsWith("mp3")) //$NON-NLS-1$
			) {
				((JTextField) editorComponent).setText(chooser.getSelectedFile().getPath());
			}
		}

		/**
		 * Loads the cell's current path into the field through the delegate and returns the panel,
		 * which is built once and reused for every row.
		 */
		public Component getTableCellEditorComponent(JTable table, Object value,
				boolean isSelected, int row, int column) {
			delegate.setValue(value);
			return getEditPanel();
		}
	}
}
