/*
 * Mutable box whose public value, null by default, lets a callee hand back an OLTEquip_CreateInfo
 * through a parameter.
 */
package rallevik.ems.common.idlmap;

/**
* Holder class for : OLTEquip_CreateInfo
*/
public final class OLTEquip_CreateInfoHolder {
    public OLTEquip_CreateInfo value = null;
    public OLTEquip_CreateInfoHolder() {
    }
    public OLTEquip_CreateInfoHolder(OLTEquip_CreateInfo initialValue) {
        this.value = initialValue;
    }
}
