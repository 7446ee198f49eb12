/*
 * Answers alarm guidance requests as a singleton CORBA servant by delegating to three sources.
 * AlarmGuidanceConfig supplies guidance entries, MyiBoxOpticalPowerHelper supplies stored optical
 * power rows, and maps exposed by alarmsrv hold the latest power-monitor reports. getByTable turns
 * a text condition into one of three helper queries and flattens each PowerData into a six-string
 * row. The four control commands only log and return -1.
 */
package rallevik.ems.server.alarm;

import com.rallevik.commons.utility.debug.Debugger;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.AlarmGuidanceInfo;
import rallevik.ems.common.idlmap.AlarmGuidanceInfo_ListHolder;
import rallevik.ems.common.idlmap.AlarmGuidanceRMPOA;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.model.PowerData;
import rallevik.ems.server.common.opticalPowerServiceimpl.MyiBoxOpticalPowerHelper;

import org.omg.CORBA.StringHolder;

/**
 * 告警辅助决策(AlarmGuidanceRM)服务：告警处理建议(AlarmGuidanceConfig)、光功率历史数据(powerdata)
 * 以及告警服务最近收到的电力监控设备上报(alarmsrv的电力监控表)。返回0为成功，否则为错误码。
 */
public class AlarmGuidanceRM_i extends AlarmGuidanceRMPOA {

	private static final AlarmGuidanceRM_i instance = new AlarmGuidanceRM_i();

	private AlarmGuidanceRM_i() {
	}

	public static AlarmGuidanceRM_i getInstance() {
		return instance;
	}

	public int setAlarmGuidanceInfo(InvokeId invokeId, AlarmGuidanceInfo guidanceInfo) {
		try {
			// Any exception from the config is logged and mapped to -1, not to an EmsError code.
			return AlarmGuidanceConfig.getInstance().setAlarmGuidanceInfo(guidanceInfo);
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("[AlarmGuidanceRM_i.setAlarmGuidanceInfo]", ex);
			return -1;
		}
	}

	public int getAlarmGuidanceInfos(AlarmGuidanceInfo_ListHolder guidanceInfos) {
		// Always returns 0, after copying the config's list into an array.
		List list = AlarmGuidanceConfig.getInstance().getAllalarmGuidanceInfos();
		guidanceInfos.value = (AlarmGuidanceInfo[]) list.toArray(new AlarmGuidanceInfo[0]);
		return 0;
	}

