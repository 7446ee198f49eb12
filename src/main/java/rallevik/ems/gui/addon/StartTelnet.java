/*
 * Starts a telnet session through DosCommandHelper to the IP address of the OLT node given as the
 * action's second argument. Other objects, or fewer than two arguments, do nothing.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;

import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class StartTelnet extends AbstractActionDefault
{


    public void actionPerformed(ActionEvent e)
    {
        Object[] args = getArgs();


        if(args.length > 1)
        {
            Object obj = args[1];
            if(obj instanceof OltNode)
            {
                OltNode ne = (OltNode)args[1];
                // The node info is cast to OltObject, so an OLT node must carry one.
                OltObject olt = (OltObject)ne.getNodeInfo();
                DosCommandHelper.startTelnet(olt.getIpAddr());
            }
        }
    }


}
