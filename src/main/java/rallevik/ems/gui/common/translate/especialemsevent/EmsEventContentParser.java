/*
 * Turns an EMS event's recorded content into one display string, choosing a formatter by the class
 * of the managed object that raised the event. parserContent reads the source class from the
 * event's DN and hands the event to a formatter for OLT equipment, subnets, subnet managers, user
 * accounts, alarm, database or email maintenance. When none of those classes match, it picks the
 * ODN link formatter by event type text. Each formatter walks the event's ObjectAttribute array
 * and joins label text looked up by key with old and new values; in many places a space is put
 * between words only when the UI language is English. Name, address, port and link text comes from
 * the DesOlt, DesPort, DesSubnet and DesODNLink lookups, and parserContent returns null when no
 * case matches.
 */
package rallevik.ems.gui.common.translate.especialemsevent;

import com.rallevik.commons.utility.lang.NumberHelper;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.net.IpAddressConverter;

import rallevik.ems.common.idlmap.ObjectAttribute;
import rallevik.ems.common.rminfo.alarm.AlarmMgrRMInfo;
import rallevik.ems.common.rminfo.alarm.EmailMaintainRMInfo;
import rallevik.ems.common.rminfo.db.DBMaintainRMInfo;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.topo.SubnetManagerRMInfo;
import rallevik.ems.common.rminfo.topo.SubnetRMInfo;
import rallevik.ems.common.rminfo.user.UserAccountMgrInfo;
import rallevik.ems.common.template.DeviceTypeHelper;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.enumerus.alarm.AlarmLevelEnum;
import rallevik.ems.gui.common.enumerus.common.SwitchState;
import rallevik.ems.gui.common.utility.EmsEventTranslateHelper;
import rallevik.ems.gui.model.event.emsevent.EmsEventObject;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.install.odnlink.DesODNLink;
import rallevik.ems.gui.model.install.port.DesPort;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.model.user.userAccountMgr.UserLevel;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/**
 * Holds no per-call fields, so one shared instance is enough; every formatter builds its text in
 * local buffers from the event passed in.
 */
public class EmsEventContentParser implements ItfContentParser {

    /**
     * Created eagerly when the class is loaded; getInstance always hands out this same object.
     */
    private static EmsEventContentParser instance = new EmsEventContentParser();

    public static EmsEventContentParser getInstance() {
        return instance;
    }

    /**
     * Tests run top to bottom and the first match wins. Source class checks come before the event
     * type checks, so an ODN link create or delete event is only formatted as a link when its
     * source class matches none of the seven classes above.
     */
    public String parserContent(EmsEventObject obj) {
        String sourceObjectClass = DNHelper.getSourceClass(DNHelper.stringToDN(obj.getSource()));
        // The source class comparison ignores case, so "OltEquip" and "oltequip" pick the same
        // formatter.
        if (OLTEquipRMInfo.getInstance().getSourceClass().equalsIgnoreCase(sourceObjectClass))
            return parserNeContent(obj);
        else if (SubnetRMInfo.getInstance().getSourceClass().equalsIgnoreCase(sourceObjectClass))
            return parserSubnetContent(obj);
        else if (SubnetManagerRMInfo.getInstance().getSourceClass().equalsIgnoreCase(sourceObjectClass))
            return parserSubnetManagerContent(obj);
        else if (UserAccountMgrInfo.getInstance().getSourceClass().equalsIgnoreCase(sourceObjectClass))
            return parserUserContent(obj);
        else if (AlarmMgrRMInfo.getInstance().getSourceClass().equalsIgnoreCase(sourceObjectClass)) {
            // Alarm events join every attribute's new value with no separator and ignore names and
            // old values: values "a" and "b" give "ab".
            StringBuffer strBuf = new StringBuffer();
            ObjectAttribute[] attrList = obj.getContentObject();
            for (ObjectAttribute objectAttribute : attrList)
                strBuf.append(objectAttribute.attrNewValue);
            String content = strBuf.toString();
            return content;
        } else if (DBMaintainRMInfo.getInstance().getSourceClass().equalsIgnoreCase(sourceObjectClass))
            return parserDBMaintainContent(obj);
        else if (EmailMaintainRMInfo.getInstance().getSourceClass().equalsIgnoreCase(sourceObjectClass))
            return parserEmailMaintainContent(obj);
        else if (EmsEventTranslateHelper.getEventType(obj).equals(
                rallevik.ems.common.event.Messages.getString("EventCode.TOPOLOGY_ODNLINK_CREATE")))
            return parserLinkContent(obj);
        else if (EmsEventTranslateHelper.getEventType(obj).equals(
                rallevik.ems.common.event.Messages.getString("EventCode.TOPOLOGY_ODNLINK_DELETE")))
            return parserLinkContent(obj);
        // Reached only when no source class matched and the event type text is neither link create
        // nor link delete.
        return null;
    }

