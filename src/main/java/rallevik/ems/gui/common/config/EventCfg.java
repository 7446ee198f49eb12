/*
 * Maps each EventTypeEnum value to an icon in a Hashtable filled by the static block, using three
 * GIF files in the event folder under the image path. Object deletion and attribute value change
 * get their own icons, and the eleven other listed types share the creation icon.
 */
package rallevik.ems.gui.common.config;

import com.rallevik.commons.utility.io.FileHelper;

import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import rallevik.ems.common.idlmap.EventTypeEnum;

public class EventCfg
{

    private static final Hashtable iamgeMap = new Hashtable();

    public static final String EMSEVENT = "EmsEvent";

    public static final String AGENTEVENT = "AgentEvent";

    public EventCfg()
    {
    }

    public static Icon getEventImage(EventTypeEnum eventtype)
    {
        // Returns null for an event type with no entry, and Hashtable throws NullPointerException
        // on a null key.
        return (Icon) iamgeMap.get(eventtype);
    }

    /**
     * Built once at class initialization from OptGUIConfig.getImagePath(), so it follows the
     * working directory at that moment.
     */
    private static final String imagePath = OptGUIConfig.getImagePath() +
                                            "event" + FileHelper.getPathSeparator();

    public static final String OBJCREATE_IMAGEPATH = imagePath + "create.gif";

    public static final String OBJDELETE_IMAGEPATH = imagePath + "delete.gif";

    public static final String AVC_IMAGEPATH = imagePath + "avc.gif";

    /**
     * These must stay above the static block: field initializers and static blocks run in textual
     * order, and Hashtable.put throws on a null value.
     */
    private static ImageIcon OBJCREATE_IMAGE = new ImageIcon(OBJCREATE_IMAGEPATH);

    private static ImageIcon OBJDELTE_IMAGE = new ImageIcon(OBJDELETE_IMAGEPATH);

    private static ImageIcon AVC_IMAGE = new ImageIcon(AVC_IMAGEPATH);

    static
    {
        iamgeMap.put(EventTypeEnum.EVENTTYPE_OBJECTCREATION, OBJCREATE_IMAGE);
        iamgeMap.put(EventTypeEnum.EVENTTYPE_ATTRIBUTEVALUECHANGE, AVC_IMAGE);
        iamgeMap.put(EventTypeEnum.EVENTTYPE_OBJECTDELETION, OBJDELTE_IMAGE);
        iamgeMap.put(EventTypeEnum.EVENTTYPE_STATECHANGE, OBJCREATE_IMAGE);
        iamgeMap.put(EventTypeEnum.EVENTTYPE_OBJECTMODIFICATION, OBJCREATE_IMAGE);
        iamgeMap.put(EventTypeEnum.EVENTTYPE_INTEGRITYVIOLATION, OBJCREATE_IMAGE);
        iamgeMap.put(EventTypeEnum.EVENTTYPE_OPERATIONALVIOLATION, OBJCREATE_IMAGE);
        iamgeMap.put(EventTypeEnum.EVENTTYPE_PHYSICALVIOLATION, OBJCREATE_IMAGE);
        iamgeMap.put(EventTypeEnum.EVENTTYPE_PROCESSINGERRORALARM, OBJCREATE_IMAGE);
        iamgeMap.put(EventTypeEnum.EVENTTYPE_RELATIONSHIPCHANGE, OBJCREATE_IMAGE);
        iamgeMap.put(EventTypeEnum.EVENTTYPE_SECURITYSERVICEORMECHANISMVIOLATION, OBJCREATE_IMAGE);
        iamgeMap.put(EventTypeEnum.EVENTTYPE_TIMEDOMAINVIOLATION, OBJCREATE_IMAGE);
        iamgeMap.put(EventTypeEnum.EVENTTYPE_SYSTEMEVENT, OBJCREATE_IMAGE);
    }
}
