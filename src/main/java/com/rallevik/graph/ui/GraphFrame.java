/*
 * Builds the main application window from nested split panes that hold four tabbed areas: a left
 * tree area, a central main area, a reference area to its right and a property area below. The
 * menu bar and toolbar come from PluginUtilFactory, and a status panel sits at the bottom. The
 * constructor runs jbInit, which lays out the panes and then fills each tabbed area with the
 * panels the factory returns for that area's key, hiding any area that gets none.
 * setComponetVisible shows or hides an area by key, and its one-argument form toggles it using the
 * visible flags. getInstance creates one shared frame lazily.
 */
package com.rallevik.graph.ui;

import com.rallevik.graph.plugin.basic.PluginUtilFactory;
import com.rallevik.graph.util.OptionPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class GraphFrame extends JFrame {
    /**
     * Flags indexed 0 to 5 for REFERPANEL, TREEPANEL, PROPERTYPANEL, TOOLBAR_PANEL, MAINPANEL and
     * STATUS_PANEL; each holds the state the next toggle will apply.
     */
    private boolean[] visible = new boolean[6]; // 记录面板的可见性
    private JMenuBar jMenuBar = null;
    private JPanel jPanel_main = new JPanel();
    private BorderLayout borderLayout1 = new BorderLayout();
    private JSplitPane jSplitPane_main = new JSplitPane();
    private JSplitPane jSplitPane_main_right = new JSplitPane();
    private JSplitPane jSplitPane_main_right_top = new JSplitPane();
    private JTabbedPane jTtab_main_left = new JTabbedPane(); //主界面左边的面板
    private JTabbedPane jTab_main_right_bottom = new JTabbedPane(); //主界面右边下面的面板
    private JTabbedPane jTab_main_right_top_left = new JTabbedPane(); //主界面右边上面的左侧面板
    private JTabbedPane jTab_main_right_top_right = new JTabbedPane(); //主界面右边上面的右侧面板
    
    private JPanel jToolBarPanel = null;

    /**
     * An exception during setup is only printed, so the frame may come back partly built. pack
     * runs after centerFrame and resets the size to the preferred size, while the location stays
     * the one computed for 800x494.
     */
    public GraphFrame(String title) {
        super(title);
        try {
            jbInit();
            centerFrame();

            pack();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private GraphFrame() {
        this(null);
    }

    private static GraphFrame graphFrame = null;

    private JPanel jPanel_status = new JPanel();
    private Border border1;
    private Border statusBorder;

    /**
     * The first call builds the frame with a null title, and later calls return that same frame.
     */
    public static GraphFrame getInstance() {
        if (graphFrame == null) {
            graphFrame = new GraphFrame();
        }
        return graphFrame;
    }

    /**
     * 装载panel
     * 
     * @param panel
     */
    void installAllPanels(String panel) {
        List list = PluginUtilFactory.getInstance().getPanels(panel);
        // A null or empty list hides the whole area instead of leaving an empty tabbed pane.
        if (list == null || list.isEmpty()) {
            setComponetVisible(panel, false);
        } else {
            for (int i = 0; i < list.size(); i++) {
                Object obj = list.get(i);
                // Entries that are null or not JPanels are skipped; each other panel becomes a tab
                // titled by its getName.
                if (obj != null && obj instanceof JPanel) {
                    getComponetPamel(panel).add(((JPanel) obj).getName(),
                            (JPanel) obj);
                }
            }
        }

    }

    /**
     * 设置Panel的可见性
     * 
     * @param direction
     * @param visible
     */
    public void setComponetVisible(String direction, boolean visible) {
        // direction must not be null, and keys not matched below are ignored. Showing an area puts
        // its pane back into the split and restores a divider size of 8; hiding removes the pane
        // and sets the divider size to 0 so no gap is left.
        if (direction.equals(GlobalContext.REFERPANEL)) {
            if (visible) {
                // A resize weight of 0.95 gives 95% of any extra space to the left side, which is
                // the main area.
                jSplitPane_main_right_top.setResizeWeight(.95d);
                jSplitPane_main_right_top
                        .setRightComponent(jTab_main_right_top_right);
                jSplitPane_main_right_top.setDividerSize(8);
            } else {
                jSplitPane_main_right_top.setDividerSize(0);
                jSplitPane_main_right_top.remove(jTab_main_right_top_right);
            }
        } else if (direction.equals(GlobalContext.TREEPANEL)) {
            if (visible) {
                jSplitPane_main.setLeftComponent(jTtab_main_left);
                jSplitPane_main.setResizeWeight(.2d);
                jSplitPane_main.setDividerSize(8);
            } else {
                jSplitPane_main.remove(jTtab_main_left);
                jSplitPane_main.setDividerSize(0);
            }
        } else if (direction.equals(GlobalContext.PROPERTYPANEL)) {
            if (visible) {
                jSplitPane_main_right.setBottomComponent(jTab_main_right_bottom);
                jSplitPane_main_right.setResizeWeight(.9d);
                jSplitPane_main_right.setDividerSize(8);
            } else {
                jSplitPane_main_right.remove(jTab_main_right_bottom);
                jSplitPane_main_right.setDividerSize(0);
            }
        } else if (direction.equals(GlobalContext.TOOLBAR_PANEL)) {
            // The toolbar and the status panel are not inside split panes, so only their
            // visibility changes.
            jToolBarPanel.setVisible(visible);
        } else if (direction.equals(GlobalContext.MAINPANEL)) {
            if (visible) {
                jSplitPane_main_right_top.setResizeWeight(.95d);
                jSplitPane_main_right_top.setDividerSize(8);
                jSplitPane_main_right_top.setLeftComponent(jTab_main_right_top_left);
            } else {
                jSplitPane_main_right_top.remove(jTab_main_right_top_left);
                jSplitPane_main_right_top.setDividerSize(0);
            }
        } else if (direction.equals(GlobalContext.STATUS_PANEL)) {
            jPanel_status.setVisible(visible);
        }
    }

    /**
     * 设置Panel的可见性
     * 
     * @param direction
     */
    public void setComponetVisible(String direction) 
    {
        // The current flag is applied first and then flipped. All flags start false, so the first
        // call hides the area and the second call shows it again.
        if (direction.equals(GlobalContext.REFERPANEL)) 
        {
            setComponetVisible(direction, visible[0]);
            visible[0] = !visible[0];
        } 
        else if (direction.equals(GlobalContext.TREEPANEL)) 
        {
            setComponetVisible(direction, visible[1]);
            visible[1] = !visible[1];
        } 
        else if (direction.equals(GlobalContext.PROPERTYPANEL)) 
        {
            setComponetVisible(direction, visible[2]);
            visible[2] = !visible[2];
        } 
        else if (direction.equals(GlobalContext.TOOLBAR_PANEL)) 
        {
            setComponetVisible(direction, visible[3]);
            visible[3] = !visible[3];
        } 
        else if (direction.equals(GlobalContext.MAINPANEL)) 
        {
            setComponetVisible(direction, visible[4]);
            visible[4] = !visible[4];
        } 
        else if (direction.equals(GlobalContext.STATUS_PANEL)) 
        {
            setComponetVisible(direction, visible[5]);
            visible[5] = !visible[5];
        }
    }

    
    
    /**
     * 返回panel的组控件容器
     * 
     * @param direction
     * @return
     */
    public JTabbedPane getComponetPamel(String direction) 
    {
        // Only the four tabbed areas have a pane; any other key, including TOOLBAR_PANEL and
        // STATUS_PANEL, returns null.
        if (direction.equals(GlobalContext.REFERPANEL)) 
        {
            return jTab_main_right_top_right;
        } 
        else if (direction.equals(GlobalContext.TREEPANEL)) 
        {
            return jTtab_main_left;
        } 
        else if (direction.equals(GlobalContext.PROPERTYPANEL)) 
        {
            return jTab_main_right_bottom;
        } 
        else if (direction.equals(GlobalContext.MAINPANEL)) 
        {
            return jTab_main_right_top_left;
        } 
        else 
        	return null;
    }

    /**
     * component initialization
     */
	private void jbInit() throws Exception {
        border1 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(103, 101, 98),new Color(148, 145, 140));
        statusBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(103, 101, 98),new Color(148, 145, 140));
		jPanel_main.setLayout(borderLayout1);

		// Vertical split with the upper main and reference panes on top and the property tabs
		// below; a weight of 0.9 gives the top 90% of extra space.
		jSplitPane_main_right.setOrientation(JSplitPane.VERTICAL_SPLIT);
		jSplitPane_main_right.setPreferredSize(new Dimension(123, 59));
		jSplitPane_main_right.setRequestFocusEnabled(true);
		jSplitPane_main_right.setBottomComponent(jTab_main_right_bottom);
		jSplitPane_main_right.setContinuousLayout(true);
		jSplitPane_main_right.setResizeWeight(.9d);

		// Horizontal split with the tree tabs on the left taking 20% of extra space, and
		// everything else on the right.
		jSplitPane_main.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		jSplitPane_main.setContinuousLayout(true);
		jSplitPane_main.setLeftComponent(jTtab_main_left);
		jSplitPane_main.setOneTouchExpandable(false);
		jSplitPane_main.setResizeWeight(0.2d);
		jSplitPane_main.setRightComponent(jSplitPane_main_right);

		jSplitPane_main_right_top.setContinuousLayout(true);
		jSplitPane_main_right_top.setLeftComponent(jTab_main_right_top_left);
		jSplitPane_main_right_top.setOneTouchExpandable(false);
		jSplitPane_main_right_top.setResizeWeight(.95d);
		jSplitPane_main_right_top.setRightComponent(jTab_main_right_top_right);

		jPanel_status.setBorder(statusBorder);
		// "bottom" and "top" are JSplitPane's constraint names for its right or lower slot and its
		// left or upper slot.
		jSplitPane_main.add(jSplitPane_main_right, "bottom");
		jSplitPane_main_right.add(jSplitPane_main_right_top, "top");
		jPanel_main.add(jSplitPane_main, "Center");
		this.getContentPane().add(jPanel_main, "Center");
		jMenuBar = PluginUtilFactory.getInstance().createMenubar();
		this.setJMenuBar(jMenuBar);

		// The toolbar is assigned here, and setComponetVisible for TOOLBAR_PANEL needs it to be
		// non-null.
		jToolBarPanel = PluginUtilFactory.getInstance().createToolBarpanel();
		this.getContentPane().add(jToolBarPanel, "North");
		this.getContentPane().add(jPanel_status, "South");

		// Sets every toggle flag to false, so the first toggle of each area hides it.
		for (int i = 0; i < 6; i++) {
			visible[i] = false;
		}

		// Each area is filled with its panels before the factory's initAllPluginPanel is called.
		installAllPanels(GlobalContext.REFERPANEL);
		installAllPanels(GlobalContext.TREEPANEL);
		installAllPanels(GlobalContext.MAINPANEL);
		installAllPanels(GlobalContext.PROPERTYPANEL);
		PluginUtilFactory.getInstance().initAllPluginPanel();
	}
    
    // Overridden so we can exit when window is closed
    @Override
    protected void processWindowEvent(WindowEvent e) {
        // Only WINDOW_CLOSING is handled, and the event is never passed to
        // super.processWindowEvent. Any answer other than OK, which has the same value as YES,
        // returns and keeps the window open.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            int result =  OptionPane.showConfirmDialog1(this,"你确认要退出系统吗?","系统提示",JOptionPane.YES_NO_OPTION);
            if(result != JOptionPane.OK_OPTION) return;
            System.exit(0);
        }
    }

    // center the window
    void centerFrame() {
        // Worked example on a 1280x1024 screen: the 800x494 frame is placed at (240, 265). If the
        // screen were only 640 wide, the width would be clamped to 640 and x would become 0.
        this.setSize(800, 494);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = getSize();

        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        setLocation((screenSize.width - frameSize.width) / 2,
                (screenSize.height - frameSize.height) / 2);
    }

}
