/*
 * Holds the alarm e-mail settings from EmailCfg.xml in static fields shared by all callers: four
 * NC values as strings and a map from subnet id to its comma-separated e-mail users. The
 * singleton's constructor loads them once, and readNcConfig answers from these fields. The user
 * and subnet operations reopen the file, edit DOM nodes through XmlHandler, write the file back
 * and keep emailMap in step. Write methods return 0 on success and -1 when the file could not be
 * opened or a step threw; they catch exceptions rather than throwing them.
 */
package rallevik.ems.server.alarm;

import com.rallevik.commons.utility.XmlHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rallevik.ems.common.idlmap.EmailUser_info;
import rallevik.ems.common.idlmap.NcCfg_info;
import rallevik.ems.common.utility.ConfigFilePath;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class EmailNcConfig {
	/**
	 * These defaults stay when the file is missing or an element is blank.
	 */
	private static String ncip = "127.0.0.1";

	private static String ncport = "8999";

	private static String grade = "2";

	private static String emailflag = "0";

	/**
	 * A concurrent map keyed by the numeric subnet id; it is never replaced, so holders of
	 * getEmailMap see later changes.
	 */
	private static Map<Integer, String> emailMap = new ConcurrentHashMap<>();

	/**
	 * Declared after the static fields, so their defaults and the map already exist when this
	 * constructor overwrites them. Placed above them, the later initializers would reset what the
	 * file set, and emailMap would be null during loading.
	 */
	private static EmailNcConfig instance = new EmailNcConfig();

	/**
	 * Stays null if the file could not be opened at construction; each reload replaces it only
	 * when the new handler is built.
	 */
	private XmlHandler xh = null;

	public static EmailNcConfig getInstance() {
		return instance;
	}

	public EmailNcConfig() {
		try {
			xh = new XmlHandler(ConfigFilePath.getConfigFilePath()
					+ "EmailCfg.xml", 2);
			Element rootNode = xh.getRootNode();
			Node node1 = XmlHandler.findNode(rootNode, "AlarmEmailUser");
			if (node1 != null) {
				Node node2 = XmlHandler.findNode(node1, "ncip");
				if (node2 != null) {
					String temp2 = xh.getElementText(node2);
					if (temp2 != null && !temp2.trim().equals("")) {
						ncip = temp2;
					}
				}
				Node node3 = XmlHandler.findNode(node1, "port");
				if (node3 != null) {
					String temp3 = xh.getElementText(node3);
					if (temp3 != null && !temp3.trim().equals("")) {
						ncport = temp3;
					}
				}
				Node node4 = XmlHandler.findNode(node1, "grade");
				if (node4 != null) {
					String temp4 = xh.getElementText(node4);
					if (temp4 != null && !temp4.trim().equals("")) {
						grade = temp4;
					}
				}
				Node node5 = XmlHandler.findNode(node1, "emailflag");
				if (node5 != null) {
					String temp5 = xh.getElementText(node5);
					if (temp5 != null && !temp5.trim().equals("")) {
						emailflag = temp5;
					}
				}
				emailMap.clear();
				Node nodes2[] = XmlHandler.findNodes(node1, "subnet");
				for (int i = 0; i < nodes2.length; i++) {
					// Each subnet needs a numeric id attribute; a missing or non-numeric id
					// throws, and the catch leaves the map holding only the subnets read so far.
					int tt = Integer.valueOf(nodes2[i].getAttributes()
							.getNamedItem("id").getNodeValue());
					String tempSubnetusers = xh.getElementText(nodes2[i]);
					if (tempSubnetusers != null) {
						emailMap.put(tt, tempSubnetusers);
					} else {
						emailMap.put(tt, "");

					}
				}
			}

		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	public static String getNcip() {
		return ncip;
	}

	public static void setNcip(String ncip) {
		EmailNcConfig.ncip = ncip;
	}

	public static String getNcport() {
		return ncport;
	}

	public static void setNcport(String ncport) {
		EmailNcConfig.ncport = ncport;
	}

	public static String getGrade() {
		return grade;
	}

	public static void setGrade(String grade) {
		EmailNcConfig.grade = grade;
	}

	public static String getEmailflag() {
		return emailflag;
	}

	public static void setEmailflag(String emailflag) {
		EmailNcConfig.emailflag = emailflag;
	}

	/**
	 * Answers from the static fields, not the file; it returns null only while no handler has been
	 * built.
	 */
	public NcCfg_info readNcConfig() {
		NcCfg_info info = new NcCfg_info();
		if (xh != null) {
			info.emailflag = getEmailflag();
			info.grade = getGrade();
			info.ncip = getNcip();
			info.ncport = getNcport();
			return info;
		}
		return null;
	}

	public int writeNcCfg(NcCfg_info info) throws Exception {
		int result = -1;
		try {
			// If this throws, xh keeps its previous handler and the update goes on with it.
			xh = new XmlHandler(ConfigFilePath.getConfigFilePath()
					+ "EmailCfg.xml", 2);
		} catch (Exception ex) {

		}

		if (xh != null) {
			try {
				Element rootNode = xh.getRootNode();
				Node node1 = XmlHandler.findNode(rootNode, "AlarmEmailUser");
				Node node2 = XmlHandler.findNode(node1, "ncip");
				Node node3 = XmlHandler.findNode(node1, "port");
				Node node4 = XmlHandler.findNode(node1, "grade");
				Node node5 = XmlHandler.findNode(node1, "emailflag");

				// An empty field leaves its XML element and its stored value untouched. A null
				// field throws and yields -1.
				if (!info.ncip.equals("")) {
					xh.removeAllChilds(node2);
					xh.addText(node2, info.ncip);
				}
				if (!info.ncport.equals("")) {
					xh.removeAllChilds(node3);
					xh.addText(node3, info.ncport);
				}
				if (!info.grade.equals("")) {
					xh.removeAllChilds(node4);
					xh.addText(node4, info.grade);
				}
				if (!info.emailflag.equals("")) {
					xh.removeAllChilds(node5);
					xh.addText(node5, info.emailflag);
				}
				// The file is written before the static fields change, so a failed write leaves
				// memory untouched.
				xh.write();
				if (!info.ncip.equals("")) setNcip(info.ncip);
				if (!info.grade.equals("")) setGrade(info.grade);
				if (!info.ncport.equals("")) setNcport(info.ncport);
				if (!info.emailflag.equals("")) setEmailflag(info.emailflag);
				result = 0;
			} catch (Exception ex) {

			}

		}

		return result;
	}

	/**
	 * Reloads the subnet entries into emailMap without clearing it, so ids gone from the file stay
	 * cached; on any failure it falls back to the cached map.
	 */
	public EmailUser_info readEmailUser(String subnetid) {
		EmailUser_info info = new EmailUser_info();
		info.subnetid = subnetid;
		try {
			xh = new XmlHandler(ConfigFilePath.getConfigFilePath()
					+ "EmailCfg.xml", 2);
			Element rootNode = xh.getRootNode();
			Node node1 = XmlHandler.findNode(rootNode, "AlarmEmailUser");

			Node nodes2[] = XmlHandler.findNodes(node1, "subnet");
			for (int i = 0; i < nodes2.length; i++) {
				int tt = Integer.valueOf(nodes2[i].getAttributes()
						.getNamedItem("id").getNodeValue());
				String tempSubnetusers = xh.getElementText(nodes2[i]);
				if (tempSubnetusers != null) {
					emailMap.put(tt, tempSubnetusers);
				} else {
					emailMap.put(tt, "");
				}
			}
		} catch (Exception ex) {

		}

		// This line is outside the try: a non-numeric or null subnetid throws to the caller, and
		// an unknown id yields null users.
		info.emailusers = emailMap.get(Integer.valueOf(subnetid));

		return info;
	}

	public int writeEmailUserCfg(EmailUser_info info) throws Exception {
		int result = -1;
		try {
			xh = new XmlHandler(ConfigFilePath.getConfigFilePath()
					+ "EmailCfg.xml", 2);
		} catch (Exception ex) {

		}

		if (xh != null) {
			try {
				Element rootNode = xh.getRootNode();
				Node node1 = XmlHandler.findNode(rootNode, "AlarmEmailUser");

				Node nodes[] = XmlHandler.findNodes(node1, "subnet");

				boolean find = false;
				for (int i = 0; i < nodes.length; i++) {
					String tt = nodes[i].getAttributes().getNamedItem("id")
							.getNodeValue();
					// Ids are compared as text here but keyed as integers below, so "03" adds a
					// new element while updating map key 3.
					if (info.subnetid.equals(tt)) {
						Node node2 = nodes[i];
						xh.removeAllChilds(node2);
						xh.addText(node2, info.emailusers);
						find = true;
						break;
					}

				}
				// When no subnet matches, a new subnet element is appended with the id attribute
				// and the users.
				if (!find) {
					String[] attrs1 = new String[] { "id" };
					String[] values1 = new String[] { info.subnetid };
					Node node3 = xh.addNodeWithAttrs(node1, "subnet", attrs1,
							values1);
					xh.addText(node3, info.emailusers);

				}
				int key = Integer.valueOf(info.subnetid);
				// The map is updated before the write, so it changes even if writing the file
				// fails.
				emailMap.put(key, info.emailusers);

				xh.write();
				result = 0;
			} catch (Exception exp) {
				exp.printStackTrace();
			}

		}

		return result;
	}

	/**
	 * Returns the live shared map itself, not a copy.
	 */
	public static Map<Integer, String> getEmailMap() {
		return emailMap;
	}
	/**
	 * Clears emailMap and refills it from the file. A failure before the clear keeps the old
	 * entries; one during the loop leaves a partial map.
	 */
	public Map<Integer, String> getEmailMapNS() {
		try {
			xh = new XmlHandler(ConfigFilePath.getConfigFilePath()
					+ "EmailCfg.xml", 2);
			Element rootNode = xh.getRootNode();
			Node node1 = XmlHandler.findNode(rootNode, "AlarmEmailUser");
			emailMap.clear();
			Node nodes2[] = XmlHandler.findNodes(node1, "subnet");
			for (int i = 0; i < nodes2.length; i++) {
				int tt = Integer.valueOf(nodes2[i].getAttributes()
						.getNamedItem("id").getNodeValue());
				String tempSubnetusers = xh.getElementText(nodes2[i]);
				if (tempSubnetusers != null) {
					emailMap.put(tt, tempSubnetusers);
				} else {
					emailMap.put(tt, "");
				}
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		return emailMap;
	}

	/**
	 * Removes one user name from every subnet's list, comparing whole comma-separated entries
	 * exactly, without trimming.
	 */
	public int deluser(String username) {

		int result = -1;
		try {
			xh = new XmlHandler(ConfigFilePath.getConfigFilePath()
					+ "EmailCfg.xml", 2);
		} catch (Exception ex) {

		}
		if (xh != null) {
			try {
				Element rootNode = xh.getRootNode();
				Node node1 = XmlHandler.findNode(rootNode, "AlarmEmailUser");

				Node nodes[] = XmlHandler.findNodes(node1, "subnet");
				for (int i = 0; i < nodes.length; i++) {
					String tt = nodes[i].getAttributes().getNamedItem("id")
							.getNodeValue();
					Node node2 = nodes[i];
					String users = xh.getElementText(node2);
					if (users != null) {
						String[] usersarray = users.split(",");
						boolean exitflag = false;
						for (int jj = 0; jj < usersarray.length; jj++) {
							if (usersarray[jj].equals(username)) {
								// Only the first match per subnet is marked. For example, "a,,b,a"
								// without "a" becomes "b,a", because empty entries are dropped
								// too.
								usersarray[jj] = "{$*$}";
								exitflag = true;
								break;
							}
						}
						users = "";
						// Subnets that lack the name stay as they are in both file and map; the
						// file is written regardless.
						if (exitflag) {
							for (int jj = 0; jj < usersarray.length; jj++) {
								if (!usersarray[jj].equals("{$*$}")
										&& !usersarray[jj].equals("")) {
									if (!users.equals("")) {
										users = users + "," + usersarray[jj];
									} else {
										users = usersarray[jj];
									}

								}
							}
							xh.removeAllChilds(node2);
							xh.addText(node2, users);
							emailMap.put(Integer.valueOf(tt), users);
						}

					}
				}
				xh.write();
				result = 0;
			} catch (Exception exp) {
				exp.printStackTrace();
			}
		}
		return result;
	}
	/**
	 * Stops at the first subnet whose id text equals subnetid and drops its map entry.
	 * removeAllChilds targets the element's children, so the element and its id attribute stay in
	 * the file.
	 */
	public int delsubnet(String subnetid) {

		int result = -1;
		try {
			xh = new XmlHandler(ConfigFilePath.getConfigFilePath()
					+ "EmailCfg.xml", 2);
		} catch (Exception ex) {

		}
		if (xh != null) {
			try {
				Element rootNode = xh.getRootNode();
				Node node1 = XmlHandler.findNode(rootNode, "AlarmEmailUser");

				Node nodes[] = XmlHandler.findNodes(node1, "subnet");
				for (int i = 0; i < nodes.length; i++) {
					String tt = nodes[i].getAttributes().getNamedItem("id")
							.getNodeValue();
					Node node2 = nodes[i];
					if (tt.equals(subnetid)) {
						xh.removeAllChilds(node2);
						emailMap.remove(Integer.valueOf(tt));
						break;
					}
				}
				// The file is written even when no subnet matched, and 0 is returned either way.
				xh.write();
				result = 0;
			} catch (Exception exp) {
				exp.printStackTrace();
			}
		}
		return result;
	}
}
