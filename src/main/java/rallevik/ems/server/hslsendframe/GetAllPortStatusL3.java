/*
 * Reads each interface's index, operational status and description from a device with SNMP bulk
 * walks, and rebuilds every kept row as a three-field record (ifIndex, ifOperStatus, ifDescr) in
 * the caller's holder. Both methods take 1000000 off an index at or above that value and keep only
 * rows whose adjusted index is below 90. GetPortStatusL3 joins two separate walks, while
 * GetGPTPortStatusL3 reads all three columns in one walk. Both return 0 on success, -1 when a walk
 * throws, and otherwise the walk's nonzero code.
 */
package rallevik.ems.server.hslsendframe;

import com.rallevik.commons.utility.debug.Debugger;

import java.util.Vector;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.server.common.snmp.SnmpInterface;

public class GetAllPortStatusL3
{

    /**
     * Column names of the records built below; the methods write the same text as literals instead
     * of using these fields.
     */
    public static final String index = "ifIndex";
    public static final String operStatus = "ifOperStatus";
    public static final String description = "ifDescr";

    public GetAllPortStatusL3()
    {
    }

    /**
     * Merges two walks by matching the trimmed raw ifIndex strings. A description row with no
     * matching status row is dropped. The returned code is the description walk's, the last call
     * made; a walk that throws returns -1 at once.
     */
    public static int GetPortStatusL3(int oltId, StrNameValueType_ListHolder getData)
    {
        int result = 0;
        StrNameValueType_ListHolder getData0 = new StrNameValueType_ListHolder();
        StrNameValueType_ListHolder getData1 = new StrNameValueType_ListHolder();
        try
        {
            // Status walk: each row in getData0 carries the index in values[0] and the status in
            // values[1], which is how the merge below reads them.
            result = SnmpInterface.getSnmp().snmpGetBulk(oltId, 39, new StrNameValueType(new String[0], new String[0]), new String[] {
                "ifIndex", "ifOperStatus"
            }, 10, getData0);
        }
        catch(Exception e1)
        {
            e1.printStackTrace();
            return -1;
        }
        try
        {
            // Description walk: each row in getData1 carries the index in values[0] and the
            // description in values[1].
            result = SnmpInterface.getSnmp().snmpGetBulkofDescr4Sicom6000(oltId, 39, new StrNameValueType(new String[0], new String[0]), new String[] {
                "ifIndex", "ifDescr"
            }, 10, getData1);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return -1;
        }
        StrNameValueType data0[] = getData0.value;
        StrNameValueType data1[] = getData1.value;
        Vector v = new Vector();
        // Outer loop over description rows with a linear search of the status rows for each one,
        // so the cost grows with the product of the two row counts.
        for(int i = 0; i < data1.length; i++)
        {
            String sindex = data1[i].values[0].trim();
            String descr = data1[i].values[1].trim();
            // A non-numeric index makes Integer.valueOf throw a NumberFormatException, which is
            // not caught here and reaches the caller.
            int ifindex = Integer.valueOf(sindex).intValue();
            // Example: a raw index of 1000005 becomes 5 and passes the below-90 filter, while a
            // raw 95 stays 95 and is dropped.
            if(ifindex >= 1000000)
                ifindex -= 1000000;
            if(ifindex < 90)
            {
                for(int j = 0; j < data0.length; j++)
                {
                    // The match uses the raw trimmed strings, not the adjusted number, so
                    // "1000005" only pairs with "1000005".
                    if(!data0[j].values[0].trim().equals(sindex))
                        continue;
                    String names[] = {
                        "ifIndex", "ifOperStatus", "ifDescr"
                    };
                    String values[] = {
                        ifindex + "", data0[j].values[1].trim(), descr
                    };
                    v.add(new StrNameValueType(names, values));
                    // Only the first status row that matches is used for each description.
                    break;
                }

            }
        }

        // The holder receives the filtered array before the result code is checked, so it is
        // filled even when the description walk returns nonzero.
        StrNameValueType data3[] = new StrNameValueType[v.size()];
        v.copyInto(data3);
        getData.value = data3;
        if(result == 0)
        {
            Debugger.getLogger().logDebug("L3 HSL get port start ok!");
            StrNameValueType data[] = getData.value;
            return 0;
        } else
        {
            return result;
        }
    }

    /**
     * Single walk returning index, status and description in values[0..2]. getData is replaced by
     * the filtered list only when the walk returns 0. Otherwise it stays as the walk left it; a
     * walk that throws returns -1.
     */
    public static int GetGPTPortStatusL3(int oltId, StrNameValueType_ListHolder getData)
    {
        int result = 0;
        try
        {
            result = SnmpInterface.getSnmp().snmpGetBulk(oltId, 39, new StrNameValueType(new String[0], new String[0]), new String[] {
                "ifIndex", "ifOperStatus", "ifDescr"
            }, 10, getData);
        }
        catch(Exception e1)
        {
            e1.printStackTrace();
            result = -1;
        }
        if(result == 0)
        {
            StrNameValueType data[] = getData.value;
            Vector v = new Vector();
            for(int i = 0; i < data.length; i++)
            {
                String strindex = data[i].values[0].trim();
                String descr = data[i].values[2].trim();
                String status = data[i].values[1].trim();
                // Same parse and offset as the two-walk method; a non-numeric index throws out of
                // this method.
                int ifindex = Integer.valueOf(strindex).intValue();
                if(ifindex >= 1000000)
                    ifindex -= 1000000;
                if(ifindex < 90)
                {
                    String names[] = {
                        "ifIndex", "ifOperStatus", "ifDescr"
                    };
                    String values[] = {
                        ifindex + "", status.trim(), descr
                    };
                    v.add(new StrNameValueType(names, values));
                }
            }

            StrNameValueType data3[] = new StrNameValueType[v.size()];
            v.copyInto(data3);
            // Overwrites the walk's raw rows in the holder with the filtered, re-indexed ones.
            getData.value = data3;
            Debugger.getLogger().logDebug("L3 HSL get port start ok!");
            return 0;
        } else
        {
            return result;
        }
    }
}
