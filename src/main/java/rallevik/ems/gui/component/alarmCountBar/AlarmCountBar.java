/*
 * Shows alarm counters (total, unconfirmed, per-severity and NE total) as icon buttons on a
 * toolbar, keeping each count in an int field and writing it to its button's text. The constructor
 * styles every button, then calls setAlarmBar, which lays out either a small or a full set of
 * buttons and calls enableAlarmBar to zero the severity and unconfirmed counts. Callers then
 * change the counts with the absolute setters or with addNewAlarm, removeNewAlarm and
 * confirmAlarm, which adjust the fields by one. Button clicks go to the inner listener, which
 * forwards most of them to the AlarmToolBarIf callbacks and, for the NE total button, opens
 * OltConfigFrame on the main desktop.
 */
package rallevik.ems.gui.component.alarmCountBar;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

import rallevik.ems.gui.component.toolBar.AlarmToolBarIf;
import rallevik.ems.gui.component.toolBar.ToolBarButton;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptToolBar;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.view.install.neConfig.olt.OltConfigFrame;


public class AlarmCountBar extends OptToolBar {
	/**
	 * Field initializers run in textual order, so this listener must be declared above the
	 * buttons; if it came after them, every createAlarmButton call below would receive null.
	 */
	private AlarmCountBarActionListener m_actionListener = new AlarmCountBarActionListener();

	/**
	 * Resolved from the JVM working directory, so the images are read from the file system
	 * relative to where the program was started, not from the classpath.
	 */
	private final static String CurrentDir = System.getProperty("user.dir")
			+ FileHelper.getPathSeparator();

	/**
	 * Holds only the bar's background image, which paintComponent reads; the button icons come
	 * from Imagebutton.
	 */
	private final static String ImageDir = CurrentDir + "resources"
			+ FileHelper.getPathSeparator() + "image"
			+ FileHelper.getPathSeparator() + "toolBar"
			+ FileHelper.getPathSeparator();

	private final static String Imagebutton = CurrentDir + "resources"
			+ FileHelper.getPathSeparator() + "image"
			+ FileHelper.getPathSeparator() + "button"
			+ FileHelper.getPathSeparator();

	/**
	 * The two-argument Messages.getString returns a TranslatorElement for the key rather than a
	 * looked-up String, and it ignores the 0.
	 */
	protected final OptButton m_btnCritAlarm = ToolBarButton.createAlarmButton(
			Messages.getString("AlarmCountBar.Crit_Alarm", 0),
			AlarmCountBar.Imagebutton, "CritAlarm.gif", "CritAlarm_P.gif",
			m_actionListener);

	protected final OptButton m_btnMajorAlarm = ToolBarButton.createAlarmButton(
			Messages.getString("AlarmCountBar.Major_Alarm", 0),
			AlarmCountBar.Imagebutton, "MajorAlarm.gif", "MajorAlarm_P.gif",
			m_actionListener);

	protected final OptButton m_btnMinorAlarm = ToolBarButton.createAlarmButton(
			Messages.getString("AlarmCountBar.Minor_Alarm", 0),
			AlarmCountBar.Imagebutton, "MinorAlarm.gif", "MinorAlarm_P.gif",
			m_actionListener);

	protected final OptButton m_btnWarnAlarm = ToolBarButton.createAlarmButton(
			Messages.getString("AlarmCountBar.Warning_Alarm", 0),
			AlarmCountBar.Imagebutton, "WarnAlarm.gif", "WarnAlarm.gif",
			m_actionListener);

	public OptButton getM_btnWarnAlarm() {
		return m_btnWarnAlarm;
	}
	
	protected final OptButton m_btnNeTotal = ToolBarButton.createAlarmButton(
			Messages.getString("AlarmCountBar.NeTotal", 0),
			AlarmCountBar.Imagebutton, "netotal.gif", "netotal_P.gif",
			m_actionListener);
	
	protected final OptButton m_btnTotal = ToolBarButton.createAlarmButton(
			Messages.getString("AlarmCountBar.Total", 0),
			AlarmCountBar.Imagebutton, "AlarmTotal.gif", "AlarmTotal_P.gif",
			m_actionListener);
	
	protected final OptButton m_unConfirm = ToolBarButton.createAlarmButton(
			Messages.getString("AlarmCountBar.UnConfirm", 0),
			AlarmCountBar.Imagebutton, "unconfirm_alarm.gif", "unconfirm_alarm_p.gif",
			m_actionListener);

