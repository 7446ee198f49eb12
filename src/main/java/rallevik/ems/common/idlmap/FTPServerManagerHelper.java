package rallevik.ems.common.idlmap;

public abstract class FTPServerManagerHelper 
{
    /**
     * One stub is shared by all callers, and it is created once when this class loads.
     */
    public static _FTPServerManagerStub value;

    static {
        value = new _FTPServerManagerStub();
    }

    /**
     * Binds the shared stub and returns it; obj is not used.
     */

    public static FTPServerManager narrow(org.omg.CORBA.Object obj) 
    {
    	value.bind();
        return value;
    }

}
