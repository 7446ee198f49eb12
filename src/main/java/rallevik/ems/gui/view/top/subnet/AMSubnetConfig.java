/*
 * Mediates between the subnet table panel and the subnet and OLT data models, as one lazily
 * created shared instance. init places the panel, fills the table from DesSubnet and only then
 * subscribes to DesSubnet and DesOlt. User actions arrive as view events in processViewEvent and
 * are dispatched on their major code. Model changes arrive in doDataEvent and are applied to the
 * table or the OLT list on the Swing event thread. A full refresh appends the SubnetObject.NULL
 * row, the same sentinel that the OLT handling compares the selection against to show OLTs that
 * belong to no subnet.
 */
package rallevik.ems.gui.view.top.subnet;

import com.ibm.jtc.AbstractApplicationMediator;
import com.ibm.jtc.PlacementEvent;
import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.utility.debug.Debugger;

import java.awt.Rectangle;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.topo.SubnetRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.optswing.OptTableSortModel;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.DataEvent;
import rallevik.ems.gui.model.DataObserver;
import rallevik.ems.gui.model.common.GetResultData;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.view.TableHelper;

public class AMSubnetConfig extends AbstractApplicationMediator
implements DataObserver{
    // View
    private SubnetTablePanel vcTablePanel = null;
    // instance
    private static AMSubnetConfig instance;


    /**
     * Check-and-create with no synchronization; every later call returns the same object.
     */
    public static AMSubnetConfig getInstance()
    {
        if(null == instance)
        {
            instance = new AMSubnetConfig();
        }
        return instance;
    }

    private AMSubnetConfig(){}

    /**
     * Re-reads SubnetTablePanel.getInstance() on each call and stores it in vcTablePanel;
     * doRefresh, doDataEvent and its Runnables read that field directly, so it must have been set
     * by this method or init first.
     */
    private SubnetTablePanel getVcTabelPanel()
    {
        vcTablePanel = SubnetTablePanel.getInstance();
        return vcTablePanel;
    }

    /**
     * Order matters: the panel is initialised and wired before it is placed, the table is filled
     * before its row count is shown, and observers are added last, so no data event reaches the
     * handlers before vcTablePanel is set and the table holds its first rows.
     */
    public void init()
    {
        // Init View
        getVcTabelPanel().init();
        getVcTabelPanel().addViewListener(this);

        // The placement event carries the panel and the "Center" hint to whatever listens for
        // placements of this mediator.
        placementEvent = new PlacementEvent(this);
        placementEvent.setMajor(1);
        placementEvent.setComponent(getVcTabelPanel());
        placementEvent.setData("Center");
        firePlacementEvent(placementEvent);

        refreshAllSubnetTablePanel(vcTablePanel);
        vcTablePanel.getStatusPanel().setStatusText(vcTablePanel.getM_table().getRowCount());

        //Add Observers
        DesSubnet.getInstance().addObserver(this);
        DesOlt.createSingleton().addObserver(this);
    }

    /**
     * An event from any other source throws, and that exception, plus anything thrown while
     * handling (such as an unknown major code or a failed cast), is caught and logged here, so
     * nothing reaches the caller.
     */
    public void processViewEvent(ViewEvent e) {
        try {
            if(e.getSource() != getVcTabelPanel())
            {
                throw (new RuntimeException("Error Source : "
                        + e.getSource()));
            }
            doVcTablePanel(e);
        } catch (Exception ex) {
            Debugger.getLogger().logExcept("", ex);
        }
    }

    /**
     * The cases that read getData() cast it to SubnetObject, so data of another type ends in a
     * ClassCastException logged by processViewEvent.
     */
    private void doVcTablePanel(ViewEvent e) {
        switch (e.getMajor()) {
        case 305: {
            // A new form is built on each request, so no input carries over from an earlier
            // opening.
            SubnetCreatePanel panel = new SubnetCreatePanel();
            panel.showSimpleForm(MainFrame.getFrame(), Messages.getString("AMSubnetConfig.Subent_Create"));
        }
        break;

        case 326:
            SubnetObject subnetObject = (SubnetObject)e.getData();
            doSelect(subnetObject);
            break;
        case 303: {
            SubnetObject subnetObject1 = (SubnetObject)e.getData();
            String subnetName = subnetObject1.getSubnetName();
            int result = -1;
            // The subnet name is substituted into the message pattern's placeholder; for example,
            // a subnet named "A" gives a prompt with "A" in place of {0}.
            result = OptOptionPane.showYesNoConfirmDialog(MainFrame.getFrame(), MessageFormat
                    .format(Messages
                            .getString("SubnetDeletePanel.Areyousuredeletesubnet"),
                            new Object[]{subnetName}), Messages
                            .getString("AMSubnetConfig.Subent_Delete"));
            if (result == JOptionPane.YES_OPTION)
            {
                // 0 is read as success; any other value is passed to the error dialog as the code.
                // This branch does not edit the table itself.
                result = DesSubnet.getInstance().deleteSubnet(
                        subnetObject1.getDn());
                if (result == 0)
                {
                    OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages
                            .getString("AMSubnetConfig.DeleteSucc"));
                }
                else
                {
                    OptionPaneHelper.showErrorDialog(getVcTabelPanel()
                            .getRootPane(), Messages
                            .getString("AMSubnetConfig.DeleteFail"),
                            result);
                }
            }
        }
        break;

        case 321: {
            SubnetObject subnetobject = (SubnetObject) e.getData();
            // Only an empty domain id list or exactly "2032" opens a property form; any other
            // value ends the event with nothing shown. "2032" is the value
            // KIEN2032SubnetCreatePanel writes into the subnets it creates.
            if(subnetobject.getDomainIdList().equals(""))
            {
                SubnetPropertyPanel propertyPanel = new SubnetPropertyPanel(
                        subnetobject);
                propertyPanel.showSimpleForm(MainFrame
                        .getFrame(), subnetobject.getName() + " :  "
                        + Messages.getString("AMSubnetConfig.Propertie"));

            }
            else if(subnetobject.getDomainIdList().equals("2032"))
            {
                KIEN2032SubnetPropertyPanel propertyPanel = new KIEN2032SubnetPropertyPanel(subnetobject);
                propertyPanel.showSimpleForm(MainFrame.getFrame(), 
                        subnetobject.getName() + " :  " + Messages.getString("AMSubnetConfig.Propertie"));
            }
        }
        break;

        case 325:
            doRefresh();
            break;
        // Unknown major codes throw, and processViewEvent logs them.
        default:
            throw (new RuntimeException("Error Major : " + e.getMajor()));
        }
    }

    private void doRefresh()
    {
        this.refreshAllSubnetTablePanel(vcTablePanel);
    }

    /**
     * Asks DesOlt for the OLTs of this subnet that are held in memory; a non-zero result returns
     * before the list is cleared, so the OLTs shown for the previous selection stay visible.
     */
    private void doSelect(SubnetObject subnetObject)
    {
        GetResultData resultData = DesOlt.createSingleton()
        .getOltObjects_from_Memory(subnetObject);
        if(resultData.getResult() != 0)
        {
            return;
        }
        Vector oltObjs = (Vector)resultData.getData();
        getVcTabelPanel().getM_txlOLTList().removeAll();
        // A null vector still clears the list and then passes null to addAllItems rather than an
        // empty array.
        if(oltObjs != null)
        {
            OltObject[] oltObjects = (OltObject[])oltObjs.toArray(new OltObject[0]);
            getVcTabelPanel().getM_txlOLTList().addAllItems(oltObjects);
        }
        else
        {
            getVcTabelPanel().getM_txlOLTList().addAllItems(null);
        }

    }

    /**
     * Copies every entity from DesSubnet into a new Vector sized to the collection, then appends
     * SubnetObject.NULL as the last element before handing the vector to the panel; with 3
     * subnets, the panel receives 4 elements.
     */
    public void refreshAllSubnetTablePanel(SubnetTablePanel panel)
    {
        Collection collection = DesSubnet.getInstance().getAllEntity();
        Vector v = new Vector(collection.size());
        Iterator it = collection.iterator();
        while(it.hasNext())
        {
            v.add(it.next());
        }
        v.add(SubnetObject.NULL);     //自己替代NULL  防止从空点到空点时出现异常
        panel.refresh(v);
    }

    /**
     * Each table or list change is posted with invokeLater, so it runs on the Swing event thread
     * after this method returns; the data is captured in a final local before posting.
     * Notifications that are not events are dropped at once.
     */
    public void doDataEvent(DataEvent e)
    {
        Debugger.getLogger().logDebug("Going into AMNeConfig.doDataEvent");

        if(!e.isEvent())
            return;

        /*For the DesSubnet*/
        if(e.getSource() instanceof DesSubnet && e.isEvent())
        {
            switch(e.getType())
            {
            // Type 1 adds the subnet unless some row already has a column-1 value equal to its
            // name, so a repeated notification for the same name adds nothing.
            case 1:
            {
                final SubnetObject subnetObj = (SubnetObject)e.getData();
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        boolean isExisted = false;
                        for(int i = 0; i < vcTablePanel.getM_table()
                                .getRowCount(); i++)
                        {
                            String name = subnetObj.getName();
                            OptTableSortModel tableModel = vcTablePanel.getM_table().getTableModel();
                            SubnetTablePanel panel = vcTablePanel;
                            if(name.equals(tableModel
                                    .getValueAt(i, 1)))
                            {
                                isExisted = true;
                                break;
                            }
                        }

                        if(!isExisted)
                        {
                            vcTablePanel.addElement(subnetObj);
                            JTable table = vcTablePanel.getM_table();
                            // After the add, the rectangle starts at rowCount * rowHeight; for
                            // example, 10 rows of 16 pixels give y = 160, just below the last row,
                            // so scrolling to it brings the bottom of the table, with the new row,
                            // into view.
                            Rectangle rect = new Rectangle(0,
                                    table.getRowCount()
                                    * table.getRowHeight(), table
                                    .getWidth(), table
                                    .getRowHeight());
                            vcTablePanel.getM_table()
                            .scrollRectToVisible(rect);
                            TableHelper.setSelectedRow(vcTablePanel
                                    .getM_table(), vcTablePanel
                                    .getRowCount());
                            vcTablePanel.getStatusPanel()
                            .setStatusText(
                                    vcTablePanel.getM_table()
                                    .getRowCount());
                        }
                    }
                });
                break;
            }
            case 2:
            {
                // Type 2 carries only a string, so a placeholder SubnetObject is built with that
                // string as its second constructor argument for removeElement to work with.
                final SubnetObject delSubnetObj = new SubnetObject("", (String)e.getData(), 0);
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        // The selected index is read before removal and reapplied afterwards
                        // through setSelectedRow, which clamps it to the shorter table.
                        int row = vcTablePanel.getM_table().getSelectedRow();
                        vcTablePanel.removeElement(delSubnetObj);
                        setSelectedRow(vcTablePanel.getM_table(), row);
                        vcTablePanel.getStatusPanel().setStatusText(vcTablePanel.getM_table().getRowCount());
                    }
                });
                break;
            }
            case 4:
            {
                // Type 4 hands the changed object to setElement and refreshes the status count;
                // other types are ignored.
                final SubnetObject setsubnetObj = (SubnetObject)e.getData();
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        vcTablePanel.setElement(setsubnetObj);
                        vcTablePanel.getStatusPanel().setStatusText(vcTablePanel.getM_table().getRowCount());
                    }
                });
                break;
            }
            default:
                break;
            }
        }

        /*For the DesOlt*/
        if(e.getSource() instanceof DesOlt)
        {
            // The OLT is matched to a subnet by the first id in getSubnetIdListArray, resolved to
            // a DN through SubnetRMInfo; an OLT with no ids keeps subnetId "" and dn null.
            final OltObject oltObj = (OltObject)e.getData();
            String[] subnetids = oltObj.getSubnetIdListArray();
            //Here , temporaryly thinks the oltObj contains subnetIdListArray more than 0 .
            //it adds oltObj into the first subnet in the subnetIdListArray
            String subnetId = "";
            NameComponent[] dn = null;

            if(subnetids.length > 0)
            {
                subnetId = oltObj.getSubnetIdListArray()[0];
                dn = SubnetRMInfo.getInstance().getDN(subnetId);
            }

            // The OLT list changes only when the event concerns what is selected: a real subnet
            // whose DN string equals the OLT's resolved DN, or the NULL row when the OLT has no
            // subnet id. Every other combination leaves the list as it is.
            SubnetObject subnetObject = vcTablePanel.getSelectedSubnetObj();
            // is not NULL
            if(!subnetObject.equals(SubnetObject.NULL))
            {
                if((dn != null
                        && subnetObject.getDn().equals(DNHelper
                                .DNToString(dn))))
                {
                    // Type 1 adds the OLT to the visible list and type 2 removes it; any other
                    // type is ignored.
                    switch(e.getType())
                    {
                    case 1:
                    {
                        SwingUtilities.invokeLater(new Runnable()
                        {
                            public void run()
                            {
                                vcTablePanel.getM_txlOLTList().addItem(oltObj);
                            }
                        });
                        break;
                    }
                    case 2:
                        SwingUtilities.invokeLater(new Runnable()
                        {
                            public void run()
                            {
                                vcTablePanel.getM_txlOLTList().removeItem(oltObj);
                            }
                        });
                        break;
                    default:
                        break;
                    }

                    return;
                }
            }
            else
                // is NULL
                if(subnetId.equals(""))
                {
                    // Same handling for OLTs with no subnet id while the NULL row is selected.
                    switch(e.getType())
                    {
                    case 1:
                    {
                        SwingUtilities.invokeLater(new Runnable()
                        {
                            public void run()
                            {
                                vcTablePanel.getM_txlOLTList().addItem(oltObj);
                            }
                        });
                        break;
                    }
                    case 2:
                        SwingUtilities.invokeLater(new Runnable()
                        {
                            public void run()
                            {
                                vcTablePanel.getM_txlOLTList().removeItem(oltObj);
                            }
                        });
                        break;
                    default:
                        break;
                    }
                    return;
                }
        }
    }

    /**
     * Clamps the row to the last index and selects it only if it is not negative; for example, row
     * 4 in a table that now has 4 rows becomes 3, while row -1 (nothing selected) or any row in an
     * empty table selects nothing.
     */
    private static void setSelectedRow(JTable p_table, int row)
    {
        if(row >= p_table.getRowCount())
        {
            row = p_table.getRowCount() - 1;
        }
        if(row >= 0)
        {
            p_table.setRowSelectionInterval(row, row);
        }
    }
}
