/*
 * Static helpers that read SNMP tables from a device and reshape the returned variable bindings
 * into arrays or maps of strings. Each helper resolves the host, opens its own
 * SNMPv1CommunicationInterface with the given community, sets a socket timeout and calls
 * retrieveMIBTable. It then walks the bindings as index/value pairs and closes the interface in a
 * finally block, so no connection state is shared between calls. Failures are printed or swallowed
 * rather than thrown, and depending on the method the caller gets null or a partly filled result.
 * getwalkarray only forwards a fixed set of OIDs to snmpWalkLeaf.
 */
package rallevik.ems.common.snmp;

import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import snmp.SNMPInteger;
import snmp.SNMPObject;
import snmp.SNMPOctetString;
import snmp.SNMPSequence;
import snmp.SNMPVarBindList;
import snmp.SNMPv1CommunicationInterface;

/**
 * SNMP util.
 *
 */
public class SnmpUtil
{

    /**
     * Created when the class loads and returned by getInstance; the public helpers are static and
     * do not need it.
     */
    static private final SnmpUtil INSTANCE = new SnmpUtil();

	public static SnmpUtil getInstance()
    {
        return INSTANCE;
    }

    /**
     * IP snmp server.
     * @param ipAddress
     *            IP address
     * @param community
     *            read group
     * @param oids
     *            oid
     * @param type
     * 				type
     * @return MIB Table String[][]: each cell holds snmpIndex#snmpValue
     */
    public static String[][] getMIBTableWithOids(String ipAddress,
                                                 String community, String[] oids, int type)
    {
        /** SNMP version.*/
        int version = 1;
        // Stays null if the host lookup or retrieval fails before the result array is allocated,
        // which is what the caller gets on a timeout.
        String[][] returnOidStrings = null;
        SNMPv1CommunicationInterface comInterface = null;
        try
        {
            // Build array of the Host address, the community,
            // the versionnumber.
            InetAddress hostAddress = InetAddress.getByName(ipAddress);
            // The version local is 1 here and in the two map helpers, but 0 in snmpwalkMoxaLess,
            // snmpwalkCommonTable and snmpWalkLeaf.
            comInterface = new SNMPv1CommunicationInterface(version, hostAddress,
                    community);
            comInterface.setSocketTimeout(3000);
            // Walks every oid in the array in one request, unlike the single-root walks in the
            // other helpers.
            SNMPVarBindList tableVars = comInterface.retrieveMIBTable(oids);

            // Row count is rounded down. For example, 7 bindings over 2 oids give 3 rows. The
            // seventh binding then indexes past the array, and the exception is caught and reported.
            int number = tableVars.size() / oids.length;
            returnOidStrings = new String[number][oids.length];
            for (int i = 0; i < tableVars.size(); i++)
            {
                // Bindings are placed row by row. With 2 oids, binding 0 goes to [0][0], 1 to
                // [0][1], 2 to [1][0] and 5 to [2][1], so the list must interleave one binding per
                // oid for each row.
                int firstnum = i / oids.length;
                int secondnum = i % oids.length;
                SNMPSequence pair = (SNMPSequence) tableVars.getSNMPObjectAt(i);
                SNMPObject snmpIndex = pair.getSNMPObjectAt(0);
                SNMPObject snmpValue = pair.getSNMPObjectAt(1);
                String snmpValuetype = snmpValue.getClass().getName();
                String temp = "";
                // Type 1 needs every value to be an SNMPOctetString and stores its hex form; any
                // other value class throws ClassCastException, the general catch reports it, and
                // the cells after it stay null. Any other type stores the value's own toString.
                if (type == 1)
                {
                    SNMPOctetString tt = (SNMPOctetString) snmpValue;
                    temp = tt.toHexString();
                }
                else
                {
                    temp = snmpValue.toString();
                }
                if (snmpValue != null)
                {
                    // Each cell is the index object's text, a '#', then the value text; index
                    // 1.3.6.1.9.1 with value up gives "1.3.6.1.9.1#up".
                    returnOidStrings[firstnum][secondnum] = snmpIndex + "#" + temp;
                }
                else
                {
                    returnOidStrings[firstnum][secondnum] = "";
                }
            }
        }
        catch (SocketTimeoutException e)
        {
            System.out.println("查询IP为" + ipAddress + "时超时!");
        }
        catch (Exception e)
        {
            // Any other failure, including a cast or index error partway through the loop, is
            // printed, and the array filled so far is returned.
            System.out.println("SNMP查询节点时发生错误");
        }
        finally
        {
            if(comInterface != null)
            {
                try
                {
                    // Closing runs on every path, and a SocketException from it is absorbed so the
                    // result is still returned.
                    comInterface.closeConnection();
                }
                catch(SocketException e)
                {
                    comInterface = null;
                }
            }
		}
		return returnOidStrings;

	}

