/*
 * Context-menu action that opens a current-alarm window for the clicked node, taken from the
 * second action argument and ignored unless it is an IfNode. showAlarmTable builds a title and
 * returns if a window with that title is already open. Otherwise it shows an AlarmPanel filtered
 * to the node's OLT id and queues loading of local alarms.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.plugin.basic.AbstractActionDefault;
import com.rallevik.graph.util.NormalFrame;
import com.rallevik.swing.alarmtable.util.EmsUtilities;
import com.rallevik.swing.alarmtable.util.Filter;
import com.rallevik.swing.alarmtable.view.AlarmPanel;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import rallevik.ems.gui.model.common.SourceInstanceHelper;
import rallevik.ems.gui.view.top.item.IfNode;
import rallevik.ems.gui.view.top.item.Shelf;

/*
 * 查看告警
 */
public class LookAlarm extends AbstractActionDefault
{
	public void actionPerformed(ActionEvent e) 
	{
    	Object []args = getArgs();
		if (args.length <= 1 || !(args[1] instanceof IfNode))
			return;
			
		Object obj = args[1];
        IfNode node = (IfNode)obj;
        
		showAlarmTable(node);
	}
	public void showAlarmTable(IfNode ne){

		String title = "";
		
		// Shelf titles use the parent's string form. Other nodes use the source name derived from
		// their graph ID, which requires them to be DefaultNE.
		if (ne instanceof Shelf){
			title = ((Shelf)ne).getParent() + Messages.getString("EquMgrCurAlarm");
		}
		else {
			String dn = SourceInstanceHelper.getSourceByDN(((DefaultNE)ne).getID().toString());
			title = dn + Messages.getString("EquMgrCurAlarm");
		}		
		if(NormalFrame.isPanelExit(title)){
  			return;
  		}
		
		final AlarmPanel panel = new AlarmPanel(true); 
		Filter filter = null;
		
		filter = new GuiAlarmFilter(ne.getNodeInfo());			
		
		panel.setFilter(filter);
		NormalFrame.ShowDialog(panel, title);
		
		// Filling the table and switching on live alarm reception run later on the event thread,
		// after the window has been shown.
		Runnable work = new Runnable(){
			public void run(){
				EmsUtilities.getCurrentAlarmFromLocal(panel.getMultiAlarmTable().getDataModel(),false);
				panel.setAutoReceiveAlarmOn();
			}
		};
		
		SwingUtilities.invokeLater(work);
 
	}
	
}
