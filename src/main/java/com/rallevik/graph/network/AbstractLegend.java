/*
 * Base for legends that draw graph cells. It keeps two static registries that map a class name to
 * a large or small ImageIcon loaded through ResourceManager from the relative path constants
 * below, plus helpers that add property display enums for Link to ClassManager. Instances hand
 * renderCell to the subclass's initLegend and read or write entries in a cell's attribute map. An
 * icon must be registered, for example by installDefaultIcon, before getClassIcon returns it;
 * unregistered names give null.
 */
package com.rallevik.graph.network;

import com.rallevik.graph.base.IFTObject;
import com.rallevik.graph.base.ILegend;
import com.rallevik.graph.resource.ResourceManager;
import com.rallevik.graph.util.PropertyDisplayEnum;

import java.util.Dictionary;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.view.top.item.link.Link;

import org.jgraph.graph.GraphCell;

public abstract class AbstractLegend implements ILegend
{
	
        /**
         * Paths are relative and are resolved only when passed to registerIcon or
         * registerSmallIcon; each port kind below pairs a normal image with an alarm image.
         */
        public final static String TDPORTLEFT_ICON =
                "./ne/TDPort1.gif";
        public final static String TDPORTLEFT_ALARMICON =
                "./ne/TDPort_1.gif";
        public final static String MHPORTLEFT_ICON =
                "./ne/MHPort1.gif";
        public final static String MHPORTLEFT_ALARMICON =
                "./ne/MHPort_1.gif";
        public final static String GHPORTLEFT_ICON =
                "./ne/GHPort1.gif";
        public final static String GHPORTLEFT_ALARMICON =
                "./ne/GHPort_1.gif";

    /**
     * Default images for an NE, a slot and a card; slot and card each come in an _H and a _V file.
     */
    public final static String DEFAULT_NE_ICON =
            "./ne/ne.gif";
    public final static String DEFAULT_SLOT_ICON_H =
        "./ne/slot_h.jpg";
    public final static String DEFAULT_CARD_ICON_H =
        "./ne/card_h.jpg";
    public final static String DEFAULT_SLOT_ICON_V =
        "./ne/slot_v.jpg";
    public final static String DEFAULT_CARD_ICON_V =
        "./ne/card_v.jpg";


    public final static String TLPORT_ICON =
        "./ne/TLPort.gif";
    public final static String TLPORT_ALARMICON =
        "./ne/TLPortA.gif";
    public final static String TLPORT2_ICON =
        "./ne/TLPort2.gif";
    public final static String TLPORT2_ALARMICON =
        "./ne/TLPort2A.gif";

    public final static String TRPORT_ICON =
        "./ne/TRPort.gif";
    public final static String TRPORT_ALARMICON =
        "./ne/TRPortA.gif";
    public final static String TRPORT2_ICON =
        "./ne/TRPort2.gif";
    public final static String TRPORT2_ALARMICON =
        "./ne/TRPort2A.gif";

    public final static String TUPORT_ICON =
        "./ne/TUPort.gif";
    public final static String TUPORT_ALARMICON =
        "./ne/TUPortA.gif";

    public final static String TDPORT_ICON =
        "./ne/TDPort.gif";
    public final static String TDPORT_ALARMICON =
        "./ne/TDPortA.gif";

    public final static String GHPORT_ICON =
        "./ne/GHPort.gif";
    public final static String GHPORT_ALARMICON =
        "./ne/GHPortA.gif";

	public final static String GVPORT_ICON =
		"./ne/GVPort.gif";
	public final static String GVPORT_ALARMICON =
		"./ne/GVPortA.gif";

	public final static String GVPORT_ICON1 =
		"./ne/GVPort1.gif";
	public final static String GVPORT_ALARMICON1 =
		"./ne/GVPortA1.gif";
	public final static String MHPORT_ICON =
		"./ne/MHPort.gif";
	public final static String MHPORT_ALARMICON =
		"./ne/MHPortA.gif";

	public final static String MVPORT_ICON =
		"./ne/MVPort.gif";
	public final static String MVPORT_ALARMICON =
		"./ne/MVPortA.gif";

	public final static String MVPORT1_ICON =
		"./ne/MVPort1.gif";
	public final static String MVPORT1_ALARMICON =
		"./ne/MVPort1A.gif";

    /**
     * Slot images have no alarm counterpart, so changing alarm state cannot change their look.
     */
    public final static String SLOTPORT_ICON =
        "./ne/SlotPort.gif";
    public final static String SLOTTPORTFOR6000_ICON =
        "./ne/slot_sicom6000_t.gif";
    public final static String SLOTGPORTFOR6000_ICON =
        "./ne/slot_sicom6000_g.gif";
		public final static String SLOTTPORTFORNEW6000_ICON =
			"./ne/slot_sicomnew6000_t.gif";
		public final static String SLOTGPORTFORNEW6000_ICON =
			"./ne/slot_sicomnew6000_g.gif";
		public final static String SLOTMPORTFORNEW6000_ICON =
			"./ne/slot_sicomnew6000_m.gif";
		public final static String SLOTMTPORTFORNEW6000_ICON =
			"./ne/slot_sicomnew6000_mt.gif";
		public final static String SLOTSPORTFORNEW6000_ICON =
			"./ne/slot_sicomnew6000_s.gif";
		public final static String SLOTFORNEW6000_ICON =
			"./ne/slot_sicomnew6000_empty.gif";