    /**
     * Cleans the comma-separated content and, for NC_CHANGE text, replaces the numeric level and
     * switch fields with their enum names; any other content gets two literal words swapped for
     * looked-up labels.
     */
    private String parserEmailMaintainContent(EmsEventObject obj) {
        String content = "";
        StringBuffer strBuf = new StringBuffer();
        obj.getContentObject();
        // String.split drops trailing empty pieces, and the loop below skips empty pieces
        // elsewhere, so runs of commas collapse when the text is rebuilt.
        String[] array = obj.getContent().split(",");
        for (int i = 0; i < array.length; i++) {
            // Empty pieces are left out of the rebuilt text.
            if (array[i].equals(""))
                continue;
            if (i > 0)
                strBuf.append(",");
            strBuf.append(array[i]);
        }
        String tm = strBuf.toString();
        // This branch needs at least four comma-separated fields, the third and fourth of the form
        // key=integer; fewer fields or a non-numeric value throws.
        if (tm.startsWith(rallevik.ems.common.event.Messages.getString("EventCode.NC_CHANGE"))) {
            String[] array1 = strBuf.toString().split(",");
            String temp1 = array1[0];
            String temp2 = array1[1];
            String gd = array1[2];
            String[] gdarray = gd.split("=");
            // For "A,B,x=2,y=1" the result is "A,B," followed by the name AlarmLevelEnum gives for
            // 2, a comma and the name SwitchState gives for 1. Only the first two fields are
            // copied as written.
            String strgrade = AlarmLevelEnum.from_int(Integer.valueOf(gdarray[1])).getName();
            String sw = array1[3];
            String[] swarray = sw.split("=");
            String onoff = SwitchState.from_int(Integer.valueOf(swarray[1])).getName();

            content = temp1 + "," + temp2 + "," + strgrade + "," + onoff;
        } else {
            content = strBuf.toString();
            // replaceFirst treats its first argument as a regular expression, and these literals
            // contain no special characters; the looked-up replacement text is also scanned for $
            // and backslash, so those characters in it would be read as group references or
            // escapes.
            content = content.replaceFirst("SubnetId", Messages.getString("Subnet"));
            content = content.replaceFirst("Email Users", Messages.getString("SubnetEmailUser"));
        }
        return content;
    }

