/*
 * Registers the image files used for topology and tree drawing in AbstractLegend under string
 * keys, then builds PropertyDisplayEnum tables that turn node properties into icons, colours and
 * text, and attaches them to node classes. getResourcePath and getImagePath derive absolute
 * folders from the working directory; the two public static paths and the OLT images hang off
 * them, while link, slot, subnet and port images use relative paths. Inside loadImage each
 * getClassIcon or getClassSmallIcon lookup runs after the matching registration, so registration
 * must stay first. ClassManager then receives the tables and two bindings per class name, and
 * GlobalContext receives two global entries.
 */
package com.rallevik.graph.network;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.base.ILegend;
import com.rallevik.graph.base.PassByParameter;
import com.rallevik.graph.plugin.addon.AlarmTextDisplay;
import com.rallevik.graph.plugin.addon.EchoValue;
import com.rallevik.graph.plugin.addon.MinPropertyValue;
import com.rallevik.graph.plugin.addon.RoleTextDisplay;
import com.rallevik.graph.plugin.addon.SumPropertyValue;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.util.PropertyDisplayEnum;

import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.view.LogoCfgHelper;
import rallevik.ems.gui.view.top.item.card.CardNode;
import rallevik.ems.gui.view.top.item.card.Port;
import rallevik.ems.gui.view.top.item.card.SlotNode;
import rallevik.ems.gui.view.top.item.link.Link;
import rallevik.ems.gui.view.top.item.node.SubnetNode;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/**
 * Holds only static members, so loadImage is called on the class and never needs an instance; the
 * two public path fields are shared by every caller in the process.
 */
public class ImageLoader {

    /**
     * Builds the image root by appending the image folder and a trailing separator to
     * getResourcePath, so callers concatenate a subfolder or file name straight onto it. With
     * user.dir set to /opt/ems and a separator of /, it returns /opt/ems/resources/image/. Each
     * call rereads user.dir, unlike the two static fields below, which keep the value seen at
     * class initialisation.
     */
    public static String getImagePath() {
        return getResourcePath() + "image" + FileHelper.getPathSeparator();
    }

    /**
     * Resolves the resources folder under the process working directory, not under the class path,
     * so the images are found only when the application is started from the folder that contains
     * resources. The result always ends in a separator, which getImagePath relies on when it
     * appends image without adding one of its own.
     */
    public static String getResourcePath() {
        // The system property is read at call time. If user.dir were absent, string concatenation
        // would turn the null into the text null rather than throw, and every path built from it
        // would start with that text.
        String CurrentDir = System.getProperty("user.dir") + FileHelper.getPathSeparator();
        return CurrentDir + "resources" + FileHelper.getPathSeparator();
    }

    /**
     * Computed once during class initialisation, in textual order, and not refreshed afterwards.
     * Being public and not final, either path can be reassigned by other code; loadImage reads the
     * field when it runs, so a reassignment made before that call changes the file registered
     * under login.confirm.
     */
    public static String confirmImagePath = getImagePath() + "login" + FileHelper.getPathSeparator() + "confirm.gif"; // OK图片
    /**
     * Same rule as the field above: its value is fixed at class initialisation, and loadImage
     * registers whatever it holds at call time under topotool.background.
     */
    public static String topoToolImagePath = getImagePath() + "topology" + FileHelper.getPathSeparator()
            + "topotoolground.gif"; // 拓扑调整图片