    /**
     * SNMP get subnode
     *
     * @param ipAddress
     *            IP address
     * @param community
     *            read group
     * @param oid
     *            the root oid
     * @return the map of the pair:key = childnode, value =
     *         childvalue.
     */
    public static Map<String, String> snmpwalkmap(String ipAddress,
                                                  String community, String oid)
    {
        /** SNMP version.*/
        int version = 1;
        // Starts empty, so a walk with no bindings yields an empty map, while any exception below
        // replaces it with null rather than returning partial entries.
        Map<String, String> map = new HashMap<String, String>();
        SNMPv1CommunicationInterface comInterface = null;
        try
        {
            // Build array of the Host address, the community, and the root oid.
            InetAddress hostAddress = InetAddress.getByName(ipAddress);
            comInterface = new SNMPv1CommunicationInterface(version, hostAddress, community);
            // This helper waits 4000, longer than the 3000 used by the others.
            comInterface.setSocketTimeout(4000);
            SNMPVarBindList tableVars = comInterface.retrieveMIBTable(oid);

            for (int i = 0; i < tableVars.size(); i++)
            {
                SNMPSequence pair = (SNMPSequence) tableVars.getSNMPObjectAt(i);
                SNMPObject snmpIndex = pair.getSNMPObjectAt(0);
                SNMPObject snmpValue = pair.getSNMPObjectAt(1);
                String snmpIndextype = snmpIndex.getClass().getName();
				String oidString = snmpIndex.toString();
				// The key is the last dot-separated part of the index text: 1.3.6.1.9.1.7 gives
				// "7". Indexes that share that last part overwrite one another and the later
				// binding wins; an index without dots is used whole.
				String[] array = oidString.split("\\.");
				String index = array[array.length - 1];
				String snmpValuetype = snmpValue.getClass().getName();
				map.put(index, snmpValue.toString());
            }
        }
        catch (SocketTimeoutException e)
        {
            System.out.println("查询IP为" + ipAddress + ",OID为" + oid + "时超时!");
            map = null;
        }
        catch (Exception e)
        {
            System.out.println("SNMP查询节点时发生错误");
            map = null;
        }
        finally
        {
            if(comInterface != null)
            {
                try
                {
                    comInterface.closeConnection();
                }
                catch(SocketException e)
                {
                    comInterface = null;
                }
            }
        }
        return map;

    }

    /**
     * SNMP get subnode
     *
     * @param ipAddress
     *            IP address
     * @param community
     *            read group
     * @param oid
     *            the root oid
     * @return the map of the pair:key = childnode, value =
     *         childvalue.
     */
    public static Map<String, String> snmpwalkddmmap(String ipAddress,
                                                     String community, String oid)
    {
        /** SNMP version.*/
        int version = 1;
        Map<String, String> map = new HashMap<String, String>();
        SNMPv1CommunicationInterface comInterface = null;
        try
        {
            InetAddress hostAddress = InetAddress.getByName(ipAddress);
            comInterface = new SNMPv1CommunicationInterface(version, hostAddress, community);
            comInterface.setSocketTimeout(3000);
            SNMPVarBindList tableVars = comInterface.retrieveMIBTable(oid);

            for (int i = 0; i < tableVars.size(); i++)
            {
                SNMPSequence pair = (SNMPSequence) tableVars.getSNMPObjectAt(i);
                SNMPObject snmpIndex = pair.getSNMPObjectAt(0);
                SNMPObject snmpValue = pair.getSNMPObjectAt(1);
                String snmpIndextype = snmpIndex.getClass().getName();
				// Unlike snmpwalkmap, only bindings whose index class is exactly
				// snmp.SNMPObjectIdentifier are kept, and others are skipped. Keys come from the
				// last dot-separated part in the same way, and the empty/null rules are the same.
				if (snmpIndextype.equals("snmp.SNMPObjectIdentifier"))
				{
					String oidString = snmpIndex.toString();
					String[] array = oidString.split("\\.");
					String index = array[array.length - 1];
					String snmpValuetype = snmpValue.getClass().getName();
					map.put(index, snmpValue.toString());
				}
            }
        }
        catch (SocketTimeoutException e)
        {
            System.out.println("查询IP为" + ipAddress + ",OID为" + oid + "时超时!");
            map = null;
        }
        catch (Exception e)
        {
            System.out.println("SNMP查询节点时发生错误");
            map = null;
        }
        finally
        {
            if(comInterface != null)
            {
                try
                {
                    comInterface.closeConnection();
                }
                catch(SocketException e)
                {
                    comInterface = null;
                }
            }
        }
        return map;

    }

