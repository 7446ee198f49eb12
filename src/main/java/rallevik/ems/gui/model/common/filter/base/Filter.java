/*
 * Contract for splitting a Vector of objects into those a filter accepts and those it rejects.
 */
package rallevik.ems.gui.model.common.filter.base;

import java.util.Vector;

/**
* 该接口是用于过滤的接口类，给定对象集合，定义了返回支持集合与不支持集合的方法。
*/
public interface Filter{
	public boolean isSupport(Object obj);
	/**
	* 返回给定集合支持的对象的集合
	*/
	public Vector getSupport(Vector objs);
	/**
	* 返回给定集合不支持的集合
	*/
	public Vector getUnsupport(Vector objs);
}
