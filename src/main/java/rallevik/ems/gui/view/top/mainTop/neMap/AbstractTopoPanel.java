/*
 * Builds a Swing topology panel on top of GraphPanel: a north toolbar of tool buttons and check
 * boxes wired to graph actions, plus two switch buttons that swap the main topology panel and the
 * subnet (OLT) topology panel inside the NETopologyPanel singleton. For an opened subnet,
 * getDrillDownModel_BySubnet fills a fresh model with a cell for each OLT whose subnet list
 * matches, then a link cell for each ODN link whose two end devices resolve; each link gets a
 * tooltip, two port balloons and an alarm line colour. The constructor runs drawPanel before init,
 * and drawPanel ends by calling installListener, which needs the graph field and switch buttons
 * that drawPanel has just set. The auto-topology, refresh, save and export handlers delegate to
 * the AMNETopology and DesAutotopBasic singletons. The graph field is shared state that the switch
 * handlers reassign to whichever panel's graph is current.
 */
package rallevik.ems.gui.view.top.mainTop.neMap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.commons.utility.lang.UByte;
import com.rallevik.graph.base.ILegend;
import com.rallevik.graph.model.DefaultNEModel;
import com.rallevik.graph.model.MyGraphModel;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.network.GraphPanel;
import com.rallevik.graph.network.LineLegend;
import com.rallevik.graph.network.NeCellFactory;
import com.rallevik.graph.plugin.action.BackwardTopo;
import com.rallevik.graph.plugin.action.BirdView;
import com.rallevik.graph.plugin.action.ChangeBackImage;
import com.rallevik.graph.plugin.action.EditLine;
import com.rallevik.graph.plugin.action.FitWindow;
import com.rallevik.graph.plugin.action.ForwardTopo;
import com.rallevik.graph.plugin.action.SelectAll;
import com.rallevik.graph.plugin.action.SelectAllClear;
import com.rallevik.graph.plugin.action.SelectTool;
import com.rallevik.graph.plugin.action.ShapeAlignBottom;
import com.rallevik.graph.plugin.action.ShapeAlignCenter;
import com.rallevik.graph.plugin.action.ShapeAlignLeft;
import com.rallevik.graph.plugin.action.ShapeAlignMiddle;
import com.rallevik.graph.plugin.action.ShapeAlignRight;
import com.rallevik.graph.plugin.action.ShapeAlignTop;
import com.rallevik.graph.plugin.action.ShapeEventHSize;
import com.rallevik.graph.plugin.action.ShapeEventVSize;
import com.rallevik.graph.plugin.action.ShapeGroup;
import com.rallevik.graph.plugin.action.ShapeSameAllSize;
import com.rallevik.graph.plugin.action.ShapeSameHorSize;
import com.rallevik.graph.plugin.action.ShapeSameVerSize;
import com.rallevik.graph.plugin.action.ShapeUnGroup;
import com.rallevik.graph.plugin.action.ViewActualSize;
import com.rallevik.graph.plugin.action.ViewScaleZoomIn;
import com.rallevik.graph.plugin.action.ViewScaleZoomOut;
import com.rallevik.graph.plugin.action.ZoomArea;
import com.rallevik.graph.plugin.addon.GraphBackProperty;
import com.rallevik.graph.plugin.basic.AbstractToolbuttonAction;
import com.rallevik.graph.resource.ResourceManager;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.ui.editor.FontColorChooser;
import com.rallevik.graph.ui.view.DefaultLinkCell;
import com.rallevik.graph.ui.view.DefaultNECell;
import com.rallevik.graph.ui.view.MyGraph;
import com.rallevik.graph.util.BalloonOnLine;
import com.rallevik.graph.util.GraphUtil;
import com.rallevik.graph.util.JGraphParallelEdgeRouter;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.filechooser.FileFilter;

import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.OrbSeqStringHolder;
import rallevik.ems.common.idlmap._QueryAllDevicesStub;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.topo.SubnetRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.addon.DevicesSystemProperty;
import rallevik.ems.gui.addon.MainTopPanelActionPanel_Init;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptGroundImagePanel;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.optswing.OptToggleButton;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.draw.utility.ProgressTask_New;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.alarm.AlarmEventHelper;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.alarm.DesAlarmMonitor;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.install.odnlink.DesODNLink;
import rallevik.ems.gui.model.install.odnlink.ODNLinkObject;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.view.top.autoTopo.AllRealOltCollection;
import rallevik.ems.gui.view.top.autoTopo.AutoTopoConfigPanel;
import rallevik.ems.gui.view.top.autoTopo.DesAutotopBasic;
import rallevik.ems.gui.view.top.item.link.Link;
import rallevik.ems.gui.view.top.item.node.Node;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;
import rallevik.gui.view.config.RallevikPortIdHelper;

import org.jgraph.graph.ConnectionSet;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.DefaultPort;
import org.jgraph.graph.Edge;
import org.jgraph.graph.GraphConstants;

/**
 * Concrete class with two constructors; subclasses can override refreshButtonState to react to
 * model swaps.
 */
public class AbstractTopoPanel extends GraphPanel {
    /**
     * One query stub shared by every instance, bound once when the class loads; a bind failure is
     * only logged, class loading still succeeds and the stub stays unbound.
     */
    public static final _QueryAllDevicesStub queryDevices = new _QueryAllDevicesStub();
    /**
     * Shared parallel-edge router, attached only to link cells that join two devices already
     * joined by an edge, so that several links between the same pair are drawn apart instead of on
     * top of each other.
     */
    Edge.Routing router = JGraphParallelEdgeRouter.getSharedInstance();
    
    

    int temp = 0;

    /**
     * Re-entry guard for doRefresh: true while a refresh is running, so a nested doRefresh call
     * does nothing.
     */
    boolean refreshtopoflag = false;

    static {
        try {
            // Runs during static initialisation, before any panel exists, so every instance sees
            // the same bound (or unbound) stub.
            queryDevices.bind();
        } catch (ORBException ex) {
            Debugger.getLogger().logExcept("AbstractTopoPanel: ", ex);
        }
    }

    BorderLayout borderLayout1 = new BorderLayout();

    /**
     * Horizontal tool strip painted with a background image; addHorToolbutton appends to it, and
     * drawPanel later replaces its layout with a left-aligned FlowLayout. ImageDir is a static
     * field declared further down, but statics are initialised before any instance field, so it is
     * already set here.
     */
    JPanel jPanel_North = new OptGroundImagePanel(ImageDir + "topotoolground.gif");

    JToolBar jToolBar_north = new JToolBar();

    // 全选
    OptButton jButton_SelectAll =
            new OptButton(ResourceManager
                    .getImageIcon("./tool/selectall.gif"), ResourceManager
                    .getImageIcon("./tool/selectall_P.gif"), Messages
                    .getString("VcTopToolBar.String13", 0)); //$NON-NLS-1$

    // 全不选
    OptButton jButton_SelectNone =
            new OptButton(ResourceManager
                    .getImageIcon("./tool/selectnone.gif"), ResourceManager
                    .getImageIcon("./tool/selectnone_P.gif"), Messages
                    .getString("VcTopToolBar.String14", 0)); //$NON-NLS-1$

    // 全删除
    OptButton jButton_DeleteAll =
            new OptButton(ResourceManager.getImageIcon("./tool/deleteall.gif"),
            		ResourceManager.getImageIcon("./tool/deleteall_P.gif"), //$NON-NLS-1$
                    "deleteall", Messages.getString("VcTopToolBar.String27", 0)); //$NON-NLS-1$

    // 鸟瞰
    OptButton jButton_BirdView = new OptButton(ResourceManager
            .getImageIcon("./tool/birdview.gif"), ResourceManager.
            getImageIcon("./tool/birdview_P.gif"), Messages.getString("VcTopToolBar.String2", 0));

    // 属性
    OptButton jButtonProperty = new OptButton(ResourceManager
            .getImageIcon("./tool/property.gif"), ResourceManager.
            getImageIcon("./tool/property_P.gif"), Messages.getString("VcTopToolBar.String21", 0));
    
    
    // 导出图片
    OptButton jButtonExport = new OptButton(ResourceManager.getImageIcon("./tool/export.gif"),
    		ResourceManager.getImageIcon("./tool/export_P.gif"), //$NON-NLS-1$
    		Messages.getString("VcTopToolBar.String58", 0)); //$NON-NLS-1$
    
    // 设备图标
    OptButton jButtonOltPic = new OptButton(ResourceManager
            .getImageIcon("./tool/oltback.gif"), ResourceManager.
            getImageIcon("./tool/oltback_P.gif"), "modifydevicename",Messages.getString("VcTopToolBar.String54", 0));
    
    // 自动拓扑
    OptButton jButtonAutoTopo = new OptButton(ResourceManager.getImageIcon("./tool/autotopu.gif"),
    		ResourceManager.getImageIcon("./tool/autotopu_P.gif"), //$NON-NLS-1$
    		"autotopu",Messages.getString("VcTopToolBar.String29", 0));

    /**
     * Returns the button that installListener wires to doAutoTopo.
     */
    public OptButton getJButtonAutoTopo() {
		return jButtonAutoTopo;
	}

	// 重新拓扑
    OptButton jButtonReAutoTopo = new OptButton(ResourceManager.getImageIcon("./tool/reautotopu.gif"),
    		ResourceManager.getImageIcon("./tool/reautotopu_P.gif"), //$NON-NLS-1$
    		"reautotopu",Messages.getString("VcTopToolBar.String56", 0));
    
    // 刷新
    OptButton jButtonRefresh = new OptButton(ResourceManager.getImageIcon("./tool/refresh.gif"),
    		ResourceManager.getImageIcon("./tool/refresh_P.gif"), //$NON-NLS-1$
    		"refresh",Messages.getString("VcTopToolBar.String55", 0)); //$NON-NLS-1$
    
    /**
     * Wired to doSaveAllTopo, which saves the current topology silently before saving all of them.
     */
    OptButton jButtonSaveAll = new OptButton(ResourceManager.getImageIcon("./tool/saveall.gif"),
    		ResourceManager.getImageIcon("./tool/saveall_P.gif"), //$NON-NLS-1$
    		"saveall",Messages.getString("VcTopToolBar.String57", 0)); //$NON-NLS-1$
    
    
    
