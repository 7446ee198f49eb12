package rallevik.ems.common.idlmap;

/**
 * This class helps you manage the value of a OLTSWImage_AvailableVersion_List 
 * output or return parameter.
 * */
public final class OLTSWImage_AvailableVersion_ListHolder {
    /**
     * This member contains the value of the OLTSWImage_AvailableVersion_List this
     * object contains.
     */
    public  OLTSWImage_AvailableVersion[] value = null;

    /**
     * Default constructor.
     */
    public OLTSWImage_AvailableVersion_ListHolder() {
    }

    /**
     * Constructor.
     * 
     * @param initialValue
     *    Initializes the member <code>value</code> to parameter value.
     */
    public OLTSWImage_AvailableVersion_ListHolder(OLTSWImage_AvailableVersion[] initialValue) {
        // Holds the array reference itself, not a copy. dispatch sends whatever array ends up in
        // value after the implementation returns, and null is the starting state.
        value = initialValue;
    }

	/**
	 * logging the detail information
	 */
	public void logDetail() {
	} // end of logDetail

	/**
	 * comparing the OLTSWImage_AvailableVersion_ListHolder.
	 */
	public int compareTo(Object obj) {
		return 0; // to be determined.
	} // end of compareTo
}
