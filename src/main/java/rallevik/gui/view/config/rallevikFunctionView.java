package rallevik.gui.view.config;

import rallevik.ems.gui.view.frameskelecton.AbstractFunctionView;
import rallevik.ems.gui.view.top.item.NodeInfo;

public class rallevikFunctionView extends AbstractFunctionView {

	public rallevikFunctionView(){
		
	}
	
	@Override
	public String getFunctionGroupName() {
		return "rallevik";
	}

	@Override
	public void initFunctionView(NodeInfo nodeInfo) {
		// Compares the node's device type with each entry of RallevikDeviceTypeNoSlot.deviceType and
		// stops at the first match; the view is not otherwise changed.
		int deviceTypeLen = RallevikDeviceTypeNoSlot.deviceType.length;
		for (int i = 0; i < deviceTypeLen; i++) {
			if (nodeInfo.getDeviceType() == RallevikDeviceTypeNoSlot.deviceType[i]) {
				break;
			}
		}
	}
}
