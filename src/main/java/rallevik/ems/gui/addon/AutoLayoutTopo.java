/*
 * Toolbar action that asks the AMNETopology singleton to arrange its GraphPanel with doLayout.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.network.GraphPanel;
import com.rallevik.graph.plugin.basic.AbstractToolbuttonAction;

import java.awt.event.ActionEvent;

import rallevik.ems.gui.view.top.mainTop.neMap.AMNETopology;

public class AutoLayoutTopo extends AbstractToolbuttonAction
{

    private GraphPanel graphPanel;

    /**
     * Leaves graphPanel null; only the other constructor supplies the panel that doLayout
     * receives.
     */
    public AutoLayoutTopo()
    {
    }

    public AutoLayoutTopo(GraphPanel gp)
    {
        graphPanel = gp;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Any exception is printed and not passed on to the caller.
        try
        {
            AMNETopology.getInstance().doLayout(graphPanel);
        }
        catch (Exception ex)
        {            
            ex.printStackTrace();
            
        }
    }
}
