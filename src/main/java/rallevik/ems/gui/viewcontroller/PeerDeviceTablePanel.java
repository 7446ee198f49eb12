/*
 * Shows peer devices in a one-table panel with refresh, create and delete buttons, and turns user
 * actions into view events for a listener. Each row keeps the PeerDeviceObject itself in the
 * hidden column 0, next to its ID, name, switch IP and switch port. addElement, removeElement,
 * setElement and refresh change the rows, and the row lookup matches objects by getDn. Selecting a
 * row and pressing a button both reuse the single viewEvent, which is changed and then fired each
 * time, so its major code and data are only valid right after a fire.
 */
package rallevik.ems.gui.viewcontroller;

import com.ibm.jtc.AbstractViewController;
import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.authority.AuthorityConfigFactory;
import com.rallevik.commons.i18n.LocaleObserver;
import com.rallevik.commons.i18n.TranslatorElement;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.graph.network.AbstractLegend;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumnModel;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.component.tablecelleidtor.SNMPTableHeaderCellRenderer;
import rallevik.ems.gui.component.tablecelleidtor.SNMPTableRenderer;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.LocaleOptTable;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptLocaleButton;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.StatusPanel;
import rallevik.ems.gui.model.PeerDeviceObject;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.view.TableHelper;
import rallevik.ems.gui.view.top.subnet.Messages;

