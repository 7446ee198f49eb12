/*
 * Common contract for objects shown in the UI. It covers references to other IFTObjects, an ID, a
 * name and tooltip text, a user object, bounds, enabled and visible state, a property map with
 * property change support, a legend, an icon direction, and a drill-down flag. The string
 * constants are key names for attributes such as name, enable, visibility, protection group flags
 * and alarm counts. The two int constants are direction codes.
 */
package com.rallevik.graph.base;

import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeSupport;
import java.util.List;
import java.util.Map;

/**
 * 说明：
 * 这是FT界面中的所有对象都须要实现的接口
 * 有：Cell，界面中的网元图标（ＯＬＴ等）
 * FTPanel对此接口的参数应用广泛，用于矩阵树，或中间区的图形拖动操作
 *
 */
public interface IFTObject {
    /**设定名*/
    final static public String DEFAULT_ATTR_NAME = "NAME";
    /*（网元，板卡，port）是否被使用（禁用的图标要特殊显示）*/
    final static public String DEFAULT_ATTR_ENABLE = "ENABLE";
    //显示过程中，前景色：会变的属性，告警　可用　ＦＳ等
    final static public String DEFAULT_FOREGROUND = "FOREGROUND";
    //可显示／影藏属性
    final static public String DEFAULT_ATTR_VISIBLE = "VISIBLE";
    // 保护组的主ｏｒ工作板
    final static public String DEFAULT_ATTR_MASTERFLAG = "MASTERFLAG";
    // 工作端口is working 板卡的名字
    final static public String DEFAULT_ATTR_WORKINGCARDFLAG = "WORKINGCARDFLAG";
    // 保护组名字
    final static public String DEFAULT_ATTR_CARDPRTGRPFLAG = "CARDPRTGRPFLAG";
    /**
     * Subnet and OLT alarm flags; each key is a plain string, so these names must stay unique
     * across the interface.
     */
    final static public String DEFAULT_ATTR_SUBNET_HAVE_NES_FLAG = "HAVENESFLAG";
    final static public String DEFAULT_ATTR_OLT_ALARM = "OLTALARM";
    final static public String DEFAULT_ATTR_OLT_ALARM_TREE= "OLTALARMTREE";

    /**
     * Severity and alarm count come as two key pairs: the plain pair and the ROLE pair.
     */
    final static public String DEFAULT_ATTR_SEVERITY = "SEVERITY";
    final static public String DEFAULT_ATTR_ALARMCOUNT = "ALARMCOUNT";
    final static public String DEFAULT_ATTR_ROLESEVERITY = "ROLESEVERITY";
    final static public String DEFAULT_ATTR_ROLECOUNT = "ROLECOUNT";
    /**
     * 传递属性
     * 有这个属性说明这个子网或网元的传递属性是０，即不接受传递
     */
    final static public String DEFAULT_ATTR_PASS_SEVERITY = "P_SEVERITY";
    /**
     * Pass-on counterpart of DEFAULT_ATTR_ALARMCOUNT, alongside the P_SEVERITY key above.
     */
    final static public String DEFAULT_ATTR_PASS_ALARMCOUNT = "P_ALARMCOUNT";
    /**
     * Two int direction codes, 0 and 1, of the same type that getIconDirection returns.
     */
    final public static int HORIZON = 0, VERTICAL = 1;

    /**
     * 增加参考节点
     * @param target 参考节点
     */
    void addReference(IFTObject target);

    /**
     * 删除参考节点
     * @param target 参考节点
     */
    void removeReference(IFTObject target);

    /**
     * 返回参考节点
     * @return 参考节点
     */
    List getReference();

    /**
     * 返回参考节点个数
     * @return　参考节点个数
     */
    int getReferenceSize();

    /**
     * 清空参考
     */
    void clearReference();

    /**
     * unique id
     */
    Object getID();

    /**
     * 可以重复 不用于组织数据
     */
    String getName();

    /**
     * 为了鼠标移动上去时的提示文字
     */
    String getToolTipText();

    /**
     * 表示NE
     */
    Object getUserObject();

    /**
     * 用于cell在cellpanel上的矩阵显示
     */
    Rectangle2D getBound();
    /**
     * 本对象　是否可用
     * @return
     */
    boolean isEnable();

        /**
         * Visibility can be both read and changed, unlike isEnable, which is read-only here.
         */
        boolean isVisible();
        void setVisible(boolean visible);

    /**
     * 本对象的属性集
     * @return
     */
    Map getProperties();
    /**
     * Single-key access to the object's properties. setProperty also takes a global flag, and what
     * that flag does is left to each implementer.
     */
    Object getProperty(Object key);
    void   setProperty(Object key,Object value,boolean global);

    /**
     * A java.beans PropertyChangeSupport, so listeners registered on it are told about property
     * changes of this object.
     */
    PropertyChangeSupport getPropertyChangeSupport();


    String getClassName();

    /**
     * The legend that styles this object, the same type ILegended exposes.
     */
    ILegend getLegend();

    int getIconDirection();
    boolean isShowWithParent();
    /**
     * Tells callers whether the object can be opened to show a lower level.
     */
    boolean canDrillDown();
}