    /**
     * Chooses the wording by comparing the event type text with five DB event codes; an event
     * matching none of them yields an empty string, not null.
     */
    private String parserDBMaintainContent(EmsEventObject obj) {
        String content = "";
        if (EmsEventTranslateHelper.getEventType(obj).equals(
                rallevik.ems.common.event.Messages.getString("EventCode.DB_CLEARUP"))) {
            // The clear-up text is the event type itself plus the Success label, with a space
            // between them only in English.
            content = EmsEventTranslateHelper.getEventType(obj);
            if (OptGUIConfig.getUILanguage().equals("English"))
                content += " " + Messages.getString("Success");
            else
                content += Messages.getString("Success");
        } else if (EmsEventTranslateHelper.getEventType(obj)
                .equals(rallevik.ems.common.event.Messages.getString("EventCode.DB_BACKUP"))) {
            StringBuffer strBuf = new StringBuffer();
            ObjectAttribute[] attrList = obj.getContentObject();
            // Each attribute adds the DatBac label, "->" and its new value, with no separator
            // between attributes; restore below does the same with DatRes and "<-".
            for (ObjectAttribute objectAttribute : attrList) {
                strBuf.append(rallevik.ems.common.event.Messages.getString("EventCode.DatBac"));
                strBuf.append("->");
                strBuf.append(objectAttribute.attrNewValue);
            }
            content = strBuf.toString();
        } else if (EmsEventTranslateHelper.getEventType(obj).equals(
                rallevik.ems.common.event.Messages.getString("EventCode.DB_RESTORE"))) {
            StringBuffer strBuf = new StringBuffer();
            ObjectAttribute[] attrList = obj.getContentObject();
            for (ObjectAttribute objectAttribute : attrList) {
                strBuf.append(rallevik.ems.common.event.Messages.getString("EventCode.DatRes"));
                strBuf.append("<-");
                strBuf.append(objectAttribute.attrNewValue);
            }
            content = strBuf.toString();
        } else if (EmsEventTranslateHelper.getEventType(obj).equals(
                rallevik.ems.common.event.Messages.getString("EventCode.DB_EXPORT"))) {
            StringBuffer strBuf = new StringBuffer();
            ObjectAttribute[] attrList = obj.getContentObject();
            for (ObjectAttribute objectAttribute : attrList) {
                strBuf.append(rallevik.ems.common.event.Messages.getString("EventCode.DB_EXPORT"));
                strBuf.append(":");
                // The attribute's new value is a DN; the level just above the OLT equipment depth
                // is parsed as the OLT id. A non-numeric level makes parseInt throw
                // NumberFormatException.
                int oltId = Integer.parseInt(DNHelper.getKind(objectAttribute.attrNewValue,
                        OLTEquipRMInfo.getInstance().getDNDepth() - 1));
                OltObject olt = DesOlt.createSingleton().getOltById(oltId);
                // When no OLT has that id, only the label and colon are written for this
                // attribute; otherwise the OLT name and "<ip>.txt" are added with an arrow showing
                // the direction.
                if (olt != null) {
                    strBuf.append(olt.getName());
                    strBuf.append("->");
                    strBuf.append(olt.getIpAddr() + ".txt");
                }
            }
            content = strBuf.toString();

        } else if (EmsEventTranslateHelper.getEventType(obj).equals(
                rallevik.ems.common.event.Messages.getString("EventCode.DB_IMPORT"))) {
            StringBuffer strBuf = new StringBuffer();
            ObjectAttribute[] attrList = obj.getContentObject();
            for (ObjectAttribute objectAttribute : attrList) {
                strBuf.append(rallevik.ems.common.event.Messages.getString("EventCode.DB_IMPORT"));
                strBuf.append(":");
                int oltId = Integer.parseInt(DNHelper.getKind(objectAttribute.attrNewValue,
                        OLTEquipRMInfo.getInstance().getDNDepth() - 1));
                OltObject olt = DesOlt.createSingleton().getOltById(oltId);
                if (olt != null) {
                    strBuf.append(olt.getName());
                    strBuf.append("<-");
                    strBuf.append(olt.getIpAddr() + ".txt");
                }
            }
            content = strBuf.toString();
        }
        return content;
    }

