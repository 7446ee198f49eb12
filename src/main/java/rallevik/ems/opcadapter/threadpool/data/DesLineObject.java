/*
 * Fetches every line record through a stub bound once at class load and turns the rows into one
 * semicolon-separated text listing. Each row's odnLinkId, EastPortDn and WestPortDn become a
 * LineObject, and the two port strings are shortened and hex-encoded before being written. A query
 * exception or a nonzero result code is logged, and the method then returns an empty string
 * instead of a partial listing.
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
import rallevik.ems.common.idlmap._ODNLinkRMStub;
import rallevik.ems.common.rminfo.install.ODNLinkRMInfo;

public class DesLineObject {
    private DesLineObject() {}

    private static DesLineObject		dlo				= new DesLineObject();

    /**
     * 获得当前类的唯一实例
     * 
     * @return DesLineObject
     */
    public static DesLineObject getInstance() {
    	return dlo;
    }
    
    // lineRMStub对象用于从数据库取得拓扑数据,以得知EAST和WEST端口号
  	private static final _ODNLinkRMStub lineRMStub = new _ODNLinkRMStub();

  	static {
  		// Runs once at class load; a failed bind is only logged, so the class still loads and the
  		// failure shows up later at the query call.
  		try {
  			// 绑定数据库代理对象
  			lineRMStub.bind();
  		} catch (ORBException ex) {
  			Debugger.getLogger().logExcept(" ", ex);
  		}
  	}
  	
  	public String getAllLineObject() {
  		int result = -1;
  		// 构造线路表从数据取出所有线路的相关数据
  		StrRtnRowValueListHolder getData = new StrRtnRowValueListHolder();
  		InvokeId invokeId = InvokeIDHelper.createInvokeId();
  		// 设置NameComponent参数
  		NameComponent[] dn = ODNLinkRMInfo.getInstance().getDN();
  		// Overwrites the kind of the deepest name component, at index getDNDepth() - 1, in the
  		// array that getDN returned, before that array is passed to the query.
  		dn[ODNLinkRMInfo.getInstance().getDNDepth() - 1].kind = "*";
  		// 需要获取的属性列表
  		String[] attrList = { "odnLinkId", "EastPortDn","WestPortDn" };
  		// 定义过滤器
  		RMFilter filter = new RMFilter("", "");
  		// 调用数据库访问对象的get方法,获取数据
  		try {
  			result = lineRMStub.get(invokeId, dn, filter, attrList,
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
  							"[DesODNLink.loadDataFromDb] : get failed.",
  							result, EmsError.getError(result));
  			return new String();
  		}
  		// 获取当前类型所有线路的相关参数
  		String datum[][] = getData.value;
  		LineObject[] lo = new LineObject[getData.value.length];
  		for (int i = 0; i < lo.length; i++) {
  			// The constructor parses the id with Integer.parseInt, so a non-numeric id throws, and
  			// this method does not catch it.
  			lo[i] = new LineObject(datum[i][0], datum[i][1] , datum[i][2]);
  		}
  		StringBuffer buf = new StringBuffer();
  		for (int i = 0; i < lo.length; i++) {
  			StringBuffer bufTemp = new StringBuffer();
  			buf.append("lineID");
  			buf.append('=');
  			buf.append(lo[i].getLineID());
  			buf.append(',');
  			buf.append("eastLinePort");
  			buf.append('=');
  			// The port string is split on ':'; with more than 11 pieces, pieces 5, 9 and 11 are
  			// joined by "::", so p0:...:p11 gives "p5::p9::p11". Shorter strings keep piece 5 and
  			// put "0" in the other two slots, so they still need at least six pieces.
  			String[] eastTemp1 = lo[i].getEastLinePort().split(":");
  			if (eastTemp1.length > 11 ) {
  				bufTemp.append(eastTemp1[5]);
  				bufTemp.append("::");
  				bufTemp.append(eastTemp1[9]);
  				bufTemp.append("::");
  				bufTemp.append(eastTemp1[11]);
  			} else {
  				bufTemp.append(eastTemp1[5]);
  				bufTemp.append("::");
  				bufTemp.append("0");
  				bufTemp.append("::");
  				bufTemp.append("0");
  			}
  			// The joined text is written as "0x" plus the hex of its bytes in the platform default
  			// charset, giving records like lineID=7,eastLinePort=0x...,westLinePort=0x...;
  			buf.append("0x");
			buf.append(StringHelper.byteArray2HexString(bufTemp.toString().getBytes()));
  			buf.append(',');
  			buf.append("westLinePort");
  			buf.append('=');
  			String[] eastTemp2 = lo[i].getWestLinePort().split(":");
  			// A fresh buffer keeps the east port text out of the west value.
  			bufTemp = new StringBuffer();
  			if (eastTemp2.length > 11 ) {
  				bufTemp.append(eastTemp2[5]);
  				bufTemp.append("::");
  				bufTemp.append(eastTemp2[9]);
  				bufTemp.append("::");
  				bufTemp.append(eastTemp2[11]);
  			} else {
  				bufTemp.append(eastTemp2[5]);
  				bufTemp.append("::");
  				bufTemp.append("0");
  				bufTemp.append("::");
  				bufTemp.append("0");
  			}
  			buf.append("0x");
			buf.append(StringHelper.byteArray2HexString(bufTemp.toString().getBytes()));
  			buf.append(';');
  		}
  		return buf.toString();
  	}
}