    public final static String HSMALLPORT_ICON =
        "./ne/HSmallPortB.gif";
    public final static String HSMALLPORT_ALARMICON =
        "./ne/HSmallPortA.gif";

    public final static String POINTPORT_ICON =
        "./ne/PointPort.gif";
    public final static String POINTPORT_ALARMICON =
        "./ne/PointPortA.gif";

    public final static String SOLEPOINTPORT_ICON =
        "./ne/SolePointPort.gif";
    public final static String SOLEPOINTPORT_ALARMICON =
        "./ne/SolePointPortA.gif";


    public final static String POWERPORT_ICON =
        "./ne/PowerPort.gif";
    public final static String POWERPORT_ALARMICON =
        "./ne/PowerPortA.gif";

    /**
     * The normal constant here names AlarmPortA.gif and the alarm constant names AlarmPort.gif.
     */
    public final static String ALARMPORT_ICON =
        "./ne/AlarmPortA.gif";
    public final static String ALARMPORT_ALARMICON =
        "./ne/AlarmPort.gif";

    public final static String POINTDOWNPORT_ICON =
        "./ne/PointDownPort.gif";
    /**
     * Shares its alarm image file with POINTPORT_ALARMICON.
     */
    public final static String POINTDOWNPORT_ALARMICON =
        "./ne/PointPortA.gif";

    public final static String TXGROUP_ICON =
        "./ne/TXGroup.gif";
    public final static String TXGROUP_ALARMICON =
        "./ne/TXGroupA.gif";
    public final static String TXANDFX_ICON =
        "./ne/TXAndFX.gif";
    /**
     * Same file as TXANDFX_ICON, so both states look alike.
     */
    public final static String TXANDFX_ALARMICON =
        "./ne/TXAndFX.gif";


    public final static String SICOM3024P_A_ICON =
        "./ne/3024paf.gif";
	/**
	 * The 6424M normal icons reuse the 3024P image files, while their alarm icons have files of
	 * their own.
	 */
	public final static String SICOM6424M_A_ICON =
		"./ne/3024paf.gif";
    public final static String SICOM3024P_A_ALARMICON =
        "./ne/3024pat.gif";
	public final static String SICOM6424M_A_ALARMICON =
		"./ne/6424mat.gif";

    public final static String SICOM3024P_B_ICON =
        "./ne/3024pbf.gif";
    public final static String SICOM3024P_B_ALARMICON =
        "./ne/3024pbt.gif";

    public final static String SICOM3024P_C_ICON =
        "./ne/3024pcf.gif";
    public final static String SICOM3024P_C_ALARMICON =
        "./ne/3024pct.gif";
	public final static String SICOM6424M_C_ICON =
		"./ne/3024pcf.gif";
	public final static String SICOM6424M_C_ALARMICON =
		"./ne/6424mct.gif";

    public final static String SICOM3024P_D_ICON =
        "./ne/3024pdf.gif";
    public final static String SICOM3024P_D_ALARMICON =
        "./ne/3024pdt.gif";

    public final static String SICOM3024P_E_ICON =
        "./ne/3024pef.gif";
    public final static String SICOM3024P_E_ALARMICON =
        "./ne/3024pet.gif";
	public final static String SICOM6424M_E_ICON =
		"./ne/3024pef.gif";
	public final static String SICOM6424M_E_ALARMICON =
		"./ne/6424met.gif";

    public final static String SICOM3024P_F_ICON =
        "./ne/3024pff.gif";
    public final static String SICOM3024P_F_ALARMICON =
        "./ne/3024pft.gif";

    public final static String SICOM3024P_G_ICON =
        "./ne/3024pgf.gif";
    /**
     * For the G and H variants the normal and alarm constants name the same file.
     */
    public final static String SICOM3024P_G_ALARMICON =
        "./ne/3024pgf.gif";

    public final static String SICOM3024P_H_ICON =
        "./ne/3024phf.gif";
    public final static String SICOM3024P_H_ALARMICON =
        "./ne/3024phf.gif";

    /**
     * These images have no alarm variant.
     */
    public final static String SICOM6800_8GE_ICON =
        "./ne/6800_8ge.gif";
    public final static String SICOM6800_8GX_ICON =
        "./ne/6800_8gx.gif";
    public final static String SICOM6800_8FX_ICON =
        "./ne/6800_8fx.gif";
    public final static String SICOM6800_BLANKSLOT_ICON
        = "./ne/6800_blankslot.gif";