	protected final OptButton m_btnHasAlarm = ToolBarButton.createAlarmButton(
			Messages.getString("AlarmCountBar.HasAlarm", 0),
			AlarmCountBar.Imagebutton, "hasalarm.gif", "hasalarm.gif",
			m_actionListener);

	protected final OptButton m_btnHasAlarm32 = ToolBarButton.createAlarmButton(
			Messages.getString("AlarmCountBar.HasAlarm", 0),
			AlarmCountBar.Imagebutton, "hasalarm32.gif", "hasalarm32.gif",
			m_actionListener);
	

	private AlarmToolBarIf m_toolBar;

	private final String SPACE = "";

	private int criticalAlarm = 0;

	private int majorAlarm = 0;

	private int minorAlarm = 0;

	private int warningAlarm = 0;

	private int totalAlarm = 0;
	
	private int totalNe = 0 ;
	
	private int lockAlarm = 0;

	private int unConfirmAlarm = 0;


	/**
	 * Returns 1 to 4 for critical, major, minor or other when alarms exist, else 5; the check on
	 * totalAlarm comes first, so with criticalAlarm 3 but totalAlarm 0 the result is 5, and with
	 * totalAlarm 2 and all three severity counts 0 it is 4.
	 */
	public int getAlarmLevel() {
		if (totalAlarm > 0) {
			if (criticalAlarm > 0)
				return 1;

			if (majorAlarm > 0)
				return 2;

			if (minorAlarm > 0)
				return 3;

			return 4;
		}

		return 5;
	}

	/**
	 * Read by setAlarmBar, so the constructor must set it before that call.
	 */
	boolean isSmall = false;
	
	/**
	 * Uses the full layout.
	 */
	public AlarmCountBar(AlarmToolBarIf toolBar) {
		this(toolBar, false);
		return;
	}

	public AlarmCountBar(AlarmToolBarIf toolBar, boolean small)
	{
		super();
		m_toolBar = toolBar;

		isSmall = small;
		
		// Standard Swing client property that turns on rollover borders for the toolbar's buttons.
		putClientProperty("JToolBar.isRollover",
				Boolean.TRUE);


		// Only the counter buttons get an initial "0"; the NE total and has-alarm buttons keep
		// whatever text createAlarmButton gave them.
		m_btnTotal.setText("0");

		m_btnTotal.setHorizontalTextPosition(SwingConstants.CENTER);
		m_btnNeTotal.setHorizontalTextPosition(SwingConstants.CENTER);
		m_btnCritAlarm.setText("0");
		m_btnCritAlarm.setHorizontalTextPosition(SwingConstants.CENTER);

		m_btnMajorAlarm.setText("0");

		m_btnMajorAlarm.setHorizontalTextPosition(SwingConstants.CENTER);

		m_btnMinorAlarm.setText("0");

		m_btnMinorAlarm.setHorizontalTextPosition(SwingConstants.CENTER);

		m_unConfirm.setText("0");

		m_unConfirm.setHorizontalTextPosition(SwingConstants.CENTER);

		m_btnHasAlarm.setHorizontalTextPosition(SwingConstants.CENTER);

		// Sizing each button to its icon and centering the text keeps the count drawn on top of
		// the image instead of beside it.
		m_btnHasAlarm.setPreferredSize(new Dimension(m_btnHasAlarm.getIcon()
				.getIconWidth(), m_btnHasAlarm.getIcon().getIconHeight()));
		m_btnHasAlarm32.setHorizontalTextPosition(SwingConstants.CENTER);

		m_btnHasAlarm32.setPreferredSize(new Dimension(m_btnHasAlarm32.getIcon()
				.getIconWidth(), m_btnHasAlarm32.getIcon().getIconHeight()));

		m_unConfirm.setPreferredSize(new Dimension(m_unConfirm.getIcon()
				.getIconWidth(), m_unConfirm.getIcon().getIconHeight()));
		m_btnTotal.setPreferredSize(new Dimension(m_btnTotal.getIcon()
				.getIconWidth(), m_btnTotal.getIcon().getIconHeight()));
		m_btnNeTotal.setPreferredSize(new Dimension(m_btnNeTotal.getIcon()
				.getIconWidth(), m_btnNeTotal.getIcon().getIconHeight()));
		m_btnCritAlarm.setPreferredSize(new Dimension(m_btnCritAlarm.getIcon()
				.getIconWidth(), m_btnCritAlarm.getIcon().getIconHeight()));
		// The major, minor and warning buttons take the critical icon's size, not their own, so
		// all severity buttons come out the same size.
		m_btnMajorAlarm.setPreferredSize(new Dimension(m_btnCritAlarm.getIcon()
				.getIconWidth(), m_btnCritAlarm.getIcon().getIconHeight()));
		m_btnMinorAlarm.setPreferredSize(new Dimension(m_btnCritAlarm.getIcon()
				.getIconWidth(), m_btnCritAlarm.getIcon().getIconHeight()));
		
		m_btnWarnAlarm.setPreferredSize(new Dimension(m_btnCritAlarm.getIcon()
				.getIconWidth(), m_btnCritAlarm.getIcon().getIconHeight()));


		m_btnTotal.setBackground(new Color(14, 22, 34));
		
		m_btnTotal.setForeground(new Color(129, 134, 140));
		
		m_btnNeTotal.setBackground(new Color(14, 22, 34));
		
		m_btnNeTotal.setForeground(new Color(129, 134, 140));
		
		m_btnCritAlarm.setBackground(new Color(14, 22, 34));
		
		m_btnHasAlarm.setBackground(new Color(14, 22, 34));
		
		m_btnHasAlarm32.setBackground(new Color(14, 22, 34));

		m_btnMajorAlarm.setBackground(new Color(14, 22, 34));

		m_btnMinorAlarm.setBackground(new Color(14, 22, 34));

		m_btnWarnAlarm.setBackground(new Color(14, 22, 34));

		m_unConfirm.setBackground(new Color(14, 22, 34));
		// Must come after isSmall is set; it also hides both has-alarm indicators, which stay
		// hidden until setTotalAlarm receives a positive value.
		setAlarmBar();
		// The small bar disables the counter buttons, and disabled Swing buttons fire no action
		// events, so only the has-alarm indicator in the small layout still reaches the listener.
		if (isSmall) {
			m_btnMajorAlarm.setText("0");
			m_btnMinorAlarm.setText("0");
			m_btnTotal.setText("0");
			m_btnCritAlarm.setEnabled(false);
			
			m_btnMajorAlarm.setEnabled(false);
			
			m_btnMinorAlarm.setEnabled(false);
			
			m_btnWarnAlarm.setEnabled(false);
			
			m_btnTotal.setEnabled(false);
			m_unConfirm.setEnabled(false);
			
			this.setPreferredSize(new Dimension(362, 30));
		} else {
		this.setPreferredSize(new Dimension(516, 30));
		}
	}

