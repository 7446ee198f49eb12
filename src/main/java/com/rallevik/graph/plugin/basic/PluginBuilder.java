/*
 * Reads an XML plugin configuration file and registers what it describes (toolbars, menus, popup
 * entries, panels, role rules, global initializers, click actions and operation categories) with a
 * shared PluginUtilFactory. loadConfigFile is the only public entry point. It walks each plugin
 * node, picks a branch by the plugin's extensions attribute, and builds entry objects from the
 * child nodes' attributes. The private helpers reuse the XmlHandler that loadConfigFile stores in
 * xh, so they only work once that method has opened a file.
 */
package com.rallevik.graph.plugin.basic;

import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.util.ActionRoleRule;
import com.rallevik.graph.util.OptionPane;
import com.rallevik.graph.util.XmlHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PluginBuilder {
    /**
     * Always null when the constructor runs, so every builder fetches the instance from
     * PluginUtilFactory.getInstance and registers into it.
     */
    private PluginUtilFactory pluginFactory = null;
    /**
     * Set by loadConfigFile and read by getEntry and addActionRoleEntry, which therefore depend on
     * a file having been loaded first.
     */
    private XmlHandler xh = null;

    public PluginBuilder() {
        if (pluginFactory == null)
            pluginFactory = PluginUtilFactory.getInstance();
    }
    
    /**
     * Builds a toolbar button from the node's name, key and class attributes; a node that is not
     * an Element fails the cast with a ClassCastException.
     */
    J_MyButtonEntry createButtonEntry(Node node) {
        String name = ((Element) node).getAttribute("name");
        String key = ((Element) node).getAttribute("key");
        String myclass = ((Element) node).getAttribute("class");
        return new J_MyButtonEntry(name, key, myclass);
    }

    /**
     * Same attributes as a button plus mnemonic; used for both menubar items and cell action popup
     * items.
     */
    J_MyMenuItemEntry createMenuItemEntry(Node node) {
        String name = ((Element) node).getAttribute("name");
        String key = ((Element) node).getAttribute("key");
        String myclass = ((Element) node).getAttribute("class");
        String mnemonic = ((Element) node).getAttribute("mnemonic");
        return new J_MyMenuItemEntry(name, key, myclass, mnemonic);
    }

    /**
     * Returns false when the root has no plugin nodes or when anything throws, and true otherwise;
     * plugin nodes whose extensions value matches none of the branches are skipped without error.
     */
    public boolean loadConfigFile(String strFile) {
        try {
            xh = new XmlHandler(strFile);
            Node[] plugins = xh.findNodes(xh.getRootNode(), "plugin");
            if (plugins == null) {
                return false;
            }
            for (int i = 0; i < plugins.length; i++) {
                String extensions = ((Element) plugins[i])
                        .getAttribute("extensions");
                // The extensions value is compared case-insensitively, and the first matching
                // branch wins.
                if (extensions.equalsIgnoreCase(GlobalContext.TOOLBAR)) {
                    String name = ((Element) plugins[i]).getAttribute("name");
                    String toggle = ((Element) plugins[i])
                            .getAttribute("Toggle");
                    J_MyToolBarEntry mytoolBar = new J_MyToolBarEntry(name,
                            toggle);
                    // The bar entry is registered before its buttons are added to it, so the
                    // buttons are attached to the same object the factory was given.
                    pluginFactory.addBarEntry(mytoolBar);

                    Node[] toolEntrys = xh.findNodes(plugins[i], "item");
                    if (toolEntrys != null) {
                        for (int j = 0; j < toolEntrys.length; j++)
                            mytoolBar.add(createButtonEntry(toolEntrys[j]));
                    }
                } else if (extensions
                        .equalsIgnoreCase(GlobalContext.MENUBAR)) {
                    Node[] menuEntrys = xh.findNodes(plugins[i], "menu");
                    if (menuEntrys != null) {
                        for (int j = 0; j < menuEntrys.length; j++) {
                            String name = ((Element) menuEntrys[j])
                                    .getAttribute("name");
                            String key = ((Element) menuEntrys[j])
                                    .getAttribute("key");
                            String mnemonic = ((Element) menuEntrys[j])
                                    .getAttribute("mnemonic");
                            // The constructor takes key first, then name, which is a different
                            // order from the item entries that take name first.
                            J_MyMenuEntry menuEntry = new J_MyMenuEntry(key,
                                    name, mnemonic);
                            pluginFactory.addMenuEntry(menuEntry);

                            Node[] itemEntrys = xh.findNodes(menuEntrys[j],
                                    "item");
                            if (itemEntrys != null) {
                                for (int k = 0; k < itemEntrys.length; k++) {
                                    menuEntry.add(createMenuItemEntry(itemEntrys[k]));
                                }
                            }
                        }
                    }
                } else if (extensions
                        .equalsIgnoreCase(GlobalContext.CELLACTION)) {
                    Node[] itemEntrys = xh.findNodes(plugins[i], "item");
                    if (itemEntrys != null) {
                        for (int k = 0; k < itemEntrys.length; k++) {
                            String key = ((Element) itemEntrys[k])
                                    .getAttribute("key");
                            // Each item is registered under its own key attribute, which is read
                            // twice: once here and once inside createMenuItemEntry.
                            pluginFactory.addPopMenuEntry(key,
                                    createMenuItemEntry(itemEntrys[k]));
                        }
                    }
                } else if (extensions.equalsIgnoreCase(GlobalContext.VIEWS)) {
                    Node[] viewEntrys = xh.findNodes(plugins[i], "item");
                    if (viewEntrys != null) {
                        for (int j = 0; j < viewEntrys.length; j++) {
                             // The view's id comes from the key attribute, not from a separate id
                             // attribute.
                             String id = ((Element) viewEntrys[j])
                             .getAttribute("key");
                            String name = ((Element) viewEntrys[j])
                                    .getAttribute("name");
                            String classname = ((Element) viewEntrys[j])
                                    .getAttribute("class");
                            J_MyPanelEntry panelEntry = new J_MyPanelEntry(
                                    id, name, classname);
                            pluginFactory.addPanelEntry(panelEntry);
                        }
                    }
                } else if (extensions.equalsIgnoreCase(GlobalContext.TREEPANEL)) {
                    // The four panel kinds share one path: the plugin's item keys, or null if
                    // there are none, are stored under the panel kind constant.
                    this.addEntry(plugins[i], GlobalContext.TREEPANEL);
                } else if (extensions.equalsIgnoreCase(GlobalContext.MAINPANEL)) {
                    this.addEntry(plugins[i], GlobalContext.MAINPANEL);
                } else if (extensions.equalsIgnoreCase(GlobalContext.REFERPANEL)) {
                    this.addEntry(plugins[i], GlobalContext.REFERPANEL);
                } else if (extensions.equalsIgnoreCase(GlobalContext.PROPERTYPANEL)) {
                    this.addEntry(plugins[i], GlobalContext.PROPERTYPANEL);
                } else if (extensions.equalsIgnoreCase(GlobalContext.ACTIONROLE)) {
                    this.addActionRoleEntry(plugins[i]);
                } else if (extensions.equalsIgnoreCase(GlobalContext.GLOBALINIT)) {
                    Node[] viewEntrys = xh.findNodes(plugins[i], "item");
                    if (viewEntrys != null) {
                        for (int j = 0; j < viewEntrys.length; j++) {
                            String name = ((Element) viewEntrys[j])
                            .getAttribute("class");
                            if (name != null) {
                                // Class names are handed over one at a time, in document order.
                                pluginFactory.addGlobalInit(name);
                            }
                        }
                    }
                }else if (extensions.equalsIgnoreCase(GlobalContext.MULTINEMENU)) {
                    // Both these popup kinds store only the list of item keys, which is null when
                    // the plugin has no items.
                    List list = this.getEntry(plugins[i]);
                    pluginFactory.addNePopMenu(GlobalContext.MULTINEMENU, list);
                } else if (extensions.equalsIgnoreCase(GlobalContext.NONENEMENU)) {
                    List list = this.getEntry(plugins[i]);
                    pluginFactory.addNePopMenu(GlobalContext.NONENEMENU, list);
                }
                else if (extensions.equalsIgnoreCase(GlobalContext.SINGLENEMENU)) {
                    Node[] neNode = xh.findNodes(plugins[i], "item");
                    if (neNode != null) {
                        for (int ii = 0; ii < neNode.length; ii++) {
                            String key = ((Element) neNode[ii]).getAttribute("key");
                            String defaultAction = ((Element) neNode[ii]).getAttribute("default");
                            // Each item's key selects right, single or double click handling; an
                            // item with any other key is ignored, and its default attribute is
                            // then never recorded.
                            if (GlobalContext.RIGHTCLICK.equals(key)) {
                                pluginFactory.addDefaultAction(GlobalContext.RIGHTCLICK,defaultAction);
                                // For right click, the DEFAULTMENU child supplies the general
                                // popup list, and each ne child then adds a further popup list
                                // registered under its own name.
                                Node defaultNode = xh.findNode(neNode[ii], GlobalContext.DEFAULTMENU);
                                List list = this.getEntry(defaultNode);
                                pluginFactory.addNePopMenu(GlobalContext.DEFAULTMENU, list); 
                                Node[] nemenu = xh.findNodes(neNode[ii], "ne");
                                if(nemenu != null){
                                    for (int j = 0; j < nemenu.length; j++) {
                                        String name = ((Element) nemenu[j]).getAttribute("name");
                                        List list1 = this.getEntry(nemenu[j]);
                                        pluginFactory.addNePopMenu(name, list1);
                                    }
                                }
                            }else if (GlobalContext.SINGLECLICK.equals(key)) {
                                pluginFactory.addDefaultAction(GlobalContext.SINGLECLICK, defaultAction);
                                Node[] nemenu = xh.findNodes(neNode[ii], "ne");
                                if(nemenu != null){
                                    // Collects one key list per ne name, for example ne name="A"
                                    // with items k1 and k2 plus ne name="B" with item k3 gives
                                    // {A=[k1,k2], B=[k3]}; a repeated name replaces the earlier
                                    // list because HashMap.put overwrites.
                                    Map map = new HashMap();
                                    for (int j = 0; j < nemenu.length; j++) {
                                        String name = ((Element) nemenu[j]).getAttribute("name");
                                        List list1 = this.getEntry(nemenu[j]);
                                        map.put(name, list1);
                                    }
                                    // Registered only when ne children exist; the default action
                                    // above is recorded even when they are absent.
                                    pluginFactory.addCellAction(GlobalContext.SINGLECLICK, map);
                                }
                            }else if (GlobalContext.DOUBLECLICK.equals(key)) {
                                pluginFactory.addDefaultAction(GlobalContext.DOUBLECLICK, defaultAction);
                                Node[] nemenu = xh.findNodes(neNode[ii], "ne");
                                if(nemenu != null){
                                    Map map = new HashMap();
                                    for (int j = 0; j < nemenu.length; j++) {
                                        String name = ((Element) nemenu[j]).getAttribute("name");
                                        List list1 = this.getEntry(nemenu[j]);
                                        map.put(name, list1);
                                    }
                                    pluginFactory.addCellAction(GlobalContext.DOUBLECLICK, map);
                                }
                            }
                        }
                    }
                }else if (extensions.equalsIgnoreCase(GlobalContext.PANELRIGHTMENU)) {
                    Node[] panels = xh.findNodes(plugins[i], "panel");
                    if (panels != null) {
                        for (int k = 0; k < panels.length; k++) {
                             // Each panel's key attribute names the right-click menu made from
                             // that panel's item keys.
                             String name = ((Element) panels[k]).getAttribute("key");
                             List list = this.getEntry(panels[k]);
                             pluginFactory.addPanelRightMenu(name, list);
                        }
                    }
                }
                else if(extensions.equalsIgnoreCase(GlobalContext.OPERATIONCATEGORY)){
                    String othershow = ((Element) plugins[i]).getAttribute("otherShow");
                    // Only a case-insensitive "true" sets the flag, so "TRUE" gives true while
                    // "yes" or a missing attribute gives false; with several such plugins, the
                    // last one decides.
                    if("true".equalsIgnoreCase(othershow)){
                        pluginFactory.otherShow = true;
                    }else{
                    	pluginFactory.otherShow = false;
                    }
                    
                    // Child nodes are looked up by the tag name "cateory" as written, so a node
                    // with any other spelling is not found.
                    Node[] cateory = xh.findNodes(plugins[i], "cateory");
                    if (cateory != null) {
                        for (int k = 0; k < cateory.length; k++) {
                             String name = ((Element) cateory[k]).getAttribute("key");
                             // The panel and action children are both optional, and each one found
                             // is registered separately under the category key.
                             Node panel = xh.findNode(cateory[k], "panel");
                             if(panel != null){
                                 List list = this.getEntry(panel);
                                 pluginFactory.addPanelCategory(name, list);
                             }
                             Node action = xh.findNode(cateory[k], "action");
                             if(action != null){
                                 List list = this.getEntry(action);
                                 pluginFactory.addOpeCategory(name, list);
                             }
                        }
                    }
                }
            }


        } catch (Exception ex) {
            // Any exception during parsing or registration ends up here; registrations already
            // made for earlier plugins are not undone here.
            String strSum = "<html><body><table width=\"300\" height =\"500\"><p>"
                    + strFile
                    + "格式有误,请检查配置文件 原因:"
                    + ex.toString() + "</p></table></body></html>";
            // Shown with no parent component and message type 1, and it names both the file and
            // the exception text.
            OptionPane.showMessageDialog(null, strSum, "系统提示",
                    1);
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns the key attributes of the item nodes found under the node, in the order findNodes
     * returns them; for example items with key="a" and key="b" give ["a","b"]. It returns null
     * rather than an empty list when findNodes finds nothing, and callers pass that null on to the
     * factory unchanged.
     */
    private List getEntry(Node node) {
        Node[] viewEntrys = xh.findNodes(node, "item");
        if (viewEntrys != null) {
            List list = new ArrayList();
            for (int j = 0; j < viewEntrys.length; j++) {
                String id = ((Element) viewEntrys[j]).getAttribute("key");
                list.add(id);
            }
            return list;
        }
        return null;
    }

    /**
     * The name argument is the panel kind constant and becomes the key under which the list is
     * stored.
     */
    private void addEntry(Node pluginNode, String name) {
        List list = this.getEntry(pluginNode);
        this.pluginFactory.addPanelConfig(name, list);
    }

    /**
     * Each role node becomes an ActionRoleRule made from its key, its item key list and its
     * authority attribute, registered under that same key; a plugin with no role nodes adds
     * nothing.
     */
    private void addActionRoleEntry(Node pluginNode) {
        Node[] viewEntrys = xh.findNodes(pluginNode, "role");
        if(viewEntrys == null) return;
        for (int i = 0; i < viewEntrys.length; i++) {
            String key = ((Element) viewEntrys[i]).getAttribute("key");
            String authority = ((Element) viewEntrys[i]).getAttribute("authority");
            List list = this.getEntry(viewEntrys[i]);
            this.pluginFactory.addActionRoleConfig(key, new ActionRoleRule(key,list,authority));
        }
    }
}
