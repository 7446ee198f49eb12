/*
 * Returns the largest non-null value across a set of [bound, original] pairs, by natural ordering.
 */
package com.rallevik.graph.plugin.addon;

import com.rallevik.graph.base.IPropertyValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * 返回其中的最大值. 参数是一个二维数组:[[i,o],[i,o],..... [i,o]]
 */
public class MaxPropertyValue implements IPropertyValue {
    public Object getValue(Object[] objs) {
        try {
            int length = objs.length;
            List list = new ArrayList();
            for (int i = 0; i < length; i++) {
                Object[] arr = (Object[]) objs[i];

                Object bindV = arr[0];
                if (bindV != null) {
                    list.add(bindV);
                }
                Object origV = arr[1];
                if (origV != null) {
                    list.add(origV);
                }
            }

            // Every kept value must be comparable with the others; an empty list, a wrong element
            // type or a null array ends in the catch and gives null. For [[3,5],[null,9]] the list
            // is 3, 5, 9, and 9 is returned.
            Object maxObj = Collections.max(list);
            return maxObj;

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

}
