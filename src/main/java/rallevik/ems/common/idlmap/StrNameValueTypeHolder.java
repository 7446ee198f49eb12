package rallevik.ems.common.idlmap;

/** 
 * Holder for rallevik::ems::common::idlmap::StrNameValueType
 */


final public class StrNameValueTypeHolder {

   /**
    * Null until set; the dispatcher encodes this value after the implementation returns.
    */
   public StrNameValueType value = null;

   public StrNameValueTypeHolder() {}
	/** 
	* Constructor with a value of StrNameValueType type
*/
	public StrNameValueTypeHolder( StrNameValueType initialValue) {
		value = initialValue;
	}

}
