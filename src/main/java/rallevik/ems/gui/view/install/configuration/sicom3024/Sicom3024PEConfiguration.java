/*
 * Shows a panel whose port icons follow SNMP interface state. refresh() bulk-reads ifIndex,
 * ifOperStatus and ifDescr from ifTable and sets each matching port's icon and bound from its
 * status and descriptor. When the device is offline, or after more than five failed reads in a
 * row, all ports are set to the alarm icon. This panel has no label items to update.
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;
import com.rallevik.graph.network.ShelfItem;

import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.Iterator;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom3024PEConfiguration extends AbstractConfiguration {
	/**
	 * 24 ports of 35×24 pixels, numbered from 1, laid out from (-4, 25).
	 */
	private AbstractPortGroup portGroup = new Sicom3024PEPortGroup("port group", 24,
			35, 24, 1, new Point(-4, 25));

	private int X_DIMENSION =1113;
	private int Y_DIMENSION = 144;

	private String bkImagePath = this.getImagePath() + FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator() + "3024PE.png";

	/**
	 * Holds the number of consecutive failed reads between refresh calls.
	 */
	private int flag = 0;

	public Sicom3024PEConfiguration(OltNode olt) {
		super(olt);
	}

	/**
	 * @return Returns the bkImagePath.
	 */
	public String getBkImagePath() {
		return bkImagePath;
	}

	/**
	 * @return Returns the portGroup.
	 */
	public AbstractPortGroup getPortGroup() {
		return portGroup;
	}

	public int getHigh() {
		return Y_DIMENSION;
	}

	public int getWide() {
		return X_DIMENSION;
	}

	public void refresh() {

		// An offline device gets no request; every item is set to alarm and shown.
		if (!((OltObject)this.getOlt().getNodeInfo()).isOnlined()) {

			Collection col = this.getPortGroup().ports.values();
			Iterator it = col.iterator();

			while (it.hasNext()) {
				ShelfItem port = (ShelfItem) it.next();
				port.setAlarmIcon();
				port.setShowWithParent( true );
			}
			return;
		}
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int  result = 1;
		result =DesSnmpBasic
		.snmpGetBulk( this.getOlt().getNodeInfo().getId(), SNMPRMId.IfTable ,
						new StrNameValueType( new String[]{}, new String[]{} ), new String[]{ "ifIndex", "ifOperStatus","ifDescr"}, getData );
		if (result == 0) {
			flag = 0;
			Debugger.getLogger().logDebug("AbstractConfiguration::refresh:DesSnmpBasic.snmpGetBulk receive OK! ");
			StrNameValueType[] data = getData.value;
			for (int i = 0; i < data.length; i++) {
				// 利用SNMP报文中变量绑定列表中的变量名,填充序列端口bound
				ShelfItem port = this.getPortGroup().ports.get( new Integer( data[i].values[0] ) );
				// values[0], values[1] and values[2] hold ifIndex, ifOperStatus and ifDescr, in
				// the order requested. Rows with no matching port are ignored.
				if (port != null) {
					if (Integer.valueOf(data[i].values[1]).intValue() == 1) { // 表明端口为UP状态
						// For descriptors without FX, S-S or M-S, GX shifts by (-5, -4) and MX by
						// (-14, -4), both with the "GX" icon variant. Any other descriptor keeps
						// its bound.
						if(!data[i].values[2].contains("FX")&&!data[i].values[2].contains("S-S")&&!data[i].values[2].contains("M-S")){
							if(data[i].values[2].contains("GX") )
							{
								Rectangle2D bound = originalBound(port);
								port.setBound(new Rectangle2D.Double(bound.getX() - 5, bound.getY() - 4, bound.getWidth(),bound.getHeight()));

								port.setNormalIcon("GX");

							} else if( data[i].values[2].contains("MX") )
							{
								Rectangle2D bound = originalBound(port);
								port.setBound(new Rectangle2D.Double(bound.getX() - 14, bound.getY() - 4, bound.getWidth(),bound.getHeight()));
								port.setNormalIcon("GX");
							}
							else
								port.setNormalIcon();
						}
						else
						{													
							// Every FX, S-S or M-S port here takes the same (-14, -4) shift from
							// originalBound, whatever its row position.
							Rectangle2D bound = originalBound(port);
							port.setBound(new Rectangle2D.Double(bound.getX() - 14, bound.getY() - 4, bound.getWidth(),bound.getHeight()));													
							port.setNormalIcon( "FX" );
						}
					} else if (Integer.valueOf(data[i].values[1]).intValue() == 2) {
						if(!data[i].values[2].contains("FX")&&!data[i].values[2].contains("S-S")&&!data[i].values[2].contains("M-S")){
							if(data[i].values[2].contains("GX") )
							{
								Rectangle2D bound = originalBound(port);
								port.setBound(new Rectangle2D.Double(bound.getX() - 5, bound.getY() - 4, bound.getWidth(),bound.getHeight()));

								port.setAlarmIcon("GX");
							}else if(data[i].values[2].contains("MX") )
							{
								Rectangle2D bound = originalBound(port);
								port.setBound(new Rectangle2D.Double(bound.getX() - 14, bound.getY() - 4, bound.getWidth(),bound.getHeight()));
								port.setAlarmIcon("GX");
							}
							else
								port.setAlarmIcon();
						}
						else
						{													
							Rectangle2D bound = originalBound(port);
							port.setBound(new Rectangle2D.Double(bound.getX() - 14, bound.getY() - 4, bound.getWidth(),bound.getHeight()));													
							port.setAlarmIcon( "FX" );
						}
					}
					// Every matched port is shown, including one whose status is neither 1 nor 2,
					// which keeps its previous icon.
					port.setShowWithParent( true );



				}
			}

		}
		else {
			// A successful read sets flag back to 0. From the sixth failure in a row, every
			// failure marks all ports as alarm.
			flag ++;
			if(flag > 5){
				Collection col = this.getPortGroup().ports.values();
				Iterator it = col.iterator();

				while (it.hasNext()) {
					ShelfItem port = (ShelfItem) it.next();
					port.setAlarmIcon();
					port.setShowWithParent( true );
				}
				return;

			}

		}



	}
}
