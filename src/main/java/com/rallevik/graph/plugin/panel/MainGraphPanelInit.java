/*
 * Registers settings for the main graph panel in GlobalContext under "MAINGRAPHPANEL". The map
 * rejects the ONT, OLT and SPLITTER element classes and holds two lists of extra tool buttons,
 * keyed by TopoPanel's horizontal and vertical tool constants. The buttons are built fresh on each
 * init call, so a second call replaces the stored map with new button instances.
 */
package com.rallevik.graph.plugin.panel;

import com.rallevik.graph.base.IContextInit;
import com.rallevik.graph.network.GraphPanel;
import com.rallevik.graph.network.TopoPanel;
import com.rallevik.graph.plugin.action.BackwardTopo;
import com.rallevik.graph.resource.ResourceManager;
import com.rallevik.graph.ui.GlobalContext;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;

public class MainGraphPanelInit implements IContextInit
{
    public MainGraphPanelInit()
    {
    }

    public void init()
    {
        Map map=new HashMap();
        // Element class names the main graph panel should leave out, stored under
        // GraphPanel.REJECTCLASSES.
        String[] reject={"ONT","OLT","SPLITTER"};
        map.put(GraphPanel.REJECTCLASSES,reject);
        List list=new ArrayList();
        list.add(getForwardButton());
        map.put(TopoPanel.HPLUGINTOOL,list);

        // A new list, so the vertical tool entry does not share the horizontal entry's button.
        list=new ArrayList();
        list.add(getBackwardButton());
        map.put(TopoPanel.VPLUGINTOOL,list);

        GlobalContext.put("MAINGRAPHPANEL",map);
    }

    /**
     * Each call returns a new 25x25 icon-only button with its own BackwardTopo listener. Minimum,
     * maximum and preferred sizes are all set so layouts keep it square, and getBackwardButton
     * builds an identical one.
     */
    public JButton getForwardButton()
    {
        JButton jButtonUserDefine=new JButton();
        jButtonUserDefine.setMaximumSize(new Dimension(25, 25));
        jButtonUserDefine.setMinimumSize(new Dimension(25, 25));
        jButtonUserDefine.setPreferredSize(new Dimension(25, 25));
        jButtonUserDefine.setToolTipText("用户定义按钮");
        jButtonUserDefine.setText("");
        jButtonUserDefine.setIcon(ResourceManager.getImageIcon("./tool/user_define.gif"));
        jButtonUserDefine.addActionListener(new BackwardTopo());
        return jButtonUserDefine;
    }

    public JButton getBackwardButton()
    {
        JButton jButtonUserDefine=new JButton();
        jButtonUserDefine.setMaximumSize(new Dimension(25, 25));
        jButtonUserDefine.setMinimumSize(new Dimension(25, 25));
        jButtonUserDefine.setPreferredSize(new Dimension(25, 25));
        jButtonUserDefine.setToolTipText("用户定义按钮");
        jButtonUserDefine.setText("");
        jButtonUserDefine.setIcon(ResourceManager.getImageIcon("./tool/user_define.gif"));
        jButtonUserDefine.addActionListener(new BackwardTopo());
        return jButtonUserDefine;
    }
}
