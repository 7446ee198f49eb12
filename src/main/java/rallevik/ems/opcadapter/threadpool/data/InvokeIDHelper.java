/*
 * Hands out InvokeId values from one shared counter; synchronized, so each call gets the next
 * number (1, 2, 3...), with trxId repeating it and userId set to 0.
 */
package rallevik.ems.opcadapter.threadpool.data;

import rallevik.ems.common.idlmap.InvokeId;

public class InvokeIDHelper {
	private static int m_invokeId = 0;

	private InvokeIDHelper() {
	}

	/**
	 * Creates the invoke id.
	 * 
	 * @return the invoke id
	 */
	public static synchronized InvokeId createInvokeId() {
		InvokeId invokeId = new InvokeId();

		invokeId.invokeId = ++m_invokeId;
		invokeId.trxId = invokeId.invokeId;
		invokeId.userId = 0;
		return invokeId;
	}
}
