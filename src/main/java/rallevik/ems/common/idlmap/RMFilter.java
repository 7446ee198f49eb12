/*
 * Pair of strings sent through the ORB back to back, dbFilter first and dbOrder second. decode
 * reads them back in that same order.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

/**
 *<P>
 * The type RMFilter.
 */
public class RMFilter implements ORBType
{
	/** db Filter from client[String] */
	public String dbFilter;
	/** db Order by [String] */
	public String dbOrder;
	/**
	 * Leaves both strings null until they are set or decoded.
	 */
	public RMFilter()
	{
	}
	public RMFilter(String _dbFilter,String _dbOrder)
	{
		dbFilter=_dbFilter;
		dbOrder=_dbOrder;
	}
	public String getTypeName()
	{
		return "RMFilter";
	}
	public void decode(BufInputStream in)
	{
		dbFilter = ORBString._decode(in);
		dbOrder = ORBString._decode(in);
	}
	public void encode(BufOutputStream out)
	{
		ORBString._encode(out, dbFilter);
		ORBString._encode(out, dbOrder);
	}
}
