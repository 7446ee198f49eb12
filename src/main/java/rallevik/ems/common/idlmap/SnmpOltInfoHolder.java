package rallevik.ems.common.idlmap;

/** 
 * Holder for rallevik::ems::common::idlmap::SnmpOltInfo
 */


final public class SnmpOltInfoHolder {

   /**
    * Null until set, either by the constructor or by a callee filling this out-parameter.
    */
   public SnmpOltInfo value = null;

   public SnmpOltInfoHolder() {}
	/** 
	* Constructor with a value of SnmpOltInfo type
*/
	public SnmpOltInfoHolder( SnmpOltInfo initialValue) {
		value = initialValue;
	}

}
