/*
 * Builds a graph-editing panel around the inherited graph view, with a left-aligned horizontal
 * toolbar on the north edge, a vertical toolbar on the west edge and the graph pane in the center.
 * The constructor runs jbInit, which sizes and places the built-in buttons. jbInit then calls
 * installIcon and installListener, which give each button its icon and an action object that gets
 * the graph from getGraph. Check-box handlers turn grid, label and background drawing on the graph
 * on or off. Later, init reads a per-panel Map from GlobalContext to set the graph's accepted and
 * rejected classes and to append plugin buttons to either toolbar, all of which join the shared
 * ButtonGroup.
 */
package com.rallevik.graph.network;

import com.rallevik.graph.model.DefaultNEModel;
import com.rallevik.graph.plugin.action.BackwardTopo;
import com.rallevik.graph.plugin.action.BirdView;
import com.rallevik.graph.plugin.action.ChangeBackImage;
import com.rallevik.graph.plugin.action.FitWindow;
import com.rallevik.graph.plugin.action.ForwardTopo;
import com.rallevik.graph.plugin.action.SelectAll;
import com.rallevik.graph.plugin.action.SelectAllClear;
import com.rallevik.graph.plugin.action.ShapeAlignBottom;
import com.rallevik.graph.plugin.action.ShapeAlignCenter;
import com.rallevik.graph.plugin.action.ShapeAlignLeft;
import com.rallevik.graph.plugin.action.ShapeAlignMiddle;
import com.rallevik.graph.plugin.action.ShapeAlignRight;
import com.rallevik.graph.plugin.action.ShapeAlignTop;
import com.rallevik.graph.plugin.action.ShapeEventHSize;
import com.rallevik.graph.plugin.action.ShapeEventVSize;
import com.rallevik.graph.plugin.action.ShapeSameAllSize;
import com.rallevik.graph.plugin.action.ShapeSameHorSize;
import com.rallevik.graph.plugin.action.ShapeSameVerSize;
import com.rallevik.graph.plugin.action.UpwardTopo;
import com.rallevik.graph.plugin.action.ViewActualSize;
import com.rallevik.graph.plugin.action.ViewScaleZoomIn;
import com.rallevik.graph.plugin.action.ViewScaleZoomOut;
import com.rallevik.graph.plugin.action.ZoomArea;
import com.rallevik.graph.plugin.addon.GraphBackProperty;
import com.rallevik.graph.plugin.basic.AbstractToolbuttonAction;
import com.rallevik.graph.plugin.basic.PluginUtilFactory;
import com.rallevik.graph.resource.ResourceManager;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.ui.editor.FontColorChooser;
import com.rallevik.graph.ui.view.MyGraph;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * <p>
 * Title: TopoPanel
 * </p>
 */
public class TopoPanel extends GraphPanel {

    /**
     * Layout of the panel itself; jbInit installs it so the north, west and center regions below
     * can be filled.
     */
    BorderLayout borderLayout1 = new BorderLayout();

    /**
     * Left-aligned flow so the north toolbar starts at the panel's left edge instead of being
     * centered.
     */
    JPanel jPanel_North = new JPanel(new FlowLayout(FlowLayout.LEFT));

    /**
     * Holds the vertical alignment toolbar; jbInit fixes its preferred width at 30 pixels.
     */
    JPanel jPanel_West = new JPanel();

    JToolBar jToolBar_north = new JToolBar();

    JToolBar jToolBar_west = new JToolBar();

    JButton jButtonAlignCenter = new JButton();

    JButton jButton_BirdView = new JButton();

    JButton jButton_FitWindow = new JButton();

    JButton jButton_ZoomOut = new JButton();

    JButton jButton_ZoomIn = new JButton();

    JButton jButtonAlignMiddle = new JButton();

    JButton jButtonAlignBottom = new JButton();

    JButton jButtonlignTop = new JButton();

    JButton jButtonAlignRight = new JButton();

    JButton jButtonAlignLeft = new JButton();

    JButton jButtonForward = new JButton();

    JButton jButtonBackward = new JButton();

    JButton jButtonUpward = new JButton();

    JButton jButton_SelectAll = new JButton();

    JButton jButton_SelectNone = new JButton();

