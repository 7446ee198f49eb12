/*
 * Picks the smallest serial number not yet in use within a range, and reads the largest stored
 * serial value. The public overloads with an InvokeId fetch the existing values through a freshly
 * bound _DBAgentRMStub from getProxy, either from a named attribute or from the kind of each row's
 * last dn component. They then hand a short array to the array-based getNewSerialNo, which does
 * the search. Results are returned as codes: 0 on success, the agent's code on a failed query, and
 * -1 when no number is found. The number found is passed back in a holder.
 */
package rallevik.ems.common.utility;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.util.Arrays;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.AttrNTPair;
import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap._DBAgentRMStub;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ShortHolder;
import org.omg.CORBA.StringHolder;

public class SerialHelper
{
	/**
	 * The default range runs from 1 up to 32767, the largest short.
	 */
	private static final short MIN_SERIALNO = 1;
	private static final short MAX_SERIALNO = 32767;

	private SerialHelper()
	{
	}

	/**
	 * Creates and binds a new stub on each call; an ORBException from bind is caught and
	 * discarded, so the stub is returned either way.
	 */
	private static _DBAgentRMStub getProxy()
	{
		_DBAgentRMStub stub = new _DBAgentRMStub();
		try
		{
			stub.bind();
		}
		catch (ORBException ex)
		{
		}

		return stub;
	}

	/**
	 * get the smallest unused serial number
	 */
	public static int getNewSerialNo(InvokeId invokeId,
									 NameComponent[] dn,
									 RMFilter filter,
									 String serialNoFieldName,
									 ShortHolder newSerialNo)
	{
		// Searches the default range 1 to 32767.
		return getNewSerialNo(invokeId, dn, filter, serialNoFieldName, MIN_SERIALNO, MAX_SERIALNO, newSerialNo);
	}

	/**
	 * get new SerialNo
	 */
	public static int getNewSerialNo(InvokeId invokeId,
									 NameComponent[] dn,
									 String serialNoFieldName,
									 ShortHolder newSerialNo)
	{
		// Uses an empty RMFilter.
		return SerialHelper.getNewSerialNo(invokeId, dn, new RMFilter(), serialNoFieldName, newSerialNo);
	}

	/**
	 * get new SerialNo within [min, max]
	 */
	public static int getNewSerialNo(InvokeId invokeId,
									 NameComponent[] dn,
									 RMFilter filter,
									 String serialNoFieldName,
									 short min,
									 short max,
									 ShortHolder newSerialNo)
	{
		StrRtnRowValueListHolder getData = new StrRtnRowValueListHolder();
		AttrNTPair[] attrInfo = new AttrNTPair[1];
		// Requests the single column named by serialNoFieldName, so each returned row's element 0
		// holds that row's serial number.
		attrInfo[0] = new AttrNTPair(serialNoFieldName, AttrTypeEnum.ATTR_TYPE_ULONG);

		// A nonzero code from the agent is logged and passed back unchanged.
		int result = getProxy().get(invokeId, dn, filter, attrInfo, 0, 0, getData);
		if (result != 0)
		{
			Debugger.getLogger().logError("",result,EmsError.getError(result));
			return result;
		}

		if (getData == null)
		{
			Debugger.getLogger().logError("");
			return -1;
		}

		short[] existedSerialNo = new short[getData.value.length];
		for (int i=0; i<existedSerialNo.length; ++i)
		{
			// A value that is not a number in short range throws NumberFormatException here
			// instead of returning an error code.
			existedSerialNo[i] = Short.parseShort(getData.value[i][0]);
		}

		result = getNewSerialNo(existedSerialNo, min, max, newSerialNo);

		if(result != 0)
		{
			Debugger.getLogger().logError("");
		}

		return result;
	}

	/**
	 * get new SerialNo within [min, max], taken from the last dn component
	 */
	public static int getNewSerialNo(InvokeId invokeId,
									 NameComponent[] dn,
									 RMFilter filter,
									 short min,
									 short max,
									 ShortHolder newSerialNo)
	{
		StrRtnRowValueListHolder getData = new StrRtnRowValueListHolder();
		AttrNTPair[] attrInfo = new AttrNTPair[1];
		// Requests each row's dn string instead of a named field.
		attrInfo[0] = new AttrNTPair("dn", AttrTypeEnum.ATTR_TYPE_STRING);

		int result = getProxy().get(invokeId, dn, filter, attrInfo, 0, 0, getData);
		if (result != 0)
		{
			Debugger.getLogger().logError("",result,EmsError.getError(result));
			return result;
		}

		if (getData == null)
		{
			Debugger.getLogger().logError("");
			return -1;
		}

		short[] existedSerialNo = new short[getData.value.length];
		for (int i=0; i<existedSerialNo.length; ++i)
		{
			// The serial number is taken from the kind of the dn's last component after
			// DNHelper.stringToDN parses it.
			NameComponent[] tempDn = DNHelper.stringToDN(getData.value[i][0]);
			existedSerialNo[i] = Short.parseShort(tempDn[tempDn.length - 1].kind);
		}

		result = getNewSerialNo(existedSerialNo, min, max, newSerialNo);

		if(result != 0)
		{
			Debugger.getLogger().logError("");
		}

		return result;
	}

