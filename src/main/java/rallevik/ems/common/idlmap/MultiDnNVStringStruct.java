/*
 * Pairs a name path (a NameComponent array) with a list of AttrNVStringPair entries. Both are
 * serialised to the ORB stream as two arrays, the dn array first, then the list.
 */
package rallevik.ems.common.idlmap;

public class MultiDnNVStringStruct implements com.rallevik.imtp.shared.orb.type.ORBType {
    public NameComponent[] dn;
    public AttrNVStringPair[] attrNVList;

    public MultiDnNVStringStruct() {}

    public MultiDnNVStringStruct ( NameComponent[] _dn, AttrNVStringPair[] _attrNVList ) {
        this.dn = _dn;
        this.attrNVList = _attrNVList;
    }

    public String getTypeName() {
        return "MultiDnNVStringStruct";
    }

    /**
     * Each array is decoded with its element class. The field order here must stay the same as in
     * encode.
     */
    public void decode ( com.rallevik.commons.utility.io.BufInputStream dataInput ) {
        dn = (NameComponent[])com.rallevik.imtp.shared.orb.type.ORBArray._decode(dataInput, NameComponent.class);
        attrNVList = (AttrNVStringPair[])com.rallevik.imtp.shared.orb.type.ORBArray._decode(dataInput, AttrNVStringPair.class);
    }

    public void encode ( com.rallevik.commons.utility.io.BufOutputStream out ) {
        com.rallevik.imtp.shared.orb.type.ORBArray._encode(out, dn);
        com.rallevik.imtp.shared.orb.type.ORBArray._encode(out, attrNVList);
    }
}
