/*
 * Turns alarm and performance identifiers into readable source text for display and for speech.
 * The text comes either from a device id, slot, port and numeric alarm type, or from a
 * distinguished-name string. getSource(int, byte, int, int) and getSourcetoSpeak first name the
 * device, using the DesOlt singleton, then the shared hasdeletedoltsMap, then a generic Device
 * label with the id. They then append slot, port, ring, power or other fragments for each
 * alarm-type test that matches. getSourceByDN and getCardNameBySplitterDN split a DN with DNHelper
 * and walk its components from index 2, resolving devices, slots, ports and subnets through the
 * model singletons. getSource(EventInfo) only hands the event's source object instance to
 * getSourceByDN, and all labels come from Messages resource keys.
 */
package rallevik.ems.gui.model.common;

import com.rallevik.commons.utility.lang.UInteger;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.alarm.AlarmMgrRMInfo;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.install.olt.PhyPortRMInfo;
import rallevik.ems.common.rminfo.install.olt.SlotRMInfo;
import rallevik.ems.common.rminfo.install.olt.SubrackRMInfo;
import rallevik.ems.common.rminfo.topo.SubnetRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.common.utility.PhyPortIdHelper;
import rallevik.ems.gui.model.alarm.PeerDeviceRM_m;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.install.port.DesPort;
import rallevik.ems.gui.model.install.slot.DesSlot;
import rallevik.ems.gui.model.install.slot.SlotObject;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetObject;

/**
 * 此类主要用于解析SNMP TrapsBean 和MIB。
 * 帮助将一个包含所有DN信息的字符串[上报Trap的设备和端口]，转换成给用户展示的比较清晰的Trap和MIB的上报源和上报对象
 */
public class SourceInstanceHelper 
{
    /**
     * 管理所有已经删除的olt的名字和id
     */
    public static Map hasdeletedoltsMap=new HashMap();
    
    /**
     * 非保留端口
     */
    public static final int SW_PORTTYPE = 0x2001;

    /**
     * 构造方法
     */
    private SourceInstanceHelper() 
    {
       
    }
    