	/**
	 * Loads the background from disk on every repaint and stretches it to the current width and
	 * height; super.paintComponent is not called, so this image is the bar's only background.
	 */
	protected void paintComponent(Graphics g) {


		ImageIcon icon = new ImageIcon(AlarmCountBar.ImageDir + "alarmground.gif");

		Image img = icon.getImage();

		g.drawImage(img, 0, 0, this.getWidth(), this.getHeight(), this);

		return;
	}
	
		public OptButton getTotalButton() {
		return m_btnTotal;
	}
		
	public OptButton getNeTotalButton() {
		return m_btnNeTotal;
	}

	public OptButton getCritAlarmButton() {
		return m_btnCritAlarm;
	}

	public OptButton getMajorAlarmButton() {
		return m_btnMajorAlarm;
	}

	public OptButton getMinorAlarmButton() {
		return m_btnMinorAlarm;
	}
	
	public OptButton getWarnAlarmButton() {
		return m_btnWarnAlarm;
	}
	

	public OptButton getUnConfirmAlarmButton() {
		return m_unConfirm;
	}

	public int getTotalAlarm() {
		return this.totalAlarm;
	}

	/**
	 * Zeros critical, major, minor and unconfirmed; totalAlarm, warningAlarm and totalNe keep
	 * their values.
	 */
	public void clearAlarm() {
		this.setCriAlarm(0);
		this.setMajorAlarm(0);
		this.setMinorAlarm(0);
		this.setUnConfirmAlarm(0);
	}

	/**
	 * Null text leaves only the icons showing; the count fields are not touched.
	 */
	public void clearBarText() {
		m_btnCritAlarm.setText(null);
		m_btnMajorAlarm.setText(null);
		m_btnMinorAlarm.setText(null);
		m_btnWarnAlarm.setText(null);
		m_btnTotal.setText(null);
		m_unConfirm.setText(null);
	}

	private void setBackground() {
	}

	/**
	 * Covers the numbers with blank text but keeps the count fields, so the next setter call for a
	 * button puts its number back.
	 */
	public void disableAlarmBar() {
		m_btnCritAlarm.setText("     ");
		m_btnCritAlarm.setOpaque(false);
		m_btnMajorAlarm.setText("     ");

		m_btnMajorAlarm.setOpaque(false);
		m_btnMinorAlarm.setText("     ");

		m_btnMinorAlarm.setOpaque(false);
		m_btnWarnAlarm.setText("     ");

		m_btnWarnAlarm.setOpaque(false);
		m_btnTotal.setText("     ");

		m_btnTotal.setOpaque(false);
		m_unConfirm.setText("     ");

		m_unConfirm.setOpaque(false);

	}

