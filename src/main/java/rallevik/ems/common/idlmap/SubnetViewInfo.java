/*
 * Carries one subnet view record across the ORB: five strings (dn, aimDn, background, icon,
 * viewAttr) and then two ints for the x and y dimensions. decode fills the public fields of this
 * same instance from a BufInputStream, and encode writes them back out in exactly that order. The
 * two methods must change together, or a peer reads every later field from the wrong position.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class SubnetViewInfo
    implements ORBType
{

    public SubnetViewInfo()
    {
    }

    public SubnetViewInfo(String _dn, String _aimDn, String _background, String _icon, String _viewAttr, int _x_dimension, int _y_dimension)
    {
        dn = _dn;
        aimDn = _aimDn;
        background = _background;
        icon = _icon;
        viewAttr = _viewAttr;
        x_dimension = _x_dimension;
        y_dimension = _y_dimension;
    }

    public String getTypeName()
    {
        return "SubnetViewInfo";
    }

    /**
     * Reads in wire order, the five ORBString values first and then the two ORBLong ints, so a new
     * field has to go in at the same position here and in encode.
     */
    public void decode(BufInputStream dataInput)
    {
        dn = ORBString._decode(dataInput);
        aimDn = ORBString._decode(dataInput);
        background = ORBString._decode(dataInput);
        icon = ORBString._decode(dataInput);
        viewAttr = ORBString._decode(dataInput);
        x_dimension = ORBLong._decode(dataInput);
        y_dimension = ORBLong._decode(dataInput);
    }

    public void encode(BufOutputStream out)
    {
        ORBString._encode(out, dn);
        ORBString._encode(out, aimDn);
        ORBString._encode(out, background);
        ORBString._encode(out, icon);
        ORBString._encode(out, viewAttr);
        ORBLong._encode(out, x_dimension);
        ORBLong._encode(out, y_dimension);
    }

    public String dn;
    public String aimDn;
    public String background;
    public String icon;
    public String viewAttr;
    public int x_dimension;
    public int y_dimension;
}
