/*
 * narrow ignores its ref argument and returns the one shared static stub after calling bind on it.
 */
package rallevik.ems.common.idlmap;

public abstract class SubnetViewRMHelper
{

    public SubnetViewRMHelper()
    {
    }

    public static SubnetViewRM narrow(org.omg.CORBA.Object ref)
    {
        value.bind();
        return value;
    }

    public static _SubnetViewRMStub value = new _SubnetViewRMStub();

}
