package rallevik.ems.gui.draw.optswing;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import rallevik.ems.gui.draw.UI.OptLanguage;

/**
 * 此类将不同类型的边框静态地加入到控件中，使软件的编写更加容易。
 *
 */
public class OptBorder
{
    // 加入突起斜面边框的风格
    public static final int BORDER_RAISED_BEVEL = 1;
    // 加入凹陷斜面边框的风格
    public static final int BORDER_LOWERED_BEVEL = 2;
    // 加入蚀刻效果边框的风格
    public static final int BORDER_ETCHED = 3;
    // 加入无边框的风格
    public static final int BORDER_EMPTY = 4;

    // Constructors ////////////////////////////////////////////////////

    /**
     * 构造函数。
     */
    private OptBorder()
    {
    }

    // Methods /////////////////////////////////////////////////////////

    /**
     * 根据风格创建边框。
     * @param borderStyle 边框的风格
     * @return 所创建的边框
     */
    public static Border createBorder(int borderStyle)
    {
        // 表示边框的接口
        Border border;

        // 其以不同的风格分别来处理
        switch (borderStyle)
        {
        // 突起斜面边框的风格
        case BORDER_RAISED_BEVEL:
            border = BorderFactory.createRaisedBevelBorder();
            break;

        // 凹陷斜面边框的风格
        case BORDER_LOWERED_BEVEL:
            border = BorderFactory.createLoweredBevelBorder();
            break;

        // 蚀刻效果边框的风格
        case BORDER_ETCHED:
            border = BorderFactory.createEtchedBorder();
            break;

        // 无边框的风格
        case BORDER_EMPTY:
            border = BorderFactory.createEmptyBorder();
            break;

        // 其他风格
        default:
            // An unknown style gives null, and every setter in this class then leaves the
            // component's existing border in place instead of clearing it.
            border = null;
            break;
        }

        // 返回该边框
        return border;
    }

    /**
     * 给指定的组件加入指定风格的边框。
     * @param comp 指定的组件
     * @param borderStyle 边框的风格
     */
    public static void setBorder(JComponent comp, int borderStyle)
    {
        // 首先创建指定风格的边框
        Border border = createBorder(borderStyle);

        // 假如边框创建成功
        if (border != null)
        {
            // 给指定的组件加入该边框
            comp.setBorder(border);
        }
    }

    /**
     * 给指定的面板加入指定风格的边框。
     * @param panel 指定的面板
     * @param borderStyle 边框的风格
     */
    public static void setBorder(JPanel panel, int borderStyle)
    {
        // The cast is required: without it the call resolves to this same JPanel overload and
        // recurses until the stack overflows.
        setBorder((JComponent)panel, borderStyle);
    }

    /**
     * 给指定的组件加入默认风格的边框。
     * @param compl 指定的组件
     */
    public static void setBorder(JComponent compl)
    {
        // The default style is etched; an explicit style that is unknown changes nothing.
        setBorder( compl, BORDER_ETCHED);
    }

    /**
     * 给指定的面板加入默认风格的边框。
     * @param panel 指定的面板
     */
    public static void setBorder( JPanel panel)
    {
        // This resolves to the JPanel two-argument overload, which casts and forwards to the
        // JComponent one.
        setBorder( panel, BORDER_ETCHED);
    }

    /**
     * 给指定的面板加入指定风格的边框、标题。
     * @param panel 指定的面板
     * @param title 标题
     * @param borderStyle 边框的风格
     */
    public static void setTitleBorder( JPanel panel, String title, int borderStyle)
    {
        // 首先创建指定风格的边框
        Border border = createBorder(borderStyle);

        // 假如边框创建成功
        if (border != null)
        {
            // 将其包装于带标题的边框中
            TitledBorder titleBorder = BorderFactory.createTitledBorder(
                border, OptLanguage.convertToLocal(title));
            // 给指定的面板加入该边框
            panel.setBorder(titleBorder);
        }
    }

    /**
     * 给指定的面板加入默认风格的边框、标题。
     * @param panel 指定的面板
     * @param title 标题
     */
    public static void setTitleBorder( JPanel panel, String title)
    {
        // Etched is also the default beneath the title; the title passes through
        // OptLanguage.convertToLocal before display.
        setTitleBorder(panel, title, BORDER_ETCHED);
    }

    /**
     * 给指定的组件加入指定边距的空白边框。
     * @param panel 指定的组件
     * @param top 上边距
     * @param left 左边距
     * @param bottom 下边距
     * @param right 右边距
     */
    public static void setEmptyBorder(JComponent panel, int top, int left, int bottom, int right)
    {
        // Unlike the style-based setters, this always replaces the border, using the four insets
        // as given in top, left, bottom, right order.
        Border border = BorderFactory.createEmptyBorder(top, left, bottom, right);
        panel.setBorder(border);
    }

}
