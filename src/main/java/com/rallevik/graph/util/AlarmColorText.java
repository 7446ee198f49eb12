/*
 * Defines the four alarm severities as shared instances, each pairing a localized name, a display
 * color, a one-letter tag and a rank from 1 (critical) to 4 (warning). Equality and hashing use
 * only the rank. Lookups go by rank through getAlarmSeverity or by name through the static map.
 */
package com.rallevik.graph.util;

import com.rallevik.graph.network.NeAlarmSeverity;

import java.awt.Color;
import java.util.Hashtable;
import java.util.Map;

public class AlarmColorText {
	
    static public AlarmColorText CRITICAL_ALARM =
        new AlarmColorText(Messages.getString("AlarmColorText.Urgency"), NeAlarmSeverity.DEFAULT_CRITICAL_COLOR, "C", new Integer(1));
    static public AlarmColorText MAJOR_ALARM =
        new AlarmColorText(Messages.getString("AlarmColorText.Main"), NeAlarmSeverity.DEFAULT_MAJOR_COLOR, "M", new Integer(2));
    static public AlarmColorText MINOR_ALARM =
        new AlarmColorText(Messages.getString("AlarmColorText.Minor"), NeAlarmSeverity.DEFAULT_JUNIOR_COLOR, "m", new Integer(3));
    static public AlarmColorText WARNING_ALARM =
        new AlarmColorText(Messages.getString("AlarmColorText.Tip"), NeAlarmSeverity.DEFAULT_WARNING_COLOR, "W", new Integer(4));
    public Color color;
    public String text;
    public Integer value;
    public String name;
    
    /**
     * Keyed by fixed English names, while registerAlarmSeverity adds entries under each instance's
     * own name field, so registering under an existing key replaces that entry.
     */
    static Map mapper = new 	Hashtable();
    static {
    	mapper.put("Critical", CRITICAL_ALARM);
    	mapper.put("Major", MAJOR_ALARM);
    	mapper.put("Minor", MINOR_ALARM);
    	mapper.put("Warning", WARNING_ALARM);
    }
        
	public AlarmColorText(String name, Color color, String text, Integer value) {
        this.color = color;
        this.text = text;
        
        
        this.value = value;
        
        
    	this.name = name;
    }
	
	/**
	 * Two instances with the same rank are equal whatever their color or text, which matches
	 * hashCode below.
	 */
	public boolean equals(Object obj){
		if(obj instanceof AlarmColorText ){
			if(((AlarmColorText)obj).value.equals(value)){
				return true;
			}else{
				return false;
			}
		}
		return super.equals(obj);
	}

    public String toString() {
        return text;
    }
    
    static public void registerAlarmSeverity(AlarmColorText alarm){
    	if(alarm!=null){
    		mapper.put(alarm.name, alarm);
    	}
    }
    
    /**
     * Only an Integer from 1 to 4 maps to a severity; any other number, a non-Integer such as a
     * string rank, or null returns null, and the map is not consulted.
     */
    static public AlarmColorText getAlarmSeverity(Object objValue){
    	if(objValue instanceof Integer){
    		int value = ((Integer)objValue).intValue();
	    	switch(value){
	    	case 1:
	    		return CRITICAL_ALARM;
	    	case 2:
	    		return MAJOR_ALARM;
	    	case 3:
	    		return MINOR_ALARM;
	    	case 4:
	    		return WARNING_ALARM;
	    	}	    	
    	}
    	return null;
    }
    
	public int hashCode()
	{
		return this.value == null ? 0 : this.value.hashCode();
	}

}
