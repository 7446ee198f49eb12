/*
 * Thin static facade over the remote AutotopBasic service. Every call method gets the proxy from
 * the shared AutotopBasic_c, forwards its arguments unchanged and turns the outcome into an int
 * status. Results travel back through holder arguments whose value field the remote call fills, so
 * callers read the holder only after the call returns. A status of 0 means success; any other
 * server code is logged with its EmsError text and returned as is, an ORBException yields its own
 * error code and any other exception yields -1. The getwalk helpers build on ServerWalk and
 * ServerWalks and turn holder contents into arrays or maps.
 */
package rallevik.ems.gui.view.top.autoTopo;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.AutotopBasic;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.OrbSeqStringHolder;
import rallevik.ems.common.idlmap.ServerPingGroup_Info_ListHolder;
import rallevik.ems.common.idlmap.ServerWalk_Info;
import rallevik.ems.common.idlmap.ServerWalk_Info_ListHolder;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.common.rmbase.topo.AutotopBasic_c;
import rallevik.ems.gui.common.utility.InvokeIDHelper;

import org.omg.CORBA.StringHolder;

public class DesAutotopBasic {
	/**
	 * One shared resource-manager object serves all methods; each call asks it for the proxy again
	 * rather than keeping the proxy in a field here.
	 */
	private static AutotopBasic_c rm_c = new AutotopBasic_c();
	
	/**
	 * Casts whatever the resource manager returns to AutotopBasic. A lookup failure or a wrong
	 * type surfaces as an exception, which every caller below turns into an error code.
	 */
	public static AutotopBasic getProxy() throws Exception {
		return ((AutotopBasic) rm_c.getProxy());
	}
	/**
	 * The reply strings arrive in getAckData, and their contents are only meaningful when 0 is
	 * returned.
	 */
	public static int AutotopGetBuld(OrbSeqStringHolder getAckData){
		AutotopBasic proxy;
		try{
			proxy = getProxy();
			int ret = proxy.AutotopGetBuld(getAckData);
			if (ret == 0)
				return ret;
			Debugger.getLogger().logError(
					"DesSnmpBasic.snmpGetBulk : snmpGetBulk failed.", ret,
					EmsError.getError(ret));
			return ret;
		} catch (ORBException ex) {
			// ORB failures carry their own error code, so the caller sees the transport code
			// rather than -1.
			Debugger.getLogger().logExcept("", ex);
			return ex.getErroCode();
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("", ex);
			// -1 covers every non-ORB exception, including a failed proxy lookup, so callers
			// cannot tell those causes apart from the status alone.
			return -1;
		}
		
	}
	
	/**
	 * Follows the same call-and-translate pattern as AutotopGetBuld for the remote start step, and
	 * the reply strings come back in getAckData.
	 */
	public static int AutotopSetStart(OrbSeqStringHolder getAckData){
		AutotopBasic proxy;
		try{
			proxy = getProxy();
			int ret = proxy.AutotopSetStart(getAckData);
			if (ret == 0)
				return ret;
			Debugger.getLogger().logError(
					"DesSnmpBasic.snmpGetBulk : snmpGetBulk failed.", ret,
					EmsError.getError(ret));
			return ret;
		} catch (ORBException ex) {
			Debugger.getLogger().logExcept("", ex);
			return ex.getErroCode();
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("", ex);
			return -1;
		}
	}	
	
	/**
	 * Follows the same pattern for the remote end step, and the reply strings again come back in
	 * getAckData.
	 */
	public static int AutotopSetEnd(OrbSeqStringHolder getAckData){
		AutotopBasic proxy;
		try{
			proxy = getProxy();
			int ret = proxy.AutotopSetEnd(getAckData);
			if (ret == 0)
				return ret;
			Debugger.getLogger().logError(
					"DesSnmpBasic.snmpGetBulk : snmpGetBulk failed.", ret,
					EmsError.getError(ret));
			return ret;
		} catch (ORBException ex) {
			Debugger.getLogger().logExcept("", ex);
			return ex.getErroCode();
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("", ex);
			return -1;
		}
	}
	
	/**
	 * timeout is passed through unchanged; RallevikPingThread passes 1000 and treats a return of 0
	 * as the address being reachable.
	 */
	public static int AutotopServerPing(InvokeId invokeId, String ip, int timeout){
		AutotopBasic proxy;
		try{
			proxy = getProxy();
			int ret = proxy.AutotopServerPing(invokeId, ip, timeout);
			if (ret == 0)
				return ret;
			Debugger.getLogger().logError(
					"DesSnmpBasic.AutotopServerPing : AutotopServerPing failed.", ret,
					EmsError.getError(ret));
			return ret;
		} catch (ORBException ex) {
			Debugger.getLogger().logExcept("", ex);
			return ex.getErroCode();
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("", ex);
			return -1;
		}
	}
	
