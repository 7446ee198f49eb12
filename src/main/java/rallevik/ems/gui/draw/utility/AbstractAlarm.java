package rallevik.ems.gui.draw.utility;

/**
 * <p>Title:AbstractAlarm ncms </p>
 *
 */

public interface AbstractAlarm {

	/**
	 * 获取摘要
	 * @return String
	 */
	public String getSummary();

	/**
	 * 获取级别
	 * @return byte
	 */
	public byte getAlarmLevel();

}
