/*
 * Describes the panel for the eight-transmit-port model with two GV ports on a 193x372 canvas.
 * Before the image is chosen, the constructor makes a blocking SNMP read of the node's sysDescr. A
 * description containing "Hardware Version V2" keeps the default picture. Any other description
 * switches to the alternate picture. A failed read, or no returned value, leaves the default in
 * place.
 */
package rallevik.ems.gui.view.install.configuration.sicom3000;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom30008T2GConfiguration extends AbstractConfiguration {

	/**
	 * The port group is fixed at six column ports from (7,255). The hardware check below changes
	 * only the image.
	 */
	private AbstractPortGroup portGroup = new Sicom30008T2GPortGroup("port group",
			6, 24, 35, 1, new Point(7, 255));;
	
	private int X_DIMENSION = 193;
	
	private int Y_DIMENSION = 372;
	
	private String bkImagePath = getImagePath() + FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator() + "S3000-2GX-8T.gif";;

	public Sicom30008T2GConfiguration(OltNode olt) {

		super(olt);
		// The node info is cast to OltObject, so getNodeInfo must return one here.
		OltObject oltobj = (OltObject) olt.getNodeInfo();
		String fieldnames[] = { "sysDescr" };
		StrNameValueTypeHolder getData = new StrNameValueTypeHolder();
		int result = 0;
		// The request names one field, so the text is read from index 0 of the returned values.
		result = DesSnmpBasic.snmpGet(oltobj.getId(),
				43, new StrNameValueType(
						new String[] {}, new String[] {}), fieldnames, getData);
		// A non-zero result ends the constructor early. The field initialiser's image path then
		// stands.
		if (result != 0) {
			return;
		}
		if (getData.value != null) {
			String tmp = getData.value.values[0];
			// The V2 branch sets the same path as the field default. Only the other branch changes
			// the image.
			if (tmp.contains("Hardware Version V2")) {
				bkImagePath = getImagePath() + FileHelper.getPathSeparator()
						+ "background" + FileHelper.getPathSeparator()
						+ "S3000-2GX-8T.gif";
			} else {
				bkImagePath = getImagePath() + FileHelper.getPathSeparator()
						+ "background" + FileHelper.getPathSeparator()
						+ "30008T2G.gif";
			}
		}

	}

	public String getBkImagePath() {
		System.out.println(System.getProperty("user.dir"));
		return bkImagePath;
	}

	public AbstractPortGroup getPortGroup() {
		return portGroup;
	}

	public int getHigh() {

		return Y_DIMENSION;
	}

	public int getWide() {
		return X_DIMENSION;
	}

}
