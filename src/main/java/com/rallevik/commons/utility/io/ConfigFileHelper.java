/*
 * Fills Java fields by reflection from XML elements whose names match the fields, ignoring case.
 * Scalars are parsed from the element text. Array fields collect every matching element. Items
 * that are not scalars become new objects, filled recursively from the item's child elements
 * through parserObject and setField.
 */
package com.rallevik.commons.utility.io;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.rallevik.commons.utility.XmlHandler;

/**
 * 把XML配置文件装入类的字段. 字段名即元素名(不分大小写), 元素文本即字段值:
 * <pre>
 * &lt;config&gt;&lt;LogLevel&gt;3&lt;/LogLevel&gt;...&lt;/config&gt;
 * </pre>
 * 数组字段对应重复出现的同名元素, 每个元素一项; 对象类型的项以其子元素给出各字段.
 */
public final class ConfigFileHelper {

	private ConfigFileHelper() {
	}

	/**
	 * 用根节点下的子元素填写类的静态字段, 文件中没有的字段保持原值
	 * @param xmlFile 配置文件
	 * @param c 保存配置的类
	 */
	public static void parserConstantDef(String xmlFile, Class c) throws Exception {
		// The file is parsed once, and all fields read from the same root.
		Element root = new XmlHandler(xmlFile).getRootNode();
		Field[] fields = c.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			int mod = fields[i].getModifiers();
			// Final fields are skipped since they cannot be set, and instance fields are ignored
			// here.
			if (Modifier.isStatic(mod) && !Modifier.isFinal(mod)) {
				// A null target is what Field.set expects for a static field.
				setField(null, fields[i], root);
			}
		}
	}

	/**
	 * 根节点下的每个子元素生成一个对象
	 * @param xmlFile 配置文件
	 * @param c 对象的类, 需有无参构造函数
	 * @return c 类型的数组
	 */
	public static Object[] parserObjectArray(String xmlFile, Class c) throws Exception {
		Element[] items = getChildElements(new XmlHandler(xmlFile).getRootNode(), null);
		// The array is created with element type c, so it can be cast to, for example, Item[].
		Object[] result = (Object[]) Array.newInstance(c, items.length);
		for (int i = 0; i < items.length; i++) {
			result[i] = parserObject(items[i], c);
		}
		return result;
	}

	private static Object parserObject(Element element, Class c) throws Exception {
		// setAccessible lets a private no-argument constructor be used. A class without one throws
		// NoSuchMethodException.
		java.lang.reflect.Constructor constructor = c.getDeclaredConstructor(new Class[0]);
		constructor.setAccessible(true);
		Object obj = constructor.newInstance(new Object[0]);
		Field[] fields = c.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			if (!Modifier.isStatic(fields[i].getModifiers())) {
				setField(obj, fields[i], element);
			}
		}
		return obj;
	}

	/**
	 * 用 parent 下与字段同名的元素填写字段; 没有元素的数组字段原为 null 时设为空数组
	 */
	private static void setField(Object obj, Field field, Element parent) throws Exception {
		Class type = field.getType();
		Element[] nodes = getChildElements(parent, field.getName());
		field.setAccessible(true);
		if (type.isArray()) {
			// An array field that has a value and no elements keeps its value. A null one becomes
			// a zero-length array.
			if (nodes.length == 0 && field.get(obj) != null) {
				return;
			}
			Class itemType = type.getComponentType();
			Object array = Array.newInstance(itemType, nodes.length);
			for (int i = 0; i < nodes.length; i++) {
				Object value = toValue(nodes[i], itemType);
				// Two <Port> elements holding 1 and 2 give int[] {1, 2}. A non-scalar item type
				// builds each item from its child elements instead.
				Array.set(array, i, value == null ? parserObject(nodes[i], itemType) : value);
			}
			field.set(obj, array);
		} else if (nodes.length > 0) {
			// Only the first matching element is used, and later ones are ignored.
			Object value = toValue(nodes[0], type);
			// Other types, such as Integer, char or nested objects, leave the field unchanged.
			if (value != null) {
				field.set(obj, value);
			}
		}
	}

	/**
	 * @return 元素文本转换成的值, type 不是基本类型或 String 时为 null
	 */
	private static Object toValue(Element node, Class type) {
		// getTextContent also includes the text of descendants, which is then trimmed.
		String text = node.getTextContent().trim();
		if (type == String.class) {
			return text;
		} else if (type == int.class) {
			// Text that is not a number throws NumberFormatException and aborts the load. Fields
			// set earlier keep their new values.
			return Integer.valueOf(text);
		} else if (type == boolean.class) {
			// Any text other than "true", in any case, gives false.
			return Boolean.valueOf(text);
		} else if (type == byte.class) {
			return Byte.valueOf(text);
		} else if (type == short.class) {
			return Short.valueOf(text);
		} else if (type == long.class) {
			return Long.valueOf(text);
		} else if (type == double.class) {
			return Double.valueOf(text);
		} else if (type == float.class) {
			return Float.valueOf(text);
		}
		return null;
	}

	/**
	 * @param name 元素名, null 表示全部子元素
	 */
	private static Element[] getChildElements(Element parent, String name) {
		List list = new ArrayList();
		NodeList children = parent.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			// Text and comment nodes are skipped. Names are compared ignoring case.
			if (child.getNodeType() == Node.ELEMENT_NODE
					&& (name == null || child.getNodeName().equalsIgnoreCase(name))) {
				list.add(child);
			}
		}
		return (Element[]) list.toArray(new Element[list.size()]);
	}
}
