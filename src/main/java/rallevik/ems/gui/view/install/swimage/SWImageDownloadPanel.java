/*
 * Collects a local image file path and FTP server details, then asks listeners to start a download
 * for the image object given to the constructor. The constructor wires the two button handlers,
 * builds the form and stores that object, which is read only when Start Download is clicked. The
 * progress panel with its label and bar stays hidden until a download starts. Getters expose the
 * fields, label, bar and start button, so listeners can read the input and report progress.
 */
package rallevik.ems.gui.view.install.swimage;

import com.rallevik.graph.network.AbstractLegend;
import com.rallevik.graph.util.FileChooserFilter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptLabel;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptPassWordField;
import rallevik.ems.gui.draw.optswing.OptTextField;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.view.install.equipmentMgr.mainFrame.EquMgrMainFrame;

public class SWImageDownloadPanel extends BasicSimpleForm {
	private Object swImageObj;
	
	public SWImageDownloadPanel(Object swImageObj) {
		super();
		// drawPanel runs before swImageObj is assigned; this works because the start handler reads
		// the field only at click time.
		drawPanel();
		this.swImageObj=swImageObj;
		// 当点击键盘上的esc时，关闭当前窗口
		EmsTool tc = new EmsTool();
		tc.addKeyEventPostProcessor(this);
	}

	private OptTextField m_txtImageFile = new OptTextField(Messages.getString("SWImageDownloadPanel.Image_Version"), 100);
	private OptButton m_btnStartDownload = new OptButton(Messages.getString("SWImageDownloadPanel.StartDownload"),
			AbstractLegend.getClassIcon("login.confirm"));
	private OptButton m_btnFileDlg = new OptButton(Messages.getString("SWImageDownloadPanel.ChooseFile"),
			AbstractLegend.getClassIcon("login.confirm"));
	private OptLabel desc = new OptLabel(Messages.getString("SWImageDownloadPanel.Downloading"));
	
	/**
	 * Built lazily by getProgressPanel, so drawPanel and the start handler get the same instance.
	 */
	private JPanel m_ProgressPanel = null;
	private JProgressBar progessBar = new JProgressBar();
	
	private void drawPanel() {
		initialize();
		this.setSize(new Dimension(350, 100));
		OptPanelFactory.createBorderPanel(this);
		this.add(getQueryPanel(), BorderLayout.CENTER);
		this.add(getProgressPanel(), BorderLayout.SOUTH);
		// Hidden at once so the form opens showing only the input area; the start handler makes it
		// visible.
		getProgressPanel().setVisible(false);
	}
	public JPanel getProgressPanel() {
		if (m_ProgressPanel == null) {
			m_ProgressPanel = OptPanelFactory.createBorderPanel();
			m_ProgressPanel.add(desc, BorderLayout.NORTH);
			m_ProgressPanel.add(progessBar, BorderLayout.SOUTH);
		}
		return m_ProgressPanel;
	}


	private JPanel getQueryPanel() {

		JPanel casePanel = LayoutHelper.createLabCompBoxGrid(new OptLabelCompInf[] { m_txtImageFile }, 1);
		JPanel p = OptPanelFactory.createBorderPanel();
		p.add(casePanel);
		p.add(m_btnFileDlg, BorderLayout.EAST);
		
		
		JPanel actionPanel = ActionPanelHelper.createActionPanel(m_btnStartDownload);
		
		JPanel queryPanel = OptPanelFactory.createBorderPanel();
		queryPanel.add(p,BorderLayout.NORTH);
		
		//ftp客户端
		mFtpServer = new OptTextField(Messages.getString("SWImageDownloadPanel.ftpServer"),20);
		// The FTP fields are created in this method, not where they are declared, so they stay
		// null until drawPanel has run; the getters rely on the constructor having done that.
		m_txtFtpUser = new OptTextField(Messages.getString("SWImageDownloadPanel.ftpUser"));
		m_txtFtpPsw = new OptPassWordField(Messages.getString("SWImageDownloadPanel.ftpPsw"));
		
		JPanel ftpPanel = LayoutHelper.createLabCompBoxGrid(new OptLabelCompInf[]{
							this.mFtpServer,
							this.m_txtFtpUser,
							this.m_txtFtpPsw}, 3);
		
		queryPanel.add(ftpPanel,BorderLayout.CENTER);
		queryPanel.add(actionPanel,BorderLayout.SOUTH);
		return LayoutHelper.createTitlePanel(queryPanel, "");
	}
	
	
	private void initialize() {
		
		m_btnStartDownload.addActionListener(new OptActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Only checks that the path exists locally; if it does not, a dialog is shown and
				// nothing is fired. Otherwise the progress panel appears and code 204 goes out
				// with the image object, leaving the transfer itself to listeners.
				File file = new File(m_txtImageFile.getText());
				if (file.exists() == false) {
					OptOptionPane.showConfirmDialog(EquMgrMainFrame.getFrame(),Messages.getString("SWImageDownloadPanel.File_not_exist"));
					return;
				}
				getProgressPanel().setVisible(true);
				connToAM(204, swImageObj);
			}
			
		});
		
		
		m_btnFileDlg.addActionListener(new OptActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				JFileChooser fdlg = new JFileChooser();
				FileChooserFilter fileFilter = new FileChooserFilter();//初始化
				fileFilter.addExtension("bin");
				fileFilter.setDescription("BIN FILES");
				fdlg.setFileFilter(fileFilter);
				int option = fdlg.showOpenDialog(SWImageDownloadPanel.this);

				// The filter narrows the listing, but the user can still pick other files, so the
				// name is checked again. The check is a case-sensitive substring test: ".bin" or
				// ".BIN" anywhere in the name passes, while ".Bin" fails.
				if (option == JFileChooser.APPROVE_OPTION) {
					File file = fdlg.getSelectedFile();
					String fileName = file.getName();
					if (fileName.contains(".bin") == false && fileName.contains(".BIN") == false) {
						OptOptionPane.showConfirmDialog(EquMgrMainFrame.getFrame(),Messages.getString("SWImageDownloadPanel.Update_file_format_is_not_correct"));
						return;
					}
					if( file.exists()) {
						
					}
					m_txtImageFile.setText(file.getPath());
				}	
			}
			
			
		});
		
		// Makes the bar paint its progress text on top of the bar.
		this.progessBar.setStringPainted(true);
	}

	/**
	 * Sets major and data on the inherited viewEvent and fires it.
	 */
	private void connToAM(int major, Object data) {
		viewEvent.setMajor(major);
		viewEvent.setData(data);
		fireViewEvent(viewEvent);
	}

	/**
	 * @return the m_txtFtpPsw
	 */
	public OptPassWordField getM_txtFtpPsw() {
		return m_txtFtpPsw;
	}
	/**
	 * @return the m_txtFtpUser
	 */
	public OptTextField getM_txtFtpUser() {
		return m_txtFtpUser;
	}
	/**
	 * @return the m_txtImageFile
	 */
	public OptTextField getM_txtImageFile() {
		return m_txtImageFile;
	}
	/**
	 * @return the mFtpServer
	 */
	public OptTextField getMFtpServer() {
		return mFtpServer;
	}
	public JProgressBar getProgessBar() {
		return progessBar;
	}
	public OptLabel getDesc() {
		return desc;
	}
	public OptButton getM_btnStartDownload(){
		return m_btnStartDownload;
	}
	/**
	 * Declared without initialisers, so the values assigned in getQueryPanel during construction
	 * are kept.
	 */
	private OptTextField mFtpServer;
	private OptTextField m_txtFtpUser;
	private OptPassWordField m_txtFtpPsw;
}
