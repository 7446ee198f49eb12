package rallevik.ems.gui.common.rmbase.common.base;

/**
 * 客户端资源管理者对象
 * <p/>
 * 添加本地服务的功能，从而使Client能够方便的指定RM(资源管理者)是
 * 本机还是远程的。也的指明了本地还是远程的。
 */
public interface RM_c {
    /**
     * 设定本地服务
     *
     * @param local true或false，代表该对象的服务是本地还是远程。
     */
    public void setLocal(boolean local);

    /**
     * 获得某资源管理者的远程对象或本地对象实例
     *
     * @return 返回RM对象的实例
     * @throws Exception 例如远程对象不可达等原因引发的异常
     */
    public Object getProxy() throws Exception;
}