    /**
     * 用于转换Trap MIB分析结果，获取字符串，表示告警源和告警对象
     * @param oltId,设备ID
     * @param slotId,槽位号
     * @param portId,端口号
     * @param alarmType,告警类型
     * @return String,返回告警源和告警对象字符串.
     */
    public static String getSource(int oltId, byte slotId, int portId,int alarmType) 
    {
        // buffer collects the visible text. key builds a separate lookup string of the form
        // "<device part>-<slot>/<port>" for PeerDeviceRM_m's peer-device map; for example, a known
        // device with slot 3 and port text "5" gives "<ip>-3/5".
        StringBuffer buffer = new StringBuffer();
        String key="";
        // 处理设备标识
        OltObject olt = DesOlt.createSingleton().getOltById(oltId);
        // For a known device, key starts with its IP address, so peer-device lookups can only
        // match entries keyed that way. For an unknown device, key starts with the Device label,
        // "_" and the id.
        if (olt != null) 
        {
        	
        	String name=olt.getName();
        	// The test uses getName() but the appended text uses toString(). The IP is appended
        	// after ":" only when the name does not already end with it, so it never appears
        	// twice.
        	if(!name.endsWith(olt.getIpAddr()))
        	{
        		buffer.append(olt.toString()+":"+olt.getIpAddr());
        	}else
        	{
            buffer.append(olt.toString());
        	}
            key=olt.getIpAddr();
        } else //设备被删除了，一直在地图上显示名称
        {
        	// The map is read with the int id autoboxed to Integer, so the remembered labels must
        	// be stored under Integer keys to be found here.
        	if(hasdeletedoltsMap.get(oltId)!=null)
        	{
        		buffer.append(hasdeletedoltsMap.get(oltId));
        	}
        	else  //设备没有被删除
        	{
        		buffer.append(Messages.getString("SourceInstanceHelper.Device")+"_" + oltId);
        	}
            // In this branch, key is the generic Device label plus id even when a remembered name
            // was shown. Peer-device entries for deleted devices therefore have to use that
            // generic form.
            key=Messages.getString("SourceInstanceHelper.Device")+"_" + oltId;
        }
        // 槽位并端口信息
        if ((alarmType == 0x8001) || (alarmType == 0x8002) || (alarmType == 0x1850)) 
        {
            // Alarm types 0x8001, 0x8002 and 0x1850 get ",<Port label><slot>" and then "/port".
            // The alarm-type tests below are separate ifs, not else-ifs, so one type can add
            // several fragments.
            buffer.append("," + Messages.getString("SourceInstanceHelper.Port") + slotId);
        	// Only ports 1 to 255 are resolved through DesPort's port-index lookup. 0, negative
        	// values and values of 256 or more are rendered by PhyPortIdHelper.toString.
        	if(portId > 0x000 && portId < 0x100)
       	{
        		 String portstr="";
        		if(portId%2==0)
        		{
        	    
        	    	     portstr=DesPort.createSingleton().getPortIndexOfSICOM6(oltId, slotId, portId);
        	    
        	    	 }else
        	    		{
        	    			portstr=DesPort.createSingleton().getPortIndexOfSICOM6(oltId, slotId, portId);
        	    		}
        	    
        	    // The same port string goes into both the text and key, so the peer lookup uses
        	    // exactly what the user sees.
        	    buffer.append("/" +portstr);
        		key=key+"-"+slotId+"/"+portstr;
        	}
            else 
            {
            buffer.append("/" + PhyPortIdHelper.toString(portId));
            key=key+"-"+slotId+"/"+PhyPortIdHelper.toString(portId);
            }
    
           // When the peer-device map holds an entry for this device/slot/port key, its string
           // form is appended after "---". When there is no entry, nothing is added.
           PeerDeviceRM_m m=PeerDeviceRM_m.getInstance();
           Object peerdevice=m.getIpslotportpeerdeviceMap().get(key);
    	   if(peerdevice!=null)
    	   {
    		 buffer.append("---"+String.valueOf(peerdevice));
    	   }
         
    	   
      }
       // For the 0x8003–0x800a range, the slot follows a colon, and ports 1 to 255 are printed as
       // the raw decimal number, not through the DesPort lookup used above.
       if(alarmType >= 0x8003&&alarmType <= 0x800a)
        {
    	   buffer.append(":" + Messages.getString("SourceInstanceHelper.Port") + slotId);
    	   if(portId > 0x000&&portId < 0x100)
    		{
    					buffer.append("/" + portId);
    					key=key+"-"+slotId+"/"+portId;
    
    		}
    					
    			    else 
    			    {
    			    buffer.append("/" + PhyPortIdHelper.toString(portId));
    			    key=key+"-"+slotId+"/"+PhyPortIdHelper.toString(portId);
    			    }
    		
    		 PeerDeviceRM_m m=PeerDeviceRM_m.getInstance();
             Object peerdevice=m.getIpslotportpeerdeviceMap().get(key);
      	   if(peerdevice!=null)
      	   {
      		 buffer.append("---"+String.valueOf(peerdevice));
      	   }
    		
         }
        
         
        // Ring fragments are added only for a non-zero portId, so a port of 0 leaves just the
        // device text for 0x9001 and 0x9002.
        if (alarmType == 0x9001 || alarmType == 0x9002) 
        {
        	if(portId!=0){
            buffer.append("," + Messages.getString("SourceInstanceHelper.Ring") + "_" + portId);
        	}
           
        }
        if (alarmType == 0x9003 || alarmType == 0x9004) 
        {
        	if(portId!=0){
        		 // Device types 3333 and 5000 take their label from the "Ring" key instead of
        		 // "SourceInstanceHelper.Ring". The olt null check keeps deleted or unknown
        		 // devices on the prefixed key.
        		 if (olt != null && (olt.getDeviceType() == 3333 || olt.getDeviceType() == 5000))
                   {
                	   buffer.append("," + Messages.getString("Ring") + "_" + portId);
                   }else
                   {
                	   buffer.append("," + Messages.getString("SourceInstanceHelper.Ring") + "_" + portId);
                   }
        	}
           
        }
        // For 0xe007–0xe00a the slot is always appended, but a portId of 0 skips both the port
        // text and the key extension. The peer lookup then runs with only the device part as key.
        if(alarmType >= 0xe007&&alarmType <= 0xe00a)
        {
        	buffer.append(":" + Messages.getString("SourceInstanceHelper.Port") + slotId);
        	if(portId!=0){
        		 if(portId > 0x000&&portId < 0x100)
        		{
        					buffer.append("/" + portId);
        					key=key+"-"+slotId+"/"+portId;
        
        		}
        					
        			    else 
        			    {
        			    buffer.append("/" + PhyPortIdHelper.toString(portId));
        			    key=key+"-"+slotId+"/"+PhyPortIdHelper.toString(portId);
        			    }
        	}
           	
        		
        	 PeerDeviceRM_m m=PeerDeviceRM_m.getInstance();
             Object peerdevice=m.getIpslotportpeerdeviceMap().get(key);
      	   if(peerdevice!=null)
      	   {
      		 buffer.append("---"+String.valueOf(peerdevice));
      	   }
        	
        }
        // The 0x8101–0x810a range follows the same steps as the 0xe007–0xe00a block: slot always,
        // port and key extension only when portId is non-zero, then the peer lookup.
        if(alarmType >= 0x8101&&alarmType <= 0x810a)
        {
        	buffer.append(":" + Messages.getString("SourceInstanceHelper.Port") + slotId);
        	if(portId!=0){
        		 if(portId > 0x000&&portId < 0x100)
        		{
        					buffer.append("/" + portId);
        					key=key+"-"+slotId+"/"+portId;
        
        		}
        					
        			    else 
        			    {
        			    buffer.append("/" + PhyPortIdHelper.toString(portId));
        			    key=key+"-"+slotId+"/"+PhyPortIdHelper.toString(portId);
        			    }
        	}
           	
        		
        	 PeerDeviceRM_m m=PeerDeviceRM_m.getInstance();
             Object peerdevice=m.getIpslotportpeerdeviceMap().get(key);
      	   if(peerdevice!=null)
      	   {
      		 buffer.append("---"+String.valueOf(peerdevice));
      	   }
        	
        }
        
        // DRP fragments, like ring fragments, use the portId as the number and are dropped when it
        // is 0.
        if (alarmType == 0x9005 || alarmType == 0x9006) 
        {
        	if(portId!=0){
            buffer.append("," + Messages.getString("SourceInstanceHelper.DRP") + "_" + portId);
        	}
        }
        // The power fragment uses slotId as its number and is skipped for 0. slotId is a signed
        // byte, so a value such as 0xFF passed in prints as "-1".
        if (alarmType == 0xc001 || alarmType == 0xc002) 
        {
        	if(slotId!=0){
            buffer.append("," + Messages.getString("SourceInstanceHelper.Power") + "_" + slotId);
        	}
        }
        // High- and low-temperature, memory, CPU and all-power-down labels carry no slot or port.
        // Each adds just ",<label>" whatever the other arguments are.
        if (alarmType <= 0xa004 && alarmType >= 0xa001) 
        {
        
            buffer.append("," + Messages.getString("SourceInstanceHelper.HighTemp"));
        }
        if (alarmType == 0x1776 || alarmType == 0x1777) //6006
        {
        
            buffer.append("," + Messages.getString("SourceInstanceHelper.Memory"));
        }
        if (alarmType == 0x1778 || alarmType == 0x1779)  //6008
        {
        
            buffer.append("," + Messages.getString("SourceInstanceHelper.CPU"));
        }
        // 0x8005 and 0x8006 also fall inside 0x8003–0x800a. For example, type 0x8005, slot 2, port
        // 4 yields "<device>:<Port>2/4,<InputRate>", with the rate label added after the slot/port
        // part.
        if (alarmType == 0x8005 || alarmType == 0x8006)
        {
           
            buffer.append("," + Messages.getString("SourceInstanceHelper.InputRate"));
        }
        if (alarmType == 0x8007 || alarmType == 0x8008)
        {
           
            buffer.append("," + Messages.getString("SourceInstanceHelper.OutputRate"));
        }
        if (alarmType == 0x8009 || alarmType == 0x800a)
        {
           
            buffer.append("," + Messages.getString("SourceInstanceHelper.CRC"));
        }
        if (alarmType <= 0xb004 && alarmType >= 0xb001)
        {
           
            buffer.append("," + Messages.getString("SourceInstanceHelper.LowTemp"));
        }
        if (alarmType == 0xe005 || alarmType == 0xe006) 
        {
        
            buffer.append("," + Messages.getString("SourceInstanceHelper.AllPowerDown"));
        }
        if (alarmType == 0xc003 || alarmType == 0xc004) 
        {
        	if(slotId!=0){
            buffer.append("," + Messages.getString("SourceInstanceHelper.Power") + "_" + slotId);
        	}
        }
        // 0xe00b picks one of three forms. Slot and port both non-zero give "slot/port:block", a
        // non-zero port alone gives "port:block", and otherwise only ",<block>" is added. A
        // non-zero slot with port 0 therefore loses the slot.
        if (alarmType == 0xe00b) 
        {
        	if(slotId!=0&&portId!=0){
                buffer.append("," +Messages.getString("SourceInstanceHelper.Port") + slotId+"/"+PhyPortIdHelper.toString(portId)+":"+Messages.getString("SourceInstanceHelper.block"));
        	}else if(portId!=0)
        	{
        		buffer.append("," +Messages.getString("SourceInstanceHelper.Port") + PhyPortIdHelper.toString(portId)+":"+Messages.getString("SourceInstanceHelper.block"));
        	}
        	else{
                buffer.append("," +Messages.getString("SourceInstanceHelper.block"));
            	}
        }
        // Of the three 0xe00d forms, only the slot-and-port one extends key and appends a peer
        // device. The port-only and bare forms never consult the peer map.
        if (alarmType == 0xe00d) 
        {
        	if(slotId!=0&&portId!=0){
        		buffer.append("," +Messages.getString("SourceInstanceHelper.Port") + slotId+"/"+PhyPortIdHelper.toString(portId)+":"+Messages.getString("SourceInstanceHelper.blockre"));
        		key=key+"-"+slotId+"/"+PhyPortIdHelper.toString(portId);
        		
        		PeerDeviceRM_m m=PeerDeviceRM_m.getInstance();
                 Object peerdevice=m.getIpslotportpeerdeviceMap().get(key);
          	   if(peerdevice!=null)
          	   {
            		 buffer.append("---"+String.valueOf(peerdevice));
              	   }
        		
        	}
        	else if(portId!=0)
        	{
        		buffer.append("," +Messages.getString("SourceInstanceHelper.Port") + PhyPortIdHelper.toString(portId)+":"+Messages.getString("SourceInstanceHelper.blockre"));
        	}
        	else{
                buffer.append("," +Messages.getString("SourceInstanceHelper.blockre"));
            	}
        }
        // If no alarm-type test matched, the result is just the device text from the first
        // section.
        return buffer.toString();
    }

/**
 * 用于转换Trap MIB分析结果，获取字符串，用以语音播报，表示告警源和告警对象
 * 有少许和getSource的区别
 * @param oltId
 * @param slotId
 * @param portId
 * @param alarmType
 * @return
 */    
    public static String getSourcetoSpeak(int oltId, byte slotId, int portId,int alarmType) 
    {
        // Follows getSource's order of tests but words the text for speech. It uses the Device
        // label with ":" before the name, "IP" before the address, separate Slot and Port labels
        // joined by commas, and spaces instead of underscores. It never appends peer devices.
        StringBuffer buffer = new StringBuffer();
        String key="";
        // 处理设备标识
        OltObject olt = DesOlt.createSingleton().getOltById(oltId);
        if (olt != null) 
        {
        	
        	String name=olt.getName();
        	if(!name.endsWith(olt.getIpAddr()))
        	{
        		// For a name that does not end with its IP, the result reads "<Device>:<name>,IP
        		// <ip>". Otherwise it reads "<Device>:<name>".
        		buffer.append(Messages.getString("SourceInstanceHelper.Device")+":"+olt.toString()+","+"IP"+" "+olt.getIpAddr());
        	}else
        	{
            buffer.append(Messages.getString("SourceInstanceHelper.Device")+":"+olt.toString());
        	}
        	key=olt.getIpAddr();
        } else //设备被删除了，一直在地图上显示名称
        {
        	if(hasdeletedoltsMap.get(oltId)!=null)
        	{
        		buffer.append(hasdeletedoltsMap.get(oltId));
        	}
        	else  //设备没有被删除
        	{
        		// An unknown device that is not in hasdeletedoltsMap is spoken as the Device
        		// label, a space and the numeric id.
        		buffer.append(Messages.getString("SourceInstanceHelper.Device")+" " + oltId);
        	}
        	key=Messages.getString("SourceInstanceHelper.Device")+" " + oltId;
            
        }
        // 槽位并端口信息
        if ((alarmType == 0x8001) || (alarmType == 0x8002) || (alarmType == 0x1850)) 
        {
            // The slot is introduced with the Slot label here, while getSource uses the Port label
            // for the slot number. The port then follows as its own comma-separated Port fragment.
            buffer.append("," + Messages.getString("SourceInstanceHelper.Slot") + slotId);
        	if(portId > 0x000 && portId < 0x100)
       	{
        		 String portstr="";
        		if(portId%2==0)
        		{
        	    
        	    	     portstr=DesPort.createSingleton().getPortIndexOfSICOM6(oltId, slotId, portId);
        	    
        	    	 }else
        	    	 {
        	    			portstr=DesPort.createSingleton().getPortIndexOfSICOM6(oltId, slotId, portId);
        	    	 }
        	    
        	    buffer.append("," +Messages.getString("SourceInstanceHelper.Port")+portstr);
        		key=key+"-"+slotId+"/"+portstr;
        	}
            else 
            {
            buffer.append("," +Messages.getString("SourceInstanceHelper.Port") + PhyPortIdHelper.toString(portId));
            key=key+"-"+slotId+"/"+PhyPortIdHelper.toString(portId);
            }
        }
        // As in getSource, ports 1 to 255 in the 0x8003–0x800a range are spoken as the raw number.
        // Others go through PhyPortIdHelper.toString.
        if(alarmType >= 0x8003&&alarmType <= 0x800a)
        {
    	   buffer.append(":" + Messages.getString("SourceInstanceHelper.Slot") + slotId);
    	   if(portId > 0x000&&portId < 0x100)
    	   {
    			 buffer.append("," +Messages.getString("SourceInstanceHelper.Port")+portId);
    			 key=key+"-"+slotId+"/"+portId;
    	   }
    	   else 
    	   {
    			    buffer.append("," +Messages.getString("SourceInstanceHelper.Port") + PhyPortIdHelper.toString(portId));
    			    key=key+"-"+slotId+"/"+PhyPortIdHelper.toString(portId);
    	   }
         
        }
        if (alarmType == 0x9001 || alarmType == 0x9002) 
        {
        	if(portId!=0){
            buffer.append("," + Messages.getString("SourceInstanceHelper.Ring") + " " + portId);
        	}
           
        }
        // 0x9003 and 0x9004 always use the prefixed Ring key here, with no device-type check.
        if (alarmType == 0x9003 || alarmType == 0x9004) 
        {
        	if(portId!=0){
            buffer.append("," + Messages.getString("SourceInstanceHelper.Ring") + " " + portId);
        	}
           
        }
        // For 0xe007–0xe00a the Slot fragment is always added, and the Port fragment only when
        // portId is non-zero.
        if(alarmType >= 0xe007&&alarmType <= 0xe00a)
        {
        	buffer.append(":" + Messages.getString("SourceInstanceHelper.Slot") + slotId);
        	if(portId!=0){
        		 if(portId > 0x000&&portId < 0x100)
        		 {
        			 buffer.append("," +Messages.getString("SourceInstanceHelper.Port")+portId);
        			 key=key+"-"+slotId+"/"+portId;
        		 }
        		 else 
        		 {
        			buffer.append("," +Messages.getString("SourceInstanceHelper.Port")+ PhyPortIdHelper.toString(portId));
        			key=key+"-"+slotId+"/"+PhyPortIdHelper.toString(portId);
        		 }
        	}
           
        }
        // 0x8101–0x810a uses the same slot-always, port-if-non-zero wording as the block above.
        if(alarmType >= 0x8101&&alarmType <= 0x810a)
        {
        	buffer.append(":" + Messages.getString("SourceInstanceHelper.Slot") + slotId);
	       	if(portId!=0){
	       		 if(portId > 0x000&&portId < 0x100)
	       		 {
	       			 buffer.append("," +Messages.getString("SourceInstanceHelper.Port")+portId);
	       			 key=key+"-"+slotId+"/"+portId;
	       		 }
	       		 else 
	       		 {
	       			buffer.append("," +Messages.getString("SourceInstanceHelper.Port")+ PhyPortIdHelper.toString(portId));
	       			key=key+"-"+slotId+"/"+PhyPortIdHelper.toString(portId);
	       		 }
	       	}
           
        }
        // DRP and power fragments use a space between label and number, so they read naturally
        // when spoken.
        if (alarmType == 0x9005 || alarmType == 0x9006) 
        {
        	if(portId!=0){
            buffer.append("," + Messages.getString("SourceInstanceHelper.DRP") + " "+ portId);
        	}
        }
        if (alarmType == 0xc001 || alarmType == 0xc002) 
        {
        	if(slotId!=0){
            buffer.append("," + Messages.getString("SourceInstanceHelper.Power") + " " + slotId);
        	}
        }
        if (alarmType <= 0xa004 && alarmType >= 0xa001) 
        {
        
            buffer.append("," + Messages.getString("SourceInstanceHelper.HighTemp"));
        }
        if (alarmType == 0x1776 || alarmType == 0x1777) //6006
        {
        
            buffer.append("," + Messages.getString("SourceInstanceHelper.Memory"));
        }
        if (alarmType == 0x1778 || alarmType == 0x1779)  //6008
        {
        
            buffer.append("," + Messages.getString("SourceInstanceHelper.CPU"));
        }
        if (alarmType == 0x8005 || alarmType == 0x8006)
        {
           
            buffer.append("," + Messages.getString("SourceInstanceHelper.InputRate"));
        }
        if (alarmType == 0x8007 || alarmType == 0x8008)
        {
           
            buffer.append("," + Messages.getString("SourceInstanceHelper.OutputRate"));
        }
        if (alarmType == 0x8009 || alarmType == 0x800a)
        {
           
            buffer.append("," + Messages.getString("SourceInstanceHelper.CRC"));
        }
        if (alarmType <= 0xb004 && alarmType >= 0xb001)
        {
           
            buffer.append("," + Messages.getString("SourceInstanceHelper.LowTemp"));
        }
        if (alarmType == 0xe005 || alarmType == 0xe006) 
        {
        
            buffer.append("," + Messages.getString("SourceInstanceHelper.AllPowerDown"));
        }
        if (alarmType == 0xc003 || alarmType == 0xc004) 
        {
        	if(slotId!=0){
            buffer.append("," + Messages.getString("SourceInstanceHelper.Power") + " "+ slotId);
        	}
        }
        if (alarmType == 0xe00b) 
        {
        	// With both slot and port set, 0xe00b is spoken as three comma-separated parts: slot,
        	// port, block. A port alone keeps the ":" form used in getSource.
        	if(slotId!=0&&portId!=0)
        	{
        		   buffer.append("," + Messages.getString("SourceInstanceHelper.Slot") + slotId+","+Messages.getString("SourceInstanceHelper.Port") + PhyPortIdHelper.toString(portId)+","+Messages.getString("SourceInstanceHelper.block"));
        	}
        
        	else if(portId!=0)
        	{
        		buffer.append("," +Messages.getString("SourceInstanceHelper.Port") + PhyPortIdHelper.toString(portId)+":"+Messages.getString("SourceInstanceHelper.block"));
        	}
        	else{
                buffer.append("," +Messages.getString("SourceInstanceHelper.block"));
            	}
        	}
        if (alarmType == 0xe00d) 
        {
        	// 0xe00d mirrors the 0xe00b cases, using the blockre label in place of block.
        	if(slotId!=0&&portId!=0)
        	{
        		buffer.append("," + Messages.getString("SourceInstanceHelper.Slot") + slotId+","+Messages.getString("SourceInstanceHelper.Port") + PhyPortIdHelper.toString(portId)+","+Messages.getString("SourceInstanceHelper.blockre"));    		
        		key=key+"-"+slotId+"/"+PhyPortIdHelper.toString(portId);	
        	}
        	else if(portId!=0)
        	{
        		buffer.append("," +Messages.getString("SourceInstanceHelper.Port") + PhyPortIdHelper.toString(portId)+","+Messages.getString("SourceInstanceHelper.blockre"));
        	}
        	else{
                buffer.append("," +Messages.getString("SourceInstanceHelper.blockre"));
            	}
        }
        // Returns the spoken text. As in getSource, an unmatched alarm type leaves only the device
        // part.
        return buffer.toString();
    } //getSourcetoSpeak

/**
 * 用于转换性能日志分析结果，获取字符串，用以界面展示，表示性能源和性能对象
 * @param rmId
 * @param onuId
 * @param entityId
 * @return
 */   
    public static String parsePerfEntity(byte rmId, byte onuId,short entityId) 
    {
        // rmId picks the prefix for entityId. 7 gives ":ID_n", except that entityId -1 adds
        // nothing. 17 and 18 give VPI, 24 gives FE, 40 and 41 give PON, 52 gives FE with a
        // possible suffix, and any other value gives EntityId. The result starts with ":" whenever
        // it is non-empty.
        StringBuffer buffer = new StringBuffer();
        switch (rmId)
        {
        
            case 7 :
                if (entityId != (short)-1) 
                {
                    buffer.append(":ID_");
                    buffer.append(entityId);
                }
                break;
                
            case 17 :
            case 18 :
                buffer.append(":VPI_");
                buffer.append(entityId);
                break;
                
            case 24 :
                buffer.append(":FE_");
                // Only the low byte of entityId is printed, as a signed value. For example,
                // entityId 200 appends "-56".
                buffer.append((byte)entityId);
                break;
                
            case 40 :
            case 41 :
                buffer.append(":PON_");
                buffer.append(entityId);
                break;   
            
            case 52 :
                buffer.append(":FE_");
                buffer.append((byte)entityId);
                // The test uses the full short, not the truncated byte. For example, entityId
                // 0x0103 (259) appends "3" and then "(ATM Side)", giving ":FE_3(ATM Side)".
                if (entityId > 0xFF) 
                {
                    buffer.append("(ATM Side)");
                }
                break;
                
            default:
                buffer.append(":EntityId_");
                buffer.append(entityId);
                break;
        }
        return buffer.toString();
    }

    

