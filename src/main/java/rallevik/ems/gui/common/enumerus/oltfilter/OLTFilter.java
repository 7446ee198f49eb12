/*
 * Offers the search-filter choices for an OLT list: none, id, name, IP address and location, coded
 * 0 to 4 with localized labels. The public int constants repeat those codes so callers can compare
 * or switch on plain ints, while from_int maps a code back to its instance through this class's
 * map.
 */
package rallevik.ems.gui.common.enumerus.oltfilter;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.gui.common.enumerus.AbstractEnum;

public class OLTFilter extends AbstractEnum
{
	public static final int NOFILTER = 0;
	public static final int OLTID = 1;
	public static final int OLTNAME = 2;
	public static final int IPADDRESS = 3;
	public static final int LOCATION = 4;

	private static Map map = new HashMap();
	private OLTFilter(int value, String name)
	{
		super(value,name,map); 
	}

	public static AbstractEnum from_int(int num)
	{
		return from_int(num,map);
	}
	
	public static AbstractEnum[] getALL()
	{
		return getALL(map);
	}
	
	public static OLTFilter NoFilter = new OLTFilter(NOFILTER, Messages.getString("OLTFilter.All"));
	public static OLTFilter OltId = new OLTFilter(OLTID, Messages.getString("OLTFilter.OltId"));
	public static OLTFilter OltName = new OLTFilter(OLTNAME, Messages.getString("OLTFilter.OltName"));
	public static OLTFilter IPAddress = new OLTFilter(IPADDRESS, Messages.getString("OLTFilter.IPAddress"));
	public static OLTFilter Location = new OLTFilter(LOCATION, Messages.getString("OLTFilter.Location"));
}
