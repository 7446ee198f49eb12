/*
 * Saves the layout of the current topology graph. It flattens the graph's root cells, checks that
 * each link at the root has both ends attached, then stores the node positions and link port
 * offsets. For a subnet panel it first saves the subnet node positions through DesSubnetView, and
 * only if that returns 0 does it save the NE positions and links; any other panel saves only the
 * NE positions and links. Positions collect in the shared changedNodes map through setChangeNode,
 * and link records collect in tmp_Topolink, which each entry point clears first. actionPerformed
 * reports the outcome in dialogs, while saveNoMessage returns it as a code, where 0 means success.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.network.DefaultLink;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.network.GraphPanel;
import com.rallevik.graph.plugin.basic.AbstractToolbuttonAction;
import com.rallevik.graph.ui.view.DefaultGroupCell;
import com.rallevik.graph.ui.view.DefaultLinkCell;
import com.rallevik.graph.ui.view.DefaultNECell;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import rallevik.ems.common.idlmap.CreateNeViewInfo;
import rallevik.ems.common.idlmap.NeFlag;
import rallevik.ems.common.idlmap.SubnetViewInfo;
import rallevik.ems.common.rminfo.security.SubnetViewRMInfo;
import rallevik.ems.common.template.topo.PortOffsetObject;
import rallevik.ems.common.template.topo.TopoLinkProperties;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.model.security.NeView_m;
import rallevik.ems.gui.model.topo.DesSubnetView;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.view.top.item.node.SubnetNode;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;
import rallevik.ems.gui.view.top.mainTop.neMap.OltTopoPanel;
import rallevik.ems.gui.view.top.mainTop.neMap.SubnetTopoPanel;

import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.DefaultPort;

public class SaveTopo extends AbstractToolbuttonAction {

	/**
	 * Maps a node id to the view record setChangeNode built for it. Each location save starts a
	 * new map, and a repeated id keeps only its last record.
	 */
	protected Map changedNodes = new HashMap(10, 2f);

	//当前操作的panel
	private GraphPanel graphPanel;

	/**
	 * One TopoLinkProperties per link cell, gathered by save_neLocation and then sent in a single
	 * save call.
	 */
	Vector tmp_Topolink = new Vector();

	public SaveTopo(GraphPanel graphPanel) {
		this.graphPanel = graphPanel;
		setGraph(graphPanel.getGraph());
	}

	public SaveTopo() {

	}

	public void actionPerformed(ActionEvent e) {
		// The pop-up menu builds the action without a panel: the panel is the one of its graph.
		graphPanel = (GraphPanel) getGraph().getPanel();
		//获得当前主视图所有元素
		Object[] cells = getGraph().getRoots();
		// An empty graph skips both the check and the save, and only shows a notice.
		if (cells.length > 0) {
			List list = new ArrayList();
			// Flattens one level of grouping: a group cell is replaced by its direct children, so
			// a group nested inside a group is passed on as a cell, and an empty group adds
			// nothing.
			for (int i = 0; i < cells.length; i++) {
				if (cells[i] instanceof DefaultGroupCell) {
					int childnum = getGraph().getModel().getChildCount(cells[i]);
					if (childnum > 0) {
						for (int j = 0; j < childnum; j++) {
							list.add(getGraph().getModel().getChild(cells[i], j));
						}
					}
				} else {
					list.add(cells[i]);
				}
			}
			cells = list.toArray();
			System.out.println("1cells.length=" + cells.length);
			// The link check reads the graph roots rather than this flattened list, and it shows
			// its own failure dialog before returning -1.
			if (checkLinkValid(graphPanel) != 0) {
				return;
			}

			//保存子网图
			if (graphPanel instanceof SubnetTopoPanel) {
				save_SubnetTopo(cells);
			} else {
				//保存olt图
				save_neTopo(cells);
			}
			
		} else {
			OptionPaneHelper.showMessageDialog(graphPanel.getParent(),
					rallevik.ems.gui.view.top.mainTop.neMap.Messages.getString("VcTopToolBar.String59"));
		}
	}

	/**
	 * Follows the same flow as actionPerformed but returns the result instead of showing success
	 * or failure: 0 on success, 1 when a link has a detached end (that dialog still appears),
	 * otherwise the code from the location saves. It uses the panel given to the constructor and
	 * does not stop on an empty graph.
	 */
	public int saveNoMessage() {
		//获得当前主视图所有元素
		Object[] cells = getGraph().getRoots();
		List list = new ArrayList();
		for (int i = 0; i < cells.length; i++) {
			if (cells[i] instanceof DefaultGroupCell) {
				int childnum = getGraph().getModel().getChildCount(cells[i]);
				if (childnum > 0) {
					for (int j = 0; j < childnum; j++) {
						list.add(getGraph().getModel().getChild(cells[i], j));
					}
				}
			} else {
				list.add(cells[i]);
			}
		}
		cells = list.toArray();
		if (checkLinkValid(graphPanel) != 0) {
			return 1;
		}
		//保存子网图
		if (graphPanel instanceof SubnetTopoPanel) {
			return save_SubnetTopoNoMessage(cells);

		} else {
			//保存olt图
			return save_neTopoNoMessage(cells);
		}
	}

	/**
	 * Returns -1 at the first root link cell whose source or target port is null, after showing a
	 * failure dialog. A null panel, null roots or only attached links give 0.
	 */
	private int checkLinkValid(GraphPanel graphpanel) {
		if (graphpanel == null)
			return 0;

		Object[] cells = graphpanel.getGraph().getRoots();
		//检查每条链路的两端端口是否存在
		if ((cells != null) && (cells.length >= 0)) {
			for (int i = 0; i < cells.length; i++) {
				Object tmpcell = cells[i];
				if (tmpcell instanceof DefaultLinkCell) {
					DefaultLinkCell linkCell = (DefaultLinkCell) tmpcell;
					DefaultPort sourc_port = (DefaultPort) linkCell.getSource();
					DefaultPort target_port = (DefaultPort) linkCell.getTarget();
					if (sourc_port == null || target_port == null) {
						OptOptionPane.showMessageDialog(getParentFrame(),
								rallevik.ems.gui.view.top.mainTop.neMap.Messages.getString("TopologyMapHandler.Save_Topo_Failure1"));
						return -1;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Shows an error dialog carrying the non-zero result, or a success message when the result is
	 * 0.
	 */
	public void save_neTopo(final Object[] cells) {
		tmp_Topolink.clear();

		int result = save_neLocation(cells);
		if (result != 0) {
			OptionPaneHelper.showErrorDialog(getParentFrame(),
					rallevik.ems.gui.view.top.mainTop.neMap.Messages.getString("TopologyMapHandler.Save_Topo_Failure"), result);
		} else {
			OptionPaneHelper.showMessageDialog(getParentFrame(),
					rallevik.ems.gui.view.top.mainTop.neMap.Messages.getString("TopologyMapHandler.Save_Topo_Success"));
		}

	}

	public int save_neTopoNoMessage(final Object[] cells) {
		tmp_Topolink.clear();
		int result = save_neLocation(cells);
		return result;
	}

	/**
	 * Returns -1 for a null cell array or when the graph has no root NE; otherwise returns the
	 * result of updateNeView.
	 */
	private int save_neLocation(final Object[] cells) {
		// A new map is needed because save_SubnetTopo calls this method after save_subnetLocation.
		// Leftover SubnetViewInfo entries would make the toArray into CreateNeViewInfo[] below
		// throw ArrayStoreException.
		changedNodes = new HashMap();
		//得到各个元素节点的位置
		if ((cells != null) && (cells.length >= 0)) {
			for (int i = 0; i < cells.length; i++) {
				Object tmpcell = cells[i];
				if (tmpcell instanceof DefaultNECell) {
					DefaultNECell cell = (DefaultNECell) tmpcell;
					// Subnet nodes are saved by save_subnetLocation, so they are skipped here. For
					// other nodes, setChangeNode records only OLT nodes, with the bounds truncated
					// to int; for example, x 120.7 becomes 120.
					if (cell.getNE() instanceof SubnetNode) {

					} else {
						Rectangle2D bound = getGraph().getCellBounds(cell);
						if (bound != null) {
							//记录节点位置
							setChangeNode(cell.getNE(), (int) bound.getX(), (int) bound.getY());
						}
					}
				} else if (tmpcell instanceof DefaultLinkCell) {
					DefaultLinkCell linkCell = (DefaultLinkCell) tmpcell;
					DefaultLink link = (DefaultLink) linkCell.getNE();
					TopoLinkProperties topoLink = new TopoLinkProperties();
					topoLink.setLinkDN(link.getID() + "");
					topoLink.setLinkName(link.getName());
					DefaultPort sourc_port = (DefaultPort) linkCell.getSource();
					DefaultPort target_port = (DefaultPort) linkCell.getTarget();
					// A missing end is replaced by an empty port, whose attributes hold no offset,
					// so that side is stored without one.
					if (sourc_port == null) {
						sourc_port = new DefaultPort();
					}
					if (target_port == null) {
						target_port = new DefaultPort();
					}
					AttributeMap aMap = sourc_port.getAttributes();
					Point2D p_offset = (Point2D) aMap.get("offset");
					if (p_offset != null) {
						topoLink.setSourcePortOffset(new PortOffsetObject(p_offset.getX(), p_offset.getY()));
					}
					aMap = target_port.getAttributes();
					p_offset = (Point2D) aMap.get("offset");
					if (p_offset != null) {
						topoLink.setTargetPortOffset(new PortOffsetObject(p_offset.getX(), p_offset.getY()));
					}
					tmp_Topolink.add(topoLink);
				}

			}
			// The links are saved before the root-NE check below, so they are written even when
			// this method then returns -1.
			TopoLinkProperties[] allConfigObj = (TopoLinkProperties[]) tmp_Topolink.toArray(new TopoLinkProperties[0]);
			UserAccountMgr_m.topoLinkHelper.save(allConfigObj);
			CreateNeViewInfo[] arry = (CreateNeViewInfo[]) changedNodes.values().toArray(new CreateNeViewInfo[0]);
			String subnetViewId = "0";
			// Only the first recorded NE decides the view id. Its DN is looked up, and if any
			// views exist the id is taken from the first view's DN with DNHelper.getKind at depth
			// getDNDepth() - 1; otherwise the id stays "0".
			if (arry.length > 0) {

				SubnetViewInfo[] subnetViewInfs = DesSubnetView.getInstance().getSubnetView_ByNeDn(arry[0].aimDn);
				if (subnetViewInfs != null) {
					if (subnetViewInfs.length > 0) {
						String subnetViewRM_id = DNHelper.getKind(subnetViewInfs[0].dn, SubnetViewRMInfo.getInstance().getDNDepth() - 1);
						subnetViewId = subnetViewRM_id;
					}
				} else {
					subnetViewId = "0";
				}

			}
			DefaultNE rootNe = graphPanel.getGraph().getRootNe();

			if (rootNe == null) {
				return -1;
			}
			// OLT panels keep the derived id, while subnet panels always send "0".
			if (graphPanel instanceof OltTopoPanel) {
			} else {
				if (graphPanel instanceof SubnetTopoPanel) {
					subnetViewId = "0";
				}
			}
			return NeView_m.getInstance().updateNeView(arry, subnetViewId);
		} else {
			return -1;
		}
	}

	/**
	 * Records the bounds of each subnet node cell as a SubnetViewInfo and sends them all to
	 * updateSubnetView. Other cells are ignored, and an empty array is still sent.
	 */
	private int save_subnetLocation(final Object[] cells) {
		changedNodes = new HashMap();
		//得到各个元素节点的位置
		if ((cells != null) && (cells.length >= 0)) {
			for (int i = 0; i < cells.length; i++) {
				Object tmpcell = cells[i];
				if (tmpcell instanceof DefaultNECell) {
					DefaultNECell cell = (DefaultNECell) tmpcell;
					if (cell.getNE() instanceof SubnetNode) {
						Rectangle2D bound = getGraph().getCellBounds(cell);
						//记录节点位置
						setChangeNode(cell.getNE(), (int) bound.getX(), (int) bound.getY());
					}
				}
			}
			SubnetViewInfo[] arry = (SubnetViewInfo[]) changedNodes.values().toArray(new SubnetViewInfo[0]);
			return DesSubnetView.getInstance().updateSubnetView(arry);
		} else {
			return -1;
		}
	}

	/**
	 * Saves in two phases: NE positions and links are saved only when the subnet positions saved
	 * with result 0, and the first non-zero result is shown in an error dialog.
	 */
	public void save_SubnetTopo(final Object[] cells) {
		tmp_Topolink.clear();
		int result = save_subnetLocation(cells);
		if (result != 0) {
			OptionPaneHelper.showErrorDialog(getParentFrame(),
					rallevik.ems.gui.view.top.mainTop.neMap.Messages.getString("TopologyMapHandler.Save_Topo_Failure"), result);
		} else {
			//保存子网成功才去保存设备位置
			result = save_neLocation(cells);
			if (result != 0) {
				OptionPaneHelper.showErrorDialog(getParentFrame(),
						rallevik.ems.gui.view.top.mainTop.neMap.Messages.getString("TopologyMapHandler.Save_Topo_Failure"), result);
			} else {
				OptionPaneHelper.showMessageDialog(getParentFrame(),
						rallevik.ems.gui.view.top.mainTop.neMap.Messages.getString("TopologyMapHandler.Save_Topo_Success"));
			}
		}
	}

	/**
	 * Runs the same two phases without dialogs and returns the first non-zero result, or 0.
	 */
	public int save_SubnetTopoNoMessage(final Object[] cells) {
		tmp_Topolink.clear();
		int result = save_subnetLocation(cells);
		//保存子网成功才去保存设备位置
		if (result == 0) {
			result = save_neLocation(cells);
		}
		return result;
	}

	/**
	 * Builds the view record for an OLT or subnet node, keyed by its id, then moves the node to
	 * (x, y). Any other node type is neither recorded nor moved.
	 */
	public void setChangeNode(DefaultNE node, int x, int y) {

		if (node instanceof OltNode) {
			changedNodes.put(node.getID(), new CreateNeViewInfo(NeFlag.OLT, node.getID().toString(), "icon", (byte) 0, x, y));
		} else if (node instanceof SubnetNode) {
			changedNodes.put(node.getID(), new SubnetViewInfo("", node.getID().toString(), "", "icon", "", x, y));
		} else {
			return;
		}

		node.setLocation(new Point(x, y));
	}
}
