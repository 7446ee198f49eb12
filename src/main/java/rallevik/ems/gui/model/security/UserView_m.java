/*
 * Loads and edits the view settings of the user chosen by setUserId, addressing the record by
 * "CF::UserViewRM:" followed by that id. loadDatas fetches five attributes in one get and caches
 * them in static fields. createUserView and deleteUserView forward to the remote UserViewRM proxy
 * and turn any exception into -1. The id and cached settings are static and shared by every
 * instance, so setUserId must run before loadDatas or createUserView.
 */
package rallevik.ems.gui.model.security;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UShort;

import rallevik.ems.common.idlmap.CreateUserViewInfo;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap.UserViewRM;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.common.rmbase.security.UserView_c;
import rallevik.ems.gui.common.utility.InvokeIDHelper;
import rallevik.ems.gui.model.common.base.AbstractRM_m;

/**
 * <p>Title: 用户视图</p>
 * <p>Description: 实现用户视图的管理</p>
 */
public class UserView_m extends AbstractRM_m
{
	private static UserView_m m_Instance = new UserView_m();
	
	/**
	 * Stays 0 until setUserId is called, so earlier calls address user 0.
	 */
	private static short 	m_UserId;
	private static String 		m_BackGroud;
	private static short 		m_AlarmBell;
	private static short 		m_CritiBellSound;
	private static short 		m_LockAlarm;
	private static short 		m_AckAlarm;
	
	public UserView_m() 
	{ 
		super( new UserView_c());
	}   

	public void setUserId(short id)
	{
		m_UserId = id;
	}
	
	public static UserView_m getInstance()
	{
		return m_Instance;
	}
	
	public UserViewRM getProxy() throws Exception
	{
		return(UserViewRM)m_RM_c.getProxy() ;
	}
	
	public int loadDatas()
	{
		InvokeId        invokeId= InvokeIDHelper.createInvokeId();
		NameComponent[] dn      = DNHelper.stringToDN("CF::UserViewRM:"+m_UserId);
		
		RMFilter 		filter	= new RMFilter();
		
		StrRtnRowValueListHolder getData = new StrRtnRowValueListHolder();
		
		String[] attrNames = new String[5];
		
		attrNames[0] = "background";
		attrNames[1] = "alarmBell";
		attrNames[2] = "critiAlarm";
		attrNames[3] = "lockAlarm";
		attrNames[4] = "ackAlarm";
	
		try		
		{
			// A nonzero result returns -1 and leaves the cached fields unchanged.
			int ret = getMO(invokeId,dn,attrNames,filter,getData);
			if (ret!=0)	return -1;
			// Only the first row is read, and values start at column 1, so attrNames[i] lands in
			// column i+1. An empty result throws on index 0 and is caught below, returning -1.
			m_BackGroud 	 = getData.value[0][1];
			m_AlarmBell		 = UShort.parseUShort(getData.value[0][2]);
			m_CritiBellSound = UShort.parseUShort(getData.value[0][3]);
			m_LockAlarm 	 = UShort.parseUShort(getData.value[0][4]);
			m_AckAlarm		 = UShort.parseUShort(getData.value[0][5]);
			return 0;
		}catch (Exception exp) {
			Debugger.getLogger().logExcept("getMO catch Exception",exp);
			return -1;
		}
	}
	
	short createUserView(CreateUserViewInfo[] createUserViewInfo)
	{
		short 			result	 = 0;
		InvokeId        invokeId = InvokeIDHelper.createInvokeId();
		NameComponent[] dn		 =  DNHelper.stringToDN("CF::UserViewRM:"+m_UserId);
		
		try 
		{
			result =  getProxy().CreateUserView(invokeId,dn,createUserViewInfo);
		} catch(Exception exp) {
			Debugger.getLogger().logExcept("CreateUserView Catch Exception",exp);
			result = -1;
		}
		return result;
	}
	
	/**
	 * Unlike createUserView, this uses the id passed in rather than m_UserId, so it can remove any
	 * user's view.
	 */
	short deleteUserView(short userId)
	{
		short 			result = 0;
		InvokeId        invokeId = InvokeIDHelper.createInvokeId();
		NameComponent[] dn =  DNHelper.stringToDN("CF::UserViewRM:"+userId);
		
		try
		{ 
			result =  getProxy().DeleteUserView(invokeId,dn);
		} catch(Exception exp) {
			Debugger.getLogger().logExcept("deleteUserView Catch Exception",exp);
			result = -1;
		} 
		return result;
	}
}