    /**
     * Runs the whole visual setup in one pass: legend icons first, then display tables that read
     * those icons back, then class tables and bindings, two GlobalContext entries, link tables,
     * and finally line colours and dash patterns. It takes no input and returns nothing;
     * everything it produces lives in AbstractLegend, ClassManager and GlobalContext. Each call
     * builds fresh PropertyDisplayEnum and PassByParameter objects and hands them to ClassManager
     * again, and the stored main frame is whatever MainFrame.getFrame returns at the moment of the
     * call.
     */
    public static void loadImage() {
        // These keys are free-form strings rather than class names, and the paths are absolute
        // because they come from the static fields; code that draws the login confirm image or the
        // topology tool background has to ask for these exact key strings.
        AbstractLegend.registerIcon("login.confirm", confirmImagePath);
        // The window title icon registered next takes its folder from getImagePath plus background
        // and its file name from LogoCfgHelper.GetStrByNode with squareLogoSmall, so the file
        // shown depends on that configuration value rather than on a literal in this method.
        AbstractLegend.registerIcon("topotool.background", topoToolImagePath);
        // 标题图片
        AbstractLegend.registerIcon(
                "JFrame.titleIcon",
                getImagePath() + "background" + FileHelper.getPathSeparator()
                        + LogoCfgHelper.GetStrByNode("squareLogoSmall"));

        // Called once, after the three string-keyed icons and before any of the class-keyed icons
        // below.
        AbstractLegend.installDefaultIcon();

        // 注册Link类的图片
        AbstractLegend.registerIcon(Link.className, "./ne/link.gif");
        // Large and small icons share the key Link.className because registerIcon and
        // registerSmallIcon keep separate entries, which getClassIcon and getClassSmallIcon read
        // respectively. The paths are relative and handed over unchanged, with ne holding canvas
        // images and netree holding tree images; how a relative path is resolved is left to
        // AbstractLegend.
        AbstractLegend.registerSmallIcon(Link.className, "./netree/link.gif");

        // 注册Slot类的图片
        AbstractLegend.registerIcon(Slot.className, "./ne/slot.jpg");
        // Slot.className carries the installed-slot images, large and small. They are read back
        // further down by iconEnum and treeIconEnum for a VISIBLE value of TRUE.
        AbstractLegend.registerSmallIcon(Slot.className, "./netree/slot.jpg");

        // The not-installed variant uses a derived key, Slot.className followed by _NO; for a
        // className X the key is X_NO. iconEnum and treeIconEnum build exactly this concatenation
        // again for a VISIBLE value of FALSE, so both places must keep the same suffix or the
        // lookup reads a key that was never registered.
        AbstractLegend.registerIcon(Slot.className + "_NO", "./ne/card_not_installed.jpg");
        AbstractLegend.registerSmallIcon(Slot.className + "_NO", "./netree/card_not_installed.jpg");

        // 注册子网类图片
        AbstractLegend.registerIcon(SubnetNode.SUBNET_EMPTY, "./ne/subnet.gif");
        // The four SubnetNode constants do double duty: they are the legend keys here and, further
        // down, the HAVENESFLAG values matched by subnetIconEnum and subnetTreeIconrEnum, so a
        // subnet node is given the image whose key equals its flag value.
        AbstractLegend.registerIcon(SubnetNode.SUBNET_ALL_LOGIN, "./ne/subnet_all_login.gif");
        AbstractLegend.registerIcon(SubnetNode.SUBNET_PART_LOGIN, "./ne/subnet_part_login.gif");
        AbstractLegend.registerIcon(SubnetNode.SUBNET_NO_LOGIN, "./ne/subnet_no_login.gif");

        // Small subnet images mirror the four large ones key for key, taken from netree instead of
        // ne; a new subnet state needs an entry in both lists here and in both subnet enums below.
        AbstractLegend.registerSmallIcon(SubnetNode.SUBNET_EMPTY, "./netree/subnet.gif");
        AbstractLegend.registerSmallIcon(SubnetNode.SUBNET_ALL_LOGIN, "./netree/subnet_all_login.gif");
        AbstractLegend.registerSmallIcon(SubnetNode.SUBNET_PART_LOGIN, "./netree/subnet_part_login.gif");
        AbstractLegend.registerSmallIcon(SubnetNode.SUBNET_NO_LOGIN, "./netree/subnet_no_login.gif");

        // 注册OLT类图片
        String oltimagePath = getImagePath() + "ne" + FileHelper.getPathSeparator() + "olt"
                + FileHelper.getPathSeparator(); // OLT图片路径
        // OLT images are registered per model in five states, each under its own OltNode constant,
        // with an absolute path built from oltimagePath. File names follow one scheme: for a file
        // base B the NORMAL file is B.gif, ALARM appends alarm with no underscore as Balarm.gif,
        // and MAJOR, MINOR and WARN use B_major_alarm.gif, B_minor_alarm.gif and B_warn_alarm.gif.
        // Every key registered here is read back below by oltIconEnum.
        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_3000, oltimagePath + "sicom3000.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_3000, oltimagePath + "sicom3000alarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_3000, oltimagePath + "sicom3000_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_3000, oltimagePath + "sicom3000_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_3000, oltimagePath + "sicom3000_warn_alarm.gif");
        // The 3000BA constants map to file names with ba in lower case; on a case-sensitive file
        // system the string must match the file on disk exactly, whatever the constant's spelling.
        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_3000BA, oltimagePath + "sicom3000ba.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_3000BA, oltimagePath + "sicom3000baalarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_3000BA, oltimagePath + "sicom3000ba_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_3000BA, oltimagePath + "sicom3000ba_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_3000BA, oltimagePath + "sicom3000ba_warn_alarm.gif");
        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_3024, oltimagePath + "sicom3024.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_3024, oltimagePath + "sicom3024alarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_3024, oltimagePath + "sicom3024_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_3024, oltimagePath + "sicom3024_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_3024, oltimagePath + "sicom3024_warn_alarm.gif");
        // 3024 and 3024EX have separate keys and separate files; the EX files carry ex in lower
        // case, so the ALARM file ends in exalarm.gif.
        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_3024EX, oltimagePath + "sicom3024ex.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_3024EX, oltimagePath + "sicom3024exalarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_3024EX, oltimagePath + "sicom3024ex_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_3024EX, oltimagePath + "sicom3024ex_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_3024EX, oltimagePath + "sicom3024ex_warn_alarm.gif");

        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_3005, oltimagePath + "sicom3005.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_3005, oltimagePath + "sicom3005alarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_3005, oltimagePath + "sicom3005_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_3005, oltimagePath + "sicom3005_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_3005, oltimagePath + "sicom3005_warn_alarm.gif");
        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_3016, oltimagePath + "sicom3016.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_3016, oltimagePath + "sicom3016alarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_3016, oltimagePath + "sicom3016_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_3016, oltimagePath + "sicom3016_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_3016, oltimagePath + "sicom3016_warn_alarm.gif");
        // The file base for this model ends in _P, so the scheme gives B_Palarm.gif for ALARM and
        // B_P_major_alarm.gif for MAJOR; the missing underscore before alarm is the usual ALARM
        // rule, not a different name.
        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_3024_P, oltimagePath + "sicom3024_P.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_3024_P, oltimagePath + "sicom3024_Palarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_3024_P, oltimagePath + "sicom3024_P_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_3024_P, oltimagePath + "sicom3024_P_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_3024_P, oltimagePath + "sicom3024_P_warn_alarm.gif");

        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_4000, oltimagePath + "sicom4000.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_4000, oltimagePath + "sicom4000alarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_4000, oltimagePath + "sicom4000_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_4000, oltimagePath + "sicom4000_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_4000, oltimagePath + "sicom4000_warn_alarm.gif");

        // The OTHER constants load files whose base is others, spelled differently from the
        // constant, so a rename on either side has to be made on both.
        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_OTHER, oltimagePath + "others.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_OTHER, oltimagePath + "othersalarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_OTHER, oltimagePath + "others_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_OTHER, oltimagePath + "others_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_OTHER, oltimagePath + "others_warn_alarm.gif");

        // The KIEN6000 and KIEN2032 constants load lower-case kien file bases from the same olt
        // folder as the numbered models, following the same five-state scheme.
        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_KIEN6000, oltimagePath + "kien6000.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_KIEN6000, oltimagePath + "kien6000alarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_KIEN6000, oltimagePath + "kien6000_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_KIEN6000, oltimagePath + "kien6000_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_KIEN6000, oltimagePath + "kien6000_warn_alarm.gif");

        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_KIEN2032, oltimagePath + "kien2032.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_KIEN2032, oltimagePath + "kien2032alarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_KIEN2032, oltimagePath + "kien2032_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_KIEN2032, oltimagePath + "kien2032_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_KIEN2032, oltimagePath + "kien2032_warn_alarm.gif");
        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_3048, oltimagePath + "sicom3048.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_3048, oltimagePath + "sicom3048alarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_3048, oltimagePath + "sicom3048_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_3048, oltimagePath + "sicom3048_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_3048, oltimagePath + "sicom3048_warn_alarm.gif");
        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_6000, oltimagePath + "sicom6000.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_6000, oltimagePath + "sicom6000alarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_6000, oltimagePath + "sicom6000_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_6000, oltimagePath + "sicom6000_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_6000, oltimagePath + "sicom6000_warn_alarm.gif");
        // The 3024_SM files follow the 3024_P layout with SM upper case in the base: B_SMalarm.gif
        // for ALARM and B_SM_warn_alarm.gif for WARN.
        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_3024_SM, oltimagePath + "sicom3024_SM.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_3024_SM, oltimagePath + "sicom3024_SMalarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_3024_SM, oltimagePath + "sicom3024_SM_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_3024_SM, oltimagePath + "sicom3024_SM_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_3024_SM, oltimagePath + "sicom3024_SM_warn_alarm.gif");
        // OtherSwitch uses the constant's own mixed-case spelling as the file base, so the files
        // on disk must keep that capitalisation.
        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_OtherSwitch, oltimagePath + "OtherSwitch.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_OtherSwitch, oltimagePath + "OtherSwitchalarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_OtherSwitch, oltimagePath + "OtherSwitch_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_OtherSwitch, oltimagePath + "OtherSwitch_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_OtherSwitch, oltimagePath + "OtherSwitch_warn_alarm.gif");
        // ThirdSwitch constants point at files whose base is RailSwitch; key name and file name
        // differ, so renaming either side has to keep this pairing in step here and in the
        // small-icon block further down.
        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_ThirdSwitch, oltimagePath + "RailSwitch.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_ThirdSwitch, oltimagePath + "RailSwitchalarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_ThirdSwitch, oltimagePath + "RailSwitch_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_ThirdSwitch, oltimagePath + "RailSwitch_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_ThirdSwitch, oltimagePath + "RailSwitch_warn_alarm.gif");
        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_6496, oltimagePath + "sicom6496.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_6496, oltimagePath + "sicom6496alarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_6496, oltimagePath + "sicom6496_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_6496, oltimagePath + "sicom6496_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_6496, oltimagePath + "sicom6496_warn_alarm.gif");
        // 6224M and 6224 differ only by the trailing M in both key and file name; the M stays
        // upper case in the file names, including the small ones below.
        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_6224M, oltimagePath + "sicom6224M.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_6224M, oltimagePath + "sicom6224Malarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_6224M, oltimagePath + "sicom6224M_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_6224M, oltimagePath + "sicom6224M_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_6224M, oltimagePath + "sicom6224M_warn_alarm.gif");
        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_6224, oltimagePath + "sicom6224.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_6224, oltimagePath + "sicom6224alarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_6224, oltimagePath + "sicom6224_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_6224, oltimagePath + "sicom6224_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_6224, oltimagePath + "sicom6224_warn_alarm.gif");
        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_6248, oltimagePath + "sicom6248.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_6248, oltimagePath + "sicom6248alarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_6248, oltimagePath + "sicom6248_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_6248, oltimagePath + "sicom6248_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_6248, oltimagePath + "sicom6248_warn_alarm.gif");
        // For 6448SM the SM is joined directly to the number, unlike 3024_SM, so the ALARM file
        // has SM immediately followed by alarm.
        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_6448SM, oltimagePath + "sicom6448SM.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_6448SM, oltimagePath + "sicom6448SMalarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_6448SM, oltimagePath + "sicom6448SM_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_6448SM, oltimagePath + "sicom6448SM_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_6448SM, oltimagePath + "sicom6448SM_warn_alarm.gif");
        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_6424M, oltimagePath + "sicom6424M.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_6424M, oltimagePath + "sicom6424Malarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_6424M, oltimagePath + "sicom6424M_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_6424M, oltimagePath + "sicom6424M_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_6424M, oltimagePath + "sicom6424M_warn_alarm.gif");
        // This is the longest file base in the list; the ALARM file joins alarm directly after
        // 16S, and the small versions further down insert _small before .gif.
        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_6424M8T16S, oltimagePath + "sicom6424M8T16S.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_6424M8T16S, oltimagePath + "sicom6424M8T16Salarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_6424M8T16S, oltimagePath + "sicom6424M8T16S_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_6424M8T16S, oltimagePath + "sicom6424M8T16S_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_6424M8T16S, oltimagePath + "sicom6424M8T16S_warn_alarm.gif");

        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_6596, oltimagePath + "sicom6596.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_6596, oltimagePath + "sicom6596alarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_6596, oltimagePath + "sicom6596_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_6596, oltimagePath + "sicom6596_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_6596, oltimagePath + "sicom6596_warn_alarm.gif");

        // The SICOM6000_BD constants have their own files, whose base is the 6000 base followed by
        // _BD; they are separate keys from the NORMAL_OLT_6000 group, so these images are matched
        // only when the OLTALARM value is one of these constants.
        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_SICOM6000_BD, oltimagePath + "sicom6000_BD.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_SICOM6000_BD, oltimagePath + "sicom6000_BDalarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_SICOM6000_BD, oltimagePath + "sicom6000_BD_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_SICOM6000_BD, oltimagePath + "sicom6000_BD_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_SICOM6000_BD, oltimagePath + "sicom6000_BD_warn_alarm.gif");

        // The 3012GX files keep GX upper case, so the ALARM file has GX immediately followed by
        // alarm.
        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_SICOM3012GX, oltimagePath + "sicom3012GX.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_SICOM3012GX, oltimagePath + "sicom3012GXalarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_SICOM3012GX, oltimagePath + "sicom3012GX_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_SICOM3012GX, oltimagePath + "sicom3012GX_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_SICOM3012GX, oltimagePath + "sicom3012GX_warn_alarm.gif");
        // From 3170 onward each model registers its small icons right after the large ones. The
        // small keys are the _small constants and the small files sit in the same olt folder, with
        // _small inserted before .gif, for example B_major_alarm_small.gif and Balarm_small.gif.
        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_3170, oltimagePath + "sicom3170.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_3170, oltimagePath + "sicom3170alarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_3170, oltimagePath + "sicom3170_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_3170, oltimagePath + "sicom3170_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_3170, oltimagePath + "sicom3170_warn_alarm.gif");
        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_3170_small, oltimagePath + "sicom3170_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_3170_small, oltimagePath + "sicom3170alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_3170_small, oltimagePath + "sicom3170_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_3170_small, oltimagePath + "sicom3170_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_3170_small, oltimagePath + "sicom3170_warn_alarm_small.gif");

        // 8000 follows the 3170 layout: large and small registrations in one block, with the small
        // ones read back later by oltIconEnumTree.
        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_SICOM8000, oltimagePath + "sicom8000.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_SICOM8000, oltimagePath + "sicom8000alarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_SICOM8000, oltimagePath + "sicom8000_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_SICOM8000, oltimagePath + "sicom8000_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_SICOM8000, oltimagePath + "sicom8000_warn_alarm.gif");
        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_SICOM8000_small, oltimagePath + "sicom8000_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_SICOM8000_small, oltimagePath + "sicom8000alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_SICOM8000_small, oltimagePath + "sicom8000_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_SICOM8000_small, oltimagePath + "sicom8000_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_SICOM8000_small, oltimagePath + "sicom8000_warn_alarm_small.gif");

        // The S7502E and MSR3020 groups use lower-case file bases while their constants are upper
        // case; each also registers its small icons within its own block.
        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_S7502E, oltimagePath + "s7502e.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_S7502E, oltimagePath + "s7502ealarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_S7502E, oltimagePath + "s7502e_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_S7502E, oltimagePath + "s7502e_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_S7502E, oltimagePath + "s7502e_warn_alarm.gif");
        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_S7502E_small, oltimagePath + "s7502e_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_S7502E_small, oltimagePath + "s7502ealarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_S7502E_small, oltimagePath + "s7502e_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_S7502E_small, oltimagePath + "s7502e_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_S7502E_small, oltimagePath + "s7502e_warn_alarm_small.gif");
        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_MSR3020, oltimagePath + "msr3020.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_MSR3020, oltimagePath + "msr3020alarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_MSR3020, oltimagePath + "msr3020_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_MSR3020, oltimagePath + "msr3020_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_MSR3020, oltimagePath + "msr3020_warn_alarm.gif");
        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_MSR3020_small, oltimagePath + "msr3020_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_MSR3020_small, oltimagePath + "msr3020alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_MSR3020_small, oltimagePath + "msr3020_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_MSR3020_small, oltimagePath + "msr3020_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_MSR3020_small, oltimagePath + "msr3020_warn_alarm_small.gif");
        // The 3009A files keep the upper-case A, so the ALARM file has A immediately followed by
        // alarm, and the small ALARM file ends in Aalarm_small.gif.
        AbstractLegend.registerIcon(OltNode.NORMAL_OLT_SICOM3009A, oltimagePath + "sicom3009A.gif");
        AbstractLegend.registerIcon(OltNode.ALARM_OLT_SICOM3009A, oltimagePath + "sicom3009Aalarm.gif");
        AbstractLegend.registerIcon(OltNode.MAJOR_ALARM_OLT_SICOM3009A, oltimagePath + "sicom3009A_major_alarm.gif");
        AbstractLegend.registerIcon(OltNode.MINOR_ALARM_OLT_SICOM3009A, oltimagePath + "sicom3009A_minor_alarm.gif");
        AbstractLegend.registerIcon(OltNode.WARN_ALARM_OLT_SICOM3009A, oltimagePath + "sicom3009A_warn_alarm.gif");
        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_SICOM3009A_small, oltimagePath + "sicom3009A_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_SICOM3009A_small, oltimagePath + "sicom3009Aalarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_SICOM3009A_small, oltimagePath + "sicom3009A_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_SICOM3009A_small, oltimagePath + "sicom3009A_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_SICOM3009A_small, oltimagePath + "sicom3009A_warn_alarm_small.gif");

        // Small icons for the models registered without them above start here, all in the olt
        // folder rather than netree, where the link, slot and subnet small icons come from. Keys
        // are the _small constants; each file name is its large counterpart with _small before
        // .gif, so Balarm.gif becomes Balarm_small.gif.
        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_3000_small, oltimagePath + "sicom3000_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_3000_small, oltimagePath + "sicom3000alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_3000_small, oltimagePath + "sicom3000_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_3000_small, oltimagePath + "sicom3000_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_3000_small, oltimagePath + "sicom3000_warn_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_3000BA_small, oltimagePath + "sicom3000ba_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_3000BA_small, oltimagePath + "sicom3000baalarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_3000BA_small, oltimagePath + "sicom3000ba_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_3000BA_small, oltimagePath + "sicom3000ba_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_3000BA_small, oltimagePath + "sicom3000ba_warn_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_3024_small, oltimagePath + "sicom3024_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_3024_small, oltimagePath + "sicom3024alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_3024_small, oltimagePath + "sicom3024_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_3024_small, oltimagePath + "sicom3024_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_3024_small, oltimagePath + "sicom3024_warn_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_3024EX_small, oltimagePath + "sicom3024ex_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_3024EX_small, oltimagePath + "sicom3024exalarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_3024EX_small, oltimagePath + "sicom3024ex_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_3024EX_small, oltimagePath + "sicom3024ex_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_3024EX_small, oltimagePath + "sicom3024ex_warn_alarm_small.gif");

        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_3005_small, oltimagePath + "sicom3005_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_3005_small, oltimagePath + "sicom3005alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_3005_small, oltimagePath + "sicom3005_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_3005_small, oltimagePath + "sicom3005_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_3005_small, oltimagePath + "sicom3005_warn_alarm_small.gif");

        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_3016_small, oltimagePath + "sicom3016_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_3016_small, oltimagePath + "sicom3016alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_3016_small, oltimagePath + "sicom3016_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_3016_small, oltimagePath + "sicom3016_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_3016_small, oltimagePath + "sicom3016_warn_alarm_small.gif");

        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_3024_P_small, oltimagePath + "sicom3024_P_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_3024_P_small, oltimagePath + "sicom3024_Palarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_3024_P_small, oltimagePath + "sicom3024_P_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_3024_P_small, oltimagePath + "sicom3024_P_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_3024_P_small, oltimagePath + "sicom3024_P_warn_alarm_small.gif");

        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_4000_small, oltimagePath + "sicom4000_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_4000_small, oltimagePath + "sicom4000alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_4000_small, oltimagePath + "sicom4000_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_4000_small, oltimagePath + "sicom4000_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_4000_small, oltimagePath + "sicom4000_warn_alarm_small.gif");

        // The OTHER small files keep the others spelling, so the NORMAL small file is
        // others_small.gif.
        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_OTHER_small, oltimagePath + "others_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_OTHER_small, oltimagePath + "othersalarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_OTHER_small, oltimagePath + "others_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_OTHER_small, oltimagePath + "others_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_OTHER_small, oltimagePath + "others_warn_alarm_small.gif");

        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_KIEN6000_small, oltimagePath + "kien6000_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_KIEN6000_small, oltimagePath + "kien6000alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_KIEN6000_small, oltimagePath + "kien6000_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_KIEN6000_small, oltimagePath + "kien6000_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_KIEN6000_small, oltimagePath + "kien6000_warn_alarm_small.gif");

        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_KIEN2032_small, oltimagePath + "kien2032_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_KIEN2032_small, oltimagePath + "kien2032alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_KIEN2032_small, oltimagePath + "kien2032_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_KIEN2032_small, oltimagePath + "kien2032_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_KIEN2032_small, oltimagePath + "kien2032_warn_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_3048_small, oltimagePath + "sicom3048_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_3048_small, oltimagePath + "sicom3048alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_3048_small, oltimagePath + "sicom3048_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_3048_small, oltimagePath + "sicom3048_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_3048_small, oltimagePath + "sicom3048_warn_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_6000_small, oltimagePath + "sicom6000_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_6000_small, oltimagePath + "sicom6000alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_6000_small, oltimagePath + "sicom6000_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_6000_small, oltimagePath + "sicom6000_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_6000_small, oltimagePath + "sicom6000_warn_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_3024_SM_small, oltimagePath + "sicom3024_SM_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_3024_SM_small, oltimagePath + "sicom3024_SMalarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_3024_SM_small, oltimagePath + "sicom3024_SM_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_3024_SM_small, oltimagePath + "sicom3024_SM_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_3024_SM_small, oltimagePath + "sicom3024_SM_warn_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_OtherSwitch_small, oltimagePath + "OtherSwitch_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_OtherSwitch_small, oltimagePath + "OtherSwitchalarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_OtherSwitch_small, oltimagePath + "OtherSwitch_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_OtherSwitch_small, oltimagePath + "OtherSwitch_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_OtherSwitch_small, oltimagePath + "OtherSwitch_warn_alarm_small.gif");
        // ThirdSwitch small keys load RailSwitch small files, matching the large-icon pairing
        // above.
        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_ThirdSwitch_small, oltimagePath + "RailSwitch_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_ThirdSwitch_small, oltimagePath + "RailSwitchalarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_ThirdSwitch_small, oltimagePath + "RailSwitch_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_ThirdSwitch_small, oltimagePath + "RailSwitch_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_ThirdSwitch_small, oltimagePath + "RailSwitch_warn_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_6496_small, oltimagePath + "sicom6496_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_6496_small, oltimagePath + "sicom6496alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_6496_small, oltimagePath + "sicom6496_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_6496_small, oltimagePath + "sicom6496_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_6496_small, oltimagePath + "sicom6496_warn_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_6224M_small, oltimagePath + "sicom6224M_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_6224M_small, oltimagePath + "sicom6224Malarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_6224M_small, oltimagePath + "sicom6224M_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_6224M_small, oltimagePath + "sicom6224M_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_6224M_small, oltimagePath + "sicom6224M_warn_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_6224_small, oltimagePath + "sicom6224_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_6224_small, oltimagePath + "sicom6224alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_6224_small, oltimagePath + "sicom6224_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_6224_small, oltimagePath + "sicom6224_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_6224_small, oltimagePath + "sicom6224_warn_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_6448SM_small, oltimagePath + "sicom6448SM_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_6448SM_small, oltimagePath + "sicom6448SMalarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_6448SM_small, oltimagePath + "sicom6448SM_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_6448SM_small, oltimagePath + "sicom6448SM_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_6448SM_small, oltimagePath + "sicom6448SM_warn_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_6248_small, oltimagePath + "sicom6248_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_6248_small, oltimagePath + "sicom6248alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_6248_small, oltimagePath + "sicom6248_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_6248_small, oltimagePath + "sicom6248_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_6248_small, oltimagePath + "sicom6248_warn_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_6424M_small, oltimagePath + "sicom6424M_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_6424M_small, oltimagePath + "sicom6424Malarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_6424M_small, oltimagePath + "sicom6424M_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_6424M_small, oltimagePath + "sicom6424M_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_6424M_small, oltimagePath + "sicom6424M_warn_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_6424M8T16S_small, oltimagePath + "sicom6424M8T16S_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_6424M8T16S_small, oltimagePath + "sicom6424M8T16Salarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_6424M8T16S_small, oltimagePath + "sicom6424M8T16S_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_6424M8T16S_small, oltimagePath + "sicom6424M8T16S_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_6424M8T16S_small, oltimagePath + "sicom6424M8T16S_warn_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_6596_small, oltimagePath + "sicom6596_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_6596_small, oltimagePath + "sicom6596alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_6596_small, oltimagePath + "sicom6596_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_6596_small, oltimagePath + "sicom6596_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_6596_small, oltimagePath + "sicom6596_warn_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_SICOM6000_BD_small, oltimagePath + "sicom6000_BD_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_SICOM6000_BD_small, oltimagePath + "sicom6000_BDalarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_SICOM6000_BD_small, oltimagePath + "sicom6000_BD_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_SICOM6000_BD_small, oltimagePath + "sicom6000_BD_minor_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_SICOM6000_BD_small, oltimagePath + "sicom6000_BD_warn_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.NORMAL_OLT_SICOM3012GX_small, oltimagePath + "sicom3012GX_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.ALARM_OLT_SICOM3012GX_small, oltimagePath + "sicom3012GXalarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MAJOR_ALARM_OLT_SICOM3012GX_small, oltimagePath + "sicom3012GX_major_alarm_small.gif");
        AbstractLegend.registerSmallIcon(OltNode.MINOR_ALARM_OLT_SICOM3012GX_small, oltimagePath + "sicom3012GX_minor_alarm_small.gif");
        // Last OLT small registration. A model added later needs its five small lines here or in
        // its own block, and five entries in oltIconEnumTree, or its tree icon has no entry to
        // match.
        AbstractLegend.registerSmallIcon(OltNode.WARN_ALARM_OLT_SICOM3012GX_small, oltimagePath + "sicom3012GX_warn_alarm_small.gif");

        // 加载端口图片
        AbstractLegend.registerIcon(SlotPort.className, "./ne/SlotPort.gif");
        // The 6000 slot images register only className, with no classNameAlarm key, unlike most
        // port classes further down.
        AbstractLegend.registerIcon(SlotTPortFor6000.className, "./ne/slot_sicom6000_t.gif");
        AbstractLegend.registerIcon(SlotGPortFor6000.className, "./ne/slot_sicom6000_g.gif");
        // 6000新板卡端口图片
        AbstractLegend.registerIcon(SlotTPortFornew6000.className, "./ne/slot_sicomnew6000_t.gif");
        // The newer 6000 board set covers the T, G, M, MT and S classes plus SlotFornew6000, each
        // under its own className and again without an alarm key.
        AbstractLegend.registerIcon(SlotGPortFornew6000.className, "./ne/slot_sicomnew6000_g.gif");
        AbstractLegend.registerIcon(SlotMPortFornew6000.className, "./ne/slot_sicomnew6000_m.gif");
        AbstractLegend.registerIcon(SlotMTPortFornew6000.className, "./ne/slot_sicomnew6000_mt.gif");
        AbstractLegend.registerIcon(SlotSPortFornew6000.className, "./ne/slot_sicomnew6000_s.gif");
        AbstractLegend.registerIcon(SlotFornew6000.className, "./ne/slot_sicomnew6000_empty.gif");
        // From here on most port classes register two keys, className for the normal state and
        // classNameAlarm for the alarm state, with alarm files marked by a trailing A.
        AbstractLegend.registerIcon(TUPort.className, "./ne/TUPort.gif");
        AbstractLegend.registerIcon(TUPort.classNameAlarm, "./ne/TUPortA.gif");
        AbstractLegend.registerIcon(TDPort.className, "./ne/TDPort.gif");
        AbstractLegend.registerIcon(TDPort.classNameAlarm, "./ne/TDPortA.gif");
        // TDLeftPort does not follow the A suffix: its normal file is TDPort1.gif and its alarm
        // file TDPort_1.gif.
        AbstractLegend.registerIcon(TDLeftPort.className, "./ne/TDPort1.gif");
        AbstractLegend.registerIcon(TDLeftPort.classNameAlarm, "./ne/TDPort_1.gif");
        AbstractLegend.registerIcon(TLPort.className, "./ne/TLPort.gif");
        AbstractLegend.registerIcon(TLPort.classNameAlarm, "./ne/TLPortA.gif");
        AbstractLegend.registerIcon(TRPort.className, "./ne/TRPort.gif");
        AbstractLegend.registerIcon(TRPort.classNameAlarm, "./ne/TRPortA.gif");
        AbstractLegend.registerIcon(TLPort2.className, "./ne/TLPort2.gif");
        AbstractLegend.registerIcon(TLPort2.classNameAlarm, "./ne/TLPort2A.gif");
        AbstractLegend.registerIcon(TRPort2.className, "./ne/TRPort2.gif");
        AbstractLegend.registerIcon(TRPort2.classNameAlarm, "./ne/TRPort2A.gif");
        AbstractLegend.registerIcon(GHPort.className, "./ne/GHPort.gif");
        AbstractLegend.registerIcon(GHPort.classNameAlarm, "./ne/GHPortA.gif");
        AbstractLegend.registerIcon(GVPort.className, "./ne/GVPort.gif");
        AbstractLegend.registerIcon(GVPort.classNameAlarm, "./ne/GVPortA.gif");
        AbstractLegend.registerIcon(MHPort.className, "./ne/MHPort.gif");
        AbstractLegend.registerIcon(MHPort.classNameAlarm, "./ne/MHPortA.gif");
        AbstractLegend.registerIcon(MVPort.className, "./ne/MVPort.gif");
        AbstractLegend.registerIcon(MVPort.classNameAlarm, "./ne/MVPortA.gif");
        AbstractLegend.registerIcon(MVPort1.className, "./ne/MVPort1.gif");
        AbstractLegend.registerIcon(MVPort1.classNameAlarm, "./ne/MVPort1A.gif");

        // HSmallPort's normal file ends in B and its alarm file in A, so neither file is named
        // after the class alone.
        AbstractLegend.registerIcon(HSmallPort.className, "./ne/HSmallPortB.gif");
        AbstractLegend.registerIcon(HSmallPort.classNameAlarm, "./ne/HSmallPortA.gif");
        AbstractLegend.registerIcon(PointPort.className, "./ne/PointPort.gif");
        AbstractLegend.registerIcon(PointPort.classNameAlarm, "./ne/PointPortA.gif");

        AbstractLegend.registerIcon(SolePointPort.className, "./ne/SolePointPort.gif");
        AbstractLegend.registerIcon(SolePointPort.classNameAlarm, "./ne/SolePointPortA.gif");

        AbstractLegend.registerIcon(PowerPort.className, "./ne/PowerPort.gif");
        AbstractLegend.registerIcon(PowerPort.classNameAlarm, "./ne/PowerPortA.gif");
        AbstractLegend.registerIcon(AlarmPort.className, "./ne/AlarmPort.gif");
        AbstractLegend.registerIcon(AlarmPort.classNameAlarm, "./ne/AlarmPortA.gif");
        // PointDownPort's alarm key reuses PointPortA.gif, the file registered for PointPort's
        // alarm just above, so both classes draw that file in the alarm state.
        AbstractLegend.registerIcon(PointDownPort.className, "./ne/PointDownPort.gif");
        AbstractLegend.registerIcon(PointDownPort.classNameAlarm, "./ne/PointPortA.gif");

        AbstractLegend.registerIcon(TXGroup.className, "./ne/TXGroup.gif");
        AbstractLegend.registerIcon(TXGroup.classNameAlarm, "./ne/TXGroupA.gif");

        // TXAndFX registers the same file under className and classNameAlarm, so its image does
        // not change between the two states.
        AbstractLegend.registerIcon(TXAndFX.className, "./ne/TXAndFX.gif");
        AbstractLegend.registerIcon(TXAndFX.classNameAlarm, "./ne/TXAndFX.gif");

        // 加载3024组合伪端口图片
        AbstractLegend.registerIcon(Sicom3024P_A_FakePort.className, "./ne/3024paf.gif");
        // Fake-port images for the 3024P group: className files end in f and classNameAlarm files
        // end in t, so for letter A the pair is 3024paf.gif and 3024pat.gif.
        AbstractLegend.registerIcon(Sicom3024P_A_FakePort.classNameAlarm, "./ne/3024pat.gif");
        // The 6424M fake ports for A, C and E borrow the 3024P normal images and have their own
        // alarm files, 6424mat.gif, 6424mct.gif and 6424met.gif; replacing a 3024P normal file
        // changes the matching 6424M normal image too.
        AbstractLegend.registerIcon(Sicom6424M_A_FakePort.className, "./ne/3024paf.gif");
        AbstractLegend.registerIcon(Sicom6424M_A_FakePort.classNameAlarm, "./ne/6424mat.gif");
        AbstractLegend.registerIcon(Sicom3024P_B_FakePort.className, "./ne/3024pbf.gif");
        AbstractLegend.registerIcon(Sicom3024P_B_FakePort.classNameAlarm, "./ne/3024pbt.gif");
        AbstractLegend.registerIcon(Sicom3024P_C_FakePort.className, "./ne/3024pcf.gif");
        AbstractLegend.registerIcon(Sicom3024P_C_FakePort.classNameAlarm, "./ne/3024pct.gif");
        AbstractLegend.registerIcon(Sicom6424M_C_FakePort.className, "./ne/3024pcf.gif");
        AbstractLegend.registerIcon(Sicom6424M_C_FakePort.classNameAlarm, "./ne/6424mct.gif");
        AbstractLegend.registerIcon(Sicom3024P_D_FakePort.className, "./ne/3024pdf.gif");
        AbstractLegend.registerIcon(Sicom3024P_D_FakePort.classNameAlarm, "./ne/3024pdt.gif");
        AbstractLegend.registerIcon(Sicom3024P_E_FakePort.className, "./ne/3024pef.gif");
        AbstractLegend.registerIcon(Sicom3024P_E_FakePort.classNameAlarm, "./ne/3024pet.gif");
        AbstractLegend.registerIcon(Sicom6424M_E_FakePort.className, "./ne/3024pef.gif");
        AbstractLegend.registerIcon(Sicom6424M_E_FakePort.classNameAlarm, "./ne/6424met.gif");
        AbstractLegend.registerIcon(Sicom3024P_F_FakePort.className, "./ne/3024pff.gif");
        AbstractLegend.registerIcon(Sicom3024P_F_FakePort.classNameAlarm, "./ne/3024pft.gif");
        // G and H use their f file for both keys, so among the 3024P fake ports only A to F have a
        // separate alarm file.
        AbstractLegend.registerIcon(Sicom3024P_G_FakePort.className, "./ne/3024pgf.gif");
        AbstractLegend.registerIcon(Sicom3024P_G_FakePort.classNameAlarm, "./ne/3024pgf.gif");
        AbstractLegend.registerIcon(Sicom3024P_H_FakePort.className, "./ne/3024phf.gif");
        AbstractLegend.registerIcon(Sicom3024P_H_FakePort.classNameAlarm, "./ne/3024phf.gif");
        // 8G端口图片
        AbstractLegend.registerIcon(Sicom6800_8GE_FakePort.className, "./ne/6800_8ge.gif");
        // The 6800 8GE, 8GX and 8FX fake ports likewise use one file for both keys.
        AbstractLegend.registerIcon(Sicom6800_8GE_FakePort.classNameAlarm, "./ne/6800_8ge.gif");
        AbstractLegend.registerIcon(Sicom6800_8GX_FakePort.className, "./ne/6800_8gx.gif");
        AbstractLegend.registerIcon(Sicom6800_8GX_FakePort.classNameAlarm, "./ne/6800_8gx.gif");
        AbstractLegend.registerIcon(Sicom6800_8FX_FakePort.className, "./ne/6800_8fx.gif");
        AbstractLegend.registerIcon(Sicom6800_8FX_FakePort.classNameAlarm, "./ne/6800_8fx.gif");

        // Built from P_SEVERITY rather than SEVERITY and written to backgroundColor; this one
        // object is attached to OltNode, CardNode and Shelf below.
        PropertyDisplayEnum iconBackEnum = new AlarmSeverityDisplayEnum("P_SEVERITY", "backgroundColor");

        // Maps VISIBLE to a slot's canvas icon: FALSE gives the not-installed image and TRUE the
        // installed one. It is attached only to SlotNode, and it holds entries for just these two
        // Boolean values.
        PropertyDisplayEnum iconEnum = new PropertyDisplayEnum("VISIBLE", "icon");
        // getClassIcon runs now, so the Slot icons must already be registered; moving these lines
        // above the Slot registrations would read keys that are not yet set.
        iconEnum.addValueDisplay(Boolean.FALSE, AbstractLegend.getClassIcon(Slot.className + "_NO")); // “卡槽未安装”图标
        iconEnum.addValueDisplay(Boolean.TRUE, AbstractLegend.getClassIcon(Slot.className)); // “卡槽已安装”图标

        // Same two-way mapping as iconEnum, but read from the small-icon table and written to
        // TreeIcon instead of icon.
        PropertyDisplayEnum treeIconEnum = new PropertyDisplayEnum("VISIBLE", "TreeIcon"); // icon显示
        treeIconEnum.addValueDisplay(Boolean.FALSE, AbstractLegend.getClassSmallIcon(Slot.className + "_NO")); // “卡槽未安装”图标
        treeIconEnum.addValueDisplay(Boolean.TRUE, AbstractLegend.getClassSmallIcon(Slot.className)); // “卡槽已安装”图标

        // Balloon colour from SEVERITY; this single instance is attached to OltNode, SlotNode,
        // CardNode, Shelf, Port and Link.
        PropertyDisplayEnum ballColorEnum = new AlarmSeverityDisplayEnum("SEVERITY",
                "ALARM_BALLOON_COLOR");

        // Uses ROLESEVERITY and writes ROLE_BALLOON_COLOR; only OltNode receives it.
        PropertyDisplayEnum roleballColorEnum = new AlarmSeverityDisplayEnum("ROLESEVERITY",
                "ROLE_BALLOON_COLOR");

        // Balloon text comes from ALARMCOUNT, passed through an AlarmTextDisplay built with the
        // name SEVERITY, so the text rule is handed a second property name besides the one the
        // enum reads. The same six classes as ballColorEnum receive it.
        PropertyDisplayEnum ballTextEnum = new PropertyDisplayEnum("ALARMCOUNT",
                "ALARM_BALLOON_TEXT", new AlarmTextDisplay("SEVERITY"));

        // Role balloon text: the enum reads ROLECOUNT and its RoleTextDisplay is built with
        // ROLECOUNT as well; only OltNode gets it.
        PropertyDisplayEnum roleballTextEnum = new PropertyDisplayEnum("ROLECOUNT",
                "ROLE_BALLOON_TEXT", new RoleTextDisplay("ROLECOUNT"));

        // Reads CARDPRTGRPFLAG into PRTGRPCARD_FLAG with no value entries and no converter;
        // attached only to CardNode.
        PropertyDisplayEnum CardPrtGrpFlagEnum = new PropertyDisplayEnum("CARDPRTGRPFLAG",
                "PRTGRPCARD_FLAG");

        // Copies WORKINGCARDFLAG into PROTECTED_GROUP_WORKINGCARD with no entries or converter;
        // attached to CardNode and Link.
        PropertyDisplayEnum workingCardFlagEnum = new PropertyDisplayEnum("WORKINGCARDFLAG",
                "PROTECTED_GROUP_WORKINGCARD");
        new AlarmSeverityDisplayEnum("SEVERITY", "linecolor");
        
        // Tree text colour from SEVERITY goes to OltNode, SlotNode, CardNode and Shelf;
        // treeIconColorEnum, built next from P_SEVERITY, goes to the same four classes.
        PropertyDisplayEnum treeTextColorEnum = new AlarmSeverityDisplayEnum("SEVERITY",
                "TreeTextColor");
        // 树枝上的图片显示颜色,通过比较最小的P_SEVERITY来获取
        PropertyDisplayEnum treeIconColorEnum = new AlarmSeverityDisplayEnum("P_SEVERITY",
                "TreeIconColor");

        // Cell text is the NAME value passed through the EchoValue singleton; SubnetNode and
        // OltNode both receive this same instance, whereas the root and links use treeRoot, which
        // has no converter.
        PropertyDisplayEnum nename = new PropertyDisplayEnum("NAME", "CELL_TEXT",
                EchoValue.getInstance());

        // An AlarmSeverityDisplayEnum over ENABLE that is given explicit Boolean entries below;
        // attached only to OltNode, where it writes foregroundColor.
        PropertyDisplayEnum labelColorEnum = new AlarmSeverityDisplayEnum("ENABLE",
                "foregroundColor");
        // FALSE maps to DEFAULT_FOREGROUND and TRUE to DEFAULT_FOREGROUND_ENABLED.
        labelColorEnum.addValueDisplay(Boolean.FALSE, ILegend.DEFAULT_FOREGROUND);
        labelColorEnum.addValueDisplay(Boolean.TRUE, ILegend.DEFAULT_FOREGROUND_ENABLED);

        // Also writes foregroundColor, but from WORKINGCARDFLAG; used by SlotNode and CardNode.
        PropertyDisplayEnum slotLabelColorEnum = new PropertyDisplayEnum("WORKINGCARDFLAG",
                "foregroundColor");

        // The mapping runs opposite to labelColorEnum: here TRUE gives DEFAULT_FOREGROUND and
        // FALSE gives DEFAULT_FOREGROUND_SALAVECARD, so swapping the two entries would change
        // which cards draw in the default colour.
        slotLabelColorEnum.addValueDisplay(Boolean.TRUE, ILegend.DEFAULT_FOREGROUND);
        slotLabelColorEnum.addValueDisplay(Boolean.FALSE, ILegend.DEFAULT_FOREGROUND_SALAVECARD);
        

        // 设置Manager
        ClassManager classManager = ClassManager.getInstance();
        
 		// HAVENESFLAG drives both subnet enums; classManager, fetched just above as a singleton,
 		// is first used in the attach section further down.
 		PropertyDisplayEnum subnetIconEnum = new PropertyDisplayEnum("HAVENESFLAG", "icon");
 		
 		PropertyDisplayEnum subnetTreeIconrEnum = new PropertyDisplayEnum("HAVENESFLAG", "TreeIcon");
 		
 		// Each value key is a SubnetNode constant and each icon is the one registered under that
 		// same constant, so a subnet whose flag holds SUBNET_PART_LOGIN gets the image registered
 		// for SUBNET_PART_LOGIN.
 		subnetIconEnum.addValueDisplay(SubnetNode.SUBNET_EMPTY, AbstractLegend.getClassIcon(SubnetNode.SUBNET_EMPTY));
 		subnetIconEnum.addValueDisplay(SubnetNode.SUBNET_ALL_LOGIN, AbstractLegend.getClassIcon(SubnetNode.SUBNET_ALL_LOGIN));
 		subnetIconEnum.addValueDisplay(SubnetNode.SUBNET_NO_LOGIN, AbstractLegend.getClassIcon(SubnetNode.SUBNET_NO_LOGIN));
 		subnetIconEnum.addValueDisplay(SubnetNode.SUBNET_PART_LOGIN, AbstractLegend.getClassIcon(SubnetNode.SUBNET_PART_LOGIN));
 		
 		// Same four keys mapped to small icons for TreeIcon.
 		subnetTreeIconrEnum.addValueDisplay(SubnetNode.SUBNET_EMPTY, AbstractLegend.getClassSmallIcon(SubnetNode.SUBNET_EMPTY));
 		subnetTreeIconrEnum.addValueDisplay(SubnetNode.SUBNET_ALL_LOGIN, AbstractLegend.getClassSmallIcon(SubnetNode.SUBNET_ALL_LOGIN));
 		subnetTreeIconrEnum.addValueDisplay(SubnetNode.SUBNET_NO_LOGIN, AbstractLegend.getClassSmallIcon(SubnetNode.SUBNET_NO_LOGIN));
 		subnetTreeIconrEnum.addValueDisplay(SubnetNode.SUBNET_PART_LOGIN, AbstractLegend.getClassSmallIcon(SubnetNode.SUBNET_PART_LOGIN));
 		
 		// OLT canvas icons are picked from OLTALARM and tree icons from OLTALARMTREE, two separate
 		// properties. The tree enum is filled only with _small constants, so an OLT node's
 		// OLTALARMTREE value must be one of those to match an entry.
 		PropertyDisplayEnum oltIconEnum = new PropertyDisplayEnum("OLTALARM", "icon");
 		PropertyDisplayEnum oltIconEnumTree = new PropertyDisplayEnum("OLTALARMTREE", "TreeIcon");
 		
 		// Each canvas entry pairs a large-icon constant with the icon registered under that
 		// constant; the list covers each model registered above, in the same five-state order.
 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_3000, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_3000));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_3000, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_3000));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_3000, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_3000));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_3000, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_3000));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_3000, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_3000));
 		
 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_3000BA, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_3000BA));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_3000BA, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_3000BA));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_3000BA, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_3000BA));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_3000BA, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_3000BA));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_3000BA, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_3000BA));
 		
 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_3024, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_3024));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_3024, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_3024));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_3024, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_3024));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_3024, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_3024));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_3024, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_3024));
 		
 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_3024EX, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_3024EX));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_3024EX, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_3024EX));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_3024EX, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_3024EX));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_3024EX, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_3024EX));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_3024EX, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_3024EX));
 		
 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_3005, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_3005));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_3005, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_3005));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_3005, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_3005));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_3005, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_3005));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_3005, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_3005));
 		
 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_3016, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_3016));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_3016, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_3016));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_3016, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_3016));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_3016, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_3016));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_3016, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_3016));
 		
 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_3024_P, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_3024_P));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_3024_P, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_3024_P));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_3024_P, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_3024_P));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_3024_P, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_3024_P));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_3024_P, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_3024_P));
 		
 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_4000, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_4000));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_4000, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_4000));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_4000, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_4000));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_4000, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_4000));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_4000, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_4000));
 		
 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_OTHER, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_OTHER));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_OTHER, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_OTHER));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_OTHER, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_OTHER));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_OTHER, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_OTHER));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_OTHER, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_OTHER));
 		
 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_KIEN6000, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_KIEN6000));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_KIEN6000, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_KIEN6000));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_KIEN6000, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_KIEN6000));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_KIEN6000, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_KIEN6000));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_KIEN6000, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_KIEN6000));
 		
 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_KIEN2032, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_KIEN2032));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_KIEN2032, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_KIEN2032));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_KIEN2032, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_KIEN2032));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_KIEN2032, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_KIEN2032));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_KIEN2032, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_KIEN2032));
 		
 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_3048, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_3048));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_3048, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_3048));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_3048, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_3048));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_3048, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_3048));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_3048, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_3048));
 		
 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_6000, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_6000));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_6000, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_6000));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_6000, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_6000));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_6000, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_6000));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_6000, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_6000));
 		
 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_3024_SM, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_3024_SM));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_3024_SM, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_3024_SM));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_3024_SM, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_3024_SM));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_3024_SM, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_3024_SM));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_3024_SM, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_3024_SM));
 		
 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_OtherSwitch, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_OtherSwitch));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_OtherSwitch, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_OtherSwitch));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_OtherSwitch, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_OtherSwitch));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_OtherSwitch, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_OtherSwitch));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_OtherSwitch, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_OtherSwitch));
 		
 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_ThirdSwitch, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_ThirdSwitch));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_ThirdSwitch, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_ThirdSwitch));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_ThirdSwitch, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_ThirdSwitch));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_ThirdSwitch, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_ThirdSwitch));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_ThirdSwitch, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_ThirdSwitch));
 		
 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_6496, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_6496));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_6496, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_6496));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_6496, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_6496));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_6496, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_6496));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_6496, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_6496));
 		
 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_6224M, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_6224M));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_6224M, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_6224M));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_6224M, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_6224M));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_6224M, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_6224M));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_6224M, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_6224M));
 		
 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_6224, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_6224));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_6224, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_6224));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_6224, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_6224));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_6224, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_6224));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_6224, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_6224));
 		
 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_6448SM, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_6448SM));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_6448SM, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_6448SM));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_6448SM, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_6448SM));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_6448SM, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_6448SM));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_6448SM, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_6448SM));
 		
 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_6248, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_6248));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_6248, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_6248));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_6248, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_6248));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_6248, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_6248));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_6248, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_6248));
 		
 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_6424M, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_6424M));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_6424M, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_6424M));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_6424M, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_6424M));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_6424M, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_6424M));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_6424M, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_6424M));
 		
 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_6424M8T16S, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_6424M8T16S));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_6424M8T16S, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_6424M8T16S));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_6424M8T16S, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_6424M8T16S));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_6424M8T16S, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_6424M8T16S));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_6424M8T16S, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_6424M8T16S));
 		
 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_6596, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_6596));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_6596, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_6596));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_6596, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_6596));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_6596, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_6596));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_6596, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_6596));
 		
 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_SICOM6000_BD, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_SICOM6000_BD));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_SICOM6000_BD, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_SICOM6000_BD));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_SICOM6000_BD, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_SICOM6000_BD));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_SICOM6000_BD, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_SICOM6000_BD));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_SICOM6000_BD, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_SICOM6000_BD));
 		
 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_SICOM3012GX, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_SICOM3012GX));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_SICOM3012GX, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_SICOM3012GX));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_SICOM3012GX, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_SICOM3012GX));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_SICOM3012GX, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_SICOM3012GX));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_SICOM3012GX, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_SICOM3012GX));
 		
 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_3170, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_3170));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_3170, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_3170));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_3170, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_3170));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_3170, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_3170));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_3170, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_3170));
 		// The 3170 tree entries sit among the canvas entries but go into oltIconEnumTree, matching
 		// the 3170 block that registered large and small icons together.
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_3170_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_3170_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_3170_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_3170_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_3170_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_3170_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_3170_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_3170_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_3170_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_3170_small));
 		
 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_SICOM8000, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_SICOM8000));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_SICOM8000, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_SICOM8000));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_SICOM8000, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_SICOM8000));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_SICOM8000, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_SICOM8000));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_SICOM8000, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_SICOM8000));
 		// Same interleaving for 8000, and for S7502E, MSR3020 and 3009A after it: five canvas
 		// entries, then five tree entries from the small table.
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_SICOM8000_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_SICOM8000_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_SICOM8000_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_SICOM8000_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_SICOM8000_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_SICOM8000_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_SICOM8000_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_SICOM8000_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_SICOM8000_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_SICOM8000_small));
 	
		// 添加其它OLT图片--Begin
 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_S7502E, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_S7502E));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_S7502E, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_S7502E));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_S7502E, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_S7502E));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_S7502E, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_S7502E));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_S7502E, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_S7502E));
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_S7502E_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_S7502E_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_S7502E_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_S7502E_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_S7502E_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_S7502E_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_S7502E_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_S7502E_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_S7502E_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_S7502E_small));

 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_MSR3020, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_MSR3020));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_MSR3020, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_MSR3020));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_MSR3020, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_MSR3020));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_MSR3020, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_MSR3020));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_MSR3020, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_MSR3020));
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_MSR3020_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_MSR3020_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_MSR3020_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_MSR3020_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_MSR3020_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_MSR3020_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_MSR3020_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_MSR3020_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_MSR3020_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_MSR3020_small));

 		oltIconEnum.addValueDisplay(OltNode.NORMAL_OLT_SICOM3009A, AbstractLegend.getClassIcon(OltNode.NORMAL_OLT_SICOM3009A));
 		oltIconEnum.addValueDisplay(OltNode.ALARM_OLT_SICOM3009A, AbstractLegend.getClassIcon(OltNode.ALARM_OLT_SICOM3009A));
 		oltIconEnum.addValueDisplay(OltNode.MAJOR_ALARM_OLT_SICOM3009A, AbstractLegend.getClassIcon(OltNode.MAJOR_ALARM_OLT_SICOM3009A));
 		oltIconEnum.addValueDisplay(OltNode.MINOR_ALARM_OLT_SICOM3009A, AbstractLegend.getClassIcon(OltNode.MINOR_ALARM_OLT_SICOM3009A));
 		oltIconEnum.addValueDisplay(OltNode.WARN_ALARM_OLT_SICOM3009A, AbstractLegend.getClassIcon(OltNode.WARN_ALARM_OLT_SICOM3009A));
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_SICOM3009A_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_SICOM3009A_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_SICOM3009A_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_SICOM3009A_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_SICOM3009A_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_SICOM3009A_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_SICOM3009A_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_SICOM3009A_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_SICOM3009A_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_SICOM3009A_small));
		
		 // 添加其它OLT小图片（树枝图标）
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_3000_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_3000_small));
 		// Tree entries for the remaining models follow the model order of the canvas list; each
 		// _small constant maps to the small icon registered under it in the olt folder.
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_3000_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_3000_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_3000_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_3000_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_3000_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_3000_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_3000_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_3000_small));
 		
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_3000BA_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_3000BA_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_3000BA_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_3000BA_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_3000BA_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_3000BA_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_3000BA_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_3000BA_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_3000BA_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_3000BA_small));
 		
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_3024_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_3024_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_3024_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_3024_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_3024_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_3024_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_3024_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_3024_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_3024_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_3024_small));
 		
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_3024EX_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_3024EX_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_3024EX_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_3024EX_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_3024EX_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_3024EX_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_3024EX_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_3024EX_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_3024EX_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_3024EX_small));
 		
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_3005_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_3005_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_3005_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_3005_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_3005_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_3005_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_3005_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_3005_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_3005_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_3005_small));
 		
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_3016_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_3016_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_3016_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_3016_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_3016_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_3016_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_3016_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_3016_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_3016_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_3016_small));
 		
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_3024_P_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_3024_P_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_3024_P_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_3024_P_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_3024_P_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_3024_P_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_3024_P_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_3024_P_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_3024_P_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_3024_P_small));
 		
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_4000_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_4000_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_4000_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_4000_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_4000_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_4000_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_4000_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_4000_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_4000_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_4000_small));
 		
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_OTHER_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_OTHER_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_OTHER_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_OTHER_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_OTHER_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_OTHER_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_OTHER_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_OTHER_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_OTHER_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_OTHER_small));
 		
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_KIEN6000_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_KIEN6000_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_KIEN6000_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_KIEN6000_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_KIEN6000_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_KIEN6000_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_KIEN6000_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_KIEN6000_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_KIEN6000_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_KIEN6000_small));
 		
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_KIEN2032_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_KIEN2032_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_KIEN2032_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_KIEN2032_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_KIEN2032_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_KIEN2032_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_KIEN2032_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_KIEN2032_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_KIEN2032_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_KIEN2032_small));
 		
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_3048_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_3048_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_3048_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_3048_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_3048_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_3048_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_3048_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_3048_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_3048_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_3048_small));
 		
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_6000_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_6000_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_6000_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_6000_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_6000_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_6000_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_6000_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_6000_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_6000_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_6000_small));
 		
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_3024_SM_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_3024_SM_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_3024_SM_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_3024_SM_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_3024_SM_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_3024_SM_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_3024_SM_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_3024_SM_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_3024_SM_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_3024_SM_small));
 		
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_OtherSwitch_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_OtherSwitch_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_OtherSwitch_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_OtherSwitch_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_OtherSwitch_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_OtherSwitch_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_OtherSwitch_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_OtherSwitch_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_OtherSwitch_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_OtherSwitch_small));
 		
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_ThirdSwitch_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_ThirdSwitch_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_ThirdSwitch_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_ThirdSwitch_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_ThirdSwitch_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_ThirdSwitch_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_ThirdSwitch_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_ThirdSwitch_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_ThirdSwitch_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_ThirdSwitch_small));
 		
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_6496_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_6496_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_6496_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_6496_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_6496_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_6496_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_6496_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_6496_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_6496_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_6496_small));
 		
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_6224M_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_6224M_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_6224M_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_6224M_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_6224M_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_6224M_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_6224M_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_6224M_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_6224M_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_6224M_small));
 		
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_6224_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_6224_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_6224_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_6224_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_6224_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_6224_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_6224_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_6224_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_6224_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_6224_small));
 		
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_6448SM_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_6448SM_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_6448SM_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_6448SM_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_6448SM_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_6448SM_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_6448SM_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_6448SM_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_6448SM_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_6448SM_small));
 		
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_6248_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_6248_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_6248_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_6248_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_6248_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_6248_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_6248_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_6248_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_6248_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_6248_small));
 		
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_6424M_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_6424M_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_6424M_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_6424M_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_6424M_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_6424M_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_6424M_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_6424M_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_6424M_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_6424M_small));
 		
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_6424M8T16S_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_6424M8T16S_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_6424M8T16S_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_6424M8T16S_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_6424M8T16S_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_6424M8T16S_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_6424M8T16S_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_6424M8T16S_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_6424M8T16S_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_6424M8T16S_small));
 		
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_6596_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_6596_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_6596_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_6596_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_6596_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_6596_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_6596_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_6596_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_6596_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_6596_small));
 		
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_SICOM6000_BD_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_SICOM6000_BD_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_SICOM6000_BD_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_SICOM6000_BD_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_SICOM6000_BD_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_SICOM6000_BD_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_SICOM6000_BD_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_SICOM6000_BD_small));
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_SICOM6000_BD_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_SICOM6000_BD_small));
 		
 		oltIconEnumTree.addValueDisplay(OltNode.NORMAL_OLT_SICOM3012GX_small, AbstractLegend.getClassSmallIcon(OltNode.NORMAL_OLT_SICOM3012GX_small));
 		oltIconEnumTree.addValueDisplay(OltNode.ALARM_OLT_SICOM3012GX_small, AbstractLegend.getClassSmallIcon(OltNode.ALARM_OLT_SICOM3012GX_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MAJOR_ALARM_OLT_SICOM3012GX_small, AbstractLegend.getClassSmallIcon(OltNode.MAJOR_ALARM_OLT_SICOM3012GX_small));
 		oltIconEnumTree.addValueDisplay(OltNode.MINOR_ALARM_OLT_SICOM3012GX_small, AbstractLegend.getClassSmallIcon(OltNode.MINOR_ALARM_OLT_SICOM3012GX_small));
 		// Last tree entry; from here both OLT enums are complete and are attached to OltNode
 		// below.
 		oltIconEnumTree.addValueDisplay(OltNode.WARN_ALARM_OLT_SICOM3012GX_small, AbstractLegend.getClassSmallIcon(OltNode.WARN_ALARM_OLT_SICOM3012GX_small));
 		
		// 添加其它OLT图片--End
         
        
        classManager.addClassEnum(SubnetNode.className, nename);
        // SubnetNode gets the NAME text table just before this line, then the canvas and tree icon
        // tables keyed on HAVENESFLAG; no severity or balloon tables are attached to it.
        classManager.addClassEnum(SubnetNode.className, subnetIconEnum);
        classManager.addClassEnum(SubnetNode.className, subnetTreeIconrEnum);
        
        // OltNode receives the widest set: background, both balloon colours and texts, tree text
        // and icon colours, and the ENABLE-based label colour.
        classManager.addClassEnum(OltNode.className, iconBackEnum);
        classManager.addClassEnum(OltNode.className, ballColorEnum);
        classManager.addClassEnum(OltNode.className, roleballColorEnum);
        classManager.addClassEnum(OltNode.className, ballTextEnum);
        classManager.addClassEnum(OltNode.className, roleballTextEnum);
        classManager.addClassEnum(OltNode.className, treeTextColorEnum);
        classManager.addClassEnum(OltNode.className, treeIconColorEnum);
        classManager.addClassEnum(OltNode.className, labelColorEnum);

        
        // Model icons for canvas and tree plus the NAME cell text complete the OltNode tables.
        classManager.addClassEnum(OltNode.className, oltIconEnum);
        classManager.addClassEnum(OltNode.className, oltIconEnumTree);
        classManager.addClassEnum(OltNode.className, nename);

        // SlotNode combines the shared alarm tables with the VISIBLE-driven icons and the
        // WORKINGCARDFLAG label colour; it gets no iconBackEnum.
        classManager.addClassEnum(SlotNode.className, ballColorEnum);
        classManager.addClassEnum(SlotNode.className, ballTextEnum);
        classManager.addClassEnum(SlotNode.className, treeTextColorEnum);
        classManager.addClassEnum(SlotNode.className, treeIconColorEnum);
        classManager.addClassEnum(SlotNode.className, iconEnum);
        classManager.addClassEnum(SlotNode.className, treeIconEnum);
        classManager.addClassEnum(SlotNode.className, slotLabelColorEnum);

        // CardNode has no VISIBLE icons but gets the protection-group flag tables, iconBackEnum
        // and the WORKINGCARDFLAG label colour.
        classManager.addClassEnum(CardNode.className, ballColorEnum);
        classManager.addClassEnum(CardNode.className, ballTextEnum);
        classManager.addClassEnum(CardNode.className, CardPrtGrpFlagEnum);
        classManager.addClassEnum(CardNode.className, workingCardFlagEnum);
        classManager.addClassEnum(CardNode.className, treeTextColorEnum);
        classManager.addClassEnum(CardNode.className, treeIconColorEnum);
        classManager.addClassEnum(CardNode.className, iconBackEnum);
        classManager.addClassEnum(CardNode.className, slotLabelColorEnum);
        
        // Shelf is referred to by its fully qualified name since it is not imported; it gets the
        // alarm tables and iconBackEnum but no icon or label tables.
        classManager.addClassEnum(rallevik.ems.gui.view.top.item.Shelf.className, ballColorEnum);
        classManager.addClassEnum(rallevik.ems.gui.view.top.item.Shelf.className, ballTextEnum);
        classManager.addClassEnum(rallevik.ems.gui.view.top.item.Shelf.className, treeTextColorEnum);
        classManager.addClassEnum(rallevik.ems.gui.view.top.item.Shelf.className, treeIconColorEnum);
        classManager.addClassEnum(rallevik.ems.gui.view.top.item.Shelf.className, iconBackEnum);
        
        // Port receives only balloon colour and text among the tables.
        classManager.addClassEnum(Port.className, ballColorEnum);
        classManager.addClassEnum(Port.className, ballTextEnum);

        // Binds SEVERITY to P_SEVERITY with a MinPropertyValue combiner and both flags true; the
        // same object is bound to OltNode, Shelf, CardNode, SlotNode and Port, and P_SEVERITY is
        // the property iconBackEnum and treeIconColorEnum read.
        PassByParameter severityBind = new PassByParameter("SEVERITY", "P_SEVERITY", true, true,
                new MinPropertyValue());
        classManager.addClassBind(OltNode.className, severityBind);
        classManager.addClassBind(rallevik.ems.gui.view.top.item.Shelf.className, severityBind);
        classManager.addClassBind(CardNode.className, severityBind);
        classManager.addClassBind(SlotNode.className, severityBind);
        classManager.addClassBind(Port.className, severityBind);
        
        // Binds ALARMCOUNT to P_ALARMCOUNT with a SumPropertyValue combiner and both flags false,
        // for the same five classes as severityBind.
        PassByParameter alarmCountBind = new PassByParameter("ALARMCOUNT", "P_ALARMCOUNT", false, false,
                new SumPropertyValue());
        classManager.addClassBind(OltNode.className, alarmCountBind);
        classManager.addClassBind(rallevik.ems.gui.view.top.item.Shelf.className, alarmCountBind);
        classManager.addClassBind(CardNode.className, alarmCountBind);
        classManager.addClassBind(SlotNode.className, alarmCountBind);
        classManager.addClassBind(Port.className, alarmCountBind);
        
        // 背景色
        GlobalContext.put(GlobalContext.GRAPHBACKCOLOR, GlobalContext.DEFAULTGRAPHBACKCOLOR);
        // 全局保存主框架
        GlobalContext.put("MAINFRAME", MainFrame.getFrame());
        
        // Links take their line colour straight from FOREGROUND with no converter. The
        // GlobalContext calls just above store the default graph background colour and the object
        // MainFrame.getFrame returns at this moment.
        PropertyDisplayEnum lineColorEnum = new PropertyDisplayEnum("FOREGROUND", "linecolor");
        // Unlike nename, this NAME table has no EchoValue converter; it is shared by the ROOT
        // entry and by Link.
        PropertyDisplayEnum treeRoot = new PropertyDisplayEnum("NAME", "CELL_TEXT"); //树枝上的文字

        classManager.addClassEnum(Link.className, lineColorEnum);
        // ROOT is a literal class key rather than a className constant, so lookups for the tree
        // root must use that exact string.
        classManager.addClassEnum("ROOT", treeRoot); //根级的文字

		//链路业务
		classManager.addClassEnum(Link.className, ballColorEnum);//链路气球颜色
		// Links also get the shared balloon colour, added just above, and this balloon text table,
		// the same instances the node classes use.
		classManager.addClassEnum(Link.className, ballTextEnum);//链路气球上的文字
       	// Link receives the working-card table, the same instance CardNode uses.
       	classManager.addClassEnum(Link.className, workingCardFlagEnum);

        // treeRoot is added to Link after its balloon tables, giving links NAME-based CELL_TEXT.
        classManager.addClassEnum(Link.className, treeRoot);//链路的文字

        // 注册线条颜色和虚线样式
        AbstractLegend.registerLineColor();
        // Line colours and dash patterns are registered last, after every table has been attached;
        // both calls take no arguments, so what they register is decided inside AbstractLegend.
        AbstractLegend.registerLineDashPattern();
    }

}