    /**
     * 通过解析分光器链接关系的DN，获取盒式设备中的板卡信息</br>
     * 字符串是有序的
     * 
     * @param StringDN，设备端口关系的DN信息
     * @return 板卡信息字符串，DN长度不足时返回空字符串
     */
    public static String getCardNameBySplitterDN(String StringDN)
    {
        // Returns "" when the DN has fewer components than OLTEquipRMInfo's DN depth. Otherwise it
        // scans from index 2, notes the device id, and for each slot component appends
        // slot.getId() or "Slot_n" with no separator between slots.
        StringBuffer buffer=new StringBuffer();
        
        NameComponent[] dn= DNHelper.stringToDN(StringDN);
        
        if(dn.length<OLTEquipRMInfo.getInstance().getDNDepth())
        {
            return "";
        }
        
        int oltId=0;
        
        for(int i=2;i<dn.length;i++)
        {
            if(dn[i].id.equals(OLTEquipRMInfo.getInstance().getRMName()))
            {
                // Integer.parseInt throws NumberFormatException for a non-numeric kind, and
                // Byte.parseByte below also needs a value from -128 to 127. The device component
                // has to come before the slot component, or the slot lookup runs with oltId 0.
                oltId=Integer.parseInt(dn[i].kind);
            }
            else if(dn[i].id.equals(SlotRMInfo.getInstance().getRMName()))
            {
                byte slotId=Byte.parseByte(dn[i].kind);
                
                //处理槽位标识
                SlotObject slot= DesSlot.createSingleton().getSlotInfo(oltId,(short)slotId);
                if(slot!=null)
                {
                    buffer.append(slot.getId());
                }
                else
                {
                    buffer.append("Slot_"+slotId);
                }
            }
           
        }
        
        return buffer.toString();
    }
   
