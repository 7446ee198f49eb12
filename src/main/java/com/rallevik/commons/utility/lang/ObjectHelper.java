/*
 * Orders two objects by walking their own non-static fields through reflection. Values are
 * compared with compareValue, which recurses into nested objects and arrays, and null sorts before
 * any value.
 */
package com.rallevik.commons.utility.lang;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 结构对象的比较
 */
public final class ObjectHelper {

	private ObjectHelper() {
	}

	/**
	 * 按声明顺序逐个比较两个对象的非静态字段, 第一个不等的字段决定结果. 数组先比长度再逐项比较;
	 * 实现 Comparable 的字段值用 compareTo, 其他对象递归比较其字段.
	 * @return 负数, 0 或正数; o2 为 null 时为 1, 类型不同时按类名比较
	 */
	public static int recursiveCompare(Object o1, Object o2) {
		if (o1 == o2) {
			return 0;
		}
		if (o1 == null) {
			return -1;
		}
		if (o2 == null) {
			return 1;
		}
		// Objects of different classes are ordered by class name; two distinct classes with the
		// same name still get 1, so the result is never 0 for them.
		if (o1.getClass() != o2.getClass()) {
			int result = o1.getClass().getName().compareTo(o2.getClass().getName());
			return result != 0 ? result : 1;
		}
		// getDeclaredFields covers only the fields declared in this class, not inherited ones.
		Field[] fields = o1.getClass().getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			if (Modifier.isStatic(fields[i].getModifiers())) {
				continue;
			}
			try {
				// setAccessible lets private fields be read.
				fields[i].setAccessible(true);
				int result = compareValue(fields[i].get(o1), fields[i].get(o2));
				if (result != 0) {
					return result;
				}
			} catch (IllegalAccessException ex) {
				throw new IllegalStateException(ex.toString());
			}
		}
		return 0;
	}

	private static int compareValue(Object v1, Object v2) {
		if (v1 == v2) {
			return 0;
		}
		if (v1 == null) {
			return -1;
		}
		if (v2 == null) {
			return 1;
		}
		// A shorter array sorts first, so length 2 comes before length 3 whatever the elements
		// are; primitive elements arrive boxed through Array.get.
		if (v1.getClass().isArray() && v2.getClass().isArray()) {
			int len1 = Array.getLength(v1);
			int len2 = Array.getLength(v2);
			if (len1 != len2) {
				return len1 < len2 ? -1 : 1;
			}
			for (int i = 0; i < len1; i++) {
				int result = compareValue(Array.get(v1, i), Array.get(v2, i));
				if (result != 0) {
					return result;
				}
			}
			return 0;
		}
		// false sorts before true.
		if (v1 instanceof Boolean) {
			return ((Boolean) v1).booleanValue() == ((Boolean) v2).booleanValue() ? 0
					: (((Boolean) v1).booleanValue() ? 1 : -1);
		}
		// Comparable values of the same class, such as Integer or String, use their natural order;
		// any other value is compared field by field.
		if (v1 instanceof Comparable && v1.getClass() == v2.getClass()) {
			return ((Comparable) v1).compareTo(v2);
		}
		return recursiveCompare(v1, v2);
	}
}
