/*
 * Out-parameter wrapper around a two-dimensional ORBAny array; value stays null until the array
 * constructor or a caller sets it, and logDetail and compareTo do no work.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.type.ORBAny;

final public class RtnRowValueListHolder
{
    public ORBAny value[][];

    public RtnRowValueListHolder() { }

    public RtnRowValueListHolder(ORBAny[][] initialValue) {
        value = initialValue;
    }   
    public void logDetail() 
    {
    }
    public int compareTo(Object obj)
    {
        return 0;
    }

}
