/*
 * Mutable wrapper around one LoginInfo, so a method can hand back a value through a parameter; it
 * starts as null.
 */
package rallevik.ems.common.idlmap;

public final class LoginInfoHolder {
    public LoginInfo value = null;

    public LoginInfoHolder() {}

    public LoginInfoHolder(LoginInfo _value) {
        value = _value;
    }
}
