/*
 * Shows the software images of a chosen OLT slot in a table and turns user actions into view
 * events for listeners on this form. The constructor builds the layout once. refresh then fills
 * the table, and each row keeps its image object in a hidden first column, so selection, the row
 * setters and the button handlers can hand that object back out. Row selection, the slot choice
 * and the Active, Commit and Download buttons all reuse the one viewEvent, changing only its major
 * code and data before each fire.
 */
package rallevik.ems.gui.view.install.swimage;

import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.authority.AuthorityConfigFactory;
import com.rallevik.graph.network.AbstractLegend;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.enumerus.swimage.SWImage_ActiveState;
import rallevik.ems.gui.common.enumerus.swimage.SWImage_CommitState;
import rallevik.ems.gui.common.enumerus.swimage.SWImage_ValidState;
import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptTable;
import rallevik.ems.gui.draw.optswing.OptTableSortModel;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.StatusPanel;
import rallevik.ems.gui.mainFrame.background.treeMap.searchBox.BeanSearchBoxData;
import rallevik.ems.gui.model.install.swimage.olt.OLTSWImageObject;
import rallevik.ems.gui.view.EmsGuiViewEvent;
import rallevik.ems.gui.view.TableHelper;

public class OLTSWImageConfigTablePanel extends BasicSimpleForm {

	public static final byte FPGAIMAGEID	= 16;

	/**
	 * Field initialisers run before this body even though they are declared further down, so the
	 * buttons, the combo box and comps already exist when drawPanel lays them out.
	 */
	public OLTSWImageConfigTablePanel() {
		super();
		viewEvent = new ViewEvent(this);
		this.setPreferredSize(new Dimension(750, 450));
		drawPanel();
		//当点击键盘上的esc时，关闭当前窗口
		EmsTool tc = new EmsTool();
		tc.addKeyEventPostProcessor(this);
	}

	/**
	 * Column 0 has an empty header because it holds the row's OLTSWImageObject and is hidden in
	 * getTablePanel; the COL_ constants index into this array.
	 */
	private String[] columns = {"", Messages.getString("OLTSWImageConfigTablePanel.ID"), Messages.getString("OLTSWImageConfigTablePanel.Version"),
			Messages.getString("OLTSWImageConfigTablePanel.IsCommitted"), Messages.getString("OLTSWImageConfigTablePanel.IsActive"), Messages.getString("OLTSWImageConfigTablePanel.IsValid"), Messages.getString("OLTSWImageConfigTablePanel.UpdateTime")};
	private OptTable m_table;
	private final int COL_OBJ = 0;
	private final int COL_Id = 1;
	private final int COL_Version = 2;
	private final int COL_IsCommitted = 3;
	private final int COL_IsActive = 4;
	private final int COL_IsValid = 5;
	private final int COL_UpdateTime = 6;
	private OptComboBox m_cmbSlot = new OptComboBox(Messages.getString("OLTSWImageConfigTablePanel.Slot"));
	private OptButton m_btnActive = new OptButton(Messages.getString("OLTSWImageConfigTablePanel.Active"),
			AbstractLegend.getClassIcon("login.confirm"), getAuthorityLevel("m_btnActive"));
	private OptButton m_btnCommit = new OptButton(Messages.getString("OLTSWImageConfigTablePanel.Commit"),
			AbstractLegend.getClassIcon("login.confirm"), getAuthorityLevel("m_btnCommit"));
	private OptButton m_btnDownload = new OptButton(Messages.getString("OLTSWImageConfigTablePanel.Download"),
			AbstractLegend.getClassIcon("login.confirm"), getAuthorityLevel("m_btnDownload"));
	private OptButton m_btnCancel = new OptButton(Messages.getString("OLTSWImageConfigTablePanel.Cancel"),
			AbstractLegend.getClassIcon("login.confirm"));
	private JPanel bootVersionPanel;
	private JPanel FpgaTextFieldPanel;
	StatusPanel statusbar = new StatusPanel();

	/**
	 * Order matters: getResultPanel creates m_table before getActionPanel calls
	 * resetActionButtons, which reads the table's selection, and the status bar is then attached
	 * to that same table.
	 */
	private void drawPanel() {
		OptPanelFactory.createBorderPanel(this);
		this.add(getResultPanel(), BorderLayout.CENTER);
		this.add(getQueryPanel(), BorderLayout.NORTH);
		this.add(getActionPanel(), BorderLayout.SOUTH);
		statusbar.setStatusBarPostion(getM_table(), BorderLayout.SOUTH);
		statusbar.setVisible(true);
		this.setSize(750, 450);
	}

	/**
	 * Only the first slot is filled, and comps[0] is the same object as m_cmbSlot, so
	 * refreshCmbBox fills the visible slot box.
	 */
	private OptComboBox[] comps = { m_cmbSlot, null, null, null, null};
	private JPanel slotInfoPanel;
	private JPanel getQueryPanel() {
		slotInfoPanel = LayoutHelper.createLabCompBoxGrid(comps, 1);
		return slotInfoPanel;
	}

