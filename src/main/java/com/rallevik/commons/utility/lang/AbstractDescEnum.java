/*
 * Lazily builds a code-to-description map for subclasses: the first getEnumDesc call creates the
 * map and runs prepareDescInfo once, under the instance lock.
 */
package com.rallevik.commons.utility.lang;

import java.util.HashMap;
import java.util.Map;

/**
 * 带描述信息的枚举基类: 子类在 prepareDescInfo 中用 addEnumInfo 登记每个编号的描述,
 * 第一次查询描述时登记.
 */
public abstract class AbstractDescEnum {

	private Map descMap = null;

	protected AbstractDescEnum() {
	}

	/**
	 * 登记全部编号的描述
	 */
	protected abstract void prepareDescInfo();

	protected void addEnumInfo(int enumCode, String desc) {
		descMap.put(new Integer(enumCode), desc);
	}

	/**
	 * @param enumCode 编号
	 * @return 编号的描述, 没有登记时为 null
	 */
	public synchronized String getEnumDesc(int enumCode) {
		if (descMap == null) {
			// The map is assigned before prepareDescInfo runs because addEnumInfo writes into it;
			// registering the same code twice keeps the last description.
			descMap = new HashMap();
			prepareDescInfo();
		}
		return (String) descMap.get(new Integer(enumCode));
	}
}
