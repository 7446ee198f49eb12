package com.rallevik.graph.network;

public class GVUPort extends ShelfItem{
/**
 * getClassName returns this static field rather than the constructor's classname, so icon lookups
 * use it.
 */
public static String className="GVUPORT";
   public static String classNameAlarm="GVUPORTALARM";
	/**
	 * Constructor for GVUPort.
	 * 
	 * @param id
	 * @param classname
	 * @param name
	 */
	public GVUPort(Object id, String classname, String name) {
		super(id, classname, name);
		
	}
	/**
	 * Constructor for GVUPort.
	 * @param name
	 */
	public GVUPort(String name) {
		super(name);
	}
	
	public String getClassName() {
		
		return className;
	}
	  /**
	   * This replaces the cached icon, so getIcon returns it until setNormalIcon restores it.
	   */
	  public void setAlarmIcon(){
		   
		   	setIcon(AbstractLegend.getClassIcon(classNameAlarm));
		   	
		   }
		   public void setNormalIcon(){
		   	setIcon(AbstractLegend.getClassIcon(className));
		   }
}