    public static String[][] getwalkarray(String ip, String community,
			String walkoid)
	{
		String[][] array = null;
		// Each of six fixed OIDs is passed unchanged to snmpWalkLeaf. Any other OID returns null
		// without contacting the host, and a null walkoid throws NullPointerException here.
		if (walkoid.equals("1.3.6.1.4.1.248.14.2.15.2.1"))
		{
			array = snmpWalkLeaf(ip, community, walkoid);
		}
		else if (walkoid.equals("1.3.6.1.4.1.248.14.2.15.2.2"))
		{
			array = snmpWalkLeaf(ip, community, walkoid);
		}
		else if (walkoid.equals("1.3.6.1.4.1.248.14.2.15.2.3"))
		{
			array = snmpWalkLeaf(ip, community, walkoid);
		}
		else if (walkoid.equals("1.3.6.1.4.1.248.14.2.15.2.4"))
		{
			array = snmpWalkLeaf(ip, community, walkoid);
		}
		else if (walkoid.equals("1.3.6.1.4.1.248.14.2.15.3.1"))
		{
			array = snmpWalkLeaf(ip, community, walkoid);
		}
		else if (walkoid.equals("1.3.6.1.4.1.248.14.2.15.3.2"))
		{
			array = snmpWalkLeaf(ip, community, walkoid);
		}
		return array;
	}

    /**
     * SNMP get leaf (no down node) ！(非通用方法，只针对普通表)
     *
     * @param ipAddress
     *            IP address
     * @param community
     *            read group
     * @param oid
     *            the leaf oid
     * @return the string'array :String[0]=oid, String[1] = value.
     */
    public static String[][] snmpwalkMoxaLess(String ipAddress,
                                              String community, String oid)
    {
        /** port*/
        String port = "161";
        /** SNMP version.*/
        int version = 0;
        /** protocol */
        String protocol = "udp";

        String[][] returnOidStrings = null;
        SNMPv1CommunicationInterface comInterface = null;
        try
        {
            InetAddress hostAddress = InetAddress.getByName(ipAddress);
            comInterface = new SNMPv1CommunicationInterface(version, hostAddress, community);
            comInterface.setSocketTimeout(3000);

            SNMPVarBindList tableVars = comInterface.retrieveMIBTable(oid);
            // One row per binding, holding the OID text and the value text. A row whose index is
            // not an SNMPObjectIdentifier keeps two nulls, so on success the row count equals the
            // binding count.
            returnOidStrings = new String[tableVars.size()][2];
            for (int i = 0; i < tableVars.size(); i++)
            {
                SNMPSequence pair = (SNMPSequence) tableVars.getSNMPObjectAt(i);
                SNMPObject snmpIndex = pair.getSNMPObjectAt(0);
                SNMPObject snmpValue = pair.getSNMPObjectAt(1);
                String snmpIndextype = snmpIndex.getClass().getName();
                if (snmpIndextype.equals("snmp.SNMPObjectIdentifier"))
                {
                    String oidString = snmpIndex.toString();
                    returnOidStrings[i][0] = oidString;
                    returnOidStrings[i][1] = snmpValue.toString();
                }
            }
        }
        catch (SocketTimeoutException e)
        {
            System.out.println("查询IP为" + ipAddress + ",OID为" + oid + "时超时!");
            // A timeout gives null; other errors are printed and return whatever was filled, or
            // null if the failure came before allocation.
            returnOidStrings = null;
        }
        catch (Exception e)
        {
            System.out.println("SNMP查询节点时发生错误");
        }
        finally
        {
            if(comInterface != null)
            {
                try
                {
                    comInterface.closeConnection();
                }
                catch(SocketException e)
                {
                    comInterface = null;
                }
            }
        }
        return returnOidStrings;

    }


