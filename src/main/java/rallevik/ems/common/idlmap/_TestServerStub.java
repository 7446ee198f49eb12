/*
 * Sends one TestStruct request to a remote TestServer through ORBStub.invoke and returns its short
 * status, copying the returned struct into the caller's holder.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.base.ORBStub;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of TestServer. A call writes the arguments in the order
 * TestServerPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _TestServerStub extends ORBStub implements TestServer
{
    public _TestServerStub()
    {
        super("TestServer");
    }

    /**
     * Only inStruct is sent, with no invokeId; the reply is a short status then an
     * OptIDL_TestStructInfo, and on a null reply 0 is returned with outStruct unchanged.
     */
    public short TestStruct(OptIDL_TestStructInfo inStruct, OptIDL_TestStructInfoHolder outStruct)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(inStruct);
        IORInputStream in = invoke(TestServer_ACTION_TestStruct, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        short _result = in.decodeORBShort();
        outStruct.value = (OptIDL_TestStructInfo) in.decodeORBType(OptIDL_TestStructInfo.class);
        return _result;
    }
}
