/*
 * Full-desktop window that shows two tabs for one device: a real-time port optical power panel and
 * a multi-port panel, both built from the same OltObject. Closing the window clears both panels'
 * flags before the base class closes the form.
 */
package rallevik.ems.gui.view.flux;

import java.awt.Color;
import java.awt.Dimension;

import rallevik.ems.gui.draw.optswing.OptDesktopPane;
import rallevik.ems.gui.draw.optswing.OptTabbedPane;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.gui.view.config.RallevikFrame;

public class OpticalPowerFrame extends RallevikFrame {
	private OptTabbedPane tabbedPane;
	RealPortOpticalPowerPanel realPanel;
	MultiPortOpticalPower hisPanel;
	public OpticalPowerFrame(OltObject oltObject)
	{
		// The base class receives a fresh empty OltObject and its content is cleared with
		// removeAll; the passed object goes only to the two panels.
		super(new OltObject());
		removeAll();
		realPanel = new RealPortOpticalPowerPanel(oltObject);
		hisPanel = new MultiPortOpticalPower(oltObject);
		tabbedPane = new OptTabbedPane();
		tabbedPane.add(Messages
				.getString("OpticalPowerFrame.RealPortFluxAnalysePanel"),
				realPanel);
		tabbedPane.add(Messages.getString("OpticalPowerFrame.HisPortFluxAnalyse"),
				hisPanel);
		tabbedPane.setBackground(Color.white);
		this.add(tabbedPane);
		OptDesktopPane desktop = MainFrame.getFrame().getAM().getDesktop();
		Dimension desktopSize = desktop.getSize();
		this.setSize(desktopSize.width,desktopSize.height);
		this.setBackground(Color.white);
	}
	/**
	 * 关闭窗口时调用
	 */
	synchronized public void closeSimpleForm() {
		if(realPanel!=null) realPanel.setFlag(false);
		if(hisPanel!=null) hisPanel.setFlag(false);
		super.closeSimpleForm();
	}
	public boolean doFormClose() {
		return true;
	}

}
