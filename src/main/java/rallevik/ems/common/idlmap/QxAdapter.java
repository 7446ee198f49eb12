/*
 * Declares the five QxAdapter operations and the short operation ids that QxAdapterPOA switches
 * on. Holder parameters carry results back to the caller alongside the int return value.
 */
package rallevik.ems.common.idlmap;

import org.omg.CORBA.IntHolder;

public interface QxAdapter {
	/**
	 * The ids run from 0 to 4 and must stay distinct, because dispatch selects its case by value.
	 */
	short QxAdapter_ACTION_Send = 0;
	short QxAdapter_ACTION_SendBatch = 1;
	short QxAdapter_ACTION_loginOLT = 2;
	short QxAdapter_ACTION_logoutOLT = 3;
	short QxAdapter_ACTION_getLoginFailReason = 4;

	/**
	 *
	 * @param inputInfo
	 * @param outputInfo out parameter
	 * @return
	 */
	int Send(rallevik.ems.common.idlmap.QxInfoStruct inputInfo,int tv,QxInfoStructHolder outputInfo);

	int SendBatch(rallevik.ems.common.idlmap.QxInfoStruct[] inputInfo,int tv,rallevik.ems.common.idlmap.QxInfoStruct_ListHolder outputInfo);

	int loginOLT(int oltid,int ip,short pon_num);

	int logoutOLT(int oltid) ;

	int getLoginFailReason(int oltid , IntHolder loginFailReason);

}
