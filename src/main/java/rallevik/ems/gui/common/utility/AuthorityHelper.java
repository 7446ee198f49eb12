/*
 * Translates between role names and numeric user levels, and checks the logged-in user's level
 * against a required one. A role string can be turned into a level with getUserLevel and that
 * level passed to hasAuthority. A null or unknown string becomes the undefined level, which
 * hasAuthority treats as no restriction. getUserRole goes the other way, from a level number to a
 * role name.
 */
package rallevik.ems.gui.common.utility;

import rallevik.ems.common.idlmap.UserLevelEnum;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;

/**
 * <p>Title:辅助类 </p>
 * <p>Description: 对某些有特定权限的操作相关的权限检查的辅助类</p>
 */
public class AuthorityHelper {
    public static final String ADMIN = "admin";
    public static final String MAINTAINER = "maintainer";
    public static final String OPERATOR = "operator";
    public static final String MONITOR = "monitor";
    public static final String UNKNOW = "unknow";
    public static final int UNDEFINED_LEVEL = -1;

    /**
     * determines whether User has the target authority
     * @param authorityLevel int
     * @return boolean
     */
    public static boolean hasAuthority(int authorityLevel){
      // The undefined level means no restriction, so the check passes without consulting the
      // current user.
      if (authorityLevel == UNDEFINED_LEVEL){
           return true;
         }

      // Smaller numbers carry more rights: a user at level 1 passes a check for level 2 but fails
      // one for level 0.
      return UserAccountMgr_m.getInstance().getCurrentUserInfo().getUserLevel() <= authorityLevel;
    }

    /**
     * get user level by specifying authority string
     * @param authorityLevelStr  String
     * @return int
     */
      public static int getUserLevel(String authorityLevelStr){

        // Null, and any string that is not one of the four exact, case-sensitive role names,
        // yields the undefined level.
        if (authorityLevelStr == null){
            return UNDEFINED_LEVEL;
        }

        if (authorityLevelStr.equals(ADMIN)){
            return UserLevelEnum.ADMIN_TYPE.value();
        }else if (authorityLevelStr.equals(MAINTAINER)){
            return UserLevelEnum.MAINT_TYPE.value();
        }else if  (authorityLevelStr.equals(OPERATOR)){
            return UserLevelEnum.OPERATE_TYPE.value();
        }else if  (authorityLevelStr.equals(MONITOR)){
            return UserLevelEnum.MONITOR_TYPE.value();
        }else
            return UNDEFINED_LEVEL;
    }


    public static String getUserRole(int userLevel){

        // Levels 0 to 3 map to admin, maintainer, operator and monitor; any other number,
        // including -1, yields the unknown role.
        switch (userLevel)
        {
            case 0:
                    return ADMIN;
            case 1:
                    return MAINTAINER;
            case 2:
                    return OPERATOR;
            case 3:
                    return MONITOR;
            default:
            case UNDEFINED_LEVEL:
                    return UNKNOW;
        }
       }
}
