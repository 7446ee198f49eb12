/*
 * Hosts subnet configuration as one shared internal frame whose main panel is filled by
 * AMSubnetConfig through placement events. getFrame builds the frame on first use. The constructor
 * lays out the empty panel, then registers with the AM before calling its init.
 * placementEventPerformed adds or removes components on the Swing event thread, and clearFrame
 * drops the shared instance so the next getFrame builds a new one.
 */
package rallevik.ems.gui.view.top.subnet;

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

public class SubnetConfigFrame extends JInternalFrame implements PlacementListener,LocaleObserver
{
    private static final int FRAME_X_SIZE = 770;
    private static final int FRAME_Y_SIZE = 520;
    
    /**
     * Shared instance, created lazily by getFrame and reset by clearFrame.
     */
    private static SubnetConfigFrame frame;
    
    protected JPanel m_mainPanel;
    private AMSubnetConfig m_am = AMSubnetConfig.getInstance();
    private DefaultTransporter m_transporter = new DefaultTransporter();
    
    private AMSubnetConfig getAM()
    {
        return m_am;
    }

    private DefaultTransporter getTransporter()
    {
        return m_transporter;
    }
    
    private void initJTC()
    {
        // The listener is attached before init, so this frame is already listening when init runs.
        // The main panel it fills exists already because drawMainPanel ran first in the
        // constructor.
        getAM().addPlacementListener(this);
        getAM().init();
    }
    
    private SubnetConfigFrame(String title)
     {
        // Title, then the resizable, closable, maximizable and iconifiable flags.
        super(title, true, true, true, true);
        
        drawMainPanel();
        initJTC();
        
        setBounds(0, 0, FRAME_X_SIZE, FRAME_Y_SIZE);
        
        // Registered with OptUI so that changeLocale can retitle the frame.
        OptUI.addObserver(this);
     }
    
    public static SubnetConfigFrame getFrame()
    {
        if (null == frame)
        {
            frame = new SubnetConfigFrame(Messages.getString("SubnetConfigFrame.Subnet_Config"));
        }

        // Escape anywhere in the focused window disposes the frame. The binding is registered on
        // every call, for new and reused frames alike.
        ActionListener al = new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent arg0)
            {
                frame.dispose();
            }
        };
        frame.getRootPane().registerKeyboardAction(al, "command", KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

        return frame;
    }
    
    public static void clearFrame()
    {
        if (frame != null)
        {
            frame = null;
        }
    }
    
    private void drawMainPanel()
    {
        m_mainPanel = LayoutHelper.createMainPanel();
        getContentPane().add(m_mainPanel);
    }

    /* (non-Javadoc)
     * @see com.ibm.jtc.PlacementListener#placementEventPerformed(com.ibm.jtc.PlacementEvent)
     */
    public void placementEventPerformed(PlacementEvent e)
    {
        System.out.println("Going into NeConfigFrame:placementEventPerformed");
        
        Component c = e.getComponent();
        final Object data = e.getData();
        // Only majors 1 and 3 are handled; any other value is ignored.
        switch (e.getMajor())
        {
            // add component
            case 1 :
                // The panel is changed inside invokeLater so Swing components are touched only on
                // the event dispatch thread. data is passed as the layout constraint for the add.
                SwingUtilities.invokeLater(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        m_mainPanel.add(c, data);
                        validate();
                        c.repaint();
                    }
                });
                break;
                
            // remove component
            case 3 :
                SwingUtilities.invokeLater(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        m_mainPanel.remove(c);
                        validate();
                        repaint();
                    }
                });
                break;
        }
    }

/* (non-Javadoc)
 * @see com.rallevik.commons.i18n.LocaleObserver#changeLocale()
 */
@Override
public void changeLocale()
{
    // Re-reads the title from Messages so it follows the current locale.
    setTitle(Messages.getString("SubnetConfigFrame.Subnet_Config"));
}


}