	/**
	 * Resets only what clearAlarm covers, so totalAlarm can stay above 0 while the has-alarm
	 * indicators are hidden until setTotalAlarm runs again.
	 */
	public void enableAlarmBar() {
		this.clearAlarm();
		m_btnCritAlarm.setOpaque(false);
		m_btnMajorAlarm.setOpaque(false);
		m_btnMinorAlarm.setOpaque(false);
		m_btnWarnAlarm.setOpaque(false);
		m_btnTotal.setOpaque(false);
		m_unConfirm.setOpaque(false);
		m_btnHasAlarm.setVisible(false);
		m_btnHasAlarm32.setVisible(false);
		setBackground();
	}

	/**
	 * Starts with removeAll so that calling this again rebuilds the bar instead of adding the
	 * buttons twice; the small layout leaves out the warning and NE total buttons.
	 */
	public void setAlarmBar() {
		removeAll();
		addInsert();
		addInsert6();
		if (isSmall) {
			addTool(m_btnHasAlarm32, 0);
			addTool(m_btnTotal, 1);
			addTool(m_btnCritAlarm, 2);
			addTool(m_btnMajorAlarm, 3);
			addTool(m_btnMinorAlarm, 4);
			addTool(m_unConfirm, 5);
		} else {
			addTool(m_btnHasAlarm, 0);
			addTool(m_btnTotal, 1);
			addTool(m_btnCritAlarm, 2);
			addTool(m_btnMajorAlarm, 3);
			addTool(m_btnMinorAlarm, 4);
			addTool(m_unConfirm, 5);
			addTool(m_btnWarnAlarm, 6);
			addTool(m_btnNeTotal, 7);
		}
		enableAlarmBar();
	}

	/**
	 * Clamps only the displayed text: after removeNewAlarm(1, 0) with criticalAlarm at 0 the field
	 * holds -1 and the button shows "0", and a later addNewAlarm(1) brings the field back to 0.
	 */
	private void setAlarm(OptButton alarmBut, int num) {

		if (num < 0) {
			num = 0;
		}
		alarmBut.setText("" + num);

	}

	/**
	 * Levels 1 to 3 update both the field and the button; level 4 only stores warningAlarm and
	 * leaves the warning button's text unchanged; any other level does nothing.
	 */
	public void setAlarm(int alarmLevel, int num) {
		if (alarmLevel == 1) {
			this.criticalAlarm = num;
			setAlarm(this.getCritAlarmButton(), num);
		} else if (alarmLevel == 2) {
			this.majorAlarm = num;
			setAlarm(this.getMajorAlarmButton(), num);
		} else if (alarmLevel == 3) {
			this.minorAlarm = num;
			setAlarm(this.getMinorAlarmButton(), num);
		} else if (alarmLevel == 4) {
			 this.warningAlarm = num;
		}
	}

	/**
	 * Uses the same level numbers as setAlarm and returns 0 for any level outside 1 to 4.
	 */
	private int getAlarmNum(int alarmLevel) {
		if (alarmLevel == 1) {
			return criticalAlarm;
		} else if (alarmLevel == 2) {
			return majorAlarm;
		} else if (alarmLevel == 3) {
			return minorAlarm;
		} else if (alarmLevel == 4) {
			return warningAlarm;
		} else {
			return 0;
		}
	}

	public void setCriAlarm(int num) {
		setAlarm(1, num);
	}

	public void setMajorAlarm(int num) {
		setAlarm(2, num);
	}

	public void setMinorAlarm(int num) {
		setAlarm(3, num);
	}

	public void setWarnAlarm(int num) {
		setAlarm(4, num);
	}

	/**
	 * The has-alarm indicators in both layouts follow the sign of this value, so it is the only
	 * method that shows them again after enableAlarmBar hides them.
	 */
	public void setTotalAlarm(int num) {
		this.totalAlarm = num;
		this.setAlarm(this.getTotalButton(), totalAlarm);
		if (num > 0) {
			m_btnHasAlarm.setVisible(true);
			m_btnHasAlarm32.setVisible(true);
		} else {
			m_btnHasAlarm.setVisible(false);
			m_btnHasAlarm32.setVisible(false);
		}
	}
	
	public void setNeTotal(int num) {
		this.totalNe = num;
		this.setAlarm(this.getNeTotalButton(), totalNe); 
		
	}
	
