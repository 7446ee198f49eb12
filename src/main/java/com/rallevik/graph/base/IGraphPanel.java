package com.rallevik.graph.base;

/**<pre>
 * 说明：
 * 代表了所有子网管理层界面
 * 即任何子网层的界面都需要实现此接口
*</pre>
 */
public interface IGraphPanel {

}
