/*
 * Context-menu action that opens an all-alarm window for the clicked node, titled with the node's
 * source name. Nodes whose device type is 0x03e8 get a not-supported error dialog instead. The
 * window uses the same OLT-id filter and deferred loading as the current-alarm action, and a
 * second request with the same title does nothing.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.plugin.basic.AbstractActionDefault;
import com.rallevik.graph.util.NormalFrame;
import com.rallevik.swing.alarmtable.util.EmsUtilities;
import com.rallevik.swing.alarmtable.util.Filter;
import com.rallevik.swing.alarmtable.view.AlarmPanel;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.model.common.SourceInstanceHelper;
import rallevik.ems.gui.view.top.item.IfNode;

/*
 * 查看全部告警
 */
public class LookSubAlarm extends AbstractActionDefault 
{
	public void actionPerformed(ActionEvent e) 
	{
    	Object []args = getArgs();
		if (args.length <= 1 || !(args[1] instanceof IfNode))
			return;
			
		Object obj = args[1];
        IfNode ifNode = (IfNode)obj;
        // The device type check comes before any window lookup, so such nodes never create a
        // panel.
        if(ifNode.getNodeInfo().getDeviceType() == 0x03e8)
        	OptOptionPane.showMessageDialog(
    		    getParentFrame()
    		    , Messages.getString("Common.NoSupport")
    		    , Messages.getString("Common.OtherDevice")
    		    , JOptionPane.ERROR_MESSAGE
        );
        else showAlarmTable(ifNode);
	}
	
	private void showAlarmTable(IfNode ne){
		// The cast requires the node to be a DefaultNE; its ID string is converted to a source
		// name for the title.
		String dn = SourceInstanceHelper.getSourceByDN(((DefaultNE)ne).getID().toString());
		String title = dn + Messages.getString("EquMgrAllAlarm");
			
		if(NormalFrame.isPanelExit(title)){
  			return;
  		}
		final AlarmPanel panel = new AlarmPanel(true); 
		Filter filter = null;

		filter = new GuiAlarmFilter(ne.getNodeInfo());			

		panel.setFilter(filter);
		NormalFrame.ShowDialog(panel, title);
		
		// Loading local alarms into the table model and enabling automatic reception are posted to
		// the event queue, so they run after the dialog call returns.
		Runnable work = new Runnable(){
			public void run(){
				EmsUtilities.getCurrentAlarmFromLocal(panel.getMultiAlarmTable().getDataModel(),false);
				panel.setAutoReceiveAlarmOn();
			}
		};
		
		SwingUtilities.invokeLater(work);
	}

}
