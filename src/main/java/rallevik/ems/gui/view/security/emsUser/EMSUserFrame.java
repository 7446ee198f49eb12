/*
 * Shows the EMS user management window as one shared internal frame whose content is the user
 * table panel taken from an AMUserPanel. Construction builds that panel, sizes the frame and
 * registers it with OptUI so locale changes can retitle it. Placement events with major code 1 add
 * their component to the table panel.
 */
package rallevik.ems.gui.view.security.emsUser;

import com.ibm.jtc.PlacementEvent;
import com.ibm.jtc.PlacementListener;
import com.rallevik.commons.i18n.LocaleObserver;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.view.security.emsUser.userPanel.AMUserPanel;
import rallevik.ems.gui.view.security.emsUser.userPanel.VcUserTablePanel;

/**
 * ems user窗口
 */
public class EMSUserFrame extends JInternalFrame implements PlacementListener,
		LocaleObserver {

	private static final int FRAME_X_SIZE = 870;
	private static final int FRAME_Y_SIZE = 620;

	/**
	 * Created once when the class loads; getFrame hands out this same instance.
	 */
	private static EMSUserFrame frame = new EMSUserFrame(Messages
			.getString("EMSUserFrame.EMS_User"));

	private AMUserPanel amUserPanel = new AMUserPanel();// 用户管理主面板

	protected VcUserTablePanel m_tablePanel;

	/**
	 * Returns the shared frame; pressing Escape disposes it.
	 */
	public static EMSUserFrame getFrame() {
		ActionListener al = new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				frame.dispose();
			}
		};
		// Escape works while the frame's window has focus; the binding is registered again on
		// every getFrame call.
		frame.getRootPane().registerKeyboardAction(al, "command",
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				WHEN_IN_FOCUSED_WINDOW);
		return frame;
	}

	public EMSUserFrame(String title) {
		super(title, true, true, true, true);
		drawMainPanel();
		setSize(FRAME_X_SIZE, FRAME_Y_SIZE);
		OptUI.addObserver(this);
	}

	private void drawMainPanel() {
		JPanel m_mainPanel = LayoutHelper.createMainPanel();
		getContentPane().add(m_mainPanel);
		amUserPanel.init();
		// The table panel is fetched only after init and then placed in the main panel's center.
		m_tablePanel = amUserPanel.getUserTablePanel();
		m_mainPanel.add(m_tablePanel, BorderLayout.CENTER);
	}

	@Override
	public void placementEventPerformed(final PlacementEvent e) {
		String data = (String) e.getData();
		final Component co = e.getComponent();
		switch (e.getMajor()) {
		case 1:
			// Adding the component and repainting run later on the Swing event thread rather than
			// inside the listener call.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					m_tablePanel.add(co);
					repaint();
				}
			});
			break;
		};
	}

	public void changeLocale() {
		this.setTitle(Messages.getString("EMSUserFrame.EMS_User")); //$NON-NLS-1$
	}

}
