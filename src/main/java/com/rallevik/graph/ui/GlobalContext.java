/*
 * Holds application-wide objects in one static map, keyed by the string constants declared here,
 * and any code can put, read, test or remove entries through the static methods. getNeModel reads
 * the MAINNEMODEL entry and returns it only when it is a DefaultNEModel. clear uses that lookup to
 * empty the model before it clears the plugin factory and then the map itself.
 */
package com.rallevik.graph.ui;

import com.rallevik.graph.model.DefaultNEModel;
import com.rallevik.graph.plugin.basic.PluginUtilFactory;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

public class GlobalContext {
    public static final String TOOLBAR_PANEL = "TOOLBARPANEL";
    public static final String MAINGRAPH_PANEL = "MAINGRAPHPANEL";
    public static final String MAINTREE_PANEL = "MAINTREEPANEL";
    public static final String MAINPROPERTY_PANEL = "MAINPROPERTYPANEL";
    public static final String MAINREFER_PANEL = "MAINREFERPANEL";
    /**
     * 状态条
     */
    public static final String STATUS_PANEL = "STATUSPANEL";

    /**
     * These keys are public and not final, so reassigning one changes the key that all later
     * lookups use.
     */
    public static String TOOLBAR = "TOOLBAR";
    public static String MENUBAR = "MENUBAR";
    public static String CELLACTION = "ACTION";
    public static String VIEWS = "PANEL";
    public static String TREEPANEL = "TREEPANEL";
    public static String MAINPANEL = "MAINPANEL";
    public static String REFERPANEL = "REFERPANEL";
    public static String PROPERTYPANEL = "PROPERTYPANEL";
    public static String GLOBALINIT = "GLOBALINIT";
    /**Menu项*/
    public static String MULTINEMENU= "MULTINEMENU";
    public static String SINGLENEMENU = "SINGLENEMENU";
    public static String NONENEMENU = "NONENEMENU";
    public static String PANELRIGHTMENU = "PANELRIGHTMENU";
    /** 操作记录 */
    public static String OPERATIONCATEGORY = "OPERATIONCATEGORY";
    /** role 操作记录 */
    public static String ACTIONROLE = "ACTIONROLE";
    /** 主框架界面*/
    public static final String MAINFRAME = "MAINFRAME";
    /**shelf界面*/
    public static final String SHELF_PANEL = "SHELFPANEL";
    
    /**
     * 主网元板类型
     */
    public static String MAINNEMODEL="MAINNEMODEL";
    
    /**
     * 全局线型
     */
    public static String GLOBALLINESTYLE="GLOBALLINESTYLE";
    
    public static String DEFAULTMENU="DEFAULTMENU";
    
    public static String RIGHTCLICK="RIGHTCLICK";
    
    public static String DOUBLECLICK="DOUBLECLICK";
    
    public static String SINGLECLICK="SINGLECLICK";
    
    public static String SEPERATOR="SEPERATOR";
    
    public static String GRAPHBACKCOLOR="GRAPHBACKCOLOR";
    
    /**
     * 当前用户的角色
     */
    public static String CURRENTROLES="CURRENTROLES";
    
    /**
     * 当前的用户名称
     */
    public static String CURRENTUSER="admin";
    
    /**
     * Graph background colour used when none is set, an RGB mix of no red, 102 green and 102 blue.
     */
    public static Color DEFAULTGRAPHBACKCOLOR=new Color(0,102,102);
    
    //记录上一次选中的目标网元
    public static String OLDHANDLE="OLDHANDLE";
    
    /**
     * Raw map with no type checks, so callers must cast what get returns.
     */
    private static Map hash = new HashMap();
    
   public static void put(String objName, Object value){
        hash.put(objName, value);
    }

   /**
    * The model is fetched before hash.clear runs; in the other order getNeModel would find nothing
    * and the model would never be emptied.
    */
   public static void clear(){
        DefaultNEModel nemodel = getNeModel();
        if(nemodel!=null)
        	nemodel.clear();
    	PluginUtilFactory.getInstance().clear();
        hash.clear();
    }

   public static boolean containsKey(String objName){
      return hash.containsKey(objName);
   }

   public static boolean containsValue(Object obj){
      return hash.containsValue(obj);
   }

   /**
    * Returns null both when the key is absent and when null was stored under it.
    */
   public static Object get(Object objName){
      return hash.get(objName);
   }

   public static Object remove(Object objName){
      return hash.remove(objName);
   }
   
   /**
    * Returns null when the entry is missing or holds an object of another type.
    */
   public static DefaultNEModel getNeModel()
   {
       Object obj = hash.get(GlobalContext.MAINNEMODEL);
       if (obj != null && obj instanceof DefaultNEModel ) {
           return (DefaultNEModel)obj;
         }
       return null;
   }
}
