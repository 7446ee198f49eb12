/*
 * Frame for the SNMP sample functions of one OLT. Its function area is built from
 * SnmpSampleFunctionView. The standalone main opens and selects the port-flow browse view inside
 * this frame.
 */
package rallevik.ems.gui.view.snmpsample;

import java.awt.Dimension;
import java.io.IOException;

import javax.swing.JDialog;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.frameskelecton.AbstractMultiMgrFrame;

public class SnmpSample extends AbstractMultiMgrFrame {

	public SnmpSample(OltObject oltId) {
		// The OLT object is passed straight to the base frame.
		super(oltId);
	}

	@Override
	public String getFunctionViewName() {
		return SnmpSampleFunctionView.class.getName();
	}

	/**
	 * 单独测试
	 *
	 */
	public static void main(String[] args) {
	try {
		OptGUIConfig.load();
	} catch (IOException ex1) {
		ex1.printStackTrace();
		return;
	}
	OptUI.setUI();

	JDialog d = new JDialog();
	d.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
	d.setSize(new Dimension(1000, 650));
	SnmpSample mgr = new SnmpSample(new OltObject());
	d.getContentPane().add(mgr);
	// The browse view is opened by class name and then selected by that same name.
	mgr.getBrowseViewContainer().openView(SnmpPortFlowBrowseView.class.getName());
	mgr.getBrowseViewContainer().setSelectedView(SnmpPortFlowBrowseView.class.getName());
	d.setVisible(true);
	// The area sizes are set after the dialog is shown: the function area is 200 wide and the
	// browse area is 430 high.
	mgr.setFunctionAreaWidth(200);
	mgr.setBrowerAreaHeight(430);
	}
}
