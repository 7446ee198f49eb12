/*
 * Out-parameter box for an EventInfo array, the element type of a GUINotificationStructList; value
 * is null until assigned.
 */
package rallevik.ems.common.idlmap;

public final class GUINotificationStructListHolder{
	public EventInfo value[] = null;// Instance of GUINotificationStructList

	public GUINotificationStructListHolder (){
	}

	public GUINotificationStructListHolder(EventInfo[] initialValue){
		value = initialValue;
	}

	public void logDetail(){
	}

	public int compareTo(Object obj){

		return 0;
	}

}
