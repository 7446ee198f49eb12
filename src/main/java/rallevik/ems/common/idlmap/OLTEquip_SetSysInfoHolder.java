package rallevik.ems.common.idlmap;

/**
 * This class helps you manage the value of a OLTEquip_SetSysInfo
 * output or return parameter.
 * */
public final class OLTEquip_SetSysInfoHolder {

    /**
     * This member contains the value of the OLTEquip_SetSysInfo this
     * object contains.
     */
    public  OLTEquip_SetSysInfo value = null;

    /**
     * Default constructor.
     */
    public OLTEquip_SetSysInfoHolder() {
    }

    /**
     * Constructor.
     * 
     * @param initialValue
     *    Initializes the member <code>value</code> to parameter value.
     */
    public OLTEquip_SetSysInfoHolder(OLTEquip_SetSysInfo initialValue) {
        // Keeps the passed reference, not a copy. value starts as null when the default
        // constructor is used.
        value = initialValue;
    }
}
