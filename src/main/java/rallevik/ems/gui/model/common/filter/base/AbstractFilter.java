/*
 * Filter that decides membership from one of two lists built by subclasses at construction, either
 * an allow list or a deny list. getSupport and getUnsupport split a Vector into accepted or
 * rejected items by calling isSupport on each element.
 */
package rallevik.ems.gui.model.common.filter.base;

import com.rallevik.commons.utility.debug.Debugger;

import java.util.Vector;

/**
* 该抽象类是Filter的抽象实现。
*/
public abstract  class AbstractFilter implements Filter{
	protected Vector m_supportList;
	protected Vector m_unsupportList;
	/**
	 * The two asserter checks together require exactly one list to be non-null, so a subclass
	 * returns null from the other prepare method.
	 */
	protected AbstractFilter(){
		// 支持列表和不支持列表必须有一个为空
		m_supportList = prepareSupport();
		m_unsupportList = prepareUnsupport();
		Debugger.getAsserter().check( (m_supportList==null ||m_unsupportList==null), "Filter::Filter: m_supportList == null || m_unsupportList ==null");
		Debugger.getAsserter().check( (m_supportList!=null ||m_unsupportList!=null), "Filter::Filter: m_supportList != null || m_unsupportList !=null");
	}
	/**
	* 该方法实现准备支持的过滤对象的列表
	*/
	protected  abstract Vector prepareSupport();
	/**
	* 该方法实现准备不支持的过滤对象的列表
	*/
	protected abstract Vector prepareUnsupport();
	/**
	* 判断对象是否有支持
	*/
	public boolean isSupport(Object obj){
		boolean isSupport = false;
		// The allow list wins if present; with neither list set, every object is rejected.
		if (m_supportList!=null){	// use support list
			isSupport = m_supportList.contains(obj);
		}
		else if (m_unsupportList!=null){	// use unsupport list
			// In deny-list mode anything not listed is accepted, including values never seen
			// before.
			isSupport =! m_unsupportList.contains(obj);
		}
		return isSupport;
	}
	/**
	* 返回给定集合支持的对象的集合
	*/
	public Vector getSupport(Vector objs){
		Vector support = new Vector();
		// Input order is kept in the result, and objs must not be null.
		for(int i=0;i<objs.size();i++){
			if (isSupport(objs.get(i)))
				support.add(objs.get(i));
		}
		return support;
	}
	/**
	* 返回给定集合不支持的集合
	*/
	public Vector getUnsupport(Vector objs){
		Vector unsupport = new Vector();
		for(int i=0;i<objs.size();i++){
			if (!isSupport(objs.get(i)))
				unsupport.add(objs.get(i));
		}
		return unsupport;
	}
}
