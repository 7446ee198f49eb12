package com.rallevik.graph.base;

/**<pre>
 * 说明：
 * FT类实现这个接口后，可以实时初始化到上下文中
*</pre>
 */
public interface IContextInit {
    /**
     * It takes no arguments and returns nothing; the implementer must reach the context itself.
     */
    public void init();
}
