/*
 * Base class for mouse actions on a MyGraph. On an accepted event it picks the cell under the
 * pointer, or the single selected cell when that cell is also under the pointer. If the chosen
 * cell's user object is a TUPort, it shows a popup menu at the pointer. Subclasses decide through
 * accept which events count. setGraph must be called before handleMarqueeEvent, which reads graph
 * without a null check. The inner refreshAction reads the configuration given to setConfiguration.
 */
package com.rallevik.graph.configuration;

import com.rallevik.graph.base.ICellClickAction;
import com.rallevik.graph.network.TUPort;
import com.rallevik.graph.plugin.basic.AbstractActionDefault;
import com.rallevik.graph.ui.view.MyGraph;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.jgraph.graph.DefaultGraphCell;

@SuppressWarnings( { "serial", "unchecked" })
public abstract class ConfigurationAbstractCellAction extends
        AbstractActionDefault implements ICellClickAction {

	private static final long serialVersionUID = 1L;

	public MyGraph graph;
	public IConfigurationProduce configuration;

	public ConfigurationAbstractCellAction() {
	}

	public void setGraph(MyGraph graph) {
		this.graph = graph;
	}

	public MyGraph getGraph() {
		return this.graph;
	}

	public void setConfiguration(IConfigurationProduce configuration) {
		this.configuration = configuration;
	}

	public abstract boolean accept(MouseEvent event);

	public abstract String getType();

	public void handleMarqueeEvent(MouseEvent event, Rectangle2D bounds) {
		if (!this.accept(event)) {
			return;
		}

		// obj is the topmost cell at the point, while allCell lists every cell there; both are
		// needed so a selected cell lower in the stack can still win.
		Object obj = this.graph.getFirstCellForLocation(event.getX(), event
				.getY());
		List allCell = graph.getCellForLocation(event.getX(), event.getY());

		Object[] selobjs = this.graph.getSelectionCells();

		// In effect the block runs only when some cell lies under the pointer.
		if ((selobjs != null && selobjs.length > 0 || obj != null) && obj != null) {
			DefaultGraphCell cell = null;
			if (selobjs.length == 1) {
				// a single selected cell under the mouse takes precedence
				if (allCell != null && !allCell.contains(selobjs[0])) {
					cell = (DefaultGraphCell) obj;
				} else {
					cell = (DefaultGraphCell) selobjs[0];
					// Consuming marks the event, so later handlers that check isConsumed can tell
					// that a selected cell already handled this click.
					event.consume();
				}
			} else {
				cell = (DefaultGraphCell) obj;
			}

			Object userObj = cell.getUserObject();
			if (userObj != null && userObj instanceof TUPort) {
				JPopupMenu pop = new JPopupMenu();
				JMenuItem menu = new JMenuItem("端口属性");
				JMenuItem connectedDeviceMenu = new JMenuItem("当前端口所连设备");
				JMenuItem portFluxMenu = new JMenuItem("端口流量统计");
				JMenuItem refreshMenu = new JMenuItem("刷新面板图");
				AbstractActionDefault action = new ShowPort();

				// The argument order is fixed: index 0 is the graph, 1 is the port and 2 is the
				// panel; ShowPort reads index 1.
				action.setArgs(new Object[] { this.graph, userObj,
						this.graph.getPanel() });
				menu.addActionListener(action);

				pop.add(menu);
				pop.add(portFluxMenu);

				// The menu is placed in the coordinates of the component that received the event,
				// so it opens at the pointer.
				pop.show(event.getComponent(), event.getX(), event.getY());
			}
		}
	}

	public void actionPerformed(ActionEvent e) {

	}

	// Prints the port's name when the second argument is a TUPort; shorter argument arrays or
	// other types do nothing.
	class ShowPort extends AbstractActionDefault {
		public void actionPerformed(ActionEvent e) {

			Object[] args = this.getArgs();
			if (args.length > 1) {
				Object obj = args[1];
				if (obj instanceof TUPort) {
					TUPort ne = (TUPort) args[1];
					System.out.println(ne.getName());
				}
			}

		}
	}

	// Runs against the enclosing instance's configuration, so setConfiguration must have been
	// called before this action fires.
	class refreshAction extends AbstractActionDefault {
		public void actionPerformed(ActionEvent e) {

			configuration.refresh();

		}
	}
}
