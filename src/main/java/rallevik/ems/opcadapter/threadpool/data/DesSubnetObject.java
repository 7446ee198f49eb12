/*
 * Produces a semicolon-separated listing of all subnets, read through a stub bound once when the
 * class loads. Each row's dn and subnetName become a SubnetObject; the id is then written in
 * decimal and the name as "0x" plus the hex of its bytes. A query exception or a nonzero result
 * code is logged and yields an empty string.
 */
package rallevik.ems.opcadapter.threadpool.data;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.StringHelper;
import com.rallevik.imtp.shared.orb.error.ORBException;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap._SubnetRMStub;
import rallevik.ems.common.rminfo.topo.SubnetRMInfo;

public class DesSubnetObject {
	private DesSubnetObject() {}

	private static DesSubnetObject dso = new DesSubnetObject();

	/**
	 * 获得当前类的唯一实例
	 * 
	 * @return DesSubnetObject
	 */
	public static DesSubnetObject getInstance() {
		return dso;
	}

	// subnetRMStub对象用于从数据库取得子网数据
	private static final _SubnetRMStub subnetRMStub = new _SubnetRMStub();

	static {
		try {
			// 绑定数据库代理对象
			subnetRMStub.bind();
		} catch (ORBException ex) {
			Debugger.getLogger().logExcept(" ", ex);
		}
	}
	
	public String getAllSubnetObject() {
			int result = -1;
			// 构造子网表从数据取出所有子网的相关数据
			StrRtnRowValueListHolder getData = new StrRtnRowValueListHolder();
			InvokeId invokeId = InvokeIDHelper.createInvokeId();
			// 设置NameComponent参数
			NameComponent[] dn = SubnetRMInfo.getInstance().getDN();
			// The deepest name component gets kind "*" in the array that getDN returned.
			dn[SubnetRMInfo.getInstance().getDNDepth() - 1].kind = "*";
			// 需要获取的属性列表
			String[] attrList = { "dn", "subnetName"};
			// 定义过滤器
			RMFilter filter = new RMFilter("", "");
			// 调用数据库访问对象的get方法,获取数据
			try {
				result = subnetRMStub.get(invokeId, dn, filter, attrList,
						getData);
			} catch (ORBException exp) {
				Debugger.getLogger().logExcept("", exp);
				return new String();
			} catch (Exception exp) {
				Debugger.getLogger().logExcept("", exp);
				return new String();
			}
			// get数据失败则写入错误日志
			if (result != 0) {
				Debugger.getLogger().logError(
								"[DesSubnetObject.loadDataFromDb] : get failed.",
								result, EmsError.getError(result));
				return new String();
			}
			// 获取所有子网的相关参数
			String datum[][] = getData.value;
			SubnetObject[] sunbetObj = new SubnetObject[getData.value.length];
			for (int i = 0; i < sunbetObj.length; i++) {
				// The subnet id is whatever follows the first 19 characters of the dn, parsed as
				// an int: 19 characters followed by "42" gives id 42. A shorter dn or a non-digit
				// tail throws, and this method does not catch it.
				String dn1 = datum[i][0].substring(19);
				sunbetObj[i] = new SubnetObject(Integer.parseInt(dn1), datum[i][1]);
			}
			StringBuffer buf = new StringBuffer();
	  		for (int i = 0; i < sunbetObj.length; i++) {
	  			buf.append("subnetID");
	  			buf.append('=');
	  			buf.append(sunbetObj[i].getSubnetID());
	  			buf.append(',');
	  			buf.append("subnetName");
	  			buf.append('=');
	  			// A record reads subnetID=42,subnetName=0x...; with the hex taken from the name's
	  			// default-charset bytes.
	  			buf.append("0x");
	  			buf.append(StringHelper.byteArray2HexString(sunbetObj[i].getSubnetName().getBytes()));
	  			buf.append(';');
	  		}
			return buf.toString();
	}
}
