package rallevik.ems.common.idlmap;

/** 
 * Holder for rallevik::ems::common::idlmap::SnmpAlarmTrapStruct
 */


final public class SnmpAlarmTrapStructHolder {

   /**
    * Null until set, either by the constructor or by a callee filling this out-parameter.
    */
   public SnmpAlarmTrapStruct value = null;

   public SnmpAlarmTrapStructHolder() {}
	/** 
	* Constructor with a value of SnmpAlarmTrapStruct type
*/
	public SnmpAlarmTrapStructHolder( SnmpAlarmTrapStruct initialValue) {
		value = initialValue;
	}

}
