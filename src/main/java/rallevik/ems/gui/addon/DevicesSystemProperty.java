/*
 * Builds a small form that renames the selected devices on a topology panel: one field for the old
 * name, prefilled with the topology Messages text for "Device", and one for the new name. The
 * constructor creates both fields and the panel once, and registers with OptUI for locale changes;
 * showdialog then wraps that panel in a modal NormalDialog. The dialog is a static field, so every
 * instance shares one window, and showdialog disposes any earlier one before building the next.
 * The confirm listener passes both trimmed names and the GraphPanel to
 * AMNETopology.modifySelectedDevicesName; actionPerformed itself does nothing.
 */
package rallevik.ems.gui.addon;

import com.rallevik.commons.i18n.LocaleObserver;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.Messages;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.network.GraphPanel;
import com.rallevik.graph.plugin.basic.AbstractActionDefault;
import com.rallevik.graph.ui.view.MyGraph;
import com.rallevik.graph.util.NormalDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptTextField;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.view.top.mainTop.neMap.AMNETopology;

public class DevicesSystemProperty extends AbstractActionDefault implements LocaleObserver
{
    /**
     * Built once by makeProTable; a non-null value means the form already exists.
     */
    JPanel panel = null;

    public GraphPanel graphPanel;

    private static NormalDialog dialog = null;
    MyGraph graph = null;
    DefaultNE tmpNe = new DefaultNE();
    OptButton okButton;

    OptButton cancelButton;

    OptButton applyButton;

    /**
     * One listener serves the buttons and tells them apart by event source.
     */
    ButtonListener bListner = new ButtonListener();
    private OptTextField m_txtOldDeviceName;
    private OptTextField m_txtDeviceName;
    /**
     * Get the absolute path of the button image
     * @return image path
     */
    
    private static String getImagePath()
    {
      // With a working directory of /opt/app and a "/" separator, this yields
      // /opt/app/resources/image/login/confirm.gif.
      String CurrentDir = System.getProperty("user.dir") +  FileHelper.getPathSeparator();
      return CurrentDir + "resources" + FileHelper.getPathSeparator() + "image" + FileHelper.getPathSeparator()
             + "login" + FileHelper.getPathSeparator() + "confirm.gif";
    }

    /**
     * Loaded once at class initialisation and shared by the OK, Cancel and Apply buttons, so the
     * image path depends on the working directory at that moment.
     */
    private static ImageIcon image = new ImageIcon(getImagePath());
    
    public DevicesSystemProperty(GraphPanel gp)
    {
        this.graphPanel = gp;
        // Both fields must exist before makeProTable, which lays them out and sets their text.
        m_txtDeviceName = new OptTextField("   " + Messages.getString("DevicesSystemProperty.SystemName"),50,true);
        m_txtOldDeviceName = new OptTextField("   " + Messages.getString("DevicesSystemProperty.oldDeviceNamePre"),50,true);
        
        makeProTable();

        OptUI.addObserver(this);
    }

    public void makeProTable()
    {
        // Makes repeated calls harmless: the buttons, listener wiring and layout are created only
        // on the first call.
        if (panel == null)
        {

            okButton = new OptButton(Messages.getString("GraphBackProperty.OK"), image);
            cancelButton = new OptButton(Messages.getString("GraphBackProperty.Cancel"), image);
            applyButton = new OptButton(Messages.getString("GraphBackProperty.Apply"), image);

            JPanel toppane = new JPanel(new BorderLayout());
            toppane.setOpaque(false);
            JLabel title = new JLabel(" ");
            toppane.add(title, BorderLayout.CENTER);

          
            JPanel conPanel = LayoutHelper.createLabCompBoxGrid(
                    new OptLabelCompInf[] {
                    		m_txtOldDeviceName,
    						m_txtDeviceName}, 2);
            
            m_txtOldDeviceName.setText(rallevik.ems.gui.view.top.mainTop.neMap.Messages.getString("Device"));
            m_txtOldDeviceName.setToolTipText(Messages.getString("DevicesSystemProperty.String7"));
            m_txtDeviceName.setToolTipText(Messages.getString("DevicesSystemProperty.String8"));
            
            
            panel = new JPanel(new BorderLayout());
            panel.add(toppane, BorderLayout.NORTH);
            panel.add(conPanel, BorderLayout.CENTER);
            JPanel jp = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            // Removing the listener before adding it keeps it registered once per button.
            okButton.removeActionListener(bListner);
            okButton.addActionListener(bListner);
            cancelButton.removeActionListener(bListner);
            cancelButton.addActionListener(bListner);

            applyButton.addActionListener(bListner);

            jp.add(okButton);
            jp.add(cancelButton);

            panel.add(jp, BorderLayout.SOUTH);

        }
    }

    public void showdialog()
    {
        // Both branches build the dialog in the same way; the else branch first disposes the
        // previous window, so each call shows a new dialog around the same panel and the same
        // field contents.
        if (dialog == null)
        {
            dialog =
                    NormalDialog.ShowDialog(getParentFrame(), panel, Messages
                            .getString("DevicesSystemProperty.String6"), new Dimension(500, 150));
            dialog.setModal(true);
            dialog.setResizable(false);
            dialog.setVisible(true);
        }
        else
        {
            dialog.dispose();
            dialog =
                    NormalDialog.ShowDialog(getParentFrame(), panel, Messages
                            .getString("DevicesSystemProperty.String6"), new Dimension(500, 150));
            dialog.setModal(true);
            dialog.setResizable(false);
            dialog.setVisible(true);
        }
    }
    
    public void actionPerformed(ActionEvent e)
    {

    }

    class ButtonListener implements ActionListener
    {

        public ButtonListener()
        {
        }

        public void actionPerformed(ActionEvent e)
        {

            // Any source other than Cancel counts as a confirm.
            if (e.getSource() != cancelButton)
            {
                try
                {
                	//set name;
                	if((m_txtOldDeviceName.getText()!=null)&&(!m_txtOldDeviceName.getText().trim().equals(""))
                			&&(m_txtDeviceName.getText()!=null)&&(!m_txtDeviceName.getText().trim().equals(""))){
	                	// Runs only when both fields hold text after trimming; if either is blank,
	                	// the dialog stays open and nothing changes. The dialog hides only if the
	                	// rename returns without throwing, and a printed exception leaves it open.
	                	AMNETopology.getInstance().modifySelectedDevicesName(graphPanel,m_txtOldDeviceName.getText().trim(),m_txtDeviceName.getText().trim());
	                	dialog.setVisible(false);
                	}
                    
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
            else if (e.getSource() == cancelButton)
            {
                // Cancel only hides the dialog, so the typed text is still there the next time it
                // is shown.
                dialog.setVisible(false);
            }
        }
    }
    public static void main(String[] args)
    {
    }
    
    /**
     * @see com.rallevik.commons.i18n.LocaleObserver#changeLocale()
     */
    public void changeLocale()
    {
        // On a locale change the dialog is disposed but the static reference is kept; the next
        // showdialog disposes it again and rebuilds it.
        if (dialog != null)
        {
            dialog.dispose();
        }
    }

}
