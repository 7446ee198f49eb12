/*
 * Opens the LocalInfoSetProcessor form for an OLT node. The node is the second action argument,
 * cast to OltNode without checks, and its OltObject is passed to the form.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;

import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;
import rallevik.gui.view.config.device.LocalInfoSetProcessor;

public class ViewLocalDevInfoAction extends AbstractActionDefault
{

	public ViewLocalDevInfoAction()
    {
        super();
    }

    
    public void actionPerformed(ActionEvent e)
    {		
    	Object[] args=getArgs();
		OltNode obj= (OltNode)args[1];
		LocalInfoSetProcessor processor = new LocalInfoSetProcessor((OltObject)obj.getNodeInfo());
		processor.showSimpleForm(getParentFrame(),
				Messages.getString("EquMgrMenu.m_miEquipLocalConfig"));

	}

}