	/**
	 * 只支持powerdata表，condition为以下三种之一:
	 * "collectTime=年-月-日" 取该日全部记录; "设备Id=端口" 取该端口30天内的记录;
	 * "收(1)或发(2),高(1)或低(2),开始毫秒,结束毫秒,条数,设备Id(0为全部)" 取前若干条。
	 * 每行为 dn、ip、端口、收光功率、发光功率、采集时间。
	 */
	public int getByTable(String tableName, String condition, StrRtnRowValueListHolder rows) {
		// The table name is compared without regard to case. Any other table, or a null condition,
		// returns ParameterError before the helper is touched.
		if (!"powerdata".equalsIgnoreCase(tableName) || condition == null) {
			Debugger.getLogger().logError("[AlarmGuidanceRM_i.getByTable] : unsupported table " + tableName);
			return EmsError.EmsServerError.ParameterError;
		}
		LinkedList list;
		try {
			MyiBoxOpticalPowerHelper helper = MyiBoxOpticalPowerHelper.getInstance();
			// init() runs on every call, before the query.
			helper.init();
			// The prefix test comes first, so a collectTime condition that contains a comma still
			// goes to the date query. Otherwise any comma selects the top-N form, and everything
			// else uses the "=" form.
			if (condition.startsWith("collectTime=")) {
				list = helper.QueryData(condition.substring("collectTime=".length()), 0);
			} else if (condition.indexOf(',') >= 0) {
				// Needs six fields: "1,2,0,1000,10,0" calls GetTopNData(1, 2, 0L, 1000L, 10, 0L).
				// Fewer fields or a non-numeric field throws, and the catch below reports
				// ParameterError.
				String[] p = condition.split(",");
				list = helper.GetTopNData(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()),
						Long.parseLong(p[2].trim()), Long.parseLong(p[3].trim()), Integer.parseInt(p[4].trim()),
						Long.parseLong(p[5].trim()));
			} else {
				// "5=3" queries device 5, port 3. Without an "=", reading p[1] throws, and the
				// exception is caught below.
				String[] p = condition.split("=");
				list = helper.QueryData(Long.parseLong(p[0].trim()), Long.parseLong(p[1].trim()));
			}
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("[AlarmGuidanceRM_i.getByTable] : " + condition, ex);
			return EmsError.EmsServerError.ParameterError;
		}
		// A null result is treated as no rows, so the call still returns 0 with an empty array.
		if (list == null) {
			list = new LinkedList();
		}
		String[][] value = new String[list.size()][];
		for (int i = 0; i < value.length; i++) {
			PowerData pd = (PowerData) list.get(i);
			// The two power values are numbers, turned into strings by concatenation.
			value[i] = new String[] { pd.getDn(), pd.getIpAddress(), pd.getPortId(), pd.getLightPower() + "",
					pd.getLuminousPower() + "", pd.getCollectTime() };
		}
		rows.value = value;
		return 0;
	}

	/**
	 * 电力监控设备(ip)最近一次上报的报文
	 */
	public int getHKPowerInfo(String parentDn, StringHolder info) {
		// Looks up the report by the trimmed parentDn. A missing entry leaves info.value null and
		// returns NOTFOUND.
		info.value = (String) alarmsrv.getIptopowermap().get(parentDn.trim());
		return info.value == null ? EmsError.DBError.NOTFOUND : 0;
	}

	/**
	 * 电力监控设备(ip)已上报过的电表/温控器地址，以";"分隔
	 */
	public int getHKPowerBAAddr(String parentDn, StringHolder addr) {
		// The colon in the prefix stops "dev1" from matching the keys of "dev10".
		String prefix = parentDn.trim() + ":";
		StringBuffer buf = new StringBuffer();
		// Holds the map's monitor while walking its key set.
		synchronized (alarmsrv.getIptopowerBAmap()) {
			for (Iterator it = alarmsrv.getIptopowerBAmap().keySet().iterator(); it.hasNext();) {
				String key = (String) it.next();
				if (key.startsWith(prefix)) {
					// A separator is added only between entries, so keys "dev1:A" and "dev1:B"
					// give "A;B".
					buf.append(buf.length() == 0 ? "" : ";").append(key.substring(prefix.length()));
				}
			}
		}
		if (buf.length() == 0) {
			addr.value = null;
			return EmsError.DBError.NOTFOUND;
		}
		addr.value = buf.toString();
		return 0;
	}

	/**
	 * 电力监控设备(ip)下地址为name的电表/温控器最近一次上报的报文
	 */
	public int getHKPowerBAInfo(String parentDn, String name, StringHolder info) {
		// name is trimmed and upper-cased before lookup, so "ab " looks up the key parentDn:AB.
		info.value = (String) alarmsrv.getIptopowerBAmap().get(parentDn.trim() + ":" + name.trim().toUpperCase());
		return info.value == null ? EmsError.DBError.NOTFOUND : 0;
	}

	/*
	 * 以下对电力监控设备的控制命令没有调用者，设备的控制报文未知，不支持
	 */
	public int cutOffHKPowerInput(String parentDn) {
		return notSupported("cutOffHKPowerInput");
	}

	public int resumeHKPowerInput(String parentDn) {
		return notSupported("resumeHKPowerInput");
	}

	public int forcedDischarge(String parentDn, String name) {
		return notSupported("forcedDischarge");
	}

	public int removeForcedDischarge(String parentDn, String name) {
		return notSupported("removeForcedDischarge");
	}

	/**
	 * Uses its argument only in the log message and always returns -1.
	 */
	private static int notSupported(String operation) {
		Debugger.getLogger().logError("[AlarmGuidanceRM_i." + operation + "] : not supported");
		return -1;
	}
}