    // 放大
    OptButton jButton_ZoomIn = new OptButton(ResourceManager
            .getImageIcon("./tool/zoomin.gif"), ResourceManager.
            getImageIcon("./tool/zoomin_P.gif"), Messages.getString("VcTopToolBar.ZoomIn", 0));

    // 缩小
    OptButton jButton_ZoomOut = new OptButton(ResourceManager
            .getImageIcon("./tool/zoomout.gif"), ResourceManager.
            getImageIcon("./tool/zoomout_P.gif"), Messages.getString("VcTopToolBar.ZoomOut", 0));

    // 恢复尺寸1:1
    OptButton jButton_Reset = new OptButton(ResourceManager
            .getImageIcon("./tool/zoomreset.gif"), ResourceManager.
            getImageIcon("./tool/zoomreset_P.gif"), "1:1");

    //适应窗口
    OptButton jButton_FitWindow =
            new OptButton(ResourceManager.getImageIcon("./tool/fitwindow.gif"),
            			  ResourceManager.getImageIcon("./tool/fitwindow_P.gif"), Messages //$NON-NLS-1$
                    .getString("VcTopToolBar.String3", 0)); //$NON-NLS-1$

    // 置左
    OptButton jButtonAlignLeft =
            new OptButton(ResourceManager.getImageIcon("./tool/left.gif"),
            		ResourceManager.getImageIcon("./tool/left_P.gif"), Messages //$NON-NLS-1$
                    .getString("VcTopToolBar.String8", 0)); //$NON-NLS-1$

    // 水平居中
    OptButton jButtonAlignCenter =
            new OptButton(ResourceManager.getImageIcon("./tool/center.gif"),
            		ResourceManager.getImageIcon("./tool/center_P.gif"), Messages //$NON-NLS-1$
                    .getString("VcTopToolBar.String1", 0)); //$NON-NLS-1$

    // 置右
    OptButton jButtonAlignRight =
            new OptButton(ResourceManager.getImageIcon("./tool/right.gif"),
            		ResourceManager.getImageIcon("./tool/right_P.gif"), Messages //$NON-NLS-1$
                    .getString("VcTopToolBar.String7", 0)); //$NON-NLS-1$

    // 置顶
    OptButton jButtonlignTop =
            new OptButton(ResourceManager.getImageIcon("./tool/top.gif"),
            			  ResourceManager.getImageIcon("./tool/top_P.gif"), Messages //$NON-NLS-1$
                    .getString("VcTopToolBar.String6", 0)); //$NON-NLS-1$

    // 垂直居中
    OptButton jButtonAlignMiddle =
            new OptButton(ResourceManager.getImageIcon("./tool/middle.gif"),
            			  ResourceManager.getImageIcon("./tool/middle_P.gif"), Messages //$NON-NLS-1$
                    .getString("VcTopToolBar.String4", 0)); //$NON-NLS-1$

    // 置底
    OptButton jButtonAlignBottom =
            new OptButton(ResourceManager.getImageIcon("./tool/bottom.gif"),
            		ResourceManager.getImageIcon("./tool/bottom_P.gif"), Messages //$NON-NLS-1$
                    .getString("VcTopToolBar.String5", 0)); //$NON-NLS-1$

    // 组合
    OptButton jButtonGroup =
            new OptButton(ResourceManager.getImageIcon("./tool/group.gif"),
            			  ResourceManager.getImageIcon("./tool/group_P.gif"), Messages //$NON-NLS-1$
                    .getString("VcTopToolBar.Group", 0)); //$NON-NLS-1$

    // 解除组合
    OptButton jButtonUnGroup =
            new OptButton(ResourceManager.getImageIcon("./tool/ungroup.gif"),
            			  ResourceManager.getImageIcon("./tool/ungroup_P.gif"), Messages //$NON-NLS-1$
                    .getString("VcTopToolBar.UnGroup", 0)); //$NON-NLS-1$

    // 连线
    JToggleButton jTogButton_EditLine =
            new JToggleButton("VcTopToolBar.String52",ResourceManager.getImageIcon("./tool/lineedit.gif"),false); //$NON-NLS-1$

    // 选择
    JToggleButton selectButton=new OptToggleButton(ResourceManager.getImageIcon("./tool/select.gif"),
            				Messages.getString("VcTopToolBar.String12", 0)); //$NON-NLS-1$
    /**
     * Returns the select-tool toggle. installListener attaches SelectTool, clicks it once so
     * select mode is active from the start, and then adds it to buttongroup.
     */
    public JToggleButton getSelectButton() {
		return selectButton;
	}

    // LOCK
    OptButton lockButton=new OptButton(ResourceManager.getImageIcon("./tool/lock.gif"),
    		ResourceManager.getImageIcon("./tool/lock.gif"),	Messages.getString("LockTopo", 0)); //$NON-NLS-1$

 
    
    /**
     * Returns the lock button; drawPanel gives it its pressed icon, the label LOCK and a size
     * equal to the select icon.
     */
    public OptButton getLockButton() {
		return lockButton;
	}

	// 前进
    JButton jButtonForward = new JButton();

    // 返回
    JButton jButtonBackward = new JButton();

    // 缩放
    JToggleButton jButton_ZoomArea = new JToggleButton();

    // 图标网格
    JCheckBox jCheckBox_Grid = new JCheckBox();

    // 图标名称显示
    JCheckBox jCheckBox_Lable = new JCheckBox();

    // 网线注解显示
    JCheckBox jCheckBox_Line_Lable = new JCheckBox();

    // 更换背景
    JButton jButton_ChangeBK = new JButton();

    // 上下等间距
    JButton jButtonEvenV = new JButton();

    // 左右等间距
    JButton jButtonEvenH = new JButton();

    // 大小一致
    JButton jButtonSameAllSize = new JButton();

    // 宽度一致
    JButton jButtonSameVSize = new JButton();

    // 高度一致
    JButton jButtonSameHSize = new JButton();
    
    // 背景图片显示
    JCheckBox jCheckBox_nobk = new JCheckBox();
    public static String HPLUGINTOOL = "HPluginTool";
    public static String VPLUGINTOOL = "VPluginTool";
    /**
     * Exclusive group for toggle tools: selectButton and every button passed to addVerToolbutton
     * join it, so selecting one deselects the others.
     */
    ButtonGroup buttongroup = new ButtonGroup();
    
    /**
     * Created lazily the first time the background check box is unchecked, then reused on later
     * unchecks.
     */
    FontColorChooser chooser;

