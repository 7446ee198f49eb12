package rallevik.ems.common.idlmap;

/**
 * This class helps you manage the value of a OLTEquip_SetIpAddressInfo
 * output or return parameter.
 * */
public final class OLTEquip_SetIpAddressInfoHolder {

    /**
     * This member contains the value of the OLTEquip_SetIpAddressInfo this
     * object contains.
     */
    public  OLTEquip_SetIpAddressInfo value = null;

    /**
     * Default constructor.
     */
    public OLTEquip_SetIpAddressInfoHolder() {
    }

    /**
     * Constructor.
     * 
     * @param initialValue
     *    Initializes the member <code>value</code> to parameter value.
     */
    public OLTEquip_SetIpAddressInfoHolder(OLTEquip_SetIpAddressInfo initialValue) {
        // Keeps the passed reference, not a copy, so later changes through value are visible to
        // whoever supplied initialValue.
        value = initialValue;
    }
}
