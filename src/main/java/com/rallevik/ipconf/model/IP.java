/*
 * Holds one device row of the IP configuration tool as plain mutable strings that default to
 * empty. The settings the device reported sit beside the requested new ones, together with the
 * credentials, flags and state used for the change. The empty defaults let fields be shown or
 * compared without null checks until a setter stores null.
 */
package com.rallevik.ipconf.model;

/**
 * IP - Device Information
 * What a device reported in its reply (MAC, old address, mask, gateway, description), the
 * new values to send to it, and the state of the change.
 */
public class IP {

	private String mac = "";

	/**
	 * The old fields hold the settings the device reported before any change.
	 */
	private String oldIP = "";

	private String oldMask = "";

	private String oldGateway = "";

	private String oldDesc = "";

	/**
	 * The new fields start empty; they are not copied from the old values.
	 */
	private String newIP = "";

	private String newMask = "";

	private String newGateway = "";

	private String newDesc = "";

	private String username = "";

	private String password = "";

	private String disturb = "";

	private String confirm = "";

	private String version = "";

	/**
	 * This class itself never sets a value here; whatever appears comes from callers.
	 */
	private String state = "";

	/**
	 * Index of the network card the device answered on
	 */
	private int networkcardid;

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getOldIP() {
		return oldIP;
	}

	public void setOldIP(String oldIP) {
		this.oldIP = oldIP;
	}

	public String getOldMask() {
		return oldMask;
	}

	public void setOldMask(String oldMask) {
		this.oldMask = oldMask;
	}

	public String getOldGateway() {
		return oldGateway;
	}

	public void setOldGateway(String oldGateway) {
		this.oldGateway = oldGateway;
	}

	public String getOldDesc() {
		return oldDesc;
	}

	public void setOldDesc(String oldDesc) {
		this.oldDesc = oldDesc;
	}

	public String getNewIP() {
		return newIP;
	}

	public void setNewIP(String newIP) {
		this.newIP = newIP;
	}

	public String getNewMask() {
		return newMask;
	}

	public void setNewMask(String newMask) {
		this.newMask = newMask;
	}

	public String getNewGateway() {
		return newGateway;
	}

	public void setNewGateway(String newGateway) {
		this.newGateway = newGateway;
	}

	public String getNewDesc() {
		return newDesc;
	}

	public void setNewDesc(String newDesc) {
		this.newDesc = newDesc;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getDisturb() {
		return disturb;
	}

	public void setDisturb(String disturb) {
		this.disturb = disturb;
	}

	public void setConfirm(String confirm) {
		this.confirm = confirm;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public int getNetworkcardid() {
		return networkcardid;
	}

	/**
	 * Defaults to 0 until set, and 0 is a valid index, so an unset row looks like card 0.
	 */
	public void setNetworkcardid(int networkcardid) {
		this.networkcardid = networkcardid;
	}
}
