/*
 * Maps each integer rmId to a MIB class name, read from the RallevikRMId.xml config file on first
 * lookup. Each lookup reloads the file until a load has succeeded.
 */
package rallevik.ems.qxadapter.snmp;

import com.rallevik.commons.utility.XmlHandler;

import java.util.HashMap;

import rallevik.ems.common.utility.ConfigFilePath;

import org.w3c.dom.Node;

public class RallevikRMId {
	private static RallevikRMId instance;

	private RallevikRMId() {
	}

	private static RallevikRMId getInstance() {
		if (instance == null) {
			initDatas();
		}
		return instance;
	}

	private static void initDatas() {
		// Clearing first means a retry after a failed load keeps no entries left over from an
		// earlier partial pass.
		mibClassNameMap.clear();

		XmlHandler xml;
		try {
			xml = new XmlHandler(ConfigFilePath.getConfigFilePath()
					+ "RallevikRMId.xml");
			Node[] nodes = XmlHandler.findNodes(xml.getRootNode(), "rallevik");

			for (int i = 0; i < nodes.length; i++) {
				Integer rmId = new Integer(xml
						.getElementAttr(nodes[i], "rmId"));
				String className = xml.getElementAttr(nodes[i],
						"mibClassName");

				mibClassNameMap.put(rmId, className);
			}

			// Set only after every node parses, so any exception leaves instance null and the next
			// lookup reloads the file.
			instance = new RallevikRMId();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private static HashMap mibClassNameMap = new HashMap();

	public static String getMibClassName(int rmId) {
		getInstance();
		return (String) mibClassNameMap.get(new Integer(rmId));
	}

	public static void main(String[] args) {
		try {
			getInstance();
			System.out.println(RallevikRMId.getMibClassName(1));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
