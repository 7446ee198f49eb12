/*
 * Holder for a two-dimensional array of ORBAny values. logDetail is empty, and compareTo always
 * returns 0.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.type.ORBAny;

public final class MultiAttrAnyValueListHolder {
    public ORBAny[][] value;

    public MultiAttrAnyValueListHolder() {}

    public MultiAttrAnyValueListHolder(ORBAny[][] initialValue) {
        value = initialValue;
    }

    public void logDetail() {}

    public int compareTo(Object obj) {return 0;}
}
