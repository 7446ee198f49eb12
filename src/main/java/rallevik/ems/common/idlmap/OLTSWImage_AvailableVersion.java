package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBType;

/**
 * class-Type ORBStream
 * Note: All members MUST be public.
 * */
public class OLTSWImage_AvailableVersion implements ORBType {

    /**	版本描述，字符串	如: "V0.9.0F1", "V1.0(1)EOO" 等。	*/
    public String version;

    /**
     * Default constructor.
     */
    public OLTSWImage_AvailableVersion() {
    }

    /**
     * Constructor.
     * 
     *    @param _version 
     *   	版本描述，字符串	如: "V0.9.0F1", "V1.0(1)EOO" 等。
     */
    public OLTSWImage_AvailableVersion(
            String _version) {
        // The version text is stored as given; no format is checked.
        this.version = _version;
    }

    /**
     * This method returns the IDL module name of this type.
     */
    public String getTypeName() {
        return "OLTSWImage_AvailableVersion";
    }  // end of getTypeName

    /**
     * This method creates from the corresponding TCP stream.
     */
    public void decode(BufInputStream dataInput) {
        // This is the only field, so decode and encode each handle exactly one string. Adding a
        // field means changing both methods and the peer together.
        this.version = com.rallevik.imtp.shared.orb.type.ORBString
                ._decode(dataInput);
    }  // end of decode

    /**
     * This method convert to the corresponding TCP stream.
     */
    public void encode(BufOutputStream out) {
        // Writes the string as it is, so a null version goes to ORBString unchanged.
        com.rallevik.imtp.shared.orb.type.ORBString._encode(out, version);
    }  // end of encode
} // end of OLTSWImage_AvailableVersion
