/*
 * Pairs a name path (a NameComponent array) with a list of AttrNTVPair entries. Both are sent on
 * the ORB stream as two arrays, the dn array first.
 */
package rallevik.ems.common.idlmap;

public class MultiDnNTVStruct implements com.rallevik.imtp.shared.orb.type.ORBType {
    public NameComponent[] dn;
    public AttrNTVPair[] attrNTVList;

    public MultiDnNTVStruct() {}

    public MultiDnNTVStruct ( NameComponent[] _dn, AttrNTVPair[] _attrNTVList ) {
        this.dn = _dn;
        this.attrNTVList = _attrNTVList;
    }

    public String getTypeName() {
        return "MultiDnNTVStruct";
    }

    /**
     * The element class passed to ORBArray tells it which type to build. The read order must match
     * encode.
     */
    public void decode ( com.rallevik.commons.utility.io.BufInputStream dataInput ) {
        dn = (NameComponent[])com.rallevik.imtp.shared.orb.type.ORBArray._decode(dataInput, NameComponent.class);
        attrNTVList = (AttrNTVPair[])com.rallevik.imtp.shared.orb.type.ORBArray._decode(dataInput, AttrNTVPair.class);
    }

    public void encode ( com.rallevik.commons.utility.io.BufOutputStream out ) {
        com.rallevik.imtp.shared.orb.type.ORBArray._encode(out, dn);
        com.rallevik.imtp.shared.orb.type.ORBArray._encode(out, attrNTVList);
    }
}
