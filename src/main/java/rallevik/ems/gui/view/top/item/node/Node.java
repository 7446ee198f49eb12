/*
 * Abstract base for the node objects, extending the graph library's DefaultNE. It keeps its own
 * copy of the display name, kept equal to the base name through setLabel, and a NodeInfoIf
 * attribute object that the tooltip reads. Class-wide static fields hold icon size codes, their
 * scale ratios and the label font settings shared by every node. logIn and logOut switch the
 * enabled state on the Swing event thread.
 */
package rallevik.ems.gui.view.top.item.node;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.DefaultNE;

import java.awt.Color;
import java.awt.Font;

import javax.swing.SwingUtilities;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.model.common.SourceInstanceHelper;
import rallevik.ems.gui.view.top.item.IfNode;
import rallevik.ems.gui.view.top.item.NodeInfoIf;

/**
 * 所有节点对象的基类
 */
public abstract class Node extends DefaultNE implements IfNode {

    /**
     * 节点图片存放路径
     */
    public static final String IMAGE_PATH = OptGUIConfig.getImagePath() + "ne" + FileHelper.getPathSeparator();

    /**
     * 节点名称
     */
    private String m_name;

    /**
     * 节点对象ID
     */
    protected Object m_ID;

    /**
     * 节点标记类型:名称
     */
    private static final int NAME_LABEL = 1;

    /**
     * 节点标记类型:ID
     */
    private static final int ID_LABEL = 2;

    /**
     * 节点标记类型:IP
     */
    private static final int IP_LABEL = 3;

    /**
     * 节点标记
     */
    private static int labelContentType = NAME_LABEL;

    /////////////////////////////////////////////////////////
    ////不同大小类型节点图标的缩放因子
    ////缩放因子使用16位移动，如实际的缩放因子为：1.5625
    ////计算方式为：102400D / 65536 = 1.5625
    ////注：65536 == Math.pow(2,16)
    /////////////////////////////////////////////////////////
    /**
     * 节点图标：极小型
     */
    public static final double MINI_SIZE_RATIO = 52428.8D / 65536D;

    /**
     * 节点图标：小型
     */
    public static final double SMALL_SIZE_RATIO = 1D;

    /**
     * 节点图标：中型
     */
    public static final double MIDDLE_SIZE_RATIO = 81920D / 65536D;

    /**
     * 节点图标：大型
     */
    public static final double LARGE_SIZE_RATIO = 102400D / 65536D;

    /**
     * 节点图标：超大型
     */
    public static final double SUPER_SIZE_RATIO = 128000D / 65536D;


    //定义图标大小的常量：*_SIZE
    /**
     * 极小型
     */
    public static final int MINI_SIZE = 1;


    /**
     * 小型
     */
    public static final int SMALL_SIZE = 2;

    /**
     * 中型
     */
    public static final int MIDDLE_SIZE = 3;

    /**
     * 大型
     */
    public static final int LARGE_SIZE = 4;

    /**
     * 超大型
     */
    public static final int SUPER_SIZE = 5;

    /**
     * 树图标默认大小
     */
    public static final int DEFAULT_TREE_ICONSIZE = SMALL_SIZE;

    /**
     * 顶层网络图标默认大小
     */
    public static final int DEFAULT_SUBNET_ICONSIZE = LARGE_SIZE;

    /**
     * 网络拓扑图中网元默认大小
     */
    public static final int DEFAULT_NE_ICONSIZE = MIDDLE_SIZE;


    //定义图标大小的常量：当前使用大小

    /**
     * 树图标的当前大小
     */
    public static int m_treeIconSize = DEFAULT_TREE_ICONSIZE;

    /**
     * 顶层子网图标的当前大小
     */
    public static int m_topSubnetIconSize = DEFAULT_SUBNET_ICONSIZE;

    //定义图标显示属性常量：*_LABEL_*
    public static final String DEFAULT_LABEL_FONT = "Microsoft Sans Serif";
    /**
     * Style 0 is Font.PLAIN, so the default label is plain 12-point text in black.
     */
    public static final int DEFAULT_LABEL_STYLE = 0;
    public static final int DEFAULT_LABEL_SIZE = 12;
    public static final Color DEFAULT_LABEL_COLOR = Color.BLACK;

    public static final Color DEFAULT_LABEL_LANDCOLOR = Color.BLUE;

    //定义当前的图标显示属性：当前属性
    public static String m_labelFont = DEFAULT_LABEL_FONT;
    public static int m_labelStyle = DEFAULT_LABEL_STYLE;
    public static int m_labelSize = DEFAULT_LABEL_SIZE;
    public static Color m_labelColor = DEFAULT_LABEL_COLOR;

    public static String m_landLabelFont = DEFAULT_LABEL_FONT;
    /**
     * Bold and italic are combined with a bitwise OR, as java.awt.Font style flags allow.
     */
    public static int m_landLabelStyle = Font.BOLD | Font.ITALIC;
    public static int m_landLabelSize = DEFAULT_LABEL_SIZE;
    public static Color m_landLabelColor = DEFAULT_LABEL_LANDCOLOR;

    /**
     * Built once when the class loads, from the m_label* values at that moment; Font is immutable
     * and the field is final, so later changes to those static fields do not alter it.
     */
    private static final Font labelFont = new Font(m_labelFont, m_labelStyle, m_labelSize);
    /**
     * Likewise fixed from the m_landLabel* values at class load, giving bold italic text in blue
     * by default.
     */
    private static final Font landFont = new Font(m_landLabelFont, m_landLabelStyle, m_landLabelSize);

    /**
     * 节点属性信息
     */
    private NodeInfoIf nodeInfo  = null;

    /**
     * The name is saved in m_name as well as passed to the base class, because getName reads only
     * m_name.
     */
    public Node(String classname, String name) {
        super(classname, name);
        m_name = name;
    }


    public Node(Object id, String classname, String name) {
        super(id, classname, name);
        m_name = name;
    }


    /**
     * 显示到GUI界面的名称
     *
     * @return 显示到GUI界面的名称
     */
    public String toString() {
        // The GUI shows a node by m_name, through getName.
        return getName();
    }



    /**
     * @return 节点DN对应的来源信息
     */
    public String getToolTipText() {
        // Requires setNodeInfo to have been called first, since nodeInfo starts null and is
        // dereferenced here; the DN it holds is turned into source text by SourceInstanceHelper.
        return SourceInstanceHelper.getSourceByDN(nodeInfo.getDn());
    }

    /**
     * 获取节点名称
     *
     * @return 节点名称
     */
    public final String getName() {
        // Final and backed by m_name rather than the base class, so a rename must go through
        // setLabel to reach both.
        return m_name;
    }

    /**
     * 获取节点属性信息
     *
     * @return 节点属性信息
     */
    public final NodeInfoIf getNodeInfo() {
        return nodeInfo;
    }

    public void setNodeInfo(NodeInfoIf nodeInfo) {
        this.nodeInfo = nodeInfo;
    }




    /**
     * 获取节点IP地址
     *
     * @return 节点IP地址
     */
    public String getIPAddress() {
        return "0.0.0.0";
    }


    public void setLabel(String str){
        // Updates m_name for getName and toString, and the base name through setName, so the two
        // stay the same.
        m_name = str;
        setName(str);
    }



    public void logIn() {
        // The enable change is queued on the Swing event thread, so this may be called from any
        // thread and returns before the state actually changes.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                setEnable(true);
            }
        });
    }

    public void logOut() {
        // Queued the same way as logIn, but disables the node.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                setEnable(false);
            }
        });
    }

}
