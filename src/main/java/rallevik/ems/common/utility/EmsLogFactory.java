package rallevik.ems.common.utility;

import org.apache.commons.logging.LogFactory;

/**
 * EMS日志组件工厂
 * 
 *
 */
public class EmsLogFactory {
	
	/**
	 * Constructor
	 */
	private EmsLogFactory() {
	}
	
	/**
	 * 根据指定的类创建EMS日志
	 * 
	 * @param clazz 指定的类
	 * @return EMS日志
	 */
	public static EmsLog getLog(Class clazz){
		// Each call wraps a new EmsLog around the commons-logging Log for the class.
		return new EmsLog( LogFactory.getLog( clazz ) );
	}
	
	/**
	 * 根据指定的类名创建EMS日志
	 * 
	 * @param name 指定的类名
	 * @return EMS日志
	 */
	public static EmsLog getLog(String name){
		return new EmsLog( LogFactory.getLog( name ) );
	}
}
