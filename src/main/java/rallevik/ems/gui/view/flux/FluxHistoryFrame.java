/*
 * Builds a window with two tabs, a graph and a table of historical port flux, each fed the given
 * OLT object, and sizes it to fill the main desktop.
 */
package rallevik.ems.gui.view.flux;

import java.awt.Color;
import java.awt.Dimension;

import rallevik.ems.gui.draw.optswing.OptDesktopPane;
import rallevik.ems.gui.draw.optswing.OptTabbedPane;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.gui.view.config.RallevikFrame;

public class FluxHistoryFrame extends RallevikFrame {

    private OptTabbedPane tabbedPane;

    public FluxHistoryFrame(OltObject oltObject) {
        super(new OltObject());

        // Clears any children already on the frame so the tab pane added below is its only child.
        this.removeAll();
        // 添加一个选项卡面板
        tabbedPane = new OptTabbedPane();

		tabbedPane.add(Messages.getString("FluxAnalysisFrame.HistoryPortFluxGraphPanel"),
				new HistoryPortFluxAnalysePanel(oltObject));
		tabbedPane.add(Messages.getString("FluxAnalysisFrame.HistoryPortFluxTablePanel"),
				new HistoryPortFluxTablePanel(oltObject));

        tabbedPane.setBackground(Color.white);

        this.add(tabbedPane);

        // The size is read once here, so later desktop resizes do not change this frame.
        OptDesktopPane desktop = MainFrame.getFrame().getAM().getDesktop();
        Dimension objSize = desktop.getSize();

        setSize(objSize.width, objSize.height);

        this.setBackground(Color.white);
    }

    public synchronized void closeSimpleForm() {
        super.closeSimpleForm();
    }

    /**
     * Answers true for every close request, with no check.
     */
    public boolean doFormClose() {
        return true;
    }
}
