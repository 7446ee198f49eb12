/*
 * Groups spacing constants into nested classes named by the pair of things being separated. Each
 * group offers large, default and small horizontal gaps, and every group except Label_Component
 * also has vertical gaps.
 */
package rallevik.ems.gui.draw.constant;

public class GapSize {
    private GapSize() {
    }

    public static class Panel_Border {
        final public static int LARGE_HGAP = 10;
        final public static int LARGE_VGAP = 10;
        final public static int DEF_HGAP = 5;
        final public static int DEF_VGAP = 5;
        final public static int SMALL_HGAP = 1;
        final public static int SMALL_VGAP = 1;

    }

    /**
     * This class is not static, but its compile-time constants can still be read as
     * GapSize.Component_Component.DEF_HGAP without an instance.
     */
    public class Component_Component {
        final public static int LARGE_HGAP = 20;
        final public static int LARGE_VGAP = 20;
        final public static int DEF_HGAP = 10;
        final public static int DEF_VGAP = 10;
        final public static int SMALL_HGAP = 5;
        final public static int SMALL_VGAP = 5;
    }

    public static class Label_Component {
        final public static int LARGE_HGAP = 10;
        final public static int DEF_HGAP = 5;
        final public static int SMALL_HGAP = 1;
    }

    public static class Button_Button {
        final public static int LARGE_HGAP = 20;
        final public static int LARGE_VGAP = 20;
        final public static int DEF_HGAP = 15;
        final public static int DEF_VGAP = 10;
        final public static int SMALL_HGAP = 10;
        final public static int SMALL_VGAP = 5;
    }

}
