/*
 * Declares a user cache keyed by login name: bulk and single-user loading, lookups by login name
 * or numeric id, listing, insertion and removal, with int status returns.
 */
package rallevik.ems.gui.model.user.userAccountMgr;

public interface StrategyUserReposity
{

    public void loadUserList();

    public String[] getLoginNameList();

    //通过登录名 得到 用户的id
    public int getUsrIdByLoginName(String usrName);

    public UserObject getUserInfoByLoginName(String loginName);

    public UserObject getUserInfoByUserId(int userId);


    public int addUserObject(UserObject[] uo);

    public int loadUserInfoByLoginName(String loginName);

    public int removeUserByLoginName(String usrName);

    public UserObject[] getAllUsrInfo();

}
