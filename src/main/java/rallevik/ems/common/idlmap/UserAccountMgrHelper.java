package rallevik.ems.common.idlmap;

/**
 * UserAccountMgrHelper
 */
public abstract class UserAccountMgrHelper
{

    public static _UserAccountMgrStub value;

    /**
     * Shared stub instance.
     */
    static
    {
        value = new _UserAccountMgrStub();
    }

    /**
     * Binds the shared stub and returns it.
     * @param objref
     * @return the shared stub
     */
    public static UserAccountMgr narrow(org.omg.CORBA.Object objref)
    {
        // objref is ignored; each call rebinds and returns the same shared stub.
        value.bind();
        return value;
    }

}
