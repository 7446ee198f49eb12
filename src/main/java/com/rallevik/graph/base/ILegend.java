/*
 * Defines how a legend styles graph cells. It supplies key names for visual attributes such as
 * background, icon, border, line width, line colour, dash pattern and line ends. It also holds
 * keys for alarm and role balloon colours and texts, and flags for subnets, OLT alarms and
 * protection group cards. Default colours, a line width and a dash pattern are provided as well.
 * The methods read all or one of a cell's legend properties, list an IFTObject's displayable
 * properties with their settable flags, and render a cell.
 */
package com.rallevik.graph.base;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.util.Dictionary;
import java.util.Map;

import javax.swing.ImageIcon;

import org.jgraph.graph.GraphCell;

/**
 * Because it extends PropertyChangeListener, a legend can be registered on an object's
 * PropertyChangeSupport and react to its property changes.
 */
public interface ILegend extends PropertyChangeListener {

    /**
     *  attribute keys
     */
    final static public String BACKGROUND = "backgroundColor";
    final static public String ICON = "icon";
    final static public String BORDERCOLOR = "bordercolor";
    final static public String TREE_TEXT_COLOR = "TreeTextColor";
    final static public String TREE_ICON = "TreeIcon";
    final static public String TREE_ICON_COLOR = "TreeIconColor";
    final static public String LINEWIDTH = "linewidth";
    final static public String LINECOLOR = "linecolor";
    final static public String DASHPATTERN = "dashPattern";
    final static public String BOUNDS = "bounds";
    final static public String BORDER = "border";
    final static public String LINEBEGIN = "lineBegin";
    final static public String LINEEND = "lineEnd";
    /**
     * The label colour key holds the text "foregroundColor", not a label-specific name.
     */
    final static public String LABELCOLOR = "foregroundColor";
    /*附件类型*/
    //附件属性
    final static public String ALARM_BALLOON_COLOR = "ALARM_BALLOON_COLOR";
    /**
     * Balloon keys come as a colour and text pair for alarms and another for roles.
     */
    final static public String ROLE_BALLOON_COLOR = "ROLE_BALLOON_COLOR";
    final static public String ALARM_BALLOON_TEXT = "ALARM_BALLOON_TEXT";
    final static public String ROLE_BALLOON_TEXT = "ROLE_BALLOON_TEXT";
    //子网下面是否有网元
    final static public String HAVE_NES_FLAG = "HAVE_NES_FLAG";
    //该OLT下是否有告警
    final static public String OLT_HAVE_ALARM = "OLT_HAVE_ALARM ";
    //从板卡树传过来的属性，用于判断该板卡是否为保护组中的板卡
    final static public String PRTGRPCARD_FLAG = "PRTGRPCARD_FLAG";
    //从板卡树传过来的属性，用于判断如果在保护组中该板卡是否为工作板
    final static public String WORKING_CARD_FLAG = "PROTECTED_GROUP_WORKINGCARD";
    //图元名字
    final static public String CELl_TEXT = "CELL_TEXT";
    //默认背景色（蓝色）
    final static public Color DEFAULT_BACKCOLOR = new Color(43242);
    // CRITICAL MAJOR MINOR 告警 橙　黄
    final static public Color MAJOR_LINECOLOR = Color.ORANGE;
    /**
     * MAJOR uses Color.ORANGE and MINOR uses Color.yellow; both are standard java.awt.Color
     * constants.
     */
    final static public Color MINOR_LINECOLOR = Color.yellow;
    final static public Color REGULAR_LINECOLOR = new Color(66, 200, 43);
    /**
     * RGB components run from 0 to 255, so (255, 87, 41) is mostly red with some green.
     */
    final static public Color EXCEPTION_LINECOLOR = new Color(255, 87, 41);
    /**
     * default values
     */
    final static public Color DEFAULT_LINECOLOR = REGULAR_LINECOLOR;
    final static public Color DEFAULT_FOREGROUND = Color.black;
    final static public Color DEFAULT_FOREGROUND_ENABLED = new Color(66, 210, 43);
    final static public Color DEFAULT_FOREGROUND_SALAVECARD = Color.gray;
    /**
     * A float width, as BasicStroke takes widths as floats.
     */
    final static public float DEFAULT_LINEWIDTH = 1.8f;
    /**
     * Used as a BasicStroke dash array, this gives alternating 3-unit drawn and 3-unit gap
     * segments.
     */
    final static public float[] DEFAULT_DASHPATTERN = new float[] { 3, 3 };
    /**
     * An ImageIcon built with the no-argument constructor, so it holds no image.
     */
    final static public ImageIcon DEFAULT_IMAGEICON = new ImageIcon();
    /*设定消除动画*/
    final static public String DISAPEAR_ATTACHMENT = "0";

    /**
     * 取得对应这个游标的all属性
     * @param cell 查询的游标
     * @return 对应这个游标的属性
     */
    public Dictionary getLengendProperties(GraphCell cell);

    /**
     * 获取某属性的值
     * @param cell
     * @param key
     * @return 属性值
     */
    public Object getLegendProperty(GraphCell cell, Object key);

    /**
     * 可以加上是否可以设置的标志变量。
     * @param obj
     * @return key:String,value:String[Boolean]
     */
    public Map getPropertyDisplayEnum(IFTObject obj);

    /**
     * Class name for a given cell, the per-cell form of IFTObject's getClassName.
     */
    public String getClassName(GraphCell cell);

    /**
     * Applies the legend's styling to the given cell.
     */
    public void renderCell(GraphCell cell);
}
