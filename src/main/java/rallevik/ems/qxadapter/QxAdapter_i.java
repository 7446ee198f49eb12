/*
 * Serves the QxAdapter interface as a single eagerly created instance. Only loginOLT and logoutOLT
 * do any work: they forward a login-state change to EventInterface. Send, SendBatch and
 * getLoginFailReason return 0 and leave their holders untouched.
 */
package rallevik.ems.qxadapter;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.QxAdapterPOA;
import rallevik.ems.common.idlmap.QxInfoStruct;
import rallevik.ems.common.idlmap.QxInfoStructHolder;
import rallevik.ems.common.idlmap.QxInfoStruct_ListHolder;

import org.omg.CORBA.IntHolder;

/**
 * QxAdapter接口实现类.
 */
public class QxAdapter_i extends QxAdapterPOA {

    private QxAdapter_i() {}

    /**
     * Created when the class loads. With a private constructor, getInstance always returns this
     * one object.
     */
    private static QxAdapter_i instance = new QxAdapter_i();

    public static QxAdapter_i getInstance() {
        return instance;
    }

    public int Send(QxInfoStruct inputInfo, 
                    int tv, 
                    QxInfoStructHolder outputInfo) {
        return 0;
    }

    public int SendBatch(QxInfoStruct[] inputInfo, 
                         int tv, 
                         QxInfoStruct_ListHolder outputInfo) {
        return 0;
    }

    public int getLoginFailReason(int deviceId, IntHolder loginFailReason) {
		return 0;
    }

    public int loginOLT(int oltId, int qxIpAttr, 
                        short deviceType) {

		// Status 0 means logged in, which records the status, pushes a login event and resets the
		// device's link counter.
		EventInterface.pushLoginStatusChangeEvent(oltId, 0);

        return 0;
	}

    public int logoutOLT(int oltId) {

		// The SNMP timeout error code serves as the nonzero status, which makes EventInterface
		// push a logout event and mark the device link down.
		EventInterface.pushLoginStatusChangeEvent(oltId, EmsError.SNMPError.SNMP_ERR_TIMEOUT);
		
        return 0;
    }

}