    /**
     * Builds the event source text followed by an action message picked by event type text.
     * Numeric event type 0 is tried only after every named type fails, and it lists changed
     * account fields.
     */
    private String parserUserContent(EmsEventObject obj) {
        // Read before the branches, so every result, including the empty-content case, starts with
        // the source text.
        String source = EmsEventTranslateHelper.getEventSource(obj);
        String content = "";
        if (EmsEventTranslateHelper.getEventType(obj).equals(
                rallevik.ems.common.event.Messages.getString("EventCode.USERACCOUNT_CREATE"))) {
            if (OptGUIConfig.getUILanguage().equals("English"))
                content = Messages.getString("Create") + " " + Messages.getString("Success");
            else
                content = Messages.getString("Create") + Messages.getString("Success");
        } else if (EmsEventTranslateHelper.getEventType(obj).equals(
                rallevik.ems.common.event.Messages.getString("EventCode.USERACCOUNT_DELETE"))) {
            if (OptGUIConfig.getUILanguage().equals("English"))
                content = Messages.getString("Delete") + " " + Messages.getString("Success");
            else
                content = Messages.getString("Delete") + Messages.getString("Success");
        } else if (EmsEventTranslateHelper.getEventType(obj).equals(
                rallevik.ems.common.event.Messages.getString("EventCode.USERACCOUNT_LOCK"))) {
            if (OptGUIConfig.getUILanguage().equals("English"))
                content = Messages.getString("Lock") + " " + Messages.getString("Success");
            else
                content = Messages.getString("Lock") + Messages.getString("Success");
        } else if (EmsEventTranslateHelper.getEventType(obj).equals(
                rallevik.ems.common.event.Messages.getString("EventCode.USERACCOUNT_UNLOCK"))) {
            if (OptGUIConfig.getUILanguage().equals("English"))
                content = Messages.getString("UnLock") + " " + Messages.getString("Success");
            else
                content = Messages.getString("UnLock") + Messages.getString("Success");
        } else if (EmsEventTranslateHelper.getEventType(obj).equals(
                rallevik.ems.common.event.Messages.getString("EventCode.USERACCOUNT_LOGIN")))
            content = rallevik.ems.common.event.Messages.getString("EventCode.LogSuc");
        else if (EmsEventTranslateHelper.getEventType(obj).equals(
                rallevik.ems.common.event.Messages.getString("EventCode.CORBAUSER_LOGIN")))
            if (obj.getAttributeValue("NMSIP") != null)
                content = " " + rallevik.ems.common.event.Messages.getString("EventCode.CORBAUSER_LOGIN") + ","
                        + obj.getAttributeValue("NMSIP");
            else
                content = " " + rallevik.ems.common.event.Messages.getString("EventCode.CORBAUSER_LOGIN");
        else if (EmsEventTranslateHelper.getEventType(obj).equals(
                rallevik.ems.common.event.Messages.getString("EventCode.USERACCOUNT_LOGOUT")))
            content = rallevik.ems.common.event.Messages.getString("EventCode.UseQui");
        else if (EmsEventTranslateHelper.getEventType(obj).equals(
                rallevik.ems.common.event.Messages.getString("EventCode.SERVER_EXIT")))
            content = rallevik.ems.common.event.Messages.getString("EventCode.SERVER_EXIT");
        else if (EmsEventTranslateHelper.getEventType(obj).equals(
                rallevik.ems.common.event.Messages.getString("EventCode.CORBAUSER_LOGOUT")))
            content = " " + rallevik.ems.common.event.Messages.getString("EventCode.CORBAUSER_LOGOUT");
        else if (EmsEventTranslateHelper.getEventType(obj).equals(
                rallevik.ems.common.event.Messages.getString("EventCode.USERACCOUNT_ILLEGAL_LOGIN")))
            content = rallevik.ems.common.event.Messages.getString("EventCode.USERACCOUNT_ILLEGAL_LOGIN");
        else if (obj.getEventType() == 0) {
            // num counts changes written so far; length starts at the attribute count and drops by
            // one for each unchanged attribute, which the separator test below relies on.
            StringBuffer strBuf = new StringBuffer();
            ObjectAttribute[] attrList = obj.getContentObject();
            int num = 0;
            int length = attrList.length;
            for (ObjectAttribute objectAttribute : attrList) {
                // A password attribute writes a single Password Modify Success message and ends
                // the loop, so attributes after it are never shown, while changes already written
                // before it stay in the text.
                if (objectAttribute.attrName.equals("userPassword")) {
                    strBuf.append(Messages.getString("Password"));
                    if (OptGUIConfig.getUILanguage().equals("English"))
                        strBuf.append(" ");
                    strBuf.append(Messages.getString("Modify"));
                    if (OptGUIConfig.getUILanguage().equals("English"))
                        strBuf.append(" ");
                    strBuf.append(Messages.getString("Success"));
                    break;
                }
                // Attributes whose old and new text are equal are skipped and shorten length;
                // changed ones are written as name_old->new.
                if (!objectAttribute.attrOldValue.equals(objectAttribute.attrNewValue)) {
                    strBuf.append(translateUserAtreName(objectAttribute.attrName));
                    strBuf.append('_');
                    // When the text looked up for the attribute name is exactly "LEVEL", both
                    // values are parsed as integers and shown through UserLevel names; a
                    // non-numeric value throws NumberFormatException.
                    if (translateUserAtreName(objectAttribute.attrName).equals("LEVEL")) {
                        strBuf.append(""
                                + UserLevel.getUserLevelName(Integer.valueOf(objectAttribute.attrOldValue).intValue()));
                        strBuf.append("->"
                                + UserLevel.getUserLevelName(Integer.valueOf(objectAttribute.attrNewValue).intValue()));
                    } else {
                        strBuf.append("" + objectAttribute.attrOldValue);
                        strBuf.append("->" + objectAttribute.attrNewValue);
                    }
                    // Trace with A changed, B unchanged, C changed (length 3): A writes a comma
                    // since 0 != 2, B drops length to 2, C sees num 1 == length-1 and writes none,
                    // giving "A_x->y,C_x->y".
                    if (num != length - 1)
                        strBuf.append(',');
                    num++;
                } else
                    length--;
            }
            content = strBuf.toString();
        }
        // English puts a space between source and content; other languages join them directly.
        if (OptGUIConfig.getUILanguage().equals("English"))
            return source + " " + content;
        return source + content;
    }

