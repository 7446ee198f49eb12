/*
 * Keeps one user's auto-topology entries in an in-memory map and mirrors them to a per-user XML
 * file. Lookups and saves call loadDatas whenever the map is empty, so callers need not load
 * first. Entries are filed under their autoTopoLast value with the inherited addEntity and read
 * back with getEntity. The map's values are Vectors of entries, and every write replaces the file
 * with the whole set serialized through AutoTopoPropertiesList.
 */
package rallevik.ems.common.template.topo;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;

import java.io.FileWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import rallevik.ems.common.template.AbstractHelper;
import rallevik.ems.common.utility.ConfigFilePath;

public class AutoTopoPropertiesHelper extends AbstractHelper {
	private String userLoginName;

	public AutoTopoPropertiesHelper(String userLoginName) {
		this.userLoginName = userLoginName;
	}

	/**
	 * Per instance, so each map holds only the entries of this helper's userLoginName.
	 */
	private Map datas = new HashMap();

	public Map getDatas() {
		return datas;
	}

	/**
	 * 加载配置文件
	 */
	public int loadDatas() {
		// 清除原有数据
		datas.clear();
		// Returns 0 when the file is absent or holds at least one entry, and -1 when it holds none
		// or reading throws. The old map contents are dropped first in every case.
		if (!FileHelper.isExist(get_CurrentUser_ConfigFileName())) {
			// 文件不存在，正常，不需要进行显示
			return 0;
		} else {

			try {
				AutoTopoPropertiesList autotopolist = AutoTopoPropertiesList
						.fromXML(get_CurrentUser_ConfigFileName());
				AutoTopoProperties[] obj = autotopolist.getAutoTopoProperties();
				if (obj != null && obj.length > 0) {
					for (int i = 0; i < obj.length; i++) {
						addEntity(datas, obj[i].getAutoTopoLast(), obj[i]);
					}
				} else {
					return -1;
				}

			} catch (Exception ex) {
				Debugger.getLogger().logExcept("", ex);
				return -1;
			}
		}
		return 0;
	}

	/**
	 * For login name admin this gives the working directory plus admin.AutoTopoProperties.xml, so
	 * each user reads and writes a separate file.
	 */
	public String get_CurrentUser_ConfigFileName() {
		return ConfigFilePath.CurrentDir + userLoginName + "."
				+ CONFIG_FILE_NAME;
	}

	private static final String CONFIG_FILE_NAME = "AutoTopoProperties.xml";

	public AutoTopoProperties getAutoTopoProperties(String last) {
		// While the map stays empty, for example when the file is missing, each call rereads the
		// file. With several entries under one key, the first one the collection yields is
		// returned. An unknown key gets a new object with both fields null.
		if (datas.isEmpty()) {
			loadDatas();
		}

		Collection obj = getEntity(datas, last);
		if (obj != null && obj.size() > 0) {
			AutoTopoProperties[] result = (AutoTopoProperties[]) obj
					.toArray(new AutoTopoProperties[0]);
			return result[0];
		} else {
			return new AutoTopoProperties();
		}
	}

	public AutoTopoProperties[] getAllConfigObject() {
		if (datas.isEmpty()) {
			loadDatas();
		}
		// Collects every entry from every Vector into one array, in HashMap iteration order rather
		// than file order.
		Vector v_temp = new Vector();
		for (Iterator it = datas.values().iterator(); it.hasNext();) {
			Vector v = (Vector) it.next();
			for (int i = 0; i < v.size(); i++) {
				v_temp.add((AutoTopoProperties) v.get(i));
			}
		}
		AutoTopoProperties[] result = (AutoTopoProperties[]) v_temp
				.toArray(new AutoTopoProperties[0]);
		return result;
	}

	public int save(AutoTopoProperties configObj) {
		// Entries on disk are loaded first when the cache is empty, so they are kept. The whole
		// cached set is then written, not just this entry.
		if (datas.isEmpty()) {
			loadDatas();
		}
		addEntity(datas, configObj.getAutoTopoLast(), configObj);
		AutoTopoPropertiesList configList = new AutoTopoPropertiesList();
		configList.setAutoTopoProperties(getAllConfigObject());
		String xmlData = configList.toXML();
		FileWriter fileWrite = null;
		try {
			fileWrite = new FileWriter(get_CurrentUser_ConfigFileName());
			fileWrite.write(xmlData);
			fileWrite.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Returns 0 whether or not the write succeeded; a failure is only printed.
		return 0;
	}

	/**
	 * Replaces both the cache and the file with exactly the given entries; the array must not be
	 * null, because its length is read.
	 */
	public int save(AutoTopoProperties[] allConfigObj) {
		datas.clear();
		for (int i = 0; i < allConfigObj.length; i++) {
			addEntity(datas, allConfigObj[i].getAutoTopoLast(),
					allConfigObj[i]);
		}
		AutoTopoPropertiesList configList = new AutoTopoPropertiesList();
		configList.setAutoTopoProperties(allConfigObj);
		String xmlData = configList.toXML();
		FileWriter fileWrite = null;
		try {
			fileWrite = new FileWriter(get_CurrentUser_ConfigFileName());
			fileWrite.write(xmlData);
			fileWrite.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public static void main(String[] args) {
		AutoTopoPropertiesHelper helper = new AutoTopoPropertiesHelper("admin");
		helper.loadDatas();

	}

	public String getUserLoginName() {
		return userLoginName;
	}
}
