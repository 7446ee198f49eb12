/*
 * Client-side proxy whose methods each build a fresh IOROutputStream, encode their arguments, call
 * the inherited invoke with a DBMaintain action constant and the default ENV, and decode the
 * reply. Calls without an out-value return the decoded int directly, or 0 when no reply stream
 * comes back. Calls with a holder read the int first, then fill the holder, and leave it unchanged
 * on a null reply. Several calls send an empty request body, so the action constant alone picks
 * the operation. The methods share no fields of their own.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.base.ORBStub;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

import org.omg.CORBA.StringHolder;

/**
 * Client stub of DBMaintain. A call writes the arguments in the order
 * DBMaintainPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _DBMaintainStub extends ORBStub implements DBMaintain
{
    public _DBMaintainStub()
    {
        // Passes the fixed service name DBMaintain to ORBStub.
        super("DBMaintain");
    }

    public int dbBackupRun(InvokeId invokeId, DBBack_info dbBackInfo, boolean uploadmode)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBType(dbBackInfo);
        // The boolean goes out as a single byte, 1 for true and 0 for false, so the receiver sees
        // a byte rather than a boolean type.
        out.encodeORBByte((uploadmode ? 1 : 0));
        IORInputStream in = invoke(DBMaintain_ACTION_dbBackupRun, out, ENV.DEFAULT_ENV);
        // A null reply yields 0 without decoding; otherwise the first long of the reply is the
        // result.
        return in == null ? 0 : in.decodeORBLong();
    }

    public int dbCleanUpRun(InvokeId invokeId, DBBack_info dbBackInfo, boolean localmode)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBType(dbBackInfo);
        // localmode uses the same 1/0 byte encoding as uploadmode above.
        out.encodeORBByte((localmode ? 1 : 0));
        IORInputStream in = invoke(DBMaintain_ACTION_dbCleanUpRun, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int standby()
    {
        IOROutputStream out = new IOROutputStream();
        // Nothing is encoded, so the empty stream plus the action constant make up the whole
        // request; the same holds for the other no-argument calls below.
        IORInputStream in = invoke(DBMaintain_ACTION_standby, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int standbyHis()
    {
        IOROutputStream out = new IOROutputStream();
        IORInputStream in = invoke(DBMaintain_ACTION_standbyHis, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int queryDbBackupThdState()
    {
        IOROutputStream out = new IOROutputStream();
        IORInputStream in = invoke(DBMaintain_ACTION_queryDbBackupThdState, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int queryDbCleanUpThdState()
    {
        IOROutputStream out = new IOROutputStream();
        IORInputStream in = invoke(DBMaintain_ACTION_queryDbCleanUpThdState, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int viewDBFile(FileName_ListHolder fileList)
    {
        IOROutputStream out = new IOROutputStream();
        IORInputStream in = invoke(DBMaintain_ACTION_viewDBFile, out, ENV.DEFAULT_ENV);
        // On a null reply, fileList is left as the caller supplied it.
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // Element class String gives a flat array of names, unlike the String[] element class used
        // for row tables.
        fileList.value = (String[]) in.decodeORBArray(String.class);
        return _result;
    }

    public int viewHisDBFile(FileName_ListHolder fileList)
    {
        IOROutputStream out = new IOROutputStream();
        IORInputStream in = invoke(DBMaintain_ACTION_viewHisDBFile, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        fileList.value = (String[]) in.decodeORBArray(String.class);
        return _result;
    }

    public int dbRecover(InvokeId invokeId, String fileName)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        // fileName is sent as given; the stub does not check it for null or emptiness.
        out.encodeORBString(fileName);
        IORInputStream in = invoke(DBMaintain_ACTION_dbRecover, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int setDBBackInfo(InvokeId invokeId, DBBack_info backinfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBType(backinfo);
        IORInputStream in = invoke(DBMaintain_ACTION_setDBBackInfo, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int getDBBackInfo(DBBack_infoHolder backinfo)
    {
        IOROutputStream out = new IOROutputStream();
        IORInputStream in = invoke(DBMaintain_ACTION_getDBBackInfo, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // decodeORBType is given the class to build, and its result is cast back to DBBack_info;
        // this read comes after the int result because the reply keeps that order.
        backinfo.value = (DBBack_info) in.decodeORBType(DBBack_info.class);
        return _result;
    }

    public int snmpwalkmapValue(String oriText, String ipAddress, String version, int timeout, StringHolder outText)
    {
        IOROutputStream out = new IOROutputStream();
        // Unlike most calls here, no InvokeId leads the request; the four arguments start the
        // stream directly.
        out.encodeORBString(oriText);
        out.encodeORBString(ipAddress);
        out.encodeORBString(version);
        // timeout is sent as an ORB long with no range check.
        out.encodeORBLong(timeout);
        IORInputStream in = invoke(DBMaintain_ACTION_snmpwalkmapValue, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        outText.value = in.decodeORBString();
        return _result;
    }

    public int getByTable(String dbName, String tableName, String[] keyAttributes, StrRtnRowValueListHolder returnValue)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBString(dbName);
        out.encodeORBString(tableName);
        // The key attribute names follow the two name strings as one array.
        out.encodeORBArray(keyAttributes);
        IORInputStream in = invoke(DBMaintain_ACTION_getByTable, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // The reply layout matches the DBBasic table queries: the result, then one String[] per
        // row.
        returnValue.value = (String[][]) in.decodeORBArray(String[].class);
        return _result;
    }

    public int getcompanyName(String dbName, StringHolder allValue)
    {
        IOROutputStream out = new IOROutputStream();
        // Only dbName is sent; the single string out-value comes back after the result.
        out.encodeORBString(dbName);
        IORInputStream in = invoke(DBMaintain_ACTION_getcompanyName, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        allValue.value = in.decodeORBString();
        return _result;
    }
}