    /**
     * Event type 5 gives a create line and 6 a delete line, each naming the link by its two port
     * DNs; type 0 lists east port changes. Any other type is printed to the console and returns
     * null.
     */
    private String parserLinkContent(EmsEventObject obj) {
        StringBuffer strBuf = new StringBuffer();

        if (obj.getEventType() == 5) {
            ObjectAttribute[] attrList = obj.getContentObject();

            strBuf.append(Messages.getString("Create"));
            if (OptGUIConfig.getUILanguage().equals("English"))
                strBuf.append(' ');
            strBuf.append(Messages.getString("Link"));
            strBuf.append(":");
            String eastport = "";
            String westport = "";
            int ii = 0;
            // Only the first two attributes are read, as east then west port DN; extra attributes
            // are ignored, and a missing one stays as an empty string.
            for (ObjectAttribute objectAttribute : attrList) {
                if (ii == 0)
                    eastport = objectAttribute.attrNewValue;
                else if (ii == 1)
                    westport = objectAttribute.attrNewValue;
                ii++;
            }
            // The link text comes from DesODNLink for the two port DNs gathered above; the
            // attribute names are never checked.
            strBuf.append(DesODNLink.getInstance().getLinkInfo1(eastport, westport));
            return strBuf.toString();
        } else if (obj.getEventType() == 6) {
            ObjectAttribute[] attrList = obj.getContentObject();

            strBuf.append(Messages.getString("Delete"));
            if (OptGUIConfig.getUILanguage().equals("English"))
                strBuf.append(' ');
            strBuf.append(Messages.getString("Link"));
            strBuf.append(":");
            String eastport = "";
            String westport = "";
            int ii = 0;
            for (ObjectAttribute objectAttribute : attrList) {
                if (ii == 0)
                    eastport = objectAttribute.attrNewValue;
                else if (ii == 1)
                    westport = objectAttribute.attrNewValue;
                ii++;
            }

            strBuf.append(DesODNLink.getInstance().getLinkInfo1(eastport, westport));
            return strBuf.toString();
        } else if (obj.getEventType() == 0) {
            // Modify events write the EastPort and Modify labels, then the text getEastDNInfo
            // builds from each attribute's new value, appended back to back.
            strBuf.append(Messages.getString("EastPort"));
            ObjectAttribute[] attrList = obj.getContentObject();

            if (OptGUIConfig.getUILanguage().equals("English"))
                strBuf.append(' ');
            strBuf.append(Messages.getString("Modify"));
            strBuf.append("->");

            for (ObjectAttribute objectAttribute : attrList)
                strBuf.append(getEastDNInfo(objectAttribute.attrNewValue));
            return strBuf.toString();
        } else
            System.out.println("----------parseLinkContent else--------------obj.getEventType()=" + obj.getEventType());

        return null;
    }

    /**
     * Builds "device [slot-port]" text from a colon-separated port DN. The device is the OLT keyed
     * by the sixth piece, shown by name or IP address as OltNode.getDisplay selects.
     */
    private String getEastDNInfo(String eastDn) {
        try {
            String[] eastPortInfo = eastDn.split(":");
            String eDName = "";
            // A display mode of 0 shows the OLT name; any other value shows its IP address.
            if (OltNode.getDisplay() == 0)
                eDName = DesOlt.createSingleton().getOltObject(eastPortInfo[5]).getName();
            else
                eDName = DesOlt.createSingleton().getOltObject(eastPortInfo[5]).getIpAddr();

            StringBuffer eSBLinkInfo = new StringBuffer();
            if (OptGUIConfig.getUILanguage().equals("English"))
                eSBLinkInfo.append(" ");
            eSBLinkInfo.append(eDName);

            // Only a DN of exactly 12 pieces gets slot and port numbers; shorter or longer DNs
            // show just the device.
            if (eastPortInfo.length == 12) {
                // The packed port number keeps the slot in bits 8 to 15 and the port in bits 0 to
                // 7: 0x0305 (773) gives slot 3 and port 5, written as "3-5".
                Integer port = DesPort.createSingleton().getIntPortByDn(eastDn);
                int slotID = (port.intValue() >> 8) & 0xFF;// 相对槽位号
                int portID = port.intValue() & 0xff;// 端口号

                if (OptGUIConfig.getUILanguage().equals("English"))
                    eSBLinkInfo.append(" ");
                eSBLinkInfo.append(slotID);
                eSBLinkInfo.append("-");
                eSBLinkInfo.append(portID);
            }
            String linkInfo = eSBLinkInfo.toString();
            return linkInfo;

        } catch (Exception ee) {
            // Any failure, such as fewer than six pieces, an unknown OLT or a null port number,
            // yields an empty string, so the caller's text just lacks the device part.
            return "";
        }
    }

