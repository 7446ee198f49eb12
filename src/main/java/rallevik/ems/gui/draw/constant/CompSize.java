/*
 * Holds widget size constants. Each component kind has fixed widths and a default height, and the
 * heights stay 0 until one of the two setters assigns the PC or workstation value.
 */
package rallevik.ems.gui.draw.constant;

public class CompSize {
    private CompSize() {
    }

    public static class TextField {
        /**
         * Unlike the widths, this is mutable and is set by setPCCompSize or
         * setWorkstationCompSize.
         */
        public static int DEF_HEIGHT;
        final public static int LARGE_WIDTH = 12;
        final public static int MIDDLE_WIDTH = 10;
        final public static int DEF_WIDTH = 8;
        final public static int SMALL_WIDTH = 6;
    }

    public static class ComboBox {
        public static int DEF_HEIGHT;
        final public static int LARGE_WIDTH = 160;
        /**
         * Derived widths: 10 × 8 = 80 here, 8 × 15 = 120 for DEF_WIDTH and 6 × 10 = 60 for
         * SMALL_WIDTH.
         */
        final public static int MIDDLE_WIDTH = TextField.MIDDLE_WIDTH * 8;
        final public static int DEF_WIDTH = TextField.DEF_WIDTH * 15;
        final public static int SMALL_WIDTH = TextField.SMALL_WIDTH * 10;
    }

    public static class Button {
        public static int DEF_HEIGHT;
    }

    /****************************
     * static function
     */

    public static void setPCCompSize() {
        TextField.DEF_HEIGHT = 26;
        ComboBox.DEF_HEIGHT = 26;
        Button.DEF_HEIGHT = 26;
    }

    public static void setWorkstationCompSize() {
        TextField.DEF_HEIGHT = 28;
        ComboBox.DEF_HEIGHT = 28;
        Button.DEF_HEIGHT = 28;
    }
}
