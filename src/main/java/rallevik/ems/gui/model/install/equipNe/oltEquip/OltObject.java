/*
 * Model of one network element holding its identity, descriptive text, addresses, SNMP settings
 * and membership lists, which getSetInfo packs into an OLTEquip_SetSysInfo for sending. The DN is
 * built from the id in the constructor and is the only field that equals and hashCode use.
 * setLogState triggers the inherited login or logout notification only when the flag actually
 * changes. setSubnetIdList makes every subnet named in the old and new comma lists call
 * oltNumChange through DesSubnet. Static instances stand for no element and for all elements.
 */
package rallevik.ems.gui.model.install.equipNe.oltEquip;

import com.rallevik.commons.utility.lang.StringHelper;
import com.rallevik.commons.utility.net.IpAddressConverter;

import java.util.Vector;

import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.OLTEquip_SetSysInfo;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.common.enumerus.OLTLogState;
import rallevik.ems.gui.model.install.equipNe.NEObject;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.view.top.item.NodeInfoIf;
import rallevik.ems.gui.view.top.subnet.Messages;

public class OltObject extends NEObject implements NodeInfoIf
{
	/**
	 * These are OltObject's own fields; the constructor fills them without passing anything to the
	 * NEObject constructor, so the getters here read these copies.
	 */
	protected String dn;
	protected int id;
	protected String name;
	protected int deviceType;
	
	protected String equipmentId;
	protected String hwVersion;
	
	/**
	 * A value of 0 makes isOnlined true; change it through setLogState so that observers are told.
	 */
	protected short logStateFlag;
	protected String qxMacAddr;
	protected String location;
	protected String contactWay;
	protected String description;
	protected String startTime;
	protected String ipAddress;
	private String ipMask;
	private int xPosition;
	private int yPosition;
	/**
	 * The constructor never sets domainId or the SNMP fields, so they stay 0 or null until their
	 * setters run, and getSetInfo sends them as they stand.
	 */
	private int domainId;
	private String subnetIdList;
	private int snmpPort;
	private String snmpGetCommunity;
	private String snmpSetCommunity;
	
	
	
	public String getEquipmentId() {
		return equipmentId;
	}

	public void setEquipmentId(String equipmentId) {
		this.equipmentId = equipmentId;
	}

	public String getHwVersion() {
		return hwVersion;
	}

	public void setHwVersion(String hwVersion) {
		this.hwVersion = hwVersion;
	}

	public String getQxMacAddr() {
		return qxMacAddr;
	}

	public void setQxMacAddr(String qxMacAddr) {
		this.qxMacAddr = qxMacAddr;
	}

	
	/**
	 * Leaves dn null, so equals and hashCode throw NullPointerException until setDn is called.
	 */
	public OltObject()
	{
	}

	public OltObject(int id, int deviceType, String name, String location, String contactWay,
		String description, String startTime, short logStateFlag, String ipAddress, String ipMask, 
		String subnetIdList,String equipmentId,String hwVersion)
	{
		this.id = id;
		// The id must be stored first because the DN is derived from it. The last component of the
		// base DN gets the id as its kind; for example, id 12 sets kind "12", and the whole DN is
		// then turned into a string.
		NameComponent[] dn = OLTEquipRMInfo.getInstance().getDN();
		dn[OLTEquipRMInfo.getInstance().getDNDepth() - 1].kind = String.valueOf(this.id);
		this.dn = DNHelper.DNToString(dn);
		this.name = name;
		this.location = location;
		this.contactWay = contactWay;
		this.description = description;
		this.startTime = startTime;
		this.deviceType = deviceType;
		this.logStateFlag = logStateFlag;
		this.ipAddress = ipAddress;
		this.ipMask = ipMask;
		this.xPosition = xPosition;
		this.yPosition = yPosition;
		this.subnetIdList = subnetIdList;
		this.equipmentId = equipmentId;
		this.hwVersion = hwVersion;
	}

