/*
 * Byte login states, and a mapping to them from an operational state.
 */
package rallevik.ems.common.macro;

/**
 * 用户登录状态
 */
public class LoginStatus {

    private LoginStatus() {}

    /**
     * 登录
     */
    public static final byte Login = 0x0;

    /**
     * 退出
     */
    public static final byte Logout = 0x1;

    /**
     * Only 0 maps to Login (0); any other value, such as 5 or -1, maps to Logout (1).
     */
    public static byte getLoginStatus(int opState) {
        if (opState != 0)
            return LoginStatus.Logout;
        else
            return LoginStatus.Login;
    }
}
