/*
 * Stand-in for the ViewEvent class of the outside view-controller framework com.ibm.jtc
 * (no registry serves it), written from the project's callers: an event a view controller
 * (or a mediator) sends to its view listeners, carrying a major code, a minor code and data.
 */
package com.ibm.jtc;

public class ViewEvent {

	private Object source;

	private int major;

	private int minor;

	private Object data;

	public ViewEvent() {
	}

	public ViewEvent(Object source) {
		this.source = source;
	}

	public ViewEvent(Object source, int major) {
		this.source = source;
		this.major = major;
	}

	public ViewEvent(Object source, int major, Object data) {
		this.source = source;
		this.major = major;
		this.data = data;
	}

	public int getMajor() {
		return major;
	}

	public void setMajor(int major) {
		this.major = major;
	}

	public int getMinor() {
		return minor;
	}

	public void setMinor(int minor) {
		this.minor = minor;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public Object getSource() {
		return source;
	}

	public void setSource(Object source) {
		this.source = source;
	}
}
