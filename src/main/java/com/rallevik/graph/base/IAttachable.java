package com.rallevik.graph.base;

import java.util.List;

/** <pre>
 * 说明：
 * 附件传送的接口　
 * 其他的类可以通过实现这个接口，把附件加入的加入和删除，转到附件管理类上，这样来传送附件
*</pre>
 */

public interface IAttachable {
    /**
     * 加入一个附件
     * @param attachment　加入一个附件
     */
    public void addAttachment(IAttachment attachment);
    /**
     * 获得所有AttachManager中的附件
     * @return
     */
    public List getAttachments();
    /**
     * 把一个附件删除掉
     * @param attachment 把一个附件删除掉
     */
    public void removeAttachment(IAttachment attachment);
}
