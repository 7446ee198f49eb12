/*
 * Stand-in for the RequestEvent class of the outside view-controller framework com.ibm.jtc
 * (no registry serves it), written from the project's callers: a request to a model handler,
 * a command string and its data.
 */
package com.ibm.jtc;

import java.util.EventObject;

public class RequestEvent extends EventObject {

	private String command;

	private Object data;

	public RequestEvent(Object source) {
		super(source);
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