	public int getNeTotal(){
		return this.totalNe;
	}

	public void setUnConfirmAlarm(int num) {
		this.unConfirmAlarm = num;
		this.setAlarm(this.getUnConfirmAlarmButton(), unConfirmAlarm);
	}


	/**
	 * Each new alarm raises total and unconfirmed by one, but only levels 1 to 3 raise a severity
	 * count; addNewAlarm(4) changes total and unconfirmed and leaves warningAlarm unchanged.
	 */
	public void addNewAlarm(int alarmLevel) {
		setTotalAlarm(totalAlarm + 1);
		setUnConfirmAlarm(unConfirmAlarm + 1);

		if (alarmLevel == 1) {
			this.setAlarm(this.getCritAlarmButton(), ++criticalAlarm);
		} else if (alarmLevel == 2) {
			this.setAlarm(this.getMajorAlarmButton(), ++majorAlarm);
		} else if (alarmLevel == 3) {
			this.setAlarm(this.getMinorAlarmButton(), ++minorAlarm);
		}
	}

	/**
	 * alarmLevel is ignored; each call lowers the unconfirmed count by one.
	 */
	public void acknowledgeAlarm(int alarmLevel) {
		confirmAlarm();
	}

	public void removeAcknowledgedAlarm(int alarmLevel) {
	}

	/**
	 * Reverses addNewAlarm, except that when affirmState is 2 the unconfirmed count is left as it
	 * is; no field has a floor, so counts can go below zero.
	 */
	public void removeNewAlarm(int alarmLevel, int affirmState) {

		setTotalAlarm(totalAlarm - 1);
		if(affirmState != 2)
		{
		setUnConfirmAlarm(unConfirmAlarm - 1);
		}
		if (alarmLevel == 1) {
			this.setAlarm(this.getCritAlarmButton(), --criticalAlarm);
		} else if (alarmLevel == 2) {
			this.setAlarm(this.getMajorAlarmButton(), --majorAlarm);
		} else if (alarmLevel == 3) {
			this.setAlarm(this.getMinorAlarmButton(), --minorAlarm);
		}
	}

	public void confirmAlarm() {

		setUnConfirmAlarm(unConfirmAlarm - 1);
	}

	/**
	 * Finds the clicked button by comparing the event source by reference; the warning button's
	 * branch does nothing.
	 */
	private class AlarmCountBarActionListener extends OptActionListener {

		public void actionPerformed(ActionEvent e) {

			Debugger.getLogger().logDebug("AlarmCountBarHandler::actionPerformed: Enter");

			if (e.getSource() == m_btnCritAlarm) {
				m_toolBar.onSelectCritAlarm();
			}

			else if (e.getSource() == m_btnMajorAlarm) {
				m_toolBar.onSelectMajorAlarm();
			}

			else if (e.getSource() == m_btnMinorAlarm) {
				m_toolBar.onSelectJunAlarm();
			} else if (e.getSource() == m_btnWarnAlarm) {
			} else if (e.getSource() == m_btnTotal) {
				m_toolBar.onSelectTotal();
			}else if(e.getSource() ==m_unConfirm){
				m_toolBar.onSelectUnAckAlarm();
			}else if(e.getSource() ==m_btnNeTotal){
				// Adds the frame only if the desktop does not already hold it; otherwise the
				// existing frame is shown again.
				if(!MainFrame.getFrame().getAM().getDesktop().isFrameInDesktop(OltConfigFrame.getFrame())) {
					MainFrame.getFrame().getAM().getDesktop().add(OltConfigFrame.getFrame(), new Integer(2));
					// The size is clamped only to work out the centered position, and the frame's
					// own size is never set; for example, with a 1000x800 desktop and a 600x900
					// frame, the height is treated as 800 and the frame is placed at (200, 0).
					Dimension desktopSize=MainFrame.getFrame().getAM().getDesktop().getSize();
					Dimension iframeSize=OltConfigFrame.getFrame().getSize();
					if(iframeSize.height>desktopSize.height){
						iframeSize.height=desktopSize.height;
					}
					if(iframeSize.width>desktopSize.width){
						iframeSize.width=desktopSize.width;
					}
					OltConfigFrame.getFrame().setLocation((desktopSize.width-iframeSize.width)/2,(desktopSize.height-iframeSize.height)/2);
					OltConfigFrame.getFrame().show();
				}else {
					MainFrame.getFrame().getAM().getDesktop().showFrame(OltConfigFrame.getFrame());
					OltConfigFrame.getFrame().show();
				}
				
			}
		}
	}

}
