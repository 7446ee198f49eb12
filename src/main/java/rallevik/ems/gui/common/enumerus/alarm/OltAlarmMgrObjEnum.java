/*
 * Holds two registered constants, OLT_EQUIPMENT_ALARM (1) and OLT_SLOT_ALARM (2), plus an ALL (0)
 * built with a null map. As a result, getALL, getOltAlarmTypes and from_int never return ALL.
 */
package rallevik.ems.gui.common.enumerus.alarm;

import com.rallevik.commons.utility.lang.UByte;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.gui.common.enumerus.AbstractEnum;

public class OltAlarmMgrObjEnum extends AbstractEnum{

	private static Map map = new HashMap();
	
	/**
	 * The cast keeps the low eight bits, so this holds -128 as a signed byte.
	 */
	public final static byte OLT_ALLALARM = (byte) 0x80;

	private OltAlarmMgrObjEnum(int  value,String name ,Map map){
		super(value,name,map);
	}
	
	public static AbstractEnum from_int(int value){
	  AbstractEnum obj = from_int(value,map);
	  
	  if(obj == null)
		  obj = new OltAlarmMgrObjEnum(value,value+"",null); //$NON-NLS-1$
	  
	  return obj;
	}  	
	
	public static AbstractEnum[] getALL(){
		return getALL(map);
	}
	
	public static AbstractEnum[] getOltAlarmTypes(){
		
		return new AbstractEnum[]{
				OLT_EQUIPMENT_ALARM
				,OLT_SLOT_ALARM 
		};		
	}
	
	public static Integer[] getOltAlarmTypesID(){
		// Each value is cast to byte before UByte.byteToUByte; 1 and 2 fit in a byte, so the casts
		// leave them unchanged.
		return new Integer[]{
				new Integer(UByte.byteToUByte((byte)OLT_EQUIPMENT_ALARM.getValue()))
				,new Integer(UByte.byteToUByte((byte)OLT_SLOT_ALARM.getValue()))
		};
	}
	
	public static OltAlarmMgrObjEnum OLT_EQUIPMENT_ALARM = new OltAlarmMgrObjEnum(1,Messages.getString("OltAlarmMgrObjEnum.OLT_EQUIPMENT_ALARM"),map);     //$NON-NLS-1$
	public static OltAlarmMgrObjEnum OLT_SLOT_ALARM      = new OltAlarmMgrObjEnum(2,Messages.getString("OltAlarmMgrObjEnum.OLT_SLOT_ALARM"),map) ;   //$NON-NLS-1$
	public static OltAlarmMgrObjEnum ALL                 = new OltAlarmMgrObjEnum(0,"",null);  //$NON-NLS-1$

	
}
