/*
 * Holds one CreateNeViewInfo, null until it is set, so the struct can be returned through a method
 * parameter.
 */
package rallevik.ems.common.idlmap;

public final class CreateNeViewInfoHolder {
    public rallevik.ems.common.idlmap.CreateNeViewInfo value = null;

    public CreateNeViewInfoHolder() {
    }

    public CreateNeViewInfoHolder(rallevik.ems.common.idlmap.CreateNeViewInfo initialValue) {
        value = initialValue;
    }
}