	public static int getNewSerialNo(short[] existedSerialNo,
									 ShortHolder newSerialNo)
	{
		return getNewSerialNo(existedSerialNo, MIN_SERIALNO, MAX_SERIALNO, newSerialNo);
	}

	public static int getNewSerialNo(short[] existedSerialNo,
									 short min,
									 short max,
									 ShortHolder newSerialNo)
	{
		// Sorts the caller's array in place, so the caller sees its order change.
		Arrays.sort(existedSerialNo);
		short temp = min;
		for (int i = 0; i < existedSerialNo.length; i++)
		{
			// Walks the sorted values with temp as the candidate: values below it are skipped, a
			// value equal to it bumps it by one, and the first larger value marks a gap. For
			// example, {1,3,2} with min 1 gives 3 (1 and 2 are taken and the loop ends). A
			// repeated value is already below temp and is skipped.
			if (existedSerialNo[i] < temp)
			{
				continue;
			}
			else if (existedSerialNo[i] > temp)
			{
				break;
			}
			else if (existedSerialNo[i] == temp)
			{
				// If the run of taken numbers climbs past max, the range is full and -1 is
				// returned.
				++temp;
				if (temp > max)
				{
					return -1;
				}
			}
		}
		// Reached when a gap is found or the list runs out, so temp is free.
		newSerialNo.value = temp;
		return 0;
	}

	/**
	 * get the max serial number
	 */
	public static int getMaxSerialNo(InvokeId invokeId,
									 NameComponent[] dn,
									 RMFilter filter,
									 String serialNoFieldName,
									 IntHolder maxSerialNo)
	{
		// The agent returns the maximum as a string through a StringHolder.
		StringHolder getData = new StringHolder();
		AttrNTPair attrInfo = new AttrNTPair(serialNoFieldName, AttrTypeEnum.ATTR_TYPE_ULONG);
		int result = getProxy().getMaxValue(invokeId, dn, filter, attrInfo, getData);
		if (result != 0)
		{
			Debugger.getLogger().logError("",result,EmsError.getError(result));
			return result;
		}

		if (getData == null)
		{
			Debugger.getLogger().logError("");
			return -1;
		}
		// A null value is logged, while an empty string is not; both give 0 and the call still
		// returns 0.
		if (getData.value == null)
		{
			Debugger.getLogger().logError("");
			maxSerialNo.value = 0;
		}
		else if(getData.value.equals(""))
		{
			maxSerialNo.value = 0;
		}
		else
		{
			// A non-empty value is parsed as an unsigned integer with UInteger.parseUInteger.
			maxSerialNo.value = UInteger.parseUInteger(getData.value);
		}

		return 0;
	}

	/**
	 * get the max serial number
	 */
	public static int getMaxSerialNo(InvokeId invokeId,
									 NameComponent[] dn,
									 String serialNoFieldName,
									 IntHolder maxSerialNo)
	{
		// Uses an empty RMFilter.
		return getMaxSerialNo(invokeId, dn, new RMFilter(), serialNoFieldName, maxSerialNo);
	}

	public static void main(String[] args) //test
	{
		short[] serialNos = {1, 3, 4, 5, 6, 2};
		ShortHolder newSerialNo = new ShortHolder();

		// Values 2 through 6 are all taken, so this range has no free number and "no serialNo" is
		// printed.
		int result = getNewSerialNo(serialNos, (short)2, (short)6, newSerialNo);
		if(result == 0)
			System.out.println("new SerialNo: "+newSerialNo.value);
		else
			System.out.println("no serialNo");

		// With the default range, 1 through 6 are taken, so 7 is printed.
		result = getNewSerialNo(serialNos, newSerialNo);
		if(result == 0)
			System.out.println("new SerialNo: "+newSerialNo.value);
		else
			System.out.println("no serialNo");

		// Queries the agent, so it needs a reachable server.
		result = getNewSerialNo(new InvokeId(), DNHelper.stringToDN("CF::FSAP::OLTEquipRM:"), new RMFilter(), (short)0, (short)6512, newSerialNo);
		if(result == 0)
			System.out.println("new SerialNo: "+newSerialNo.value);
		else
			System.out.println("no serialNo");
	}
}
