package rallevik.ems.common.idlmap;

/**
 * This class helps you manage the value of a OLTSWImage_Get_AckInfo_List 
 * output or return parameter.
 * */
public final class OLTSWImage_Get_AckInfo_ListHolder {
    /**
     * This member contains the value of the OLTSWImage_Get_AckInfo_List this
     * object contains.
     */
    public  OLTSWImage_Get_AckInfo[] value = null;

    /**
     * Default constructor.
     */
    public OLTSWImage_Get_AckInfo_ListHolder() {
    }

    /**
     * Constructor.
     * 
     * @param initialValue
     *    Initializes the member <code>value</code> to parameter value.
     */
    public OLTSWImage_Get_AckInfo_ListHolder(OLTSWImage_Get_AckInfo[] initialValue) {
        // Holds the array reference, not a copy. dispatch encodes whatever array is in value after
        // getSWImageInfo returns, and null is the starting state.
        value = initialValue;
    }

	/**
	 * logging the detail information
	 */
	public void logDetail() {
	} // end of logDetail

	/**
	 * comparing the OLTSWImage_Get_AckInfo_ListHolder.
	 */
	public int compareTo(Object obj) {
		return 0; // to be determined.
	} // end of compareTo
}
