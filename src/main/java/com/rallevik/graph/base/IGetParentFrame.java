package com.rallevik.graph.base;

import java.awt.Window;

/**<pre>
 * 说明：
 * 获得这个类的父窗口的接口。用于ＵＩ类继承于窗口类
*</pre>
 */
public interface IGetParentFrame {
	public Window getParentFrame();
    /**
     * The overload takes a dest argument; both return a Window, not necessarily a Frame.
     */
    public Window getParentFrame(Object dest);
}
