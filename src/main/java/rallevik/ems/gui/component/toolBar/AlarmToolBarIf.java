/*
 * Callbacks a toolbar implements, one per alarm selection plus one for the total.
 */
package rallevik.ems.gui.component.toolBar;

public interface AlarmToolBarIf {
	public void onSelectCritAlarm();

	public void onSelectMajorAlarm();

	public void onSelectJunAlarm();

	public void onSelectWarnAlarm();

	public void onSelectLockAlarm();

	public void onSelectUnAckAlarm();

	public void onSelectTotal();
}
