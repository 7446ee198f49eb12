/*
 * Stub for TestQx that only passes the name "TestQx" to the ORBStub constructor and declares no
 * remote calls of its own.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.base.ORBStub;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of TestQx. A call writes the arguments in the order
 * TestQxPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _TestQxStub extends ORBStub implements TestQx
{
    public _TestQxStub()
    {
        super("TestQx");
    }
}
