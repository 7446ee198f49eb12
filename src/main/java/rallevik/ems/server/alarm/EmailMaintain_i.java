/*
 * Serves the e-mail and NC settings calls by handing each read or write to the EmailNcConfig
 * singleton and turning any exception into the return code -1. The two setters also push a
 * configuration-change event through EventGenerator when the write returned 0 and the caller's
 * user id is non-zero.
 */
package rallevik.ems.server.alarm;

import rallevik.ems.common.event.EmsEvent;
import rallevik.ems.common.idlmap.EmailMaintainPOA;
import rallevik.ems.common.idlmap.EmailUser_info;
import rallevik.ems.common.idlmap.EmailUser_infoHolder;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NcCfg_info;
import rallevik.ems.common.idlmap.NcCfg_infoHolder;
import rallevik.ems.server.common.EventGenerator;
import rallevik.ems.sysmonitor.Messages;

public class EmailMaintain_i extends EmailMaintainPOA {
	EmailMaintain_i() {

	}

	/**
	 * Built at class load and shared through getInstance; the constructor is package-private.
	 */
	private static final EmailMaintain_i _instance = new EmailMaintain_i();

	public static EmailMaintain_i getInstance() {
		return _instance;
	}

	public int getNcInfo(NcCfg_infoHolder param) {
		int result = 0;
		try {
			param.value = new NcCfg_info();
			// Replaces the empty object just made. readNcConfig returns null while no XML handler
			// has been built, so the holder can be null while the result is 0.
			param.value = EmailNcConfig.getInstance().readNcConfig();
		} catch (Exception ex) {
			ex.printStackTrace();
			result = -1;
		}
		return result;
	}

	public int setEmailUserInfo(InvokeId invokeId, EmailUser_info param) {
		int result = 0;
		try {
			result = EmailNcConfig.getInstance().writeEmailUserCfg(param);

			// 推送配置变更事件
			if (result == 0 && invokeId.userId != 0) {

				// For subnet 3 with users "a,b", the text ends ":SubnetId=3,Email Users=a,b".
				String message = Messages
						.getString("EmailMaintain.EmailUsersChanged")
						+ ":"
						+ "SubnetId="
						+ param.subnetid + ",Email Users=" + param.emailusers;

				EventGenerator.emsEmailMaintainEventPush(invokeId, "", EmsEvent.EventCode.SUBNETEMAILUSER_CHANGE,
						message);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			result = -1;
		}
		return result;
	}

	public int setNcInfo(InvokeId invokeId, NcCfg_info param) {
		int result = 0;
		try {
			result = EmailNcConfig.getInstance().writeNcCfg(param);
			// 推送配置变更事件
			if (result == 0 && invokeId.userId != 0) {
				// The localized prefix is followed by ":ip/port,Grade =g,Switch=f", filled from
				// the saved fields.
				String message = Messages.getString("EmailMaintain.NcChanged")
						+ ":" + param.ncip + "/" + param.ncport + ",Grade ="
						+ param.grade + ",Switch=" + param.emailflag;
				EventGenerator.emsEmailMaintainEventPush(invokeId, "", EmsEvent.EventCode.NC_CHANGE,
						message);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			result = -1;
		}
		return result;
	}

	public int getEmailUserInfo(EmailUser_infoHolder param, String subnetid) {
		int result = 0;
		try {

			param.value = new EmailUser_info();
			// A non-numeric subnetid makes readEmailUser throw, which is caught here as -1.
			param.value = EmailNcConfig.getInstance().readEmailUser(subnetid);
		} catch (Exception ex) {
			ex.printStackTrace();
			result = -1;
		}
		return result;
	}
}
