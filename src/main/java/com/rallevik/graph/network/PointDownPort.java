/*
 * A shelf item shown under the class name "POINTDOWNPORT", whose icon swaps between the legend
 * icons registered for that name and for "POINTDOWNPORTALARM".
 */
package com.rallevik.graph.network;

public class PointDownPort extends ShelfItem{
	
	public static String className = "POINTDOWNPORT";

	public static String classNameAlarm = "POINTDOWNPORTALARM";
	
	public PointDownPort(Object id, String classname, String name) {
		super( id, classname, name);
	}

	public PointDownPort(String name){
		super(name); 
		
	}
	
	@Override
	public String  getClassName(){
		return className;
	}
	
	
	@Override
	public void setAlarmIcon(){
		setIcon(AbstractLegend.getClassIcon(classNameAlarm ));
	}
	

	@Override
	public void setNormalIcon(){
		setIcon(AbstractLegend.getClassIcon(className));
	}
	
}
