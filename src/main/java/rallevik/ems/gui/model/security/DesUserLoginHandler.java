/*
 * Handles login request events through one shared instance that is created when the class loads.
 * processRequestEvent sends command "1" to doLogin. doLogin reads the user name and password from
 * the event's Data, passes them to the user account manager, and turns any nonzero result into a
 * RequestException carrying the mapped error text.
 */
package rallevik.ems.gui.model.security;

import com.ibm.jtc.RequestEvent;
import com.ibm.jtc.RequestException;
import com.rallevik.commons.utility.debug.Debugger;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.LoginInfo;
import rallevik.ems.gui.mainFrame.Data;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;

public class DesUserLoginHandler
{ 
    private static DesUserLoginHandler m_singleton;   
	static
	{ 
		m_singleton = new DesUserLoginHandler();
	}

	private DesUserLoginHandler()
	{ 
	}
      
    static public DesUserLoginHandler createSingleton()
	{  
        return m_singleton;
    }

	private void doLogin(RequestEvent reqEvt) throws RequestException
	{
        System.out.println("[Going into UserLoginHandler]");
		Data extCtrlData  = (Data) reqEvt.getData();
		System.out.println("[Going into UserLoginHandler] : username -- " + extCtrlData.get("guest"));
		System.out.println("[Going into UserLoginHandler] : password -- ******");
 
		// The user name is read from the "guest" key and the password from the "password" key; a
		// value of any other type than String fails the cast with ClassCastException.
		LoginInfo loginInfo = new LoginInfo((String)extCtrlData.get("guest"),(String)extCtrlData.get("password"));
 
		int re = UserAccountMgr_m.getInstance().Login(loginInfo);
    	// Zero means success. Any other code is logged and then rethrown as the exception message,
    	// so the caller learns why the login failed.
    	if(re != 0)
		{
			Debugger.getLogger().logError("[DesUserLoginHandler.doLogin] : login failed , result = " + re + "; error message is ---" + EmsError.getError(re) + " ---");
			throw new RequestException(EmsError.getError(re));
		}
	}

	public void processRequestEvent(RequestEvent reqEvt) throws RequestException
	{  
		// Any other command is ignored without error.
		if(reqEvt.getCommand().equals("1") )
		{
			doLogin(reqEvt);
		}
	 
	}
}
