/*
 * Holds one alarm type definition: its numeric type, the c_name and e_name texts, level and kind
 * bytes, and text for affected range, advice and guidance. Instances come from the full
 * constructor or from the no-argument constructor plus setters.
 */
package rallevik.ems.server.common.enumerus;

public class AlarmTypeObject {
	
	/**
	 * Shared fallback with type 0, empty texts, and level and kind 0; AlarmTypeHelper.from_int
	 * returns it for unknown types.
	 */
	public static final AlarmTypeObject NULL = new AlarmTypeObject(0,"","",(byte)0,(byte)0,"","","");
    /**
     * Not final, because doLocale replaces it with an instance whose c_name is translated again.
     * Its type, level and kind are -1, and the other texts are ALL.
     */
    public static AlarmTypeObject ALL =  new AlarmTypeObject(-1,Messages.getString("AlarmEnum.ALL"),"ALL",(byte)-1,(byte)-1,"ALL","ALL","ALL");
	private int alarmType;
	private int typeCode;
    private String c_name;
	private String e_name;
	private byte alarmLevel;
	private byte alarmKind;
	private String alarmAffectRange;
	private String alarmAdvice;
	private String alarmGuidance;
	
	public AlarmTypeObject(int alarmType, String cName, String eName
			, byte alarmLevel, byte alarmKind
			, String alarmAffectRange, String alarmAdvice, String alarmGuidance) {
		super();
		this.alarmType = alarmType;

        this.c_name = cName;
        this.e_name = eName;
		this.alarmLevel = alarmLevel;
		this.alarmKind = alarmKind;
		this.alarmAffectRange = alarmAffectRange;
        this.alarmGuidance = alarmGuidance;
		this.alarmAdvice = alarmAdvice;
	}
	
	public AlarmTypeObject() {
	}
	
	public int getAlarmType(){
	    return alarmType;
	}
	public int getTypeCode() {
		return typeCode;
	}
    public String getC_Name() {
        return c_name;
    }
    public String getE_Name() {
        return e_name;
    }
    public byte getAlarmLevel() {
        return alarmLevel;
    }
    public void setAlarmLevel(byte alarmLevel) {
        this.alarmLevel = alarmLevel;
    }
    public byte getAlarmKind() {
        return alarmKind;
    }
    public void setAlarmKind(byte alarmKind) {
        this.alarmKind = alarmKind;
    }
    public String getAlarmAffectRange() {
        return alarmAffectRange;
    }
    public void setAlarmAffectRange(String alarmAffectRange) {
        this.alarmAffectRange = alarmAffectRange;
    }
    public String getAlarmAdvice() {
        return alarmAdvice;
    }
    public void setAlarmAdvice(String alarmAdvice) {
        this.alarmAdvice = alarmAdvice;
    }
    public String getAlarmGuidance() {
        return alarmGuidance;
    }
    public void setAlarmGuidance(String alarmGuidance) {
        this.alarmGuidance = alarmGuidance;
    }
    /**
     * Display text is the c_name value, so ALL shows its translated name and NULL shows an empty
     * string.
     */
    public String toString(){
        return getC_Name();
    }
    
    /**
     * Example: value 7 gives an object of type 7 whose names and three text fields all read NOT
     * FOUND : 7, with level and kind 0.
     */
    public static AlarmTypeObject createNOFoundObject(int value){
        String name = "NOT FOUND : " + value;
        return new AlarmTypeObject(value,name, name,(byte)0,(byte)0, name, name, name);
    }
    
    public static void doLocale(){
    	AlarmTypeObject.ALL =  new AlarmTypeObject(-1,Messages.getString("AlarmEnum.ALL"),"ALL",(byte)-1,(byte)-1,"ALL","ALL","ALL");
    }
}
