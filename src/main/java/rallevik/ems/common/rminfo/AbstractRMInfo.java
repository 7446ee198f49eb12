/*
 * Base for resource-model descriptors: each subclass passes a slash-separated model path and fills
 * two lookup tables, one mapping attribute names to AttributeInfo and one mapping action names to
 * a PermissionEnum. Names and depths come from the path, with NS_PRIFIX put in front and the DN
 * depth one more than the number of namespace segments. valueOfAttr and isActionPermitted answer
 * by reading those tables.
 */
package rallevik.ems.common.rminfo;

import com.rallevik.commons.utility.lang.UByte;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.lang.UShort;

import java.util.Hashtable;
import java.util.StringTokenizer;

import rallevik.ems.common.idlmap.AttrPermissionEnum;
import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.PermissionEnum;
import rallevik.ems.common.utility.DNHelper;

public abstract class AbstractRMInfo implements RMInfo {

	private final String _rmPath;

	/**
	 * Called from the initializer of m_attrTypeTable, which runs inside this constructor before
	 * _rmPath is set and before any subclass field or constructor body, so implementations must
	 * not read instance state.
	 */
	protected abstract Hashtable prepareAttrTypeInfo();

	protected abstract Hashtable prepareActionPermissionInfo();


	protected AbstractRMInfo(String rmname)
	{
		_rmPath = rmname;
	}

	public String getRmPath()
	{
		return _rmPath;
	}

	public String getNSPath()
	{
		return NS_PRIFIX + NS_ID_SEPARATOR + getRmPath();
	}

	public String getRMName()
	{
		String NSPath = getNSPath();
		//get last "/" index
		int lastIndex = NSPath.lastIndexOf(NS_ID_SEPARATOR);
		if (lastIndex > 0)
		{
			return NSPath.substring(lastIndex+1);
		}
		else
		{
			return NSPath;
		}
		
	}

	/**
	 * StringTokenizer skips empty tokens, so photon/OLTEquipRM/AlarmAttrRM counts 3 and getDNDepth
	 * gives 4.
	 */
	public int getNSDepth()
	{
		StringTokenizer strTok = new StringTokenizer(getNSPath(), NS_ID_SEPARATOR);
		return strTok.countTokens();
	}

	public int getDNDepth()
	{
		return getNSDepth()+1;
	}

	public NameComponent[] getDN()
	{
		return DNHelper.RMPathToDN(getRmPath());
	}

	/**
	 * Writes id into the kind of the entry at index getDNDepth()-1, which is 3 for a two-segment
	 * path, and returns the same array that getDN produced.
	 */
	public NameComponent[] getDN(String id)
	{
		NameComponent[] dn = getDN();
		dn[getDNDepth()-1].kind = id;
		return dn;
	}

	public String getDNKind(String dn)
	{
		return DNHelper.getKind(dn, getDNDepth()-1);
	}

	public String getSourceClass()
	{
		return DNHelper.getSourceClass(getDN());
	}

	/**
	 * Returns null for a name missing from the type table. A string that does not parse raises the
	 * constructor's exception, e.g. NumberFormatException from new Short("x"), while new Boolean
	 * gives true only for "true" in any case.
	 */
	public Object valueOfAttr(String attrName, String attrValue)
	{
		Object obj = null;
		AttrTypeEnum  attrType=getAttrType(attrName);
		if (attrType != null)
		{
			// attribute type codes: short, int, ubyte, ushort, uint, boolean, string
			switch (attrType.value())
			{
				case 0:
					obj = new Short(attrValue);
					break;
				case 1:
					obj = new Integer(attrValue);
					break;
				case 2:
					obj = new UByte(attrValue);
					break;
				case 3:
					obj = new UShort(attrValue);
					break;
				case 4:
					obj = new UInteger(attrValue);
					break;
				case 5:
					obj = new Boolean(attrValue);
					break;
				case 6:
					obj = attrValue;
					break;
				default:
					obj = attrValue;
					break;
			}
		}
		return obj;
	}

	/**
	 * An action missing from the table is never permitted; otherwise an equal or higher level
	 * passes, e.g. a required value of 2 allows 2 or 3 but not 1.
	 */
	public boolean isActionPermitted(String actionName, int currentPermission)
	{
		boolean isPermitted = false;
		PermissionEnum permission = getActionPermission(actionName);
		if (permission != null)
		{
			isPermitted = (currentPermission >= permission.value());
		}
		return isPermitted;
	}

	public AttrTypeEnum getAttrType(String attrName)
	{
		 AttributeInfo info = (AttributeInfo)m_attrTypeTable.get(attrName);
		 return info != null ? info.getType() : null;
	}

	public PermissionEnum getActionPermission(String actionName)
	{
		return (PermissionEnum)m_actionPermissionTable.get(actionName);
	}

	public static class AttributeInfo
	{
		private AttrTypeEnum type;
		private AttrPermissionEnum permission;
		public AttributeInfo(AttrTypeEnum type, AttrPermissionEnum permission)
		{
			this.type = type;
			this.permission = permission;
		}

		public AttrTypeEnum getType()
		{
			return type;
		}

		public AttrPermissionEnum getPermission()
		{
			return permission;
		}


	}


	protected void addAttrTypeInfo(String attrName, AttrTypeEnum attrType, AttrPermissionEnum permission, Hashtable attrTypeTable)
	{
		attrTypeTable.put(attrName, new AttributeInfo(attrType, permission));
	}
	/**
	 * Attributes added through this overload are READONLY; adding the same name again replaces the
	 * earlier entry.
	 */
	protected void addAttrTypeInfo(String attrName, AttrTypeEnum attrType, Hashtable attrTypeTable)
	{
		addAttrTypeInfo(attrName, attrType, AttrPermissionEnum.READONLY, attrTypeTable);
	}


	protected void addActionPermssionInfo(String attrName, PermissionEnum permission, Hashtable actionPermissionTable)
	{
		actionPermissionTable.put(attrName, permission);
	}


	private final Hashtable m_attrTypeTable = prepareAttrTypeInfo();
	private final Hashtable m_actionPermissionTable = prepareActionPermissionInfo();

}