	public final static String DEFAULT_SUBNET_ICON
		= "./ne/subnet.gif";
	public final static String DEFAULT_GROUP_ICON
		= "./ne/group.gif";
	

    /**
     * When ResourceManager returns null, a message is printed and any icon already stored for that
     * class name stays in place. Otherwise the main frame becomes the image observer and the icon
     * replaces any earlier entry for the name.
     */
    public static void registerIcon(String className, String iconUrl)
    {
        ImageIcon icon = ResourceManager.getImageIcon(iconUrl);
        if (icon == null)
        {
            System.out.println("没有发现图片" + iconUrl);
            return;
        }
        icon.setImageObserver(MainFrame.getFrame());
        bigiconMap.put(className, icon);
    }

    /**
     * Same as registerIcon but stores into the small-icon map, which is kept apart from the large
     * one.
     */
    public static void registerSmallIcon(String className, String iconUrl)
    {
        ImageIcon icon = ResourceManager.getImageIcon(iconUrl);
        if (icon == null)
        {
            System.out.println("没有发现图片" + iconUrl);
            return;
        }
        icon.setImageObserver(MainFrame.getFrame());
        smalliconMap.put(className, icon);
    }

    /**
     * Null when nothing is registered under the name.
     */
    public static  ImageIcon getClassIcon(String className)
    {
        return (ImageIcon)bigiconMap.get(className);
    }

    public static ImageIcon getClassSmallIcon(String className)
    {
        return (ImageIcon)smalliconMap.get(className);
    }
    /**
     * Registers large icons for ExpandableGroup and SubNet only; no small icons are installed
     * here.
     */
    public static void installDefaultIcon()
    {
        registerIcon(ExpandableGroup.className, DEFAULT_GROUP_ICON);
        registerIcon(SubNet.className, DEFAULT_SUBNET_ICON);
    }
    public static void  registerLineDashPattern()
    {
        // Property name and bundle name are the same string; the enum is added to the display
        // enums kept by ClassManager for Link.className, as are those of the three methods below.
        PropertyDisplayEnum lineDashPatternEnum
            = new PropertyDisplayEnum("dashPattern",
                                    "dashPattern");
        ClassManager.getInstance().addClassEnum(Link.className, lineDashPatternEnum);
    }
    
    public static void  registerLineWorkflag()
    {
        PropertyDisplayEnum lineWorkflagEnum
            = new PropertyDisplayEnum("PROTECTED_GROUP_WORKINGCARD",
                                    "PROTECTED_GROUP_WORKINGCARD");
        ClassManager.getInstance().addClassEnum(Link.className, lineWorkflagEnum);
    }

    public static void  registerLineColor()
    {
        PropertyDisplayEnum lineColorEnum
            = new PropertyDisplayEnum("linecolor",
                                    "linecolor");
        ClassManager.getInstance().addClassEnum(Link.className, lineColorEnum);
    }
    public static void  registerLineCellText()
    {
        PropertyDisplayEnum lineCellTextEnum
            = new PropertyDisplayEnum("CELL_TEXT",
                                    "CELL_TEXT");
        ClassManager.getInstance().addClassEnum(Link.className, lineCellTextEnum);
    }
    
    public static void removeClassIcon(String className)
    {
        bigiconMap.remove(className);
    }
    public static void removeClassSmallIcon(String className)
    {
        smalliconMap.remove(className);
    }
    /**
     * Static and shared by every legend; both maps are ready once the class has loaded, before any
     * static method can run.
     */
    private static Map smalliconMap = new HashMap();
    private static Map bigiconMap = new HashMap();

    public AbstractLegend()
    {
    }

    public void renderCell(GraphCell cell)
    {
        // Every render goes straight to the subclass hook with the same cell.
        initLegend(cell);
    }

    protected abstract void initLegend(GraphCell cell);

    public Dictionary getLengendProperties(GraphCell cell)
    {
        return cell.getAttributes();
    }

    public Object getLegendProperty(GraphCell cell, Object obj)
    {
        return cell.getAttributes().get(obj);
    }

    /**
     * Ignores a null name or value, and skips the put when the stored value equals the new one:
     * with "red" stored, setting "red" changes nothing.
     */
    public void setLegendProperty(GraphCell cell, String objName,Object value)
    {
        if(objName == null || value ==null)
            return;
        Object obj = getLegendProperty(cell,objName);
        if(obj != null && value.equals(obj))
            return;
        cell.getAttributes().put(objName, value);
        
    }

    /**
     * Looks the enum up by the object's class name; null when none is registered, otherwise the
     * result is cast to Map.
     */
    public Map getPropertyDisplayEnum(IFTObject ne)
    {
        Object obj = ClassManager.getInstance().getClassEnum(ne.getClassName());
        if(obj == null)
            return null;
        else
            return (Map)obj;
    }
}
