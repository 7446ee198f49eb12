/*
 * Keeps the given Log in a final field and adds no methods of its own.
 */
package rallevik.ems.common.utility;

import org.apache.commons.logging.Log;

/**
 * EMS日志: EmsLogFactory wraps a commons-logging Log in it.
 */
public class EmsLog {

	private final Log log;

	public EmsLog(Log log) {
		this.log = log;
	}
}
