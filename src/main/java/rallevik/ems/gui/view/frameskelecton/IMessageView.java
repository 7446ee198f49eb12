package rallevik.ems.gui.view.frameskelecton;

/**
 * 消息视图主类<br>
 * <br>
 * 该视图可以显示数据处理的提示信息,或是包含当前视图的消息; 比如:开始处理,结束处理,处理进度等提示信息; 该视图显示在AbstractMultiMgrFrame的处理视图区域中;
 * 
 * 
 */
public interface IMessageView {
    /**
     * 开始处理
     */
    public void begin();

    /**
     * 异步调用view的指定方法
     * 
     * @param target
     *            目标View
     * @param method
     *            target中的方法
     * @param args
     *            参数
     */
    public void invoke(Object target, String method, Object[] args);

    /**
     * 异步调用view的指定无参方法
     * 
     * @param target
     *            目标View
     * @param method
     *            target中的方法
     */
    public void invoke(Object target, String method);

    /**
     * 提示信息
     * 
     * @param msg
     */
    public void setMessage(String msg);

    /**
     * 提示消息
     * 
     * @param code
     * @param msg
     */
    public void setMessage(int code, String msg);

    /**
     * 重置消息板
     * 
     */
    public void clearMessage();

    /**
     * 返回是否正在运行;
     */
    public boolean isRunning();
}
