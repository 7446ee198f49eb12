package rallevik.ems.common.idlmap;

/**
 * This class helps you manage the value of a OLT_ONU_Idx
 * output or return parameter.
 * */
public final class OLT_ONU_IdxHolder {

    /**
     * This member contains the value of the OLT_ONU_Idx this
     * object contains.
     */
    public  OLT_ONU_Idx value = null;

    /**
     * Default constructor.
     */
    public OLT_ONU_IdxHolder() {
    }

    /**
     * Constructor.
     * 
     * @param initialValue
     *    Initializes the member <code>value</code> to parameter value.
     */
    public OLT_ONU_IdxHolder(OLT_ONU_Idx initialValue) {
        // Keeps the passed reference, not a copy.
        value = initialValue;
    }

	/**
	 * convert from the stream.
	 */
	public void convFromTcpStream(byte[] buffer) {
		// A fresh object is filled on every call, so any instance held before is left unchanged.
		value = new OLT_ONU_Idx();
		value.convFromTcpStream(buffer);
	} // end of convFromTcpStream

	/**
	 * convert to the stream.
	 */
	public byte[] convToTcpStream() {
		// value must be set first; with value still null this call throws NullPointerException.
		return value.convToTcpStream();
	} // end of convToTcpStream
}
