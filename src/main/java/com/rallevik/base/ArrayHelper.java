/*
 * Copies a Vector into a new array whose runtime element type is the class of its first element,
 * so the result can be cast to a typed array such as String[].
 */
package com.rallevik.base;

import java.lang.reflect.Array;
import java.util.Vector;

/**
 * 数组的常用操作
 */
public final class ArrayHelper {

	private ArrayHelper() {
	}

	/**
	 * 把 Vector 的元素复制到数组, 数组的元素类型为第一个元素的类型,
	 * 如全是 String 时得到 String[]; Vector 为空时得到 Object[0]
	 * @param v 元素类型一致的 Vector
	 */
	public static Object[] vectorToArray(Vector v) {
		if (v.isEmpty()) {
			return new Object[0];
		}
		// If a later element is not an instance of the first element's class, toArray throws
		// ArrayStoreException.
		Object[] array = (Object[]) Array.newInstance(v.get(0).getClass(), v.size());
		return v.toArray(array);
	}
}
