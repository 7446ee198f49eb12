/*
 * Marshals the five QxAdapter operations into requests for the QxAdapter service and unmarshals
 * the replies. Each method writes its in-arguments into a fresh IOROutputStream and calls the
 * inherited invoke with that operation's action constant. It then reads the int result before any
 * out-value. When invoke gives back no reply stream, the method returns 0 and leaves its holder as
 * it was.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.base.ORBStub;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

import org.omg.CORBA.IntHolder;

/**
 * Client stub of QxAdapter. A call writes the arguments in the order
 * QxAdapterPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _QxAdapterStub extends ORBStub implements QxAdapter
{
    public _QxAdapterStub()
    {
        super("QxAdapter");
    }

    /**
     * Sends one QxInfoStruct and tv, and fills outputInfo with the struct the service sends back.
     */
    public int Send(QxInfoStruct inputInfo, int tv, QxInfoStructHolder outputInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(inputInfo);
        out.encodeORBLong(tv);
        IORInputStream in = invoke(QxAdapter_ACTION_Send, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // The out-struct follows the int result in the reply, so it has to be read second.
        // Swapping the two reads would misparse both values.
        outputInfo.value = (QxInfoStruct) in.decodeORBType(QxInfoStruct.class);
        return _result;
    }

    public int SendBatch(QxInfoStruct[] inputInfo, int tv, QxInfoStruct_ListHolder outputInfo)
    {
        IOROutputStream out = new IOROutputStream();
        // Writes the whole array in one call. The reply array is decoded with QxInfoStruct as its
        // element class and cast to QxInfoStruct[].
        out.encodeORBArray(inputInfo);
        out.encodeORBLong(tv);
        IORInputStream in = invoke(QxAdapter_ACTION_SendBatch, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        outputInfo.value = (QxInfoStruct[]) in.decodeORBArray(QxInfoStruct.class);
        return _result;
    }

    public int loginOLT(int oltid, int ip, short pon_num)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBLong(oltid);
        out.encodeORBLong(ip);
        // pon_num is written with encodeORBShort, not encodeORBLong, so its wire width matches its
        // Java short type.
        out.encodeORBShort(pon_num);
        IORInputStream in = invoke(QxAdapter_ACTION_loginOLT, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int logoutOLT(int oltid)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBLong(oltid);
        IORInputStream in = invoke(QxAdapter_ACTION_logoutOLT, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int getLoginFailReason(int oltid, IntHolder loginFailReason)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBLong(oltid);
        IORInputStream in = invoke(QxAdapter_ACTION_getLoginFailReason, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // The fail reason comes as a second ORB long after the result. On a null reply,
        // loginFailReason keeps whatever value it held before.
        loginFailReason.value = in.decodeORBLong();
        return _result;
    }
}
