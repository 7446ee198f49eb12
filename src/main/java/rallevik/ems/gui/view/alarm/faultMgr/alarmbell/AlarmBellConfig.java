/*
 * Builds one lazily created instance that maps each alarm level to a sound setting. The
 * constructor first fills levels 1 to 4 with default sounds, then lets beans parsed from the XML
 * file replace those entries by level. Callers only ever receive clones, and setConfigMsg stores a
 * clone, so no caller shares a bean with the map. save writes every entry back to the same file
 * the constructor reads.
 */
package rallevik.ems.gui.view.alarm.faultMgr.alarmbell;

import com.rallevik.commons.utility.io.ConfigFileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import rallevik.ems.common.utility.ConfigFilePath;
import rallevik.ems.gui.common.config.OptGUIConfig;

/**
 * The alarm bell settings, one ConfigMsgBean per alarm level (1 critical .. 4 warning), kept in
 * resources/config/AlarmBellConfig.xml. Levels the file does not name play the default sounds
 * under resources/audio.
 */
public class AlarmBellConfig {
	private static final String FILE_NAME = "AlarmBellConfig.xml"; //$NON-NLS-1$

	/**
	 * Indexed by level minus one, so the array length also sets how many levels get a default:
	 * four here.
	 */
	private static final String[] DEFAULT_SOUNDS = { "sound5.wav", "sound2.wav", "sound3.wav", "sound4.wav" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	private static AlarmBellConfig instance;

	/**
	 * Key: the alarm level as an Integer; value: its bean. A file entry with a level outside 1..4
	 * is added as a new entry rather than ignored.
	 */
	private final Map configMap = new HashMap();

	private AlarmBellConfig() {
		for (int level = 1; level <= DEFAULT_SOUNDS.length; level++) {
			ConfigMsgBean msg = new ConfigMsgBean();
			msg.setAlarmLevel(level);
			msg.setPath(new File(OptGUIConfig.getAudioPath()).getPath());
			msg.setFilename(DEFAULT_SOUNDS[level - 1]);
			configMap.put(new Integer(level), msg);
		}
		File file = new File(getFileName());
		if (file.isFile()) {
			// If parsing throws, every level keeps its default and the error is only printed.
			try {
				ConfigMsgBean[] msgs = (ConfigMsgBean[]) ConfigFileHelper.parserObjectArray(file.getPath(), ConfigMsgBean.class);
				for (int i = 0; i < msgs.length; i++) {
					configMap.put(new Integer(msgs[i].getAlarmLevel()), msgs[i]);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public static synchronized AlarmBellConfig getInstance() {
		if (instance == null) {
			instance = new AlarmBellConfig();
		}
		return instance;
	}

	private static String getFileName() {
		return ConfigFilePath.getConfigFilePath() + FILE_NAME;
	}

	/**
	 * Copies of the settings, sorted by alarm level.
	 */
	public synchronized ConfigMsgBean[] getConfigMsg() {
		// The sort relies on ConfigMsgBean's own ordering. Cloning after the sort keeps the map's
		// beans out of callers' hands.
		ConfigMsgBean[] msgs = (ConfigMsgBean[]) configMap.values().toArray(new ConfigMsgBean[0]);
		Arrays.sort(msgs);
		for (int i = 0; i < msgs.length; i++) {
			msgs[i] = (ConfigMsgBean) msgs[i].clone();
		}
		return msgs;
	}

	/**
	 * A copy of the setting of one level; a level without a setting gives a bean of that level that
	 * plays no file.
	 */
	public synchronized ConfigMsgBean getConfigMsg(int alarmLevel) {
		// Example: with the defaults, level 2 gives a clone of the sound2.wav bean. Level 7 gives
		// a new bean of level 7 with play false, and that bean is never put in the map.
		ConfigMsgBean msg = (ConfigMsgBean) configMap.get(new Integer(alarmLevel));
		if (msg == null) {
			msg = new ConfigMsgBean();
			msg.setAlarmLevel(alarmLevel);
			msg.setPlay(false);
			return msg;
		}
		return (ConfigMsgBean) msg.clone();
	}

	public synchronized void setConfigMsg(ConfigMsgBean configMsg) {
		// Storing a clone means later edits to configMsg do not reach the map until it is set
		// again. A bean whose level is already present replaces that entry.
		configMap.put(new Integer(configMsg.getAlarmLevel()), configMsg.clone());
	}

	/**
	 * Writes all levels to the config file.
	 */
	public synchronized void save() throws Exception {
		ConfigMsgBean[] msgs = getConfigMsg();
		StringBuffer sb = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<AlarmBell>\n"); //$NON-NLS-1$
		for (int i = 0; i < msgs.length; i++) {
			sb.append("\t<ConfigMsgBean>\n"); //$NON-NLS-1$
			sb.append("\t\t<alarmLevel>").append(msgs[i].getAlarmLevel()).append("</alarmLevel>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			sb.append("\t\t<play>").append(msgs[i].isPlay()).append("</play>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			sb.append("\t\t<path>").append(escape(msgs[i].getPath())).append("</path>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			sb.append("\t\t<filename>").append(escape(msgs[i].getFilename())).append("</filename>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			sb.append("\t</ConfigMsgBean>\n"); //$NON-NLS-1$
		}
		sb.append("</AlarmBell>\n"); //$NON-NLS-1$
		// The file is overwritten whole. The writer is closed even when the write fails, and any
		// I/O error reaches the caller.
		Writer out = new OutputStreamWriter(new FileOutputStream(getFileName()), "UTF-8"); //$NON-NLS-1$
		try {
			out.write(sb.toString());
		} finally {
			out.close();
		}
	}

	private static String escape(String s) {
		// & must be replaced first so the & of the later &lt; and &gt; is not escaped again; e.g.
		// "a<b&c" becomes "a&lt;b&amp;c". Both arguments must be non-null.
		return s.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	}
}
