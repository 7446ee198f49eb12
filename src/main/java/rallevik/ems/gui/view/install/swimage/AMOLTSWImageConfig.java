/*
 * Mediates between the software image table panel and its download dialog: each view event is
 * routed by its source to a handler, which then branches on the event's major code. Table events
 * reload the image list for the selected slot, fill the slot combo box when an OLT is chosen, and
 * commit or activate an image. After a commit or activation, each row is marked committed or
 * active if it holds the event's object, and not otherwise. A download event opens the dialog. The
 * dialog's start event first sets the upgrade time on the slot, then uploads the chosen file by
 * FTP on a background thread that reports progress through the dialog and reloads the table. The
 * downloadPanel field is replaced each time the dialog opens, and the transfer thread reads that
 * field while it runs.
 */
package rallevik.ems.gui.view.install.swimage;

import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPConnectMode;
import com.enterprisedt.net.ftp.FTPException;
import com.enterprisedt.net.ftp.FTPMessageCollector;
import com.enterprisedt.net.ftp.FTPTransferType;
import com.ibm.jtc.AbstractApplicationMediator;
import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.utility.debug.Debugger;

import java.io.IOException;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.common.rminfo.install.olt.SlotRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.common.enumerus.swimage.SWImage_ActiveState;
import rallevik.ems.gui.common.enumerus.swimage.SWImage_CommitState;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.background.treeMap.searchBox.BeanSearchBoxData;
import rallevik.ems.gui.model.common.GetResultData;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.install.slot.DesSlot;
import rallevik.ems.gui.model.install.slot.SlotObject;
import rallevik.ems.gui.model.install.swimage.olt.DesOLTSWImage;
import rallevik.ems.gui.model.install.swimage.olt.OLTSWImageObject;
import rallevik.ems.gui.view.EmsGuiViewEvent;
import rallevik.ems.gui.view.install.equipmentMgr.mainFrame.EquMgrMainFrame;
import rallevik.ems.gui.view.snmp.SNMPRMId;

/**
 * Mediator for the OLT software image table panel and its download panel.
 */
public class AMOLTSWImageConfig extends AbstractApplicationMediator {

	private OLTSWImageConfigTablePanel tablePanel;

	private SWImageDownloadPanel downloadPanel;

	/**
	 * Registers itself as the table panel's listener, then fills the slot list from the node
	 * currently shown in the main frame.
	 */
	public AMOLTSWImageConfig(OLTSWImageConfigTablePanel tablePanel) {
		super();
		this.tablePanel = tablePanel;
		tablePanel.addViewListener(this);
		init();
	}

	// keeps the ftp transfer progress bar running while true
	private boolean flag = true;

	/**
	 * Compares the event source by identity; events from the download panel are handled only once
	 * doShowDownloadPanel has assigned the field, which starts null.
	 */
	public void processViewEvent(ViewEvent e) {
		if (e.getSource() == tablePanel) {
			doTablePanel(e);
		} else if ((e.getSource() == downloadPanel) && (downloadPanel != null)) {
			doDownloadPanel(e);
		}
	}

	/**
	 * Major codes 0 and 9 close the dialog and 204 starts the upload. Codes 1, 3 and 206 are
	 * accepted without action, and any other code throws a RuntimeException naming it.
	 */
	private void doDownloadPanel(ViewEvent e) {
		switch (e.getMajor()) {
			case 0:
				downloadPanel.closeSimpleForm();
				break;
			case 1:
			case 3:
			case 206:
				break;
			case 9:
				downloadPanel.closeSimpleForm();
				break;
			case 204:
				doStartDownload(e, downloadPanel);
				break;
			default:
				throw new RuntimeException("Error_Major" + e.getMajor());
		}
	}

