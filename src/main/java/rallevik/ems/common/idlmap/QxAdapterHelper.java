package rallevik.ems.common.idlmap;

/**
 *<P>
 * The helper class for interface QxAdapter.
 */
public abstract class QxAdapterHelper {
	/**
	 * The stub object of QxAdapter that is cached.
	 */
	public static _QxAdapterStub value = new _QxAdapterStub();

	/**
	 * Binds the cached stub and returns it; obj is ignored.
	 *
	 * @return the QxAdapter object
	 */
	public static QxAdapter narrow(org.omg.CORBA.Object obj) {
		// Every caller gets the same shared stub, and each call binds it again.
		value.bind();
		return value;
	}
}