    /**
     * Builds the UI in drawPanel and then calls init. Any exception is printed and swallowed, so a
     * failure leaves a partly built panel instead of failing construction.
     */
    public AbstractTopoPanel(DefaultNEModel neMode) {
        super(neMode);
        try {
            //界面图形插件
            drawPanel();
            //界面布局
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates with a null model; what GraphPanel does with a null model is decided by the
     * superclass.
     */
    public AbstractTopoPanel() {
        this(null);
    }

    /**
     * The button reaches the north strip only when addToolButtonToGraph bound at least one
     * AbstractToolbuttonAction listener; otherwise it is silently dropped.
     */
    public void addHorToolbutton(AbstractButton button) {
        if (addToolButtonToGraph(button)) {
            jPanel_North.add(button);
        }
    }

    /**
     * Vertical tool buttons are not added to any panel here; they only join buttongroup for
     * exclusive selection.
     */
    public void addVerToolbutton(AbstractButton button) {
        if (addToolButtonToGraph(button)) {
            buttongroup.add(button);
        }
    }

    /**
     * Binds plugin actions to this panel's graph. Listeners must already be attached to the button
     * before this call, because only the current listener array is scanned.
     */
    private boolean addToolButtonToGraph(AbstractButton button) {
        ActionListener[] lis = button.getActionListeners();
        if (lis != null && lis.length > 0) {
            boolean ret = false;
            // Each AbstractToolbuttonAction listener gets the graph and the args {this, null,
            // this}; other listener types are ignored. The result is true if at least one matched,
            // so a button whose listeners are all plain ActionListeners returns false without
            // printing anything.
            for (int i = 0; i < lis.length; i++) {
                ActionListener obj = lis[i];
                if (obj instanceof AbstractToolbuttonAction) {
                    ((AbstractToolbuttonAction) obj)
                            .setGraph(getGraph());
                    ((AbstractToolbuttonAction) obj).setArgs(
                            new Object[] {this, null, this});
                    ret = true;
                }
            }
            return ret;
        } else {
            // Reached only when the button has no listeners at all; the button is reported on
            // standard output and rejected.
            System.out.println(button + "\u6ca1\u6709\u5b9e\u73b0AbstractToolbuttonAction\u63a5\u53e3");
            return false;
        }

    }

    public void cleanSelectButton() {
        selectButton.setSelected(false);
    }

    /**
     * Empty hook that GraphModelChangeed calls each time the graph's model property changes, for
     * example after setModel in refreshgraph.
     */
    protected void refreshButtonState() {
    }

    /**
     * Lays out the toolbar, creates the two topology switch buttons, caches the graph, starts the
     * repaint timer, adds the plugin buttons and finally calls installListener. That call must
     * stay last because the listeners capture the graph field and use the switch buttons created
     * here.
     */
    private void drawPanel() throws Exception {
        setLayout(borderLayout1);
        // Every icon-only button is sized to the select icon, so the toolbar cells stay uniform.
        Dimension area = new Dimension(selectButton.getIcon()
                              .getIconWidth(),
                                       selectButton.getIcon()
                                       .getIconHeight());
        jTogButton_EditLine.setMaximumSize(area);
        jTogButton_EditLine.setMinimumSize(area);
        jTogButton_EditLine.setPreferredSize(area);
        jTogButton_EditLine.setToolTipText(Messages.getString("VcTopToolBar.String52")); //$NON-NLS-1$
        jTogButton_EditLine.setPressedIcon(ResourceManager.
                                           getImageIcon("./tool/lineedit_P.gif")); //$NON-NLS-1$

        // The toggle was built with a message key as its text; clearing it leaves only the icon
        // and the tooltip.
        jTogButton_EditLine.setText(""); //$NON-NLS-1$
        jTogButton_EditLine.setBorderPainted(false);
        jTogButton_EditLine.setBackground(new Color(233, 232, 237));
        jTogButton_EditLine.setOpaque(false);
        jPanel_North.setToolTipText(""); //$NON-NLS-1$
        jToolBar_north.setFloatable(false);

        // 前进
        jButtonForward.setPreferredSize(area);
        jButtonForward
                .setToolTipText(Messages.getString("VcTopToolBar.String9")); //$NON-NLS-1$
        jButtonForward.setMargin(new Insets(2, 14, 2, 14));
        jButtonForward.setText(""); //$NON-NLS-1$
        // Forward and backward both start disabled, and nothing in this class enables them.
        jButtonForward.setEnabled(false);
        jButtonForward.setBorderPainted(false);

        // 返回
        jButtonBackward.setEnabled(false);
        jButtonBackward.setPreferredSize(area);
        jButtonBackward
                .setToolTipText(Messages.getString("VcTopToolBar.String11")); //$NON-NLS-1$
        jButtonBackward.setMargin(new Insets(2, 14, 2, 14));
        jButtonBackward.setText(""); //$NON-NLS-1$

        selectButton.setPreferredSize(area);
        selectButton.setPressedIcon(ResourceManager.
                                    getImageIcon("./tool/select_P.gif")); //$NON-NLS-1$

        selectButton.setBorderPainted(false);
        selectButton.setOpaque(false);
        selectButton.setBackground(new Color(233, 232, 237));
        
        lockButton.setPreferredSize(area);
        lockButton.setPressedIcon(ResourceManager.getImageIcon("./tool/lock_P.gif")); //$NON-NLS-1$
        lockButton.setBorderPainted(false);
        lockButton.setOpaque(false);
        lockButton.setBackground(new Color(233, 232, 237));
        lockButton.setFocusable(false);
        // setLabel is the older AbstractButton alias of setText, so the button shows the text LOCK
        // next to its icon.
        lockButton.setLabel("LOCK");
        lockButton.setSelected(false);

        // 缩放
        jButton_ZoomArea.setPreferredSize(area);
        jButton_ZoomArea
                .setToolTipText(Messages.getString("VcTopToolBar.String15")); //$NON-NLS-1$
        jButton_ZoomArea.setText(""); //$NON-NLS-1$
        jButton_ZoomArea.setBorderPainted(false);
        jButton_ZoomArea.setOpaque(false);

        // 图标网格
        jCheckBox_Grid.setFont(new java.awt.Font("Dialog", 0, 12)); //$NON-NLS-1$
        jCheckBox_Grid.setText(Messages.getString("VcTopToolBar.String16")); //$NON-NLS-1$
        jCheckBox_Grid.addActionListener(new
                AbstractTopoPanel_jCheckBox_Grid_actionAdapter(this));

        // 图标名字显示
        jCheckBox_Lable.setFont(new java.awt.Font("Dialog", 0, 12)); //$NON-NLS-1$
        // Labels start visible; unchecking calls setDrawNeLable(false) through the label adapter.
        jCheckBox_Lable.setSelected(true);
        jCheckBox_Lable.setText(Messages.getString("VcTopToolBar.String17")); //$NON-NLS-1$
        jCheckBox_Lable.addActionListener(new
                AbstractTopoPanel_jCheckBox_Label_actionAdapter(this));

        jCheckBox_Line_Lable.setFont(new java.awt.Font("Dialog", 0, 12));
        jCheckBox_Line_Lable.setSelected(false);
        jCheckBox_Line_Lable.setText(Messages.getString("VcTopToolBar.String26")); //$NON-NLS-1$
        jCheckBox_Line_Lable.addActionListener(new
                AbstractTopoPanel_jCheckBox_Line_Label_actionAdapter(this));
        jCheckBox_Line_Lable.setBorderPainted(false);

        // 更换背景
        jButton_ChangeBK.setMaximumSize(new Dimension(25, 25));
        // The change-background button uses a fixed 25x25 size rather than the select-icon size.
        jButton_ChangeBK.setMinimumSize(new Dimension(25, 25));
        jButton_ChangeBK.setPreferredSize(new Dimension(25, 25));
        jButton_ChangeBK
                .setToolTipText(Messages.getString("VcTopToolBar.String18")); //$NON-NLS-1$
        jButton_ChangeBK.setVerifyInputWhenFocusTarget(true);
        jButton_ChangeBK.setText(""); //$NON-NLS-1$
        jButton_ChangeBK.setBorderPainted(false);

        // 上下等间距
        jButtonEvenV.setPreferredSize(area);
        jButtonEvenV
                .setToolTipText(Messages.getString("VcTopToolBar.String19")); //$NON-NLS-1$
        jButtonEvenV.setText(""); //$NON-NLS-1$

        // 左右等间距
        jButtonEvenH.setPreferredSize(area);
        jButtonEvenH.setToolTipText(Messages.getString("VcTopToolBar.String20")); //$NON-NLS-1$
        jButtonEvenH.setActionCommand(""); //$NON-NLS-1$
        jButtonEvenH.setFocusPainted(true);
        jButtonEvenH.setText(""); //$NON-NLS-1$

        // 大小一致
        jButtonSameAllSize.setPreferredSize(area);
        jButtonSameAllSize
                .setToolTipText(Messages.getString("VcTopToolBar.String22")); //$NON-NLS-1$
        jButtonSameAllSize.setText(""); //$NON-NLS-1$

        // 宽度一致
        jButtonSameVSize.setPreferredSize(area);
        jButtonSameVSize
                .setToolTipText(Messages.getString("VcTopToolBar.String23")); //$NON-NLS-1$
        jButtonSameVSize.setText(""); //$NON-NLS-1$

        // 高度一致
        jButtonSameHSize.setPreferredSize(area);
        jButtonSameHSize
                .setToolTipText(Messages.getString("VcTopToolBar.String24")); //$NON-NLS-1$
        jButtonSameHSize.setText(""); //$NON-NLS-1$
        
        // 背景图片显示
        jCheckBox_nobk.setFont(new java.awt.Font("Dialog", 0, 12)); //$NON-NLS-1$
        jCheckBox_nobk.setText(Messages.getString("VcTopToolBar.String25")); //$NON-NLS-1$
        jCheckBox_nobk.addActionListener(new
        		AbstractTopoPanel_jCheckBox_nobk_actionAdapter(this));
        jCheckBox_nobk.setBorderPainted(false);

        // Buttons appear left to right in the order they are added, so the plugin buttons added
        // later follow the refresh and zoom buttons.
        jPanel_North.add(selectButton);
        
        jPanel_North.add(jButton_SelectAll);
        jPanel_North.add(jButton_SelectNone);
        jPanel_North.add(jButton_DeleteAll);
        jPanel_North.add(jButton_BirdView);//鸟瞰
        jPanel_North.add(jButtonProperty);//设置
        jPanel_North.add(jButtonOltPic);//设备图标

        jPanel_North.add(jButtonAutoTopo);//自动拓扑
        jPanel_North.add(jButtonReAutoTopo);//重新拓扑
        jPanel_North.add(jButtonRefresh); //刷新
        jPanel_North.add(jButton_ZoomIn); //放大
        jPanel_North.add(jButton_ZoomOut); //缩小
        jPanel_North.add(jButton_Reset); 
        jPanel_North.add(jButton_FitWindow); 
        
        // Left-aligned flow with a 2-pixel horizontal gap; setting the layout after the first adds
        // is fine because layout is computed when the panel is laid out.
        FlowLayout fly = new FlowLayout(FlowLayout.LEFT);
        fly.setHgap(2);
        jPanel_North.setLayout(fly);
        JPanel jPanel_tool = new JPanel();
        jPanel_tool.setLayout(new BorderLayout());
        // Right-hand strip that holds only the two topology switch buttons.
        JPanel jPanel_button = new OptGroundImagePanel(ImageDir + "topotoolground.gif");
        jPanel_button.setLayout(new FlowLayout());
        // Both switch buttons are created here, so getBtnmajorTopu and getBtnsubnetTopu return
        // null until drawPanel has run.
        btnmajorTopu = new JTopoButton(Messages.getString("MainTop", 0), new ImageIcon(ImageDir + "maintuopu.gif"));
        btnsubnetTopu = new JTopoButton(Messages.getString("SubnetTop", 0), new ImageIcon(ImageDir + "maintuopu.gif"));
        btnmajorTopu.setVerticalAlignment(SwingConstants.CENTER);
        btnsubnetTopu.setVerticalAlignment(SwingConstants.CENTER);
        btnsubnetTopu.setHorizontalTextPosition(SwingConstants.CENTER);
        btnmajorTopu.setHorizontalTextPosition(SwingConstants.CENTER);

        btnmajorTopu.setBorderPainted(false);
        btnsubnetTopu.setBorderPainted(false);
        btnmajorTopu.setOpaque(false);
        btnsubnetTopu.setOpaque(false);
        btnmajorTopu.setBackground(new Color(234, 234, 237));
        btnsubnetTopu.setBackground(new Color(231, 231, 234));

        // jPanel_button uses FlowLayout, which ignores the BorderLayout constraints, so the main
        // button shows first and the subnet button second, in add order.
        jPanel_button.add(btnmajorTopu, BorderLayout.EAST);
        jPanel_button.add(btnsubnetTopu, BorderLayout.CENTER);

        btnmajorTopu.setPreferredSize(new Dimension(btnmajorTopu.getIcon().getIconWidth(), btnmajorTopu.getIcon().getIconHeight()));
        // Both buttons take the main button's icon size; they share the same image.
        btnsubnetTopu.setPreferredSize(new Dimension(btnmajorTopu.getIcon().getIconWidth(), btnmajorTopu.getIcon().getIconHeight()));
        jPanel_tool.add(jPanel_North, BorderLayout.CENTER);
        jPanel_tool.add(jPanel_button, BorderLayout.EAST);
        add(jPanel_tool, BorderLayout.NORTH);
        // graphPane1 comes from GraphPanel and fills the centre under the toolbar.
        add(graphPane1, BorderLayout.CENTER);
        // Caches the graph here; every action created in installListener receives this reference,
        // so later reassignments by the switch handlers do not reach those actions.
        graph = this.getGraph();

        // Repaints every 5000 ms on the Swing event thread. It reads the graph field on each tick,
        // so after a topology switch it repaints the newly assigned graph.
        Timer timer  = new Timer(5000,new ActionListener() {
           public void actionPerformed(ActionEvent e) {
               graph.repaint();
            }
        });
        timer.start();

        // Calls refreshButtonState whenever the graph fires a model property change.
        getGraph().addPropertyChangeListener(new GraphModelChangeed());
        
        //拓扑工具栏
        java.util.List htmpobj = new ArrayList();
        
        // Each getter is called on a new MainTopPanelActionPanel_Init with this panel. The line
        // tool is also kept in lineButton for getLineButton.
        lineButton  = new MainTopPanelActionPanel_Init().getChangeLine(this);//连线
        htmpobj.add(lineButton);
        htmpobj.add(new MainTopPanelActionPanel_Init().getlayout(this));//排版
        htmpobj.add(new MainTopPanelActionPanel_Init().getCircularout(this));//环形
        htmpobj.add(new MainTopPanelActionPanel_Init().getAutoSquare(this));//自动排成正方形
        htmpobj.add(new MainTopPanelActionPanel_Init().getSaveTopo(this));//保存拓扑

        // The list is always a non-null ArrayList; null entries and entries that are not buttons
        // are skipped.
        if (htmpobj != null && htmpobj instanceof java.util.List) {
            java.util.List list = htmpobj;
            for (int i = 0; i < list.size(); i++) {
                Object button = list.get(i);
                if (button != null && button instanceof AbstractButton) {
                    // Added to the north strip only if it carries an AbstractToolbuttonAction
                    // listener.
                    addHorToolbutton((AbstractButton) button);
                }
            }
        }
        
        // Added after the plugin buttons, so export, save-all, line editing and alignment sit to
        // their right.
        jPanel_North.add(jButtonExport); //导出图片
        jPanel_North.add(jButtonSaveAll);//保存全部拓扑
        
        jPanel_North.add(jTogButton_EditLine); //画线
        
        jPanel_North.add(jButtonAlignLeft);//置左
        jPanel_North.add(jButtonAlignCenter);//居中
        jPanel_North.add(jButtonAlignRight);//置右
        jPanel_North.add(jButtonlignTop);//置顶
        jPanel_North.add(jButtonAlignMiddle);//垂直居中
        jPanel_North.add(jButtonAlignBottom);//置底
        
        java.util.List vtmpobj = new ArrayList();
        // A second layout button from a fresh Init instance; it only joins buttongroup through
        // addVerToolbutton.
        vtmpobj.add(new MainTopPanelActionPanel_Init().getlayout(this));//排版
        if (vtmpobj != null && vtmpobj instanceof java.util.List) {
        	java.util.List list = vtmpobj;
            for (int i = 0; i < list.size(); i++) {
                Object button = list.get(i);
                if (button != null && button instanceof AbstractButton) {
                    addVerToolbutton((AbstractButton) button);
                }
            }
        }

        // Must come after graph and the switch buttons are set, since the listeners are built from
        // them.
        installListener();
    }

    void initGraph() {
        // Makes cells resizable and leaves newly inserted cells unselected.
        getGraph().setSizeable(true);
        getGraph().getGraphLayoutCache().setSelectsAllInsertedCells(false);
    }

    /**
     * Attaches one action per button. Each action receives the graph reference held at this
     * moment, not a lookup of the current graph.
     */
    private void installListener() {
        selectButton.addActionListener(new SelectTool(graph, this));
        // Fires SelectTool once so the select mode is active at startup; the listener has to be
        // attached before this click.
        selectButton.doClick();
        jButton_SelectAll.addActionListener(new SelectAll(graph));
        jButton_SelectNone.addActionListener(new SelectAllClear(graph));
        jButton_DeleteAll.addActionListener(new DeleteAll(graph));
        jButton_ZoomIn.addActionListener(new ViewScaleZoomIn(graph));
        jButton_ZoomOut.addActionListener(new ViewScaleZoomOut(graph));
        ZoomArea zoomArea = new ZoomArea(graph);
        // Same argument convention {panel, null, panel} that addToolButtonToGraph applies to
        // plugin actions.
        zoomArea.setArgs(new Object[] {this, null, this});
        jButton_ZoomArea.addActionListener(zoomArea);
        jButton_FitWindow.addActionListener(new FitWindow(graph, this.
                getGraphPanel()));
        jButton_Reset.addActionListener(new ViewActualSize(graph));
        jButton_ChangeBK.addActionListener(new ChangeBackImage(graph));

        // 鸟瞰视图
        BirdView birdView = new BirdView(graph);
        // The bird view gets the graph, not the panel, as its first argument.
        birdView.setArgs(new Object[] {graph, null, this});
        jButton_BirdView.addActionListener(birdView);

        // 返回
        jButtonBackward.addActionListener(new BackwardTopo(graph));

        // 向前
        jButtonForward.addActionListener(new ForwardTopo(graph));

        // 编辑线
        jTogButton_EditLine.addActionListener(new EditLine(graph));

        jButtonAlignLeft.addActionListener(new ShapeAlignLeft(graph));
        jButtonAlignRight.addActionListener(new ShapeAlignRight(graph));
        jButtonlignTop.addActionListener(new ShapeAlignTop(graph));
        jButtonEvenH.addActionListener(new ShapeEventHSize(graph));
        jButtonEvenV.addActionListener(new ShapeEventVSize(graph));

        jButtonGroup.addActionListener(new ShapeGroup(graph));
        jButtonUnGroup.addActionListener(new ShapeUnGroup(graph));

        jButtonAlignBottom.addActionListener(new ShapeAlignBottom(graph));
        jButtonAlignMiddle.addActionListener(new ShapeAlignMiddle(graph));
        jButtonAlignCenter.addActionListener(new ShapeAlignCenter(graph));

        jButtonSameHSize.addActionListener(new ShapeSameHorSize(graph));
        jButtonSameVSize.addActionListener(new ShapeSameVerSize(graph));
        jButtonSameAllSize.addActionListener(new ShapeSameAllSize(graph));
        
        
        //属性修改
        jButtonProperty.addActionListener(new ActionListener(){
			// Picks the graph by the current topology name: mainTopo selects the subnet topology
			// panel's graph, any other name selects the OLT topology panel's graph. It then runs
			// the back-property action at once with that graph.
			public void actionPerformed(ActionEvent e) {
				//获取图对象
				String currentsn=NETopologyPanel.getInstance().getCurrentSubnetName();
        		MyGraph gp=null;
        		if(currentsn.equals("mainTopo")){
        			gp = NETopologyPanel.getInstance().getSubnetTopoPanel().getGraph();
        		}else{
        			gp = NETopologyPanel.getInstance().getOltTopoPanel().getGraph();
        		}
        		 GraphBackProperty bk = new GraphBackProperty();
        		 // Inside this anonymous class, this is the ActionListener, not the panel, so the
        		 // listener is passed as the third argument.
        		 bk.setArgs(new Object[] {gp, null, this});
                 bk.actionPerformed(e);
			}	
        });
        
        //自动拓扑
        jButtonAutoTopo.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e) {
    			doAutoTopo();
    		}	
        });
        
