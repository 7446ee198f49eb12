/*
 * Stand-in for the NetworkInterface class of the outside native capture library jpcap (no
 * registry serves it), written from the project's callers: a network card as the operating
 * system reports it (a card without a hardware address, such as loopback, shows 00:..:00).
 */
package jpcap;

/**
 * Unlike jpcap's, it has no loopback or datalink fields, and its fields are not final.
 */
public class NetworkInterface {

	public String name;

	public String description;

	public byte[] mac_address;

	public NetworkInterfaceAddress[] addresses;

	NetworkInterface(String name, String description, byte[] mac_address, NetworkInterfaceAddress[] addresses) {
		this.name = name;
		this.description = description;
		this.mac_address = mac_address;
		this.addresses = addresses;
	}
}
