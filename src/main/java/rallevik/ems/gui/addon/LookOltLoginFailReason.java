/*
 * Context-menu action that asks the OLT service why the clicked OLT node is not logged in, and
 * reports the answer in a message dialog. The node's graph ID string serves as its DN, and the
 * reason comes back through an IntHolder out-parameter.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

import org.omg.CORBA.IntHolder;

public class LookOltLoginFailReason extends AbstractActionDefault
{
	public void actionPerformed(ActionEvent actionEvent) 
	{
		Object[] args = getArgs();
		if (args.length <= 1)
			return;
		Object obj = args[1];
		if (!(obj instanceof OltNode))
			return;
		OltNode oltnode = (OltNode)obj;
		String oltDn = oltnode.getID().toString();
		IntHolder reason = new IntHolder();
		int result = DesOlt.createSingleton().getLoginFailReason(oltDn, reason);
		// A non-zero call result is reported as an error, and the reason value is not read.
		if(result != 0)
		{
			OptionPaneHelper.showErrorDialog(getParentFrame(),
			   		"查看OLT未登录原因失败！", result);	        				        			
			return;
		}
		
		// Reasons 0 and 1 have their own messages; any other value is turned into text through the
		// error table.
		if(reason.value == 0)
			OptionPaneHelper.showMessageDialog(getParentFrame(), "OLT已经登录！");
		else if(reason.value == 1)
			OptionPaneHelper.showMessageDialog(getParentFrame(), "OLT已经登出！");
		else
		{
			String errorMsg = EmsError.getError(reason.value);
			OptionPaneHelper.showMessageDialog(getParentFrame(), "OLT未登录原因：" + errorMsg);
		}
	}
}
