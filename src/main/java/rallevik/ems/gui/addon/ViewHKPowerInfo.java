/*
 * Opens the HK power query form for an OLT node taken from the second action argument. An offline
 * device gets an error dialog instead, and configuration device types other than 2222 and 2223
 * return without showing anything.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;

import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;
import rallevik.gui.view.config.device.querysnmp.QueryHKPowerInfo;

public class ViewHKPowerInfo extends AbstractActionDefault
{

	public ViewHKPowerInfo()
    {
        super();
    }

    
    public void actionPerformed(ActionEvent e)
    {		
    	Object[] args=getArgs();
		// Assumes at least two arguments and an OltNode in the second; otherwise the index or cast
		// throws.
		OltNode obj= (OltNode)args[1];
		
		if(!((OltObject)obj.getNodeInfo()).isOnlined()){
			OptionPaneHelper.showErrorDialog(MainFrame.getFrame(),
					Messages.getString("ViewConfigurationAction.Message2"));
			return;
		}
		
		int type = obj.getConfigurationDeviceType();
		if (type != 2222 && type != 2223){
			return;
		}
	
		QueryHKPowerInfo queryHKPower = 
			new QueryHKPowerInfo((OltObject)obj.getNodeInfo());
		queryHKPower.showSimpleForm(getParentFrame(),
				Messages.getString("ViewHKPower"));
	}

}
