/*
 * Toolbar action that opens a search dialog for locating a network element. The dialog and its
 * panel are static, so the first call builds them once. Later calls from any instance reset the
 * search box and show the same dialog again.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.network.GraphPanel;
import com.rallevik.graph.plugin.basic.AbstractToolbuttonAction;
import com.rallevik.graph.util.NormalDialog;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import rallevik.ems.gui.view.common.LocateNESearchBoxPanel;

public class LocateNE extends AbstractToolbuttonAction {
	
	static NormalDialog dlg = null;
	
	static LocateNESearchBoxPanel panel = null;
	
 	private GraphPanel graphPanel;
 	
 	public LocateNE(){
 		
 	}
 	
	public LocateNE(GraphPanel graphPanel)
	{
		this.graphPanel = graphPanel;
	}

	public void actionPerformed(ActionEvent e) {
		//定位网元
		if(dlg == null)
 		{
			panel = new LocateNESearchBoxPanel();
 			dlg = NormalDialog.ShowDialog(getParentFrame(e.getSource()), panel,Messages.getString("LocateNE"), new Dimension(550, 190),false);
 			panel.initTopSearchBox();
 			dlg.setVisible(true);
 		}
 		else{
 			panel.initTopSearchBox();
 			dlg.setVisible(true);
 		}
	}	
}
