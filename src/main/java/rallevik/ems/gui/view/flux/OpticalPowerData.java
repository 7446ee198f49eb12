/*
 * Reads one optical power figure for one port of a device over SNMP, with two public methods that
 * follow the same steps and differ only in the OID column they query. Device type 2231 is handled
 * by walking a table and converting microwatts to dBm. Every other type gets a vendor-specific
 * OID, a single value through DBMaintain_m and a vendor-specific divisor. Both methods return -999
 * when no value is obtained.
 */
package rallevik.ems.gui.view.flux;

import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.gui.model.dbmaintain.DBMaintain_m;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.top.autoTopo.DesAutotopBasic;

import org.omg.CORBA.StringHolder;

public class OpticalPowerData {
	/**
	 * Returns the scaled reading, or -999 if the query fails or, for type 2231, no walked row
	 * matches the port.
	 */
	public static double getLightPower(int port,OltObject object){
//部分型号Oid不一致。故采用单独的方法进行查询的方式。
		if(object.getDeviceType()==2231){
			/**提取对应的数据信息*/
			double datas=-999;
			String[][] walkRows=DesAutotopBasic.getwalkarray(object.getIpAddr(),object.getSnmpGetCommunity(), "1.3.6.1.4.1.2011.5.25.31.1.1.3.1.8");
			if(walkRows!=null&&walkRows.length>0)
			{
//				值以微瓦为单位，换算为瓦后转化为dbm为单位
//				Pdbm=10*Log10(Pw)+30
		
				for(int i=0;i<walkRows.length;i++){
					// Matching is a substring test on the row's index text, so port 1 also matches
					// an index containing 11. The loop does not stop at a match, so the last
					// matching row in walk order sets the result.
					if(walkRows[i][0].contains(port+"")){
						
						String strvalue=walkRows[i][1];
					
						// Integer.valueOf throws NumberFormatException on non-integer text, and a
						// reading of 0 gives negative infinity from log10.
						int value=Integer.valueOf(strvalue);
						
						// Example: 500 µW becomes 0.0005 W, log10 gives about -3.301, times 10 is
						// -33.01, and plus 30 gives about -3.01 dBm.
						datas=(30+10*Math.log10(value*0.000001))/1;
					}	
				}
			}
			return datas;
		}
		String oid="1.3.6.1.4.1.26067.1.33.1.2.1.4";
		int type=object.getDeviceType();
		// Type 913 is the only Hirschmann type with its own OID; types that match no vendor test
		// keep the default OID.
		if(DeviceType.isHirschMannDevice(type)){
			if(type==913) oid="1.3.6.1.4.1.248.11.10.1.7.2.1.6";
			else oid="1.3.6.1.4.1.248.14.1.1.13.1.35";
		}else if(DeviceType.isWestermoDevice(type)){
			oid="1.3.6.1.4.1.16177.2.1.2.2.1.1.7";
		}else if(DeviceType.is3320(type)){
			oid="1.3.6.1.4.1.3320.9.63.1.7.1.3";
		}
		String ip=object.getIpAddr();
		StringHolder data=new StringHolder();
		
		String community=object.getSnmpGetCommunity();
		
		int result=DBMaintain_m.getInstance().getOptcialValue(ip, community, oid,port, data);
		double datas=-999;
		// A result of 1 means data.value was filled; any other result leaves -999.
		if (result==1){
			if(DeviceType.isHirschMannDevice(type)){
				datas=Double.valueOf(data.value)/1;	//没有经过1000的除
			}else if(DeviceType.isWestermoDevice(type)||DeviceType.is3320(type)){
				datas=Double.valueOf(data.value)/100;	
			}
			else if(DeviceType.isMoxaDevice(type)){
				datas=Double.valueOf(data.value);
			}else {
				// Example for this default branch: a raw value of -123 becomes -12.3. Hirschmann
				// values are used as returned, and Westermo and 3320 values are divided by 100.
				datas=Double.valueOf(data.value)/10;	
			}
		}
		return datas;
	}
	/**
	 * Same flow as getLightPower, but each branch queries the neighbouring column OID, so any
	 * change to matching or scaling has to be made in both methods.
	 */
	public static double getLuminousPower(int port,OltObject object){
		//部分型号Oid不一致。故采用单独的方法进行查询的方式。
		if(object.getDeviceType()==2231){
			/**提取对应的数据信息*/
			double datas=-999;
			String[][] walkRows=DesAutotopBasic.getwalkarray(object.getIpAddr(),object.getSnmpGetCommunity(), "1.3.6.1.4.1.2011.5.25.31.1.1.3.1.9");
			if(walkRows!=null&&walkRows.length>0)
			{
//				值以微瓦为单位，换算为瓦后转化为dbm为单位
//				Pdbm=10*Log10(Pw)+30
		
				for(int i=0;i<walkRows.length;i++){
					if(walkRows[i][0].contains(port+"")){
						
						String strvalue=walkRows[i][1];
					
						int value=Integer.valueOf(strvalue);
						
						datas=(30+10*Math.log10(value*0.000001))/1;
					}	
				}
			}
			return datas;
		}
		String oid="1.3.6.1.4.1.26067.1.33.1.2.1.3";
		int type=object.getDeviceType();
		if(DeviceType.isHirschMannDevice(type)){
			if(type==913) oid="1.3.6.1.4.1.248.11.10.1.7.2.1.5";
			else oid="1.3.6.1.4.1.248.14.1.1.13.1.34";
		}else if(DeviceType.isWestermoDevice(type)){
			oid="1.3.6.1.4.1.16177.2.1.2.2.1.1.6";
		}else if(DeviceType.is3320(type)){
			oid="1.3.6.1.4.1.3320.9.63.1.7.1.2";
		}
		String ip=object.getIpAddr();
		StringHolder data=new StringHolder();
		
		String community=object.getSnmpGetCommunity();
		
		int result=DBMaintain_m.getInstance().getOptcialValue(ip, community, oid,port, data);
		double datas=-999;
		if (result==1){
			if(DeviceType.isHirschMannDevice(type)){
				datas=Double.valueOf(data.value)/1;	//没有经过1000的除
			}else if(DeviceType.isWestermoDevice(type)||DeviceType.is3320(type)){
				datas=Double.valueOf(data.value)/100;	
			}else if(DeviceType.isMoxaDevice(type)){
				datas=Double.valueOf(data.value);
			}else{
				datas=Double.valueOf(data.value)/10;	
			}
		}
		return datas;
	}
}
