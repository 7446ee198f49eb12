/*
 * Gives each subclass a right-click menu: getPopMenu asks PluginUtilFactory for this panel's
 * plugin ID and builds the menu registered for that ID, passing the panel itself as argument.
 */
package com.rallevik.graph.plugin.panel;

import com.rallevik.graph.base.IPanel;
import com.rallevik.graph.plugin.basic.PluginUtilFactory;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public abstract class AbstractPanel extends JPanel implements IPanel
{
    public JPopupMenu getPopMenu()
    {
        PluginUtilFactory util=PluginUtilFactory.getInstance();
        Object key=util.getPluginPanelID(this);
        return util.createPanelRightMenu(key,new Object[]{this});
    }
}
