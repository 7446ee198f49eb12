/*
 * Closed set of three element kinds (OLT, ONT, SPLITTER), each a singleton tied to an int code
 * from 0 to 2. from_int finds the singleton through a static lookup array.
 */
package rallevik.ems.common.idlmap;

public class NeFlag implements org.omg.CORBA.portable.IDLEntity
{
    private int __value;
    private static int __size = 3;
    /**
     * Declared before the constants so the array exists when each constructor stores itself in it.
     */
    private static NeFlag[] __array = new NeFlag[__size];

    public static final int _OLT = 0;
    public static final NeFlag OLT = new NeFlag(_OLT);
    public static final int _ONT = 1;
    public static final NeFlag ONT = new NeFlag(_ONT);
    public static final int _SPLITTER = 2;
    public static final NeFlag SPLITTER = new NeFlag(_SPLITTER);

    public int value ()
    {
        return __value;
    }

    /**
     * Only 0, 1 and 2 map to a singleton. Any other code throws BAD_PARAM.
     */
    public static NeFlag from_int (int value)
    {
        if (value >= 0 && value < __size)
            return __array[value];
        else
            throw new org.omg.CORBA.BAD_PARAM();
    }

    /**
     * A no-arg instance takes slot 0, so from_int(0) then returns it instead of OLT.
     */
    protected NeFlag ()
    {
        __value = _OLT;
        __array[__value] = this;
    }

    protected NeFlag (int value)
    {
        __value = value;
        __array[__value] = this;
    }
}
