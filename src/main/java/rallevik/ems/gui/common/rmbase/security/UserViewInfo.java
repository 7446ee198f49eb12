/*
 * Describes the "UserViewInfo" resource manager for the AbstractRMInfo base: the permission each
 * user-view action needs and the type of each user-view display and alarm setting. Each prepare
 * method fills a fresh Hashtable through the inherited add helpers and returns it. getInstance
 * returns the shared m_instance.
 */
package rallevik.ems.gui.common.rmbase.security;

import java.util.Hashtable;

import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.idlmap.PermissionEnum;
import rallevik.ems.common.rminfo.AbstractRMInfo;

public class UserViewInfo extends AbstractRMInfo
{
    /**
     * The constructor is public, unlike the other Info classes, so code can build further
     * instances; getInstance always returns the one stored in m_instance.
     */
    public  UserViewInfo()
    {
        super("UserViewInfo");
    }

    public static UserViewInfo getInstance()
    {
        return m_instance;
    }

    protected Hashtable prepareActionPermissionInfo()
    {
        Hashtable actionPermissionTable = new Hashtable();

        // Creating and deleting a user view both require ROOT permission.
        addActionPermssionInfo(ACTION_NAME.CreateUserView, PermissionEnum.ROOT, actionPermissionTable);
        addActionPermssionInfo(ACTION_NAME.DeleteUserView, PermissionEnum.ROOT, actionPermissionTable);

        return actionPermissionTable;
    }

    protected Hashtable prepareAttrTypeInfo()
    {
        Hashtable attrTypeTable = new Hashtable();

        // The alarm flags, alarmBell and viewAttr are unsigned shorts; dn, background and the
        // bell-sound names are strings. The calls for dn and lockAlarm that appear more than once
        // pass the same type each time.
        addAttrTypeInfo(ATTR_NAME.USERVIEW_DN, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.USERVIEW_ACKALARM, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.USERVIEW_ALARMBELL, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.USERVIEW_BACKGROUND, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.USERVIEW_CRITIALARM, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.USERVIEW_DN, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.USERVIEW_DN, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.USERVIEW_CRITIBELLSOUND, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.USERVIEW_JUNIORALARM, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.USERVIEW_JUNIORBELLSOUND, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.USERVIEW_LOCKALARM, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.USERVIEW_MAJORALARM, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.USERVIEW_MAJORBELLSOUND, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.USERVIEW_LOCKALARM, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.USERVIEW_NOALARM, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.USERVIEW_VIEWATTR, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.USERVIEW_LOCKALARM, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.USERVIEW_LOCKALARM, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.USERVIEW_WARNALARM, AttrTypeEnum.ATTR_TYPE_USHORT, attrTypeTable);
        addAttrTypeInfo(ATTR_NAME.USERVIEW_WARNBELLSOUND, AttrTypeEnum.ATTR_TYPE_STRING, attrTypeTable);

        return attrTypeTable;
    }

    /**
     * Created once when the class is initialised, and returned by getInstance.
     */
    private static final  UserViewInfo m_instance = new  UserViewInfo();

    public static class ACTION_NAME
    {
        public static final String CreateUserView = "CreateUserView";
        public static final String DeleteUserView = "DeleteUserView";
    }

    /**
     * Every key defined here is registered in prepareAttrTypeInfo; a new key also needs an
     * addAttrTypeInfo call there.
     */
    public static class ATTR_NAME
    {
        public static final String USERVIEW_DN = "dn";
        public static final String USERVIEW_BACKGROUND = "background";
        public static final String USERVIEW_VIEWATTR = "viewAttr";
        public static final String USERVIEW_ALARMBELL = "alarmBell";
        public static final String USERVIEW_NOALARM = "noAlarm";
        public static final String USERVIEW_CRITIALARM = "critiAlarm";
        public static final String USERVIEW_CRITIBELLSOUND = "critiBellSound";
        public static final String USERVIEW_MAJORALARM = "majorAlarm";
        public static final String USERVIEW_MAJORBELLSOUND = "majorBellSound";
        public static final String USERVIEW_JUNIORALARM = "juniorAlarm";
        public static final String USERVIEW_JUNIORBELLSOUND = "juniorBellSound";
        public static final String USERVIEW_WARNALARM = "warnAlarm";
        public static final String USERVIEW_WARNBELLSOUND = "warnBellSound";
        public static final String USERVIEW_ACKALARM = "ackAlarm";
        public static final String USERVIEW_LOCKALARM = "lockAlarm";

    }
}
