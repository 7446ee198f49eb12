/*
 * Turns EMS-internal events, given as EmsEventObject or EventInfo, into display text for source,
 * content and type. Source goes through a fixed list of source parsers, where the first non-null
 * answer wins. Failing that, it falls back to the DN-derived source plus any translated extra
 * attributes. Content first goes to EmsEventContentParser and falls back to attribute translation
 * when that yields null. Unlike DeviceEventTranslateHelper, attribute text here omits the
 * underscore when a name translates to empty and has no trailing comma.
 */
package rallevik.ems.gui.common.utility;

import com.rallevik.commons.utility.lang.StringHelper;

import rallevik.ems.common.event.EmsEvent;
import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.EventTypeEnum;
import rallevik.ems.common.idlmap.ObjectAttribute;
import rallevik.ems.gui.common.template.event.EventAttrTypeHelper;
import rallevik.ems.gui.common.translate.EmsEventAttrNameHelper;
import rallevik.ems.gui.common.translate.especialemsevent.AlarmContentParser;
import rallevik.ems.gui.common.translate.especialemsevent.AlarmSourceParser;
import rallevik.ems.gui.common.translate.especialemsevent.EmsEventContentParser;
import rallevik.ems.gui.common.translate.especialemsevent.EmsEventSourceParser;
import rallevik.ems.gui.common.translate.especialemsevent.ItfContentParser;
import rallevik.ems.gui.common.translate.especialemsevent.ItfSourceParser;
import rallevik.ems.gui.common.translate.especialemsevent.ServiceContentParser;
import rallevik.ems.gui.common.translate.especialemsevent.TopologyContentParser;
import rallevik.ems.gui.model.common.SourceInstanceHelper;
import rallevik.ems.gui.model.event.efdManager.EventTypeMapper;
import rallevik.ems.gui.model.event.emsevent.EmsEventObject;

public class EmsEventTranslateHelper {
  /**
   * Order matters: the alarm parser is asked before the generic EMS parser.
   */
  private static ItfSourceParser[] sourceParser = {
      new AlarmSourceParser(), new EmsEventSourceParser()
  };

  private static ItfContentParser[] contentParser = {
      new AlarmContentParser(), new EmsEventContentParser(),new TopologyContentParser(),new ServiceContentParser()
  };

  public static String parseSource(Object obj) {
    String source = null;
    // Each parser gets a fresh EmsEventObject built from an EventInfo. Objects of any other type
    // leave source null, so the result is null.
    for (int i=0;i<sourceParser.length;i++){
      if (obj instanceof EmsEventObject){
        source = sourceParser[i].parseSource((EmsEventObject)obj);
      }else if (obj instanceof EventInfo){
        source = sourceParser[i].parseSource(new EmsEventObject((EventInfo)obj));
      }

      if (source != null){
        return source;
      }
    }

    return null;
  }

  /**
   * <p>描述: 用于解释ems内部事件的内容</p>
   * @param info EventInfo
   * @return String
   */

  public static String parseContent(EventInfo info) {
    // Both overloads use the single EmsEventContentParser; a null result sends getEventContent to
    // attribute translation.
    String content = EmsEventContentParser.getInstance().parserContent(new EmsEventObject(info));
    return content;
  }

  public static String parseContent(EmsEventObject obj) {
    String content = EmsEventContentParser.getInstance().parserContent(obj);
    return content;
  }

  /** 把属性值解析成不同的类型 */
  public static String translateAttributes(int eventCode, String attrStr) {
    //attrStr:=由逗号分隔的属性串
    String[] attrserial = StringHelper.token(attrStr,",");
    // Tokens are grouped in threes and leftovers are dropped; the old value is stored but not read
    // by the translation below.
    ObjectAttribute[] tempAttr = new ObjectAttribute[attrserial.length/3];

    for (int attr_i = 0; attr_i < tempAttr.length; attr_i++){
      tempAttr[attr_i] = new ObjectAttribute();
      tempAttr[attr_i].attrName = attrserial[attr_i*3];
      tempAttr[attr_i].attrNewValue = attrserial[attr_i*3+1];
      tempAttr[attr_i].attrOldValue = attrserial[attr_i*3+2];
    }

    return translateAttributes(eventCode, tempAttr);
  }

