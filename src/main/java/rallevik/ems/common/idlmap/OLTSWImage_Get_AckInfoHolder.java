package rallevik.ems.common.idlmap;

/**
 * This class helps you manage the value of a OLTSWImage_Get_AckInfo
 * output or return parameter.
 * */
public final class OLTSWImage_Get_AckInfoHolder {

    /**
     * This member contains the value of the OLTSWImage_Get_AckInfo this
     * object contains.
     */
    public  OLTSWImage_Get_AckInfo value = null;

    /**
     * Default constructor.
     */
    public OLTSWImage_Get_AckInfoHolder() {
    }

    /**
     * Constructor.
     * 
     * @param initialValue
     *    Initializes the member <code>value</code> to parameter value.
     */
    public OLTSWImage_Get_AckInfoHolder(OLTSWImage_Get_AckInfo initialValue) {
        // Keeps the passed reference, not a copy. value is null after the default constructor.
        value = initialValue;
    }
}
