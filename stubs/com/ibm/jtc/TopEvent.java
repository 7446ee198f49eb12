/*
 * Stand-in for the TopEvent class of the outside view-controller framework com.ibm.jtc
 * (no registry serves it), written from the project's callers: a mediator tells the top
 * window (its top listeners) to close or log out; major says which.
 */
package com.ibm.jtc;

import java.util.EventObject;

public class TopEvent extends EventObject {

	private int major;

	private int minor;

	public TopEvent(Object source, int major, int minor) {
		super(source);
		this.major = major;
		this.minor = minor;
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
}
