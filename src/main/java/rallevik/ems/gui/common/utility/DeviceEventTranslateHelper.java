/*
 * Turns raw device events, given as AgentEventObject or EventInfo, into display text for their
 * source, content and type. Content goes through parseContent first, which handles some event
 * codes specially and otherwise reduces semicolon-separated key=value content to a success or
 * failure word. getEventContent falls back to translating the event's attribute list only when
 * that yields null. Attribute names are rendered through EmsEventAttrNameHelper and values through
 * EventAttrTypeHelper. The event type is named by its event code, or by the mapped event type when
 * the code is 0.
 */
package rallevik.ems.gui.common.utility;

import com.rallevik.commons.utility.lang.StringHelper;
import com.rallevik.commons.utility.lang.UInteger;

import rallevik.ems.common.event.AgentEvent;
import rallevik.ems.common.event.Messages;
import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.EventTypeEnum;
import rallevik.ems.common.idlmap.ObjectAttribute;
import rallevik.ems.gui.common.template.event.EventAttrTypeHelper;
import rallevik.ems.gui.common.translate.EmsEventAttrNameHelper;
import rallevik.ems.gui.common.translate.especialemsevent.DeviceEventContentParser;
import rallevik.ems.gui.model.common.SourceInstanceHelper;
import rallevik.ems.gui.model.event.agentevent.AgentEventObject;
import rallevik.ems.gui.model.event.efdManager.EventTypeMapper;
import rallevik.gui.view.config.RallevikPortIdHelper;

/**
 * 转换MCC发过来的原始设备事件
 */
public class DeviceEventTranslateHelper {
  /**解释事件的源的方法*/
  public static String parseSource(AgentEventObject obj) {
    // A null event gives an empty source rather than an exception.
    if (obj == null){
      return "";
    }
    if ("".equals(obj.getSourceObjectInstan())) {
      //如果事件源没办法解析，就把事件代码当事件源显示
      return AgentEvent.from_int(obj.getEventCode());
    }
    if (obj.getSourceObjectInstan().indexOf("::") >= 0) {//含有"::"的是DN形式的事件源
      // DN-form instances are converted to readable source text by SourceInstanceHelper; any other
      // string is shown as is.
      return SourceInstanceHelper.getSourceByDN(obj.getSourceObjectInstan());
    } else {
      return obj.getSourceObjectInstan();
    }
  }

  /**
   * 解释事件的内容的方法
   * @param obj AgentEventObject
   * @return String
   */
  public static String parseContent(AgentEventObject obj) {
    // Codes 41009 to 41012 share one parser, and 41013 and 41014 build ring-role text from message
    // keys. Every other code falls into the key=value handling below.
    switch(obj.getEventCode()) {
        //TestPathTrace
        case 41009 :
        case 41010 :
        case 41011 :
        case 41012 :
          return DeviceEventContentParser.getInstance().parserContent(obj);
        //w-ring eventcode=41013
        case 41013 :
           // The event content itself forms the message key suffix, so content "2" looks up the
           // text for "Role.2".
           return Messages.getString("W-Ring") + ":" +
               obj.getEventDescription() + "," +
               Messages.getString("Role") + "--->" +
               Messages.getString("Role." + obj.getEventContent());
        //w-ring eventcode=41014
        case 41014 :
             // The content must hold at least two colon-separated parts, a numeric BPort id and a
             // role state, or the array access below throws.
             String context = obj.getEventContent();
             String[] array = context.split(":");
             //BPort端口转为正常端口端口
             int bportId = UInteger.parseUInteger(array[0]);
             // The single BPort id is split into slot and port numbers, which are shown as
             // slot:port.
             int intPortNo = RallevikPortIdHelper.getPortNo(bportId);
             int intSlotNo = RallevikPortIdHelper.getSlotNo(bportId);
             //BPort端口角色
             int bPortRoleState = UInteger.parseUInteger(array[1]);
             // For example, role state 1 selects the message key "BPortRole.1".
             return Messages.getString("W-Ring") + ":" +
                    obj.getEventDescription() + "," +
                    intSlotNo + ":" + intPortNo + "," +
                    Messages.getString("Role") + "--->" +
                    Messages.getString("BPortRole." + bPortRoleState);

        default :
        String content = obj.getEventContent();
        String[] contentArray = StringHelper.token(content,";");
        String strKey = "";//获得key
        String strValue = "";//获得Value
        StringBuffer strResult = new StringBuffer();
        for (int i=0;i<contentArray.length ;i++){
            // Only tokens with "=" at index 1 or later count, so a token with an empty key such as
            // "=5", or one with no "=", is skipped.
            if(contentArray[i] != null && contentArray[i].indexOf("=") >= 1){
                String[] keyValue = StringHelper.token(contentArray[i],"=");
                strKey = keyValue[0];
                strValue = keyValue[1];
                //处理result,返回值为0代表成功，为1代表失败
                if("result".equalsIgnoreCase(strKey)){
                    // Result values other than 0 and 1 add nothing, and several result entries
                    // append their words back to back.
                    if("0".equals(strValue)){
                        strResult.append(Messages.getString("DeviceEventTranslate.Success"));
                    }else if("1".equals(strValue)){
                        strResult.append(Messages.getString("DeviceEventTranslate.Failure"));
                    }
                }
            }
        }
        String reuslt_finally = strResult.toString();
        // Example: "port=3;result=1" yields the failure text, while "port=3" alone has no result
        // entry and is returned unchanged.
        if("".equals(reuslt_finally)){
            return content;//还是返回原值
        }else{
            return strResult.toString();
        }
    }
  }

