/*
 * Opens the fault-management frame for the node given as the action's second argument. For an OLT
 * node it looks up the OLT object in DesOlt by the id in the node info; for a subnet node it
 * passes the node info itself as a SubnetObject. Other objects, or fewer than two arguments, do
 * nothing.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;

import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.view.alarm.faultMgr.mainFrame.FaultMgrMainFrame;
import rallevik.ems.gui.view.top.item.node.SubnetNode;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class ShowFaultMgrFrame extends AbstractActionDefault
{

    /**
     * Creates a new instance of ShowFaultMgrFrame
     */
    public ShowFaultMgrFrame()
    {
    }

    public void actionPerformed(ActionEvent e)
    {
        Object[] args = getArgs();


        if(args.length > 1)
        {
            Object obj = args[1];
            if(obj instanceof OltNode)
            {
                //显示单个olt
                OltNode ne = (OltNode)args[1];
                // The frame gets the object looked up in DesOlt, not the node's own info.
                OltObject olt = DesOlt.createSingleton().getOltById(ne.getNodeInfo().getId());
                FaultMgrMainFrame.getFrame().showNewFrame(olt);
            } else if(obj instanceof SubnetNode)
            {
                //显示子网图
                SubnetNode ne = (SubnetNode)args[1];
                SubnetObject subnetObj = (SubnetObject)ne.getNodeInfo();
                FaultMgrMainFrame.getFrame().showNewFrame(subnetObj);
            }
        }


    }




}