    /**
     * SNMP get table (no down node) ！(非通用方法，只针对普通表)
     *
     * @param ipAddress
     *            IP address
     * @param community
     *            read group
     * @param oid
     *            the leaf oid
     * @return the string'array :String[0][]=..., String[1][] = value.
     */
    private String[][] snmpwalkCommonTable(String ipAddress, String community,
            String oid, int num)
    {
        /** port*/
        String port = "161";
        /** SNMP version.*/
        int version = 0;
        /** protocol */
        String protocol = "udp";

        String[][] returnOidStrings = null;
        SNMPv1CommunicationInterface comInterface = null;
        try
        {
            InetAddress hostAddress = InetAddress.getByName(ipAddress);
            comInterface = new SNMPv1CommunicationInterface(version, hostAddress, community);
            comInterface.setSocketTimeout(3000);
            SNMPVarBindList tableVars = comInterface.retrieveMIBTable(oid);

            // num is the column count and rows are bindings divided by num, so 6 bindings with num
            // 3 give 2 rows. A num of 0 throws ArithmeticException here, the catch below handles
            // it, and null is returned.
            int number = tableVars.size() / num;
            returnOidStrings = new String[number][num];
            for (int i = 0; i < tableVars.size(); i++)
            {
                // Filling runs column by column: with 2 rows, bindings 0 and 1 go to column 0, and
                // 2 and 3 to column 1. Fewer bindings than num makes number 0, so i % number
                // throws and an empty array comes back. A leftover binding, such as the seventh of
                // 7 with num 3, indexes column 3 and ends the loop with the first six stored.
                int firstnum = i % number;
                int secondnum = i / number;
                SNMPSequence pair = (SNMPSequence) tableVars.getSNMPObjectAt(i);
                SNMPObject snmpIndex = pair.getSNMPObjectAt(0);
                SNMPObject snmpValue = pair.getSNMPObjectAt(1);
                if (snmpValue != null)
                {
                    // Only the value text is stored; the index is read but not placed in the
                    // result.
                    returnOidStrings[firstnum][secondnum] = snmpValue.toString();
                }
                else
                {
                    returnOidStrings[firstnum][secondnum] = "";
                }
            }
        }
        catch (SocketTimeoutException e)
        {
            System.out.println("查询IP为" + ipAddress + ",OID为" + oid + "时超时!");
            returnOidStrings = null;
        }
        catch (Exception e)
        {
            System.out.println("SNMP查询节点时发生错误");
        }
        finally
        {
            if(comInterface != null)
            {
                try
                {
                    comInterface.closeConnection();
                }
                catch(SocketException e)
                {
                    comInterface = null;
                }
            }
        }
        return returnOidStrings;

    }

    /**
     * SNMP get leaf (no down node)
     *
     * @param ipAddress
     *            IP address
     * @param community
     *            read group
     * @param oid
     *            the leaf oid
     * @return the string'array :String[0]=oid, String[1] = value.
     */
    public static String[][] snmpWalkLeaf(String ipAddress, String community,
            String oid)
    {
        /** SNMP version.*/
        int version = 0;

        String[][] returnOidStrings = null;
        SNMPv1CommunicationInterface comInterface = null;
        try
        {
            InetAddress hostAddress = InetAddress.getByName(ipAddress);
            comInterface = new SNMPv1CommunicationInterface(version, hostAddress, community);
            comInterface.setSocketTimeout(3000);
            SNMPVarBindList tableVars = comInterface.retrieveMIBTable(oid);

            // One row per binding, holding the OID text in column 0, with the same null rows as
            // snmpwalkMoxaLess for indexes that are not SNMPObjectIdentifier.
            returnOidStrings = new String[tableVars.size()][2];
            for (int i = 0; i < tableVars.size(); i++)
            {
                SNMPSequence pair = (SNMPSequence) tableVars.getSNMPObjectAt(i);
                SNMPObject snmpIndex = pair.getSNMPObjectAt(0);
                SNMPObject snmpValue = pair.getSNMPObjectAt(1);
                String snmpIndextype = snmpIndex.getClass().getName();
                if (snmpIndextype.equals("snmp.SNMPObjectIdentifier"))
                {
                    String oidString = snmpIndex.toString();
                    returnOidStrings[i][0] = oidString;
                    String snmpValuetype = snmpValue.getClass().getName();
                    // The value is formatted by class: an SNMPOctetString is stored as hex, an
                    // SNMPInteger through toString, and any other value class leaves column 1
                    // null.
                    if (snmpValuetype.equals("snmp.SNMPOctetString"))
                    {
                        SNMPOctetString tt = (SNMPOctetString) snmpValue;
                        String temp = tt.toHexString();
                        returnOidStrings[i][1] = temp;
                    }
                    else if (snmpValuetype.equals("snmp.SNMPInteger"))
                    {
                        SNMPInteger tt = (SNMPInteger) snmpValue;
                        String temp = tt.toString();
                        returnOidStrings[i][1] = temp;
                    }
                }
            }
        }
        catch (SocketTimeoutException e)
        {
            // A timeout returns null; every other exception is swallowed without a message, and
            // the array filled so far, or null, is returned.
            returnOidStrings = null;
        }
        catch (Exception e)
        {

        }
        finally
        {
            if(comInterface != null)
            {
                try
                {
                    comInterface.closeConnection();
                }
                catch(SocketException e)
                {
                    comInterface = null;
                }
            }
        }
        return returnOidStrings;

    }


	/**
	 * test
	 */
	public static void main(String[] args)
    {
		String installDate = "系统安装日期: 2019-01-12 11:11:12";

    	// Prints what follows the first colon, keeping the leading space; with no colon, indexOf
    	// gives -1 and the whole string prints.
    	System.out.println(installDate.substring(installDate.indexOf(":") + 1));
    	String ip = "192.168.0.70";
    	String community = "public";
    }
}