    /**
     * Picks the wording by numeric event code: 6305 lists removed rights with every attribute,
     * 6304 reports a subnet manager added or deleted. Other codes are printed to the console and
     * return null.
     */
    private String parserSubnetManagerContent(EmsEventObject obj) {
        StringBuffer strBuf = new StringBuffer();
        ObjectAttribute[] attrList = obj.getContentObject();

        // Each attribute is shown as its looked-up name label, a colon and its new value, with no
        // separator between attributes.
        if (obj.getEventCode() == 6305) {
            strBuf.append(Messages.getString("Delete"));
            if (OptGUIConfig.getUILanguage().equals("English"))
                strBuf.append(' ');
            strBuf.append(Messages.getString("SubnetManagerRight"));
            strBuf.append(",");
            for (ObjectAttribute objectAttribute : attrList) {
                strBuf.append(Messages.getString(objectAttribute.attrName));
                strBuf.append(":" + objectAttribute.attrNewValue);
            }
            return strBuf.toString();
        } else if (obj.getEventCode() == 6304) {
            // Type 6 writes Delete SubnetManager with no details; type 5 adds the first "user"
            // attribute's value. Any other type under code 6304 returns an empty string.
            if (obj.getEventType() == 6) {
                strBuf.append(Messages.getString("Delete"));
                if (OptGUIConfig.getUILanguage().equals("English"))
                    strBuf.append(' ');
                strBuf.append(Messages.getString("SubnetManager"));
            } else if (obj.getEventType() == 5) {
                strBuf.append(Messages.getString("Add"));
                if (OptGUIConfig.getUILanguage().equals("English"))
                    strBuf.append(' ');
                strBuf.append(Messages.getString("SubnetManager"));
                for (ObjectAttribute objectAttribute : attrList)
                    if (objectAttribute.attrName.equals("user")) {
                        // Only the first attribute named "user" is shown; the break skips any
                        // later ones.
                        strBuf.append(":" + objectAttribute.attrNewValue);
                        break;
                    }
            }
            return strBuf.toString();
        }

        System.out.println("----------parseSubnetManagerContent else--------------obj.getEventType()="
                + obj.getEventType());

        return null;
    }

    /**
     * Type 5 lists the new subnet's attributes, type 6 the deleted one's, and type 0 each
     * attribute's old and new values. Any other type is printed to the console and returns null.
     */
    private String parserSubnetContent(EmsEventObject obj) {
        StringBuffer strBuf = new StringBuffer();

        if (obj.getEventType() == 5) {
            ObjectAttribute[] attrList = obj.getContentObject();
            int num = 0;
            strBuf.append(Messages.getString("Create"));
            if (OptGUIConfig.getUILanguage().equals("English"))
                strBuf.append(' ');
            strBuf.append(Messages.getString("Subnet"));
            strBuf.append(",");

            // Comma between name:value pairs but not after the last, e.g. "Create
            // Subnet,Name:a,Id:3" in English; the labels come from the looked-up texts.
            for (ObjectAttribute objectAttribute : attrList) {
                strBuf.append(Messages.getString(objectAttribute.attrName));
                strBuf.append(":" + objectAttribute.attrNewValue);
                if (num != attrList.length - 1)
                    strBuf.append(',');
                num++;
            }
            return strBuf.toString();
        } else if (obj.getEventType() == 6) {
            ObjectAttribute[] attrList = obj.getContentObject();
            strBuf.append(Messages.getString("Delete"));
            if (OptGUIConfig.getUILanguage().equals("English"))
                strBuf.append(' ');
            strBuf.append(Messages.getString("Subnet"));
            strBuf.append(",");

            // Delete writes the pairs back to back with no separator between them.
            for (ObjectAttribute objectAttribute : attrList) {
                strBuf.append(Messages.getString(objectAttribute.attrName));
                strBuf.append(":" + objectAttribute.attrNewValue);
            }
            return strBuf.toString();
        } else if (obj.getEventType() == 0) {
            ObjectAttribute[] attrList = obj.getContentObject();
            int num = 0;
            // Modify writes label_old->new for every attribute, equal values included,
            // comma-separated.
            for (ObjectAttribute objectAttribute : attrList) {
                strBuf.append(Messages.getString(objectAttribute.attrName));
                strBuf.append('_');
                strBuf.append("" + objectAttribute.attrOldValue);
                strBuf.append("->" + objectAttribute.attrNewValue);
                if (num != attrList.length - 1)
                    strBuf.append(',');
                num++;
            }
            return strBuf.toString();
        } else
            System.out.println("----------parseSubnetContent else--------------obj.getEventType()=" + obj.getEventType());

        return null;
    }

