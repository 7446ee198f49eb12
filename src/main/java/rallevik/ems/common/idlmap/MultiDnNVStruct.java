/*
 * Pairs a name path (a NameComponent array) with a list of AttrNVPair entries. Both are encoded
 * and decoded as two consecutive ORB arrays, dn first.
 */
package rallevik.ems.common.idlmap;

public class MultiDnNVStruct implements com.rallevik.imtp.shared.orb.type.ORBType {
    public NameComponent[] dn;
    public AttrNVPair[] attrNVList;

    public MultiDnNVStruct() {}

    public MultiDnNVStruct ( NameComponent[] _dn, AttrNVPair[] _attrNVList ) {
        this.dn = _dn;
        this.attrNVList = _attrNVList;
    }

    public String getTypeName() {
        return "MultiDnNVStruct";
    }

    /**
     * The element classes tell ORBArray what to instantiate. The decode order mirrors encode.
     */
    public void decode ( com.rallevik.commons.utility.io.BufInputStream dataInput ) {
        dn = (NameComponent[])com.rallevik.imtp.shared.orb.type.ORBArray._decode(dataInput, NameComponent.class);
        attrNVList = (AttrNVPair[])com.rallevik.imtp.shared.orb.type.ORBArray._decode(dataInput, AttrNVPair.class);
    }

    public void encode ( com.rallevik.commons.utility.io.BufOutputStream out ) {
        com.rallevik.imtp.shared.orb.type.ORBArray._encode(out, dn);
        com.rallevik.imtp.shared.orb.type.ORBArray._encode(out, attrNVList);
    }
}
