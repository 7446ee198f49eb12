/*
 * Answers read-only syslog queries by passing each call unchanged to one ObjectManager bound to
 * SysLogRMInfo. The single shared instance is the one UserSrv registers.
 */
package rallevik.ems.server.user;

import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap.SysLogRMPOA;
import rallevik.ems.common.rminfo.event.SysLogRMInfo;
import rallevik.ems.server.common.ObjectManager;

import org.omg.CORBA.IntHolder;

/**
 * 系统日志(SysLogRM)查询服务：读取syslog服务写入SysLogHistory表的记录，经ObjectManager由DBAgent完成。
 */
public class SysLogRM_i extends SysLogRMPOA {

	private final ObjectManager objManager = new ObjectManager(SysLogRMInfo.getInstance());

	private static final SysLogRM_i instance = new SysLogRM_i();

	private SysLogRM_i() {
	}

	public static SysLogRM_i getInstance() {
		return instance;
	}

	public int getSomeRecords(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrNameList,
			int startPos, int length, StrRtnRowValueListHolder returnValue) {
		// startPos and length page through the records. The return code is ObjectManager's, where
		// 0 means success.
		return objManager.get(invokeId, dn, filter, attrNameList, startPos, length, returnValue);
	}

	public int getCount(InvokeId invokeId, NameComponent[] dn, RMFilter filter, IntHolder count) {
		// The count arrives through the IntHolder; the return value is only the status code.
		return objManager.getCount(invokeId, dn, filter, count);
	}
}
