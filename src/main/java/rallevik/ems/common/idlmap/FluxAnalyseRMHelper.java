package rallevik.ems.common.idlmap;

public abstract class FluxAnalyseRMHelper 
{
    /**
     * One stub is shared by all callers, and it is created once when this class loads.
     */
    public static _FluxAnalyseRMStub value;

    static {
        value = new _FluxAnalyseRMStub();
    }

    /**
     * Binds the shared stub and returns it; obj is not used.
     */

    public static FluxAnalyseRM narrow(org.omg.CORBA.Object obj) 
    {
    	value.bind();
        return value;
    }

}
