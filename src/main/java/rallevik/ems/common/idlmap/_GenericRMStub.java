/*
 * Supplies the DBBasic calls under a chosen service name: the public constructor uses GenericRM
 * and subclasses pass their own name.
 */
package rallevik.ems.common.idlmap;

/**
 * Client stub of GenericRM. GenericRM adds no operation to DBBasic, so the calls are those of
 * _DBBasicStub, bound to the GenericRM service or to that of an interface that extends it.
 */
public class _GenericRMStub extends _DBBasicStub implements GenericRM
{
    public _GenericRMStub()
    {
        super("GenericRM");
    }

    /** the stub of an interface that extends GenericRM, bound to that interface's service */
    protected _GenericRMStub(String serviceName)
    {
        super(serviceName);
    }
}