	/**
	 * Derives the slot DN by cutting the image's DN to the slot depth given by SlotRMInfo. It then
	 * asks the device to set the upgrade time for that slot and image, and stops with an error
	 * dialog on any non-zero result, before the dialog state is changed. The upload runs on a new
	 * thread, so this handler returns at once.
	 */
	private void doStartDownload(ViewEvent e, SWImageDownloadPanel panel) {

		OLTSWImageObject swimage = (OLTSWImageObject) e.getData();
		String slotDn = DNHelper.DNToString(DNHelper.copyDN(swimage.getDn(), SlotRMInfo.getInstance().getDNDepth()));
		int result = DesOLTSWImage.getInstance().setUpdataTime(slotDn,
				swimage.getImageId()) ;
		if (result != 0) {
			OptionPaneHelper.showErrorDialog(EquMgrMainFrame
					.getFrame(), "设置软件升级时间失败", result);
			return;
		}

		// Dialog status 0 is set here, and status 1 is restored in the transfer thread's finally
		// block whatever the outcome.
		downloadPanel.setDialogStatus(0);
		
		// the ftp transfer runs on its own thread
		Thread ftpThr = new Thread(new Runnable() {

			public void run() {
				// create ftpclient
				String ftpServer = downloadPanel.getMFtpServer().getText();
				String ftpUser = downloadPanel.getM_txtFtpUser().getText();
				String psw = downloadPanel.getM_txtFtpPsw().getText();
				// The local file chosen in the dialog is always stored under the fixed remote name
				// below. Server, user and password are taken from the dialog fields.
				String filename = downloadPanel.getM_txtImageFile().getText();
				String newname = "sample.bin";
				FTPClient ftp = new FTPClient();
			   try {
			   		ftp.setRemoteHost(ftpServer);
				   
				   // create crude message listener
				   FTPMessageCollector listener = new FTPMessageCollector();
				   ftp.setMessageListener(listener);
				   // Label updates are posted to the Swing event thread with invokeLater because
				   // this code runs on the transfer thread.
				   SwingUtilities.invokeLater(new Runnable() {

							public void run() {
								downloadPanel.getDesc().
									setText(Messages.getString("AMOLTSWImageConfig.startConnect"));
							}});
				   Debugger.getLogger().logInfo("Connecting");
				   // Any IOException from here on lands in the first catch and shows the
				   // connect-fail message; any FTPException, from connect, login or put alike,
				   // shows the logon-fail message.
				   ftp.connect();
				   SwingUtilities.invokeLater(new Runnable() {

							public void run() {
								downloadPanel.getDesc().
								setText(Messages.getString("AMOLTSWImageConfig.connectok"));
							}});
				   
				   Debugger.getLogger().logInfo("Logging in");
				   ftp.login(ftpUser, psw);
				   SwingUtilities.invokeLater(new Runnable() {

							public void run() {
								downloadPanel.getDesc().
								setText(Messages.getString("AMOLTSWImageConfig.logonok"));
							}});
				   //progress bar
				   flag = true;
				   new Thread(new Runnable(){
						// The bar is set to 0, 20, 40, 60 and 80 at one-second intervals, and the
						// loop breaks when the counter reaches 100, so this thread never shows
						// more than 80; it also stops early once the transfer thread clears flag.
						int i = 0;
						public void run(){
							for(;flag;){ // true means transfer is not finished
								System.out.println(""+i);
								downloadPanel.getProgessBar().setValue(i);
								i+=20;
								if(i==100) break;
								try{									
									Thread.sleep(1000);
								}
								catch(InterruptedException e){
								}
							}
						}
					}).start();

				   Debugger.getLogger().
				   							logDebug("Setting up passive, BINARY transfers");
				   // Passive mode, binary type and buffer size are set after login and before put,
				   // so the upload uses them; binary type keeps the image bytes unchanged.
				   ftp.setConnectMode(FTPConnectMode.PASV);
				   ftp.setType(FTPTransferType.BINARY);
				   ftp.setTransferBufferSize(1000);


				   // now ready to transfer
				   SwingUtilities.invokeLater(new Runnable() {

							public void run() {
								downloadPanel.getDesc().
									setText(Messages.getString("AMOLTSWImageConfig.transfer"));
							}});
				   Debugger.getLogger().logInfo("Putting file");
				   Debugger.getLogger().logInfo(filename);
				   // put blocks until the local file in filename has been uploaded under the
				   // remote name in newname.
				   ftp.put(filename, newname);
				   downloadPanel.getProgessBar().setValue(90);
				   
				   // show the wait message on its own thread
				   new Thread(new Runnable(){

				   		public void run(){

				   			JOptionPane.showMessageDialog(EquMgrMainFrame
									.getFrame(),
									Messages.getString("AMOLTSWImageConfig.WaitForMoment"));	
				   			
				   		}
				   	}).start();
				   
				   // Clearing flag stops the progress thread; the 60-second sleep then comes
				   // before the bar is set to 100 and the slot's images are requested again.
				   flag = false; // transfer finish
				   Thread.sleep(60000);
				   downloadPanel.getProgessBar().setValue(100);
				   SlotObject slot = (SlotObject) tablePanel
							.getSelectedSlot();
				   // With no slot selected the table is emptied; otherwise the slot's images are
				   // requested, the success message is shown and the dialog closes.
				   if (slot.equals(SlotObject.NULL)) {
						tablePanel.refresh(new OLTSWImageObject[] {});

				   } else {
				   		
				   		DesOLTSWImage.getInstance()
									.getSWImage(slot.getDn());
						OptionPaneHelper.showMessageDialog(EquMgrMainFrame
									.getFrame(),
									Messages.getString("AMOLTSWImageConfig.transferok"));
						downloadPanel.closeSimpleForm();
		

				   }
		 		} catch (IOException e1) {
					
					Debugger.getLogger().logExcept("", e1);
					OptionPaneHelper.showMessageDialog(EquMgrMainFrame
							.getFrame(),
							Messages.getString("AMOLTSWImageConfig.connectfail"));
				} catch (FTPException e1) {

						Debugger.getLogger().logExcept("", e1);
						OptionPaneHelper.showMessageDialog(EquMgrMainFrame
								.getFrame(),
								Messages.getString("AMOLTSWImageConfig.logonfail"));
					
				}           
            catch (InterruptedException e1) {
		       	Debugger.getLogger().logExcept("", e1);
				}finally{
					// Runs after success and after each caught failure, hiding the progress panel
					// and re-enabling the start button so that another upload can be started.
					downloadPanel.getProgressPanel().setVisible(false);
					downloadPanel.getM_btnStartDownload().setEnabled(true);
					downloadPanel.setDialogStatus(1);
				}

			}

		});
		ftpThr.start();
	}