        jButtonRefresh.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
        			doRefresh();
        		}	
            });
        
        jButtonReAutoTopo.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
        			doReAutoTopo();
        		}	
            });


        jButtonSaveAll.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
        			doSaveAllTopo();
        		}	
            });

        
        jButtonExport.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
        			doExportTopo();
        		}	
            });

        
        jButtonOltPic.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
        		doModify();
        		}	
            });


        // Joined to the group only after the startup click above.
        buttongroup.add(selectButton);

        // Switches to the main topology in a fixed order: save with the current names, set the
        // mainNet and mainTopo markers, swap the subnet panel in, point AMNETopology at its model,
        // reassign the graph field, move the bird view and refresh links.
        btnmajorTopu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	dosaveTopwork();
            	// mainNet and mainTopo act as markers: doRefresh and doReAutoTopo compare the DN
            	// with mainNet, while export, the property button and choseSoftwareFile compare
            	// the name with mainTopo.
            	NETopologyPanel.getInstance().setCurrentSubnetDn("mainNet");
            	NETopologyPanel.getInstance().setCurrentSubnetName("mainTopo");



            	NETopologyPanel.getInstance().remove(NETopologyPanel.getInstance()
            			                             .getOltTopoPanel());
            	NETopologyPanel.getInstance().add(NETopologyPanel.getInstance()
            			                          .getSubnetTopoPanel());

            	AMNETopology.getInstance()
        					    .setGraphModel(NETopologyPanel.getInstance()
                                .getSubnetTopoPanel()
                                .getGraph().getFtGraphModel());

            	NETopologyPanel.getInstance().updateUI();

            	//切换为主拓扑的图对象
            	graph = NETopologyPanel.getInstance()
        				.getSubnetTopoPanel()
        				.getGraph();
            	// Sets the model a second time, now through the reassigned field; both calls name
            	// the same graph.
            	AMNETopology.getInstance().setGraphModel(graph.getFtGraphModel());
        		BirdView.changeBirdView(graph,
                    (GraphPanel) graph.getPanel());
            	dorefreshtopuwork();
            }
        });
        
        // Saves the current topology, rebuilds the opened subnet's view with refreshgraph, then
        // refreshes links.
        btnsubnetTopu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	
            	dosaveTopwork();
            	refreshgraph();
            	dorefreshtopuwork();
            }
        });
    }
    
    /**
     * Shows the opened subnet in the OLT panel. It returns early with no change if no subnet is
     * open or the subnet id is unknown; otherwise it swaps the panel in, records the DN and name,
     * and rebuilds the model without the subnet's own cell.
     */
    private void refreshgraph(){
    	// 刷新当前子网拓扑的图例、网段、链路信息
		Object userObj = NETopologyPanel.getInstance().getOpenSubnet();
		if (userObj == null) {
			return;
		}
		OltTopoPanel oltTopoPanel=NETopologyPanel.getInstance().getOltTopoPanel();
		
		// Takes the DN component at subnet depth minus one as the id; Integer.parseInt throws
		// NumberFormatException if that part is not numeric.
		String subnetId = DNHelper.getKind(((DefaultNE) userObj).getID().toString(),SubnetRMInfo.getInstance().getDNDepth() - 1);
		SubnetObject subnetObject = DesSubnet.getInstance().getSubnetById(Integer.parseInt(subnetId));
		if (subnetObject == null) {
			return;
		}
		
		// For subnet id 7 the title is 7-Topology, the key under which the saved background
		// properties are read.
		String title=String.valueOf(subnetObject.getId()) + "-" //$NON-NLS-1$ 
			 + "Topology"; //$NON-NLS-1$
	 
		oltTopoPanel.getGraph().readBackProperty(title);
		NETopologyPanel.getInstance().remove(NETopologyPanel.getInstance().getSubnetTopoPanel());
		NETopologyPanel.getInstance().add(oltTopoPanel,BorderLayout.CENTER);
        
        NETopologyPanel.getInstance().setCurrentSubnetDn(((DefaultNE)userObj).getID().toString());
        // A subnet named Branch gives Branch-Topology; choseSoftwareFile later splits on the
        // hyphen and keeps Branch.
        NETopologyPanel.getInstance().setCurrentSubnetName(((DefaultNE) userObj).getName() + "-Topology"); //$NON-NLS-1$

        MyGraphModel model = null;
        
        //重新获取当前打开的子网
        userObj = NETopologyPanel.getInstance().getOpenSubnet();
        graph = oltTopoPanel.getGraph();
        Object tmp = graph.getDrillModel(userObj);

        tmp = null;
		// showself false: only this subnet's OLTs and the links between them, with the subnet
		// itself as root.
		model = getDrillDownModel_BySubnet((DefaultNE) userObj, false);

		// getDrillDownModel_BySubnet returns null only when no subnet is open; an empty model is
		// used in that case.
		if (model != null) {
			graph.setModel(model);
		} else {
			model = new MyGraphModel();
			graph.setModel(model);
		}

		NETopologyPanel.getInstance().updateUI();

		// AMNETopology follows the OLT panel's model from here on.
		AMNETopology.getInstance().setGraphModel(graph.getFtGraphModel());

		BirdView.changeBirdView(graph, (GraphPanel) graph.getPanel());
    }

    //保存拓扑
    private void dosaveTopwork() {
    	// Saves the current topology without a confirmation message, passing this panel.
    	AMNETopology.getInstance().autoSaveTopoNoMessage(this);
    }
    
    //刷新拓扑
    private void dorefreshtopuwork() {
    	// Always refreshes links on the OLT topology panel, whichever panel is showing.
    	AMNETopology.getInstance().refreshTopoLink(NETopologyPanel.getInstance().getOltTopoPanel());
    }
     
    //自动拓扑
    public void doAutoTopo(){
		// / 判断是否在自动拓扑状态
		int result = DesAutotopBasic.AutotopGetBuld(new OrbSeqStringHolder());
		// An auto-topology state result of 10 asks for confirmation, and any answer other than 0
		// leaves without change. Otherwise the process is ended, and AutotopSetEnd below runs in
		// every case before the configuration dialog opens empty.
		if (result == 10) {
			int yresult = OptOptionPane.showYesNoConfirmDialog(MainFrame
					.getFrame(), Messages.getString("VcTopToolBar.String49"), //$NON-NLS-1$
					Messages.getString("Tips")); //$NON-NLS-1$
			if (yresult != 0) {
				return;
			}
			// 强制结束自动拓扑
			DesAutotopBasic.AutotopSetEnd(new OrbSeqStringHolder());

			result = DesAutotopBasic.AutotopGetBuld(new OrbSeqStringHolder());
		}

		DesAutotopBasic.AutotopSetEnd(new OrbSeqStringHolder());
		// 拓扑发现开始
		AutoTopoConfigPanel panel = new AutoTopoConfigPanel();
		panel.showSimpleForm(MainFrame.getFrame(), Messages.getString("VcTopToolBar.String46"));
    }

    //导出拓扑图片
           public void doExportTopo(){
        	   //获取图对象
				String currentsn=NETopologyPanel.getInstance().getCurrentSubnetName();
        		// Same graph choice as the property button: mainTopo means the subnet topology
        		// panel, anything else the OLT topology panel.
        		MyGraph gp=null;
        		if(currentsn.equals("mainTopo")){
        			gp = NETopologyPanel.getInstance().getSubnetTopoPanel().getGraph();
        		}else{
        			gp = NETopologyPanel.getInstance().getOltTopoPanel().getGraph();
        		}
        		Object[] cells = gp.getRoots();
        		// With no root cells, a message is shown instead of a file dialog.
        		if (cells.length > 0) {
        			// 导出图片
        			String filename = "";
        			// An empty string means the dialog was cancelled, and nothing is written.
        			filename = choseSoftwareFile();
        			if (!filename.equals("")) {
        				try {
        					// 导出图
        					java.awt.image.BufferedImage img = GraphUtil.toImage(gp, null,2);
        					ImageIO.write(img, "png", new File(filename));
        					OptionPaneHelper.showMessageDialog(this.getParent(),Messages.getString("VcTopToolBar.String58")+":"+Messages.getString("Success")+"--->"+filename);
        				} catch (Exception es) {
        					OptionPaneHelper.showMessageDialog(this.getParent(),Messages.getString("VcTopToolBar.String58")+":"+Messages.getString("Failure"));
        					
        				}
        			}

        		} else {
        			OptionPaneHelper.showMessageDialog(this.getParent(),Messages.getString("VcTopToolBar.String59"));
        		}
             }

           /**
            * Opens a save dialog in the working directory with a default name built from the
            * current topology name, and returns the absolute path or an empty string on cancel.
            */
           private String choseSoftwareFile() {
     		JFileChooser fileChooser = new JFileChooser(System.getProperty("user.dir")+FileHelper.getPathSeparator());
     		String currentsn=NETopologyPanel.getInstance().getCurrentSubnetName();
    		// mainTopo becomes the MainTop message; any other name keeps the part before its first
    		// hyphen behind the SubnetTop message, so Branch-Topology gives SubnetTop plus Branch,
    		// followed by the Topology message.
    		if(currentsn.equals("mainTopo")){
    			currentsn=Messages.getString("MainTop");
    		}else{
    			String[] array=currentsn.split("-");
    			if(array.length>0){
    				currentsn=Messages.getString("SubnetTop")+array[0];
    			}
    		}    		 
     		String defaultfilename=currentsn+Messages.getString("Topology");
     		
     		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
     		fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
     		fileChooser.setSelectedFile(new File(defaultfilename));
     		fileChooser.setFileFilter(new FileFilter() {
     			// Only names ending in .jpg (any case) and directories are listed.
     			public boolean accept(File f) {
     				if (f.getName().toUpperCase().endsWith(".JPG") || f.isDirectory())
     					return true;
     				else
     					return false;
     			}

     			public String getDescription() {
     				return "JPG(*.JPG;*.jpg)";
     			}
     		});
     		// A null approve text lets the chooser use the default text for its SAVE_DIALOG type.
     		int returnVal = fileChooser.showDialog(this, null);
     		
     		if (returnVal == JFileChooser.APPROVE_OPTION) {
     			
     			String saveDirStr = fileChooser.getSelectedFile()
     					.getAbsolutePath();
     			// Appends .jpg unless the name already ends with it in any case: map becomes
     			// map.jpg, while MAP.JPG is kept as it is.
     			if(!saveDirStr.toUpperCase().endsWith(".JPG"))
     				saveDirStr = saveDirStr + ".jpg";
     			return saveDirStr;
     		}
     		else{
     			return "";
     		}

     	} 

     
    //重新拓扑
	public void doReAutoTopo() {
		// / 判断是否在自动拓扑状态
		int result = DesAutotopBasic.AutotopGetBuld(new OrbSeqStringHolder());
		// Same state check as doAutoTopo: result 10 needs a confirming answer of 0, and the
		// process is always ended before discovery starts.
		if (result == 10) {
			int yresult = OptOptionPane.showYesNoConfirmDialog(MainFrame
					.getFrame(), Messages.getString("VcTopToolBar.String49"), //$NON-NLS-1$
					Messages.getString("Tips")); //$NON-NLS-1$
			if (yresult != 0) {
				return;
			}
			// 强制结束自动拓扑
			DesAutotopBasic.AutotopSetEnd(new OrbSeqStringHolder());

			result = DesAutotopBasic.AutotopGetBuld(new OrbSeqStringHolder());
		}
		DesAutotopBasic.AutotopSetEnd(new OrbSeqStringHolder());
		// 拓扑发现开始
		String subNetDn = NETopologyPanel.getInstance().getCurrentSubnetDn();
		String subNetId;
		// The main net maps to the key "," and a subnet of kind 3 to ",3,", the same form used for
		// OLT subnet lists.
		if(subNetDn.equals("mainNet")){
			subNetId=",";
	    }else{
	    	subNetId=","+SubnetRMInfo.getInstance().getDNKind(subNetDn)+",";
	    }
	    //查看是否设置好自动拓扑的ip范围
	    if(AMNETopology.getInstance().getDataValue(subNetId)!=null&&!AMNETopology.getInstance().getDataValue(subNetId).equals("")){
	    	try{
	    	String ipstr=AMNETopology.getInstance().getDataValue(subNetId);
	    	//查看是单个ip还是一段ip
	    	if(ipstr.indexOf(":")>0){
	    		String[] ipstrarray=ipstr.split(":");
	    		String strstartip="";
	    		String strendip="";
	    		strstartip=ipstrarray[0];
	    		// With nothing after the colon, split drops the empty tail, so index 1 throws and
	    		// the catch opens an empty dialog.
	    		strendip=ipstrarray[1];
	    		// If either end fails isValidIp, the dialog opens without pre-filled addresses.
	    		if(isValidIp(strstartip)&&isValidIp(strendip)){
	    			AutoTopoConfigPanel panel = new AutoTopoConfigPanel(strstartip,strendip);
	    			panel.showSimpleForm(MainFrame.getFrame(), Messages.getString("VcTopToolBar.String46"));
	    		}else{
	    			AutoTopoConfigPanel panel = new AutoTopoConfigPanel();
	    			panel.showSimpleForm(MainFrame.getFrame(), Messages.getString("VcTopToolBar.String46"));
	    		}
	    	}else{
	    		//单个ip
	    		if(isValidIp(ipstr)){	    			
	    			AutoTopoConfigPanel panel = new AutoTopoConfigPanel(ipstr);
	    			panel.showSimpleForm(MainFrame.getFrame(), Messages.getString("VcTopToolBar.String46"));
	    		}else{
	    			AutoTopoConfigPanel panel = new AutoTopoConfigPanel();
	    			panel.showSimpleForm(MainFrame.getFrame(), Messages.getString("VcTopToolBar.String46"));
	    		}
	    	}
	    	
	    	}catch(Exception ee){
   			// Any exception while parsing the stored value falls back to an empty dialog.
   			AutoTopoConfigPanel panel = new AutoTopoConfigPanel();
			panel.showSimpleForm(MainFrame.getFrame(), Messages.getString("VcTopToolBar.String46"));	
	    	}   			
	    }else{
	    	//没有设置ip地址范围
	    	String strstartip="";
    		String strendip="";
    	    // With no stored range, a range is derived from an OLT address in this subnet.
    	    Hashtable allOltTable =
                AllRealOltCollection.getAllOltTable(subNetId);

	    	
	    	// The HashSet removes duplicate OLT objects, but its order is unspecified, so which
	    	// OLT is taken first is arbitrary.
	    	HashSet allOltSet = new HashSet();
	    	allOltSet.addAll(allOltTable.values());
	    	Object[] allOlts =allOltSet.toArray();
	    	String ipaddrstr="";
	    	// Takes only the first address; with no OLTs the string stays empty and the empty
	    	// dialog opens.
	    	for(int index=0;index<allOlts.length;index++){
	    		ipaddrstr =((OltObject)allOlts[index]).getIpAddr();
	    		break;
	    	}    		    
	    	if(!ipaddrstr.equals("")){
	    		String[] array=ipaddrstr.split("\\.");
	    		strstartip=array[0]+"."+array[1]+"."+array[2]+".1";
	    		strendip=array[0]+"."+array[1]+"."+array[2]+".255";
	    		AutoTopoConfigPanel panel = new AutoTopoConfigPanel(strstartip,strendip);
    			panel.showSimpleForm(MainFrame.getFrame(), Messages.getString("VcTopToolBar.String46"));
	    	}else{
	    		AutoTopoConfigPanel panel = new AutoTopoConfigPanel();
    			panel.showSimpleForm(MainFrame.getFrame(), Messages.getString("VcTopToolBar.String46"));
	    	}
	    }
	}
	
	/**
	 * An address is valid if it splits into exactly four dot-separated parts and UByte.parseUByte
	 * accepts each one; any parse exception returns false. 1.2.3 fails on the count.
	 */
	private boolean isValidIp(String ip){
		String[] str = ip.split("\\.");
		if (str.length != 4)
			return false;
		else {
			try {
				for (int i = 0; i < str.length; i++) {
					UByte.parseUByte(str[i]);
				}
				return true;
			} catch (Exception ex) {
				return false;
			}
		}

	}

	//刷新
	public void doRefresh(){
		//刷新的时候强制保存
		if(!refreshtopoflag){
			// Guarded save-then-refresh: save silently, rebuild the subnet view unless on the main
			// net, then refresh the topology; the flag is cleared only after refreshTopo returns.
			refreshtopoflag=true;
			AMNETopology.getInstance().autoSaveTopoNoMessage(this);
			if(!NETopologyPanel.getInstance().getCurrentSubnetDn().equals("mainNet"))
			{
				refreshgraph();
			}
			AMNETopology.getInstance().refreshTopo(this);
			refreshtopoflag=false;
	}
	}

	/**
	 * Unlike doAutoTopo there is no confirmation: a running auto-topology (result 10) only shows a
	 * message and stops. Otherwise it ends the process and runs doRefresh inside a progress task.
	 */
	public void refreshWork() {
		// / 判断是否在自动拓扑状态
		int result = DesAutotopBasic.AutotopGetBuld(new OrbSeqStringHolder());
		if (result == 10) {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
					Messages.getString("VcTopToolBar.String49"));
			return;
		} else {
			DesAutotopBasic.AutotopSetEnd(new OrbSeqStringHolder());
		}
		ProgressTask_New task = new ProgressTask_New(MainFrame.getFrame()) {
			public void work() {
				doRefresh();
			}
		};
		task.doWork();
		if (task.isCancel())
			return; // user cancel
	}
	//修改设备属性
	public void doModify(){
		//	 获取图对象
		MyGraph graph = this.getGraph();
		Object[] objCells = graph.getSelectionCells();
		if (objCells.length > 0) {
			int num = 0;
			// Link cells are skipped, each other selected cell is taken as a DefaultNECell, and
			// only OLT nodes are counted. Two links plus one OLT give num 1, which opens the
			// device dialog.
			for (int i = 0; i < objCells.length; i++) {
				if (objCells[i] instanceof DefaultLinkCell) {
				} else {
					if (((DefaultNECell) objCells[i]).getNE() instanceof OltNode) {
						num++;

					}
				}
			}

			if (num > 0) {
				DevicesSystemProperty bk = new DevicesSystemProperty(this);
				bk.showdialog();
			}else{
				OptionPaneHelper.showMessageDialog(this.getParent(),Messages.getString("VcTopToolBar.String60"));
			}
		}else{
			// The same hint appears for an empty selection and for a selection without OLTs.
			OptionPaneHelper.showMessageDialog(this.getParent(),Messages.getString("VcTopToolBar.String60"));
		}
	}
    
    
	//全部保存
	public void doSaveAllTopo(){
		// The current topology is saved silently first, then every topology is saved.
		dosaveTopwork();
		AMNETopology.getInstance().saveAllTopo();
	}
	
    /**
     * Set in drawPanel and reassigned by the switch handlers and refreshgraph; the repaint timer
     * always reads the latest value.
     */
    private MyGraph graph;

    void jCheckBox_Grid_actionPerformed(ActionEvent e) {
        // Checked shows a black grid and enables the grid on the graph; unchecked hides and
        // disables it.
        if (jCheckBox_Grid.isSelected()) {
            getGraph().setGridColor(Color.black);
            getGraph().setGridVisible(true);
            getGraph().setGridEnabled(true);
        } else {
            getGraph().setGridVisible(false);
            getGraph().setGridEnabled(false);
        }
    }
    
    void jCheckBox_nobk_actionPerformed(ActionEvent e){
        // Checked turns background-image drawing on. Unchecked shows the colour chooser, applies a
        // chosen colour if there is one, then turns image drawing off.
        if (jCheckBox_nobk.isSelected()) {
        	getGraph().setDrawBk(true);
        }
        else{ 
        	if(chooser==null){
        	chooser = new FontColorChooser();
        	}
        	chooser.setVisible(true);
        	if(chooser.getNewColor()!=null){
        	getGraph().setBackground(chooser.getNewColor());
        	}
         	getGraph().setDrawBk(false);
        }
    }
    /**
     * Passes the check state on to the graph's node-label drawing.
     */
    void jCheckBox_Label_actionPerformed(ActionEvent e) {
        if(jCheckBox_Lable.isSelected()){
            getGraph().setDrawNeLable(true);
        }else{
            getGraph().setDrawNeLable(false);
        }
    }

    /**
     * Passes the check state on to the graph's link-label drawing.
     */
    void jCheckBox_Line_Label_actionPerformed(ActionEvent e) {
        if(jCheckBox_Line_Lable.isSelected()){
            getGraph().setDrawLineLable(true);
        }else{
        	getGraph().setDrawLineLable(false);
        }
    }

    public void init() {
        // Called by the constructor after drawPanel; only delegates to GraphPanel.
        super.init();
    }

    public JPanel getToolPanel() {
        return jPanel_North;
    }

    /**
     * Reacts only to the property named model, which the graph fires when setModel swaps its
     * model.
     */
    class GraphModelChangeed implements PropertyChangeListener {

        public void propertyChange(java.beans.PropertyChangeEvent
                                   propertyChangeEvent) {
            if (propertyChangeEvent.getPropertyName().equals("model")) { //$NON-NLS-1$
                refreshButtonState();
            }
        }
    }
    
    /**
     * Set in drawPanel from the Init line tool; null before that.
     */
    JToggleButton lineButton;
    
    public JToggleButton getLineButton() {
		return lineButton;
	}
    
    /**
     * 根据子网得到钻取模型
     * @param subnetNe DefaultNE
     * @param showself boolean
     * @return MyGraphModel
     */
    private MyGraphModel getDrillDownModel_BySubnet(DefaultNE subnetNe,
            boolean showself) {
        // No subnet, no model: the caller then installs an empty one.
        if (subnetNe == null) {
            return null;
        }

        // The empty model is put on the OLT panel's graph before any cell is built, so
        // NeCellFactory works against a graph that already holds it.
        MyGraphModel model = new MyGraphModel();
        NETopologyPanel.getInstance().getOltTopoPanel().getGraph().setModel(model);
        NETopologyPanel.getInstance().getOltTopoPanel().getGraph().updateUI();

        List list = new ArrayList();
        // showself also adds the subnet's own cell, taken from the main topology's model.
        if (showself) {
            //mainTopo
        	Object myselfCell = NETopologyPanel.getInstance().getSubnetTopoPanel().getGraph().getFtGraphModel().
                                getCellOfNE(subnetNe);
        	
            if (myselfCell != null) {
                list.add(myselfCell);
            }
        }
        
        String subnetDn=subnetNe.getID().toString();
        // OLTs are matched by exact string equality with ",kind,", so an OLT whose list is ",3,"
        // matches subnet 3 and one whose list is ",3,5," does not.
        String subnetId=","+SubnetRMInfo.getInstance().getDNKind(subnetDn)+",";

        Collection vOltInfoes = DesOlt.createSingleton().getAllEntity();
        Vector oltV = new Vector();
        OltObject olt = null;
        
        Iterator it = vOltInfoes.iterator();
        while (it.hasNext()) {
            olt = (OltObject) it.next();
            if (olt.getSubnetIdList().equals(subnetId)) {
                // The lookup may return null; nulls still go into oltV but fail the instanceof
                // check below.
                OltNode node = (OltNode) GlobalContext.getNeModel().getNEObj(
                        olt.getDn());
                oltV.add(node);
            }
        }

        // 加入子网下的所有OLT
        Iterator children = oltV.iterator();
        Object child;
        while (children.hasNext()) {
            child = children.next();
            if (child instanceof OltNode) {
                DefaultGraphCell oltCell = NeCellFactory.getNeCell(
                NETopologyPanel.getInstance().getOltTopoPanel().getGraph(), GlobalContext.getNeModel().getNEObj(((OltNode) child).getNodeID()));
                list.add(oltCell);

                // Each OLT put on the map also gets its alarm state refreshed.
                AMNETopology.getInstance().refreshNodeAlarm((OltNode) child);

            }
        }

        // OLT cells are inserted before any link so that the link's end ports are already in the
        // model when checked below.
        if (!list.isEmpty()) {
            model
                    .insert(
                            list.toArray(),
                            null, null, null, null);
           // The list is emptied after the OLT insert.
           list.clear();
        }

        ODNLinkObject[] linkobjs = DesODNLink.getInstance().getAllLinks();
        for (int i = 0; i < linkobjs.length; i++) {

            //判断当前olt节点是否在所选中的subnet之下,并非每一个link都是需要的
        	Node eastNode,westNode;
            String eastPortDn = linkobjs[i].getEastPortDn();
            String westPortDn = linkobjs[i].getWestPortDn();
            // Each link end's device DN is the port DN cut to the OLT depth, so both ports of a
            // link on one device give the same device DN.
            NameComponent[] eastOlt=DNHelper.copyDN(eastPortDn,OLTEquipRMInfo.getInstance().getDNDepth());
 		    String eastOltdn=DNHelper.DNToString(eastOlt);
 		    NameComponent[] westOlt=DNHelper.copyDN(westPortDn,OLTEquipRMInfo.getInstance().getDNDepth());
 		    String westOltdn=DNHelper.DNToString(westOlt);
 		   eastNode = (Node) GlobalContext.getNeModel().getNEObj(eastOltdn);
 		   westNode = (Node) GlobalContext.getNeModel().getNEObj(westOltdn);

 		  // A link is skipped if either end device does not resolve.
 		  if(eastNode!=null&&westNode!=null){
 			// Without showself, links with an end on the subnet node itself are left out.
 			if(showself||(!eastNode.getID().toString().equals((String)subnetNe.getID())
 					&&!westNode.getID().toString().equals((String)subnetNe.getID()))){
 				 Link link = (Link) GlobalContext.getNeModel().getNEObj(linkobjs[i]
                         .getDn());
                 if (link != null) {
                     Object linkCell = NeCellFactory.getNeCell(model, link);
                     if (linkCell != null) {

                         DefaultLinkCell linkcell = (DefaultLinkCell) linkCell;
                         DefaultPort from = (DefaultPort) linkcell.getSource();
                         Object source = from.getParent();
                         DefaultPort to = (DefaultPort) linkcell.getTarget();
                         Object target = to.getParent();
                         // When both end ports are in the model and the two devices already share
                         // an edge, this link gets the parallel router and Bezier style. The first
                         // link between a pair stays straight; the second finds one edge and is
                         // curved.
                         if (model.contains(from) && model.contains(to)) {
                             Object[] edges = DefaultGraphModel.
                                              getEdgesBetween(model, source,
                                     target, false);
                             if (edges != null && edges.length > 0) {
                                 Map attr = linkcell.getAttributes();
                                 GraphConstants.setRouting(attr, router);
                                 GraphConstants.setLineStyle(attr,
                                         GraphConstants.STYLE_BEZIER);
                             }
                         }

                         // Attachments are cleared before setToolTipText attaches the two fresh
                         // port balloons, and initLinkLine then colours the line from live alarms.
                         link.removeAllAttachment();
                         // Both ends are cast to OltNode, so every resolved end device must be an
                         // OLT node.
                         setToolTipText(link, (OltNode)eastNode, (OltNode)westNode, eastPortDn,
                                        westPortDn, model);

                         initLinkLine(link, (DefaultGraphCell) linkcell); //链路上的告警刷新

                         Map attr = linkcell.getAttributes();
                         Map nested = new Hashtable();

                         // The connection set joins the edge to its source and target ports; the
                         // nested map carries the routing, style and line colour set above into
                         // the insert.
                         ConnectionSet cs = new ConnectionSet();
                         cs.connect(linkcell,
                                    linkcell.getSource(), linkcell.getTarget());
                         nested.put(linkcell, attr);
                         model.insert(new Object[] {
                                 linkcell},
                                                      nested, cs,
                                                      null, null);

                     }
                 }
 			}
        }

       }
       
        if (!list.isEmpty()) {
           model.insert(list.toArray(), null, null, null, null);

        }

        // The root is the subnet's parent when the subnet itself is shown, otherwise the subnet.
        if(showself){
        	model.setRootNe((DefaultNE)subnetNe.getParent());
        }else{
        	model.setRootNe(subnetNe);
        }

        return model;
    }
    
    /**
     * Applies every live alarm to one link. Any match sets the exception colour, and nothing here
     * resets the colour when no alarm matches.
     */
    public void initLinkLine(Link link, DefaultGraphCell linkCell) {

        Collection alarmAll = DesAlarmMonitor.getInstance().getAllLiveAlarm();
        Iterator iterator = alarmAll.iterator();
        AlarmObject alarm = null;
        while (iterator.hasNext()) {
            alarm = (AlarmObject) iterator.next();
            setLinkLineColor(alarm, link, linkCell);
        }
    }
    
    /**
     * 更新相应的线颜色
     * @param alarmObject AlarmObject
     * @return boolean
     */
    public boolean setLinkLineColor(AlarmObject alarmObject, Link link,
                                    DefaultGraphCell linkCell) {
        // The alarm's DN string is compared with both port DNs and both device DNs of the link.
        int alarmType = alarmObject.getAlarmType();
        String alarmdn = AlarmEventHelper.getDNString(alarmObject);

        ODNLinkObject linkObj = (ODNLinkObject) link.getNodeInfo();
        String eastPortDn = linkObj.getEastPortDn();
        String westPortDn = linkObj.getWestPortDn();

        NameComponent[] eastOlt = DNHelper.copyDN(eastPortDn,
                OLTEquipRMInfo.getInstance().getDNDepth());
        String eastOltdn = DNHelper.DNToString(eastOlt);
        NameComponent[] westOlt = DNHelper.copyDN(westPortDn,
                OLTEquipRMInfo.getInstance().getDNDepth());
        String westOltdn = DNHelper.DNToString(westOlt);

        Node eastNode = (Node)GlobalContext.getNeModel().getNEObj(eastOltdn);
        Node westNode = (Node)GlobalContext.getNeModel().getNEObj(westOltdn);

        // Alarm types in 0x8001 to 0x800C or 0x8101 to 0x810A, both inclusive, match on an exact
        // port DN; either end matching paints the line with the exception colour.
        if ( (alarmType >= 0x8001 && alarmType <= 0x800C) ||
            (alarmType >= 0x8101 && alarmType <= 0x810A)) {
            if (eastPortDn.equals(alarmdn)) {
            	LineLegend linkLegend = (LineLegend) link.getLegend();
                    linkCell.getAttributes().put("linecolor", ILegend.
                                                 EXCEPTION_LINECOLOR);
                    updataAlarmDisPlay(link, alarmdn, 1);
            }
            if (westPortDn.equals(alarmdn)) {
            	LineLegend linkLegend = (LineLegend) link.getLegend();
                    linkCell.getAttributes().put("linecolor", ILegend.
                                                 EXCEPTION_LINECOLOR);
                    updataAlarmDisPlay(link, alarmdn, 1);
            }
        }

        // Types 0x64 and 0xE005 match on the device DN instead, then mark the ports of that
        // device.
        if (alarmType == 0x64 || alarmType == 0xe005) {
            if (eastOltdn.equals(alarmdn) || westOltdn.equals(alarmdn)) {
            	LineLegend linkLegend = (LineLegend) link.getLegend();
                    linkCell.getAttributes().put("linecolor", ILegend.
                                                 EXCEPTION_LINECOLOR);
                    updataCommunicateFaultDisplay(link, alarmdn, eastPortDn,
                                                  westPortDn, 1);

            }
        }

        // Returns true whatever the alarm type is.
        return true;
    }
    
    
    /**
     * Reads the first two attachments, which setToolTipText adds as the east balloon and then the
     * west balloon.
     */
    private void updataAlarmDisPlay(Link link, String portDn, int flag) {
        BalloonOnLine ball0 = (BalloonOnLine) link.getAttachments().get(0);
        BalloonOnLine ball1 = (BalloonOnLine) link.getAttachments().get(1);
    }
    
    /**
     * Sets the flag only on the balloon whose port DN matches.
     */
    private void setBallColor(Link link, BalloonOnLine ball,
            String portDn, int flag) {
		if (ball.getPortDn().equals(portDn)) {
			ball.setFlag(flag);
		}
	}
    
    /**
     * 更新通讯故障
     */
    private void updataCommunicateFaultDisplay(Link link, String OltDn,
            String eastPortDn, String westPortDn, int flag) {
		String oltDn = OltDn;
		// A port DN that starts with the device DN belongs to that device; both ends match when
		// both ports sit on it.
		if (eastPortDn.startsWith(oltDn)) {
			updataAlarmDisPlay(link, eastPortDn, flag);
		}
		if (westPortDn.startsWith(oltDn)) {
			updataAlarmDisPlay(link, westPortDn, flag);
		}
	}
    /**
     * The tooltip lists both device IPs separated by <br>, and adds slot and port for each end
     * whose device type is not 1000. It then attaches an east balloon and a west balloon to the
     * link.
     */
    private void setToolTipText(Link link, OltNode eastOltNode,
            OltNode westOltNode, String eastPortDn, String westPortDn,
            MyGraphModel model) {
        // The port number is parsed from the DN text after its last colon; the port-id helper
        // splits it into slot and port.
        int intEastPortNum = getIntPortByDn(eastPortDn);
        int intWestportNum = getIntPortByDn(westPortDn);
        String strEastOltIp = ( (OltObject) eastOltNode.getNodeInfo())
                .getIpAddr();
        String strWestOltIp = ( (OltObject) westOltNode.getNodeInfo())
                .getIpAddr();
        int intEastSlotNo = RallevikPortIdHelper.getSlotNo(intEastPortNum);
        int intWestSlotNo = RallevikPortIdHelper.getSlotNo(intWestportNum);
        int intEastPortNo = RallevikPortIdHelper.getPortNo(intEastPortNum);
        int intWestPortNo = RallevikPortIdHelper.getPortNo(intWestportNum);
        
        String tipText=new String();
        if(eastOltNode.getDeviceType()==1000){
        	if(westOltNode.getDeviceType()==1000){
                tipText = Messages.getString("AMNETopology.LinkDevice1") + " " //$NON-NLS-1$ //$NON-NLS-2$
        	    + strEastOltIp + "<br>" //$NON-NLS-1$
        	    + Messages.getString("AMNETopology.LinkDevice2") + " " //$NON-NLS-1$ //$NON-NLS-2$
        	    + strWestOltIp + "<br>"; //$NON-NLS-1$
        	}else{
        		tipText =
                    Messages.getString("AMNETopology.LinkDevice1") + " " //$NON-NLS-1$ //$NON-NLS-2$
                    + strEastOltIp + "<br>" //$NON-NLS-1$
                    + Messages.getString("AMNETopology.LinkDevice2") + " " //$NON-NLS-1$ //$NON-NLS-2$
                    + strWestOltIp
                    + "<br>" //$NON-NLS-1$
                    
                    + Messages.getString("AMNETopology.LinkDevice2Slot") + " " //$NON-NLS-1$ //$NON-NLS-2$
                    + intWestSlotNo + "," //$NON-NLS-1$
                    + Messages.getString("AMNETopology.LinkDevicePort") + ": " +intWestPortNo; //$NON-NLS-1$ //$NON-NLS-2$
        	}

        }else{
        	if(westOltNode.getDeviceType()==1000){
        		tipText =
                    Messages.getString("AMNETopology.LinkDevice1") + " " //$NON-NLS-1$ //$NON-NLS-2$
                    + strEastOltIp + "<br>" //$NON-NLS-1$
                    + Messages.getString("AMNETopology.LinkDevice1Slot") + " " //$NON-NLS-1$ //$NON-NLS-2$
                    + intEastSlotNo + "," //$NON-NLS-1$
                    + Messages.getString("AMNETopology.LinkDevicePort") + ": " + intEastPortNo //$NON-NLS-1$ //$NON-NLS-2$
                    + "<br>" //$NON-NLS-1$
                    + Messages.getString("AMNETopology.LinkDevice2") + " " //$NON-NLS-1$ //$NON-NLS-2$
                    + strWestOltIp + "<br>"; //$NON-NLS-1$
        	}else{
        		tipText =
                    Messages.getString("AMNETopology.LinkDevice1") + " " //$NON-NLS-1$ //$NON-NLS-2$
                    + strEastOltIp + "<br>" //$NON-NLS-1$
                    + Messages.getString("AMNETopology.LinkDevice1Slot") + " " //$NON-NLS-1$ //$NON-NLS-2$
                    + intEastSlotNo + "," //$NON-NLS-1$
                    + Messages.getString("AMNETopology.LinkDevicePort") + ": " + intEastPortNo //$NON-NLS-1$ //$NON-NLS-2$
                    + "<br>" //$NON-NLS-1$
                    + Messages.getString("AMNETopology.LinkDevice2") + " " //$NON-NLS-1$ //$NON-NLS-2$
                    + strWestOltIp
                    + "<br>" //$NON-NLS-1$
                    + Messages.getString("AMNETopology.LinkDevice2Slot") + " " //$NON-NLS-1$ //$NON-NLS-2$
                    + intWestSlotNo + "," //$NON-NLS-1$
                    + Messages.getString("AMNETopology.LinkDevicePort") + ": " + intWestPortNo; //$NON-NLS-1$ //$NON-NLS-2$
        	}
        }
        
        

        // If the east device is type 1000 or the west device is type 2032, and either port number
        // is negative, the tooltip falls back to just the two IP lines.
        if (((eastOltNode.getDeviceType() == 1000)
        		|| (westOltNode.getDeviceType() == 2032))
        		&& (intEastPortNo < 0 || intWestPortNo < 0)) {
            tipText = Messages.getString("AMNETopology.LinkDevice1") + " " //$NON-NLS-1$ //$NON-NLS-2$
                      + strEastOltIp + "<br>" //$NON-NLS-1$
                      + Messages.getString("AMNETopology.LinkDevice2") + " " //$NON-NLS-1$ //$NON-NLS-2$
                      + strWestOltIp + "<br>"; //$NON-NLS-1$
        }
        link.setToolTipText(tipText);
        // Clearing first keeps balloons from piling up over rebuilds; adding east then west fixes
        // the index order that updataAlarmDisPlay reads.
        link.removeAllAttachment();
        setPortBall(link, intEastSlotNo, intEastPortNo, eastPortDn,
                    0, eastOltNode, model);
        setPortBall(link, intWestSlotNo, intWestPortNo, westPortDn,
                    0, westOltNode, model);
    }

    /**
     * 在链路上添加端口球
     */
    private void setPortBall(Link link, int slotNo, int portNo, String portDn,
                             int flag, OltNode olt, MyGraphModel model) {
        // The device cell is looked up in the model being built, which already holds every OLT
        // cell.
        DefaultNECell neCell = (DefaultNECell) model.getCellOfNE(olt);
        // Type 1000 always gets port -1; type 2032 gets -1 only when the port is already negative,
        // so -5 becomes -1.
        if(olt.getDeviceType() == 1000){
        	portNo = -1;
        }
        if ((portNo < 0) && (olt.getDeviceType() == 2032)) {
            portNo = -1;

        }

        BalloonOnLine ball = new BalloonOnLine(slotNo, portNo, portDn,
                flag, neCell);

        link.addAttachment(ball);

    }
    
    /**
     * 从端口DN中得到口号
     */
    private int getIntPortByDn(String portDn) {
        // The first loop collects characters backwards from the end until a colon, giving the
        // digits reversed; the second loop reverses them back. x:y:12 gives 21, then 12, which
        // parses to 12. With no colon the whole DN is parsed.
        int flag = portDn.length() - 1;
        StringBuffer bufPortNum = new StringBuffer();
        for (int i = 0; i < (portDn.length()); i++) {
            char numBit = portDn.charAt(flag);
            if (numBit == ':') {
                break;
            } else {
                bufPortNum.append(numBit);
                flag--;
            }
        }
        String strPortNum = bufPortNum.toString();
        flag = strPortNum.length() - 1;
        StringBuffer intPortNum = new StringBuffer();
        for (int i = 0; i < strPortNum.length(); i++) {
            char numBit = strPortNum.toString().charAt(flag);
            if (flag == -1) {
                break;
            } else {
                intPortNum.append(numBit);
                flag--;
            }
        }
        // A tail that is empty or not numeric, as when the DN ends in a colon, makes parseInt
        // throw NumberFormatException.
        return Integer.parseInt(intPortNum.toString());
    }
    
    public void setButtonValue(String value){
    	// Sets the subnet switch button's text; the button exists only after drawPanel has run.
    	btnsubnetTopu.setText(value);
    }
    
    
    JButton btnmajorTopu;
    
    public JButton getBtnmajorTopu() {
		return btnmajorTopu;
	}

	JButton btnsubnetTopu;

	public JButton getBtnsubnetTopu() {
		return btnsubnetTopu;
	}
	/**
	 * The working directory plus separator; ImageDir appends resources, image and topology, each
	 * followed by the separator.
	 */
	private static final String CurrentDir = System.getProperty("user.dir")
    + FileHelper.getPathSeparator();
    private static final String ImageDir = CurrentDir + "resources"
    + FileHelper.getPathSeparator() + "image"
    + FileHelper.getPathSeparator() + "topology"
    + FileHelper.getPathSeparator();
}