    /**
     * Formats OLT equipment events: type 5 creates, type 6 deletes, type 0 lists field changes.
     * Any other type is printed to the console and returns null.
     */
    private String parserNeContent(EmsEventObject obj) {
        StringBuffer strBuf = new StringBuffer();

        if (obj.getEventType() == 5) {
            ObjectAttribute[] attrList = obj.getContentObject();
            strBuf.append(Messages.getString("Create"));
            if (OptGUIConfig.getUILanguage().equals("English"))
                strBuf.append(' ');
            // Only Name, EquipmentId and QxIpAddr are shown on create, in the order the attributes
            // arrive; other attribute names add nothing.
            for (ObjectAttribute objectAttribute : attrList)
                if ("Name".equals(objectAttribute.attrName)) {
                    strBuf.append(objectAttribute.attrNewValue);
                    strBuf.append(',');
                } else if ("EquipmentId".equals(objectAttribute.attrName)) {
                    strBuf.append(translateNeAtreName(objectAttribute.attrName));
                    strBuf.append(":"
                            + DeviceTypeHelper.getDeviceType(UInteger.parseUInteger(objectAttribute.attrNewValue)));
                    strBuf.append(',');
                } else if ("QxIpAddr".equals(objectAttribute.attrName)) {
                    strBuf.append(translateNeAtreName(objectAttribute.attrName));
                    // The address is stored as an unsigned integer and shown as address text;
                    // unlike Name and EquipmentId, no comma follows it.
                    strBuf.append(":" + IpAddressConverter.from_int(NumberHelper.parseUInt(objectAttribute.attrNewValue)));
                }
            return strBuf.toString();
        } else if (obj.getEventType() == 6) {
            ObjectAttribute[] attrList = obj.getContentObject();
            strBuf.append(Messages.getString("Delete"));
            if (OptGUIConfig.getUILanguage().equals("English"))
                strBuf.append(' ');
            // Delete shows only the Name value after the Delete label; a missing Name attribute
            // leaves just the label.
            for (ObjectAttribute objectAttribute : attrList)
                if ("Name".equals(objectAttribute.attrName)) {
                    strBuf.append(objectAttribute.attrNewValue);
                }
            return strBuf.toString();
        } else if (obj.getEventType() == 0) {
            ObjectAttribute[] attrList = obj.getContentObject();
            int num = 0;
            for (ObjectAttribute objectAttribute : attrList) {
                // The QxIpAddr old and new values are converted to address text for display
                // only. The event's own attribute objects keep the number.
                String oldValue = objectAttribute.attrOldValue;
                String newValue = objectAttribute.attrNewValue;
                if ("QxIpAddr".equals(objectAttribute.attrName)) {
                    oldValue = IpAddressConverter.from_int(NumberHelper
                            .parseUInt(objectAttribute.attrOldValue));
                    newValue = IpAddressConverter.from_int(NumberHelper
                            .parseUInt(objectAttribute.attrNewValue));
                }
                strBuf.append(translateNeAtreName(objectAttribute.attrName));
                strBuf.append('_');

                // For subnetIdList the ids are shown as subnet names when DesSubnet knows them;
                // other attributes pass through unchanged.
                strBuf.append("" + getSubnetNameById(objectAttribute.attrName, oldValue));
                strBuf.append("->" + getSubnetNameById(objectAttribute.attrName, newValue));
                // Entries are separated by ';' except after the last one and after any
                // subnetIdList entry, which is joined straight to the next.
                if ((num != attrList.length - 1) && !objectAttribute.attrName.equals("subnetIdList"))
                    strBuf.append(';');
                num++;
            }
            return strBuf.toString();
        } else
            System.out.println("----------parseNeContent else--------------obj.getEventType()=" + obj.getEventType());

        return null;
    }

