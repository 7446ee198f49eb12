/*
 * Implements the SNMP basic operations as one shared servant. Most operations drop the invokeId
 * and pass their arguments to an adapter stub, which is bound on first use and then reused. The
 * bulk, bulk-variant and get-next calls also pass the fixed repetition count MAX_REP.
 * snmpSetAndExport does the same set and, when it succeeds, also writes run-log entries and pushes
 * an event chosen by rmid. snmpGetOneValue does not use the stub: it queries the device directly
 * over SNMPv1 through a private helper and reports 0 or -1.
 */
package rallevik.ems.server.emssrv.snmp;

import com.rallevik.commons.utility.io.OperateOutHandle;

import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.ObjectAttribute;
import rallevik.ems.common.idlmap.SNMPBasicPOA;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.idlmap._SnmpAdapterStub;
import rallevik.ems.common.rminfo.db.DBMaintainRMInfo;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.server.common.EventGenerator;
import rallevik.ems.server.common.runlog.SystemRunLogHelper;

import org.omg.CORBA.StringHolder;

import snmp.SNMPOctetString;
import snmp.SNMPVarBindList;
import snmp.SNMPv1CommunicationInterface;

/**
 *     Description: 提供设备管理类实用代理类的实现
 */
public class SnmpCommon_i extends SNMPBasicPOA
{
    /**
     * Created when the class loads; getInstance hands out this same object to every caller, so all
     * requests share one stub.
     */
    private static final SnmpCommon_i INSTANCE = new SnmpCommon_i();

    /**
     * Null until the first getStub call; from then on every forwarded operation uses this one
     * bound stub.
     */
    private _SnmpAdapterStub stub;

    /**
     * Sent as the max-repetitions value on every bulk-style call and on getNext, so each device
     * request asks for up to 10 repetitions.
     */
    private static final int MAX_REP =10; //批量获取时的最大重复数
    /**
     * 获取单例对象。
     */
    public static SnmpCommon_i getInstance()
    {
        return INSTANCE;
    }

    /**
     * 获得存根对象【已经绑定】。
     **/
    private _SnmpAdapterStub getStub()
    {
        // The first call creates and binds the stub; later calls skip this block and reuse it.
        if(stub == null)
        {
            stub = new _SnmpAdapterStub();
            stub.bind();
        }
        return stub;
    }

    /**
     * Snmp的GET操作
     * @implements rallevik.ems.common.idlmap.SNMPBasicOperations#snmpGet
     */
    public int snmpGet( InvokeId invokeId,
                        int oltId,
                        int rmid,
                        StrNameValueType index,
                        String[] fieldnames,
                        StrNameValueTypeHolder getAckData )
    {
    	// The invokeId is not forwarded; the stub's return code is returned unchanged and the
    	// result arrives through getAckData.
    	return getStub().snmpGet( oltId,
                                  rmid,
                                  index,
                                  fieldnames,
                                  getAckData );
    }

    /**
     * Snmp的SET操作
     * @implements rallevik.ems.common.idlmap.SNMPBasicOperations#snmpSet
     */
    public int snmpSet( InvokeId invokeId,
                        int oltId,
                        int rmid,
                        StrNameValueType index,
                        StrNameValueType setInfo )
    {
        return getStub().snmpSet(oltId, rmid, index, setInfo);
    }

    /**
     * Snmp的SET操作 导入导出功能
     * @implements rallevik.ems.common.idlmap.SNMPBasicOperations#snmpSetAndExport
     */
	public int snmpSetAndExport(InvokeId invokeId, int oltId, int rmid,
			StrNameValueType index, StrNameValueType setInfo) {		
		int result = 0;
		// Performs the same set as snmpSet; the logging and event below depend only on its return
		// code.
		result = getStub().snmpSet(oltId, rmid, index, setInfo);
		// Only a return code of 0 leads to logging and an event; any other code is returned
		// without side effects.
		if (result == 0)
		{
			 String dnstr = DNHelper.DNToString(OLTEquipRMInfo.getDN(oltId));
			 String function = "";
			 int emseventcode = 0;
			 // rmid picks the label and event code: 0x29 gives "Export" and 6201 with no run-log;
			 // 0x28 gives "Import", 6202 and run-log 41011; 0x2a gives "Upgrade", 105 and run-log
			 // 41012. Any other rmid still pushes an event, with an empty label and code 0.
			 if (rmid == 0x29)
			 {
				  function = "Export";
				  emseventcode =6201;
			 }
			 else if (rmid == 0x28) //导入成功写入系统日志
			 {
				 function = "Import";
				 emseventcode =6202;
				 SystemRunLogHelper.saveSystemRunLog(41011, dnstr, SystemRunLogHelper.getResultString(0));
			 }
			 else if (rmid == 0x2a) //升级成功写入系统日志
			 {
				 function = "Upgrade";
				 emseventcode =105;
				 SystemRunLogHelper.saveSystemRunLog(41012, dnstr, SystemRunLogHelper.getResultString(0));
			 }
			 // The attribute carries the label and the OLT's DN string, while the event itself is
			 // raised against the database-maintenance RM's DN.
			 ObjectAttribute[] attrList = { new ObjectAttribute(6,
                       function, "", "" + dnstr) };
		     NameComponent[] dn = DBMaintainRMInfo.getInstance().getDN();
		     EventGenerator.emsEventPush(invokeId, dn, attrList, emseventcode);			
		}		
		return result;
	}

