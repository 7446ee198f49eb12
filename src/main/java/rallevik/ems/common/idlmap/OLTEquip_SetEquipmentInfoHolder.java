/*
 * Mutable box whose public value, null by default, lets a callee hand back an
 * OLTEquip_SetEquipmentInfo through a parameter.
 */
package rallevik.ems.common.idlmap;

public final class OLTEquip_SetEquipmentInfoHolder {
    public OLTEquip_SetEquipmentInfo value = null;
    public OLTEquip_SetEquipmentInfoHolder() {
    }
    public OLTEquip_SetEquipmentInfoHolder(OLTEquip_SetEquipmentInfo initialValue) {
        this.value = initialValue;
    }
}
