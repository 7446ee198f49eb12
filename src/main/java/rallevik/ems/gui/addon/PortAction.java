/*
 * Shows a right-click popup for a port shape on the graph, with an entry that opens a flux
 * analysis window for that port. PortMarqueeHandle creates it and sets its graph and
 * configuration, then calls handleMarqueeEvent for each mouse event. That call finds the clicked
 * ShelfItem and passes the graph, the item and the panel to ShowPortFlowAction as arguments. When
 * the menu entry is chosen, that action finds the owning OLT and opens the window.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.base.ICellClickAction;
import com.rallevik.graph.configuration.IConfigurationProduce;
import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.plugin.basic.AbstractActionDefault;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.ui.view.MyGraph;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.flux.FluxAnalysisFrame;

import org.jgraph.graph.DefaultGraphCell;

public class PortAction extends AbstractActionDefault implements ICellClickAction {

	public MyGraph graph;

	public IConfigurationProduce configuration;

	public void setConfiguration(IConfigurationProduce configuration) {
		this.configuration = configuration;
	}

	public MyGraph getGraph() {
		return graph;
	}

	public void setGraph(MyGraph graph) {
		this.graph = graph;
	}

	public void actionPerformed(ActionEvent arg0) {

	}

	/**
	 * Only right-button events are handled, so every other event returns early in
	 * handleMarqueeEvent.
	 */
	public boolean accept(MouseEvent event) {

		if (SwingUtilities.isRightMouseButton(event)) {
			return true;
		}
		return false;
	}

	public String getType() {
		return GlobalContext.RIGHTCLICK;
	}

	public void handleMarqueeEvent(MouseEvent event, Rectangle2D bounds) {
		if (!this.accept(event))
			return;
		Object obj = graph.getFirstCellForLocation(event.getX(), event.getY());
		List allCell = graph.getCellForLocation(event.getX(), event.getY());

		Object selobjs[] = graph.getSelectionCells();

		// Nothing happens unless a cell lies under the pointer, even when cells are already
		// selected.
		if ((selobjs == null || selobjs.length <= 0) && obj == null) {
			return;
		}
		if (obj == null) {
			return;

		}
		DefaultGraphCell cell = null;
		// When exactly one cell is selected and it lies under the pointer, or no cell list was
		// returned, the selected cell is used and the event is consumed. Otherwise the cell under
		// the pointer is used.
		if (selobjs.length == 1) {

			if (allCell != null && !allCell.contains(selobjs[0])) {
				cell = (DefaultGraphCell) obj;
			} else {
				cell = (DefaultGraphCell) selobjs[0];
				event.consume();
			}
		} else {
			cell = (DefaultGraphCell) obj;
		}

		Object userObj = cell.getUserObject();
		if(userObj==null){
			return;
		}
		// Only ShelfItem cells get a menu. A ShelfItem's parent must be an AbstractPortGroup,
		// because that group supplies the OLT id.
		if(!(userObj instanceof ShelfItem)){
			return;
		}
		ShelfItem item=(ShelfItem)userObj;
		AbstractPortGroup tmp=(AbstractPortGroup)item.getParent();
		OltObject olt=DesOlt.createSingleton().getOltById(tmp.getOltid());
		System.out.println("handleMarqueeEvent olt="+olt.getDeviceType());
		int id=Integer.valueOf(item.getName());
		
		JPopupMenu pop = new JPopupMenu();
		JMenuItem menu = new JMenuItem(rallevik.ems.gui.addon.Messages
						.getString("PortFlow"));  
		
		// The menu action gets its inputs through setArgs, with the ShelfItem at index 1. That is
		// the index ShowPortFlowAction reads back.
		AbstractActionDefault action=new ShowPortFlowAction();
		action
		.setArgs(new Object[] { graph, userObj,
				graph.getPanel()});
		menu.addActionListener(action);
		pop.add(menu);
		pop.show(event.getComponent(), event.getX(),
					event.getY());
	}

	class ShowPortFlowAction extends AbstractActionDefault{
		 public ShowPortFlowAction(){};
		 public void actionPerformed(ActionEvent e) {	
			    Object[] args = this.getArgs();
			    // Missing arguments, or a non-ShelfItem at index 1, end the action quietly.
			    if(args.length<2){
			      return;
			    }
			    Object obj = args[1];
			    if(!(obj instanceof ShelfItem)){
			      return;
			    }
			    ShelfItem item=(ShelfItem)obj;
				AbstractPortGroup tmp=(AbstractPortGroup)item.getParent();
				OltObject olt=DesOlt.createSingleton().getOltById(tmp.getOltid());
				int id=Integer.valueOf(item.getName());  
				int temp=id;
				// For the four device families checked here, and for device types 4701 to 4704,
				// the id passed to the window is the port number plus 1000000, so port "5" becomes
				// 1000005. All other types pass the plain port number. The item name must parse as
				// an integer.
				if(DeviceType.isAquam8012A(olt.getDeviceType())||
				   DeviceType.isSICOM3024GS(olt.getDeviceType())||
				   DeviceType.isKynet7Plat(olt.getDeviceType())||
				   DeviceType.isSICOM3000A(olt.getDeviceType())){
					temp=1000000+id;
				}else if(olt.getDeviceType()>=4701&&olt.getDeviceType()<=4704){
					temp=1000000+id;
				}
				System.out.println("handleMarqueeEvent temp="+temp);
			    FluxAnalysisFrame window = new FluxAnalysisFrame(olt,temp);
			    window.showSimpleForm(MainFrame.getFrame(),
						rallevik.ems.gui.view.flux.Messages
							.getString("FluxAnalysisFrame.PortFluxGroupPanel"),true); 
		 }
	}
}
