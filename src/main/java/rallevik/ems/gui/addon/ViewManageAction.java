/*
 * Opens the NetworkInfoSetProcessor form for an OLT node. The node is read from the second action
 * argument and cast without checks, so a non-OltNode argument throws ClassCastException.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;

import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;
import rallevik.gui.view.config.device.NetworkInfoSetProcessor;

/**
 * 
 * This class opens the device management mode configuration form
 */
public class ViewManageAction extends AbstractActionDefault 
{

	public ViewManageAction()
    {
        super();
    }

    /**
     * {@inheritDoc}
     *
     * @see javax.swing.Action#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {		
    	Object[] args=getArgs();
		OltNode obj= (OltNode)args[1];
		NetworkInfoSetProcessor processor = new NetworkInfoSetProcessor((OltObject)obj.getNodeInfo());
		// The title is a string literal, unlike the Messages keys used by the other actions here.
		processor.showSimpleForm(getParentFrame(),
				"设备管理方式配置");

	}

}
