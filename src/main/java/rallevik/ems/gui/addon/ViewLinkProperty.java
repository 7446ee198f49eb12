/*
 * Drill-down action that shows the property form for a topology link. It expects the graph as the
 * first argument and the link as the second. It opens the form only when the link's graph cell is
 * the current selection, passing the east and west port DNs from the link's ODN link object.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.plugin.basic.AbstractActionDefault;
import com.rallevik.graph.ui.view.MyGraph;

import java.awt.event.ActionEvent;

import rallevik.ems.gui.model.install.odnlink.ODNLinkObject;
import rallevik.ems.gui.view.top.item.link.Link;

/**
 * 
 * This class is used to view the link property through drill down
 */
public class ViewLinkProperty extends AbstractActionDefault 
{

	public ViewLinkProperty()
    {
        super();
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {		
    	Object[] args=getArgs();
    	// Fewer than two arguments, or arguments of other types, make the action do nothing.
    	if(args.length > 1)
    	{
    		Object obj0 = args[0];
    		Object obj1 = args[1];
    		if(obj1 instanceof Link && obj0 instanceof MyGraph)
    		{
    			MyGraph graph = (MyGraph)obj0;
    			Link ne = (Link)obj1;
    			Object cell = graph.getFtGraphModel().getCellOfNE(ne);
    			Object selection = graph.getSelectionCell();    			
    			// A null cell (link not in the graph model) and a cell that is not the selected
    			// one both skip the form.
    			if(cell != null && cell.equals(selection))
    			{
    				ODNLinkObject link = (ODNLinkObject)ne.getNodeInfo();
    				ViewLinkPropertyPanel viewLinkProperty = 
    					new ViewLinkPropertyPanel(link.getEastPortDn(), link.getWestPortDn());
    				viewLinkProperty.showSimpleForm(getParentFrame(), 
    						Messages.getString("EmsDrillDown.LookLinkProperty"));
    			}
    		}
    	}
	}
    
    public static void main(String[] args)
    {
	}
}
