/*
 * Lazily creates one shared SNMP adapter stub and binds it; the method is synchronized so that
 * concurrent first callers bind only once. If the bind fails, the method returns null and leaves
 * the field empty, so the next call tries again.
 */
package rallevik.ems.server.common.snmp;

import com.rallevik.imtp.shared.orb.error.ORBException;

import rallevik.ems.common.idlmap._SnmpAdapterStub;

public class SnmpInterface {

    private static _SnmpAdapterStub snmp = null;

    public static synchronized _SnmpAdapterStub getSnmp() {
        if (snmp == null) {
            snmp = new _SnmpAdapterStub();
            try {
                snmp.bind();
            } catch (ORBException ex) {
                ex.printStackTrace();
                // drop the unbound stub so the next call retries the bind
                snmp = null;
                return null;
            }
        }
        return snmp;
    }
}
