package rallevik.ems.common.idlmap;

/**
 * This class helps you manage the value of a OLTSWImage_AvailableVersion
 * output or return parameter.
 * */
public final class OLTSWImage_AvailableVersionHolder {

    /**
     * This member contains the value of the OLTSWImage_AvailableVersion this
     * object contains.
     */
    public  OLTSWImage_AvailableVersion value = null;

    /**
     * Default constructor.
     */
    public OLTSWImage_AvailableVersionHolder() {
    }

    /**
     * Constructor.
     * 
     * @param initialValue
     *    Initializes the member <code>value</code> to parameter value.
     */
    public OLTSWImage_AvailableVersionHolder(OLTSWImage_AvailableVersion initialValue) {
        // Keeps the passed reference, not a copy. value is null until it is set through this
        // constructor or directly.
        value = initialValue;
    }
}
