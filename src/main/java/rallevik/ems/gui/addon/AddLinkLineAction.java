/*
 * Toggle-button action that switches a graph panel into link-drawing mode and back. When the
 * button becomes selected, a new LinkMarqueeHandle for the panel's graph is installed as the
 * marquee handler, holding the button; when the button is deselected, the panel's select button is
 * clicked instead.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.network.GraphPanel;
import com.rallevik.graph.plugin.basic.AbstractToolbuttonAction;

import java.awt.event.ActionEvent;

import javax.swing.JToggleButton;

import rallevik.ems.gui.view.top.mainTop.neMap.AbstractTopoPanel;

public class AddLinkLineAction extends AbstractToolbuttonAction
{


    private GraphPanel graphPanel;

    public AddLinkLineAction(GraphPanel graphPanel)
    {
        super();
        this.graphPanel = graphPanel;
    }

    public void actionPerformed(ActionEvent e)
    {
        JToggleButton button = (JToggleButton) e.getSource();
        if (!button.getModel().isSelected()){
        	// Deselecting requires the panel to be an AbstractTopoPanel, or the cast throws.
        	AbstractTopoPanel atp=(AbstractTopoPanel)graphPanel;
        	atp.getSelectButton().doClick();
        	return;
        }
        LinkMarqueeHandle handle = new LinkMarqueeHandle(graphPanel.getGraph());
        handle.setLineButton(button);
        graphPanel.getGraph().setMarqueeHandler(handle);
    }

}