public class PeerDeviceTablePanel extends AbstractViewController implements
		LocaleObserver {
	//状态栏
	StatusPanel statusbar = new StatusPanel();

	/**
	 * Header texts in model column order; the COL_ constants below index this array and every row
	 * array built by packRowVector.
	 */
	private final TranslatorElement[] m_colNames = { 
			Messages.getString("obj", 0),
			Messages.getString("ID", 0),
			Messages.getString("PeerDeviceName", 0),
			Messages.getString("SwitchIP", 0),
			Messages.getString("SwitchPort", 0)
            };

	/**
	 * Column 0 holds the whole PeerDeviceObject so getObjByRow and getSelectedObj can return it;
	 * createTablePanel hides it from view.
	 */
	public static final int COL_OBJ = 0;
	public static final int COL_ID = 1;
	public static final int COL_NAME = 2;
	public static final int COL_IP = 3;
	public static final int COL_PORT = 4;

	private final LocaleOptTable m_table = new LocaleOptTable(m_colNames,
            0, true);

    /**
     * Each button's authority level is looked up by action key during field initialization, so it
     * is known before any listener is attached.
     */
    private final OptButton m_butRefresh = new OptLocaleButton(Messages
            .getString("SubnetTablePanel.Refresh", 0), AbstractLegend
            .getClassIcon("login.confirm"), getAuthorityLevel("refresh"));

    private final OptButton m_butProperty = new OptLocaleButton(Messages
            .getString("SubnetTablePanel.Set", 0), AbstractLegend
            .getClassIcon("login.confirm"), getAuthorityLevel("set"));

    private final OptButton m_butNew = new OptLocaleButton(Messages
            .getString("SubnetTablePanel.Create", 0), AbstractLegend
            .getClassIcon("login.confirm"), getAuthorityLevel("create"));

    private final OptButton m_butDelete = new OptLocaleButton(Messages
            .getString("SubnetTablePanel.Delete", 0), AbstractLegend
            .getClassIcon("login.confirm"), getAuthorityLevel("delete"));

    private static PeerDeviceTablePanel instance = null;

    /**
     * Built lazily on the first call and then shared; main makes its own separate instance through
     * the private constructor instead.
     */
    public static PeerDeviceTablePanel getInstance() {
		if (instance == null) {
			instance = new PeerDeviceTablePanel();
		}
		return instance;
	}

	/**
	 * viewEvent must exist before drawTablePanel, because the selection listener and button
	 * listeners installed there fire it.
	 */
	private PeerDeviceTablePanel() {
		viewEvent = new ViewEvent(this);

		drawTablePanel();
		
		OptUI.addObserver(this);
	}

	private void drawTablePanel() {
		// 调整表格种属性位置
		setPreferredSize(new Dimension(800, 600));

		JPanel tablePanel = createTablePanel();// 网络表示区
		JPanel topPanel = new JPanel(new BorderLayout());

		JPanel contentPanel = new JPanel(new GridLayout(1, 2));
		contentPanel.add(tablePanel);
		topPanel.add(contentPanel, BorderLayout.CENTER);

		// 操作按钮面板
		JPanel actionPanel = createActionPanel();
		actionPanel = LayoutHelper.createSpacePanel(actionPanel, 0, 0, 15, 0);
		
		// Applied to this panel before topPanel and actionPanel are added with BorderLayout
		// constraints.
		OptPanelFactory.createBorderPanel(this);

		this.add(topPanel, BorderLayout.CENTER);
		this.add(actionPanel, BorderLayout.SOUTH);
		
	}

	private JPanel createTablePanel() {
		// Fires major 326 with the selected object, which is null when the selection is cleared,
		// as long as at most one row is selected. The button state is updated only when an object
		// is selected, so clearing the selection leaves Delete as it was.
		m_table.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {
						if (getM_table().getSelectedRowCount() <= 1) {
							viewEvent.setData(getSelectedObj());
							viewEvent.setMajor(326);
							fireViewEvent(viewEvent);
						}
						
						
						PeerDeviceObject subnetObject = getSelectedObj();
						if (subnetObject == null) {
							return;
						}
						
						m_butDelete.setEnabled(m_table.getSelectedRow() != -1);
						m_butNew.setEnabled(true);
					}
				});

		// Widths are set for view columns 1 to 4 only; the object column is hidden further down.
		m_table.getColumnModel().getColumn(1).setPreferredWidth(50);
		m_table.getColumnModel().getColumn(2).setPreferredWidth(120);
		m_table.getColumnModel().getColumn(3).setPreferredWidth(100);
		m_table.getColumnModel().getColumn(4).setPreferredWidth(50);

		
		

		m_table.setSingleSelectionMode(true);
		m_table.setDragEnabled(true);
		
		TableColumnModel colModel = m_table.getColumnModel();
		SNMPTableHeaderCellRenderer snmpHeaderRender = new SNMPTableHeaderCellRenderer();
		SNMPTableRenderer tableRender = new SNMPTableRenderer();
		for (int i = 0; i < colModel.getColumnCount(); i++) {
			colModel.getColumn(i).setHeaderRenderer(snmpHeaderRender);
			colModel.getColumn(i).setCellRenderer(tableRender);
		}
			
		
		m_table.setShowHorizontalLines(false);
		m_table.setGridColor(new Color(221, 221, 221)); // 221,221,221

		// 隐藏对象列
		TableHelper.hideColumn(m_table, COL_OBJ);
		

		JPanel tablePanel = LayoutHelper.createScrollPanel(m_table);

		return tablePanel;
	}

	private JPanel createActionPanel() {
		// 设置操作按钮
		// 增加事件处理:刷新 新建 删除
		m_butNew.addActionListener(new ButtonNewL());

		m_butDelete.addActionListener(new ButtonDeleteL());
		// Delete starts disabled and is enabled only once the selection listener sees a selected
		// row.
		m_butDelete.setEnabled(false);

		m_butRefresh.addActionListener(new ButtonRefreshL());
		m_butRefresh.setEnabled(true);
		
		JComponent[] buttons = new JComponent[] { m_butRefresh, m_butNew,
				m_butDelete };

		return ActionPanelHelper.createActionPanel(buttons);
	}

	// 获取表格
	public LocaleOptTable getM_table() {
		return m_table;
	}

	// 获取删除按钮
	public OptButton getM_butDelete() {
		return m_butDelete;
	}

	// 获取设置按钮
	public OptButton getM_butProperty() {
		return m_butProperty;
	}
	
	public StatusPanel getStatusPanel() {
		return statusbar;
	}

	// 增加表示
	public synchronized void addElement(PeerDeviceObject subnetObject) {
		Object[] rowData = packRowVector(subnetObject);

		m_table.getTableModel().addRow(rowData);

	}

	// 删除表示
	public synchronized void removeElement(PeerDeviceObject subnetObject) {
		int rowId = getElementRowId(subnetObject);
		if (rowId == -1) {
			return;
		}
		m_table.getTableModel().removeRow(rowId);

		
	}

	public void removeAllElement() {
		m_table.getTableModel().setDataVector(new Object[0][]);
	}

	/**
	 * The object is written through the model at column 0, but the visible fields go through the
	 * view with each COL_ constant minus one. For example, COL_IP is 3 and goes to view column 2.
	 */
	public synchronized void setElement(PeerDeviceObject subnetObject) {
		int rowId = getElementRowId(subnetObject);
		if (rowId == -1) {
			return;
		}
		
		m_table.getTableModel().setValueAt(subnetObject, rowId, 0);
		m_table.setValueAt(subnetObject.getId(), rowId, COL_ID - 1);
		m_table.setValueAt(subnetObject.getPeerdevicename(), rowId, COL_NAME - 1);
		m_table.setValueAt(subnetObject.getSwitchip(), rowId, COL_IP - 1);
		m_table.setValueAt(subnetObject.getSwitchport(), rowId, COL_PORT - 1);

		m_table.repaint();

		
	}

	private Object[] packRowVector(PeerDeviceObject subnetObject) {
		Object[] row = new Object[6];

		row[COL_OBJ] = subnetObject;
		row[COL_ID] = subnetObject.getId();
		row[COL_NAME] = subnetObject.getPeerdevicename();
		row[COL_IP] = subnetObject.getSwitchip();
		row[COL_PORT] = subnetObject.getSwitchport();

		return row;
	}

	/**
	 * Linear scan that returns the first row whose object has an equal dn, or -1. It relies on
	 * every row holding a PeerDeviceObject in COL_OBJ.
	 */
	private int getElementRowId(PeerDeviceObject subnetObject) {
		for (int i = 0; i < m_table.getModel().getRowCount(); i++) {
			if (subnetObject.getDn().equals(getObjByRow(i).getDn())) {
				return i;
			}
		}
		return -1;
	}

	private PeerDeviceObject getObjByRow(int row) {
		return (PeerDeviceObject) m_table.getTableModel().getValueAt(row,
				COL_OBJ);
	}
	
	//获取列表行数
	public int getRowCount() {
		return m_table.getTableModel().getRowCount();
	}

	//获取选中行值
	public PeerDeviceObject getSelectedObj() {
		// The selected view row is used directly as a model row index when reading COL_OBJ.
		int row = m_table.getSelectedRow();
		if (row == -1) {
			return null;
		} else {
			return (PeerDeviceObject) m_table.getTableModel().getValueAt(row,
					COL_OBJ);
		}
	}

	
	public void changeLocale() {

	}

	/**
	 * Expects obj to be a Vector of PeerDeviceObject and replaces all rows in one setDataVector
	 * call. For example, three devices give three rows, row 0 selected and a status count of 3.
	 * Any exception, such as a non-Vector argument, is logged and leaves the table empty, because
	 * removeAllElement has already run.
	 */
	public void refresh(Object obj) {
		try {
			removeAllElement();

			Vector v = (Vector) obj;

			Object[][] rows = new Object[v.size()][];

			for (int i = 0; i < v.size(); i++) {
				rows[i] = packRowVector((PeerDeviceObject) v.elementAt(i));
			}

			m_table.getTableModel().setDataVector(rows);

			// 选中第一行
			TableHelper.setSelectedRow(getM_table(), 0);

			this.repaint();
			statusbar.setStatusText(v.size());
		} catch (Exception ex) {
			Debugger.getLogger()
					.logExcept("[PeerDeviceTablePanel] : ", ex);
		}

	}

	/***********************************************************************************************
	 * 刷新
	 **********************************************************************************************/
	private class ButtonRefreshL extends OptActionListener {
		public void actionPerformed(ActionEvent actionEvent) {
			
			// Major 325 with no data asks the listener to reload; the list itself comes back
			// through refresh.
			viewEvent.setMajor(325);
			viewEvent.setData(null);
			connToAM(viewEvent);
		}
	}

	/***********************************************************************************************
	 * 新建
	 **********************************************************************************************/
	private class ButtonNewL extends OptActionListener {
		public void actionPerformed(ActionEvent actionEvent) {
			// Major 305 with no data requests creation of a new peer device.
			viewEvent.setMajor(305);
			viewEvent.setData(null);
			connToAM(viewEvent);
		}
	}

	/***********************************************************************************************
	 * 删除
	 **********************************************************************************************/
	private class ButtonDeleteL extends OptActionListener {
		public void actionPerformed(ActionEvent actionEvent) {
			// Without a selection the panel only shows a status message and fires nothing.
			PeerDeviceObject obj = getSelectedObj();
			if (obj == null) {
				statusbar.setStatusText(Messages.getString("Select_one_item"));
				return;
			}

			
			// Major 303 carries the selected object so the listener knows which device to delete.
			viewEvent.setMajor(303);
			viewEvent.setData(obj);
			connToAM(viewEvent);
		}
	}


	/**
	 * Resets the source to this panel before firing, since the same ViewEvent instance is reused
	 * for every event.
	 */
	private void connToAM(ViewEvent e) {
		e.setSource(this);
		fireViewEvent(e);
	}

	private SubnetObject srcSubnetObject = null;
	
	/**
	 * Authority is keyed by this class plus an action name such as "refresh" or "delete".
	 */
	private String getAuthorityLevel(String key) {
		return AuthorityConfigFactory.getAuthority(PeerDeviceTablePanel.class, key);
	}

	
	/**
	 * Standalone launcher: loads the GUI config, stops with a stack trace if that fails, and
	 * applies the UI look before any component is built.
	 */
	public static void main(String[] arg) {

		try {
			OptGUIConfig.load();
		} catch (IOException ex) {
			ex.printStackTrace();
			return;
		}

		OptUI.setUI();

		JFrame fram = new JFrame();
		fram.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		fram.getContentPane().add(new PeerDeviceTablePanel());

		fram.pack();
		fram.setVisible(true);

	}

}
