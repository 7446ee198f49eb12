/*
 * Toolbar action that opens a search dialog for locating a computer; the dialog is built once and
 * kept in static fields shared by all instances. On the first call the panel is shown as created,
 * and later calls run initTopSearchBox before showing the same dialog again.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.network.GraphPanel;
import com.rallevik.graph.plugin.basic.AbstractToolbuttonAction;
import com.rallevik.graph.util.NormalDialog;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import rallevik.ems.gui.view.common.LocateComputerPanel;

public class LocatePC extends AbstractToolbuttonAction {
	
	static NormalDialog dlg = null;
	
	static LocateComputerPanel panel = null;
	
 	private GraphPanel graphPanel;
 	
 	public LocatePC(){
 		
 	}

 	public LocatePC(GraphPanel graphPanel) {
 		super();
		this.graphPanel = graphPanel;
 	}
	
	public void actionPerformed(ActionEvent e) {
		//定位计算机
		if(dlg == null)
 		{
			panel = new LocateComputerPanel();
 			dlg = NormalDialog.ShowDialog(getParentFrame(e.getSource()), panel, Messages.getString("LocatePC"), new Dimension(550, 190),false);
 			dlg.setVisible(true);
 		}
 		else{
 			panel.initTopSearchBox();
 			dlg.setVisible(true);
 		}
	}	

}