/**
 * Forwards grid check-box events to the panel's package-private handler.
 */
class AbstractTopoPanel_jCheckBox_Grid_actionAdapter implements
        java.awt.event.ActionListener {
    AbstractTopoPanel adaptee;

    AbstractTopoPanel_jCheckBox_Grid_actionAdapter(AbstractTopoPanel
            adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jCheckBox_Grid_actionPerformed(e);
    }
}

/**
 * Forwards node-label check-box events to the panel.
 */
class AbstractTopoPanel_jCheckBox_Label_actionAdapter implements
        java.awt.event.ActionListener {
    AbstractTopoPanel adaptee;

    AbstractTopoPanel_jCheckBox_Label_actionAdapter(AbstractTopoPanel
            adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jCheckBox_Label_actionPerformed(e);
    }
}

/**
 * Forwards link-label check-box events to the panel.
 */
class AbstractTopoPanel_jCheckBox_Line_Label_actionAdapter implements
        java.awt.event.ActionListener {
    AbstractTopoPanel adaptee;

    AbstractTopoPanel_jCheckBox_Line_Label_actionAdapter(AbstractTopoPanel
            adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jCheckBox_Line_Label_actionPerformed(e);
    }
}

/**
 * Forwards background check-box events to the panel, which may open the colour chooser.
 */
class AbstractTopoPanel_jCheckBox_nobk_actionAdapter implements
		java.awt.event.ActionListener {
	AbstractTopoPanel adaptee;

	AbstractTopoPanel_jCheckBox_nobk_actionAdapter(AbstractTopoPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jCheckBox_nobk_actionPerformed(e);
	}
}
