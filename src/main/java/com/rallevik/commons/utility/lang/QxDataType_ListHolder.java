/*
 * Declares a Qx structure whose value is an array of further Qx structures.
 */
package com.rallevik.commons.utility.lang;

/**
 * QxDataType 结构数组的持有者, 字节流中各结构首尾相接
 */
public interface QxDataType_ListHolder extends QxDataType {

	/**
	 * Returns the held structures as one array.
	 */
	QxDataType[] getValue();
}
