/*
 * Single method that computes one value from an array of changed cells.
 */
package com.rallevik.graph.base;

// 用来把属性的数据转换成字符串或是任何其他的东西
public interface IPropertyValue {
    public Object getValue(Object[] changeCells);
}
