/*
 * Internal frame that hosts the OLT configuration view. Building it creates the main panel,
 * registers the frame as a placement listener on the AMOltConfig mediator and calls the mediator's
 * init. That call fires the placement event that adds the table panel to the frame. The frame is a
 * lazily created singleton that clearFrame discards, and it follows locale changes through OptUI.
 */
package rallevik.ems.gui.view.install.neConfig.olt;

import com.ibm.jtc.DefaultTransporter;
import com.ibm.jtc.PlacementEvent;
import com.ibm.jtc.PlacementListener;
import com.rallevik.commons.i18n.LocaleObserver;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.utility.LayoutHelper;

/**
 * Placement events from the mediator add or remove components on the main panel, and locale
 * changes retitle the frame.
 */
public class OltConfigFrame extends JInternalFrame implements PlacementListener, LocaleObserver{
	/** Frame frame size */
    private final static int FRAME_X_SIZE = 870;

    private final static int FRAME_Y_SIZE = 620;
    

    /** Static frame instance */
    private static OltConfigFrame frame;


    /** The main panel */
    protected JPanel m_mainPanel;
    
    /** AMOltConfig instance */
    private AMOltConfig m_am = AMOltConfig.getInstance();

    /** Default transporter */
    private DefaultTransporter m_transporter = new DefaultTransporter();

    /** Getter of am */
    private AMOltConfig getAM() {
        return m_am;
    }

    private DefaultTransporter getTransporter() {
        return m_transporter;
    }

    /**
     * JTC Init
     */
    private void initJTC() {
        getAM().addPlacementListener(this);
        // The listener is added before init, because init fires the placement event that adds the
        // table; in the other order the table would never reach the frame.
        getAM().init();
    }

    private OltConfigFrame(String title) {
        super(title, true, true, true, true);

        // The main panel must exist before initJTC, because the placement handler adds the table
        // to it.
        drawMainPanel();

        initJTC();

        setBounds(0, 0, FRAME_X_SIZE, FRAME_Y_SIZE);
        
        OptUI.addObserver(this);
    }

    public static OltConfigFrame getFrame() {
    	if(null == frame){
    		frame = new OltConfigFrame(Messages.getString("OltConfigFrame.OLT_Config")); //$NON-NLS-1$
    	}
    	// close the frame on Escape
    	ActionListener al=new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent arg0) {
				frame.dispose();
			}
    		
    	};
    	// Runs on every getFrame call; registering the same keystroke again replaces the earlier
    	// Escape binding instead of adding a second one.
    	frame.getRootPane().registerKeyboardAction(al,"command",KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0),JComponent.WHEN_IN_FOCUSED_WINDOW);
        return frame;
    }

    public static void clearFrame(){
    	// The popup menu instance and the frame are both discarded, so the next getFrame builds a
    	// new frame and runs the mediator's init again.
    	OltTablePopupMenu.clearInstance();
    	if(frame != null)
    		frame = null;
    }
    /**
     * Draw main panel
     */
    private void drawMainPanel() {

        m_mainPanel = LayoutHelper.createMainPanel();


        getContentPane().add(m_mainPanel);
    }

    public void placementEventPerformed(PlacementEvent e) {
        System.out.println("Going into NeConfigFrame:placementEventPerformed"); //$NON-NLS-1$

        final Component c = e.getComponent();
        final Object data = e.getData();
        switch (e.getMajor()) {
        // Major 1 adds the component with the event data as its layout constraint, for example
        // "Center", on the event dispatch thread and then revalidates.
        case 1: {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    m_mainPanel.add(c, data);
                    validate();
                    c.repaint();
                }
            });
            break;
        }
        // Major 3 removes the component on the event dispatch thread; other majors are ignored.
        case 3: {

            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    m_mainPanel.remove(c);
                    validate();
                    repaint();
                }
            });
            break;
        }
        default:
            break;
        }
    }

	@Override
	public void changeLocale() {
		// Called through OptUI on a locale change so the title follows the current language.
		this.setTitle(Messages.getString("OltConfigFrame.OLT_Config")); //$NON-NLS-1$
	}
	
}
