/*
 * A shelf port whose icon switches between normal and alarm forms looked up by class-name
 * constants; the string overloads choose between these icons and MVPort's.
 */
package com.rallevik.graph.network;

public class GVPort extends ShelfItem{
public static String className="GVPORT";
   public static String classNameAlarm="GVPORTALARM";
	/**
	 * Constructor for GVPort.
	 * 
	 * @param id
	 * @param classname
	 * @param name
	 */
	public GVPort(Object id, String classname, String name) {
		super(id, classname, name);
		
	}
	/**
	 * Constructor for GVPort.
	 * @param name
	 */
	public GVPort(String name) {
		super(name);
	}
	
	/**
	 * Returns the static constant, so a classname passed to the constructor does not affect icon
	 * or binding lookups.
	 */
	public String getClassName() {
		
		return className;
	}
	  public void setAlarmIcon(){
		   
		   	setIcon(AbstractLegend.getClassIcon(classNameAlarm));
		   	
		   }
		   public void setNormalIcon(){
		   	setIcon(AbstractLegend.getClassIcon(className));
		   }
		   public void setAlarmIcon(String s){
		    	  // Matching ignores case: "FX" picks MVPort's icons, "GX" this class's own, and
		    	  // any other string leaves the icon unchanged.
		    	  if(s.equalsIgnoreCase("FX")){
				    	   setIcon(AbstractLegend.getClassIcon(MVPort.classNameAlarm));
		               }else if(s.equalsIgnoreCase("GX")){
				    	   setIcon(AbstractLegend.getClassIcon(classNameAlarm));  
		               }
		   }
		 
		   public void setNormalIcon(String s){
			   	 if(s.equalsIgnoreCase("FX")){
			    	   setIcon(AbstractLegend.getClassIcon(MVPort.className));
	               }else if(s.equalsIgnoreCase("GX")){
			    	   setIcon(AbstractLegend.getClassIcon(className));  
	               }
			   }
}
