/*
 * Passes SNMP alarm trap structures to the OPCAdapter service and returns its int status, or 0
 * when invoke yields no reply stream.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.base.ORBStub;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of OPCAdapter. A call writes the arguments in the order
 * OPCAdapterPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _OPCAdapterStub extends ORBStub implements OPCAdapter
{
    public _OPCAdapterStub()
    {
        super("OPCAdapter");
    }

    /**
     * The whole SnmpAlarmTrapStruct is written as one structured type, with no InvokeId before it.
     */
    public int alarmTrap(SnmpAlarmTrapStruct alarmTrap)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(alarmTrap);
        IORInputStream in = invoke(OPCAdapter_ACTION_alarmTrap, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }
}
