/*
 * Fixed-layout index of four bytes followed by two shorts, used as the leading part of
 * Error_Ack_Body. Writing and reading go field by field in declaration order through ORBByte and
 * ORBShort, and size() sums the same per-field sizes. convFromTcpStreamBySize reads only as many
 * leading fields as a byte budget allows. equals and compareTo delegate to
 * ObjectHelper.recursiveCompare, while hashCode folds the six fields by hand.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.commons.utility.lang.ObjectHelper;
import com.rallevik.commons.utility.lang.QxDataType;
import com.rallevik.imtp.shared.orb.type.ORBByte;
import com.rallevik.imtp.shared.orb.type.ORBShort;

public class Entity_Idx implements QxDataType
{
    public byte bSlotId;
    public byte bPONIfId;
    public byte bONUid;
    public byte bRMid;
    public short wPortType;
    public short wEntityId;
    
    public Entity_Idx()
    {
    }
    
    public Entity_Idx(byte _bSlotId, byte _bPONIfId, byte _bONUid, byte _bRMid, short _wPortType, short _wEntityId)
    {
        bSlotId = _bSlotId;
        bPONIfId = _bPONIfId;
        bONUid = _bONUid;
        bRMid = _bRMid;
        wPortType = _wPortType;
        wEntityId = _wEntityId;
    }
    
    public String getTypeName()
    {
        return "Entity_Idx";
    }
    /**
     * This sum is the full wire length, and Error_Ack_Body.size() adds it as one block. Changing
     * the field list means updating this sum, both stream methods, hashCode and logDetail
     * together.
     */
    public static int size()
    {
        return (ORBByte.size()  + ORBByte.size()  + ORBByte.size()  + ORBByte.size()  + ORBShort.size()  + ORBShort.size() );
    }
    /**
     * A fresh BufOutputStream is used per call, so the returned array holds only this index's
     * bytes.
     */
    public byte[] convToTcpStream()
    {
        BufOutputStream output = new BufOutputStream();
        this.convToTcpStream(output);
        return output.getBuf();
    }
    /**
     * The write order here defines the wire layout and must stay identical to the read order in
     * convFromTcpStream.
     */
    public void convToTcpStream(BufOutputStream output)
    {
        ORBByte.convToTcpStream(output, this.bSlotId);
        ORBByte.convToTcpStream(output, this.bPONIfId);
        ORBByte.convToTcpStream(output, this.bONUid);
        ORBByte.convToTcpStream(output, this.bRMid);
        ORBShort.convToTcpStream(output, this.wPortType);
        ORBShort.convToTcpStream(output, this.wEntityId);
    }
    public void convFromTcpStream(byte[] buffer)
    {
        BufInputStream input = new BufInputStream(buffer);
        this.convFromTcpStream(input);
    }
    public void convFromTcpStream(BufInputStream input)
    {
        this.bSlotId = ORBByte.convFromTcpStream(input);
        this.bPONIfId = ORBByte.convFromTcpStream(input);
        this.bONUid = ORBByte.convFromTcpStream(input);
        this.bRMid = ORBByte.convFromTcpStream(input);
        this.wPortType = ORBShort.convFromTcpStream(input);
        this.wEntityId = ORBShort.convFromTcpStream(input);
    }

    /**
     * The ordering comes entirely from ObjectHelper.recursiveCompare; nothing in this class fixes
     * which field is compared first.
     */
    public int compareTo(Object o2)
    {
        return ObjectHelper.recursiveCompare(this, o2);
    }

    public boolean equals(Object o)
    {
        return ObjectHelper.recursiveCompare(this, o) == 0;
    }
    /**
     * The hash folds each field into the running value by multiplying by 31. For fields
     * 1,2,3,4,5,6 the steps are 1, 33, 1026, 31810, 986115, 30569571. Bytes and shorts are
     * sign-extended, so a byte of -1 adds -1, and large values wrap as int arithmetic.
     */
    public int hashCode()
    {
        int h = bSlotId;
        h = 31 * h + bPONIfId;
        h = 31 * h + bONUid;
        h = 31 * h + bRMid;
        h = 31 * h + wPortType;
        h = 31 * h + wEntityId;
        return h;
    }
    public void convFromTcpStreamBySize(byte[] buffer, short size)
    {
        BufInputStream input = new BufInputStream(buffer);
        this.convFromTcpStreamBySize(input, size);
    }
    /**
     * Each field is read before checking the running total against size, so at least bSlotId is
     * always consumed, even when size is 0 or negative. If size equals the combined size of the
     * four byte fields, reading stops after bRMid, and wPortType and wEntityId keep their previous
     * values (zero on a new object).
     */
    public void convFromTcpStreamBySize(BufInputStream input, short size)
    {
        int total = 0;
        bSlotId = ORBByte.convFromTcpStream(input);
        total += ORBByte.size() ;
        if (total >= size)
        {
            return;
        }
        bPONIfId = ORBByte.convFromTcpStream(input);
        total += ORBByte.size() ;
        if (total >= size)
        {
            return;
        }
        bONUid = ORBByte.convFromTcpStream(input);
        total += ORBByte.size() ;
        if (total >= size)
        {
            return;
        }
        bRMid = ORBByte.convFromTcpStream(input);
        total += ORBByte.size() ;
        if (total >= size)
        {
            return;
        }
        wPortType = ORBShort.convFromTcpStream(input);
        total += ORBShort.size() ;
        if (total >= size)
        {
            return;
        }
        wEntityId = ORBShort.convFromTcpStream(input);
        total += ORBShort.size() ;
        if (total >= size)
        {
            return;
        }
    }
    /**
     * The numeric prefixes follow the wire order of the fields.
     */
    public void logDetail()
    {
        Debugger.getLogger().logInfo("[" + this.getTypeName()  + "]");
        Debugger.getLogger().logInfo("0: bSlotId = " + bSlotId  + " [byte]");
        Debugger.getLogger().logInfo("1: bPONIfId = " + bPONIfId  + " [byte]");
        Debugger.getLogger().logInfo("2: bONUid = " + bONUid  + " [byte]");
        Debugger.getLogger().logInfo("3: bRMid = " + bRMid  + " [byte]");
        Debugger.getLogger().logInfo("4: wPortType = " + wPortType  + " [short]");
        Debugger.getLogger().logInfo("5: wEntityId = " + wEntityId  + " [short]");
    }
}
