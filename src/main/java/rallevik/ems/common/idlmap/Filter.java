/*
 * Wire type that pairs a prepared SQL string with an array of AttrNTVStringPair values. It is
 * encoded as the string followed by the array.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBArray;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class Filter implements ORBType
{
	public String preparedSqlStr;
	public AttrNTVStringPair[] valueList;

	public Filter()
	{
	}

	public Filter(String _preparedSqlStr, AttrNTVStringPair[] _valueList)
	{
		preparedSqlStr = _preparedSqlStr;
		valueList = _valueList;
	}

	public String getTypeName()
	{
		return "Filter";
	}

	/**
	 * Reads the fields in the same order encode writes them, string first and then the array, so
	 * the two methods must change together.
	 */
	public void decode(BufInputStream dataInput)
	{
		preparedSqlStr = ORBString._decode(dataInput);
		valueList = (AttrNTVStringPair[])ORBArray._decode(dataInput, AttrNTVStringPair.class);
	}

	public void encode(BufOutputStream out)
	{
		ORBString._encode(out, preparedSqlStr);
		ORBArray._encode(out, valueList);
	}
}
