/*
 * Defines three fixed access types, each pairing an integer code with a label read through
 * Messages and kept in a per-class map that from_int and getALL consult; main prints a few lookups
 * as a quick check.
 */
package rallevik.ems.gui.common.enumerus.common;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.gui.common.enumerus.AbstractEnum;

public class AccessType extends AbstractEnum
{
	/**
	 * Declared before the constants because static fields initialize in textual order, and each
	 * constructor hands this map to the superclass.
	 */
	private static Map map = new HashMap();

	private AccessType(int value, String name)
	{
		super(value, name, map);
	}

	public static AbstractEnum from_int(int num)
	{
		return from_int(num, map);
	}

	public static AbstractEnum[] getALL()
	{
		return getALL(map);
	}

	public static AccessType RS232 = new AccessType(1, Messages
			.getString("AccessType.Rs232"));

	public static AccessType TELNET = new AccessType(2, Messages
			.getString("AccessType.Telnet"));

	public static AccessType BOTH = new AccessType(3, Messages
			.getString("AccessType.Both"));

	public static void main(String[] args)
	{
		System.out.println(from_int(1) == RS232);
		// 0 is not one of the defined codes, so this prints whatever from_int gives for an unknown
		// value.
		System.out.println(from_int(0));
		System.out.println(RS232.from_int(1));
	}
}
