/*
 * Mediator for the OLT configuration window: it loads OLT objects from the DesOlt store into the
 * shared OltTablePanel and routes view events from the table, query panel, popup menu and create
 * panel to handlers. It also receives add, remove and update notices from DesOlt through
 * doDataEvent. init must be called once after a placement listener is registered, because init
 * fires the event that puts the table into the frame. The table panel and query panel are
 * process-wide singletons, so every user of them sees the same rows.
 */
package rallevik.ems.gui.view.install.neConfig.olt;

import com.ibm.jtc.AbstractApplicationMediator;
import com.ibm.jtc.PlacementEvent;
import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.ui.GlobalContext;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.DataEvent;
import rallevik.ems.gui.model.DataObserver;
import rallevik.ems.gui.model.common.GetResultData;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.view.EmsGuiViewEvent;
import rallevik.ems.gui.view.TableHelper;
import rallevik.ems.gui.view.install.equipmentMgr.mainFrame.EquMgrMainFrame;
import rallevik.ems.gui.view.install.neConfig.AMOltConfigHelper;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;
import rallevik.gui.view.config.device.RallevikDeviceSetProcessor;
import rallevik.gui.view.config.device.LocalInfoSetProcessor;

public class AMOltConfig extends AbstractApplicationMediator implements
		DataObserver {

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static AMOltConfig instance;

	private AMOltConfig() {
	}

	public static AMOltConfig getInstance() {
		if (null == instance) {
			instance = new AMOltConfig();
		}
		return instance;
	}

	// ---------------MemBer------------------------
	private OltTablePanel tablePanel = OltTablePanel.getInstance();

	/**
	 * processViewEvent matches these two singletons by identity, so events from any other instance
	 * of these panels fall through to the error branch.
	 */
	private OltQueryPanel queryPanel = OltQueryPanel.getInstance();

	// ---------------Method------------------------

	private void registForObserve() {
		// After this, DesOlt pushes changes to doDataEvent; without it the table shows only what
		// was loaded at init.
		DesOlt.createSingleton().addObserver(this);
	}

	/**
	 * Keeps only the entities the query panel does not filter out; for example, 10 entities with 3
	 * filtered leave 7 rows and a status of 7.
	 */
	private void filterOltTablePanel() {
		Collection collection = DesOlt.createSingleton().getAllEntity();

		Vector v = new Vector(collection.size());
		OltObject obj;

		Iterator it = collection.iterator();
		while (it.hasNext()) {
			obj = (OltObject) it.next();
			if (!queryPanel.checkFiltered(obj)) {
				v.add(obj);
			}
		}
		v.trimToSize();
		tablePanel.getStatusPanel().setStatusText(v.size());
		tablePanel.refresh(v);
	}

	// ---------------Public------------------------
	/**
	 * Don't forget invoke this method for initialize whatever most need call
	 */
	public void init() {
		// The table is initialised before this mediator listens to it and before the placement
		// event shows it.
		tablePanel.init();
		tablePanel.addViewListener(this);

		registForObserve();

		// Major 1 with the data "Center" is what OltConfigFrame reads as "add this component under
		// that layout constraint".
		PlacementEvent pe = new PlacementEvent(this, tablePanel,
				1);
		pe.setData("Center"); //$NON-NLS-1$

		firePlacementEvent(pe);

		refreshAllOltTablePanel(tablePanel);
		// The status is set from the table's row count after the full reload, since
		// refreshAllOltTablePanel leaves the status untouched.
		tablePanel.getStatusPanel().setStatusText(
				tablePanel.getM_table().getRowCount());
	}

	/**
	 * Handles popup menu actions by major code; any code not listed throws.
	 */
	private void doTablePopupMenu(ViewEvent e) {
		switch (e.getMajor()) {
		case 303: // 删除
			AMOltConfigHelper.deleteOlt((OltObject) e.getData(), tablePanel);
			break;
		case 305:
			OltCreatePanel createPanel = new OltCreatePanel();
			createPanel.init();
			createPanel.addViewListener(this);
			break;
		case 5102:
			OltObject obj = (OltObject) e.getData();
			// The OLT is resolved to its network element in the global model through its DN.
			DefaultNE ne = (DefaultNE) GlobalContext.getNeModel().getNEObj(
					obj.getDn());
			
			if(ne instanceof OltNode){
			    OltNode obj1 = (OltNode)ne;
			    // Device type 1000 opens the local-info form on the node's own OltObject; other
			    // types open the equipment manager bound to that node.
			    if(obj.getDeviceType()==1000){
			        LocalInfoSetProcessor process = 
			        new LocalInfoSetProcessor((OltObject)obj1.getNodeInfo());
                process.showSimpleForm(MainFrame.getFrame(), Messages.getString("设备本地配置"));
			    }
			    else 
			        EquMgrMainFrame.getFrame(obj1).showNewFrame(ne);
			    break;
			}
			// not an OltNode: handled like the device manage action
		case 5101:
		    // When major 5102 finds no OltNode, control falls into this case, which opens the
		    // equipment manager frame without a bound node.
		    OltObject obj1 = (OltObject)e.getData();
		    DefaultNE ne1 = (DefaultNE)GlobalContext.getNeModel().getNEObj(
		            obj1.getDn());
		    EquMgrMainFrame.getFrame().showNewFrame(ne1);
		    break;
		default:
			throw new RuntimeException("Invalid Action Type"); //$NON-NLS-1$
		}
	}

	/**
	 * Do with the action from the query panel
	 */
	private void doQueryPanel(ViewEvent e) {
		switch (e.getMajor()) {
		// From the query panel, major 325 applies the filter; the same major from the table panel
		// reloads every entity unfiltered.
		case 325:
			filterOltTablePanel();
			break;
		default:
			throw new RuntimeException("Invalid Action Type"); //$NON-NLS-1$
		}
	}

	/**
	 * Do with the action from the table panel
	 */
	private void doOltTablePanel(ViewEvent e) {
		SubnetObject subnetObj;
		OltObject obj;
		switch (e.getMajor()) {
		case 217:
			// rowAtPoint gives -1 below the last row, which keeps the selection. A click on a row
			// selects that one row before the popup reads getSelectedOLT.
			MouseEvent mouseEvent = (MouseEvent) e.getData();
			int row = tablePanel.getM_table().rowAtPoint(mouseEvent.getPoint());
			if (row >= 0) {
				tablePanel.getM_table().setRowSelectionInterval(row, row);
			}
			// The popup is built for whatever selection stands after the click handling above.
			OltTablePopupMenu.getInstance(tablePanel.getSelectedOLT()).show(
					mouseEvent.getComponent(), mouseEvent.getX(),
					mouseEvent.getY());
			break;
		case EmsGuiViewEvent.QUERY:
			
			subnetObj = (SubnetObject) e.getData();
			GetResultData result = DesOlt.createSingleton().getOltObjects(
					subnetObj);
			// A nonzero result code is shown in the error dialog; on zero, the table is replaced
			// with that subnet's OLTs only.
			if (result.getResult() != 0) {
				OptionPaneHelper.showErrorDialog(null, "查询子网: "
								+ subnetObj.getSubnetName() + "下的OLT失败!", result
								.getResult());
			} else {
				tablePanel.refresh(result.getData());
			}
			break;
		case 303: // 删除选中的行
			try {
				obj = (OltObject) e.getData();
				// A null payload returns at once; any exception from the delete is printed and
				// swallowed, so the dispatch does not throw.
				if (obj != null) {
					AMOltConfigHelper.deleteOlt(obj, tablePanel
							.getRootPane());					
				}else
					return;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case 305:
			// This mediator is passed in, so the create flow can report back to it.
			AMOltConfigHelper.showCreateOltPanel(this, MainFrame.getFrame());
			break;
		case 321:
			obj = (OltObject) e.getData();
			new RallevikDeviceSetProcessor(obj).showSimpleForm(tablePanel.getRootPane(),
					Messages.getString("OltConfigFrame.OLT_Config"));
			break;
		case 325:
			refreshAllOltTablePanel(tablePanel);
			break;
		case EmsGuiViewEvent.LOCAL_EQUIPINFO:
			obj = (OltObject)e.getData();
		    LocalInfoSetProcessor localinfo = 
		        new LocalInfoSetProcessor(obj);
		    localinfo.showSimpleForm(MainFrame.getFrame(), Messages.getString("OltTablePanel.LocalConfig.toolTipText")); //$NON-NLS-1$
			break;
		default:
			throw new RuntimeException("Error Major : " + e.getMajor()); //$NON-NLS-1$
		}
	}

	/**
	 * Refresh the table panel to show all the OltObject
	 */
	public void refreshAllOltTablePanel(OltTablePanel panel) {
		// Copies every entity with no filtering, so this undoes any query filter in effect.
		Collection collection = DesOlt.createSingleton().getAllEntity();

		Vector v = new Vector(collection.size());
		Iterator it = collection.iterator();
		while (it.hasNext()) {
			v.add(it.next());
		}
		panel.refresh(v);
	}

	// ---------------Override----------------------
	/**
	 * Do the event come from view.
	 */
	public void processViewEvent(ViewEvent e) {
		// The two singletons are matched by identity and the popup and create panels by type; an
		// unknown source throws.
		if (e.getSource() == queryPanel) {
			doQueryPanel(e);
		} else if (e.getSource() == tablePanel) {
			doOltTablePanel(e);
		} else if (e.getSource() instanceof OltTablePopupMenu) {
			doTablePopupMenu(e);
		} else if (e.getSource() instanceof OltCreatePanel) {
			AMOltConfigHelper.doCreateNePanel(e, this);
		} else {
			throw new RuntimeException("Error Source : " + e.getSource()); //$NON-NLS-1$
		}
	}

	/**
	 * Check if the OltObject filtered by the Filter
	 * 
	 * @param obj
	 *            OltObject
	 * @return true if is filtered,whenever it should not show on the table
	 */
	private boolean checkFiltered(OltObject obj) {
		return false;
	}

	@Override
	public void doDataEvent(DataEvent e) {
		Debugger.getLogger().logDebug("Going into AMNeConfig.doDataEvent"); //$NON-NLS-1$
		// The payload and type are copied into finals so the runnable can use them; the table
		// itself is only touched on the event dispatch thread.
		final OltObject oltObject = (OltObject) e.getData();
		final int type = e.getType();

		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				// Type 1 adds: column 0 of the model holds the Integer id, and a matching id means
				// the object is already shown and is not added again.
				if (type == 1) {
					boolean isExisted = false;
					for (int i = 0; i < tablePanel.getM_table().getRowCount(); i++) {
						if (oltObject.getId() == ((Integer) tablePanel.getM_table().getTableModel()
								.getValueAt(i, 0)).intValue()) {
							isExisted = true;
							break;
						}
					}
					if (!isExisted) {
						tablePanel.addElement(oltObject);

						JTable table = tablePanel.getM_table();
						// Built after the add, so its top is one row height below the last row (5
						// rows of height 20 give y = 100), and scrolling to it brings the new row
						// into view.
						Rectangle rect = new Rectangle(
								0,
								table.getRowCount() * table.getRowHeight(),
								table.getWidth(),
								table.getRowHeight());
						tablePanel.getM_table().scrollRectToVisible(rect);

						TableHelper.setSelectedRow(tablePanel.getM_table(),
								tablePanel.getRowCount());
					}
				} else if (type == 2) {
					// The selected index is read before removal so the selection can stay at the
					// same position afterwards.
					int row = tablePanel.getM_table().getSelectedRow();
					tablePanel.removeElement(oltObject);
					setSelectedRow(tablePanel.getM_table(), row);
				} else if (type == 4) {
					tablePanel.setElement(oltObject);
				}
				// Runs for every event type, so the status count matches the table even after
				// ignored types.
				tablePanel.getStatusPanel().setStatusText(
						tablePanel.getM_table().getRowCount());
			}
		});
	}

	// ****************************************************
	// ************** Internal Helper Methods **************
	// ****************************************************
	/**
	 * Set the internal selected row
	 */
	private static void setSelectedRow(JTable table, int row) {
		// Clamps to the last row: removing row 5 of 6 leaves 5 rows, so row 4 is selected; in an
		// empty table row becomes -1 and nothing is selected.
		if (row >= table.getRowCount()) {
			row = table.getRowCount() - 1;
		}
		if (row >= 0) {
			table.setRowSelectionInterval(row, row);
		}
	}
}
