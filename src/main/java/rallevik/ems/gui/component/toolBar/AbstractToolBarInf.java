/*
 * Base for toolbars that sit in a split pane next to an alarm count bar; subclasses supply both
 * through the abstract getters. setPerferToolWidth moves the split divider so the tool side gets
 * the panel width minus the room the alarm icons need.
 */
package rallevik.ems.gui.component.toolBar;

import rallevik.ems.gui.component.alarmCountBar.AlarmCountBar;
import rallevik.ems.gui.draw.optswing.OptSplitPane;
import rallevik.ems.gui.draw.optswing.OptToolBar;

public abstract class AbstractToolBarInf extends OptToolBar implements
		AlarmToolBarIf {
	public boolean m_enabled = true;

	public abstract AlarmCountBar getAlarmCountBar();

	public abstract OptSplitPane getMainPanel();

	public void setPerferToolWidth() {
		int panelWidth = getWidth();
		int alarmIconWidth = 59;
		int insert = 10;

		int alarmIconCount = getAlarmCountBar().getComponentCount();
		// With 6 alarm-bar components this is 59*(6/2+1) + 10*6/2 = 236 + 30 = 266, so on a
		// 1000-pixel-wide toolbar the divider lands at 1000-266-60 = 674.
		int totalAlarmWidth = alarmIconWidth * (alarmIconCount / 2 + 1) + insert
				* (alarmIconCount) / 2;
		int toolWidth = panelWidth - totalAlarmWidth - 60;

		getMainPanel().setDividerLocation(toolWidth);
	}
}
