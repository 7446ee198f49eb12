/*
 * Name-service entry point that resolves nothing: resolve only logs the path and returns null,
 * since services are bound elsewhere.
 */
package com.rallevik.commons.utility;

import com.rallevik.commons.utility.debug.Debugger;

/**
 * 客户端的名字服务. 本系统的ORB(OptORB)中, 远程对象由各 _XxxStub 的 bind() 按服务名绑定,
 * 各 Helper.narrow 不使用这里取得的引用, 所以 resolve 不返回对象引用.
 */
public class JNameService {

	public JNameService() {
	}

	/**
	 * @param nsPath 绑定到名字服务上的别名路径
	 * @return 对象引用; OptORB 中为 null, 由 Helper.narrow 绑定服务
	 */
	public org.omg.CORBA.Object resolve(String nsPath) throws Exception {
		// Always returns null, so a caller must not dereference the result.
		Debugger.getLogger().logDebug("JNameService::resolve: " + nsPath + " is bound by its stub");
		return null;
	}
}