  private static String translateAttributes(int eventCode, ObjectAttribute[] attrs) {
    StringBuffer eventContent = new StringBuffer();
    for (int i = 0; i < attrs.length; i++){
      eventContent.append(EmsEventAttrNameHelper.translate(attrs[i].attrName));
      // Example: names A and B with values x and y give "A_x,B_y". A name that translates to ""
      // contributes just its value, with no underscore.
      if (!EmsEventAttrNameHelper.translate(attrs[i].attrName).equals("")) {
        eventContent.append('_');
      }
      eventContent.append(EventAttrTypeHelper.translate(attrs[i].attrName,eventCode, attrs[i].attrNewValue));
      // The comma only separates entries, so nothing trails the last one.
      if(i!=attrs.length-1)
        eventContent.append(',');
    }
    return eventContent.toString();
  }

  public static String getEventContent(EmsEventObject obj) {
    //先检查有没有特殊的解释方式
    String content = parseContent(obj);
    if (content != null){
      return content;
    }
    // The EmsEventObject form carries its attributes as a comma string, so it goes through the
    // String overload; the EventInfo form passes its attribute array directly.
    return translateAttributes(obj.getEventCode(), obj.getContent());
  }

  public static String getEventContent(EventInfo obj) {
    //先检查有没有特殊的解释方式
    String content = parseContent(obj);
    if (content != null){
      return content;
    }
    return translateAttributes(obj.alarmCode, obj.attrList);
  }

  public static String getEventContent_old(EventInfo obj) {
    // Same steps and result as getEventContent(EventInfo).
    String content = parseContent(obj);
    if (content != null){
      return content;
    }
    return translateAttributes(obj.alarmCode, obj.attrList);
  }

   public static String getEventSource(EmsEventObject obj) {
     String source = parseSource(obj);
     if(source!=null)
       return source;
     // Fallback: the DN becomes readable text. Translated extra source attributes are appended
     // after " | ", as in "source | Name_v", only when they translate to something non-empty.
     String sourceInstan = SourceInstanceHelper.getSourceByDN(obj.getSource());
     String sourceInstanPlus = translateAttributes(obj.getEventCode(),obj.getSourcePlus());
     if (!sourceInstanPlus.equals("")){
       sourceInstan = sourceInstan + " | " + sourceInstanPlus;
     }
     return sourceInstan;
   }

   public static String getEventSource(EventInfo obj) {
     String source = parseSource(obj);
     if(source!=null)
       return source;
     // Same fallback for EventInfo, using its instance DN and its sourceObjectInstancePlus array.
     String sourceInstan = SourceInstanceHelper.getSourceByDN(obj.sourceObjectInstance);
     String sourceInstanPlus = translateAttributes(obj.alarmCode,obj.sourceObjectInstancePlus);
     if (!sourceInstanPlus.equals("")){
       sourceInstan = sourceInstan + " | " + sourceInstanPlus;
     }
     return sourceInstan;
   }

  /**解释事件类型的方法*/
  public static String getEventType(EmsEventObject obj) {
    return translateEventType(obj.getEventType(),obj.getEventCode());
  }

  /**解释事件类型的方法*/
  public static String getEventType(EventInfo obj) {
    return translateEventType(obj.eventType,obj.alarmCode);
  }

  private static String translateEventType(int eventType, int eventCode) {
    // A nonzero code is named by EmsEvent; only code 0 falls back to the name mapped from the
    // event type.
    if (eventCode != 0) {
      return EmsEvent.from_int(eventCode);
    }
    return EventTypeMapper.getTypeName(EventTypeEnum.from_int(eventType));
  }

    public static void main(String[] args) {
      // Loads the attribute type data before translating, then prints one AdState attribute with
      // new value 0 under code 2433.
      EventAttrTypeHelper.loadDatas();
      ObjectAttribute tempAttr = new ObjectAttribute();
      tempAttr.attrName = "AdState";
      tempAttr.attrNewValue = "0";
      tempAttr.attrOldValue = "";
      System.out.print(translateAttributes(
          2433,
          new ObjectAttribute[]{tempAttr}));

    }

}
