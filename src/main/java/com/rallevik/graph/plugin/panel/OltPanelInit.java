/*
 * Registers under "PONPANEL" in GlobalContext a map whose GraphPanel.ACCEPTCLASSES entry limits
 * that panel to OLT, ONT and SPLITTER elements.
 */
package com.rallevik.graph.plugin.panel;

import com.rallevik.graph.base.IContextInit;
import com.rallevik.graph.network.GraphPanel;
import com.rallevik.graph.ui.GlobalContext;

import java.util.HashMap;
import java.util.Map;

public class OltPanelInit implements IContextInit
{
    public OltPanelInit()
    {
    }

    public void init()
    {
        Map map=new HashMap();
        String[] accept={"OLT","ONT","SPLITTER"};
        map.put(GraphPanel.ACCEPTCLASSES,accept);

        GlobalContext.put("PONPANEL",map);
    }
}
