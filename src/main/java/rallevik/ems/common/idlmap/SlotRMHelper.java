/*
 * Narrowing ignores its argument and returns one shared stub after binding it.
 */
package rallevik.ems.common.idlmap;

public abstract class SlotRMHelper
{
    public static _SlotRMStub value = new _SlotRMStub();

    public static SlotRM narrow(org.omg.CORBA.Object obj)
    {
        value.bind();
        return value;
    }
}
