/*
 * Stand-in for the interface address class of the outside native capture library jpcap (no
 * registry serves it), written from the project's callers: one address of a network card.
 */
package jpcap;

import java.net.InetAddress;

/**
 * Only the address, without jpcap's subnet and broadcast.
 */
public class NetworkInterfaceAddress {

	public InetAddress address;

	NetworkInterfaceAddress(InetAddress address) {
		this.address = address;
	}
}
