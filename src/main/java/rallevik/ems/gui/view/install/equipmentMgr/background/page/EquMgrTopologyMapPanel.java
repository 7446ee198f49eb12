/*
 * Builds a panel that shows an equipment shelf as a graph, with a row of create, delete,
 * properties and reboot buttons below it. Selecting a graph cell, either directly or through a
 * tree selection passed on by valueChanged, runs refreshButtonsByCard. That method stores the
 * selected element in currentNode and enables buttons according to its kind. A button press reads
 * currentNode and fires the shared viewEvent through conn2AM, with a command code and the node's
 * SlotObject. The constructor must call drawShelf before drowMainPanel, because drowMainPanel
 * places shelfPanel in the layout.
 */
package rallevik.ems.gui.view.install.equipmentMgr.background.page;

import com.ibm.jtc.AbstractViewController;
import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.authority.AuthorityConfigFactory;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.graph.model.MyGraphModel;
import com.rallevik.graph.network.Card;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.network.ShelfItem;
import com.rallevik.graph.network.ShelfPanel;
import com.rallevik.graph.network.Slot;
import com.rallevik.graph.ui.view.DefaultNECell;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import rallevik.ems.common.template.EquipTypeHelper;
import rallevik.ems.common.template.SlotTypeObject;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.addon.EmsDrillDown;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptBorder;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptTextArea;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.model.install.slot.SlotObject;
import rallevik.ems.gui.view.EmsGuiViewEvent;
import rallevik.ems.gui.view.install.equipmentMgr.mainFrame.EquMgrMainFrame;
import rallevik.ems.gui.view.top.item.Shelf;
import rallevik.ems.gui.view.top.item.card.CardNode;
import rallevik.ems.gui.view.top.item.card.SlotNode;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

import org.jgraph.event.GraphSelectionEvent;
import org.jgraph.event.GraphSelectionListener;

/**
 * 本面板是设备管理后台管理右侧下的Panel，显示网元拓朴组件
 */
