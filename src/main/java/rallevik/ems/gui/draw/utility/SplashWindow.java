package rallevik.ems.gui.draw.utility;

import com.rallevik.commons.utility.io.FileHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.view.LogoCfgHelper;

public class SplashWindow extends JWindow {

	private String strCopyRight = null;

	private JPanel jPanel_LIVEINFO = new JPanel(new BorderLayout());

	private BackGroundLogo jLanel_LOGO = null;

	private JLabel co_LOGO = new JLabel();

	private JPanel jPanel_PROGRESS = new JPanel();

	/**
	 * Ends the workThread loop once true; set by stopWork and by every dispose.
	 */
	boolean canExit = false;

	/**
	 * When true, doSetInfortext appends the seconds elapsed since nBeginTime; toggled by startTime
	 * and stopTime.
	 */
	boolean canTime = false;

	/**
	 * Latest text given to setProgressString, read again by doSetInfortext.
	 */
	String srtProcess = "";

	/**
	 * <ol>
	 * <li>系统开始时间</li>
	 * </ol>
	 */
	long nBeginTime = 0L;

	/**
	 * Shared instance, created lazily by getSplashWindow.
	 */
	private static SplashWindow me = null;

	/**
	 * <ol>
	 * <li>是否放在最前面</li>
	 * </ol>
	 */
	boolean bFront = false;

	/**
	 * @指定最前端
	 */
	public void setAlwaysTopFrontOn() {
		bFront = true;
	}

	/**
	 * @取消指定最前端
	 */
	public void setAlwaysTopFrontOff() {
		bFront = false;
	}

	/**
	 * Raises the window only when btoFront is true and does nothing for false, unlike bFront,
	 * which makes doSetInfortext raise it on every run.
	 */
	public void setFront(boolean btoFront) {
		if (btoFront) {
			toFront();
		} else {
			return;
		}
	}

	/**
	 * 这个方法被用来获得类SplashWindow的对象.
	 * 
	 * @return SplashWindow 类SplashWindow实例的对象
	 */
	public static SplashWindow getSplashWindow() {
		// Builds the instance on the first call and returns that same object on every later call.
		if (me == null)
			me = new SplashWindow();
		return me;
	}

