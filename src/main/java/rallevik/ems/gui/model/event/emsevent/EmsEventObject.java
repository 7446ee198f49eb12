/*
 * Holds one EMS event for display, built either from a live EventInfo or field by field from a log
 * row. Attribute lists travel as comma-separated name,new,old triples: toString writes that form,
 * and parseAttribute reads it back into ObjectAttribute arrays. setContent and setSourcePlus keep
 * the parsed arrays in step with the text. Lookups by attribute name search the content first and
 * then the location info.
 */
package rallevik.ems.gui.model.event.emsevent;

import java.util.Vector;

import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.ObjectAttribute;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;

public class EmsEventObject  {
    //--属性    	
    private int    userId;
    /**
     * source and sourcePlus start as empty strings, but the two parsed arrays stay null until
     * setSourcePlus and setContent run, and the attribute lookups loop over them, so both setters
     * must be called first.
     */
    private String source         = "";
    private String sourcePlus     = "";
    private int eventType;
    private String content;
    private int    time;
    private ObjectAttribute[] sourcePlusObject;
    private ObjectAttribute[] contentObject;
    
    private int eventCode;
    
    public EmsEventObject()
    {
    }
    
    public EmsEventObject(EventInfo eventInfo)
    {
        // Goes through the setters so the parsed arrays are filled; time is not set here and stays
        // 0.
        this.setUserId(eventInfo.invokerId);
        this.setSource(eventInfo.sourceObjectInstance);
        this.setSourcePlus(toString(eventInfo.sourceObjectInstancePlus));      /** 定位信息*/
        this.setEventType(eventInfo.eventType);     /** 事件*/
        this.setContent(toString(eventInfo.attrList)); /** 属性变化列表*/         
        this.setEventCode(eventInfo.alarmCode); /** 事件码 */
    }
    /**
     * 设置用户ID 
     * @param userId
     */
    public void setUserId(int userId){
    	this.userId = userId;
    }
    /**
     * 获取用户名
     * @return
     */
    public String getUser(){
    	// Resolves the login name on every call through the user manager, dereferencing the
    	// looked-up user object directly.
    	return  UserAccountMgr_m.getInstance().getUserObjById(userId).getLoginName();
    }
   
    public void setSource(String source){
        this.source = source;
    }
    public String getSource(){
        return source;
    }
    
    public void setSourcePlus(String sourcePlus){
        this.sourcePlus = sourcePlus;
        // Re-parsed on every set, so the text and the parsed array never disagree.
        sourcePlusObject = parseAttribute(sourcePlus);
    }
    public String getSourcePlus(){
        return sourcePlus;
    }
    
    
    public void setEventType(int eventtype) {
        this.eventType = eventtype;
    }
    public int getEventType() {
        return (eventType);
    }
    
    public void setContent(String content) {
        this.content = content;
        contentObject = parseAttribute(content);
    }
    public String getContent() {
        return (content);
    }
    
    public void setTime(int time){
        this.time = time;
    }
    public void setEventCode(int eventcode){
    	this.eventCode = eventcode;
    }
    public int getEventCode()
    {
    	return eventCode;
    }
    
    public int getTime(){
        return time;
    }
    
    public ObjectAttribute[] getContentObject(){
        return contentObject;
    }
    
    public ObjectAttribute[] getSourcePlusObject(){
        return sourcePlusObject;
    }
    
    public String getAttributeValue(String name){
        // The location info is searched only when the content has no attribute of that name.
        String value = getAttributeValue(contentObject,name);
        if ( value == null )
        {
            value = getAttributeValue(sourcePlusObject,name);
        }
        return value;
    }
    
    private String getAttributeValue(ObjectAttribute[] attributes,String name){
        for (int i = 0 ; i < attributes.length; i++)
        {
            // Names match regardless of case, so "ip" finds an attribute named "IP".
            if (attributes[i].attrName.toUpperCase().equals(name.toUpperCase()))
                return attributes[i].attrNewValue;
        }
        return null;
    }
    
    private String getAttributeOldValue(ObjectAttribute[] attributes,String name)
    {
        for (int i = 0 ; i < attributes.length; i++)
        {
            if (attributes[i].attrName.toUpperCase().equals(name.toUpperCase()))
                return attributes[i].attrOldValue;
        }
        return null;
    }
    /**
     * 解析事件属性
     * @param attrStr
     * @return
     */
    private ObjectAttribute[]  parseAttribute(String attrStr )
	 {
	    // Null or blank text gives an empty array rather than null.
	    if (attrStr == null || attrStr.trim().equals(""))
	        return new ObjectAttribute[0];
		int startPos = 0;
		int endPos = 0;
	    //--属性解析    	
		Vector attrV = new Vector();
		// Each field ends at the next comma, so values cannot contain commas; "a,1,0,b,2,1," gives
		// two triples, while "a,1,0,b,2" gives only the first because the second lacks its closing
		// comma.
		while(startPos < attrStr.length())
		{
		    try
		    {
		        ObjectAttribute attrObj = new ObjectAttribute();
    		    endPos = attrStr.indexOf(',', startPos);
    		    if (endPos == -1)
    		    	break;
    		    attrObj.attrName = attrStr.substring(startPos, endPos);
    		    startPos = endPos + 1;
    		    
    		    endPos = attrStr.indexOf(',', startPos);
    		    if (endPos == -1)
    		    	break;
    		    attrObj.attrNewValue = attrStr.substring(startPos, endPos);
    		    startPos = endPos + 1;
    		    
    		    endPos = attrStr.indexOf(',', startPos);
    		    if (endPos == -1)
    		    	break;
    		    attrObj.attrOldValue = attrStr.substring(startPos, endPos);
    		    startPos = endPos + 1;
    		    
    			attrV.add(attrObj);
		    }
		    catch(Exception e)
		    {
		       // Any exception ends the parse, keeping the triples already read.
		       break; 
		    }
		}
		return (ObjectAttribute[]) attrV.toArray( new ObjectAttribute[0] );
	 }
    /**
     * Every field, the last included, is followed by a comma, which parseAttribute needs in order
     * to read the final triple; a null value is written as the text "null".
     */
    private String toString(ObjectAttribute[] attrs)
	{
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < attrs.length; i++)
		{
			buffer.append(attrs[i].attrName);
			buffer.append(',');
			buffer.append(attrs[i].attrNewValue);
			buffer.append(',');
			buffer.append(attrs[i].attrOldValue);
			buffer.append(',');
		}
		return buffer.toString();
	}
    public String getAttributeOldValue(String name){
        // Same search order as getAttributeValue: content first, then location info.
        String value = getAttributeOldValue(contentObject,name);
        if ( value == null )
        {
            value = getAttributeOldValue(sourcePlusObject,name);
        }
        return value;
    }	
}
