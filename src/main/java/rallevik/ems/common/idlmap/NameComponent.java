/*
 * One id and kind pair of strings within a name path, serialised as two consecutive ORB strings.
 */
package rallevik.ems.common.idlmap;

public class NameComponent implements com.rallevik.imtp.shared.orb.type.ORBType {
    public String id;
    public String kind;

    public NameComponent() {}

    public NameComponent ( String _id, String _kind ) {
        this.id = _id;
        this.kind = _kind;
    }

    public String getTypeName() {
        return "NameComponent";
    }

    /**
     * Reads id before kind, the same order encode writes them, so the two methods must change
     * together.
     */
    public void decode ( com.rallevik.commons.utility.io.BufInputStream dataInput ) {
        id = com.rallevik.imtp.shared.orb.type.ORBString._decode(dataInput);
        kind = com.rallevik.imtp.shared.orb.type.ORBString._decode(dataInput);
    }

    public void encode ( com.rallevik.commons.utility.io.BufOutputStream out ) {
        com.rallevik.imtp.shared.orb.type.ORBString._encode(out, id);
        com.rallevik.imtp.shared.orb.type.ORBString._encode(out, kind);
    }
}
