package rallevik.ems.gui.common.rmbase.common.base;

import com.rallevik.commons.utility.JNameService;

import rallevik.ems.gui.common.orb.OptORBServer;

/**
 * 客户端RM的基类，屏蔽了设置本地服务的功能。
 */
public abstract class AbstractRM_c implements RM_c{
    /**
     * Filled only in local mode and never cleared, so later calls with a different nsPath, or
     * after switching modes, return the first cached object.
     */
    private Object m_proxy = null;

    private boolean m_isLocalService;

    /**
     * 构造函数，默认情况下，指定远程服务
     */
    protected AbstractRM_c() {
        this(false);
    }

    /**
     * 设定本地服务还是远程服务的构造函数
     *
     * @param isLocalService true代表指定的是本地服务，否则指定远程服务
     */
    protected AbstractRM_c(boolean isLocalService) {
        m_isLocalService = isLocalService;
    }

    /**
     * 对象解引用，受保护的方法，子类实现
     *
     * @param obj 被解引用的对象
     * @return 解引用之后的对象
     * @throws Exception 引用失败
     */
    protected abstract Object narrow(org.omg.CORBA.Object obj) throws Exception;

    /**
     * 设置本地服务
     *
     * @param isLocal true代表是本地服务，false代表是远程服务
     */
    public void setLocal(boolean isLocal) {
        m_isLocalService = isLocal;
    }

    /**
     * 获得远程对象，对喜爱哪个来说详细对象Helper类的narrow方法
     *
     * @param nsPath 绑定到的NameServer上的别名路径
     * @return 远程对象实例
     * @throws Exception 引用失败
     */
    protected Object getProxy(String nsPath) throws Exception {
        if (m_proxy == null && m_isLocalService) {
            m_proxy = resolve(nsPath);
        }

        // Remote mode skips the cache and resolves through the name service on every call, so each
        // call can throw.
        return m_isLocalService ? m_proxy : resolve(nsPath);
    }

    /**
     * 获得远程对象，对喜爱哪个来说详细对象Helper类的narrow方法
     *
     * @param nsPath 绑定到的NameServer上的别名路径
     * @return 远程对象实例
     * @throws Exception 引用失败
     */
    protected Object resolve(String nsPath) throws Exception {
        // Always uses the default ORB server's name service; the subclass supplies the narrowing.
        JNameService nameService = OptORBServer.getDefaultORBServer().getNameService();
        org.omg.CORBA.Object obj = nameService.resolve(nsPath);
        return narrow(obj);
    }
}
