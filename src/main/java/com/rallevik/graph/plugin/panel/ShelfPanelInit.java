/*
 * Registers under "SHELFPANEL" in GlobalContext a map whose GraphPanel.ACCEPTCLASSES entry limits
 * the shelf panel to the Slot, Shelf and Card element classes. The names are taken from each
 * class's className constant rather than written out.
 */
package com.rallevik.graph.plugin.panel;

import com.rallevik.graph.base.IContextInit;
import com.rallevik.graph.network.Card;
import com.rallevik.graph.network.GraphPanel;
import com.rallevik.graph.network.Shelf;
import com.rallevik.graph.network.Slot;
import com.rallevik.graph.ui.GlobalContext;

import java.util.HashMap;
import java.util.Map;

public class ShelfPanelInit implements IContextInit
{
    public ShelfPanelInit()
    {
    }

    public void init()
    {
        Map map=new HashMap();
        String[] accept={Slot.className,Shelf.className,Card.className};
        map.put(GraphPanel.ACCEPTCLASSES,accept);

        GlobalContext.put("SHELFPANEL",map);
    }

}
