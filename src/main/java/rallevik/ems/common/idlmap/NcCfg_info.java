/*
 * Four string settings (ncip, ncport, emailflag, grade), all kept as text, including the port.
 * They are read and written as four consecutive ORB strings.
 */
package rallevik.ems.common.idlmap;

public class NcCfg_info implements com.rallevik.imtp.shared.orb.type.ORBType {
    public String ncip;
    public String ncport;
    public String emailflag;
    public String grade;

    public NcCfg_info() {}

    public NcCfg_info ( String _ncip, String _ncport, String _emailflag, String _grade ) {
        this.ncip = _ncip;
        this.ncport = _ncport;
        this.emailflag = _emailflag;
        this.grade = _grade;
    }

    public String getTypeName() {
        return "NcCfg_info";
    }

    /**
     * The strings carry no tags, so decode depends on this exact order. Adding or reordering a
     * field means changing encode to match.
     */
    public void decode ( com.rallevik.commons.utility.io.BufInputStream dataInput ) {
        ncip = com.rallevik.imtp.shared.orb.type.ORBString._decode(dataInput);
        ncport = com.rallevik.imtp.shared.orb.type.ORBString._decode(dataInput);
        emailflag = com.rallevik.imtp.shared.orb.type.ORBString._decode(dataInput);
        grade = com.rallevik.imtp.shared.orb.type.ORBString._decode(dataInput);
    }

    /**
     * Writes the fields in the same order that decode reads them.
     */
    public void encode ( com.rallevik.commons.utility.io.BufOutputStream out ) {
        com.rallevik.imtp.shared.orb.type.ORBString._encode(out, ncip);
        com.rallevik.imtp.shared.orb.type.ORBString._encode(out, ncport);
        com.rallevik.imtp.shared.orb.type.ORBString._encode(out, emailflag);
        com.rallevik.imtp.shared.orb.type.ORBString._encode(out, grade);
    }

}
