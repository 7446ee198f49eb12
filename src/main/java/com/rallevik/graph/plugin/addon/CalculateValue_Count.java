/*
 * Turns the single registered property value into a count, through a lazily created shared
 * instance.
 */
package com.rallevik.graph.plugin.addon;

import com.rallevik.graph.base.IPropertyValue;

public class CalculateValue_Count implements IPropertyValue {

    private static CalculateValue_Count ins = null;

    /**
     * 获得启动的默认实例
     * 
     */
    public static CalculateValue_Count getInstance() {
        if (ins == null) {
            ins = new CalculateValue_Count();
        }
        return ins;
    }

    public static void main(String args[]) {
        CalculateValue_Count calculateValue_Count = new CalculateValue_Count();

        // Prints 2, since the Integer 1 is incremented.
        System.out.println(calculateValue_Count.getValue(new Object[] { new Integer(1) }));
    }

    /**
     * 对属性值进行累加.
     * 
     * @param obj
     *            obj中只注册了一个属性
     * @return
     */
    public Object getValue(Object[] obj) {
        if (obj == null)
            return null;

        // An Integer comes back incremented, 4 giving 5. A numeric String is parsed but not
        // incremented, "12" giving 12. "0" gives null, an unparsable string prints its trace and
        // gives 0, and any other type gives null.
        if (obj[0] instanceof Integer) {
            return new Integer(((Integer) obj[0]).intValue() + 1);
        } else if (obj[0] instanceof String) {
            int oldValue = 0;
            try {
                if (obj[0].equals("0"))
                    return null;
                oldValue = Integer.parseInt(obj[0].toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return new Integer(oldValue);
        }

        return null;
    }

}
