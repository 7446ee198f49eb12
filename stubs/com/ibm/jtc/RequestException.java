/*
 * Stand-in for the RequestException class of the outside view-controller framework com.ibm.jtc
 * (no registry serves it), written from the project's callers: a request handler's failure.
 */
package com.ibm.jtc;

public class RequestException extends Exception {

	public RequestException(String message) {
		super(message);
	}
}
