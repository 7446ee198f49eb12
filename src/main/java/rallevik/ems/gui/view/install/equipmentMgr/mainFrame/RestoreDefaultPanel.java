/*
 * Shows a non-modal confirmation dialog. When Confirm is pressed, it asks the equipment with the
 * stored id to restore default values over SNMP and reports the outcome inside the same dialog.
 * One static dialog is shared. getInstance creates it and records the id, the constructor builds
 * and centres it, and the Confirm listener runs doSave with that id. The Cancel listener (labelled
 * Close after doSave) disposes the dialog and clears the instance, so the next getInstance call
 * builds a fresh dialog.
 */
package rallevik.ems.gui.view.install.equipmentMgr.mainFrame;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.graph.network.AbstractLegend;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.view.snmp.SNMPRMId;

public class RestoreDefaultPanel extends JDialog
{
    /**
     * Shared dialog, or null when none exists. Only the Cancel/Close listener sets it back to
     * null.
     */
    private static RestoreDefaultPanel instance = null;
    /**
     * Equipment id used by both SNMP calls in doSave. It is written only when getInstance creates
     * a new dialog.
     */
    private static int theOldId = 0;
    private JButton btnAffirm = null;
    private JButton btnCancel = null;
	private JLabel lInfo = null;    

    public static RestoreDefaultPanel getInstance( JFrame frame, int oldId ) 
    {
        // While a dialog exists, both arguments are ignored and the existing dialog is returned,
        // so a different oldId takes effect only after Cancel/Close has cleared the instance.
        if( instance == null )
        {
            instance = new RestoreDefaultPanel(frame);
            theOldId = oldId;
        }
        
        return instance;
    }
    
