/*
 * Operation codes and write operations for the EFD manager; codes 0–5 name the query operations
 * from GenericRM, and codes 6–10 name CreateEFD through SetFloodRate in declaration order.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.env.ENV;

public interface EFDManager extends GenericRM
{
	public final static short EFDManager_ACTION_getSomeRecords = 0;

	public final static short EFDManager_ACTION_get = 1;

	public final static short EFDManager_ACTION_getMaxValue = 2;

	public final static short EFDManager_ACTION_getMinValue = 3;

	public final static short EFDManager_ACTION_getCount = 4;

	public final static short EFDManager_ACTION_getCountByGroup = 5;

	public final static short EFDManager_ACTION_CreateEFD = 6;

	public final static short EFDManager_ACTION_DeleteEFD = 7;

	public final static short EFDManager_ACTION_Activate = 8;

	public final static short EFDManager_ACTION_Deactivate = 9;

	public final static short EFDManager_ACTION_SetFloodRate = 10;

	int CreateEFD(InvokeId id, NameComponent[] dn);
	int DeleteEFD(InvokeId id, NameComponent[] dn);
	/**
	 * Activate alone takes an ENV as a parameter; the others take only the InvokeId, the dn and,
	 * for SetFloodRate, an int.
	 */
	int Activate(InvokeId invokeId, NameComponent[] dn, ENV env);
	int Deactivate(InvokeId id, NameComponent[] dn);
	int SetFloodRate(InvokeId id, NameComponent[] dn, int floodRate);
}