	/**
	 * These are built during class initialisation, so loading OltObject already calls
	 * OLTEquipRMInfo.getInstance() and Messages.getString.
	 */
	public static final OltObject NULL = new OltObject(0, 0, "", "", "", "", "",
			(short)0, "0.0.0.0", "255.255.255.0", "","","");
	/**
	 * ALL and ALL2LAYER both use id -1, so their DNs end in the same component. ALL is not final
	 * so that doLocale can replace it.
	 */
	public static OltObject ALL = new OltObject(-1, 0, Messages.getString("OltObject.ALL"), "", "", "", "",
			(short)0, "0.0.0.0", "255.255.255.0", "","","");
	public static OltObject ALL2LAYER = new OltObject(-1, 0, Messages.getString("OltObject.ALL2"), "", "", "", "",
		(short)0, "0.0.0.0", "255.255.255.0", "","","");

	/**
	 * Compares the raw flag with 0 and does not consult OLTLogState.
	 */
	public boolean isOnlined()
	{
		return logStateFlag == 0;
	}
	
	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getLocation()
	{
		return location;
	}

	public void setLocation(String location)
	{
		this.location = location;
	}

	public String getContactWay()
	{
		return contactWay;
	}

	/**
	 * Writes the contactWay field that getContactWay returns.
	 */
	public void setConnAddr(String contactWay)
	{
		this.contactWay = contactWay;
	}

	public int getDeviceType()
	{
		return deviceType;
	}

	public void setDeviceType(int deviceType)
	{
		this.deviceType = deviceType;
	}

	public String getStartTime()
	{
		return startTime;
	}

	public void setStartTime(String startTime)
	{
		this.startTime = startTime;
	}

	public short getLogState()
	{
		return logStateFlag;
	}

	/**
	 * An unchanged value returns early, so a repeated value sends no notification. The new value
	 * is stored before notifying, so observers calling getLogState see it.
	 */
	public void setLogState(short logStateFlag)
	{
		if (getLogState() == logStateFlag)
			return;
		this.logStateFlag = logStateFlag;
		logStateChange();
	}

	public String getIpAddr()
	{
		return ipAddress;
	}

	public void setIpAddr(String ipAddress)
	{
		this.ipAddress = ipAddress;
	}

	/**
	 * Returns the mask given to the constructor or to setIpMask; getSetInfo sends this value.
	 */
	public String getIpMask()
	{
		return ipMask;
	}

	public String getDesc()
	{
		return description;
	}

	public void setDesc(String description)
	{
		this.description = description;
	}

	public String getDn()
	{
		return dn;
	}

	public void setDn(String dn)
	{
		this.dn = dn;
	}

	/**
	 * The display text is the name, so the ALL entries show their label from Messages.
	 */
	public String toString()
	{
		return name;
	}

	public int getXPosition()
	{
		return xPosition;
	}

	public void setXPosition(int xPosition)
	{
		this.xPosition = xPosition;
	}

	public int getYPosition()
	{
		return yPosition;
	}

	public void setYPosition(int yPosition)
	{
		this.yPosition = yPosition;
	}

	public void setIpMask(String value)
	{
		ipMask = value;
	}

	public String getSubnetIdList()
	{
		return subnetIdList;
	}

	public String[] getSubnetIdListArray()
	{
		// A null list gives an empty array, and empty tokens are dropped. Any non-numeric token
		// left over makes Integer.parseInt throw in setSubnetIdList.
		if (getSubnetIdList() == null)
			return new String[0]; 
		String[] temp = StringHelper.token(getSubnetIdList(), ",");
		Vector vSubnetId = new Vector();
		
		for (int i = 0; i < temp.length; i++)
		{
			if (!temp[i].equals(""))
			{
				vSubnetId.add(temp[i]);
			}
		}
		temp = (String[]) vSubnetId.toArray(new String[0]);
		return temp;
	}

	public void setSubnetIdList(String value)
	{
		// This compares references, so only the same String object, or null on both sides, skips
		// the recount; an equal string held in another object still goes through it.
		if (subnetIdList == value)
			return;

		// The old array must be read before the field is overwritten, because getSubnetIdListArray
		// reads the field.
		String[] subnetOldArray = getSubnetIdListArray();//先创建一个数组，存放含有该网元的子网
		subnetIdList = value;

		//先从原来的子网里减去所连接网元个数
		for(int i = 0; i < subnetOldArray.length; i++)
		{
			// A subnet in both lists gets oltNumChange once in each loop. For example, going from
			// "1,2" to "2,3" calls it on 1, 2, 2 and 3.
			SubnetObject subnetObj = DesSubnet.getInstance().getSubnetById(Integer.parseInt(subnetOldArray[i]) );
			subnetObj.oltNumChange();
		}

		//然后，从新存入的子网列表里增加所连接网元个数
		String[] subnetArray = getSubnetIdListArray();//再创建一个数组，存放新增加的子网。
		for(int i = 0; i < subnetArray.length; i++)
		{
			SubnetObject subnetObj = DesSubnet.getInstance().getSubnetById(Integer.parseInt(subnetArray[i]) );
			subnetObj.oltNumChange();
		}
	}

