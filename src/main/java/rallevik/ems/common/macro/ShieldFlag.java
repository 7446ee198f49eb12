/*
 * Typed shield flags. Each constructor call registers the new instance in a static map by its byte
 * value, and from_int looks values up there, returning NULL for unknown values.
 */
package rallevik.ems.common.macro;

import java.util.HashMap;
import java.util.Map;

/**
 * 屏蔽标志
 */
public class ShieldFlag {
    private byte value;

    private String name = "";

    /**
     * Declared before the three constants, so it is already set when their constructors register
     * into it. If it were placed below them, getMap would return null during registration.
     */
    private static Map rm = new HashMap();

    private ShieldFlag(byte value, String name) {
        this.value = value;

        this.name = name;

        getMap().put(new Integer(value), this);
    }

    public static ShieldFlag from_int(byte key) {
        ShieldFlag obj = (ShieldFlag) getMap().get(new Integer(key));
        return obj == null ? NULL : obj;
    }

    private static Map getMap() {
        return rm;
    }

    public byte getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return getName();
    }

    public static final byte _SHIELD = (byte) 0x2;

    public static final byte _UNSHIELD = (byte) 0x1;

    // 共享枚举不可变的值对象
    public static final ShieldFlag NULL = new ShieldFlag((byte) 0, "没找到");

    public static final ShieldFlag SHIELD = new ShieldFlag(_SHIELD, "屏蔽");

    public static final ShieldFlag UNSHIELD = new ShieldFlag(_UNSHIELD, "不屏蔽");
}
