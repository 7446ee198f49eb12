/*
 * Derives a readable source name for system log events. The object class is read from the event's
 * source DN and checked in order against the OLT equipment, user account and e-mail maintenance
 * classes. If none match, specific event codes for subnet and user events are tried. Because the
 * checks form one else-if chain, a class match always takes precedence over the event code rules.
 * When no rule applies, the result is null.
 */
package rallevik.ems.gui.common.translate.especialemsevent;

import rallevik.ems.common.idlmap.EventTypeEnum;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.alarm.EmailMaintainRMInfo;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.user.UserAccountMgrInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.model.event.emsevent.EmsEventObject;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetObject;

/**
 * 系统日志源对象解释器
 * 
 */
public class EmsEventSourceParser implements ItfSourceParser {

    @Override
    public String parseSource(EmsEventObject obj) {
        String source = null;
        // The class of the source DN decides the first three branches, and each comparison ignores
        // case.
        String sourceObjectClass = DNHelper.getSourceClass(DNHelper.stringToDN(obj.getSource()));
        if (OLTEquipRMInfo.getInstance().getSourceClass().equalsIgnoreCase(sourceObjectClass)) {
            // On an attribute-value change event the old Name value is used, so the source is
            // labelled by the name it had before the change. All other event types use the current
            // Name.
            if (obj.getEventType() == EventTypeEnum._EVENTTYPE_ATTRIBUTEVALUECHANGE) {
                System.out.println("obj.getEventType() == EventTypeEnum._EVENTTYPE_ATTRIBUTEVALUECHANGE");
                source = obj.getAttributeOldValue("Name");
            } else
                source = obj.getAttributeValue("Name");
        } else if (UserAccountMgrInfo.getInstance().getSourceClass().equalsIgnoreCase(sourceObjectClass)) {

            NameComponent[] dn = DNHelper.stringToDN(obj.getSource());
            // The DN must have at least three components, since the third component's kind is used
            // as the user name, e.g. the localized "User" text, an underscore, then that kind.
            source = rallevik.ems.gui.model.common.Messages.getString("User") + "_" + dn[2].kind;
        } else if (EmailMaintainRMInfo.getInstance().getSourceClass().equalsIgnoreCase(sourceObjectClass)) {

            source = rallevik.ems.gui.model.common.Messages.getString("EmailMaintain");
        } else if (obj.getEventCode() == 0x189D) {

            // Subnet event codes 0x189D and 0x189E both name the source from the subnetName
            // attribute.
            source = rallevik.ems.gui.model.common.Messages.getString("SourceInstanceHelper.Subnet") + "_"
                    + obj.getAttributeValue("subnetName");
        } else if (obj.getEventCode() == 0x189E) {

            source = rallevik.ems.gui.model.common.Messages.getString("SourceInstanceHelper.Subnet") + "_"
                    + obj.getAttributeValue("subnetName");
        } else if (obj.getEventCode() == 0x18A0) {// 子网修改

            // For a subnet change, event type 6 carries the name directly. Type 5 carries only an
            // id, which is resolved through getSubnetNameById. Any other type leaves the source
            // null.
            if (obj.getEventType() == 6) {
                source = rallevik.ems.gui.model.common.Messages.getString("SourceInstanceHelper.Subnet") + "_"
                        + obj.getAttributeValue("subnetName");
            } else if (obj.getEventType() == 5) {

                source = rallevik.ems.gui.model.common.Messages.getString("SourceInstanceHelper.Subnet") + "_"
                        + getSubnetNameById(obj.getAttributeValue("subnetID"));
            }

        } else if (obj.getEventCode() == 0x18A1) {

            // Event code 0x18A1 is labelled with the localized "User" text and the user attribute.
            source = rallevik.ems.gui.model.common.Messages.getString("User") + "_"
                    + obj.getAttributeValue("user");
        } else if (obj.getEventCode() == 0x183B) {// OLT删除日志尚未实现
        }

        return source;
    }

    /**
     * 根据子网ID得子网名称
     * 
     * @param strID
     * @return
     */
    private String getSubnetNameById(String strID) {
        // The first 19 characters are dropped and the rest is parsed as the subnet id. Because the
        // substring is taken outside the try, strID must be non-null and at least 19 characters
        // long. A non-numeric rest, or an id with no known subnet, returns strID unchanged.
        String id = strID.substring(19);
        int subnetID = 0;
        try {
            subnetID = Integer.valueOf(id);
            SubnetObject subnetObjects = DesSubnet.getInstance().getSubnetById(subnetID);
            if (subnetObjects == null)
                return strID;
            else
                return subnetObjects.getSubnetName();
        }
        catch (Exception e) {
            subnetID = 0;
            return strID;
        }

    }

}
