package rallevik.ems.common.idlmap;

/** 
 * Holder for rallevik::ems::common::idlmap::SnmpOltObject
 */


final public class SnmpOltObjectHolder {

   /**
    * Null until set, either by the constructor or by a callee filling this out-parameter.
    */
   public SnmpOltObject value = null;

   public SnmpOltObjectHolder() {}
	/** 
	* Constructor with a value of SnmpOltObject type
*/
	public SnmpOltObjectHolder( SnmpOltObject initialValue) {
		value = initialValue;
	}

}