	/**
	 * 构造函数.
	 */
	public SplashWindow() {
		// Exceptions from the logo panel or jbInit are printed, and the window is left as far as
		// construction got.
		try {
			jLanel_LOGO = new BackGroundLogo();
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 这个方法被用来获得一个参考指向进度条.
	 * 
	 * @return JLabel 一个JLable对象作为进度条
	 */
	public JLabel getProgressBar() {
		return jLanel_LOGO.getProgressBar();
	}

	/**
	 * 设定背景图片的位置
	 * 
	 * @指定图片
	 */
	public ImageIcon getBackIcon(String strIcon) {
		ImageIcon logoIcon = null;

		try {
			// A null name falls back to the logobackicon config entry; any exception while loading
			// uses ft.jpg found next to this class instead.
			if (strIcon == null)
				strIcon = LogoCfgHelper.GetStrByNode("logobackicon");
			logoIcon = GuiUtility.getImageIcon(strIcon, "background"); //$NON-NLS-1$
		} catch (Exception ex) {
			ex.printStackTrace();
			logoIcon = new ImageIcon(SplashWindow.class.getResource("ft.jpg")); //$NON-NLS-1$
		}

		return logoIcon;
	}

	/**
	 * 设定背景图片的位置
	 * 
	 * @指定图片
	 */
	public void setBackIcon(String strIcon) {
		// Loads the icon through getBackIcon, so a null name uses the configured default, then
		// puts the logo panel in the centre of the content pane.
		jLanel_LOGO.setBackIcon(getBackIcon(strIcon));

		if (jLanel_LOGO != null)
			this.getContentPane().add(jLanel_LOGO, BorderLayout.CENTER);
		jLanel_LOGO.updateUI();
	}

	public void setCopyRight(String cpRight) {
		if (cpRight == null)
			strCopyRight = null;
		else
			strCopyRight = cpRight;
		drawCopyRight();
	}

	/**
	 * 设定进度条
	 * 
	 * @指定显示字符串
	 */
	public void setProgressString(String str) {
		// srtProcess keeps the text for doSetInfortext; the logo panel draws it and is repainted
		// so the new text shows at once.
		srtProcess = str;
		jLanel_LOGO.paintString(str);

		jLanel_LOGO.repaint();
	}

	private void drawCopyRight() {

		// Reads the config entry only when no text is stored, so a value passed to setCopyRight
		// wins.
		if (strCopyRight == null)
			strCopyRight = LogoCfgHelper.GetStrByNode("copyrightTime");
		copyRight.setText(strCopyRight);
	}

	/**
	 * 居中显示桌面位置
	 * 
	 * @指定要居中的窗口
	 */
	public static void center(Window frame) {
		// Centres by the window's current size, so the size must be set first. Example: a 1920 by
		// 1080 screen and a 380 by 270 window give location 770, 405.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = frame.getSize();
		frame.setLocation(screenSize.width / 2 - frameSize.width / 2,
				screenSize.height / 2 - frameSize.height / 2);
	}

	private void jbInit() throws Exception {

		border1 = BorderFactory.createCompoundBorder(new EtchedBorder(
				EtchedBorder.RAISED, new Color(255, 250, 250), Color.black),
				BorderFactory.createEmptyBorder(6, 6, 6, 6));
		border2 = new EtchedBorder(EtchedBorder.RAISED, Color.white,
				Color.black);
		border3 = new EtchedBorder(EtchedBorder.RAISED, Color.white,
				Color.black);

		jPanel_PROGRESS.setLayout(new BorderLayout());
		jPanel_LIVEINFO.setBorder(border3);
		copyRight.setBackground(Color.WHITE);
		copyRight.setFont(new Font("Dialog", 0, 11)); //$NON-NLS-1$
		jPanel1.setLayout(borderLayout1);

		drawCopyRight();

		// Start of the time that doSetInfortext reports while canTime is on.
		nBeginTime = System.currentTimeMillis();

		// Images are read from the background folder under the configured image path, joined with
		// the platform path separator.
		String IMAGE_PATH1 = OptGUIConfig.getImagePath() + "background"
		+ FileHelper.getPathSeparator();
		Icon logo = new ImageIcon(IMAGE_PATH1+LogoCfgHelper.GetStrByNode("squareLogoBig"));
		JLabel llogo=new JLabel(logo);
		// Components are placed with absolute bounds inside the 380 by 270 window sized below.
		llogo.setBounds(21, 16, 44, 44);
		
		String des ="<html>"+LogoCfgHelper.GetStrByNode("description")+"</html>";

		JLabel description=new JLabel(des);
		// The colour entry holds three comma-separated components, and each one outside 0 to 255
		// becomes 0, so "300,128,64" gives (0,128,64); with no entry the text is black.
		if(null != LogoCfgHelper.GetStrByNode("descriptionFontColor")){
		String temp = LogoCfgHelper.GetStrByNode("descriptionFontColor");

		String[] tsplit =temp.split(",");
		int[] tint = new int[3];
		try {
			for(int i=0;i<3;i++){
				tint[i] = Integer.parseInt(tsplit[i]);
				if(0>tint[i]||255<tint[i]){
					tint[i] = 0;
				}
			}
		} catch (Exception e) {
			description.setForeground(new Color(0, 0, 0));
		}
		description.setForeground(new Color(tint[0], tint[1], tint[2]));
		}
		else{
			description.setForeground(new Color(0, 0, 0));
		}
		description.setFont(new java.awt.Font("Tahoma", 0, 12));
		description.setVerticalAlignment(SwingConstants.TOP);
		description.setBounds(75, 14, 280, 40);
		
		// The version text is wrapped in HTML so that it is drawn bold.
		JLabel version=new JLabel(new String("<html><b>Version:&nbsp;"+LogoCfgHelper.GetStrByNode("Version")+"</b><html>"));
		// Same colour parsing as for the description, using the versionFontColor entry.
		if(null != LogoCfgHelper.GetStrByNode("versionFontColor")){
			String temp = LogoCfgHelper.GetStrByNode("versionFontColor");
			String[] tsplit =temp.split(",");
			int[] tint = new int[3];
			try {
				for(int i=0;i<3;i++){
					tint[i] = Integer.parseInt(tsplit[i]);
					if(0>tint[i]||255<tint[i]){
						tint[i] = 0;
					}
				}
			} catch (Exception e) {
				version.setForeground(new Color(0, 0, 0));
			}
			version.setForeground(new Color(tint[0], tint[1], tint[2]));
			}
			else{
				version.setForeground(new Color(0, 0, 0));
			}
		version.setFont(new java.awt.Font("Tahoma", 0, 12));
		version.setBounds(75, 43, 280, 20);
		Icon softName=new ImageIcon(IMAGE_PATH1+LogoCfgHelper.GetStrByNode("softNameBig"));
		JLabel lSoftName=new JLabel(softName);
		lSoftName.setBounds(28, 75, 154, 45);
		JLabel copyrightTime=new JLabel(LogoCfgHelper.GetStrByNode("copyrightTime"));
		if(null != LogoCfgHelper.GetStrByNode("copyrightTimeColor")){
			String temp = LogoCfgHelper.GetStrByNode("copyrightTimeColor");
			String[] tsplit =temp.split(",");
			int[] tint = new int[3];
			try {
				for(int i=0;i<3;i++){
					tint[i] = Integer.parseInt(tsplit[i]);
					if(0>tint[i]||255<tint[i]){
						tint[i] = 0;
					}
				}
			} catch (Exception e) {
				copyrightTime.setForeground(new Color(0, 0, 0));
			}
			copyrightTime.setForeground(new Color(tint[0], tint[1], tint[2]));
			}
			else{
				copyrightTime.setForeground(new Color(0, 0, 0));
			}
		copyrightTime.setBounds(23, 240, 280, 20);
		Icon hlogo=new ImageIcon(IMAGE_PATH1+LogoCfgHelper.GetStrByNode("oblongLogoBig"));
		JLabel lHlogo=new JLabel(hlogo);
		lHlogo.setBounds(230, 224, 143, 38);
		
		add(llogo);
		add(description);
		add(version);
		add(lSoftName);
		add(copyrightTime);
		add(lHlogo);
		
		// The size is set before center because center reads the current size.
		this.setSize(380, 270);
		
		center(this);
	}

	/**
	 * Runs on the event thread: raises the window when bFront is set, writes the progress text to
	 * standard output, with the elapsed time added if canTime is on, and repaints. Example: 2500
	 * ms after nBeginTime the text gets 2.5 seconds appended.
	 */
	Runnable doSetInfortext = new Runnable() {
		public void run() {

			if (bFront)
				toFront();

			String str = srtProcess;

			if (canTime) {
				long nowTime = System.currentTimeMillis();
				str = str + " 耗时: " + ((double) (nowTime - nBeginTime) / 1000) //$NON-NLS-1$
						+ "秒"; //$NON-NLS-1$
			}

			System.out.println(str);
			repaint();
		}
	};

	Border border1;

	Border border2;

	Border border3;

	JPanel jPanel1 = new JPanel();

	JTextArea copyRight = new JTextArea();

	BorderLayout borderLayout1 = new BorderLayout();

	/**
	 * Posts doSetInfortext to the event thread about every 10 ms until canExit becomes true.
	 */
	class workThread extends Thread {

		public void run() {

			while (canExit != true) {
				javax.swing.SwingUtilities.invokeLater(doSetInfortext);
				
				
				try {
					java.lang.Thread.currentThread().sleep(10);
				} catch (Exception ex) {

				}
			}

		}
	}

	public void startWork() {
		this.show();
	}

	public void stopWork() {
		// canExit is set before disposing so that any workThread loop stops.
		canExit = true;
		dispose();
	}

	public void stopTime() {
		canTime = false;
	}

	public void startTime() {
		canTime = true;
	}

	/**
	 * Overridden so that every dispose, not only stopWork, sets canExit.
	 */
	public void dispose() {
		canExit = true;
		super.dispose();
	}

	/**
	 * Demo: shows the shared window over the configured background and updates the progress text
	 * with a rising counter every 100 ms.
	 */
	public static void main(String[] args) {
		SplashWindow frame = SplashWindow.getSplashWindow();
		frame.setVisible(false);
		frame.setBackIcon(LogoCfgHelper.GetStrByNode("LogoBackIcon"));
		frame.setProgressString("Initializing...."); //$NON-NLS-1$
		frame.setVisible(false);
		frame.setVisible(true);
		frame.setFront(true);

		try {
			frame.startWork();
			int i = 0;

			for (;;) {
				try {
					Thread.currentThread().sleep(100);
					frame.setProgressString("Starting..." + (i++)); //$NON-NLS-1$
				} catch (InterruptedException ex) {
				}
			}
		} catch (Exception e) {
			frame.setProgressString(e.getMessage());
			e.printStackTrace();
			System.err.println(e.getMessage());
		} finally {
			frame.stopWork();
		}
	}
}
