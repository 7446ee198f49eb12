/*
 * Declares one operation, id 0, taking an InvokeId and a RelatedMO_Index and returning an int.
 */
package rallevik.ems.common.idlmap;

public interface ItfAutoMODelete{

	public static final short ItfAutoMODelete_ACTION_auto_mo_delete = 0;

	public int auto_mo_delete(InvokeId invokeId, RelatedMO_Index mo_Index);

}
