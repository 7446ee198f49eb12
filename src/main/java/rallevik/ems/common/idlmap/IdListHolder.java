/*
 * Out-parameter box for an int array of ids; value is null until assigned.
 */
package rallevik.ems.common.idlmap;

public final class IdListHolder{
	public int[] value;

	public IdListHolder(){
	}
	
	public IdListHolder(int[] initialValue){
		value = initialValue;
	}
	
	public void logDetail(){
	}
	
	public int compareTo(Object obj){

		return 0;
	}

}
