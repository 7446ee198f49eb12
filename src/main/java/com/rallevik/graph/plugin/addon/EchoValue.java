/*
 * Returns the first value it is given, unchanged, through a lazily created shared instance.
 */
package com.rallevik.graph.plugin.addon;

import com.rallevik.graph.base.IPropertyValue;

/*
 * 该类的作用是直接返回设置到其中的Object对象
 */
public class EchoValue implements IPropertyValue {
    // 单例模式
    private static EchoValue ins = null;

    /**
     * 获得启动的默认实例
     * 
     */
    public static EchoValue getInstance() {
        if (ins == null) {
            ins = new EchoValue();
        }
        return ins;
    }

    public Object getValue(Object[] obj) {
        // A null or empty array gives null.
        if (obj != null && obj.length > 0) {
            return obj[0];
        }
        return null;

    }

}
