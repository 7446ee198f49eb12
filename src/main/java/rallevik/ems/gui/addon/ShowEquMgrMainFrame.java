/*
 * Opens the equipment-management frame for the OLT node given as the action's second argument. If
 * the node's device type is 1000 or 2000, a not-supported message is shown instead.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;

import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.view.install.equipmentMgr.mainFrame.EquMgrMainFrame;
import rallevik.ems.gui.view.top.item.node.Node;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class ShowEquMgrMainFrame extends AbstractActionDefault
{

    /**
     * Creates a new instance of ShowEquMgrMainFrame
     */
    public ShowEquMgrMainFrame()
    {
    }

    public void actionPerformed(ActionEvent e)
    {
        Object[] args = getArgs();


        // With fewer than two arguments, or a non-OLT object at index 1, the action does nothing.
        if(args.length > 1 && args[1] instanceof OltNode)
        {
            Node ne = (Node)args[1];

            OltNode olt = (OltNode)args[1];
            //设备类型1000或2000不支持此操作
            if((olt.getDeviceType() == 1000) || (olt.getDeviceType() == 2000))
            {
                //提示不支持
                OptOptionPane.showMessageDialog(getParentFrame(), Messages.getString("Common.NoSupport"),
                    Messages.getString("Common.OtherDevice"), 0);
            } else
            {
                //打开对应的配置界面
                EquMgrMainFrame.getFrame(ne).showNewFrame(ne);
            }
        }


    }



}
