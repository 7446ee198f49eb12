package rallevik.ems.common.idlmap;

/** 
 * Translation: 
 *       rallevik::ems::common::idlmap::StrNameValueType_ListHolder
 *       Base Type: 	IDL record, structure, exception
 *       Description:	array of struct StrNameValueType
 */

final public class StrNameValueType_ListHolder {

   /**
    * Null until set. The dispatcher encodes this array for the bulk and get-next replies.
    */
   public StrNameValueType[] value = null;

   public StrNameValueType_ListHolder() {}
	/** 
	* Constructor with a value of StrNameValueType[] type
*/
	public StrNameValueType_ListHolder( StrNameValueType[] initialValue) {
		value = initialValue;
	}
	
	/**
	 * Does nothing; calling it has no effect.
	 */
	public void logDetail() {
		// Null Implementation	
	}	
	
	/**
	 * Returns 0 for any argument, so every holder compares equal to anything.
	 */
	public int compareTo(Object obj) {
		return 0;			// Null Implementation	
	}

}