	private JPanel getTablePanel() {
		JPanel tablePanel = LayoutHelper.createScrollPanel(getM_table());
		// 隐藏OBJ的列
		TableHelper.hideColumn(this.getM_table(), COL_OBJ);
		return LayoutHelper.createTitlePanel(tablePanel, Messages.getString("OLTSWImageConfigTablePanel.card"));
	}

	private JPanel getResultPanel() {
		JPanel resultPanel = OptPanelFactory.createBorderPanel();
		resultPanel.add(getTablePanel(), BorderLayout.CENTER);
		return resultPanel;
	}
	public OptComboBox getM_cmbSlot() {
		return m_cmbSlot;
	}

	/**
	 * Creates the table on first call and attaches the selection listener only then; refresh and
	 * the row methods use m_table directly and rely on the constructor having made this call.
	 */
	public OptTable getM_table() {
		if (m_table == null) {
			m_table = new OptTable(columns, 0, false);
			m_table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				@Override
				public void valueChanged(ListSelectionEvent e) {
					// Intermediate adjusting updates are skipped, so one event goes out per
					// finished selection change; its data is null when nothing is selected.
					if (e.getValueIsAdjusting() == false) {
						if (e.getLastIndex() == -1)
							return;
						viewEvent.setData(getSelectedObj());
						viewEvent.setMajor(326);
						fireViewEvent(viewEvent);
					}
				}
			});
		}
		return m_table;
	}

	private JPanel getActionPanel() {
		MyActionListener actionListener = new MyActionListener();
		m_cmbSlot.addActionListener(actionListener);
		m_btnActive.addActionListener(actionListener);
		m_btnCommit.addActionListener(actionListener);
		m_btnDownload.addActionListener(actionListener);
		m_btnCancel.addActionListener(actionListener);

		resetActionButtons();

		OptButton[] buttons = { m_btnActive, m_btnCommit, m_btnDownload, m_btnCancel };
		return ActionPanelHelper.createActionPanel(buttons);
	}
	// 向comboBox中加入slot或者card
	public void refreshCmbBox(Object data) {
		// Only the first collection of the search-box content is used; any other argument type, an
		// empty content array, or a null or empty first collection leaves the current items
		// unchanged.
		if (data instanceof BeanSearchBoxData) {
			BeanSearchBoxData boxData = (BeanSearchBoxData) data;
			Collection[] vectors = boxData.getContent();
			if (vectors.length < 1)
				return;
			if (vectors[0] != null) {
				if (vectors[0].size() > 0) {
					comps[0].removeAllItems();
					comps[0].addItems(vectors[0].toArray());
				}
			}
		}
	}
	public void hideSlotInfo(){
		slotInfoPanel.setVisible(false);
	}

	public void refresh(OLTSWImageObject[] swImage) {

		Object[][] rows = new Object[swImage.length][];
		for (int i = 0; i < swImage.length; i++) {
			rows[i] = packRow(swImage[i]);
		}
		m_table.getTableModel().setDataVector(rows);
		// Selecting the first row goes through the selection listener, so a refresh can also fire
		// the selection event for the first image.
		TableHelper.setSelectedRow(m_table, 0);
		//for statusbar
		statusbar.setStatusText(swImage.length);
	}
	private Object[] packRow(OLTSWImageObject obj) {
		// The version int is split into bits 16–31, 8–15 and 0–7, prefixed with V; for example
		// 0x00010203 gives 1, 2 and 3, so the cell reads V1.2.3.
		StringBuffer sb = new StringBuffer();
		sb.append("V");
		Object[] row = new Object[9];
		row[COL_OBJ] = obj;

		row[COL_Id] = String.valueOf(obj.getImageId());
		sb.append(((obj.getVersion() & 0xffff0000) >> 16) + ".");
		sb.append(((obj.getVersion() & 0xff00) >> 8) + ".");
		sb.append((obj.getVersion() & 0xff));

		row[COL_Version] = sb.toString();
		// State cells hold the enum values from from_int, while the object in COL_OBJ keeps the
		// raw ints that resetActionButtons compares.
		row[COL_IsCommitted] = SWImage_CommitState.from_int(obj.getIsCommitted());
		row[COL_IsActive] = SWImage_ActiveState.from_int(obj.getIsActive());
		row[COL_IsValid] = SWImage_ValidState.from_int(obj.getIsValid());

		row[COL_UpdateTime] = obj.getUpdateTime();

		return row;
	}
	/**
	 * Builds the text from seconds upward and prepends each larger unit once the total reaches it,
	 * zeros included. For example, 3600 gives 1 hour, 0 minutes, 0 seconds, and 90061 gives 1 day,
	 * 1 hour, 1 minute, 1 second, with each number followed by its localized unit label.
	 */
	private String getRunTime(int second) {
		String result = "";
		result += (second % 60) + Messages.getString("OLTSWImageConfigTablePanel.Second");
		if (second >= 60) {
			int minuteCount = (second % 3600) / 60;
			result = minuteCount + Messages.getString("OLTSWImageConfigTablePanel.Minute") + result;
		}
		if (second >= 3600) {
			int hourCount = (second % 86400) / 3600;
			result = hourCount + Messages.getString("OLTSWImageConfigTablePanel.Hour") + result;
		}
		if (second >= 86400) {
			int dayCount = (second / 86400);
			result = dayCount + Messages.getString("OLTSWImageConfigTablePanel.Day") + result;
		}
		return result;
	}

	/**
	 * Returns null when the index is outside 0 to rowCount−1.
	 */
	public Object getObjByRowId(int row) {
		if (row >= 0 && row < m_table.getRowCount()) {
			OptTableSortModel tableModel = m_table.getTableModel();
			return tableModel.getValueAt(row, COL_OBJ);
		}
		return null;
	}

	public Object getSelectedObj() {
		int row = m_table.getSelectedRow();
		if (row == -1)
			return null;
		OptTableSortModel tableModel = m_table.getTableModel();
		return tableModel.getValueAt(row, COL_OBJ);
	}

	/**
	 * Changes only the displayed cell; the object in COL_OBJ keeps its old state, and
	 * resetActionButtons reads that object, until refresh supplies new objects.
	 */
	public void setCommittedByRowId(int row, Object isCommitted) {
		OptTableSortModel tableModel = m_table.getTableModel();
		tableModel.setValueAt(isCommitted, row, COL_IsCommitted);
	}

	public void setActiveByRowId(int row, SWImage_ActiveState isActive) {
		OptTableSortModel tableModel = m_table.getTableModel();
		tableModel.setValueAt(isActive, row, COL_IsActive);
	}

	/**
	 * Only toggles Download, which is disabled while isCommiting is true.
	 */
	public void resetActionButtons(boolean isCommiting) {
		m_btnDownload.setEnabled(!isCommiting);
	}

	/**
	 * With nothing selected, Active, Commit and Download are all disabled. Otherwise Active and
	 * Download stay enabled only for an image that is not active, and Commit only for one that is
	 * not committed. Cancel is never changed here.
	 */
	public void resetActionButtons() {
		OLTSWImageObject obj = (OLTSWImageObject) this.getSelectedObj();
		if (obj == null) {
			m_btnActive.setEnabled(false);
			m_btnCommit.setEnabled(false);
			m_btnDownload.setEnabled(false);
		} else {
			m_btnActive.setEnabled(obj.getIsActive() != SWImage_ActiveState.ACTIVE.getValue());
			m_btnCommit.setEnabled(obj.getIsCommitted() != SWImage_CommitState.COMMITTED.getValue());
			m_btnDownload.setEnabled(obj.getIsActive() != SWImage_ActiveState.ACTIVE.getValue());
		}
	}

	private void connToAM(ViewEvent e) {
		e.setSource(this);
		fireViewEvent(e);
	}

	/**
	 * Reuses the shared viewEvent, so a listener that keeps the event object sees later major and
	 * data values.
	 */
	private void connToAM(int major, Object data) {
		viewEvent.setMajor(major);
		viewEvent.setData(data);
		fireViewEvent(viewEvent);
	}

	public Object getSelectedSlot() {
		return this.m_cmbSlot.getSelectedItem();
	}

	public void showSimpleForm(JComponent parentPanel) {
		super.showSimpleForm(parentPanel, Messages.getString("OLTSWImageConfigTablePanel.OLT_SWImage_Config"));
	}

	/**
	 * Looks up a button's permission by its field name within this class; field initialisers pass
	 * the result to the OptButton constructors.
	 */
	private String getAuthorityLevel(String key) {
		return AuthorityConfigFactory.getAuthority(OLTSWImageConfigTablePanel.class, key);

	}

	/**
	 * Routes by source: the slot combo fires 316 with no data, leaving listeners to read
	 * getSelectedSlot. The three image buttons send the selected object, which may be null, and
	 * Cancel closes the form.
	 */
	class MyActionListener extends OptActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == m_cmbSlot) {
				connToAM(316, null);
			} else if (e.getSource() == m_btnActive) {
				connToAM(EmsGuiViewEvent.SWIMAGE_ACTIVE, getSelectedObj());
			} else if (e.getSource() == m_btnCommit) {
				connToAM(EmsGuiViewEvent.SWIMAGE_COMMIT, getSelectedObj());
			} else if (e.getSource() == m_btnDownload) {
				connToAM(EmsGuiViewEvent.SWIMAGE_DOWNLOAD, getSelectedObj());
			} else if (e.getSource() == m_btnCancel) {
				closeSimpleForm();
			}
		}

	}

	public static void main(String[] args) {
		initOptGuiConfig();
		new OLTSWImageConfigTablePanel().showSimpleForm(null, "OLTSWImageConfigTablePanel");
	}

	/**
	 * If loading throws, the stack trace is printed and OptUI.setUI is skipped; main still builds
	 * and shows the form.
	 */
	protected static void initOptGuiConfig() {
		try {
			OptGUIConfig.load();
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}
		OptUI.setUI();
	}
}
