/*
 * Shows a non-modal dialog that asks the user to confirm saving modifications. On Confirm, it
 * writes to rallevikDevSaveOrLdDefault on the equipment with the stored id over SNMP and shows the
 * outcome in place. getInstance keeps one static dialog and records the id when it creates it. The
 * constructor lays out, shows and centres the window. The Cancel/Close button disposes the dialog
 * and clears the instance so a later call starts over.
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

public class SavePanel extends JDialog
{
    /**
     * Single shared dialog. It is null before the first getInstance call and after Cancel/Close.
     */
    private static SavePanel instance = null;
    /**
     * Id passed to both SNMP calls. It is set only at creation time in getInstance.
     */
    private static int theOldId = 0;
    private JButton btnAffirm = null;
    private JButton btnCancel = null;
	private JLabel lInfo = null;    

    public static SavePanel getInstance( JFrame frame, int oldId ) 
    {
        // A new dialog is created only when none exists. Otherwise frame and oldId are ignored,
        // and the stored id stays as it was.
        if( instance == null )
        {
            instance = new SavePanel(frame);
            theOldId = oldId;
        }
        
        return instance;
    }
    
    public SavePanel(JFrame frame) 
	{
        // Non-modal, so showing the dialog returns at once. A null owner frame is accepted, as
        // main shows.
        super(frame , false);
        try
		{
			// jbInit ends by calling setVisible(true), so pack and CenterWindow act on an already
			// visible dialog. Any exception is printed and construction continues.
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
            btnAffirm = new OptButton( Messages.getString("SavePanel.Confirm") ,
                      AbstractLegend.getClassIcon( "login.confirm" ) );
            btnAffirm.addActionListener( new ActionListener(){
                // theOldId is read at click time from the static field.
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
                    // Disposes the window and clears the static reference so getInstance can build
                    // a new dialog with a new id. After a save attempt this button reads Close but
                    // runs the same code.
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
			// Initial confirmation prompt, later overwritten by doSave with the result text.
			lInfo = new JLabel(Messages.getString("SavePanel.ConfirmModify"));
		}
		return lInfo;
	}

	private void jbInit()
    {
		// pack sizes the dialog from this preferred size of 400 by 100.
		Dimension screenSize = new Dimension(400 , 100);
		setPreferredSize(screenSize);
        setTitle( Messages.getString("SavePanel.SaveModifyTitle") );

		JPanel  JInfoPanel = new JPanel();
		// Building the label during layout ensures doSave never sees a null lInfo.
		lInfo = getLInfo();		
		JInfoPanel.add(lInfo);
		this.getContentPane().add(JInfoPanel, BorderLayout.CENTER);

        JPanel btnPanel = new JPanel();
        this.getContentPane().add(btnPanel, BorderLayout.SOUTH);
        // Storing the returned buttons keeps btnAffirm and btnCancel available for doSave to hide
        // and relabel.
        btnAffirm = getBtnAffirm();
        btnPanel.add(btnAffirm, null);
        btnCancel = getBtnCancel();
        btnPanel.add(btnCancel, null);

        // Shown here, before the constructor's pack and CenterWindow run.
        setVisible(true);
    }

    public void CenterWindow() 
    {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = getSize();

        // Limits the size used for centring to the screen so both coordinates stay at or above
        // zero.
        if (frameSize.height > screenSize.height)
            frameSize.height = screenSize.height;
        if (frameSize.width > screenSize.width)
            frameSize.width = screenSize.width;

        // Worked example: on a 1280 by 1024 screen a 400 by 100 dialog is placed at (440, 462).
        setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    }

    /**
     * Same write, wait and read-back sequence as the restore dialog, but it writes "1" to
     * rallevikDevSaveOrLdDefault. A read-back value of 0 is success. Any other value or any
     * exception shows the failure text. Afterwards only Close remains.
     */
    private boolean doSave( int oltId )
    {
		StrNameValueTypeHolder getData = new StrNameValueTypeHolder();		
        try 
        {
			DesSnmpBasic.snmpSet(theOldId, SNMPRMId.OLTEquip, 
                    new StrNameValueType(new String[] { }, new String[] { }),
                    new StrNameValueType(new String[] { "rallevikDevSaveOrLdDefault" },
                    new String[] { "1" }));
			// Waits three seconds on the Swing event thread that handled the click before reading
			// the value back.
			Thread.sleep(3000);
			DesSnmpBasic.snmpGet(theOldId, SNMPRMId.OLTEquip, 
                    new StrNameValueType(new String[] { }, new String[] { }),
                    new String[] { "rallevikDevSaveOrLdDefault" },
                    getData);
			
			int nErrorId = -1;
			// values[0] is the read-back for the only requested name. Example: "0" continues to
			// the success text, and "2" shows the failure text.
			nErrorId = Integer.parseInt(getData.value.values[0]); 
			if ( nErrorId != 0 )
			{
				lInfo.setText( Messages.getString("SavePanel.SaveFail"));
				btnAffirm.setVisible(false);
				btnCancel.setText(Messages.getString("SavePanel.Close"));
				return false;
			}
        }
        catch (ORBException ex)
        {
            // Errors from snmpSet or snmpGet are logged with an empty message before the failure
            // text is shown.
            Debugger.getLogger().logExcept("", ex);
            lInfo.setText( Messages.getString("SavePanel.SaveFail"));
            btnAffirm.setVisible(false);
			btnCancel.setText(Messages.getString("SavePanel.Close"));
			return false;
		}
        catch (Exception ex) 
        {
            // Catches the remaining cases, including InterruptedException from the sleep,
            // NumberFormatException from the parse, and an empty values array.
            Debugger.getLogger().logExcept("", ex);
            lInfo.setText( Messages.getString("SavePanel.SaveFail"));
            btnAffirm.setVisible(false);
			btnCancel.setText(Messages.getString("SavePanel.Close"));
			return false;
        }
        
		// Only a read-back that parses to 0 reaches this point.
		lInfo.setText( Messages.getString("SavePanel.SaveSuccess"));
        btnAffirm.setVisible(false);
        btnCancel.setText(Messages.getString("SavePanel.Close"));
        return true;
    }
    
    public static void main( String[] args )
    { 
        // Test launch with no owner frame and id 3. show() is called on a dialog that is already
        // visible.
        SavePanel saveDlg = SavePanel.getInstance(null , 3);
        saveDlg.show();
    }
}