    /**
     * A toggle rather than a plain button so it can stay pressed while area zoom is active; it
     * shares buttongroup with selectButton.
     */
    JToggleButton jButton_ZoomArea = new JToggleButton();

    JCheckBox jCheckBox_Grid = new JCheckBox();

    JCheckBox jCheckBox_Lable = new JCheckBox();

    JCheckBox jCheckBox_Line_Lable = new JCheckBox();

    JButton jButton_ChangeBK = new JButton();

    JButton jButtonEvenV = new JButton();

    JButton jButtonEvenH = new JButton();

    JButton jButton_Reset = new JButton();

    JButton jButtonSameAllSize = new JButton();

    JButton jButtonProperty = new JButton();

    JButton jButtonSameVSize = new JButton();

    JButton jButtonSameHSize = new JButton();
    
    /**
     * Unchecked at start; checking it makes the graph draw its background, and unchecking it opens
     * the color chooser (see jCheckBox_nobk_actionPerformed).
     */
    JCheckBox jCheckBox_nobk = new JCheckBox();


    /**
     * Shared by the select and zoom-area toggles and by every plugin button, so selecting one
     * toggle in the group clears whichever other member was selected.
     */
    ButtonGroup buttongroup = new ButtonGroup();
    
    /**
     * Key looked up in the per-panel Map in init; its value is expected to be a List of buttons
     * for the north toolbar.
     */
    public static String HPLUGINTOOL="HPluginTool";//水平按钮
    
    /**
     * Key looked up in the same Map; its List of buttons goes to the west toolbar.
     */
    public static String VPLUGINTOOL="VPluginTool";//垂直按钮

    /**
     * Binds a plugin button to this panel's graph and shows it on the north toolbar only when that
     * binding succeeds; the button joins buttongroup either way.
     */
    public void addHorToolbutton(AbstractButton button)
    {
        if(addToolButtonToGraph(button))
        {
            jToolBar_north.add(button, null);
        }
        buttongroup.add(button);
    }

    /**
     * Same as addHorToolbutton, but a bound button goes on the west toolbar.
     */
    public void addVerToolbutton(AbstractButton button)
    {
        if(addToolButtonToGraph(button))
        {
            jToolBar_west.add(button, null);
        }
        buttongroup.add(button);
    }

    /*
     * 判断插件是否是ToolbuttonAction实现
     */
    private boolean addToolButtonToGraph(AbstractButton button)
    {
        // Returns true if at least one of the button's listeners is an AbstractToolbuttonAction;
        // each such listener is handed the graph and the argument array in place.
        ActionListener[] lis = button.getActionListeners();
        
        // A button with no listeners at all prints a message and returns false; one whose
        // listeners are all of other types returns false with no message.
        if(lis!=null&&lis.length>0)
        {
            boolean ret = false;
            for(int i=0;i<lis.length;i++)
            {
                // Every matching listener is bound, not just the first, so a button carrying two
                // plugin actions has both tied to this graph.
                final Object obj = lis[i];
                
                // The argument array has the same {this, null, this} shape that installListener
                // gives ZoomArea.
                if(obj instanceof AbstractToolbuttonAction)
                {
                    ((AbstractToolbuttonAction)obj).setGraph(getGraph());
                    ((AbstractToolbuttonAction)obj).setArgs(
                            new Object[] { this, null,this });
                    ret = true;
                }
            }
            // Reached only when the listener array is non-empty; ret stays false when no listener
            // matched.
            return ret;
        }
        else
        {
            System.out.println(button+"没有实现AbstractToolbuttonAction接口");
        }
        
        return false;
    }

    /**
     * The default pointer-mode toggle, placed first on the north toolbar and included in
     * buttongroup.
     */
    JToggleButton selectButton = new JToggleButton();

    /**
     * Created on the first uncheck of jCheckBox_nobk and reused on later unchecks.
     */
    FontColorChooser chooser;

    /**
     * Selecting this toggle through buttongroup clears the zoom-area toggle or any grouped plugin
     * button that was pressed.
     */
    public void cleanSelectButton() {
        selectButton.setSelected(true);
    }

    private void refreshButtonState() {
    }

