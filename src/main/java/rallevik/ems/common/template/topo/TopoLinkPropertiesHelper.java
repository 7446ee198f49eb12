/*
 * Keeps one user's topology-link settings in an in-memory map keyed by link DN and mirrors them to
 * a per-user XML file. Lookups call loadDatas whenever the map is empty. The map's values are
 * Vectors of entries. Saving replaces both the map and the file with the given array, serialized
 * through TopoLinkPropertiesList.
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

public class TopoLinkPropertiesHelper extends AbstractHelper {

	private String userLoginName;
	
	public TopoLinkPropertiesHelper(String userLoginName) {
		this.userLoginName = userLoginName;
	}
	
	/**
	 * Per instance, so each userLoginName keeps its own entries.
	 */
	private Map datas = new HashMap();

	/**
	 * 加载配置文件
	 */
	public int loadDatas() {
		// 清除原有数据
		datas.clear();
		// Returns 0 when the file is absent or holds at least one link, and -1 when it holds none
		// or reading throws. The map is cleared first in every case.
		if (!FileHelper.isExist(get_CurrentUser_ConfigFileName())) {
			// 文件不存在，正常，不需要进行显示
			return 0;
		} else {
			
			try {
				TopoLinkPropertiesList topolist = TopoLinkPropertiesList
						.fromXML(get_CurrentUser_ConfigFileName());
				TopoLinkProperties[] obj = topolist
						.getTopoLinkProperties();
				if (obj != null && obj.length > 0) {
					for (int i = 0; i < obj.length; i++) {
						addEntity(datas, obj[i].getLinkDN(), obj[i]);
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
	 * For login name admin this gives the working directory plus admin.TopoLinkProperties.xml.
	 */
	public String get_CurrentUser_ConfigFileName(){
		return ConfigFilePath.CurrentDir + userLoginName + "." + CONFIG_FILE_NAME;
	}
	
	private static final String CONFIG_FILE_NAME = "TopoLinkProperties.xml";
	
	public TopoLinkProperties getTopoLinkProperties(String linkDn) {
		// An empty map triggers a reread on every call. Returns the first entry found under the
		// DN, or a new object with every field null.
		if (datas.isEmpty()) {
			loadDatas();
		}
		Collection obj = getEntity(datas, linkDn);
		if (obj != null && obj.size() > 0) {
			TopoLinkProperties[] result = (TopoLinkProperties[]) obj
					.toArray(new TopoLinkProperties[0]);
			return result[0];
		} else {
			return new TopoLinkProperties();
		}
	}

	public TopoLinkProperties[] getAllConfigObject() {
		if (datas.isEmpty()) {
			loadDatas();
		}
		Vector v_temp = new Vector();
		for (Iterator it = datas.values().iterator(); it.hasNext();) {
			Vector v = (Vector) it.next();
			for (int i = 0; i < v.size(); i++) {
				v_temp.add((TopoLinkProperties) v.get(i));
			}
		}
		TopoLinkProperties[] result = (TopoLinkProperties[]) v_temp
				.toArray(new TopoLinkProperties[0]);
		return result;
	}

	/**
	 * The array must not be null. Write errors are only printed, and the method returns 0 either
	 * way.
	 */
	public int save(TopoLinkProperties[] allConfigObj) {
		datas.clear();
		for (int i = 0; i < allConfigObj.length; i++) {
			addEntity(datas, allConfigObj[i].getLinkDN(), allConfigObj[i]);
		}
		TopoLinkPropertiesList configList = new TopoLinkPropertiesList();
		configList.setTopoLinkProperties(allConfigObj);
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
		TopoLinkPropertiesHelper helper = new TopoLinkPropertiesHelper("admin");
		helper.loadDatas();
		
	}

	public String getUserLoginName() {
		return userLoginName;
	}

}