public class EquMgrTopologyMapPanel extends com.ibm.jtc.AbstractViewController implements
		TreeSelectionListener {
	/**
	 * 充当Model角色，用于绘制拓扑图
	 */
	private Shelf m_shelf;

	/**
	 * 拓扑图组件
	 */
	ShelfPanel shelfPanel = null;

	/**
	 * 本面板的Listener
	 */
	private final TopologyMapActionListener m_actionListener = new TopologyMapActionListener();

	/**
	 * 选择拓扑图组件的监听事件
	 */
	GraphSelLis listner = new GraphSelLis();;

	/**
	 * 创建按钮
	 */
	protected final OptButton btnCreate = new OptButton(Messages.getString("EquMgrTopologyMapPanel.Create"), //$NON-NLS-1$
			m_actionListener, AuthorityConfigFactory.getAuthority(
					EquMgrTopologyMapPanel.class, "btnCreate")); //$NON-NLS-1$

	/**
	 * 属性按钮
	 */
	protected final OptButton btnProperties = new OptButton(Messages.getString("EquMgrTopologyMapPanel.Properties"), //$NON-NLS-1$
			m_actionListener, AuthorityConfigFactory.getAuthority(
					EquMgrTopologyMapPanel.class, "btnProperties")); //$NON-NLS-1$

	/**
	 * 删除按钮
	 */
	protected final OptButton btnDelete = new OptButton(Messages.getString("EquMgrTopologyMapPanel.Delete"), //$NON-NLS-1$
			m_actionListener, AuthorityConfigFactory.getAuthority(
					EquMgrTopologyMapPanel.class, "btnDelete")); //$NON-NLS-1$

	/**
	 * 单板复位按钮
	 */
	protected final OptButton btnReboot = new OptButton(Messages.getString("EquMgrTopologyMapPanel.Reboot"), //$NON-NLS-1$
			m_actionListener, AuthorityConfigFactory.getAuthority(
					EquMgrTopologyMapPanel.class, "btnReboot")); //$NON-NLS-1$

	/**
	 * 显示端口个数的下拉列表
	 */
	protected final OptComboBox m_cmbNe = new OptComboBox(m_actionListener, 80);

	/**
	 * 用于显示设备信息的文本框
	 */
	private final OptTextArea m_textArea = new OptTextArea(3, 50);

	/**
	 * 默认构造函数
	 */
	public EquMgrTopologyMapPanel() {
		// Passing null means drawShelf still builds shelfPanel but leaves m_shelf null, so getCard
		// cannot be used on a panel made this way.
		this(null);
	}

	/**
	 * <method> EquMgrTopologyMapPanel </method>
	 * <jpl> 构造函数。
	 * <jpl/>
	 * 
	 * @param ne -
	 *            用于绘制拓扑图的网元
	 */
	public EquMgrTopologyMapPanel(DefaultNE ne) {
		// This single ViewEvent, with this panel as its source, is reused by every conn2AM call.
		viewEvent = new com.ibm.jtc.ViewEvent(this);

		// 首先绘制拓扑图
		drawShelf(ne);

		// 画本面板的主界面部分
		drowMainPanel();

		// 首先初始化按钮
		refreshButtons(new boolean[] { false, false, false, false });
	}

	/**
	 * <method> drowMainPanel </method>
	 * <jpl> 画该面板的主界面部分。
	 * <jpl/>
	 */
	private void drowMainPanel() {
		setLayout(new BorderLayout());
		// Depends on drawShelf having assigned shelfPanel earlier in the constructor.
		add(shelfPanel, BorderLayout.CENTER);
		add(drawActionPanel(), BorderLayout.SOUTH);
	}

	/**
	 * 根据网元来刷新该面板
	 * 
	 * @param ne
	 */
	public void refresh(DefaultNE ne) {
		Object tmp = null;
		MyGraphModel model = null;
		// If the graph already has a drill model for ne and it is a MyGraphModel, it is set
		// directly; otherwise EmsDrillDown fills the graph for ne, with false as its last
		// argument.
		tmp = shelfPanel.getGraph().getDrillModel(ne);
		if (tmp != null && tmp instanceof MyGraphModel) {
			model = (MyGraphModel) tmp;
			shelfPanel.getGraph().setModel(model);
		} else {
			EmsDrillDown.getDrillDownModel(shelfPanel.getGraph(), ne, false);
		}
	}

	/**
	 * 绘制网元面板拓扑图
	 * 
	 * @param ne -
	 *            用于绘制拓扑图的网元
	 */
	private void drawShelf(DefaultNE ne) {

		// If ne is not an OltNode, m_shelf stays null while shelfPanel is still built. Any other
		// exception is only logged.
		try {
			// get shelf of the OLT node
			m_shelf = ne instanceof OltNode ? ( (OltNode) ne ).getShelf() : null;
			// A new ShelfPanel is created and initialised on each call, and the selection listener
			// is attached to it below.
			shelfPanel = new ShelfPanel();
			shelfPanel.init();

			/*--------设置拓扑图接受和拒绝的类-----------*/
			String[] accept = { Slot.className, Shelf.className, Card.className };
			// The graph is given two filters as class-name strings: Slot, Shelf and Card cells are
			// accepted, and the two listed names are rejected.
			String[] reject = { "OLT", "SPLITTER" };

			shelfPanel.getGraph().setAcceptClass(accept);
			shelfPanel.getGraph().setRejectClass(reject);

			/*----- 用户的一些选择监听事件在此进行------------*/
			shelfPanel.getGraph().getSelectionModel().addGraphSelectionListener(listner);

		} catch (Exception ex) {
			// The exception is only logged, with an empty message, so construction continues with
			// whatever fields were set before the failure.
			Debugger.getLogger().logExcept("", ex);
		}
	}

	/**************************************************************************************
	 * PRIVATE MEMBER & METHOD :
	 * 
	 ***************************************************************************************/
	/**
	 * 画上面一个面板，如果需要呈现别的布局，可以修改这个方法
	 * 
	 * @return JPanel
	 */
	private JPanel drawTopPanel() {
		// Nesting is topPanel > mapPanel > viewPanel > shelfPanel, with padding of 5, 25, 5, 25
		// applied at two levels and a lowered bevel on the outside.
		JPanel topPanel = OptPanelFactory.createBorderPanel(1, 0);
		JPanel viewPanel = OptPanelFactory.createBorderPanel();
		// A Swing component has only one parent, so adding shelfPanel here takes it out of any
		// container it was in before.
		viewPanel.add(shelfPanel, BorderLayout.CENTER);
		OptBorder.setBorder(viewPanel, 2);
		// 画布的上一层是wrapPanel
		JPanel mapPanel = OptPanelFactory.createBorderPanel();
		// 这两句的功能：把ne移到wrapPanel中,画布就会离上下左右都有一定的距离
		LayoutHelper.createSpacePanel(viewPanel, 5, 25, 5, 25);
		LayoutHelper.createSpacePanel(mapPanel, 5, 25, 5, 25);
		mapPanel.add(viewPanel);

		topPanel.add(mapPanel, BorderLayout.CENTER);
		topPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

		return topPanel;
	}

	/**
	 * 画下面一个面板，包含创建、删除、属性和复位按钮 <jpl> 画下部按钮面板
	 * </jpl>
	 */
	private JPanel drawActionPanel() {
		JPanel bottomPanel = OptPanelFactory.createBorderPanel(10, 0);

		// This order sets the left-to-right order of the buttons, and it matches the flag indexes
		// used by refreshButtons.
		JComponent cmpSCmds[] =  { btnCreate, btnDelete, btnProperties,btnReboot};

		JPanel sCmdPanel = LayoutHelper.createEvenGrid(cmpSCmds, 1, 15, 10);
		// Placing the grid at EAST keeps the buttons against the right edge of the bottom panel.
		bottomPanel.add(sCmdPanel, BorderLayout.EAST);
		LayoutHelper.setActionPanel(bottomPanel);

		return bottomPanel;
	}

	/**
	 * 根据显示的NE 的状态信息更新面板
	 * 
	 * @param filters
	 */
	private void refreshButtons(boolean[] filters) {
		// At least four flags are required. A null or shorter array is logged and leaves every
		// button as it was, and entries after index 3 are ignored.
		if (filters == null || filters.length < 4) {
			Debugger.getLogger().logError(
					"[EquMgrTopologyMapPanel.refreshButtons] : Error length of filters");
			return;
		}

		// Index 0 is create, 1 is delete, 2 is properties and 3 is reboot.
		btnCreate.setEnabled(filters[0]);
		btnDelete.setEnabled(filters[1]);
		btnProperties.setEnabled(filters[2]);
		btnReboot.setEnabled(filters[3]);
	}

	/**
	 * 根据单板的槽位号获取该槽位的单板
	 * 
	 * @param slotId
	 * @return ShelfItem
	 */
	public ShelfItem getCard(int slotId) {
		// Only the upper bound is checked, so slotId equal to getSlotCount passes. m_shelf must be
		// non-null, which holds only when the panel was built with an OltNode.
		if (slotId > m_shelf.getSlotCount()) {
			return null;
		}
		return (ShelfItem) m_shelf.getSlot(slotId);
	}

	/**
	 * 清空文本框
	 */
	private void clearCardInfo() {
		m_textArea.setText(null);
	}

	/**
	 * 设置显示单板的信息
	 * 
	 * @param card
	 */
	public void setCardInfo(CardNode card) {
		clearCardInfo();
		Vector conVector = new Vector();
		// Fills three lines in order: the localized slot label with the serial and a colon (serial
		// 3 gives label + "3:"), then the card name, then its type name.
		String con1 = Messages.getString("EquMgrTopologyMapPanel.Slot") //$NON-NLS-1$
				+ Integer.toString(card.getSerial()) + ":"; //$NON-NLS-1$
		conVector.addElement(con1);
		String con2 = card.getName();
		conVector.addElement(con2);
		String con3 = card.getType().getName();
		conVector.addElement(con3);
		m_textArea.setTextArea(conVector);
	}


	/**
	 * Holds the network element of the last non-empty graph selection and is null until the first
	 * one. A cleared selection does not reset it, but all buttons are disabled then.
	 */
	private Object currentNode = null;
	/**
	 * 根据选中的节点设定按钮：空槽位只可创建；单板可查看属性和复位，非自动安装的单板还可删除
	 * 
	 * @param Obj
	 */
	private void refreshButtonsByCard(Object Obj) {
		// The selection cell must be a DefaultNECell or null; any other object causes a
		// ClassCastException here.
		DefaultNECell cell = (DefaultNECell) Obj;
		Object card = null;
		if (cell == null) {
			refreshButtons(new boolean[] { false, false, false, false });
			return;
		}
		card = cell.getNE();
		currentNode = card;
		// An empty slot enables only create, which is why the create handler casts currentNode to
		// SlotNode.
		if (card instanceof SlotNode) {
			refreshButtons(new boolean[] { true, false, false, false });
		} else if (card instanceof CardNode) {
			DNHelper.stringToDN((String) ((CardNode) card).getID());
			// The slot type is looked up from the device type of the main frame's node together
			// with the card's serial, used as the slot number.
			int oltDeviceType = EquMgrMainFrame.getFrame().getNodeInfo().getDeviceType();
			SlotTypeObject slotTypeObj = EquipTypeHelper.getSlotTypeObj(oltDeviceType,
					( (CardNode) card).getSerial());
			// A non-zero auto-install flag enables properties and reboot only; a zero flag also
			// enables delete.
			if (slotTypeObj.getAutoInstall() != 0) {
				refreshButtons(new boolean[] { false, false, true, true });
			} else {
				refreshButtons(new boolean[] { false, true, true, true });
			}

		} else {
			refreshButtons(new boolean[] { false, false, false, false });
		}
	}

	/**
	 * 网元拓扑图的选择监听器
	 *
	 */
	class GraphSelLis implements GraphSelectionListener {
		public void valueChanged(GraphSelectionEvent e) {
			// The selected cell, or null when nothing is selected, which disables every button.
			Object cell = shelfPanel.getGraph().getSelectionCell();
			
			// 按钮可用性分析
			refreshButtonsByCard(cell);
		}
	}

	/**
	 * 按钮事件监听器
	 */
	private class TopologyMapActionListener extends OptActionListener {

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * rallevik.ems.gui.draw.optlistener.OptActionListener#actionPerformed(java.awt.event
		 * .ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {

			// The source is compared by identity against the button fields.
			Object objSrc = e.getSource();

			if (objSrc == btnCreate) {
				// Each cast relies on the enabling rules: create is enabled only for a SlotNode,
				// and properties, delete and reboot only for a CardNode.
				conn2AM(
						305,
						(SlotObject) ( (SlotNode) currentNode).getNodeInfo());
			}
			else if (objSrc == btnProperties) {
				conn2AM(15,
						(SlotObject) ( (CardNode) currentNode).getNodeInfo());
			}
			else if (objSrc == btnDelete) {
				conn2AM(
						303,
						(SlotObject) ( (CardNode) currentNode).getNodeInfo());
			}			
			else if (objSrc == btnReboot) {
				conn2AM(
						EmsGuiViewEvent.REBOOT,
						(SlotObject) ( (CardNode) currentNode).getNodeInfo());
			}
		}
	}

	/**
	 * 发送操作信息到管理器
	 * 
	 * @param major -
	 *            操作命令
	 * @param data -
	 *            操作所需数据
	 */
	private void conn2AM(int major, Object data) {

		// The shared event's major code and data are overwritten on each call, so listeners see
		// only the latest values.
		viewEvent.setMajor(major);
		viewEvent.setData(data);

		fireViewEvent(viewEvent);
	}

	/**
	 * 树结点选中事件监听器
	 * @param treeSelectionEvent
	 */
	public void valueChanged(TreeSelectionEvent treeSelectionEvent) {
		// The new lead path is null when the tree selection is cleared, and the graph selection is
		// then left as it was.
		TreePath path = treeSelectionEvent.getNewLeadSelectionPath();
		if (path == null)
			return;

		Object obj = path.getLastPathComponent();
		if (obj instanceof DefaultNE) {
			// Only DefaultNE tree nodes are mapped to their graph cell. Setting the selection
			// changes the graph selection model, which notifies GraphSelLis, so the buttons follow
			// the tree.
			Object cell = shelfPanel.getGraph().getFtGraphModel().getCellOfNE(obj);
			shelfPanel.getGraph().setSelectionCell(cell);
		}
	}
}