    /**
     * The superclass constructor runs first, so getGraph and graphPane1 are ready before jbInit
     * uses them.
     */
    public TopoPanel(DefaultNEModel neMode) {
        super(neMode);
        try {

            // Any exception from building the controls is caught and printed, so the panel is
            // still returned, possibly with only some controls set up.
            jbInit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 构造函数
     */
    public TopoPanel() {
        // Passes a null model through to the superclass constructor.
        this(null);
    }

    /**
     * 加载控件
     * 
     * @throws Exception
     */
    private void jbInit() throws Exception {
        // Steps run in this order: configure the controls, add them to the toolbars and panels,
        // then attach icons and listeners; the listeners need the graph, which the superclass
        // already supplied.
        this.setLayout(borderLayout1);
        // The west toolbar stacks its buttons top to bottom.
        jToolBar_west.setOrientation(JToolBar.VERTICAL);
        jToolBar_west.setFloatable(false);
        // Most toolbar buttons are pinned to 25 by 25 pixels for maximum, minimum and preferred
        // size, which keeps the toolbar cells a uniform size whatever the icon size.
        jButtonAlignCenter.setMaximumSize(new Dimension(25, 25));
        jButtonAlignCenter.setMinimumSize(new Dimension(25, 25));
        jButtonAlignCenter.setPreferredSize(new Dimension(25, 25));
        // Tooltip texts are written as Unicode escapes; the buttons show icons only, so their text
        // is set empty.
        jButtonAlignCenter.setToolTipText("\u6a2a\u5411\u5c45\u4e2d");
        jButtonAlignCenter.setVerifyInputWhenFocusTarget(true);
        jButtonAlignCenter.setText("");
        // Width 30 fits a 25-pixel button plus toolbar padding; the north panel gets a matching
        // height of 35.
        jPanel_West.setPreferredSize(new Dimension(30, 45));
        jPanel_North.setAlignmentX((float) 0.5);
        jPanel_North.setMinimumSize(new Dimension(45, 30));
        jPanel_North.setPreferredSize(new Dimension(45, 35));
        jPanel_North.setToolTipText("");
        jToolBar_north.setFloatable(false);
        jButton_BirdView.setMaximumSize(new Dimension(25, 25));
        jButton_BirdView.setMinimumSize(new Dimension(25, 25));
        jButton_BirdView.setPreferredSize(new Dimension(25, 25));
        jButton_BirdView.setToolTipText("\u9e1f\u77b0\u56fe");
        jButton_BirdView.setMnemonic('0');
        jButton_BirdView.setText("");
        jButton_FitWindow.setMaximumSize(new Dimension(25, 25));
        jButton_FitWindow.setMinimumSize(new Dimension(25, 25));
        jButton_FitWindow.setPreferredSize(new Dimension(25, 25));
        jButton_FitWindow.setToolTipText("\u9002\u5408\u7a97\u53e3");
        jButton_FitWindow.setText("");
        jButton_ZoomOut.setMaximumSize(new Dimension(25, 25));
        jButton_ZoomOut.setMinimumSize(new Dimension(25, 25));
        jButton_ZoomOut.setPreferredSize(new Dimension(25, 25));
        jButton_ZoomOut.setToolTipText("\u7f29\u5c0f");
        jButton_ZoomOut.setVerifyInputWhenFocusTarget(true);
        jButton_ZoomOut.setText("");
        jButton_ZoomIn.setMaximumSize(new Dimension(25, 25));
        jButton_ZoomIn.setMinimumSize(new Dimension(25, 25));
        jButton_ZoomIn.setPreferredSize(new Dimension(25, 25));
        jButton_ZoomIn.setToolTipText("\u653e\u5927");
        jButton_ZoomIn.setText("");
        jButtonAlignMiddle.setMaximumSize(new Dimension(25, 25));
        jButtonAlignMiddle.setMinimumSize(new Dimension(25, 25));
        jButtonAlignMiddle.setPreferredSize(new Dimension(25, 25));
        jButtonAlignMiddle.setToolTipText("\u7eb5\u5411\u5c45\u4e2d");
        jButtonAlignMiddle.setText("");
        jButtonAlignBottom.setMaximumSize(new Dimension(25, 25));
        jButtonAlignBottom.setMinimumSize(new Dimension(25, 25));
        jButtonAlignBottom.setPreferredSize(new Dimension(25, 25));
        jButtonAlignBottom.setToolTipText("\u4e0b\u5bf9\u9f50");
        jButtonAlignBottom.setText("");
        jButtonlignTop.setMaximumSize(new Dimension(25, 25));
        jButtonlignTop.setMinimumSize(new Dimension(25, 25));
        jButtonlignTop.setPreferredSize(new Dimension(25, 25));
        jButtonlignTop.setToolTipText("\u4e0a\u5bf9\u9f50");
        jButtonlignTop.setText("");
        jButtonAlignRight.setMaximumSize(new Dimension(25, 25));
        jButtonAlignRight.setMinimumSize(new Dimension(25, 25));
        jButtonAlignRight.setPreferredSize(new Dimension(25, 25));
        jButtonAlignRight.setToolTipText("\u53f3\u5bf9\u9f50");
        jButtonAlignRight.setText("");
        jButtonAlignLeft.setMaximumSize(new Dimension(25, 25));
        jButtonAlignLeft.setMinimumSize(new Dimension(25, 25));
        jButtonAlignLeft.setPreferredSize(new Dimension(25, 25));
        jButtonAlignLeft.setToolTipText("\u5de6\u5bf9\u9f50");
        jButtonAlignLeft.setText("");
        jButtonForward.setMaximumSize(new Dimension(25, 25));
        jButtonForward.setMinimumSize(new Dimension(25, 25));
        jButtonForward.setPreferredSize(new Dimension(25, 25));
        jButtonForward.setToolTipText("\u5411\u524d");
        // The Forward, Upward and Backward navigation buttons get wide side margins and start
        // disabled; nothing in this class enables them.
        jButtonForward.setMargin(new Insets(2, 14, 2, 14));
        jButtonForward.setText("");
        jButtonForward.setEnabled(false);
        jButtonUpward.setMaximumSize(new Dimension(25, 25));
        jButtonUpward.setMinimumSize(new Dimension(25, 25));
        jButtonUpward.setPreferredSize(new Dimension(25, 25));
        jButtonUpward.setToolTipText("\u5411\u4e0a");
        jButtonUpward.setMargin(new Insets(2, 14, 2, 14));
        jButtonUpward.setText("");
        jButtonUpward.setEnabled(false);
        jButtonBackward.setEnabled(false);
        jButtonBackward.setMaximumSize(new Dimension(25, 25));
        jButtonBackward.setMinimumSize(new Dimension(25, 25));
        jButtonBackward.setPreferredSize(new Dimension(25, 25));
        jButtonBackward.setToolTipText("\u5411\u540e");
        jButtonBackward.setMargin(new Insets(2, 14, 2, 14));
        jButtonBackward.setText("");
        selectButton.setMaximumSize(new Dimension(25, 25));
        selectButton.setMinimumSize(new Dimension(25, 25));
        selectButton.setPreferredSize(new Dimension(25, 25));
        selectButton.setToolTipText("\u9009\u62e9");
        selectButton.setText("");
        jButton_SelectAll.setMaximumSize(new Dimension(25, 25));
        jButton_SelectAll.setMinimumSize(new Dimension(25, 25));
        jButton_SelectAll.setPreferredSize(new Dimension(25, 25));
        jButton_SelectAll.setToolTipText("\u5168\u9009");
        jButton_SelectAll.setText("");
        jButton_SelectNone.setMaximumSize(new Dimension(25, 25));
        jButton_SelectNone.setMinimumSize(new Dimension(25, 25));
        jButton_SelectNone.setPreferredSize(new Dimension(25, 25));
        jButton_SelectNone.setToolTipText("\u4e0d\u9009");
        jButton_SelectNone.setText("");
        jButton_ZoomArea.setMaximumSize(new Dimension(25, 25));
        jButton_ZoomArea.setMinimumSize(new Dimension(25, 25));
        jButton_ZoomArea.setPreferredSize(new Dimension(25, 25));
        jButton_ZoomArea.setToolTipText("\u9009\u62e9\u653e\u5927");
        jButton_ZoomArea.setText("");
        // The other check boxes use the same 12 pt plain font.
        jCheckBox_Grid.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        jCheckBox_Grid.setText("\u7f51\u683c");
        // Each check box is wired through a small adapter class that calls back the matching
        // actionPerformed method on this panel.
        jCheckBox_Grid.addActionListener(new TopoPanel_jCheckBox_Grid_actionAdapter(
                this));
        jCheckBox_Lable.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        // Starts checked, so the label check box begins in the on state while the line-label box
        // below starts off.
        jCheckBox_Lable.setSelected(true);
        jCheckBox_Lable.setText("\u7f51\u5143\u6807\u7b7e");
        jCheckBox_Lable
                .addActionListener(new TopoPanel_jCheckBox_Label_actionAdapter(
                        this));
      
        jCheckBox_Line_Lable.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        jCheckBox_Line_Lable.setSelected(false);
        jCheckBox_Line_Lable.setText("\u8fde\u63a5\u6807\u7b7e");
        jCheckBox_Line_Lable
                .addActionListener(new TopoPanel_jCheckBox_Line_Label_actionAdapter(
                        this));
        jButton_ChangeBK.setMaximumSize(new Dimension(25, 25));
        jButton_ChangeBK.setMinimumSize(new Dimension(25, 25));
        jButton_ChangeBK.setPreferredSize(new Dimension(25, 25));
        jButton_ChangeBK.setToolTipText("\u66f4\u6362\u80cc\u666f");
        jButton_ChangeBK.setVerifyInputWhenFocusTarget(true);
        jButton_ChangeBK.setText("");
        jButtonEvenV.setMaximumSize(new Dimension(25, 25));
        jButtonEvenV.setMinimumSize(new Dimension(25, 25));
        jButtonEvenV.setPreferredSize(new Dimension(25, 25));
        jButtonEvenV.setToolTipText("\u5782\u76f4\u8ddd\u79bb\u76f8\u7b49");
        jButtonEvenV.setText("");
        jButtonEvenH.setMaximumSize(new Dimension(25, 25));
        jButtonEvenH.setMinimumSize(new Dimension(25, 25));
        jButtonEvenH.setPreferredSize(new Dimension(25, 25));
        jButtonEvenH.setToolTipText("\u6c34\u5e73\u8ddd\u79bb\u76f8\u7b49");
        jButtonEvenH.setActionCommand("");
        jButtonEvenH.setFocusPainted(true);
        jButtonEvenH.setText("");
        jButton_Reset.setMaximumSize(new Dimension(25, 25));
        jButton_Reset.setMinimumSize(new Dimension(25, 25));
        jButton_Reset.setPreferredSize(new Dimension(25, 25));
        jButton_Reset.setToolTipText("1:1");
        jButton_Reset.setActionCommand("jButton_Reset");
        jButton_Reset.setText("");
        jButtonProperty.setMaximumSize(new Dimension(25, 25));
        jButtonProperty.setMinimumSize(new Dimension(25, 25));
        jButtonProperty.setPreferredSize(new Dimension(25, 25));
        jButtonProperty.setToolTipText("\u80cc\u666f\u5c5e\u6027");
        jButtonProperty.setText("");
        jButtonSameAllSize.setMaximumSize(new Dimension(25, 25));
        jButtonSameAllSize.setMinimumSize(new Dimension(25, 25));
        jButtonSameAllSize.setPreferredSize(new Dimension(25, 25));
        jButtonSameAllSize.setToolTipText("\u957f\u5bbd\u76f8\u7b49");
        jButtonSameAllSize.setText("");
        jButtonSameVSize.setMaximumSize(new Dimension(25, 25));
        jButtonSameVSize.setMinimumSize(new Dimension(25, 25));
        jButtonSameVSize.setPreferredSize(new Dimension(25, 25));
        jButtonSameVSize.setToolTipText("\u9ad8\u5ea6\u76f8\u7b49");
        jButtonSameVSize.setText("");
        jButtonSameHSize.setMaximumSize(new Dimension(25, 25));
        jButtonSameHSize.setMinimumSize(new Dimension(25, 25));
        jButtonSameHSize.setPreferredSize(new Dimension(25, 25));
        jButtonSameHSize.setToolTipText("\u5bbd\u5ea6\u76f8\u7b49");
        jButtonSameHSize.setText("");
    
        jCheckBox_nobk.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
        jCheckBox_nobk.setText("\u80cc\u666f");
        jCheckBox_nobk
                .addActionListener(new TopoPanel_jCheckBox_nobk_actionAdapter(this));
        
        // North order: select group, zoom group, bird view, property; each 5-pixel strut separates
        // groups, and two in a row make a 10-pixel gap.
        jToolBar_north.add(selectButton, null);
        jToolBar_north.add(jButton_SelectAll, null);
        jToolBar_north.add(jButton_SelectNone, null);
        jToolBar_north.add(Box.createHorizontalStrut(5));
        jToolBar_north.add(jButton_ZoomIn, null);
        jToolBar_north.add(jButton_ZoomOut, null);
        jToolBar_north.add(jButton_ZoomArea, null);
        jToolBar_north.add(jButton_FitWindow, null);
        jToolBar_north.add(jButton_Reset, null);
        jToolBar_north.add(Box.createHorizontalStrut(5));
        jToolBar_north.add(jButton_BirdView, null);
        jToolBar_north.add(Box.createHorizontalStrut(5));
        jToolBar_north.add(Box.createHorizontalStrut(5));
        jToolBar_north.add(jButtonProperty, null);
        // West order: horizontal alignment and spacing, a strut, then vertical alignment and
        // spacing; plugin buttons added in init go after these.
        jToolBar_west.add(jButtonAlignLeft, null);
        jToolBar_west.add(jButtonAlignCenter, null);
        jToolBar_west.add(jButtonAlignRight, null);
        jToolBar_west.add(jButtonEvenH, null);
        jToolBar_west.add(Box.createVerticalStrut(5));
        jToolBar_west.add(jButtonlignTop, null);
        jToolBar_west.add(jButtonAlignMiddle, null);
        jToolBar_west.add(jButtonAlignBottom, null);
        jToolBar_west.add(jButtonEvenV, null);
        jToolBar_west.add(Box.createVerticalStrut(5));
        jPanel_North.add(jToolBar_north, null);
        jPanel_West.add(jToolBar_west, null);
        // BorderLayout regions: toolbars north and west, and graphPane1 takes all remaining space
        // in the center.
        this.add(jPanel_North, BorderLayout.NORTH);
        this.add(jPanel_West, BorderLayout.WEST);
        this.add(graphPane1, java.awt.BorderLayout.CENTER);
        // Icons are set after the buttons are placed, and listeners after that; installListener
        // reads getGraph, so it must not run before the superclass has built the graph.
        installIcon();
        installListener();
        // Watches the graph's own property changes; only a change of its "model" property is acted
        // on (see GraphModelChangeed).
        getGraph().addPropertyChangeListener(new GraphModelChangeed());
    }

    void initGraph() {
        // Lets the user resize cells and stops the layout cache from selecting each newly inserted
        // cell.
        getGraph().setSizeable(true);
        getGraph().getGraphLayoutCache().setSelectsAllInsertedCells(false);
    }

    private void installListener() {
      
        // The graph is fetched once so every action below operates on the same graph instance.
        MyGraph graph =getGraph();
        jButton_SelectAll.addActionListener(new SelectAll(graph));
        jButton_SelectNone.addActionListener(new SelectAllClear(graph));
        jButton_ZoomIn.addActionListener(new ViewScaleZoomIn(graph));
        jButton_ZoomOut.addActionListener(new ViewScaleZoomOut(graph));
        // Zoom area and bird view need more than the graph, so they receive an argument array
        // through setArgs before being registered.
        ZoomArea zoomArea = new ZoomArea(graph);
        zoomArea.setArgs(new Object[]{this,null,this});
        jButton_ZoomArea.addActionListener(zoomArea);
        // Fit-to-window also gets the panel from getGraphPanel, since fitting depends on the
        // visible area as well as the graph.
        jButton_FitWindow.addActionListener(new FitWindow(graph,getGraphPanel()));
        jButton_Reset.addActionListener(new ViewActualSize(graph));
        jButton_ChangeBK.addActionListener(new ChangeBackImage(graph));
        BirdView birdView = new BirdView(graph);
        birdView.setArgs(new Object[]{graph,null,this});
        jButton_BirdView.addActionListener(birdView);
        
            
        jButtonBackward.addActionListener(new BackwardTopo(graph));
        jButtonForward.addActionListener(new ForwardTopo(graph));
        jButtonUpward.addActionListener(new UpwardTopo(graph));
        jButtonAlignLeft.addActionListener(new ShapeAlignLeft(graph));
        jButtonAlignRight.addActionListener(new ShapeAlignRight(graph));
        jButtonlignTop.addActionListener(new ShapeAlignTop(graph));
        jButtonEvenH.addActionListener(new ShapeEventHSize(graph));
        jButtonEvenV.addActionListener(new ShapeEventVSize(graph));
        jButtonAlignBottom.addActionListener(new ShapeAlignBottom(graph));
        jButtonAlignMiddle.addActionListener(new ShapeAlignMiddle(graph));
        jButtonAlignCenter.addActionListener(new ShapeAlignCenter(graph));
        jButtonSameHSize.addActionListener(new ShapeSameHorSize(graph));
        jButtonSameVSize.addActionListener(new ShapeSameVerSize(graph));
        jButtonSameAllSize.addActionListener(new ShapeSameAllSize(graph));
        // The background property action is built without a graph and receives it as the first
        // element of its argument array instead.
        GraphBackProperty bk = new GraphBackProperty();
        bk.setArgs(new Object[]{graph,null,this});
        jButtonProperty.addActionListener(bk);   
        
        // Only the two mode toggles are grouped here; plugin buttons join the same group later in
        // init.
        buttongroup.add(jButton_ZoomArea);
        buttongroup.add(selectButton);
    }

    private void installIcon() {
        getGraph();

        // Each icon is looked up by a relative path under ./tool through ResourceManager.
        selectButton.setIcon(ResourceManager.getImageIcon("./tool/select.gif"));
        jButton_SelectAll.setIcon(ResourceManager.getImageIcon("./tool/selectall.gif"));
        jButton_SelectNone.setIcon(ResourceManager.getImageIcon("./tool/selectnone.gif"));
        jButton_ZoomIn.setIcon(ResourceManager.getImageIcon("./tool/zoomin.gif"));
        jButton_ZoomOut.setIcon(ResourceManager.getImageIcon("./tool/zoomout.gif"));
        jButton_ZoomArea.setIcon(ResourceManager.getImageIcon("./tool/zoomarea.gif"));
        jButton_FitWindow.setIcon(ResourceManager.getImageIcon("./tool/fitwindow.gif"));
        jButton_Reset.setIcon(ResourceManager.getImageIcon("./tool/zoomreset.gif"));
        jButton_ChangeBK.setIcon(ResourceManager.getImageIcon("./tool/bgmap.gif"));
        jButtonForward.setIcon(ResourceManager.getImageIcon("./tool/forward.gif"));
        jButtonUpward.setIcon(ResourceManager.getImageIcon("./tool/upward.gif"));
        jButtonBackward.setIcon(ResourceManager.getImageIcon("./tool/backward.gif"));
        jButton_BirdView.setIcon(ResourceManager.getImageIcon("./tool/birdview.gif"));
        jButtonProperty.setIcon(ResourceManager.getImageIcon("./tool/property.gif"));
        jButtonAlignLeft.setIcon(ResourceManager.getImageIcon("./tool/left.gif"));
        jButtonAlignCenter.setIcon(ResourceManager.getImageIcon("./tool/center.gif"));
        jButtonAlignRight.setIcon(ResourceManager.getImageIcon("./tool/right.gif"));
        jButtonEvenH.setIcon(ResourceManager.getImageIcon("./tool/h_space.gif"));
        jButtonlignTop.setIcon(ResourceManager.getImageIcon("./tool/top.gif"));
        jButtonAlignMiddle.setIcon(ResourceManager.getImageIcon("./tool/middle.gif"));
        jButtonAlignBottom.setIcon(ResourceManager.getImageIcon("./tool/bottom.gif"));
        jButtonEvenV.setIcon(ResourceManager.getImageIcon("./tool/v_space.gif"));
        jButtonSameHSize.setIcon(ResourceManager.getImageIcon("./tool/hsize.gif"));
        jButtonSameVSize.setIcon(ResourceManager.getImageIcon("./tool/vsize.gif"));
        jButtonSameAllSize.setIcon(ResourceManager.getImageIcon("./tool/asize.gif"));
    }

    void jCheckBox_Grid_actionPerformed(ActionEvent e) {
        // Checking shows the grid in black and enables it; unchecking hides and disables it but
        // leaves the grid color as set.
        if (jCheckBox_Grid.isSelected()) {
            getGraph().setGridColor(Color.black);
            getGraph().setGridVisible(true);
            getGraph().setGridEnabled(true);
        } else {
            getGraph().setGridVisible(false);
            getGraph().setGridEnabled(false);
        }

    }

    void jCheckBox_nobk_actionPerformed(ActionEvent e) {
        // Checked means the graph draws its background; unchecked first lets the user pick a plain
        // background color.
        if (jCheckBox_nobk.isSelected()) {
            getGraph().setDrawBk(true);

        } else {
            // The chooser is built on first use and reused, so a later uncheck reopens the same
            // dialog.
            if (chooser == null) {
                chooser = new FontColorChooser();
            }
            chooser.setVisible(true);
            // Uses whatever color the chooser reports once setVisible returns; a null result keeps
            // the current background color.
            if (chooser.getNewColor() != null) {
                getGraph().setBackground(chooser.getNewColor());
            }
            // Background drawing is switched off even when no color was chosen.
            getGraph().setDrawBk(false);

        }
    }

    void jCheckBox_Label_actionPerformed(ActionEvent e) {
        // Mirrors the check box's state directly onto the graph's label drawing flag.
        if (jCheckBox_Lable.isSelected()) {
            getGraph().setDrawNeLable(true);

        } else {
            getGraph().setDrawNeLable(false);

        }
    }

    void jCheckBox_Line_Label_actionPerformed(ActionEvent e) {
       // Mirrors the check box's state onto the graph's line-label drawing flag.
       if (jCheckBox_Line_Lable.isSelected()) {
            getGraph().setDrawLineLable(true);

        } else {
            getGraph().setDrawLineLable(false);

        }
    }
    /**
     * Registered on the graph in jbInit so the toolbar can react when the graph's model is
     * replaced.
     */
    class GraphModelChangeed implements PropertyChangeListener
    {
        @Override
        public void propertyChange(PropertyChangeEvent propertyChangeEvent)
        {
            // Compared by exact property name; every other graph property change is ignored.
            if (propertyChangeEvent.getPropertyName().equals("model"))
            {
                refreshButtonState();
            }
        }
    }
  
    @Override
    public void init()
    {
        // The superclass is initialized first, then this panel's settings are looked up under its
        // plugin panel ID in GlobalContext.
        super.init();
        
        Object obj = GlobalContext.get(PluginUtilFactory.getInstance().getPluginPanelID(this));
        
        // If no Map is stored under that ID, the class filters and plugin buttons are left as they
        // were.
        if(obj instanceof Map)
        {
            Map map = (Map)obj;
            
            // Both entries are cast straight to String[], so a missing entry passes null to the
            // graph and a value of any other type throws ClassCastException.
            String[] rejectClass = (String[])map.get(REJECTCLASSES);
            getGraph().setRejectClass(rejectClass);
            
            String[] acceptClass = (String[])map.get(ACCEPTCLASSES);
            getGraph().setAcceptClass(acceptClass);
            
            // Entries that are null or are not AbstractButton instances are skipped, so one bad
            // entry does not stop the rest of the list.
            Object htmpobj = map.get(HPLUGINTOOL);
            if(htmpobj!=null&&htmpobj instanceof List)
            {
                List list = (List)htmpobj;
                for(int i=0;i<list.size();i++)
                {
                    Object button = list.get(i);
                    if(button!=null&&button instanceof AbstractButton)
                    {
                        addHorToolbutton((AbstractButton)button); 
                    }
                }
            }
            // Handled like the horizontal list, but buttons go through addVerToolbutton onto the
            // west toolbar.
            Object vtmpobj = map.get(VPLUGINTOOL);
            if(vtmpobj!=null&&vtmpobj instanceof List)
            {
                List list = (List)vtmpobj;
                for(int i=0;i<list.size();i++)
                {
                    Object button = list.get(i);
                    if(button!=null&&button instanceof AbstractButton)
                    {
                        addVerToolbutton((AbstractButton)button); 
                    }
                }
            }
        }
    }
    
}
