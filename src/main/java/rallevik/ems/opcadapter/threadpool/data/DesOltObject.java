/*
 * Builds a semicolon-separated listing of all OLT devices, read through a stub bound once at class
 * load. The query asks for six attributes per device; each row is parsed into an OltObject, whose
 * fields are then written out as key=value pairs with the device type hex-encoded. Any exception
 * from the query, or a nonzero result code, is logged and turns the output into an empty string.
 */
package rallevik.ems.opcadapter.threadpool.data;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.StringHelper;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.imtp.shared.orb.error.ORBException;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap._OLTEquipRMStub;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.template.DeviceTypeHelper;
import rallevik.ems.common.utility.DNHelper;

public class DesOltObject {

    private static DesOltObject desOltObject = new DesOltObject();

    private DesOltObject() {

    }

    // oltEquipRMStub对象用于从数据库取得Olt数据
	private static final _OLTEquipRMStub oltEquipRMStub = new _OLTEquipRMStub();

	static {
		try {
			// 绑定数据库代理对象
			oltEquipRMStub.bind();
		} catch (ORBException ex) {
			Debugger.getLogger().logExcept(" ", ex);
		}
	}
	/**
	 * 获得当前类型的唯一实例
	 *
	 * @return DesOltObject
	 */
	public static DesOltObject getInstance() {
		return desOltObject;
	}
    public String getALLOltObject() {
        int result = 0;
        InvokeId invokeId = InvokeIDHelper.createInvokeId();
        // 设置NameComponent参数
        NameComponent[] dn = OLTEquipRMInfo.getInstance().getDN();
        // The deepest name component, at index getDNDepth() - 1, gets kind "*" in the array that
        // getDN returned.
        dn[OLTEquipRMInfo.getInstance().getDNDepth() - 1].kind = "*";
        // 需要获取的属性列表
        String[] attrList = { "dn", "DeviceType", "Name",
                        "QxIpAddr", "QxIpMask", "subnetIdList" };
        // 定义过滤器
        RMFilter filter = new RMFilter("", "");
        // 构造所有Olt从数据库中取出的有关数据
        StrRtnRowValueListHolder getData = new StrRtnRowValueListHolder();
        // 调用数据库访问对象的get方法, 获取数据
        try {
            result = oltEquipRMStub.get(invokeId, dn, filter,
                            attrList, getData);
            if (result != 0) {
                Debugger.getLogger().logError("[DesOlt.mo_get] get records of OLT from db error, reuslt = " + result + ", Cause is " +
                		EmsError.getError(result));
                return new String();
            }
        } catch (Exception ex) {
            Debugger.getLogger().logExcept("", ex);
            return new String();
        }
        // Row columns follow attrList order: dn, DeviceType, Name, QxIpAddr, QxIpMask,
        // subnetIdList.
        OltObject[] objs = new OltObject[getData.value.length];
        // 获取所有Olt的参数
        for (int i = 0; i < objs.length; i++) {
        	// The device id is the kind of the dn's deepest component, parsed as an int; this
        	// parse and the other ones below throw out of the method on bad text, because only the
        	// subnet parse is guarded.
        	String id = DNHelper.getKind(getData.value[i][0],
                    OLTEquipRMInfo.getInstance().getDNDepth() - 1);
        	objs[i] = new OltObject();
        	objs[i].setRallevikDevNEId(Integer.parseInt(id));
        	// The numeric type code is parsed with UInteger, looked up through DeviceTypeHelper,
        	// and the text returned by getEName is stored.
        	objs[i].setRallevikDevType(DeviceTypeHelper.getDeviceType(
					UInteger.parseUInteger(getData.value[i][1]))
					.getEName());
        	objs[i].setRallevikDevName(getData.value[i][2]);
        	objs[i].setRallevikDevIpAddr(Long.parseLong(getData.value[i][3]));
        	objs[i].setRallevikDevIpMask(Long.parseLong(getData.value[i][4]));
        	// subnetIdList is split on ',' and element 1 is used: "3,5" gives 5, while "5" has no
        	// element 1 and, like any other failure here, leaves subnet id 0.
        	try {
        		objs[i].setRallevikDevSubnetId(Integer.parseInt(getData.value[i][5].split(",")[1]));
        	} catch (Exception ex) {
        		objs[i].setRallevikDevSubnetId(0);
        	}
        }
        StringBuffer buf = new StringBuffer();
  		for (int i = 0; i < objs.length; i++) {
  			buf.append("deviceID");
  			buf.append('=');
  			buf.append(objs[i].getRallevikDevNEId());
  			buf.append(',');
  			buf.append("deviceIP");
  			buf.append('=');
  			// Address and mask are appended as decimal longs.
  			buf.append(objs[i].getRallevikDevIpAddr());
  			buf.append(',');
  			buf.append("deviceMask");
  			buf.append('=');
  			buf.append(objs[i].getRallevikDevIpMask());
  			buf.append(',');
  			buf.append("deviceType");
  			buf.append('=');
  			// Only the device type is hex-encoded, from its default-charset bytes; the name is
  			// appended as stored.
  			buf.append("0x");
  			String devType = objs[i].getRallevikDevType();
  			buf.append(StringHelper.byteArray2HexString(devType.getBytes()));
  			buf.append(',');
  			buf.append("deviceName");
  			buf.append('=');
  			buf.append(objs[i].getRallevikDevName());
  			buf.append(',');
  			buf.append("subnetID");
  			buf.append('=');
  			buf.append(objs[i].getRallevikDevSubnetId());
  			buf.append(';');
  		}
        return buf.toString();
    }
}