	//存入ONU对象
	protected Vector onuList = new Vector();
	/**
	 * Returns the live Vector, so callers see and share later additions; setOnuList only appends
	 * and never clears it.
	 */
	public Vector getOnuList()
	{
		return onuList;
	}
	public void setOnuList(String list)
	{
		//字串检查
		if(list == null||list.equals("")|| list.equals(" ")||list.indexOf(",")==-1)
		{
			return;
		}
		String[] neIdArray = list.split(",");
		if(neIdArray.length>0)
		{
			for(int i=0;i<neIdArray.length;i++)
			{
				onuList.add(neIdArray[i]);
			}
		}
	}

	private void logStateChange()
	{
		// Any flag other than the LOGIN value counts as a logout and calls fireLogOut.
		if (getLogState() == OLTLogState.LOGIN.getValue())	
			fireLogIn();		
		else
			fireLogOut();			
	}

	public int compareTo(Object obj)
	{
		// Orders by the difference of ids, so ids 5 and 3 give 2; any argument that is not an
		// OltObject gives -1.
		return (obj instanceof OltObject) ? getId() - ((OltObject)obj).getId() : -1;
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		// The classes must match exactly, so an instance of a subclass never equals an OltObject.
		if (!obj.getClass().equals(OltObject.class))
			return false;

		OltObject other = (OltObject)obj;

		// Only the DN decides, so objects that differ in name or address but share a DN are equal.
		if (!this.getDn().equals(other.getDn()))
			return false;
		return true;
	}

	public int hashCode()
	{
		int hash = 31;
		// Gives 31 * 37 = 1147 plus the DN's hash; it uses the same field as equals, so equal
		// objects get equal hashes.
		hash = hash * 37 + this.getDn().hashCode();
		return hash;
	}
	
	public int getDomainId()
	{
		return domainId;
	}

	public int getSnmpPort()
	{
		return snmpPort;
	}
	
	public String getSnmpGetCommunity()
	{
		return snmpGetCommunity;
	}
	
	public String getSnmpSetCommunity()
	{
		return snmpSetCommunity;
	}
	
	public void setDomainId(int domainId)
	{
		this.domainId = domainId;
	}
	
	public void setSnmpPort(int snmpPort)
	{
		this.snmpPort = snmpPort;
	}
	
	public void setSnmpGetCommunity(String snmpGetCommunity)
	{
		this.snmpGetCommunity = snmpGetCommunity;
	}
	
	public void setSnmpSetCommunity(String snmpSetCommunity)
	{
		this.snmpSetCommunity = snmpSetCommunity;
	}
        /**
         * Builds a fresh transfer object from the current field values each time it is called.
         */
        public OLTEquip_SetSysInfo getSetInfo() {
           OLTEquip_SetSysInfo setInfo = new OLTEquip_SetSysInfo();
           setInfo.name = name;
           setInfo.location = location;
           setInfo.contactWay = contactWay;
           setInfo.description = description;
           setInfo.startTime = startTime;
           // Both addresses are converted from text to numeric form; the mask is the configured
           // one.
           setInfo.ipAddress = IpAddressConverter.textToNumericFormat(getIpAddr());
           setInfo.ipMask = IpAddressConverter.textToNumericFormat(getIpMask());
           setInfo.snmpGetCommunity = snmpGetCommunity;
           setInfo.snmpSetCommunity = snmpSetCommunity;
           setInfo.snmpPort = snmpPort;
           return setInfo;
        }
        
        /**
         * Rebuilds ALL with its label looked up again from Messages. Code still holding the
         * previous ALL keeps the old object.
         */
        public static void doLocale()
        {
        	OltObject.ALL = new OltObject(-1, 0, Messages.getString("OltObject.ALL"), "", "", "", "",
        			(short)0, "0.0.0.0", "255.255.255.0", "","","");
        }
}
