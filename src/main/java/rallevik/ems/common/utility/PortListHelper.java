/*
 * Keeps port lists, given as short arrays of port numbers, in step with two other forms:
 * comma-separated strings and an 8-byte bitmap where each byte covers eight ports. merge and
 * remove work on the arrays, getAddPorts and getDeletePorts report the difference between two
 * lists as a string, and getPortMap and getTagFlagMap turn a tagged and an untagged list into
 * parallel strings. composeportList and decomposeportList convert between arrays and bitmaps, and
 * composeTagMap builds a second bitmap in the same layout. Every method is static and shares no
 * state.
 */
package rallevik.ems.common.utility;

import com.rallevik.commons.utility.lang.StringHelper;

import java.util.Arrays;
import java.util.Vector;

/**
 * Helper for port list operations
 */
public class PortListHelper
{
	/**
	 * Only static methods are offered, so no instances are made.
	 */
	private PortListHelper()
	{
	}

	/**
	 * Returns the union with oldPorts' entries first, in their order, then each new port from
	 * addPorts, e.g. {3,1} and {1,5} give {3,1,5}; when one side is null or empty the other array
	 * itself is returned, not a copy.
	 */
	public static short[] merge(short[] oldPorts, short[] addPorts)
	{
		if(oldPorts==null || oldPorts.length==0)
		{
			if(addPorts==null || addPorts.length==0)
			{
				return new short[0];
			}
			else
			{
				return addPorts;
			}
		}
		else
		{
			if(addPorts==null || addPorts.length==0)
			{
				return oldPorts;
			}
		}

		Vector oldValue = new Vector(oldPorts.length);
		for(int i=0; i<oldPorts.length; ++i)
		{
			oldValue.add(new Short(oldPorts[i]));
		}

		// The contains check also drops repeats inside addPorts, since a port added once is found
		// on its second occurrence.
		for(int i=0; i<addPorts.length; ++i)
		{
			if(!oldValue.contains(new Short(addPorts[i])))
			{
				oldValue.add(new Short(addPorts[i]));
			}
		}


		// The ports are boxed into a Vector for contains, so they are unboxed back into a
		// primitive array here.
		Short[] value = (Short[])oldValue.toArray(new Short[0]);

		short[] newValue = new short[ value.length];
		for(int i=0; i<value.length; ++i)
		{
			newValue[i]=value[i].shortValue();
		}

		return newValue;
	}

	/**
	 * Removes each listed port from a copy of oldPorts, e.g. {3,1,5} minus {1,9} gives {3,5}; a
	 * port that is not present is ignored, but deleting from an empty or null list throws
	 * IllegalArgumentException.
	 */
	public static short[] remove(short[] oldPorts, short[] deletePorts)
	{
		if(oldPorts==null || oldPorts.length==0)
		{
			if(deletePorts==null || deletePorts.length==0)
			{
				return new short[0];
			}
			else
			{
				throw new IllegalArgumentException(toString(oldPorts)+" -- "+toString(deletePorts));
			}
		}
		else
		{
			if(deletePorts==null || deletePorts.length==0)
			{
				return oldPorts;
			}
		}

		Vector oldValue = new Vector(oldPorts.length);
		for(int i=0; i<oldPorts.length; ++i)
		{
			oldValue.add(new Short(oldPorts[i]));
		}

		for(int i=0; i<deletePorts.length; ++i)
		{
			// Vector.remove drops only the first matching element, so a port listed twice in
			// oldPorts needs two entries in deletePorts to vanish.
			if(oldValue.contains(new Short(deletePorts[i])))
			{
				oldValue.remove(new Short(deletePorts[i]));
			}
		}

		Short[] value = (Short[])oldValue.toArray(new Short[0]);
		short[] newValue = new short[value.length];
		for(int i=0; i<value.length; ++i)
		{
			newValue[i]=value[i].shortValue();
		}

		return newValue;
	}

	/**
	 * Lists, sorted and comma-separated, the ports in newPorts that are absent from oldPorts, e.g.
	 * old {1,2,3} and new {2,4} give "4"; neither array may be null.
	 */
	public static String getAddPorts(short[] oldPorts, short[] newPorts)
	{
		Vector value = new Vector();
		Vector old = new Vector(oldPorts.length);
		for(int i=0; i<oldPorts.length; ++i)
			old.add(new Short(oldPorts[i]));
		for(int i=0; i<newPorts.length; ++i)
		{
			if(!old.contains(new Short(newPorts[i])))
				value.add(new Short(newPorts[i]));
		}

		Short[] addValue = (Short[])value.toArray(new Short[0]);
		Arrays.sort(addValue);

		return toString(addValue);
	}

