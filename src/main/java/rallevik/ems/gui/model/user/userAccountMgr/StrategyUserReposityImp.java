/*
 * Caches user accounts in a ReposityTable keyed by login name, filled from rows fetched through
 * UserAccountMgr_m.getInstance().getMO. loadUserList clears the cache and requests with "*" as the
 * name, while loadUserInfoByLoginName fetches one name and merges it without clearing. Each row
 * becomes a UserObject by column position, and addUserObject replaces any cached entry with the
 * same login name. Lookups by id scan a snapshot of all cached entries.
 */
package rallevik.ems.gui.model.user.userAccountMgr;

import com.rallevik.commons.utility.debug.Debugger;

import java.util.Collection;
import java.util.Set;

import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.rminfo.user.UserAccountMgrInfo;
import rallevik.ems.gui.common.utility.InvokeIDHelper;
import rallevik.ems.gui.model.ReposityTable;

public class StrategyUserReposityImp implements StrategyUserReposity
{
    private ReposityTable m_UserMap = new ReposityTable();
    
    public StrategyUserReposityImp()
    {

    }

    public void loadUserList()
    {
        // Clearing first means a failed fetch leaves the cache empty: null rows give a null array,
        // which addUserObject rejects with -1.
        m_UserMap.clear();
        String[][] datas = loadUserInfo("*");
        UserObject[] users = createUserFromRecord(datas);
        addUserObject(users);
    }
    
    private UserObject[] createUserFromRecord(String[][] datas)
    {
        UserObject[] user = null; 
        if (datas != null)
        {
            user = new UserObject[datas.length];
            for(int i=0; i<datas.length; ++i)
            {
                user[i] = new UserObject();
                // Columns follow the order of attrNames in loadUserInfo; a non-numeric value in
                // column 0, 5, 7 or 9 throws NumberFormatException out of this method.
                user[i].setUserId(Integer.parseInt(datas[i][0]));
                user[i].setLoginName(datas[i][1]);
                user[i].setUserName(datas[i][2]);
                user[i].setPwdPeriod(datas[i][3]);
                user[i].setPwdSetTime(datas[i][4]);
                user[i].setUserState(Integer.parseInt(datas[i][5]));
                user[i].setDescription(datas[i][6]);
                user[i].setUserLevel(Integer.parseInt(datas[i][7]));
                user[i].setPassword(datas[i][8]);
                user[i].setCreateDateTime(Long.parseLong(datas[i][9]));
            }
        }
        return user;
    }

    private String[][] loadUserInfo(String userName)
    {
        // get InvokeId before invoking mo
        //建立远程调用对象
        InvokeId invokeId = InvokeIDHelper.createInvokeId();
        //设置DN
        NameComponent[] dn = UserAccountMgrInfo.getInstance().getDN();
        //设置登陆名
        dn[dn.length - 1].kind = userName;
        //设置需要获取的属性的名
        String[] attrNames = new String[11];

        // Each index fixes the column that createUserFromRecord reads, so reordering here needs
        // the same change there.
        attrNames[0] = "userId";
        attrNames[1] = "userLoginName";
        attrNames[2] = "userName";
        attrNames[3] = "userPasswordExpiry";
        attrNames[4] = "userPasswordSetTim";
        attrNames[5] = "userAccountStatus";
        attrNames[6] = "userDescription";
        attrNames[7] = "userLevel";
        attrNames[8] = "userPassword";
        attrNames[9] = "createtime";
        attrNames[10] = "domainIdList";

        StrRtnRowValueListHolder getDatas = new StrRtnRowValueListHolder();
        RMFilter RMFilter1 = new RMFilter();

        int result = 0;
        
        try {
            // An exception is logged and turned into null, the same result as a nonzero return
            // code, so callers see null for every failure.
            result = UserAccountMgr_m.getInstance().getMO(invokeId, dn,
                                                          attrNames, RMFilter1,
                                                          getDatas);
        }
        catch (Exception exp) {
            Debugger.getLogger().logExcept("getMO Catch Exception", exp);
            return null;
        }

        if (result == 0) {
    	    return getDatas.value;
        }
        else
        {
        	return null;
        }
       
    }

    public int removeUserByLoginName(String name)
    {
        m_UserMap.delete(name);
        return 0;
    }

    public int loadUserInfoByLoginName(String name)
    {
        String[][] datas = loadUserInfo(name);
        UserObject[] users = createUserFromRecord(datas);
        // A failed fetch leaves the cached entry untouched; 0 is returned either way.
        if(datas != null)
        {
            addUserObject(users);
        }
        return 0;
    }

    public int addUserObject(UserObject[] userList)
    {
        // An empty array adds nothing and returns 0.
        if(userList == null)
            return -1;

        for(int i=0; i<userList.length; i++)
        {
            // Deleting before adding means that if userList holds the same login name twice, the
            // later element stays cached.
            if(m_UserMap.get(userList[i].getLoginName()) != null)
                removeUserByLoginName(userList[i].getLoginName());
            m_UserMap.add(userList[i].getLoginName(), userList[i]);
        }
        return 0;
    }

    public String[] getLoginNameList()
    {
        Set keyList = m_UserMap.keySet();

        // An empty cache yields null, not an empty array.
        if (keyList.size()>0) {
            String[] tmp = new String[keyList.size()];
            keyList.toArray(tmp);
            return tmp;
        }
        return null;
    }

    public int getUsrIdByLoginName(String usrName){
        UserObject usrInfo =(UserObject) m_UserMap.get(usrName);
        if (usrInfo != null ){
            return usrInfo.getUserId();
        }
        else return -1;
    }

    public UserObject getUserInfoByLoginName(String usrName){
        return (UserObject) m_UserMap.get(usrName);
    }
    

    public UserObject getUserInfoByUserId(int userId){
        // The first matching id wins; UNKNOWN_USER is returned instead of null when none matches.
        UserObject[] user = getAllUsrInfo();
        
        for (int i = 0; i < user.length; i++) {
            if(user[i].getUserId() == userId)
            	return user[i];
        }
        return UserObject.UNKNOWN_USER;
    }

   public UserObject[] getAllUsrInfo(){
        Collection usrInfo = m_UserMap.getAllEntity();
        // The zero-length typed array lets toArray size and type the result; an empty cache gives
        // an empty array.
        UserObject[] result = (UserObject[]) usrInfo.toArray(new UserObject[0]);
        return result;
    }
    
}
