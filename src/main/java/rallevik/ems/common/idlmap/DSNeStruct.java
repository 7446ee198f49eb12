/*
 * Wire struct of three int ids that encode writes as ORB longs and decode reads back in the same
 * order: domainId, subnetId, then neId.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class DSNeStruct implements ORBType
{
    public int domainId;
    public int subnetId;
    public int neId;

    public DSNeStruct()
    {
    }

    public DSNeStruct(int _domainId, int _subnetId, int _neId)
    {
        this.domainId = _domainId;
        this.subnetId = _subnetId;
        this.neId = _neId;
    }

    public String getTypeName()
    {
        return "DSNeStruct";
    }

    /**
     * A swapped read order here would silently exchange ids, since all three fields share one type
     * and nothing checks them.
     */
    public void decode(BufInputStream dataInput)
    {
        domainId = ORBLong._decode(dataInput);
        subnetId = ORBLong._decode(dataInput);
        neId = ORBLong._decode(dataInput);
    }

    /**
     * Must stay in step with decode above; adding a field means adding it at the same position in
     * both.
     */
    public void encode(BufOutputStream out)
    {
        ORBLong._encode(out, domainId);
        ORBLong._encode(out, subnetId);
        ORBLong._encode(out, neId);
    }

}
