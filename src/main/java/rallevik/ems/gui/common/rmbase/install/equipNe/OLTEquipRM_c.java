package rallevik.ems.gui.common.rmbase.install.equipNe;

import rallevik.ems.common.idlmap.OLTEquipRMHelper;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.gui.common.rmbase.common.base.AbstractRM_c;

/**
 * EquipRM客户端实现类
 */
public class OLTEquipRM_c extends AbstractRM_c {

    /**
     * 构造函数，初始化本地服务还是远程服务
     *
     * @param isLocalService true代表指定的是本地服务，否则指定远程服务
     */
    public OLTEquipRM_c(boolean isLocalService) {
        // Pass true to resolve once and reuse the object; false resolves on each call.
        super(isLocalService);
    }

    /**
     * 构造函数，默认指定远程RM
     */
    public OLTEquipRM_c() {
        this(false);
    }

    /**
     * 引用远程对象函数
     *
     * @param obj 远程对象
     * @return 引用之后的对象
     * @throws Exception 引用失败是抛出
     */
    protected Object narrow(org.omg.CORBA.Object obj) throws Exception {
        // Exceptions from the helper pass out through getProxy.
        return OLTEquipRMHelper.narrow(obj);
    }

    /**
     * 获得本地对象或者远程对象，由于只有一个EquipRM的实例，故不需要用户通过区以办法指定
     *
     * @return 代理对象
     * @throws Exception 引用远程的时候可能引发的异常
     */
    public Object getProxy() throws Exception {
        // The name-service path is taken from the OLTEquipRMInfo instance.
        return getProxy(OLTEquipRMInfo.getInstance().getNSPath());
    }

}