    /**
     * Maps a subnet id to its name only for the subnetIdList attribute; every other attribute name
     * returns the value as given.
     */
    private String getSubnetNameById(String attrName, String strID) {
        if (attrName.equals("subnetIdList")) {
            int subnetID = 0;
            try {
                subnetID = Integer.valueOf(strID);
                SubnetObject subnetObjects = DesSubnet.getInstance().getSubnetById(subnetID);
                if (subnetObjects == null)
                    return strID;
                return subnetObjects.getSubnetName();
            } catch (Exception e) {
                // A non-integer id or any lookup failure falls back to the raw text, as does an id
                // DesSubnet has no subnet for.
                subnetID = 0;
                return strID;
            }
        } else
            return strID;
    }

    /**
     * Maps user account attribute names to label text looked up by key; an unknown name is
     * returned unchanged.
     */
    private String translateUserAtreName(String attrName) {
        if ("userDescription".equals(attrName))
            return Messages.getString("UserAccountMgrInfo.ATTR_NAME.DESCRIPTION");
        if ("userLoginName".equals(attrName))
            return Messages.getString("UserAccountMgrInfo.ATTR_NAME.LOGIN_NAME");
        if ("userLevel".equals(attrName))
            return Messages.getString("UserAccountMgrInfo.ATTR_NAME.LEVEL");
        if ("userName".equals(attrName))
            return Messages.getString("UserAccountMgrInfo.ATTR_NAME.NAME");
        if ("userPasswordExpiry".equals(attrName))
            return Messages.getString("UserAccountMgrInfo.ATTR_NAME.PASSWORD_EXPIRY");
        if ("userPassword".equals(attrName))
            return Messages.getString("UserAccountMgrInfo.ATTR_NAME.PASSWORD");

        return attrName;
    }

    /**
     * Maps ODN link attribute names to label text looked up by key, returning unknown names as
     * given.
     */
    private String translateLinkAtreName(String attrName) {
        if ("AdState".equals(attrName))
            return Messages.getString("ODNLinkRMInfo.ATTR_NAME.AdState");
        if ("dn".equals(attrName))
            return Messages.getString("ODNLinkRMInfo.ATTR_NAME.dn");
        if ("EastPortDn".equals(attrName))
            return Messages.getString("ODNLinkRMInfo.ATTR_NAME.EastPortDn");
        if ("LineLength".equals(attrName))
            return Messages.getString("ODNLinkRMInfo.ATTR_NAME.LineLength");
        if ("LineType".equals(attrName))
            return Messages.getString("ODNLinkRMInfo.ATTR_NAME.LineType");
        if ("odnLinkId".equals(attrName))
            return Messages.getString("ODNLinkRMInfo.ATTR_NAME.odnLinkId");
        if ("Option".equals(attrName))
            return Messages.getString("ODNLinkRMInfo.ATTR_NAME.Option");
        if ("WestPortDn".equals(attrName))
            return Messages.getString("ODNLinkRMInfo.ATTR_NAME.WestPortDn");
        return attrName;
    }

    /**
     * Maps OLT equipment attribute names to label text looked up by key; unknown names fall
     * through and are returned unchanged.
     */
    private String translateNeAtreName(String attrName) {
        if ("Location".equals(attrName))
            return Messages.getString("OLTEquipRMInfo.ATTR_NAME.Location");
        if ("QxIpAddr".equals(attrName))
            return Messages.getString("OLTEquipRMInfo.ATTR_NAME.QxIpAddr");
        if ("Name".equals(attrName))
            return Messages.getString("OLTEquipRMInfo.ATTR_NAME.Name");
        if ("Description".equals(attrName))
            return Messages.getString("OLTEquipRMInfo.ATTR_NAME.Description");
        if ("EquipmentId".equals(attrName))
            return Messages.getString("OLTEquipRMInfo.ATTR_NAME.EquipmentId");
        if ("subnetIdList".equals(attrName))
            return Messages.getString("OLTEquipRMInfo.ATTR_NAME.subnetIdList");
        if ("QxTCPPort".equals(attrName))
            return Messages.getString("OLTEquipRMInfo.ATTR_NAME.QxTCPPort");
        if ("SnmpGetCommunity".equals(attrName))
            return Messages.getString("OLTEquipRMInfo.ATTR_NAME.SnmpGetCommunity");
        if ("SnmpSetCommunity".equals(attrName))
            return Messages.getString("OLTEquipRMInfo.ATTR_NAME.SnmpSetCommunity");
        return attrName;
    }
}
