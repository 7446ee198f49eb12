/*
 * Operation ids 0 to 5 that GenericRMPOA switches on to choose which request layout to decode; the
 * interface adds no methods of its own.
 */
package rallevik.ems.common.idlmap;

public interface GenericRM extends DBBasic{

	public static final short GenericRM_ACTION_getSomeRecords = 0;
	public static final short GenericRM_ACTION_get = 1;
	public static final short GenericRM_ACTION_getMaxValue = 2;
	public static final short GenericRM_ACTION_getMinValue = 3;
	public static final short GenericRM_ACTION_getCount = 4;
	public static final short GenericRM_ACTION_getCountByGroup = 5;

}