    /**
     * Snmp的SETMULTI操作
     * @implements rallevik.ems.common.idlmap.SNMPBasicOperations#snmpSetTwoTables
     * 对二维表(两个参数表)的操作.
     */
    public int snmpSetTwoTables( InvokeId invokeId,
                        int oltId,
                        int rmid,
                        String index,
                        StrNameValueType setInfo )
    {
        // Here the index is a plain string rather than a name/value pair, and it is passed through
        // unchanged.
        return getStub().snmpSetTwoTables(oltId, rmid, index, setInfo);
    }

    /**
     * Snmp的DELETE操作
     * @implements rallevik.ems.common.idlmap.SNMPBasicOperations#snmpDelete
     */
    public int snmpDelete( InvokeId invokeId,
                        int oltId,
                        int rmid,
                        StrNameValueType index )
    {
        return getStub().snmpDelete(oltId, rmid, index);
    }

    /**
     * Snmp的DELETEPARA操作
     * @implements rallevik.ems.common.idlmap.SNMPBasicOperations#snmpDeletePara
     */
    public int snmpDeletePara(InvokeId invokeId,
            int oltId,
            int rmid,
            StrNameValueType index,
            StrNameValueType deleteInfo)
    {
    	// The stub's return code is passed back unchanged.
    	int i = getStub().snmpDeletePara( oltId, rmid, index, deleteInfo );
    	return i;
    }

    /**
     * Snmp的CREATE操作
     * @implements rallevik.ems.common.idlmap.SNMPBasicOperations#snmpCreate
     */
    public int snmpCreate( InvokeId invokeId,
                        int oltId,
                        int rmid,
                        StrNameValueType index,
                        StrNameValueType createInfo )
    {
        return getStub().snmpCreate(oltId, rmid, index, createInfo);
    }

    /**
     * Snmp的GETBULK操作
     * 对于某些数据量大的取多条记录
     * @implements rallevik.ems.common.idlmap.SNMPBasicOperations#snmpGetBulk
     */
    public int snmpGetBulk(InvokeId invokeId, int oltId,int rmid,
    		StrNameValueType index, String []fieldnames,
    		StrNameValueType_ListHolder getAckData)
    {
    	// Rows come back as a list in getAckData; how many are fetched in one round is limited by
    	// MAX_REP.
    	return getStub().snmpGetBulk(oltId, rmid,
    			                    index, fieldnames, MAX_REP, getAckData);
    }
    /**
     * Snmp的GETBULKofLLDP操作
     * 对于某些数据量大的取多条记录
     * @implements rallevik.ems.common.idlmap.SNMPBasicOperations#snmpGetBulkofLLDP
     */
    public int snmpGetBulkofLLDP(InvokeId invokeId, int oltId,int rmid,
    		StrNameValueType index, String []fieldnames,
    		StrNameValueType_ListHolder getAckData)
    {
    	return getStub().snmpGetBulkofLLDP(oltId, rmid,
    			                    index, fieldnames, MAX_REP, getAckData);
    }
    
    /**
     * 将V1设备用的GET操作，看成GETBULK 
     * 对于某些数据量大的取多条记录
     * @implements rallevik.ems.common.idlmap.SNMPBasicOperations#snmpV1GetBulk
     */
    public int snmpV1GetBulk(InvokeId invokeId, int oltId,int rmid,
    		StrNameValueType index, String []fieldnames,
    		StrNameValueType_ListHolder getAckData)
    {
    	// Lets a v1 device, which has no GETBULK, be read with the same call shape; the stub does
    	// the repeated reads.
    	return getStub().snmpV1GetBulk(oltId, rmid,
    			                    index, fieldnames, MAX_REP, getAckData);
    }
    
