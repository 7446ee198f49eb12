/*
 * Internal frame for port flux analysis of one OLT, sized to fill the desktop. One constructor
 * shows a single tab with the real-time flux of a given port; the other shows real-time and
 * multi-port analysis tabs. Closing the frame clears the flag on each analysis panel that exists,
 * then runs the superclass close.
 */
package rallevik.ems.gui.view.flux;

import java.awt.Color;
import java.awt.Dimension;

import rallevik.ems.gui.draw.optswing.OptDesktopPane;
import rallevik.ems.gui.draw.optswing.OptTabbedPane;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.gui.view.config.RallevikFrame;

public class FluxAnalysisFrame extends RallevikFrame {
    private OptTabbedPane tabbedPane;
    private OltObject oltObject;
    RealPortFluxAnalysePanel panel1;
    MultiPortFluxAnalyse panel2;
    /**
     * This constructor leaves panel1 and panel2 null, so closeSimpleForm has no flags to clear.
     */
    public FluxAnalysisFrame(OltObject oltObject, int portid) {
        super(new OltObject());
        removeAll();
        tabbedPane = new OptTabbedPane();
        tabbedPane.add(Messages.getString("FluxAnalysisFrame.PortFluxGroupTab"), new PortRealFluxPanel( oltObject, portid ));
        tabbedPane.setBackground(Color.white );
        add(tabbedPane);
        OptDesktopPane desktop = MainFrame.getFrame().getAM().getDesktop();
        Dimension desktopSize = desktop.getSize();
        setSize(desktopSize.width, desktopSize.height);
        setBackground(Color.white);
    }

    public FluxAnalysisFrame(OltObject oltObject) {
        super(new OltObject());
        removeAll();
        panel1 = new RealPortFluxAnalysePanel(oltObject);
        panel2 = new MultiPortFluxAnalyse( oltObject );
        tabbedPane = new OptTabbedPane();
        tabbedPane.add(Messages.getString("FluxAnalysisFrame.RealPortFluxAnalysePanel"), panel1);
        tabbedPane.add(Messages.getString("FluxAnalysisFrame.MultiPortFluxAnalyse"), panel2 );
        tabbedPane.setBackground(Color.white );
        add(tabbedPane);
        OptDesktopPane desktop = MainFrame.getFrame().getAM().getDesktop();
        Dimension desktopSize = desktop.getSize();
        setSize(desktopSize.width, desktopSize.height);
        setBackground(Color.white);
    }

    /**
     * The null checks let this method serve both constructors, and setFlag(false) is called before
     * the superclass close.
     */
    public synchronized void closeSimpleForm(){
        if (panel1!=null){
            panel1.setFlag(false);
        }
        if (panel2!=null){
            panel2.setFlag( false );
        }
        super.closeSimpleForm();
    }

    public boolean doFormClose() {
    	return true;
    }
}
