/*
 * Computes the smallest positive value over rows of child values.
 */
package com.rallevik.graph.plugin.addon;

import com.rallevik.graph.base.IPropertyValue;

/*
 * 返回其中的最小值(如最严重的告警级别). 参数是一个二维数组:[[i,o],[i,o],..... [i,o]]
 * 0、空值或非数值不参加比较
 */
public class MinPropertyValue implements IPropertyValue {
    public Object getValue(Object[] objs) {
        Integer min = null;
        if (objs == null)
            return null;
        for (int i = 0; i < objs.length; i++) {
            Object[] arr = (Object[]) objs[i];
            for (int j = 0; j < 2 && j < arr.length; j++) {
                // Only the first two entries of each row count, and zero, negative, null or
                // non-numeric values are skipped, so [[3,0],[2,5]] gives 2 and rows with nothing
                // positive give null.
                int v = SumPropertyValue.toInt(arr[j]);
                if (v > 0 && (min == null || v < min.intValue()))
                    min = new Integer(v);
            }
        }
        return min;
    }
}