    /**
     * 通过解析ＤＮ，获取以以":"分割的，不同管理对象的字符串
     * 
     * @param StringDN，设备端口关系的DN信息
     * @return 字符串以":"分割的盒式设备ＩＤ和板卡信息．
     * 如：OLT001:Slot_1:Port_1
     */
    public static String getSourceByDN(String StringDN)
    {
        //如果字符串不符合需求规则，则直接返回空
        StringBuffer buffer=new StringBuffer();
        
        //从字符串中获取名称DN
        NameComponent[] dn = DNHelper.stringToDN(StringDN);
        // A DN shorter than the device DN depth yields "". The first two components are never
        // rendered, and each later component adds one ":"-separated part.
        if(dn.length<OLTEquipRMInfo.getInstance().getDNDepth())
        {
            return "";
        }
        
        //字符串索引＝０，１不解析
        //从索引＝2开始解析．
        int oltId = 0;
        for(int i=2;i<dn.length;i++)
        {
            // Each component after index 2 is preceded by ":" unless it is a subrack, and subracks
            // add no text. For example, device, subrack, slot and port components produce
            // "<device>:<slot>:<port>".
            if(i>2&&!(dn[i].id.equals(SubrackRMInfo.getInstance().getRMName())))
            {
                buffer.append(":");
            }
             
            //如果是设备，则去设备ＩＤ，查询设备名称
            if(dn[i].id.equals(OLTEquipRMInfo.getInstance().getRMName()))
            {
                oltId = Integer.parseInt(dn[i].kind);
                //处理设备标识
                OltObject olt = DesOlt.createSingleton().getOltById(oltId);
                if(olt!= null)
                {
                	// Here the IP check uses contains on toString(), not endsWith on the name as
                	// in getSource. When the name lacks the IP, the address comes first, as
                	// "ip,name".
                	if(olt.toString().contains(olt.getIpAddr()))
                	{
                		 buffer.append(olt.toString());
                	}
                	else
                	{
                	    buffer.append(olt.getIpAddr()+","+olt.toString());
                	}
                   
                }
                else //设备被删除了，一直在地图上显示名称
                {   	
                	if(hasdeletedoltsMap.get(oltId)!=null)
                	{
                		 buffer.append(hasdeletedoltsMap.get(oltId));
                	}
                	else  //设备没有被删除
                	{
                		 buffer.append(Messages.getString("SourceInstanceHelper.Device")+"_"+oltId);
                	}
                }
            }
            //不去盒式设备的名字，因为获取不到
            else if(dn[i].id.equals(SubrackRMInfo.getInstance().getRMName()))
            {
            }
            //如果是槽位，则查询槽位名称
            else if(dn[i].id.equals(SlotRMInfo.getInstance().getRMName()))
            {
                // oltId keeps the value from the most recent device component, which is why the
                // DesSlot lookup depends on the device appearing earlier in the DN.
                byte slotId = Byte.parseByte(dn[i].kind);
                
                //处理槽位标识
                SlotObject slot = DesSlot.createSingleton().getSlotInfo(oltId,(short)slotId);
                if(slot!= null)
                {
                    buffer.append(slot.toString());
                }
                else
                {
                    buffer.append(Messages.getString("SourceInstanceHelper.SlotRM")+"_"+slotId);
                }
            }
            //端口，需要解析端口
            else if(dn[i].id.equals(PhyPortRMInfo.getInstance().getRMName()))
            {
                // The kind text is parsed with UInteger.parseUInteger and shown with
                // PhyPortIdHelper.toString, the same renderer that getSource uses for ports
                // outside 1–255.
                int portId = UInteger.parseUInteger(dn[i].kind);
                
                //将端口ID逻辑转成用户看到的端口ID
                buffer.append(PhyPortIdHelper.toString(portId));
            }
            else if(dn[i].id.equals(SubnetRMInfo.getInstance().getRMName()))
            {
                int SubnetId = Integer.parseInt(dn[i].kind);
                // A known subnet is shown by its toString() after the Subnet label. An unknown one
                // falls back to the numeric id.
                SubnetObject subnet=DesSubnet.getInstance().getSubnetById(SubnetId);
                
                if(subnet != null)
                {
                    buffer.append(Messages.getString("SourceInstanceHelper.Subnet")+"_"+subnet.toString());
                }
                else
                {
                    buffer.append(Messages.getString("SourceInstanceHelper.Subnet")+"_"+SubnetId);
                }       
            }
            
            //如果是告警Mgr，则去获取告警ＩＤ
            else if(dn[i].id.equals(AlarmMgrRMInfo.getInstance().getRMName()))
            {
                // The comma comes right after the ":" already added for this position, so the
                // alarm part appears as ":,<AlarmID>_n".
                int alarmId = UInteger.parseUInteger(dn[i].kind);
                // 如果DN中含有告警ID就将告警ID拼接到设备名字最后，用逗号隔开
                buffer.append(",");
                buffer.append(Messages.getString("SourceInstanceHelper.AlarmID")+"_"+alarmId);
                
            }
            else
            {
                //资源中有对应的文字时使用该文字，否则直接使用DN的id
                if(Messages.getString("SourceInstanceHelper."+dn[i].id).indexOf("SourceInstanceHelper")<0)
                {
                    buffer.append(Messages.getString("SourceInstanceHelper."+dn[i].id));
                    if(!dn[i].kind.equals(""))
                    {
                        buffer.append("_"+dn[i].kind);
                    }
                }
                else
                {
                    buffer.append((dn[i].id));
                    if(!dn[i].kind.equals(""))
                    {
                        buffer.append("_"+dn[i].kind);
                    }
                    
                }
            }
        }//end for
        
        //返回结果
        return( buffer.toString());
    }
    
