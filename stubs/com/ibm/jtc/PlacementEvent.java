/*
 * Stand-in for the PlacementEvent class of the outside view-controller framework com.ibm.jtc
 * (no registry serves it), written from the project's callers: a mediator asks its placement
 * listeners to place (or remove) a component (the target); major (the code) says what, data
 * (the user data) where.
 */
package com.ibm.jtc;

import java.awt.Component;

public class PlacementEvent {

	private Object source;

	private Object target;

	private int major;

	private int location;

	private Object data;

	public PlacementEvent() {
	}

	public PlacementEvent(PlacementEvent evt) {
		this(evt.source, evt.target, evt.major, evt.location, evt.data);
	}

	public PlacementEvent(Object source) {
		this.source = source;
	}

	public PlacementEvent(Object source, Object target) {
		this.source = source;
		this.target = target;
	}

	public PlacementEvent(Object source, Object target, int code) {
		this(source, target);
		this.major = code;
	}

	public PlacementEvent(Object source, Object target, int code, int location) {
		this(source, target, code);
		this.location = location;
	}

	public PlacementEvent(Object source, Object target, int code, int location, Object userData) {
		this(source, target, code, location);
		this.data = userData;
	}

	public PlacementEvent(Object source, Object target, int code, Object userData) {
		this(source, target, code);
		this.data = userData;
	}

	public Object getSource() {
		return source;
	}

	public void setSource(Object source) {
		this.source = source;
	}

	public int getMajor() {
		return major;
	}

	public void setMajor(int major) {
		this.major = major;
	}

	public Component getComponent() {
		return (Component) target;
	}

	public void setComponent(Component component) {
		this.target = component;
	}

	public int getLocation() {
		return location;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
