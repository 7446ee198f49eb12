/*
 * Holds an array of AlarmGuidanceInfo, null until set; logDetail is empty and compareTo always
 * returns 0.
 */
package rallevik.ems.common.idlmap;

public final class AlarmGuidanceInfo_ListHolder {
	public AlarmGuidanceInfo[] value = null;

	public AlarmGuidanceInfo_ListHolder() {
	}

	public AlarmGuidanceInfo_ListHolder(AlarmGuidanceInfo[] initialValue) {
		this.value = initialValue;
	}

	public void logDetail(){
	}
	
	public int compareTo(Object obj){
		return 0;
	}

}
