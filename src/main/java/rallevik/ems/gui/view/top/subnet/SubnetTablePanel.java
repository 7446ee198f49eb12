/*
 * Shows subnets in a single-selection table next to a list of OLT objects, with Refresh, Create,
 * Delete and Set buttons underneath. Selection changes and button presses are not handled here:
 * each one writes a major code and data into the shared viewEvent and fires it to the controller's
 * listeners. Other code fills the table through refresh, addElement, removeElement and setElement.
 * These keep each subnet object in model column 0 and find rows by DN. OLTs are dragged from the
 * list onto a table row: the list's handler records the source subnet in srcSubnetObject when the
 * drag starts, and the table's handler reads it on drop to move the OLTs after the user confirms.
 * The drop also sets changed, so later Refresh presses reload subnet, OLT and topology data.
 */
package rallevik.ems.gui.view.top.subnet;

import com.ibm.jtc.AbstractViewController;
import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.authority.AuthorityConfigFactory;
import com.rallevik.commons.i18n.LocaleObserver;
import com.rallevik.commons.i18n.TranslatorElement;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.graph.network.AbstractLegend;
import com.rallevik.graph.ui.GlobalContext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.TransferHandler;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumnModel;

import rallevik.ems.common.rminfo.topo.SubnetRMInfo;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.component.tablecelleidtor.SNMPTableHeaderCellRenderer;
import rallevik.ems.gui.component.tablecelleidtor.SNMPTableRenderer;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.LocaleOptTable;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptList;
import rallevik.ems.gui.draw.optswing.OptLocaleButton;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptScrollPane;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.draw.utility.StatusPanel;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.install.odnlink.DesODNLink;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.view.TableHelper;
import rallevik.ems.gui.view.top.item.node.SubnetNode;
import rallevik.ems.gui.view.top.mainTop.neMap.AMNETopology;

/**
 * View controller that reports user actions as ViewEvents and registers itself as a LocaleObserver
 * so that changeLocale runs when the language switches.
 */
