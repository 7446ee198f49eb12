/*
 * Sends user-view create and delete requests to a remote UserViewRM through the inherited invoke
 * with ENV.DEFAULT_ENV. It returns the short status each reply carries, or 0 when invoke returns
 * no stream.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of UserViewRM. A call writes the arguments in the order
 * UserViewRMPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _UserViewRMStub extends _GenericRMStub implements UserViewRM
{
    public _UserViewRMStub()
    {
        super("UserViewRM");
    }

    /**
     * mot takes the position that other stubs here fill with dn or nc, and actionInfo follows as
     * an array; the reply is decoded with decodeORBShort because this interface returns short, not
     * int.
     */
    public short CreateUserView(InvokeId invokeId, NameComponent[] mot, CreateUserViewInfo[] actionInfo)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(mot);
        out.encodeORBArray(actionInfo);
        IORInputStream in = invoke(UserViewRM_ACTION_CreateUserView, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        short _result = in.decodeORBShort();
        return _result;
    }

    public short DeleteUserView(InvokeId invokeId, NameComponent[] mot)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(mot);
        IORInputStream in = invoke(UserViewRM_ACTION_DeleteUserView, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        short _result = in.decodeORBShort();
        return _result;
    }
}
