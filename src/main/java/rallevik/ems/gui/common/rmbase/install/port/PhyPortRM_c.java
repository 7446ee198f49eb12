package rallevik.ems.gui.common.rmbase.install.port;

import rallevik.ems.common.idlmap.PhyPortRMHelper;
import rallevik.ems.common.rminfo.install.olt.PhyPortRMInfo;
import rallevik.ems.gui.common.rmbase.common.base.AbstractRM_c;

/**
 * 端口客户端实现类
 */
public class PhyPortRM_c extends AbstractRM_c {

    /**
     * 引用远程对象函数
     *
     * @param obj 远程对象
     * @return 引用之后的对象
     * @throws Exception 引用失败是抛出
     */
    protected Object narrow(org.omg.CORBA.Object obj) throws Exception {
        return PhyPortRMHelper.narrow(obj);
    }

    /**
     * 获得本地对象或者远程对象，由于只有一个PhyPortRM的实例，故不需要用户通过区以办法指定
     *
     * @return 代理对象
     * @throws Exception 引用远程的时候可能引发的异常
     */
    public Object getProxy() throws Exception {
        // Without a declared constructor the client starts remote, so every call looks the path up
        // again; setLocal(true) caches it.
        return getProxy(PhyPortRMInfo.getInstance().getNSPath());
    }

}
