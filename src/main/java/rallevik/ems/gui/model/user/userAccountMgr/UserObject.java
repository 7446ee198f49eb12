/*
 * Holds one user account's data for the GUI: identity fields that StrategyUserReposityImp fills
 * from server rows, permission flags, a network list, and display settings for alarm colours and
 * sounds. Equality and hashing rest on the numeric user id alone. Two static default instances,
 * UNKNOWN_USER and NULL, act as sentinels; both keep id 0, so they compare equal to each other and
 * both print as an empty string.
 */
package rallevik.ems.gui.model.user.userAccountMgr;

import com.rallevik.commons.utility.debug.Debugger;

import java.awt.Color;
import java.util.HashMap;
import java.util.Vector;

import rallevik.ems.gui.common.config.AlarmCfg;

public class UserObject
{
    /**
     * Returned when an id lookup finds no match; it is a shared mutable instance, so setting
     * fields on it changes it for every holder.
     */
    public static UserObject UNKNOWN_USER ;
    public static UserObject NULL ;

    static {
        UNKNOWN_USER = new UserObject();
        NULL = new UserObject();
    }

    private String dn = new String("");
    private int domainId = 0;
    /**
     * The default of 0 is what toString treats as no user.
     */
    private int _userId;
    private String loginName = "";
    private String passWord = "";
    private String usrName = "";
    private boolean read = false;
    private boolean write = false;
    private boolean act = false;
    private String pwdPeriod = "0";
    /**
     * Defaults to 2; only state 1 counts as logged in for isLogin.
     */
    private int usrState = 2;
    private String pwdSetTime = "";
    private Vector nets = new Vector();
    private String backGround = "";
    private String description="";
    private long createDateTime = 0;
    private int m_UserLevel;

    /**
     * Seven colours are taken from AlarmCfg when the object is built; setAlarmColors replaces the
     * whole array.
     */
    private Color alarmColors[] ={ AlarmCfg.CRITICAL_COLOR,AlarmCfg.LOCK_COLOR,AlarmCfg.MAJOR_COLOR,AlarmCfg.JUNIOR_COLOR,AlarmCfg.TOTAL_COLOR,AlarmCfg.UNACK_COLOR,AlarmCfg.WARNING_COLOR };
    /**
     * Fixed at four entries; setAlarmSound copies into this array rather than replacing it.
     */
    private String alarmSound[] = {"","","",""};
    private boolean soundSwitch = false;

    private String userFuncName = "visitor.txt";
    private long loginTime;
    private HashMap domain_list = new HashMap();


    public String getDn() {
        return dn;
    }

    public boolean equal(Object o)
    {
        // instanceof also rejects null, so equal(null) is false.
        if(!(o instanceof UserObject))
            return false;
        else
            return getUserId() == ((UserObject)o).getUserId();
    }

    /**
     * Delegates to equal, so two users with the same id are equal even when every other field
     * differs.
     */
    public boolean equals(Object o)
    {
        return equal(o);
    }

    public int hashCode()
    {
        super.hashCode();
        // Mixes only the user id, matching equals: id 5 gives 37*17+5 = 634.
        int result = 17;
        result = 37*result + getUserId();
        return result;
    }

    public String toString()
    {
        // The identity check against the NULL sentinel comes first; an id of 0 also prints as
        // empty, and a nonzero id without a login name prints as "Unknow User".
        if(this == NULL)
            return "";
        if(_userId == 0)
            return "";
        if(getLoginName()== null||getLoginName().equals(""))
            return "Unknow User";
        else
            return getLoginName();
    }

    public int getDomainId()
    {
        return domainId;
    }
    public int getUserId()
    {
        return _userId;
    }

    public String getLoginName()
    {
        return loginName;
    }

    public String getUserFuncName()
    {
        return userFuncName;
    }
    public String getPassword(){
        return passWord;
    }

    public String getUserName()
    {
        return usrName;
    }

    public boolean canRead()
    {
        return read;
    }
    public boolean canWrite()
    {
        return write;
    }
    public boolean canAct()
    {
        return act;
    }
    public String getPwePeriod(){
        return pwdPeriod;
    }

    public long getLogInTime(){
        return loginTime;
    }
    public int getUserState(){
        return usrState;
    }
    public String getPwdSetTime(){
        return pwdSetTime;
    }
    public long getCreateDateTime(){
        return createDateTime;
    }