	/**
	 * Codes 316 and 400 and a slot choice reload the table for the selected slot. Code 326 only
	 * resets the action buttons, code 3 is ignored, and any unknown major throws a
	 * RuntimeException.
	 */
	private void doTablePanel(ViewEvent e) {
		switch (e.getMajor()) {
			case 3:
				break;
			case 316:
				doRefresh();
				break;
			case 326:
				tablePanel.resetActionButtons();
				break;
			case 400:
				doRefresh();
				break;
			case EmsGuiViewEvent.SEARCHBOX_CHOOSE_OLT:
				doSelectOlt(e);
				break;
			case EmsGuiViewEvent.SEARCHBOX_CHOOSE_SLOT:
				doRefresh();
				break;
			case EmsGuiViewEvent.SWIMAGE_ACTIVE:
				doActive(e);
				break;
			case EmsGuiViewEvent.SWIMAGE_COMMIT:
				doCommit(e);
				break;
			case EmsGuiViewEvent.SWIMAGE_DOWNLOAD:
				doShowDownloadPanel(e);
				// This check passes whenever doShowDownloadPanel returns normally, since that
				// method assigns the field first.
				if (downloadPanel != null)
					doRefresh();
				break;
			default :
				throw new RuntimeException("Error Major : " + e.getMajor());

		}

	}

	/**
	 * Replaces any earlier dialog with a new one for the event's image. It subscribes to the new
	 * dialog before showing it, so the dialog's start and close events reach doDownloadPanel.
	 */
	private void doShowDownloadPanel(ViewEvent e) {
		downloadPanel = 
			new SWImageDownloadPanel((OLTSWImageObject) e.getData());
		// The fields start with the device's address and its built-in ftp/ftp account.
		downloadPanel.getM_txtFtpUser().setText("ftp");
		downloadPanel.getM_txtFtpPsw().setText("ftp");
		downloadPanel.getMFtpServer().setText(
				((OltObject) EquMgrMainFrame.getFrame().getNodeInfo()).getIpAddr());
		downloadPanel.addViewListener(this);
		downloadPanel.showSimpleForm(EquMgrMainFrame
				.getFrame(), Messages.getString("AMOLTSWImageConfig.Download_Slot_Software"));

	}

	/**
	 * The buttons are reset with true while the commit request is outstanding. Each row is then
	 * marked committed if it holds the very object from the event, and uncommitted otherwise, in
	 * both the object and the table cell. A null row object returns at once, skipping the success
	 * message and the final button reset.
	 */
	private void doCommit(ViewEvent e) {
		OLTSWImageObject obj = (OLTSWImageObject) e.getData();
		tablePanel.resetActionButtons(true);
		int result = DesOLTSWImage.getInstance().commitSWImage(obj);
		if (result != 0) { 
			OptionPaneHelper.showErrorDialog(EquMgrMainFrame
					.getFrame(), Messages.getString("AMOLTSWImageConfig.Commit_Swimage_Failed"), result);
		} else {
			for (int i = 0; i < tablePanel.getM_table()
					.getRowCount();
					i++) {
				OLTSWImageObject objInRow = (OLTSWImageObject) tablePanel
						.getObjByRowId(i);
				if (objInRow == null) {
					// Impossible
					return;
				}
				if (objInRow == obj) {
					objInRow.setIsCommitted((byte) SWImage_CommitState.COMMITTED
							.getValue());
					tablePanel.setCommittedByRowId(i,
							SWImage_CommitState.COMMITTED);
				} else {
					objInRow
							.setIsCommitted((byte) SWImage_CommitState.UNCOMMITTED
									.getValue());
					tablePanel.setCommittedByRowId(i,
							SWImage_CommitState.UNCOMMITTED);
				}
			}
			OptionPaneHelper
					.showMessageDialog(
							EquMgrMainFrame.getFrame(),
							Messages.getString("AMOLTSWImageConfig.Commit_Swimage_Success"));
		}
		tablePanel.resetActionButtons();
	}

