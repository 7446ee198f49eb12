/*
 * Holds one alarm level's bell setting: whether to play, and the sound file split into a directory
 * path and a file name, both trimmed when set. Value equality, cloning and ordering by level let
 * the dialog copy entries, detect edits and compare them with stored settings.
 */
package rallevik.ems.gui.view.alarm.faultMgr.alarmbell;

import java.io.File;

public class ConfigMsgBean implements Comparable, Cloneable {
	private int alarmLevel;

	private boolean play = true; // default yes

	private String path = ""; //$NON-NLS-1$

	private String filename = ""; //$NON-NLS-1$

	public int getAlarmLevel() {
		return alarmLevel;
	}

	public void setAlarmLevel(int alarmLevel) {
		this.alarmLevel = alarmLevel;
	}

	public boolean isPlay() {
		return play;
	}

	public void setPlay(boolean play) {
		this.play = play;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		// trim throws on a null path; the empty defaults keep getLongFileName and equals from
		// meeting null.
		this.path = path.trim();
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename.trim();
	}

	/**
	 * Adds the platform separator only when both parts are set: "/snd" and "a.wav" give
	 * "/snd/a.wav", but an empty path gives just "a.wav".
	 */
	public String getLongFileName() {
		String separator = File.separator;
		if (getPath().equals("") || getFilename().equals("")) //$NON-NLS-1$ //$NON-NLS-2$
			separator = ""; //$NON-NLS-1$
		return getPath() + separator + getFilename();
	}

	public boolean equals(Object obj) {
		if (obj instanceof ConfigMsgBean) {
			if (alarmLevel == ((ConfigMsgBean) obj).getAlarmLevel()
					&& play == ((ConfigMsgBean) obj).isPlay()
					&& path.equals(((ConfigMsgBean) obj).getPath())
					&& filename.equals(((ConfigMsgBean) obj).getFilename())) {
				return true;
			}
			return false;
		}
		return false;
	}

	public Object clone() {
		ConfigMsgBean msg = new ConfigMsgBean();
		msg.setAlarmLevel(getAlarmLevel());
		msg.setPlay(isPlay());
		msg.setPath(getPath());
		msg.setFilename(getFilename());
		return msg;
	}

	/**
	 * Orders by alarm level through subtraction, e.g. levels 3 and 1 give 2; any other type throws
	 * ClassCastException.
	 */
	public int compareTo(Object o) {
		if (o instanceof ConfigMsgBean)
			return alarmLevel - ((ConfigMsgBean) o).getAlarmLevel();
		else
			throw new ClassCastException();
	}

}