	/**
	 * Swapping the arguments yields the ports that were dropped, e.g. old {1,2,3} and new {2,4}
	 * give "1,3".
	 */
	public static String getDeletePorts(short[] oldPorts, short[] newPorts)
	{
		return getAddPorts(newPorts,oldPorts);
	}

	/**
	 * Returns the sorted ports of both lists as one string and throws IllegalArgumentException if
	 * a port appears in both; repeats within one list are kept.
	 */
	public static String getPortMap(short[] tagPorts, short[] untagPorts)
	{
		Vector tagPortV = new Vector(tagPorts.length);
		short[] ports = new short[tagPorts.length + untagPorts.length];

		for(int i=0; i<tagPorts.length; ++i)
		{
			ports[i] = tagPorts[i];
			// Ports are boxed as Integer both here and in the lookup below, so contains compares
			// like with like.
			tagPortV.add(new Integer(tagPorts[i]));
		}

		for(int i=0; i<untagPorts.length; ++i)
		{
			if(tagPortV.contains(new Integer(untagPorts[i])))
			{
				throw new IllegalArgumentException(toString(tagPorts)+" -- "+toString(untagPorts));
			}
			ports[i+tagPorts.length] = untagPorts[i];
		}

		Arrays.sort(ports);
		return toString(ports);
	}

	/**
	 * Builds a flag string that lines up with getPortMap's output: '1' for a tagged port, '0' for
	 * an untagged one, e.g. tag {3} and untag {1,5} give ports 1,3,5 and flags "0,1,0".
	 */
	public static String getTagFlagMap(short[] tagPorts, short[] untagPorts)
	{
		Vector tagPortV = new Vector(tagPorts.length);
		for(int i=0; i<tagPorts.length; ++i)
			tagPortV.add(new Integer(tagPorts[i]));

		short[] ports = new short[tagPorts.length + untagPorts.length];

		for(int i=0; i<tagPorts.length; ++i)
		{
			ports[i] = tagPorts[i];
		}

		for(int i=0; i<untagPorts.length; ++i)
		{
			if(tagPortV.contains(new Integer(untagPorts[i])))
			{
				throw new IllegalArgumentException(toString(tagPorts)+" -- "+toString(untagPorts));
			}
			ports[i+tagPorts.length] = untagPorts[i];
		}

		Arrays.sort(ports);
		StringBuffer buffer = new StringBuffer();
		for(int i=0; i<ports.length; ++i)
		{
			if(i!=0)
			{
				buffer.append(',');
			}

			Integer port = new Integer(ports[i]);
			// Looking each sorted port up in the tagged set works only because the overlap check
			// above rules out a port being in both lists.
			if(tagPortV.contains(port))
			{
				buffer.append('1');
			}
			else
			{
				buffer.append('0');
			}
		}

		return buffer.toString();
	}

	/**
	 * Each byte holds 8 ports, the highest bit being the lowest port number (1-based)
	 */
	public static short[] decomposeportList(byte[] portList)
	{
		Vector v = new Vector();

		for(int i=0; i<portList.length; ++i)
		{
			byte portByte = portList[i];
			// Scans from the highest bit down, so bit 7 of byte i gives port 8*i+1 and bit 0 gives
			// 8*i+8; byte 0x85 gives ports 1, 6 and 8.
			for(int bit = 7; bit>=0; --bit)
			{
				byte mask = 1;
				mask = (byte)(mask<<bit);

				if((portByte&mask) != 0)
				{
					v.add(new Short((short)(byte)(8*i+(8-bit %8))));
				}
			}
		}

		Short[] array = (Short[])v.toArray(new Short[0]);

		Arrays.sort(array);

		short[] rtn = new short[array.length];
		for(int i=0; i<array.length; ++i)
		{
			rtn[i]=array[i].shortValue();
		}

		return rtn;
	}

