/*
 * Process-wide servant that turns remote open and close requests into calls on
 * TcpConnectionManagement; every method returns 0 whatever happens, and PushComm does nothing.
 */
package rallevik.ems.opcadapter;

import rallevik.ems.common.idlmap.KienSPRMPOA;
import rallevik.ems.opcadapter.sp.TcpConnectionManagement;

public class KienSPRM_i extends KienSPRMPOA {
    private static KienSPRM_i instance = null;

    private KienSPRM_i() {
    }

    /**
     * Creates the single instance on first use; synchronized so that concurrent first calls cannot
     * create two.
     */
    public static synchronized KienSPRM_i getInstance() {
        if (instance == null) {
            instance = new KienSPRM_i();
        }
        return instance;
    }

    public int CloseTCPConnnection(String connectionName) {
        TcpConnectionManagement.getInstance().closeConnection(connectionName);
        return 0;
    }

    public int OpenTCPConnection(String address, int port) {
        System.out.println(address+port);
        TcpConnectionManagement.getInstance().openConnection(address, port);
        return 0;
    }

    public int PushComm(String comm) {
        return 0;
    }
}