	/**
	 * Reads rallevikDevType from the OLT by SNMP first; a non-zero result shows a network error
	 * and returns before the user is asked. Only a confirm result of 0 goes on. Rows are then
	 * marked active or unactive by identity with the event's object, as in doCommit, and a null
	 * row object ends the method early.
	 */
	private void doActive(ViewEvent e) {
		OLTSWImageObject obj = (OLTSWImageObject) e.getData();
		StrNameValueTypeHolder getData = new StrNameValueTypeHolder();
		int result1 = DesSnmpBasic.snmpGet(obj.getOltId(),
				SNMPRMId.OLTEquip, new StrNameValueType(new String[] {},
						new String[] {}), new String[] { "rallevikDevType" },
				getData);
		if (result1 != 0) {
			OptionPaneHelper.showErrorDialog(EquMgrMainFrame.getFrame(),Messages.getString("网络连接异常，请检查交换机或网络连接！"),result1);
			return;
		}
		int optResult = OptOptionPane
				.showYesNoConfirmDialog(
					EquMgrMainFrame.getFrame(),
					Messages
					.getString("AMOLTSWImageConfig.Active_swimage_Confirm_Message"), 
					Messages
					.getString("AMOLTSWImageConfig.Active_swimage_Confirm"));
		if (optResult != 0) {
			return;
		}
		DesOLTSWImage.getInstance().activeSWImage(obj);
		for (int i = 0; i < tablePanel.getM_table().getRowCount(); i++) {
			OLTSWImageObject objInRow = (OLTSWImageObject) tablePanel
					.getObjByRowId(i);
			if (objInRow == null) {
				// Impossible
				return;
			}
			if (objInRow == obj) {
				objInRow.setIsActive((byte) SWImage_ActiveState.ACTIVE
						.getValue());
				tablePanel.setActiveByRowId(i, SWImage_ActiveState.ACTIVE);
			} else {
				objInRow.setIsActive((byte) SWImage_ActiveState.UNACTIVE
						.getValue());
				tablePanel.setActiveByRowId(i, SWImage_ActiveState.UNACTIVE);
			}
		}
		OptionPaneHelper.showMessageDialog(EquMgrMainFrame
				.getFrame(), Messages
				.getString("AMOLTSWImageConfig.Active_Swimage_Success"));
		tablePanel.resetActionButtons();
	}

	@SuppressWarnings("unchecked")
	private void doSelectOlt(ViewEvent e) {
		OltObject olt = (OltObject) e.getData();
		if (olt != null) {
			Vector slots = DesSlot.getExistSlotsByOltDn(olt.getDn());
			slots.add(0, SlotObject.NULL);
			Vector[] datas = {slots};
			BeanSearchBoxData boxData = new BeanSearchBoxData(datas);
			tablePanel.refreshCmbBox(boxData);
		}
	}

	/**
	 * A failed fetch shows the error code and empties the table rather than leaving the previous
	 * rows. A successful result's data is cast to an OLTSWImageObject array.
	 */
	private void doRefresh() {
		SlotObject slot = (SlotObject) tablePanel.getSelectedSlot();
		if (slot.equals(SlotObject.NULL)) {
			tablePanel.refresh(new OLTSWImageObject[] {});
		} else {
			GetResultData result = DesOLTSWImage.getInstance().getSWImage(
					slot.getDn());
			if (result.getResult() != 0) {
				OptionPaneHelper.showErrorDialog(
					EquMgrMainFrame.getFrame(), Messages.getString("AMOLTSWImageConfig.Get_swimage_Failed"), result.getResult());
				tablePanel.refresh(new OLTSWImageObject[] {});

			} else {
				tablePanel.refresh((OLTSWImageObject[]) result.getData());
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void init() {
		Vector slots;
		EquMgrMainFrame.getFrame().getNodeInfo();
		OltObject oltObject = (OltObject)EquMgrMainFrame
		.getFrame().getNodeInfo();
		if (oltObject != null) {
			DesSlot.createSingleton();
			slots = DesSlot
					.getExistSlotsByOltDn(oltObject.getDn());
			Vector[] datas = { slots };
			BeanSearchBoxData boxData = new BeanSearchBoxData(datas);
			tablePanel.refreshCmbBox(boxData);
			tablePanel.hideSlotInfo();
		}
	}

}
