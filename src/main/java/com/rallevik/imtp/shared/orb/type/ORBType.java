/*
 * Lets a structure write itself field by field into the ORB streams; ORBAny and ORBArray create
 * instances by reflection and then call decode to fill them.
 */
package com.rallevik.imtp.shared.orb.type;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;

/**
 * A structure that travels through the ORB. decode must read the fields in the order encode
 * writes them. A public no-argument constructor is needed to decode one.
 */
public interface ORBType
{
    public String getTypeName();

    public void decode(BufInputStream in);

    public void encode(BufOutputStream out);
}
