/*
 * Mutable box whose public value, null by default, lets a callee hand back an
 * OLTEquip_SetAutoLogFlagInfo through a parameter.
 */
package rallevik.ems.common.idlmap;

public final class OLTEquip_SetAutoLogFlagInfoHolder {
    public OLTEquip_SetAutoLogFlagInfo value = null;
    public OLTEquip_SetAutoLogFlagInfoHolder() {
    }
    public OLTEquip_SetAutoLogFlagInfoHolder(OLTEquip_SetAutoLogFlagInfo initialValue) {
        this.value = initialValue;
    }
}