	/**
	 * Encodes ports 1 to 64 into an 8-byte bitmap in the layout decomposeportList reads, so the
	 * two round-trip; larger ports are skipped.
	 */
	public static byte[] composeportList(short[] array)
	{
		byte[] portList = new byte[8];
		for(int i=0;i<array.length;i++)
		{
			if(array[i] <=64)
			{
				byte mask =1;
				// Port p sits at shift 8 - p%8, e.g. port 6 shifts by 2 and port 1 by 7; for a
				// multiple of 8 the shift is 8, so the mask stays 1 (lowest bit).
				byte bit = ( byte )(array[i] % 8);
				bit = (byte)(8-bit);
				if(bit != 8)
				{
				    mask =( byte )(mask<<bit);
				}
				// Port p goes in byte (p-1)/8, so ports 1–8 go in byte 0 and 9–16 in byte 1.
				portList[(array[i] - 1) / 8] |= mask;
			}
		}
		return portList;
	}

	/**
	 * Places tagMaps[i] at port ports[i]'s bit in the same layout as composeportList, so an entry
	 * of 1 sets the bit and 0 leaves it clear; tagMaps must be at least as long as ports.
	 */
	public static byte[] composeTagMap(short[] ports, short[] tagMaps)
	{
		byte[] tagMapList = new byte[8];
		byte mask = 0;
		byte bit = 0;
		for(int i=0;i<ports.length;i++)
		{
			if(ports[i] <= 64)
			{
				bit = ( byte )(8 - ports[i] % 8);
				mask =(byte)( tagMaps[i]);
				if(bit != 8)
				{
				    mask =( byte )(mask<<bit);
				}
				tagMapList[(ports[i] - 1) / 8] |= mask;
			}
		}
		return tagMapList;
	}

	/**
	 * Decodes the bitmap first, so the string lists the set ports in ascending order.
	 */
	public static String toString(byte[] portList)
	{
		short[] array = decomposeportList(portList);
		return toString(array);
	}

	/**
	 * Null and empty both give ""; otherwise entries are joined with commas and no spaces.
	 */
	public static String toString(short[] portIds)
	{
		if(portIds==null || portIds.length==0)
			return "";

		StringBuffer buffer = new StringBuffer();
		for(int i=0; i<portIds.length; ++i)
		{
			if(i==0)
			{
					buffer.append(portIds[i]);
			}
			else
			{
				buffer.append(',');
				buffer.append(portIds[i]);
			}
		}

		return buffer.toString();
	}

	/**
 	 * Converts a comma-separated port string such as "1,2,3" into a short array
 	 * @param portString
 	 * @return
 	 */
	public static short[] stringToPortIds(String portString)
	{
		if(portString == null || portString.length() == 0)
			return new short[0];
		// Each comma-separated token is parsed with Short.parseShort, which throws
		// NumberFormatException on a token that is not a number in short range.
		String[] temp =StringHelper.token(portString,",");
		short[] portIds = new short[temp.length];
		for(int i = 0;i < temp.length;i++)
			portIds[i] = Short.parseShort(temp[i]);
		return portIds;
	}
	/**
	 * Same format as the short[] overload, for boxed arrays; a null element would throw.
	 */
	public static String toString(Short[] portIds)
	{
		if(portIds==null || portIds.length==0)
			return "";

		StringBuffer buffer = new StringBuffer();
		for(int i=0; i<portIds.length; ++i)
		{
			if(i==0)
			{
				buffer.append(portIds[i].shortValue());
			}
			else
			{
				buffer.append(',');
				buffer.append(portIds[i].shortValue());
			}
		}

		return buffer.toString();
	}


	//comma-separated string to Short array
	public static Short[] str_To_ShortArray(String portString)
	{
		if(portString == null || portString.length() == 0 )
		{
			return new Short[0];
		}
		String[] temp =StringHelper.token(portString,",");
		Short[] portIds = new Short[temp.length];
		for(int i = 0;i < temp.length;i++)
		{
			// Works like stringToPortIds but keeps boxed values; new Short(String) throws
			// NumberFormatException on a bad token.
			portIds[i] = new Short(temp[i]);
		}
		return portIds;
   	}
    //test
	public static void main(String args[])
	{
	   short[] portIds2 ={1,6,8};
       // Ports 1, 6 and 8 all fall in byte 0 (0x80|0x04|0x01), so this prints -123 followed by
       // seven zeros, and the tag map with all flags set prints the same.
       byte[] portList2=composeportList(portIds2);
       for(int i=0;i<portList2.length;i++)
       {
       	System.out.println(portList2[i]);
       }
        System.out.println('\n');
       byte[] tagMap = composeTagMap(portIds2,new short[]{1,1,1});
       for(int i=0;i<tagMap.length;i++)
       {
       	System.out.println(tagMap[i]);
       }
        System.out.println('\n');
	}
}
