/*
 * Adds up values from rows of child values; its toInt is also used by MinPropertyValue to read
 * numbers leniently.
 */
package com.rallevik.graph.plugin.addon;

import com.rallevik.graph.base.IPropertyValue;

/*
 * 返回其中的累加值(如告警总数). 参数是一个二维数组:[[i,o,leaf],[i,o,leaf],..... ]
 * i 是子节点已汇总的下层值, o 是子节点自身的值, leaf 表示子节点是否为叶子;
 * 叶子节点的汇总值只是自身值的拷贝, 所以只计自身值. 空值或非数值按0计
 */
public class SumPropertyValue implements IPropertyValue {
    public Object getValue(Object[] objs) {
        if (objs == null)
            return null;
        int sum = 0;
        for (int i = 0; i < objs.length; i++) {
            Object[] arr = (Object[]) objs[i];
            boolean leaf = arr.length > 2 && Boolean.TRUE.equals(arr[2]);
            if (leaf) {
                // A leaf counts only its own value and falls back to the summary value when its
                // own value is null; for example, [[5,2,false],[null,3,true]] gives 5+2+3 = 10.
                sum += toInt(arr[1] != null ? arr[1] : arr[0]);
            } else {
                sum += toInt(arr[0]) + toInt(arr[1]);
            }
        }
        return new Integer(sum);
    }

    static int toInt(Object obj) {
        if (obj == null)
            return 0;
        // Numbers are truncated by intValue, so 2.7 gives 2; text is trimmed and parsed, and
        // anything that can't be parsed counts as 0.
        if (obj instanceof Number)
            return ((Number) obj).intValue();
        try {
            return Integer.parseInt(obj.toString().trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }
}
