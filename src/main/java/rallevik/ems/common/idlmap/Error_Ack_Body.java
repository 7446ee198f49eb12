/*
 * Error acknowledgement body: an Entity_Idx, two shorts and five ints, sent in that order. The
 * default constructor creates an empty Entity_Idx so encoding works immediately. Both readers
 * replace entityIdx with a new instance rather than filling the old one, so a reference taken
 * before decoding is never changed. convFromTcpStreamBySize stops after the first field that
 * reaches the given byte budget.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.commons.utility.lang.ObjectHelper;
import com.rallevik.commons.utility.lang.QxDataType;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBShort;

public class Error_Ack_Body implements QxDataType
{
    public Entity_Idx entityIdx;
    public short wResult;
    public short wBackup;
    public int dwPara1;
    public int dwPara2;
    public int dwPara3;
    public int dwPara4;
    public int dwPara5;
    
    public Error_Ack_Body()
    {
        entityIdx = new Entity_Idx();
    }
    
    /**
     * The index is stored as passed; a null one makes convToTcpStream throw when it calls
     * entityIdx.convToTcpStream.
     */
    public Error_Ack_Body(Entity_Idx _entityIdx, short _wResult, short _wBackup, int _dwPara1, int _dwPara2, int _dwPara3, int _dwPara4, int _dwPara5)
    {
        entityIdx = _entityIdx;
        wResult = _wResult;
        wBackup = _wBackup;
        dwPara1 = _dwPara1;
        dwPara2 = _dwPara2;
        dwPara3 = _dwPara3;
        dwPara4 = _dwPara4;
        dwPara5 = _dwPara5;
    }
    
    public String getTypeName()
    {
        return "Error_Ack_Body";
    }
    /**
     * Includes the whole Entity_Idx block, so this length changes whenever Entity_Idx's layout
     * does.
     */
    public static int size()
    {
        return (Entity_Idx.size()  + ORBShort.size()  + ORBShort.size()  + ORBLong.size()  + ORBLong.size()  + ORBLong.size()  + ORBLong.size()  + ORBLong.size() );
    }
    public byte[] convToTcpStream()
    {
        BufOutputStream output = new BufOutputStream();
        this.convToTcpStream(output);
        return output.getBuf();
    }
    public void convToTcpStream(BufOutputStream output)
    {
        this.entityIdx.convToTcpStream(output);
        ORBShort.convToTcpStream(output, this.wResult);
        ORBShort.convToTcpStream(output, this.wBackup);
        ORBLong.convToTcpStream(output, this.dwPara1);
        ORBLong.convToTcpStream(output, this.dwPara2);
        ORBLong.convToTcpStream(output, this.dwPara3);
        ORBLong.convToTcpStream(output, this.dwPara4);
        ORBLong.convToTcpStream(output, this.dwPara5);
    }
    public void convFromTcpStream(byte[] buffer)
    {
        BufInputStream input = new BufInputStream(buffer);
        this.convFromTcpStream(input);
    }
    /**
     * The new Entity_Idx is decoded first and consumes exactly its own fields before wResult is
     * read.
     */
    public void convFromTcpStream(BufInputStream input)
    {
        entityIdx = new Entity_Idx();
        this.entityIdx.convFromTcpStream(input);
        this.wResult = ORBShort.convFromTcpStream(input);
        this.wBackup = ORBShort.convFromTcpStream(input);
        this.dwPara1 = ORBLong.convFromTcpStream(input);
        this.dwPara2 = ORBLong.convFromTcpStream(input);
        this.dwPara3 = ORBLong.convFromTcpStream(input);
        this.dwPara4 = ORBLong.convFromTcpStream(input);
        this.dwPara5 = ORBLong.convFromTcpStream(input);
    }

    public int compareTo(Object o2)
    {
        return ObjectHelper.recursiveCompare(this, o2);
    }

    public boolean equals(Object o)
    {
        return ObjectHelper.recursiveCompare(this, o) == 0;
    }
    public void convFromTcpStreamBySize(byte[] buffer, short size)
    {
        BufInputStream input = new BufInputStream(buffer);
        this.convFromTcpStreamBySize(input, size);
    }
    /**
     * entityIdx is decoded in full with convFromTcpStream, not by size, so a size smaller than
     * Entity_Idx.size() still consumes the whole index. If size equals Entity_Idx.size() plus two
     * short sizes, reading stops after wBackup, and dwPara1 to dwPara5 keep their old values.
     */
    public void convFromTcpStreamBySize(BufInputStream input, short size)
    {
        int total = 0;
        entityIdx = new Entity_Idx();
        this.entityIdx.convFromTcpStream(input);
        total += Entity_Idx.size() ;
        if (total >= size)
        {
            return;
        }
        this.wResult = ORBShort.convFromTcpStream(input);
        total += ORBShort.size() ;
        if (total >= size)
        {
            return;
        }
        this.wBackup = ORBShort.convFromTcpStream(input);
        total += ORBShort.size() ;
        if (total >= size)
        {
            return;
        }
        this.dwPara1 = ORBLong.convFromTcpStream(input);
        total += ORBLong.size() ;
        if (total >= size)
        {
            return;
        }
        this.dwPara2 = ORBLong.convFromTcpStream(input);
        total += ORBLong.size() ;
        if (total >= size)
        {
            return;
        }
        this.dwPara3 = ORBLong.convFromTcpStream(input);
        total += ORBLong.size() ;
        if (total >= size)
        {
            return;
        }
        this.dwPara4 = ORBLong.convFromTcpStream(input);
        total += ORBLong.size() ;
        if (total >= size)
        {
            return;
        }
        this.dwPara5 = ORBLong.convFromTcpStream(input);
        total += ORBLong.size() ;
        if (total >= size)
        {
            return;
        }
    }
    public void logDetail()
    {
        Debugger.getLogger().logInfo("[" + this.getTypeName()  + "]");
        // entityIdx is joined to the string through Object.toString, so this line shows the class
        // name and hex hash code rather than the six sub-fields.
        Debugger.getLogger().logInfo("0: entityIdx = " + entityIdx  + " [Entity_Idx]");
        Debugger.getLogger().logInfo("1: wResult = " + wResult  + " [short]");
        Debugger.getLogger().logInfo("2: wBackup = " + wBackup  + " [short]");
        Debugger.getLogger().logInfo("3: dwPara1 = " + dwPara1  + " [int]");
        Debugger.getLogger().logInfo("4: dwPara2 = " + dwPara2  + " [int]");
        Debugger.getLogger().logInfo("5: dwPara3 = " + dwPara3  + " [int]");
        Debugger.getLogger().logInfo("6: dwPara4 = " + dwPara4  + " [int]");
        Debugger.getLogger().logInfo("7: dwPara5 = " + dwPara5  + " [int]");
    }
}
