/*
 * Fixed set of four modification kinds (replace, add, remove, set default), each a singleton. Each
 * singleton is linked to an int code, and from_int maps the code back to its singleton.
 */
package rallevik.ems.common.idlmap;

public class ModificationEnum implements org.omg.CORBA.portable.IDLEntity
{
    private int __value;
    private static int __size = 4;
    /**
     * Must be declared before the constants, because each constructor stores this in the array
     * during static initialisation; reordering would hit a null array.
     */
    private static ModificationEnum[] __array = new ModificationEnum[__size];

    public static final int _Replace = 0;
    public static final ModificationEnum Replace = new ModificationEnum(_Replace);
    public static final int _Add = 1;
    public static final ModificationEnum Add = new ModificationEnum(_Add);
    public static final int _Remove = 2;
    public static final ModificationEnum Remove = new ModificationEnum(_Remove);
    public static final int _SetDefault = 3;
    public static final ModificationEnum SetDefault = new ModificationEnum(_SetDefault);

    public int value ()
    {
        return __value;
    }

    /**
     * Codes 0 to 3 return the registered singleton. Anything else, such as -1 or 4, throws
     * BAD_PARAM.
     */
    public static ModificationEnum from_int (int value)
    {
        if (value >= 0 && value < __size)
            return __array[value];
        else
            throw new org.omg.CORBA.BAD_PARAM();
    }

    /**
     * Registers the new instance at index 0, so after any no-arg construction from_int(0) returns
     * that instance instead of Replace.
     */
    protected ModificationEnum ()
    {
        __value = _Replace;
        __array[__value] = this;
    }

    protected ModificationEnum (int value)
    {
        __value = value;
        __array[__value] = this;
    }
}