    public RestoreDefaultPanel(JFrame frame) 
	{
        // false makes the dialog non-modal, so showing it does not block the caller. The owner
        // frame may be null, as in main.
        super(frame , false);
        try
		{
			// jbInit already makes the dialog visible, so pack and CenterWindow then size and move
			// a window that is on screen. Exceptions here are only printed.
			jbInit( );
            pack();
            CenterWindow();
		} 
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
    
    private JButton getBtnAffirm()
    {
        if( btnAffirm == null )
        {
            // The listener reads theOldId when clicked, not when the button is created.
            btnAffirm = new OptButton( Messages.getString("SavePanel.Confirm") ,
                      AbstractLegend.getClassIcon( "login.confirm" ) );
            btnAffirm.addActionListener( new ActionListener(){
                public void actionPerformed( ActionEvent e){ doSave(theOldId); }
            });
        }
        
        return btnAffirm;
    }
    
    private JButton getBtnCancel()
    {
        if( btnCancel == null )
        {
            btnCancel = new OptButton( Messages.getString("SavePanel.Cancel") ,
                      AbstractLegend.getClassIcon( "login.confirm" ) );
            btnCancel.addActionListener( new ActionListener(){
                public void actionPerformed( ActionEvent e)
                {
                    // Disposing and nulling the static instance lets the next getInstance build a
                    // new dialog and record a new id. After doSave this same button is labelled
                    // Close and behaves the same way.
                    if(instance != null)
                    {
                        instance.dispose();
                        instance = null;
                    }
                }
            });
        }
        
        return btnCancel;
    }
    
	private JLabel getLInfo()
	{
		if (lInfo == null)
		{
			// Initial prompt. doSave replaces this text with the success or failure message.
			lInfo = new JLabel(Messages.getString("RestoreDefaultPanel.ConfirmRestoreDefaultValue"));
		}
		return lInfo;
	}

	private void jbInit()
    {
		// Preferred size that pack uses, so the dialog opens at 400 by 100 pixels.
		Dimension screenSize = new Dimension(400 , 100);
		setPreferredSize(screenSize);
        setTitle( Messages.getString("RestoreDefaultPanel.RestoreDefaultValue") );

		JPanel  JInfoPanel = new JPanel();
		// Creating the label here guarantees lInfo is non-null before any click can reach doSave.
		lInfo = getLInfo();		
		JInfoPanel.add(lInfo);
		this.getContentPane().add(JInfoPanel, BorderLayout.CENTER);

        JPanel btnPanel = new JPanel();
        this.getContentPane().add(btnPanel, BorderLayout.SOUTH);
        // Assigning the getters' results keeps both fields set. doSave relies on them to hide
        // Confirm and relabel Cancel.
        btnAffirm = getBtnAffirm();
        btnPanel.add(btnAffirm, null);
        btnCancel = getBtnCancel();
        btnPanel.add(btnCancel, null);

        // The dialog becomes visible here, before the constructor's pack and CenterWindow run.
        setVisible(true);
    }

    public void CenterWindow() 
    {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = getSize();

        // Clamping the size to the screen keeps the computed location from going negative for an
        // oversized dialog.
        if (frameSize.height > screenSize.height)
            frameSize.height = screenSize.height;
        if (frameSize.width > screenSize.width)
            frameSize.width = screenSize.width;

        // Example: a 1920 by 1080 screen and a 400 by 100 dialog give a location of (760, 490).
        setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    }

    /**
     * Writes rallevikDevSaveOrLdDefault, waits, then reads it back, where 0 means success. Every
     * outcome hides Confirm and turns Cancel into Close, so a dialog makes only one attempt.
     */
    private boolean doSave( int oltId )
    {
		// snmpGet fills this holder. values[0] holds the read-back of the single requested name.
		StrNameValueTypeHolder getData = new StrNameValueTypeHolder();		
        try 
        {
			DesSnmpBasic.snmpSet(theOldId, SNMPRMId.OLTEquip, 
                    new StrNameValueType(new String[] { }, new String[] { }),
                    new StrNameValueType(new String[] { "rallevikDevSaveOrLdDefault" },
                    new String[] { "\uff12" }));
			// Three-second pause between write and read-back. It runs on the thread that delivered
			// the button click, the Swing event thread.
			Thread.sleep(3000);
			DesSnmpBasic.snmpGet(theOldId, SNMPRMId.OLTEquip, 
                    new StrNameValueType(new String[] { }, new String[] { }),
                    new String[] { "rallevikDevSaveOrLdDefault" },
                    getData);
			
			int nErrorId = -1;
			// Example: a read-back of "0" leads to the success text, and "3" to the failure
			// branch. Non-numeric text or an empty values array throws, and the generic catch
			// below shows the failure text.
			nErrorId = Integer.parseInt(getData.value.values[0]); 
			if ( nErrorId != 0 )
			{
				lInfo.setText( Messages.getString("RestoreDefaultPanel.RestoreDefaultValueFail"));
				btnAffirm.setVisible(false);
				btnCancel.setText(Messages.getString("SavePanel.Close"));
				return false;
			}
        }
        catch (ORBException ex)
        {
            // ORB errors from either SNMP call are logged here with an empty message.
            Debugger.getLogger().logExcept("", ex);
            lInfo.setText( Messages.getString("RestoreDefaultPanel.RestoreDefaultValueFail"));
            btnAffirm.setVisible(false);
			btnCancel.setText(Messages.getString("SavePanel.Close"));
			return false;
		}
        catch (Exception ex) 
        {
            // Also catches InterruptedException from the sleep and errors from parsing or indexing
            // the read-back.
            Debugger.getLogger().logExcept("", ex);
            lInfo.setText( Messages.getString("RestoreDefaultPanel.RestoreDefaultValueFail"));
            btnAffirm.setVisible(false);
			btnCancel.setText(Messages.getString("SavePanel.Close"));
			return false;
        }
        
		// Reached only when the read-back parsed to exactly 0.
		lInfo.setText( Messages.getString("RestoreDefaultPanel.RestoreDefaultValueSuccess"));
        btnAffirm.setVisible(false);
        btnCancel.setText(Messages.getString("SavePanel.Close"));
        return true;
    }
    
    public static void main( String[] args )
    { 
        // Standalone launch with no owner frame and id 3. The dialog is already visible from the
        // constructor, so setSize enlarges it to 800 by 800 after it was centred at 400 by 100.
        RestoreDefaultPanel ReDefaultDlg = RestoreDefaultPanel.getInstance(null , 3);
        ReDefaultDlg.setSize( 800,800 );
        ReDefaultDlg.show();
    }
}
