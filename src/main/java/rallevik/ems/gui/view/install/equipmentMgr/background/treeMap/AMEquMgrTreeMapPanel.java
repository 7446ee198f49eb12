/*
 * Mediates the equipment manager's navigation area: a physical tree of an NE's slots, cards and
 * ports, plus a search box for picking an OLT or slot. processViewEvent receives view events from
 * the tree, the search box, the page panel and a slot pop-up menu and routes them by source. Those
 * choices become search-box refreshes, main-frame root changes, menu and toolbar updates, and card
 * actions through AMSlotHelper. As an observer of the DesOlt singleton, it keeps the search box in
 * step with OLTs being added or deleted, switching to the Swing event thread for each change.
 * Layout is not done here: init fires placement events that a listening container such as
 * EquMgrTreeMapPanel must already be subscribed to.
 */
package rallevik.ems.gui.view.install.equipmentMgr.background.treeMap;

import com.ibm.jtc.AbstractApplicationMediator;
import com.ibm.jtc.AbstractViewController;
import com.ibm.jtc.PlacementEvent;
import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.graph.model.DefaultNEModel;
import com.rallevik.graph.model.FtTreeModel;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.plugin.basic.TreeMouserAdapter;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.ui.view.FtTreeNode;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import rallevik.ems.common.rminfo.install.olt.SlotRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.draw.optswing.OptTabbedPane;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.background.treeMap.searchBox.BeanSearchBoxData;
import rallevik.ems.gui.mainFrame.background.treeMap.searchBox.SearchBoxSelectedData;
import rallevik.ems.gui.mainFrame.tree.mainTree.TreePanel;
import rallevik.ems.gui.model.AlarmDataEvent;
import rallevik.ems.gui.model.DataEvent;
import rallevik.ems.gui.model.DataObserver;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.install.slot.DesSlot;
import rallevik.ems.gui.model.install.slot.SlotObject;
import rallevik.ems.gui.view.AbstractTreePanel;
import rallevik.ems.gui.view.EmsGuiViewEvent;
import rallevik.ems.gui.view.common.AlarmEventInfoHelper;
import rallevik.ems.gui.view.install.equipmentMgr.background.page.AMEquMgrPagePanel;
import rallevik.ems.gui.view.install.equipmentMgr.background.treeMap.searchBox.SearchBoxPanel;
import rallevik.ems.gui.view.install.equipmentMgr.mainFrame.AMEquipManagement;
import rallevik.ems.gui.view.install.equipmentMgr.mainFrame.EquMgrMainFrame;
import rallevik.ems.gui.view.install.equipmentMgr.mainFrame.EquMgrMenu;
import rallevik.ems.gui.view.install.equipmentMgr.slot.AMSlotHelper;
import rallevik.ems.gui.view.top.item.NodeInfoIf;
import rallevik.ems.gui.view.top.item.card.CardNode;
import rallevik.ems.gui.view.top.item.card.Port;
import rallevik.ems.gui.view.top.item.card.SlotNode;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class AMEquMgrTreeMapPanel extends AbstractApplicationMediator implements DataObserver
{
	
	/**
	 * Returns the JTree inside the physical tree panel, or null while no physical tree panel
	 * exists.
	 */
	public JTree getTree() {
		if( physicTree==null )
			return null;
		return physicTree.getTree();
	}
	
	
	/**
	 * With a null NE, both tree panels are built empty. Otherwise only the physical tree is built,
	 * around a model of the given NE and limited to slot, card and port nodes, so logicTree stays
	 * null and the logic-tree branch of processViewEvent cannot match. In both cases the search
	 * box is created and initialised here, and this object starts observing DesOlt, so data events
	 * can arrive before init runs.
	 */
	public AMEquMgrTreeMapPanel( DefaultNE ne )
	{
		if(ne == null)
		{
			this.physicTree = new TreePanel();
			this.logicTree = new TreePanel();
		}else
		{
			DefaultNEModel nemodel = new DefaultNEModel (ne);
			this.physicTree = new TreePanel(ne, nemodel);
			this.physicTree.getTree().setExcludeToTree(new Object[0]);
			this.physicTree.getTree().registerAcceptClass(
					new String[]{SlotNode.className,CardNode.className,Port.className} );
			this.physicTree.getTree().addNEObj(ne);
		}
		// Double-click is switched off on every TreeMouserAdapter attached to the tree; other
		// mouse listeners are left as they are.
		MouseListener[] ls = this.physicTree.getTree().getMouseListeners();
		for(int i=0;i<ls.length;i++)
		{
			if( ls[i] instanceof TreeMouserAdapter)
				((TreeMouserAdapter)ls[i]).setEnableDoubleClick(false);
		}
		this.physicTree.getTree().setRootVisible(false);
		this.physicTree.init();
		this.physicTree.addViewListener(this);
		this.getVcEquMgrSearchBox().init();
		this.getVcEquMgrSearchBox().addViewListener(this);
		DesOlt.createSingleton().addObserver(this);
	}
	
	
	/**
	 * Rebuilds the tree for another NE. The model is cleared, the NE's parent is mapped to a fresh
	 * root tree node so the NE can hang beneath it, and the NE becomes the model's root NE. The
	 * model is then reloaded and its first row expanded. ne must be non-null, since its parent is
	 * read first.
	 */
	public void refresh(DefaultNE ne){
		physicTree.getTree().getFtTreeModel().clear();
		physicTree.getTree().getFtTreeModel().putTreeNodeONe( (DefaultNE) ne.getParent() , new FtTreeNode(DefaultNE.ROOTNE));
		physicTree.getTree().addNEObj(ne);		
		physicTree.getTree().setRootVisible(false);
		((FtTreeModel) physicTree.getTree().getModel()).setRootNe( ne );
		physicTree.getTree().getFtTreeModel().reload();
		physicTree.getTree().expandRow(0);
	}
	
	public AMEquMgrTreeMapPanel()
	{
		this(null);
	}
	
	private AbstractTreePanel physicTree = null;
	
	private AbstractTreePanel logicTree = null;
	
	public AbstractTreePanel getTreeOfPhysic()
	{
		
		return physicTree;
	}
	
	
	private AbstractTreePanel getTreeOfLogic()
	{
		
		return logicTree;
	}
	
	
	private OptTabbedPane treeTabbedPanel = null;
	
	/**
	 * Each call creates a new tabbed pane holding the physical tree. A Swing component has only
	 * one parent, so this moves the tree out of any container it was in before, such as the one
	 * init placed it into.
	 */
	public OptTabbedPane getTreeTabbedPanel()
	{
		
		treeTabbedPanel =  new OptTabbedPane();
		treeTabbedPanel.add("\u7269\u7406\u62d3\u6251", getTreeOfPhysic());
		return treeTabbedPanel;
	}
	
	private SearchBoxPanel vcEquMgrSearchBox = null;
	
	
	/**
	 * Lazily creates the search box; the constructor already calls this, so after construction the
	 * same instance is always returned.
	 */
	public SearchBoxPanel getVcEquMgrSearchBox()
	{
		if (null == vcEquMgrSearchBox)
		{
			vcEquMgrSearchBox = new SearchBoxPanel();
		}
		return vcEquMgrSearchBox;
	}
	
	
	/**
	 * refresh data
	 *
	 * @param obj
	 */
	public void refresh(Object obj) {
		// Only NodeInfoIf values are handled; anything else, including null, is ignored.
		if (obj instanceof NodeInfoIf) {
			NodeInfoIf nodeInfo = (NodeInfoIf) obj;
			// 更新搜索条件等
			refreshSearchBox(getVcEquMgrSearchBox(), nodeInfo);
		}
	}
	
	
	/**
	 * Looks up the OLT by the node's id and selects it in the search box. The selection array
	 * carries the OLT at position 0 and slot info at position 1, as doMgrPagePanel fills it, so
	 * the slot position is left null here.
	 */
	private void refreshSearchBox(AbstractViewController searchBox, NodeInfoIf nodeInfo) {
		OltObject oltInfo = DesOlt.createSingleton().getOltById(nodeInfo.getId());
		SearchBoxSelectedData sData = new SearchBoxSelectedData(new Object[]{oltInfo, null});
		searchBox.refresh(sData);
	}
	
	
	/**
	 * 初始化SearchBox的数据
	 */
	protected void initTopSearchBox(AbstractViewController vcBoxPanel)
	{
		//获取所有的OLT信息
		Vector[] vBox = new Vector[1];
		Vector vTotal;
		
		Collection v = DesOlt.createSingleton().getAllEntity();
		
		// 过滤掉设备类型为1000和2000的设备
		if (v != null)
		{
			// The entities are copied into a new Vector, so the removals below change only the
			// copy, not DesOlt's collection. Removing through the iterator avoids a
			// ConcurrentModificationException. For example, OLTs of device types 1000, 3000 and
			// 2000 leave only the 3000 one.
			vTotal = new Vector();
			vTotal.addAll(v);
			for (
				Iterator itTotal=vTotal.iterator();
				itTotal.hasNext();
			)
			{
				OltObject bean = (OltObject)itTotal.next();
				int deviceType = bean.getDeviceType();
				if (deviceType == 1000
								|| deviceType == 2000)
				{
					itTotal.remove();
				}
			}
			
			vBox[0] = vTotal;
		}
		
		// Runs even when getAllEntity returned null, in which case vBox[0] is null. The cast on
		// the next line requires vcBoxPanel to be a SearchBoxPanel.
		vcBoxPanel.refresh(new BeanSearchBoxData(vBox));
		((SearchBoxPanel) vcBoxPanel).addActionListener();
	}
	
	
	/**
	 * Must run after a placement listener has subscribed, because the search box and physical tree
	 * reach the screen only through these major-1 placement events carrying BorderLayout.NORTH and
	 * CENTER as data. It also needs EquMgrMainFrame.getFrame() to be ready, and registers with the
	 * frame's page panel so that panel's events reach processViewEvent.
	 */
	public void init() {
		EquMgrMainFrame.getFrame().getAMEquMgrPagePanel().addViewListener(this);
		
		PlacementEvent pe = new PlacementEvent(this, this.getVcEquMgrSearchBox(), 1, BorderLayout.NORTH);
		this.firePlacementEvent(pe);
		
		pe = new PlacementEvent(this, this.getTreeOfPhysic(), 1, BorderLayout.CENTER);
		this.firePlacementEvent(pe);
		
		this.initTopSearchBox(getVcEquMgrSearchBox());
	}
	
	/**
	 * For major 326 with a SlotNode as data, the slot's info becomes the search box selection; 326
	 * with other data does nothing, and any other major throws.
	 */
	private void doMgrPagePanel(ViewEvent ve)
	{
		switch (ve.getMajor())
		{
			case 326:
				if (ve.getData() instanceof SlotNode)
				{
					SearchBoxSelectedData sData = new SearchBoxSelectedData(new Object[]
					{ null, ((SlotNode) ve.getData()).getNodeInfo() });
					getVcEquMgrSearchBox().refresh(sData);
				}
				break;
			default:
				throw new RuntimeException("");
		}
	}
	
	private void doPropertyPanel(ViewEvent ve)
	{
		
	}
	
	// 该处为用于打开Slot的菜单
	private SlotPopMenu popMenu;
	
	/**
	 * The page panel is matched by type, the other sources by equals against the stored fields, so
	 * a null logicTree or popMenu never matches. An event from any other source throws.
	 */
	public void processViewEvent(ViewEvent ve)
	{
		if (ve.getSource() instanceof AMEquMgrPagePanel)
		{
			doMgrPagePanel(ve);
		} else if ((ve.getSource()).equals(this.physicTree))
		{
			doVcTree(ve);
		} else if ((ve.getSource()).equals(this.logicTree))
		{
			doVcTree(ve);
		} else if ((ve.getSource()).equals(vcEquMgrSearchBox))
		{
			// refreshMenu and refreshButton cast the same data to NodeInfoIf, and they run even
			// when doSearchBox returned early on null data.
			doSearchBox(ve);
			refreshMenu(ve);
			refreshButton(ve);
		} else if ((ve.getSource()).equals(popMenu)) {
			doPopMenu(ve, this);
		} else
		{
			throw new RuntimeException("Error Source : " + ve.getSource());
		}
	}
	
	private void refreshMenu(ViewEvent ve) {
		NodeInfoIf nodeInfo = (NodeInfoIf)ve.getData();
		EquMgrMenu.getMenu(nodeInfo).refreshMenu(nodeInfo);
	}
	
	
	private void refreshButton(ViewEvent ve) {
		NodeInfoIf nodeInfo = (NodeInfoIf)ve.getData();
		AMEquipManagement.m_mainToolBar.refreshBtnTrunck(nodeInfo);
	}
	
	private void doSearchBox(ViewEvent ve)
	{
		switch (ve.getMajor())
		{
			case EmsGuiViewEvent.SEARCHBOX_CHOOSE_OLT:
			{
				NodeInfoIf nodeInfo = (NodeInfoIf) ve.getData();
				if (nodeInfo == null)
				{
					return;
				}
				
				// The DN is resolved in the global NE model, and only an OltNode triggers loading
				// of its slots' expected card types. The frame's root NE and alarm count bar are
				// updated in either case, even with a null NE.
				DefaultNE ne = (DefaultNE) GlobalContext.getNeModel().getNEObj(nodeInfo.getDn());
				if (ne != null && ne instanceof OltNode)
				{
					DesSlot.createSingleton().loadSlotExpectCardType(((OltNode)ne).getNodeInfo().getId());
				}
				EquMgrMainFrame.getFrame().changeRootNe(ne);
				EquMgrMainFrame.getFrame().initAlarmCountBar(nodeInfo);
				break;
			}
			case EmsGuiViewEvent.SEARCHBOX_CHOOSE_SLOT:
			{
				
				NodeInfoIf nodeInfo = (NodeInfoIf) ve.getData();
				if (nodeInfo == null)
				{
					return;
				}
				// Re-broadcasts the slot choice to this mediator's own view listeners as major 326
				// with the slot id as minor, then moves the physical tree's focus to the slot's
				// DN.
				ViewEvent e = new ViewEvent(this);
				e.setMajor(326);
				e.setMinor(((NodeInfoIf) ve.getData()).getId());
				this.fireViewEvent(e);
				if (nodeInfo != null)
				{
					((TreePanel) physicTree).changeViewFocus(nodeInfo.getDn());
				}
				break;
			}
			default:
				throw new RuntimeException("[AMEquMgrTreeMapPanel.doSearchBox]: Error Major");
		}
	}
	
	
	private void doVcTree(ViewEvent ve)
	{
		switch (ve.getMajor())
		{
			
			// 右键选择了单板，则之后弹出菜单
			case 217:
			{
				// For major 217 the data must be the right-click MouseEvent, whose source is the
				// clicked SlotNode. The menu is kept in popMenu so its events get routed to
				// doPopMenu, and it is shown at the click point over the physical tree.
				MouseEvent me = (MouseEvent) ve.getData();
				SlotNode node = (SlotNode) me.getSource();
				
				popMenu = new SlotPopMenu((SlotObject) node.getNodeInfo());
				popMenu.addViewListener(this);
				popMenu.show(this.getTreeOfPhysic(), me.getX(), me.getY());
				break;
			}
			
			// Same as the page-panel case: a SlotNode's info becomes the search box selection.
			case 326:
				if (ve.getData() instanceof SlotNode)
				{
					SearchBoxSelectedData sData = new SearchBoxSelectedData(new Object[]
					{ null, ((SlotNode) ve.getData()).getNodeInfo() });
					getVcEquMgrSearchBox().refresh(sData);
				}
				break;
			default:
				throw new RuntimeException("Error Major Value");
		}
	}
	
	/**
	 * Runs the card action picked in the slot menu with the main frame as parent, and each acting
	 * case expects a SlotObject as data. Exceptions are logged rather than passed on. popMenu is
	 * cleared in finally, so a later event from the same menu no longer matches in
	 * processViewEvent.
	 */
	private void doPopMenu(ViewEvent ve, AbstractApplicationMediator am) {
		try {
			switch (ve.getMajor()) {
				case 305: {
					Object data = ve.getData();
					SlotObject slot = (SlotObject) data;
					AMSlotHelper.doInstallCard(EquMgrMainFrame.getFrame(), slot);
					break;
				}
				
				case 15: {
					Object data = ve.getData();
					SlotObject slot = (SlotObject) data;
					AMSlotHelper.doConfigCard(EquMgrMainFrame.getFrame(), slot);
					break;
				}
				
				case EmsGuiViewEvent.REBOOT: {
					Object data = ve.getData();
					SlotObject slot = (SlotObject) data;
					AMSlotHelper.doRebootCard(EquMgrMainFrame.getFrame(), slot);
					break;
				}
				
				case 303: {
					Object data = ve.getData();
					SlotObject slot = (SlotObject) data;
					AMSlotHelper.doDeleteCard(EquMgrMainFrame.getFrame(), slot);
					break;
				}
				
				case 321: {
					Object data = ve.getData();
					SlotObject slot = (SlotObject) data;
					break;
				}
				
				default:
				break;
			}
		}
		catch (Exception ex)
		{
			Debugger.getLogger().logExcept("", ex);
		}
		finally
		{
			popMenu = null;
		}
	}
	
	/**
	 * Type 1 adds the OLT to the search box and type 2 removes it; other types are ignored. Each
	 * change goes through invokeAndWait, which blocks the caller until the event thread has
	 * finished it and throws if called from the event thread itself.
	 */
	private void doOltEvent(DataEvent e) throws Exception
	{
		switch (e.getType())
		{
			case 1:
			{
				final Object obj = e.getData();
				if (obj == null)
				{
					return;
				}
				SwingUtilities.invokeAndWait(new Runnable()
				{
					public void run()
					{
						getVcEquMgrSearchBox().insertNewOltObject(obj);
					}
				});
				break;
			}
			
			case 2:
			{
				// With no current OLT in the frame, the deletion returns before the search box is
				// touched.
				NodeInfoIf currentOlt = EquMgrMainFrame.getFrame().getCurrentOltNode();
				if (currentOlt == null)
				{
					return;
				}
				// 当前显示的设备被删除时提示并关闭窗口
				if (EquMgrMainFrame.getFrame().isShowing() && currentOlt.equals(e.getData()))
				{
					// Reached only when the frame is showing and the deleted object equals the
					// current OLT: the user is told, the OLT leaves the search box, and the frame
					// is hidden.
					final Object obj = e.getData();
					if (obj == null)
					{
						return;
					}
					SwingUtilities.invokeAndWait(new Runnable()
					{
						public void run()
						{
							OptionPaneHelper.showMessageDialog(EquMgrMainFrame.getFrame(),
									Messages.getString("AMEquMgrTreeMapPanel.OLTDeleted"));
							getVcEquMgrSearchBox().deleteOltObject(obj);
							EquMgrMainFrame.getFrame().setVisible(false);
						}
					});
					break;
				}
				// Any other deleted OLT is only removed from the search box.
				final Object obj = e.getData();
				if (obj == null)
				{
					return;
				}
				SwingUtilities.invokeAndWait(new Runnable()
				{
					public void run()
					{
						getVcEquMgrSearchBox().deleteOltObject(obj);
					}
				});
				break;
			}
			
			default:
			break;
		}
	}
	
	/**
	 * Only events whose source is DesOlt are acted on. Any exception, including the checked ones
	 * invokeAndWait throws, is logged and not passed back to the notifier.
	 */
	public void doDataEvent(DataEvent e) {
		try
		{
			if ((e.getSource() instanceof DesOlt))
			{
				doOltEvent(e);
			}
		}
		catch (Exception ex)
		{
			Debugger.getLogger().logExcept("", ex);
		}
	}
	
	
	/**
	 * Type 4 carries a SlotObject whose tree node is refreshed; any other type throws.
	 */
	private void doSlotEvent(DataEvent e) {
		
		switch (e.getType()) {
			case 4: {
				SlotObject slotObj = (SlotObject) e.getData();
				//刷新树的相关节点
				changeSlotNode(slotObj);
				break;
			}
			
			default:
			throw new RuntimeException("Error Type : " + e.getType());
		}
		
	}
	
	/**
	 * The card is added only when the slot's DN already has an item in the physical tree; unknown
	 * slots are skipped.
	 */
	private void changeSlotNode(SlotObject slotObj) {
		DefaultNE node = ((TreePanel) this.getTreeOfPhysic()).getItemByDn(slotObj.getDn());
		if( node == null)
			return;
		((TreePanel) this.getTreeOfPhysic()).addCard(slotObj);
	}
	
	/**
	 * Keeps only AlarmDataEvents that belong to the frame's NE and have type 11, 12, 13 or 15.
	 * Alarms with slot id 0 are dropped, and the rest refresh the matching slot node when it is in
	 * the tree.
	 */
	private void doAlarmEvent(DataEvent e) {
		if (! (e instanceof AlarmDataEvent))
		{
			return;
		}
		
		
		//设备告警处理
		if (!this.isOwnAlarmDataEvent((AlarmDataEvent) e))
		{
			return;
		}
		
		switch (e.getType())
		{
			case 11:
			case 12:
			case 13:
			case 15:
			{
				AlarmObject alarm = (AlarmObject) e.getData();
				if (alarm.getSlotId() == 0) {
					return;
				}
				// The slot DN is built from the alarm's OLT id and slot id and converted to the
				// string form that getItemByDn looks up.
				String slotDn = DNHelper.DNToString(SlotRMInfo.getInstance().getDN(alarm
								.getOltId(), alarm.getSlotId()));
				
				SlotNode node = (SlotNode)((TreePanel) this.getTreeOfPhysic()).getItemByDn(slotDn);
				
				
				if (node != null)
				{
					AlarmEventInfoHelper.refreshNodeAlarm((AlarmDataEvent) e, node);
					
				}
				
				break;
			}
			
			default:
			break;
		}
	}
	
	/**
	 * 检测当前给定的alarm事件,是否是所拥有的.
	 */
	private boolean isOwnAlarmDataEvent(AlarmDataEvent e) {
		// A plain string prefix test of the event's source instance against the DN of the frame's
		// node.
		String sourceInstance = e.getSourceInstance();
		
		return sourceInstance.startsWith(EquMgrMainFrame.getFrame().getNodeInfo().getDn());
	}
}