    /**
     * Snmp的GETNEXT操作
     * @implements rallevik.ems.common.idlmap.SNMPBasicOperations#snmpGetNext
     */
    public int snmpGetNext(InvokeId invokeId, int oltId,int rmid,
    		String []oids, String []fieldnames,
    		StrNameValueType_ListHolder getAckData)
    {
    	return getStub().snmpGetNext(oltId, rmid,
    			                    oids, fieldnames, MAX_REP, getAckData);
    }
    
    /**
     * 输出写操作日志
     * @implements rallevik.ems.common.idlmap.SNMPBasicOperations#writeLog
     */
    public int writeLog( String eventInfo )
    {
        // Always returns 0, whatever the write does.
        OperateOutHandle.getInstance().OperateWrite(eventInfo);
        return 0;
    }
    
    /**
     * Snmp的GETBULK操作for SICOM6000设备专用
     * 对于某些数据量大的取多条记录
     * @implements rallevik.ems.common.idlmap.SNMPBasicOperations#snmpGetBulkofDescr4Sicom6000
     */
    public int snmpGetBulkofDescr4Sicom6000(InvokeId invokeId, int oltId,int rmid,
    		StrNameValueType index, String []fieldnames,
    		StrNameValueType_ListHolder getAckData)
    {
    	return getStub().snmpGetBulkofDescr4Sicom6000(oltId, rmid,
    			                    index, fieldnames, MAX_REP, getAckData);
    }
    
    /**
     * Performs a single SNMPv1 GET of one OID. For type 1 or 2 it returns the value's toString;
     * for any other type it returns the hex of an octet string. Any failure returns null.
     */
    private String snmpwalkonevalue(String ipAddress,String community,String oid,int type)
    {
//设置一些参数
    int version = 1;
    String protocol = "udp";//UDP协议
    String port = "161";//SNMP端口
    String[][] returnOidStrings = null;
    SNMPv1CommunicationInterface comInterface = null;
        try
        {
            //根据IP地址 ，构造类
            InetAddress hostAddress = InetAddress.getByName(ipAddress);
            // 1 is the version passed to the v1 interface, and community is used as given.
            comInterface = new SNMPv1CommunicationInterface( version , hostAddress , community  );
            // With a 3000 ms timeout, an unreachable device fails after about 3 seconds in the
            // SocketTimeoutException branch rather than blocking.
            comInterface.setSocketTimeout(3000); // 超时设为3秒

            //取得Entry对象
            SNMPVarBindList var = comInterface.getMIBEntry(oid);
            Object value = var.getValue();
            String octet=null;         
            String v=null;
            //根据类型来构造返回值
            if(type == 1 || type == 2)
            {
            	v= value.toString();
            	return v;
            }
            else
            {
            	// Any type other than 1 or 2 expects an octet string; any other value type throws
            	// ClassCastException, which the generic catch turns into a null result.
            	SNMPOctetString address = (SNMPOctetString) value;
            	octet = address.toHexString();
            }
            return octet;
        }
        catch( SocketTimeoutException ste )
        {
            System.out.println("查询IP为"+ipAddress+",OID为"+oid+"时超时!");
        }
        catch(Exception e)
        {
            System.out.println("SNMP查询节点时发生错误");
        }
        finally 
        {
        	// Runs on every path, including the early returns above, so the connection is closed
        	// once it has been opened; a failed close is ignored.
        	if(comInterface != null)
        	{
        		try 
        		{
					comInterface.closeConnection();
				} 
        		catch (SocketException e) 
				{
					comInterface = null;
				}
        	}
		}
        // Reached only after one of the two catches, so both timeout and error give null.
        return null;
   }
    
    /**
     * snmpGetOneValue
     * @implements rallevik.ems.common.idlmap.SNMPBasicOperations#snmpGetOneValue
     */
    public int snmpGetOneValue(InvokeId invokeId, String ip,
    		String community,String walkoid,int type,StringHolder getAckData)
   {
        // The helper's null result becomes -1 with a null holder value; any string, even an empty
        // one, becomes 0 with that string in the holder.
        String value = snmpwalkonevalue(ip,community,walkoid,type);
     	
     		if (value != null)
     		{
     			getAckData.value = value;
     		    return 0;
     		}
     		else
     		{
     			getAckData.value = null;
     		    return -1;
     		}
   }
}
