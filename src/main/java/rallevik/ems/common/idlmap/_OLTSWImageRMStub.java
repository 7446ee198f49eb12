/*
 * Queries and controls OLT software images through the OLTSWImageRM service. The two queries
 * return an int status and fill a holder with an array decoded from the reply: one for the object
 * named by rmName and one for all available versions. activateImage and commitImage return only
 * the status. Every request starts with the InvokeId, and a missing reply maps to 0 without
 * touching any holder.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.base.ORBStub;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of OLTSWImageRM. A call writes the arguments in the order
 * OLTSWImageRMPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _OLTSWImageRMStub extends ORBStub implements OLTSWImageRM
{
    public _OLTSWImageRMStub()
    {
        super("OLTSWImageRM");
    }

    /**
     * rmName is the NameComponent array sent after the InvokeId. The reply holds the status and
     * then an OLTSWImage_Get_AckInfo array, which replaces the holder's value.
     */
    public int getSWImageInfo(InvokeId invokeId, NameComponent[] rmName, OLTSWImage_Get_AckInfo_ListHolder actionAck_ListHolder)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(rmName);
        IORInputStream in = invoke(OLTSWImageRM_ACTION_getSWImageInfo, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        actionAck_ListHolder.value = (OLTSWImage_Get_AckInfo[]) in.decodeORBArray(OLTSWImage_Get_AckInfo.class);
        return _result;
    }

    /**
     * Only the InvokeId is sent, with no name, so the query is not narrowed to one object.
     */
    public int getAllSWImageVersion(InvokeId invokeId, OLTSWImage_AvailableVersion_ListHolder actionAck_ListHolder)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        IORInputStream in = invoke(OLTSWImageRM_ACTION_getAllSWImageVersion, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        actionAck_ListHolder.value = (OLTSWImage_AvailableVersion[]) in.decodeORBArray(OLTSWImage_AvailableVersion.class);
        return _result;
    }

    /**
     * activateImage and commitImage share one layout (InvokeId, then rmName) and differ only in
     * operation code; this stub does not enforce any order between them.
     */
    public int activateImage(InvokeId invokeId, NameComponent[] rmName)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(rmName);
        IORInputStream in = invoke(OLTSWImageRM_ACTION_activateImage, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int commitImage(InvokeId invokeId, NameComponent[] rmName)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(rmName);
        IORInputStream in = invoke(OLTSWImageRM_ACTION_commitImage, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }
}
