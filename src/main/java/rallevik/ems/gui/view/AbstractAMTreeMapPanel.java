/*
 * Lets subclass mediators fill a search box with every OLT entity. The entities are wrapped in a
 * one-slot Vector array and pushed to the given controller.
 */
package rallevik.ems.gui.view;

import com.ibm.jtc.AbstractApplicationMediator;
import com.ibm.jtc.AbstractViewController;

import java.util.Collection;
import java.util.Vector;

import rallevik.ems.gui.mainFrame.background.treeMap.searchBox.BeanSearchBoxData;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;

public abstract class AbstractAMTreeMapPanel extends AbstractApplicationMediator {

	
	protected void initTopSearchBox(AbstractViewController vcBoxPanel) 
	{
		Vector[] vBox =new Vector[1];
		Collection v  = DesOlt.createSingleton().getAllEntity();
		// When the collection is null, vBox[0] stays null and the box is still refreshed with it.
		if(v!=null)
		{
			vBox[0] = new Vector(v.size());
			vBox[0].addAll(v);
		}
		vcBoxPanel.refresh(new BeanSearchBoxData(vBox));
	}
		
}