	/**
	 * Asks the server to ping the range ip1 to ip2. On 0, RallevikPingThread takes each
	 * ServerPingGroup_Info in the holder as a found device.
	 */
	public static int AutotopServerPingGroup(InvokeId invokeId, String ip1,String ip2, int timeout,ServerPingGroup_Info_ListHolder getAckData){
		AutotopBasic proxy;
		try{
			proxy = getProxy();
			int ret = proxy.AutotopServerPingGroup(invokeId, ip1, ip2, timeout, getAckData);
			if (ret == 0)
				return ret;
			Debugger.getLogger().logError(
					"DesSnmpBasic.AutotopServerPingGroup : AutotopServerPingGroup failed.", ret,
					EmsError.getError(ret));
			return ret;
		} catch (ORBException ex) {
			Debugger.getLogger().logExcept("", ex);
			return ex.getErroCode();
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("", ex);
			return -1;
		}
	}	
	
	/**
	 * Forwards a set of value at oid on ip with the given community; only the status code comes
	 * back.
	 */
	public static int AutotopSnmpSet(final InvokeId invokeId,final String ip, final String community, final String oid, final String value){
		AutotopBasic proxy;
		try {
			proxy = getProxy();
			int ret = proxy.AutotopsnmpSet(invokeId,ip,community,oid,value);
			if (ret == 0)
				return ret;
			Debugger.getLogger().logError(
					"DesSnmpBasic.AutotopSnmpSet : AutotopSnmpSet failed.", ret,
					EmsError.getError(ret));
			return ret;

		} catch (ORBException ex) {
			Debugger.getLogger().logExcept("", ex);
			return ex.getErroCode();
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("", ex);
			return -1;
		}
	}
	
	
	/**
	 * Walk results come back as ServerWalk_Info entries holding stroid and value, which
	 * getwalkarray and getwalkmap read.
	 */
	public static int ServerWalk(final InvokeId invokeId, final String ip, final String community, final String oid, final ServerWalk_Info_ListHolder getAckData){
		AutotopBasic proxy;
		try {
			proxy = getProxy();
			int ret = proxy.ServerWalk(invokeId,ip,community,oid,getAckData);
			if (ret == 0)
				return ret;
			Debugger.getLogger().logError(
					"DesSnmpBasic : ServerWalk failed.", ret,
					EmsError.getError(ret));
			return ret;
		} catch (ORBException ex) {
			Debugger.getLogger().logExcept("", ex);
			return ex.getErroCode();
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("", ex);
			ex.fillInStackTrace();
			return -1;
		}
	}
	
	/**
	 * Works like ServerWalk, but each result row is a StrNameValueType whose values array holds
	 * several columns; getwalksarray reads these rows.
	 */
	public static int ServerWalks(final InvokeId invokeId, final String ip, final String community, final String oid, final StrNameValueType_ListHolder getAckData){
		AutotopBasic proxy;
		try {
			proxy = getProxy();
			int ret = proxy.ServerWalks(invokeId,ip,community,oid,getAckData);
			if (ret == 0)
				return ret;
			Debugger.getLogger().logError(
					"DesSnmpBasic : ServerWalk failed.", ret,
					EmsError.getError(ret));
			return ret;
		} catch (ORBException ex) {
			Debugger.getLogger().logExcept("", ex);
			return ex.getErroCode();
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("", ex);
			ex.fillInStackTrace();
			return -1;
		}
	}
	
	
    /**
     * The walk's status code is ignored, so a failure is only seen as a null or empty holder
     * value, and then null is returned. Otherwise each entry becomes a two-cell row, oid first and
     * value second, so three walk entries give a 3x2 array.
     */
    public static String[][] getwalkarray(final String ip, final String community, final String oid){
    	InvokeId invokeId = InvokeIDHelper.createInvokeId();  
    	ServerWalk_Info_ListHolder getAckData = new ServerWalk_Info_ListHolder();
    	ServerWalk(invokeId,ip,community,oid,getAckData);  
    	
    	ServerWalk_Info[] dataarray = getAckData.value;
    	if(dataarray != null && dataarray.length > 0 ){
    		String[][] array =new String[dataarray.length][2];
			for(int i = 0; i < dataarray.length ; i++){ 
				array[i][0] = dataarray[i].stroid;
				array[i][1] = dataarray[i].value;
			}
			return array;
    	}else{
    		return null;
    	}
    	
    }
    
