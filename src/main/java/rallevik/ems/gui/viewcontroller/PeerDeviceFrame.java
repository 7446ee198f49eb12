/*
 * Hosts the peer device configuration view as one shared internal frame, whose content
 * PeerDeviceConfig places into it through placement events. The constructor lays out an empty main
 * panel, registers the frame as placement listener and starts the config module. Later events add
 * or remove components on the event dispatch thread. getFrame creates the frame on first use, and
 * clearFrame drops it so the next call builds a fresh one.
 */
package rallevik.ems.gui.viewcontroller;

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
 * 对等设备界面 实现 PlacementListener接口的界面的放置和删除的移动接口
 * 
 * 
 */
public class PeerDeviceFrame extends JInternalFrame 
		implements PlacementListener, LocaleObserver{
		
	private static final int FRAME_X_SIZE = 770; // 界面的X大小
	private static final int FRAME_Y_SIZE = 520; // 界面的Y大小

	private static PeerDeviceFrame frame = null; // 定义本对象
	protected JPanel m_mainPanel; // 主面板
	private PeerDeviceConfig m_am = PeerDeviceConfig.getInstance();// 定义对等设备配置模块
	private DefaultTransporter m_transporter = new DefaultTransporter();// 定义
																				// 传送器
																				// 对象
	
	/**
	 * 获取 对等设备配置模块
	 * 
	 * @return PeerDeviceConfig
	 */
	private PeerDeviceConfig getAM() {
		return m_am;
	}

	/**
	 * 获取 传送器
	 * 
	 * @return DefaultTransporter
	 */
	private DefaultTransporter getTransporter() {
		return m_transporter;
	}

	/**
	 * 初始 JTC
	 */
	private void initJTC() {
		// 设置 放置事件监听器
		getAM().addPlacementListener(this);
		// 启动配置模块
		getAM().init();
	}

	/**
	 * 生成 对等设备界面 对象
	 * 
	 * @param title
	 *            窗体的名字
	 */
	private PeerDeviceFrame(String title) {
		// The flags make the frame resizable, closable, maximizable and iconifiable. The main
		// panel is drawn before initJTC because placement handling adds to m_mainPanel.
		super(title, true, true, true, true);
		drawMainPanel();
		initJTC(); // 初始化服务
		this.setBounds(0, 0, FRAME_X_SIZE, FRAME_Y_SIZE); // 定义界面的大小和位置
		OptUI.addObserver(this); // 添加语言处理监听器
	}

	/**
	 * 获取 对等设备界面（不存在时创建）
	 * 
	 * @return 对等设备界面
	 */
	public static PeerDeviceFrame getFrame() {
		if (null == frame) {
			frame = new PeerDeviceFrame(Messages.getString("PeerDeviceFrame")); //$NON-NLS-1$
		}
		// Esc键退出界面
		ActionListener al = new ActionListener(){
			public void actionPerformed(ActionEvent event){		
				frame.dispose();
			}
		};
		// On every call, Esc anywhere in the focused window is bound to dispose the frame.
		frame.getRootPane().registerKeyboardAction(al, "command",
				 KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0),
				 JComponent.WHEN_IN_FOCUSED_WINDOW);
		return frame;
	}

	/**
	 * 清除 对等设备界面
	 */
	public static void clearFrame() {
		// Only the static reference is dropped, so the next getFrame builds a new frame.
		if (frame != null) {
			frame = null;
		}
	}

	/**
	 * 画 主面板
	 */
	private void drawMainPanel() {
		m_mainPanel = LayoutHelper.createMainPanel();
		this.getContentPane().add(m_mainPanel);
	}
	
	/**
	 * 继承自 PlacementListener的处理方法
	 * 
	 * @see PlacementListener#placementEventPerformed(PlacementEvent)
	 */
	public void placementEventPerformed(PlacementEvent e) {
		final Component c = e.getComponent();
		final Object data = e.getData();
		
		// Major code 1 adds the component with the event data as its layout constraint, 3 removes
		// it, and any other code is ignored. Both changes are queued with invokeLater so the panel
		// is changed only on the event dispatch thread.
		switch (e.getMajor()) {
		case 1: // 放置
			SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					m_mainPanel.add(c,data);
					PeerDeviceFrame.this.validate();
					c.repaint();
				}
			});
			break;
		case 3: // 删除
			SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					m_mainPanel.remove(c);
					PeerDeviceFrame.this.validate();
					PeerDeviceFrame.this.repaint();
				}
			});		
			break;
		}
	}
	
	/**
	 * 改变语言
	 * 
	 * @see LocaleObserver#changeLocale()
	 */
	public void changeLocale() {
		// Re-reads the title whenever OptUI reports a locale change, since the constructor
		// registered this frame as an observer.
		setTitle(Messages.getString("PeerDeviceFrame")); //$NON-NLS-1$
	}   
}
