/*
 * Integer constants naming slot card types; the private constructor prevents instances.
 */
package rallevik.ems.gui.common.rmbase.install.slot;

/**
 * 板卡类型信息类，用于定义各类板卡的常量值
 */
public class CardTypeEnum {
    /**
     * Zero marks a slot with no card installed.
     */
    public static final int UNINSTALL = 0;

    /**
     * Optical STM codes step by 10 from 14011 to 14051; the electrical codes below sit in the
     * 141xx range.
     */
    public static final int STM64O = 14011;
    public static final int STM16O = 14021;
    public static final int STM4O = 14031;
    public static final int STM1O = 14041;
    public static final int STM1E = 14051;

    public static final int E3 = 14132;
    public static final int DS3 = 14131;
    public static final int E1 = 14142;
    public static final int DS1 = 14141;

    private CardTypeEnum() {
    }
}
