package com.rallevik.graph.network;

public class HSmallPort extends ShelfItem{
/**
 * getClassName returns this static field rather than the constructor's classname, so icon lookups
 * use it.
 */
public static String className="HSMALLPORT";
   public static String classNameAlarm="HSMALLPORTALARM";
	/**
	 * Constructor for HSmallPort.
	 * 
	 * @param id
	 * @param classname
	 * @param name
	 */
	public HSmallPort(Object id, String classname, String name) {
		super(id, classname, name);
		
	}
	/**
	 * Constructor for HSmallPort.
	 * @param name
	 */
	public HSmallPort(String name) {
		super(name);
	}
	
	public String getClassName() {
		
		return className;
	}
	  public void setAlarmIcon(){
		   
		   	setIcon(AbstractLegend.getClassIcon(classNameAlarm));
		   	
		   }
		   public void setNormalIcon(){
		   	setIcon(AbstractLegend.getClassIcon(className));
		   }
}
