/*
 * Client for the SNMP basic service: it takes its name-service path from
 * SNMPBasicHelper.value.getServiceName() and not from an RM info singleton, and it can be built as
 * local so that the base caches the first resolved proxy.
 */
package rallevik.ems.gui.common.rmbase.install;

import rallevik.ems.common.idlmap.SNMPBasicHelper;
import rallevik.ems.gui.common.rmbase.common.base.AbstractRM_c;

/*
 * SNMPBasic 客户端调用接口
 */
public class SnmpBasic_c extends AbstractRM_c {
    /**
     * 构造函数，初始化本地服务还是远程服务
     *
     * @param isLocalService true代表指定的是本地服务，否则指定远程服务
     */
    public SnmpBasic_c(boolean isLocalService) {
        super(isLocalService);
    }

    /**
     * 构造函数，默认指定远程RM
     */
    public SnmpBasic_c() {
        this(false);
    }

    /*
     * (non-Javadoc)
     * @see rallevik.ems.gui.common.rmbase.common.base.RM_c#getProxy()
     */
    @Override
    public Object getProxy() throws Exception {
        // With isLocalService true, only the first call resolves; later calls return the cached
        // proxy.
        return getProxy(SNMPBasicHelper.value.getServiceName());
    }

    /*
     * (non-Javadoc)
     * @see
     * rallevik.ems.gui.common.rmbase.common.base.AbstractRM_c#narrow(org.omg.CORBA.Object
     * )
     */
    @Override
    protected Object narrow(org.omg.CORBA.Object obj) throws Exception {
        return SNMPBasicHelper.narrow(obj);
    }
}