    /**
     * Row width depends on oid: the one OID tested below copies four columns, and any other copies
     * ten. Each values array must hold at least that many entries, or
     * ArrayIndexOutOfBoundsException reaches the caller. A null oid throws NullPointerException,
     * and no data yields null in both branches.
     */
    public static String[][] getwalksarray(final String ip, final String community, final String oid) {
		InvokeId invokeId = InvokeIDHelper.createInvokeId();
		StrNameValueType_ListHolder getAckData = new StrNameValueType_ListHolder();
		ServerWalks(invokeId, ip, community, oid, getAckData);

		StrNameValueType[] dataarray = getAckData.value;
		if (oid.equals("1.3.6.1.4.1.2011.5.25.31.1.1.3.1")) {
			System.out.println("num=" + (dataarray == null ? 0 : dataarray.length));
			if (dataarray != null && dataarray.length > 0) {
				String[][] array = new String[dataarray.length][4];
				for (int i = 0; i < dataarray.length; i++) {

					array[i][0] = dataarray[i].values[0];
					array[i][1] = dataarray[i].values[1];
					array[i][2] = dataarray[i].values[2];
					array[i][3] = dataarray[i].values[3];
				}
				return array;
			} 
		}else {
			if (dataarray != null && dataarray.length > 0) {
				String[][] array = new String[dataarray.length][10];
				for (int i = 0; i < dataarray.length; i++) {
					for(int j=0;j<10;j++){
						array[i][j] = dataarray[i].values[j];
					}
				}
				return array;
			} 
		}
		return null;

	}
    
    /**
     * Runs the same walk as getwalkarray but keys the result by the returned oid. When an oid
     * appears twice, the later value replaces the earlier one, and an empty or failed walk gives
     * null.
     */
    public static Map getwalkmap(final String ip, final String community, final String oid){
    	InvokeId invokeId = InvokeIDHelper.createInvokeId();  
    	ServerWalk_Info_ListHolder getAckData = new ServerWalk_Info_ListHolder();
    	ServerWalk(invokeId,ip,community,oid,getAckData);  
    	
    	ServerWalk_Info[] dataarray = getAckData.value;
    	if(dataarray != null && dataarray.length > 0 ){
    		Map map = new HashMap();
			for(int i = 0; i < dataarray.length ; i++){ 
				map.put(dataarray[i].stroid,dataarray[i].value);
			}
			return map;
    	}else{
    		return null;
    	}
    	
    }
    /**
     * x and type go straight to the server and are not inspected here; the rows arrive in
     * getAckData.
     */
    public static int CommonSnmpTableWalk(final InvokeId invokeID,final String strIP,final String strRWCom,final String strOid,int x,int type,final StrNameValueType_ListHolder getAckData){
		AutotopBasic proxy;
		try {
			proxy = getProxy();
			int ret = proxy.CommonSnmpTableWalk(invokeID,strIP,strRWCom,strOid,x,type,getAckData);
			if (ret == 0)
				return ret;
			Debugger.getLogger().logError(
					"DesSnmpBasic : CommonSnmpTableWalk failed.", ret,
					EmsError.getError(ret));
			return ret;
		} catch (ORBException ex) {
			Debugger.getLogger().logExcept("", ex);
			return ex.getErroCode();
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("", ex);
			ex.fillInStackTrace();
			return -1;
		}
	}
    
    /**
     * Fetches one table value selected by strOid and strIndex into the StringHolder, which is
     * valid only when 0 is returned.
     */
    public static int CommonSnmpTableGetOneValue(final InvokeId invokeID,final String strIP,final String strRWCom,final String strOid,final String strIndex,int type,StringHolder getAckData){
		AutotopBasic proxy;
		try {
			proxy = getProxy();
			int ret = proxy.CommonSnmpTableGetOneValue(invokeID,strIP,strRWCom,strOid,strIndex,type,getAckData);
			if (ret == 0)
				return ret;
			Debugger.getLogger().logError(
					"DesSnmpBasic : CommonSnmpTableGetOneValue failed.", ret,
					EmsError.getError(ret));
			return ret;
		} catch (ORBException ex) {
			Debugger.getLogger().logExcept("", ex);
			return ex.getErroCode();
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("", ex);
			ex.fillInStackTrace();
			return -1;
		}
	}

}