    /**
     * 处理Ring类型的源标识，如"OLT001:Slot_1:Ring_11"
     */
    private static String parseDTRing(int oltId, byte slotId, short entityId) {
        // Builds "<device>:Slot_<n>:<DTRing>_<entity>", using "OLT_<id>" when DesOlt does not know
        // the device and ignoring hasdeletedoltsMap. The (int) cast prints the slot as a signed
        // number.
        StringBuffer buffer = new StringBuffer();
        OltObject olt = DesOlt.createSingleton().getOltById(oltId);
        
        if (olt != null)
        {
            buffer.append(olt.toString());
        }
        else 
        {
            buffer.append("OLT_"+oltId);
        }
        buffer.append(":Slot_"+(int)slotId);
        
        buffer.append(":" + Messages.getString("SourceInstanceHelper.DTRing") + "_" + entityId);
        return buffer.toString();
    }
    
    /**
     * Builds "<device>:Slot_<n>:<port>", falling back to "OLT_<id>" for an unknown device. The
     * port type and number go through PhyPortIdHelper.enPhyPortId, and the resulting id is shown
     * with PhyPortIdHelper.toString.
     */
    private static String parsePortAlarm(int oltId, int slotId, short portType, short portId) {
        StringBuffer buffer = new StringBuffer();
        OltObject olt = DesOlt.createSingleton().getOltById(oltId);
        if (olt != null) {
            buffer.append(olt.toString());
        } else {
            buffer.append("OLT_" + oltId);
        }
        
        buffer.append(":Slot_" + slotId);
        
        int phyPortId = PhyPortIdHelper.enPhyPortId(portType, portId);
        buffer.append(":" + PhyPortIdHelper.toString(phyPortId));
        return buffer.toString(); 
    }
   
    
    /**
     * 通过trap terapbean获取告警的上报源信息
     * 
     * @param eventInfo,Trap TrapsBean对象
     * @return 返回字符串成有序的EventInfo MIB源和上报对象：
     * 例如："OLT001:Slot_01:Port_02，"
     */
    public static String getSource(EventInfo eventInfo)
    {
        // Uses only the event's sourceObjectInstance DN. A null eventInfo raises
        // NullPointerException here, and a short DN gives "".
        return getSourceByDN( eventInfo.sourceObjectInstance);
    }
}