  /**
   * 解释事件内容的方法
   * 先采用特殊方式（parseContent()）进行翻译，
   * 如果翻译的特殊方式不存在就从把属性翻译成ems能看得懂的东西。
   * 属性翻译有两层，第一层是事件属性类型：
   * 如AdState翻译成“管理状态”；第二层是事件的属性值。
   * @param obj AgentEventObject
   * @return String
   */
  public static String getEventContent(AgentEventObject obj) {
    //先检查有没有特殊的解释方式
    String content = parseContent(obj);
    // When parseContent yields a non-null string it wins; the attribute translation below runs
    // only for a null result.
    if (content != null){
      return content;
    }

    //获得事件原始属性表
    ObjectAttribute[] tempObjs = obj.getAttrList(
        String.valueOf(obj.getDeviceId()),
        String.valueOf(obj.getSlotId()),
        String.valueOf(obj.getEventContent()),
        String.valueOf(obj.getEventDescription())
        );
    // The attribute list is built from the event's device id, slot id, content and description,
    // each passed as a string.
    return translateAttributes(obj.getEventCode(),tempObjs);
  }

  /**
   * 参数按照name,newvalue,oldvalue三个一组的格式进行
   * attrStr:=用逗号分隔的name,newvalue,oldvalue属性串 例如AdState,1,2
   * @param eventCode int
   * @param attrStr String
   * @return String
   */
  public static String translateAttributes(int eventCode, String attrStr) {
    //attrStr:=由逗号分隔的name,newvalue,oldvalue属性串
    String[] attrserial = StringHelper.token(attrStr,",");
    // Tokens are grouped in threes and leftovers are dropped, so "AdState,1,2,OpState" gives one
    // attribute.
    ObjectAttribute[] tempAttr = new ObjectAttribute[attrserial.length/3];

    for (int attr_i = 0; attr_i < tempAttr.length; attr_i++){
      tempAttr[attr_i] = new ObjectAttribute();
      tempAttr[attr_i].attrName = attrserial[attr_i*3];
      tempAttr[attr_i].attrNewValue = attrserial[attr_i*3+1];
      //oldvalue在翻译时被忽略
      tempAttr[attr_i].attrOldValue = attrserial[attr_i*3+2];
    }

    return translateAttributes(eventCode, tempAttr);
  }

  private static String translateAttributes(int eventCode, ObjectAttribute[] attrs) {
    StringBuffer eventContent = new StringBuffer();
    for (int i = 0; i < attrs.length; i++){
      // Each attribute appears as translated name, underscore, translated new value and a comma.
      // The comma follows the last attribute too, and an empty array gives "".
      eventContent.append(EmsEventAttrNameHelper.translate(attrs[i].attrName));
      eventContent.append('_');
      eventContent.append(EventAttrTypeHelper.translate(attrs[i].attrName,eventCode, attrs[i].attrNewValue));
      eventContent.append(',');
    }
    return eventContent.toString();
  }

  /**解释事件类型的方法*/
  public static String parseEventType(AgentEventObject obj) {
    return translateEventType(obj.getEventType(),obj.getEventCode());
  }

  /**解释事件类型的方法*/
  public static String parseEventType(EventInfo obj) {
    // For EventInfo, the alarm code plays the role of the event code.
    return translateEventType(obj.eventType,obj.alarmCode);
  }

  private static String translateEventType(int eventType, int eventCode) {
    // A nonzero code is named by AgentEvent; only code 0 falls back to the name mapped from the
    // event type.
    if (eventCode != 0) {
      return AgentEvent.from_int(eventCode);
    }
    return EventTypeMapper.getTypeName(EventTypeEnum.from_int(eventType));
  }

  public static void main(String[] args) {
    // Loads the attribute type data before translating, then prints one AdState attribute with new
    // value 0 under code 2433.
    EventAttrTypeHelper.loadDatas();
    ObjectAttribute tempAttr = new ObjectAttribute();
    tempAttr.attrName = "AdState";
    tempAttr.attrNewValue = "0";
    tempAttr.attrOldValue = "";
    System.out.print(translateAttributes(
        2433,
        new ObjectAttribute[]{tempAttr}));

  }

  public static Object parseContent(EventInfo event) {
    // Wraps the EventInfo so it takes the same parseContent path; the result is a String despite
    // the Object return type.
    AgentEventObject evnetobj = new AgentEventObject(event);
    return parseContent(evnetobj);
  }

}
