/*
 * Maps int codes to named constants. Each instance holds a value and a display name, and registers
 * itself under its boxed value when built with a map. Static lookups take that map as an argument,
 * so each subclass keeps its own registry. They return a registered constant or a fresh unnamed
 * one, or list all registered ones sorted by value.
 */
package com.rallevik.swing.common.enumerus.alarm;

import com.rallevik.commons.utility.lang.UInteger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import rallevik.ems.gui.common.snmp.SnmpDataTypeItf;

public class AbstractEnum implements Comparable, SnmpDataTypeItf {
    private int value;

    private String name;

    /**
     * A null map makes an unregistered instance, and a second instance with the same value
     * replaces the first one in the map.
     */
    protected AbstractEnum(int value, String name, Map map) {
        this.value = value;
        this.name = name;

        if (map != null) {
            map.put(new Integer(value), this);
        }
    }

    protected static AbstractEnum from_int(int value, Map map) {
        AbstractEnum obj = (AbstractEnum) map.get(new Integer(value));

        // Unknown codes get an empty-name instance that is not put in the map, so repeated lookups
        // of one unknown code return distinct objects.
        if (obj == null) {
            return new AbstractEnum(value, "", null);
        }

        return obj;
    }

    public String toString() {
        return name;
    }

    protected static AbstractEnum[] getALL(Map map) {
        AbstractEnum[] result = (AbstractEnum[]) map.values().toArray(new AbstractEnum[0]);

        Arrays.sort(result);

        return result;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public int compareTo(Object o) {
        if (o instanceof AbstractEnum) {
            // Ordering is by value difference, so 3 against 1 gives 2 and getALL yields ascending
            // values; an argument that is not an AbstractEnum compares as equal.
            return this.getValue() - ((AbstractEnum) o).getValue();
        }

        return 0;
    }

    public static void main(String[] args) {
        Map map = new HashMap();

        new AbstractEnum(1, "1", map);
        System.out.println(AbstractEnum.from_int(2, map));
    }

    /* （非 Javadoc）
     * @see rallevik.ems.gui.common.snmp.SnmpDataTypeItf#convertToSNMPStr()
     */
    public String convertToSNMPStr() {
        return UInteger.toString(getValue());
    }
}