    /**
     * Returns the live Vector, so changes the caller makes show up here and in later addNet calls.
     */
    public Vector getNets(){
        return nets;
    }
    public String getBackGround(){
        return backGround;
    }

    public Color[] getAlarmColors(){
        return alarmColors;
    }
    public String[] getAlarmSound(){
        return alarmSound;
    }
    public boolean getSoundSwitch(){
        return soundSwitch;
    }

    public String getDescription(){
        return this.description;
    }

    public int  getUserLevel(){
        return m_UserLevel;
    }

    public void  setUserLevel(int userLevel){
        this.m_UserLevel = userLevel;
    }


    public void setDescription(String description){
        this.description = description;
    }
    public void setDn(String dn) {
        this.dn = dn;
    }

    public void setDomainId(int idList)
    {
        this.domainId = idList;
    }
    public void setUserId(int id)
    {
        this._userId=id;
    }
    public void setLoginName(String id)
    {
        this.loginName=id;
    }
    public void setPassword(String pwd)
    {
        this.passWord=pwd;
    }
    public void setUserFuncName(String f)
    {
        this.userFuncName=f;
    }
    public void setUserName(String name)
    {
        this.usrName=name;
    }
    public void setRead(boolean b)
    {
        this.read=b;
    }
    public void setWrite(boolean b)
    {
        this.write=b;
    }
    public void setAct(boolean b)
    {
        this.act=b;
    }
    public void setPwdPeriod(String pwdPeriod){
        // A null period is ignored and keeps the previous value; an empty string is stored as "0",
        // the same as the default.
        if(pwdPeriod == null)
        {
            return;
        }
        if(pwdPeriod.equals(""))
        {
            this.pwdPeriod = "0";
        }
        else
        {
            this.pwdPeriod = pwdPeriod;
        }
    }
    public void setLogInTime(long logTime){
        this.loginTime = logTime;
    }
    public void setUserState(int state){
        this.usrState = state;
    }
    public void setPwdSetTime(String time){
        this.pwdSetTime = time;
    }
    public void setCreateDateTime(long time){
        this.createDateTime = time;
    }
    public void setNets(Vector nets){
        this.nets = nets;
    }
    public void setBackGround(String background){
        this.backGround = background;
    }
    public void setAlarmColors(Color[] colors){
        this.alarmColors = colors;
    }
    public void setAlarmSound(String[] sound){
        // Copies exactly four entries: a shorter sound array throws
        // ArrayIndexOutOfBoundsException, and entries past the fourth are ignored.
        for (int i=0;i<alarmSound.length;i++){
            this.alarmSound[i] = sound[i];
        }
    }
    public void setSoundSwitch(boolean b){
        this.soundSwitch = b;
    }
    /**
     * Appends to whichever Vector setNets last installed.
     */
    public void addNet(Object net){
        nets.addElement(net);
    }
    public void toScreen(){
        Debugger.getLogger().logDebug("loginName = "+loginName);
        // The password is logged only as a fixed mask, never its value.
        Debugger.getLogger().logDebug("User password=  " + "******");
        Debugger.getLogger().logDebug("User name = " + usrName);
        Debugger.getLogger().logDebug("User can read is "+read);
        Debugger.getLogger().logDebug("User can write is "+write);
        Debugger.getLogger().logDebug("User can act is "+act);
        for (int i = 0;i<nets.size();i++)
            Debugger.getLogger().logDebug("User own nets: "+nets.elementAt(i));
        Debugger.getLogger().logDebug("User Login Time is " + loginTime);
        Debugger.getLogger().logDebug("User Password Period is "+pwdPeriod);
        Debugger.getLogger().logDebug("User password set Time is " + pwdSetTime);
        Debugger.getLogger().logDebug("User Create Time is " + createDateTime);
        Debugger.getLogger().logDebug("User account status is " +usrState);
    }

    public void userViewToScreen(){
        Debugger.getLogger().logDebug("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
        Debugger.getLogger().logDebug(this.getBackGround());
    }

    public boolean isLogin() {
        return getUserState() == 1;
    }

	public HashMap getDomain_list() {
		return domain_list;
	}
    
    public void addIntoDomain(int domainId){
    	
    }


}
