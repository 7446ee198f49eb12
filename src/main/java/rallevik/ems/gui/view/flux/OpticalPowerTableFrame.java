/*
 * Full-desktop window with two tabs, a real-time and a historical optical power table, neither
 * built from a particular device; closing simply delegates to the base class.
 */
package rallevik.ems.gui.view.flux;

import java.awt.Color;
import java.awt.Dimension;

import rallevik.ems.gui.draw.optswing.OptDesktopPane;
import rallevik.ems.gui.draw.optswing.OptTabbedPane;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.gui.view.config.RallevikFrame;

public class OpticalPowerTableFrame extends RallevikFrame {
	private OptTabbedPane tabbedPane;
	RealOpticalPowerTable realPanel;
	HisOpticalPowerTable hisPanel;
	public OpticalPowerTableFrame( )
	{
		super(new OltObject());
		removeAll();
		realPanel = new RealOpticalPowerTable();
		hisPanel = new HisOpticalPowerTable();
		tabbedPane = new OptTabbedPane();
		tabbedPane.add(Messages
				.getString("OpticalPowerFrame.RealRxTxTable"),
				realPanel);
		tabbedPane.add(Messages.getString("OpticalPowerFrame.HisRxTxTable"),
				hisPanel);
		tabbedPane.setBackground(Color.white);
		this.add(tabbedPane);
		// The size is copied from the main frame's desktop once, here in the constructor, so
		// MainFrame must already be set up before this window is built.
		OptDesktopPane desktop = MainFrame.getFrame().getAM().getDesktop();
		Dimension desktopSize = desktop.getSize();
		this.setSize(desktopSize.width,desktopSize.height);
		this.setBackground(Color.white);
	}
	/**
	 * 关闭窗口时调用
	 */
	synchronized public void closeSimpleForm() {
		super.closeSimpleForm();
	}
	public boolean doFormClose() {
		return true;
	}

}
