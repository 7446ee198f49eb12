/*
 * Builds the content text for device operation log events carried as AgentEventObject. A shared
 * instance is available through getInstance. For six event codes, the text is the source name from
 * DeviceEventTranslateHelper followed by a localized phrase from the especialemsevent Messages
 * bundle. The two parts are separated by a space only when the UI language is English, and any
 * other code gives an empty string. A separate method maps query failure cause codes to localized
 * messages.
 */
package rallevik.ems.gui.common.translate.especialemsevent;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.utility.DeviceEventTranslateHelper;
import rallevik.ems.gui.model.event.agentevent.AgentEventObject;

/**
 * 设备操作日志信息解释器
 * 
 */
public class DeviceEventContentParser implements DeviceItfContentParser {

    /**
     * Created once when the class is loaded and returned by getInstance.
     */
    private static DeviceEventContentParser instance = new DeviceEventContentParser();

    public static DeviceEventContentParser getInstance() {
        return instance;
    }

    /**
     * 对事件信息进行解释
     * 
     * @param obj
     * @return
     */
    @Override
    public String parserContent(AgentEventObject obj) {

        // The result is never null: every case either concatenates strings or returns the empty
        // string.
        String content = this.parserDeviceConfig(obj);

        return content;
    }

    /**
     * 设备配置解释
     * 
     * @param obj
     * @return
     */
    private String parserDeviceConfig(AgentEventObject obj) throws NumberFormatException {

        // Each handled code pairs the event source name with a fixed message key; codes 0xA031 to
        // 0xA034 each have their own phrase.
        switch (obj.getEventCode()) {
            case 0xA031:
                // The language check is a case-sensitive equals on "English". With source S and
                // phrase P, English gives "S P" and any other language gives "SP".
                if (OptGUIConfig.getUILanguage().equals("English"))
                    return DeviceEventTranslateHelper.parseSource(obj) + " "
                            + Messages.getString("AgentEvent.EventCode.OLT_LOGIN");
                else
                    return DeviceEventTranslateHelper.parseSource(obj)
                            + Messages.getString("AgentEvent.EventCode.OLT_LOGIN");
            case 0xA032:
                if (OptGUIConfig.getUILanguage().equals("English"))
                    return DeviceEventTranslateHelper.parseSource(obj) + " "
                            + Messages.getString("AgentEvent.EventCode.OLT_LOGOUT");
                else
                    return DeviceEventTranslateHelper.parseSource(obj)
                            + Messages.getString("AgentEvent.EventCode.OLT_LOGOUT");
            case 0xA033:
                if (OptGUIConfig.getUILanguage().equals("English"))

                    return DeviceEventTranslateHelper.parseSource(obj) + " "
                            + Messages.getString("AgentEvent.EventCode.NE_UPDATE_CONFIG");
                else
                    return DeviceEventTranslateHelper.parseSource(obj)
                            + Messages.getString("AgentEvent.EventCode.NE_UPDATE_CONFIG");
            case 0xA034:
                if (OptGUIConfig.getUILanguage().equals("English"))
                    return DeviceEventTranslateHelper.parseSource(obj) + " "
                            + Messages.getString("AgentEvent.EventCode.NE_UPDATE_SOFTWARE");
                else
                    return DeviceEventTranslateHelper.parseSource(obj)
                            + Messages.getString("AgentEvent.EventCode.NE_UPDATE_SOFTWARE");
            // Codes 0xA041 and 0xA043 both append the generic Success phrase rather than an
            // event-specific one.
            case 0xA041:
                if (OptGUIConfig.getUILanguage().equals("English"))
                    return DeviceEventTranslateHelper.parseSource(obj) + " "
                            + Messages.getString("Success");
                else
                    return DeviceEventTranslateHelper.parseSource(obj)
                            + Messages.getString("Success");
            case 0xA043:
                if (OptGUIConfig.getUILanguage().equals("English"))
                    return DeviceEventTranslateHelper.parseSource(obj) + " "
                            + Messages.getString("Success");
                else
                    return DeviceEventTranslateHelper.parseSource(obj)
                            + Messages.getString("Success");
            // Unlisted codes return an empty string rather than null, so callers can concatenate
            // the result directly.
            default:
                return "";
        }
    }

    /**
     * 会议中查询失败原因
     * 
     * @param value
     * @return
     */
    public String getDTMFReceiveRequestFailedCause(short value) {
        String result = "";

        // Cause values 1 to 4 each map to their own message. Any other value, including 0 and
        // negatives, falls to the default unknown text, which is read from the
        // SwimageDownloadResultObject key.
        switch (value) {
            case 1:
                result = Messages.getString("DeviceEventQueryForm.Not_Enough_MeetingResource");
                break;
            case 2:
                result = Messages.getString("DeviceEventQueryForm.Not_MeetingID");
                break;
            case 3:
                result = Messages.getString("DeviceEventQueryForm.Not_Meeting_Channel");
                break;
            case 4:
                result = Messages.getString("DeviceEventQueryForm.join_Meeting_Failed");
                break;
            default:
                result = Messages.getString("SwimageDownloadResultObject.Unknown");
        }
        return result;
    }

}