public class SubnetTablePanel
    extends AbstractViewController implements LocaleObserver{

    /**
     * Shows the row count after refresh, and a prompt when Set or Delete is pressed with no row
     * selected.
     */
    StatusPanel statusbar = new StatusPanel();
    /**
     * Header texts, in the same order as the COL_OBJ, COL_NAME and COL_DESCRIPTION indexes that
     * packRowVector fills.
     */
    private final TranslatorElement[] m_colNames = {
        Messages.getString("SubnetTablePanel.obj", 0),
        Messages.getString("SubnetTablePanel.SubnetName", 0),
        Messages.getString("SubnetTablePanel.Description", 0)};

    public static final int COL_OBJ = 0;
    public static final int COL_NAME = 1;
    public static final int COL_DESCRIPTION = 2;

    /**
     * Set to true at the end of a drop handled by TableTransferHandler and read only by the
     * Refresh listener. Nothing shown sets it back, so once a drop has happened every later
     * Refresh also reloads subnet, OLT and map data.
     */
    private boolean changed = false;

    private final LocaleOptTable m_table = new LocaleOptTable(m_colNames,
        0, true);
    private OptList m_txlOLTList;

    private final OptButton m_butRefresh = new OptLocaleButton(Messages.getString("SubnetTablePanel.Refresh", 0),
                                                               AbstractLegend.getClassIcon("login.confirm"));
    /**
     * Set, Create and Delete each carry an authority level looked up with the keys "set", "create"
     * and "delete". Refresh has none.
     */
    private final OptButton m_butProperty = new OptLocaleButton(Messages.getString("SubnetTablePanel.Set", 0),
                                                                AbstractLegend.getClassIcon("login.confirm"),
                                                                getAuthorityLevel("set"));
    private final OptButton m_butNew = new OptLocaleButton(Messages.getString("SubnetTablePanel.Create", 0),
                                                           AbstractLegend.getClassIcon("login.confirm"),
                                                           getAuthorityLevel("create"));
    private final OptButton m_butDelete = new OptLocaleButton(Messages.getString("SubnetTablePanel.Delete", 0),
                                                              AbstractLegend.getClassIcon("login.confirm"),
                                                              getAuthorityLevel("delete"));

    private static SubnetTablePanel instance = null;
    /**
     * The first call builds the panel and later calls return that same instance.
     */
    public static SubnetTablePanel getInstance() {
      if (instance == null) {
        instance = new SubnetTablePanel();
       }
      return instance;
    }

    private SubnetTablePanel() {
        // viewEvent is created before the panel is drawn, so the listeners installed by
        // drawTablePanel always have an event object to fill and fire.
        viewEvent = new ViewEvent(this);
        drawTablePanel();
        OptUI.addObserver(this);
    }

    private void drawTablePanel() {
        setPreferredSize(new Dimension(600, 400));
        JPanel tablePanel = createTablePanel();
        // The OLT list panel is kept in a field because changeLocale later replaces its titled
        // border.
        oltListPanel = createOltListPanel();
        JPanel topPanel = new JPanel(new BorderLayout());
        // A one-row, two-column grid gives the subnet table and the OLT list equal width side by
        // side.
        JPanel contentPanel = new JPanel(new GridLayout(1,2));
        contentPanel.add(tablePanel);
        contentPanel.add(oltListPanel);
        topPanel.add(contentPanel,BorderLayout.CENTER);
        JPanel actionPanel = createActionPanel();
        actionPanel = LayoutHelper.createSpacePanel(actionPanel, 0, 0, 15, 0);
        OptPanelFactory.createBorderPanel(this);
        this.add(topPanel,BorderLayout.CENTER);
        this.add(actionPanel, BorderLayout.SOUTH);
    }

    private JPanel oltListPanel ;
    private JPanel createTablePanel() {
      // With single selection the row count is 0 or 1, so every selection change fires major 326
      // with the selected subnet, or with null when nothing is selected. The button states are
      // updated only when a subnet is selected.
      m_table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
          if (getM_table().getSelectedRowCount() <= 1) {
            viewEvent.setData(getSelectedSubnetObj());
            viewEvent.setMajor(326);
            fireViewEvent(viewEvent);
          }
          SubnetObject subnetObject = getSelectedSubnetObj();
          if (subnetObject == null)
            return;
          // The SubnetObject.NULL row can be selected but cannot be deleted or edited, so Delete
          // and Set are turned off for it.
          if (subnetObject.equals(SubnetObject.NULL)) {
            m_butDelete.setEnabled(false);
            m_butProperty.setEnabled(false);
          }
          else {
            m_butProperty.setEnabled(m_table.getSelectedRow() != -1);
            m_butDelete.setEnabled(m_table.getSelectedRow() != -1);
          }
          // Create starts disabled in createActionPanel and is only turned on here, the first time
          // a real row is selected.
          m_butNew.setEnabled(true);
        }
      });

      m_table.getColumnModel().getColumn(COL_NAME).setPreferredWidth(120);
      m_table.getColumnModel().getColumn(COL_DESCRIPTION).setPreferredWidth(150);
      m_table.setSingleSelectionMode(true);
          //设置m_table可以拖放
      m_table.setDragEnabled(true);
      //setup column header
      TableColumnModel colModel = m_table.getColumnModel();
      SNMPTableHeaderCellRenderer snmpHeaderRender = new
          SNMPTableHeaderCellRenderer();
      SNMPTableRenderer tableRender = new SNMPTableRenderer();
      // Every column, including the object column that is hidden below, gets the same header and
      // cell renderers.
      for (int i = 0; i < colModel.getColumnCount(); i++) {
        colModel.getColumn(i).setHeaderRenderer(snmpHeaderRender);
        colModel.getColumn(i).setCellRenderer(tableRender);
      }
      m_table.setShowHorizontalLines(false);
      m_table.setGridColor(new Color(221, 221, 221));

       m_table.setTransferHandler(new TableTransferHandler());

      // The object column stays in the model, which is where getSelectedSubnetObj and
      // getSubnetObjByRow read the SubnetObject from.
      TableHelper.hideColumn(m_table, COL_OBJ);
      JPanel tablePanel = LayoutHelper.createScrollPanel(m_table);
      return tablePanel;
    }

    private JPanel createOltListPanel() {
      // This local variable hides the field of the same name. drawTablePanel stores the returned
      // panel into the field.
      JPanel  oltListPanel = new JPanel(new BorderLayout());
      oltListPanel.setPreferredSize(new Dimension(300,200));
      oltListPanel.add(LayoutHelper.createBoxGrid(new Component[] {
        new OptScrollPane(getM_txlOLTList()) }, 1));
      oltListPanel.setBorder(BorderFactory.createTitledBorder(Messages.getString("SubnetTablePanel.OltList")));
      return oltListPanel;
    }

    private JPanel createActionPanel() {
      m_butRefresh.addActionListener(new ButtonRefreshL());
      m_butProperty.addActionListener(new ButtonPropertyL());
      // Set, Create and Delete start disabled until the table's selection listener enables them
      // for a selected row.
      m_butProperty.setEnabled(false);
      m_butNew.addActionListener(new ButtonNewL());
      m_butNew.setEnabled(false);
      m_butDelete.addActionListener(new ButtonDeleteL());
      m_butDelete.setEnabled(false);
      JComponent[] buttons = {
          m_butRefresh, m_butNew, m_butDelete, m_butProperty
      };
      return ActionPanelHelper.createActionPanel(buttons);
    }

    public LocaleOptTable getM_table() {
        return m_table;
    }

    public OptButton getM_butDelete() {
        return m_butDelete;
    }

    public OptButton getM_butProperty() {
        return m_butProperty;
    }

  public OptList getM_txlOLTList() {
    // The list is built on first use, which is the createOltListPanel call during construction.
    // Multiple selection lets one drag carry several OLTs. Its handler only exports and never
    // accepts drops.
    if (m_txlOLTList == null) {
      m_txlOLTList = new OptList();
        m_txlOLTList.getSelectionModel().addListSelectionListener(new
            ListSelectionListener() {
          public void valueChanged(ListSelectionEvent e) {
          }
        });
        m_txlOLTList.setSingleSelectionMode(false);
        m_txlOLTList.setDragEnabled(true);
        m_txlOLTList.setTransferHandler(new ListTransferHandler());
    }
    return m_txlOLTList;
  }

    public StatusPanel getStatusPanel() {
      return statusbar;
    }

    /**
     * Appends one row at the end of the model. This method, removeElement and setElement are
     * synchronized on the panel, while removeAllElement and refresh are not.
     */
    public synchronized void addElement(SubnetObject subnetObject) {
      Object[] rowData = packRowVector(subnetObject);
      m_table.getTableModel().addRow(rowData);
    }

    public synchronized void removeElement(SubnetObject subnetObject) {
      // Rows are matched by DN, not by object identity. A subnet with no matching row is ignored.
      int rowId = getElementRowId(subnetObject);
      if (rowId == -1)
        return;
      m_table.getTableModel().removeRow(rowId);
    }

    public void removeAllElement() {
      // Replacing the data with an empty two-dimensional array clears every row in one call.
      m_table.getTableModel().setDataVector(new Object[][]{});
    }

    public synchronized void setElement(SubnetObject subnetObject) {
      int rowId = getElementRowId(subnetObject);
      if (rowId == -1)
        return;
      // The object is replaced through the model at COL_OBJ. The name and description go through
      // the table's own setValueAt with their column indexes lowered by one.
      m_table.getTableModel().setValueAt(subnetObject, rowId, COL_OBJ);
      m_table.setValueAt(subnetObject.getName(), rowId, COL_NAME - 1);
      m_table.setValueAt(subnetObject.getDescription(), rowId,
                         COL_DESCRIPTION - 1);
      m_table.repaint();
    }

    private Object[] packRowVector(SubnetObject subnetObject) {
        // Slot 0 holds the object, 1 the name and 2 the description. The fourth slot is left null.
        Object[] row = new Object[4];
      row[COL_OBJ] = subnetObject;
      row[COL_NAME] = subnetObject.getName();
      row[COL_DESCRIPTION] = subnetObject.getDescription();
        return row;
    }

    private int getElementRowId(SubnetObject subnetObject) {
      // Linear scan that returns the first row whose object has the same DN, or -1. The argument's
      // DN must not be null, because equals is called on it.
      for (int i = 0; i < m_table.getModel().getRowCount(); i++) {
        if (subnetObject.getDn().equals(getSubnetObjByRow(i).getDn())) {
          return i;
        }
      }
      return -1;
    }

    private SubnetObject getSubnetObjByRow(int row) {
      // Column 0 here is COL_OBJ, the hidden column that holds the SubnetObject.
      return (SubnetObject) m_table.getTableModel().getValueAt(row, 0);
    }

  public int getRowCount() {
    return m_table.getTableModel().getRowCount();
  }

    public SubnetObject getSelectedSubnetObj() {
      // The selected row index is used directly as the model row index. Returns null when no row
      // is selected.
      int row = m_table.getSelectedRow();
      if (row == -1)
        return null;
      return (SubnetObject) m_table.getTableModel().getValueAt(row, 0);
    }

    /**
     * Expects a Vector of SubnetObject. The table is cleared first, so on any failure, such as obj
     * not being a Vector, the exception is only logged and the table stays empty.
     */
    public void refresh(Object obj) {
      try {
        removeAllElement();
        Vector v = (Vector)obj;
        Object[][] rows = new Object[v.size()][];
        for (int i = 0; i < v.size(); i++) {
          rows[i] = packRowVector((SubnetObject)v.elementAt(i));
        }
        m_table.getTableModel().setDataVector(rows);
        // Selecting row 0 triggers the selection listener, which fires major 326 for the first
        // subnet and sets the button states.
        TableHelper.setSelectedRow(getM_table(), 0);
        repaint();
        // For example, a Vector of 5 subnets puts 5 rows in the table and the count 5 in the
        // status bar.
        statusbar.setStatusText(v.size());
      }
      catch (Exception ex) {
        Debugger.getLogger().logExcept(
            "[AMSubnetConfig.refreshSubnetTablePanel] : " , ex);
      }
    }

  private class ButtonRefreshL extends OptActionListener {

      public void actionPerformed(ActionEvent actionEvent) {
        // Always fires major 325 with no data first. The extra reloads only run after a drop has
        // set changed.
        viewEvent.setMajor(325);
        viewEvent.setData(null);
        connToAM(viewEvent);
        if (changed) {
          DesSubnet.getInstance().loadDatas();
          DesOlt.createSingleton().loadDatas();
          AMNETopology.getInstance().refreshNeMap();
        }
      }
    }
  private class ButtonNewL extends OptActionListener {

      public void actionPerformed(ActionEvent actionEvent) {
        // Fires major 305 with no data. The selected subnet is not passed on.
        viewEvent.setMajor(305);
        viewEvent.setData(null);
        connToAM(viewEvent);
      }
    }
  private class ButtonDeleteL extends OptActionListener {

      public void actionPerformed(ActionEvent actionEvent) {
        // Delete needs a selected row. Without one, only a status message is shown and no event is
        // fired.
        SubnetObject obj = getSelectedSubnetObj();
        if (obj == null) {
          statusbar.setStatusText(Messages.getString(
              "SubnetTablePanel.Select_one_olt_item"));
          return;
        }
        viewEvent.setMajor(303);
        viewEvent.setData(obj);
        connToAM(viewEvent);
      }
    }
    private class ButtonPropertyL extends OptActionListener {

        public void actionPerformed(ActionEvent actionEvent) {
          // Set needs a selected row as well, and sends major 321 with the selected subnet.
          SubnetObject obj = getSelectedSubnetObj();
          if (obj == null) {
           statusbar.setStatusText(Messages.getString(
               "SubnetTablePanel.Select_one_olt_item"));
           return;
          }
          viewEvent.setMajor(321);
          viewEvent.setData(obj);
          connToAM(viewEvent);
        }
    }

    private void connToAM(ViewEvent e) {
      // The source is set to this panel before firing. Because every action reuses the same
      // viewEvent, each call overwrites the major and data left by the previous one.
      e.setSource(this);
      this.fireViewEvent(e);
    }

  /**
   * Written by ListTransferHandler.exportData when a drag starts and read by
   * TableTransferHandler.importData on drop, so a drop relies on an export from the list in the
   * same drag.
   */
  private SubnetObject srcSubnetObject = null;

    /**
     * Export-only handler for the OLT list. canImport is always false, so the list never accepts
     * drops. cleanup is empty, so a MOVE removes nothing from the list.
     */
    public class ListTransferHandler
        extends DataTransferHandler {

        private int[] indices = new int[] {1};
        private int addIndex = -1;
        private int addCount = 0;
        private int tableIndex = 0;

        public ListTransferHandler() {
            super();
        }

        //导出列表中选中的olt对象，并记录其所属子网
        protected OltObject[] exportData(JComponent c) {
            OptList source = (OptList) c;
            // The selected indices are stored in the indices field on each export.
            indices = source.getSelectedIndices();
            Object[] values = source.getSelectedValues();
            // An empty selection exports null, and createTransferable wraps that null as the
            // transfer data.
            if (values == null || values.length == 0){
                return null;
            }
            OltObject[] oltObjects = new OltObject[values.length];
            for (int i = 0; i < values.length; i++) {
                oltObjects[i] = new OltObject();
                // The cast overwrites the freshly built object, so the array ends up holding the
                // list's own OLT objects.
                oltObjects[i] = (OltObject)values[i];
            }
            // Only the first OLT's subnet is recorded. OLTs dragged together from different
            // subnets are all treated as coming from that subnet.
            srcSubnetObject = DesSubnet.getInstance().getSubnetObject(oltObjects[0]);
            return oltObjects;
        }

        protected void importData(JComponent c, OltObject[] oltObjects){
        }

        public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
            return false;
        }

        protected void cleanup(JComponent c, boolean remove) {
        }
    }
  /**
   * Drop-only handler for the subnet table. The target subnet is whichever row is selected when
   * the drop is imported.
   */
  private class TableTransferHandler
      extends DataTransferHandler {

      public TableTransferHandler() {
            super();
        }

        //将olt移入或移出选中的子网
      protected void importData(JComponent c, OltObject[] oltObjects) {
        if (oltObjects == null)
          return;
        // A NULL subnet keeps its name empty, and the empty name is what later selects the "into
        // subnet" or "out of subnet" wording.
        String srcSubnetName = "";
        if (!(srcSubnetObject.equals(SubnetObject.NULL)))
          srcSubnetName = srcSubnetObject.getSubnetName();
        SubnetObject desSubnetObject = getSelectedSubnetObj();
        String desSubnetName = "";
        if (!(desSubnetObject.equals(SubnetObject.NULL)))
          desSubnetName = desSubnetObject.getSubnetName();
        // A drop onto the OLTs' own subnet moves nothing. It only fires major 326 again for that
        // subnet.
        if (desSubnetObject.equals(srcSubnetObject)) {
          viewEvent.setData(desSubnetObject);
          viewEvent.setMajor(326);
          fireViewEvent(viewEvent);
          return;
        }
        int result = -1;
        String subnetIdList = ",";
        if (!(desSubnetObject.equals(SubnetObject.NULL))) {
          // A real target gets an "out of" prompt naming the source subnet when the source has a
          // name, and an "into" prompt naming the target otherwise.
          if (!srcSubnetName.equals(""))
            result = JOptionPane.showConfirmDialog(SubnetTablePanel.this,
                MessageFormat.format(Messages.getString(
                "SubnetTablePanel.AreyousureOutSubnet"),
                srcSubnetName), Messages.getString(
                "SubnetTablePanel.OutSubnet"), JOptionPane.YES_NO_OPTION);
          else
            result = JOptionPane.showConfirmDialog(SubnetTablePanel.this,
                MessageFormat.format(Messages.getString(
                "SubnetTablePanel.AreyousureInSubnet"),
                desSubnetName), Messages.getString(
                "SubnetTablePanel.InSubnet"), JOptionPane.YES_NO_OPTION);
          if (result == JOptionPane.YES_OPTION) {
            String subnetId = SubnetRMInfo.getInstance().getDNKind(desSubnetObject.getDn());
            // The new list wraps the target's DN kind in commas. For example, a kind of 7 gives
            // ",7,".
            subnetIdList = "," + subnetId + ",";
            for (int i = 0; i < oltObjects.length; i++) {
              // An OLT that still has ODN links stops the whole drop with a message. OLTs handled
              // earlier in the loop keep their new subnet.
              if (DesODNLink.getInstance().getLinkNumByPort(oltObjects[i].getDn())>0){
                OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),oltObjects[i].toString()+"上存在到其他设备的连接,请先删除该连接");
                return;
              }
              result = DesOlt.createSingleton().setSubnetIdList(oltObjects[i],subnetIdList);
              if (!srcSubnetName.equals("")) {
                // A non-zero result shows the error with its code and ends the drop, so neither
                // changed nor the reloads below are reached.
                if (result != 0) {
                  OptionPaneHelper.showErrorDialog(MainFrame.getFrame(),
                                                   Messages.getString(
                      "SubnetTablePanel.OutSubnetFailed"), result);
                  return;
                }
                OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
                                                 Messages.getString(
                    "SubnetTablePanel.OutSubnetOK"));
              }
              else {
                if (result != 0){
                  OptionPaneHelper.showErrorDialog(MainFrame.getFrame(),
                                                   Messages.getString(
                      "SubnetTablePanel.InSubnetFailed"), result);
                  return;
                }
                OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
                                                 Messages.getString(
                    "SubnetTablePanel.InSubnetOK"));
             }
            }

          }
          //刷新table
          int row = getElementRowId(srcSubnetObject);
          m_table.getSelectionModel().setSelectionInterval(row,row);
        }
        else {
          // The target is the NULL row, so the OLTs leave their subnet and receive subnetIdList
          // left at its initial single comma.
          result = JOptionPane.showConfirmDialog(SubnetTablePanel.this,
              MessageFormat.format(Messages.getString(
              "SubnetTablePanel.AreyousureOutSubnet"),
             srcSubnetName), Messages.getString(
              "SubnetTablePanel.OutSubnet"),
             JOptionPane.YES_NO_OPTION);
          if (result == JOptionPane.YES_OPTION) {
            for (int i = 0; i < oltObjects.length; i++) {
              if (DesODNLink.getInstance().getLinkNumByPort(oltObjects[i].getDn())>0){
               OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),oltObjects[i].toString()+"上存在到其他设备的连接,请先删除该连接");
               return;
              }
              result = DesOlt.createSingleton().setSubnetIdList(oltObjects[i],subnetIdList);
              // In this branch a failure is reported but does not stop the loop, so the remaining
              // OLTs are still processed.
              if (result != 0)
                OptionPaneHelper.showErrorDialog(MainFrame.getFrame(),
                                                 Messages.getString(
                    "SubnetTablePanel.OutSubnetFailed"), result);
              else
                OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
                                                   Messages.getString(
                    "SubnetTablePanel.OutSubnetOK"));
            }
            //刷新table
            int row = getElementRowId(srcSubnetObject);
            m_table.getSelectionModel().setSelectionInterval(row, row);
          }

        }
        // Reached whenever no early return happened, including when the prompt was answered No. It
        // marks the data for reload on Refresh and updates both subnets.
        changed = true;
        desSubnetObject.oltNumChange();
        srcSubnetObject.oltNumChange();
        // Both subnets are looked up in the NE model by DN and cast to SubnetNode before logIn is
        // called on each. Subnet and OLT data are then reloaded.
        SubnetNode dessubnetNode = (SubnetNode)GlobalContext.getNeModel().getNEObj(desSubnetObject.getDn());
       SubnetNode srcsubnetNode = (SubnetNode)GlobalContext.getNeModel().getNEObj(srcSubnetObject.getDn());
       dessubnetNode.logIn();
       srcsubnetNode.logIn();
       DesSubnet.getInstance().loadDatas();
       DesOlt.createSingleton().loadDatas();
      }
       //判断数据可不可以传递
      public boolean canImport(JComponent c, DataFlavor[] flavors) {
        // Accepts the drop only when OltObjectFlavor is among the offered flavors. A null array is
        // rejected.
        if (flavors == null)
           return false;
        for (int i = 0; i < flavors.length; i++) {
          if (OltObjectFlavor.equals(flavors[i]))
            return true;
        }
        return false;
      }

      public OltObject[] exportData(JComponent c) {
        // The table offers nothing to drag. A drag started from it wraps null.
        return null;
      }

      protected void cleanup(JComponent c, boolean remove) {

      }
    }

  /**
   * Connects Swing's TransferHandler to typed OltObject arrays. createTransferable wraps
   * exportData, importData(Transferable) unwraps the array and calls the typed importData, and
   * exportDone passes the MOVE flag to cleanup.
   */
  public abstract class DataTransferHandler
      extends TransferHandler {

      //以对象方式进行数据传递
    DataFlavor OltObjectFlavor = new DataFlavor(OltObject.class, "OltObject");
        protected abstract OltObject[] exportData(JComponent c);

        protected abstract void importData(JComponent c, OltObject[] oltObjects);

        protected abstract void cleanup(JComponent c, boolean remove);

        public abstract boolean canImport(JComponent c, DataFlavor[] flavors);
        //带有数据的近程拷贝，工厂法
        protected Transferable createTransferable(JComponent c) {
            return new OltListTransferable( exportData(c));
        }

        public int getSourceActions(JComponent c) {
            // Copy and move are both allowed. Neither handler's cleanup removes anything after a
            // move.
            return COPY_OR_MOVE;
        }

        /**
         * Returns true as soon as the typed importData returns, even if it showed an error or the
         * user declined. It returns false only for an unsupported flavor or an I/O failure while
         * reading the data.
         */
        public boolean importData(JComponent c, Transferable t) {
            if (canImport(c, t.getTransferDataFlavors())) {
                try {

                    OltObject[] oltObjects = (OltObject[]) t.
                        getTransferData(
                            OltObjectFlavor);
                    importData(c, oltObjects);
                    return true;
                } catch (UnsupportedFlavorException ufe) {
                    return false;
                } catch (java.io.IOException ioe) {
                    return false;
                }
            }
            return false;
        }
        protected void exportDone(JComponent c, Transferable data, int action) {
            // remove is true only when the completed action was a move.
            cleanup(c, action == MOVE);

        }

        //以一种方式提供数据的 Transferable 对象
        public class OltListTransferable
            implements Transferable {

            /**
             * Holds the array passed to the constructor, which is null when the export had nothing
             * selected.
             */
            OltObject[] data;

            public OltListTransferable(OltObject[] oltObjects) {
                data = oltObjects;
            }

            public Object getTransferData(DataFlavor flavor) throws
                UnsupportedFlavorException {

                if (!isDataFlavorSupported(flavor)) {
                    throw new UnsupportedFlavorException(flavor);
                }
                // Returns the stored array itself, so the drop handler receives the list's own OLT
                // objects.
                return data;
            }

            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] {
                    OltObjectFlavor
                };
            }

            public boolean isDataFlavorSupported(DataFlavor flavor) {
                if (OltObjectFlavor.equals(flavor)) {
                    return true;
                }

                return false;

            }
        }
    }

  private String getAuthorityLevel(String key) {
    // The level is looked up by this class and the given action key.
    return AuthorityConfigFactory.getAuthority(SubnetTablePanel.class, key);
  }
 /**main function for test*/
 public static void main(String[] arg) {
   try {
     OptGUIConfig.load();
   } catch (IOException ex) {
     ex.printStackTrace();
     return;
   }
   OptUI.setUI();
   JFrame fram = new JFrame();
   fram.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
   fram.getContentPane().add(new SubnetTablePanel());
   fram.pack();
   fram.setVisible(true);
 }
public void changeLocale() {
  // The titled border is rebuilt to pick up the new language. Clicking Refresh then fires major
  // 325 and runs the reloads if a drop has set changed.
  oltListPanel.setBorder(BorderFactory.createTitledBorder(Messages.getString("SubnetTablePanel.OltList")));
  m_butRefresh.doClick();
}
}
