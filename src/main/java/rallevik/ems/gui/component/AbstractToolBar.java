/*
 * Builds a toolbar strip that puts a button toolbar in the centre and an alarm count bar on the
 * east edge, and turns clicks on the alarm counts into view events. The constructor creates the
 * alarm bar and the shared view event, lays out both bars, then calls the abstract drawToolPanel
 * so a subclass can fill the toolbar. Each alarm handler sends its own major code through the one
 * reused view event with no data. The split pane built during layout is kept only for
 * getMainPanel.
 */
package rallevik.ems.gui.component;

import com.ibm.jtc.AbstractViewController;
import com.ibm.jtc.ViewEvent;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JToolBar;

import rallevik.ems.gui.component.alarmCountBar.AlarmCountBar;
import rallevik.ems.gui.component.toolBar.AlarmToolBarIf;
import rallevik.ems.gui.draw.optswing.OptSplitPane;
import rallevik.ems.gui.draw.optswing.OptToolBar;

/**
 * <p>标题: 提供了报警信息栏和工具栏</p>
 * <p>描述: 主要实现了报警数量，多个按钮的控制布局</p>
 */
public abstract class AbstractToolBar extends AbstractViewController implements AlarmToolBarIf {
	private OptToolBar m_toolBar = new OptToolBar();

	private AlarmCountBar m_alarmBar ;

	private OptSplitPane m_mainPanel;

	private JToolBar bar;

	public AbstractToolBar() {
		// The alarm bar must exist before drawToolBar runs, because drawToolBar configures and
		// adds it.
		m_alarmBar = new AlarmCountBar(this);
		// The alarm handlers fire this event, so it has to be created before any of them can run.
		viewEvent = new ViewEvent(this);
		this.setLayout(new BorderLayout());
		getToolBar().setFloatable(false);
		drawToolBar();
		// This runs from the base constructor, so a subclass's drawToolPanel executes before that
		// subclass's own field initializers.
		this.drawToolPanel();
	}

	/** 显示工具栏 */
	private void drawToolBar() {
		m_toolBar.setFloatable(false);
		m_alarmBar.setFloatable(false);
		m_mainPanel = new OptSplitPane(OptSplitPane.HORIZONTAL_SPLIT, true,
				m_toolBar, m_alarmBar);
		m_mainPanel.setContinuousLayout(true);
		m_mainPanel.setOneTouchExpandable(false);
		m_mainPanel.setDividerSize(0);
		m_toolBar.setBorderPainted(false);
		m_alarmBar.setBorderPainted(false);
		m_mainPanel.setBorder(BorderFactory.createEmptyBorder()); // 不要边线

		// Both bars go straight into this panel's BorderLayout, so the toolbar takes the free
		// width and the alarm bar keeps its preferred width on the right.
		this.add(m_toolBar, BorderLayout.CENTER);
		this.add(m_alarmBar, BorderLayout.EAST);
	}

	public void setPerferToolWidth() {

	}

	/** 工具栏数据传递 */
	public abstract void drawToolPanel();

	/**
	 * 当点击报警报警事件
	 */
	public void onSelectCritAlarm() {

		connToAM(3710);

	}

	/**
	 * 当点击主要报警事件
	 */
	public void onSelectMajorAlarm() {

		connToAM(3711);

	}

	/**
	 * 当点击次要报警事件
	 */
	public void onSelectJunAlarm() {
		connToAM(3712);
	}

	/**
	 * 当点击警告报警事件
	 */
	public void onSelectWarnAlarm() {
		connToAM(3713);
	}

	/**
	 * 当点击锁定报警事件
	 */
	public void onSelectLockAlarm() {
		connToAM(3715);
	}

	/**
	 * 当点击未确认报警事件
	 */
	public void onSelectUnAckAlarm() {
      connToAM(3717);
	}

	/**
	 * 当点击总报警事件
	 */
	public void onSelectTotal() {
		connToAM(3714);
	}

	/**
	 * One ViewEvent instance is reused: its major code and data are overwritten and it is fired at
	 * once, so listeners see only the values of the current call.
	 */
	private void connToAM(int major, Object data) {
		viewEvent.setMajor(major);
		viewEvent.setData(data);
		this.fireViewEvent(viewEvent);
	}

	private void connToAM(int major) {
		connToAM(major, null);
	}

	/**
	 * @return Returns the m_toolBar.
	 */
	public OptToolBar getToolBar() {
		return m_toolBar;
	}

	/**
	 * @return Returns the mainPanel.
	 */
	public OptSplitPane getMainPanel() {
		return m_mainPanel;
	}

	/**
	 * @return Returns the alarmNumberBar.
	 */
	public AlarmCountBar getAlarmCountBar() {
		return m_alarmBar;
	}

	/**
	 * The layout has to be revalidated after removal, or the toolbar does not grow into the freed
	 * east area until the next layout pass.
	 */
	public void removeAlarmCountBar() {
		this.remove(this.getAlarmCountBar());
		this.revalidate();
	}
}
