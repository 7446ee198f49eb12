/*
 * Stand-in for the Packet class of the outside native capture library jpcap (no registry
 * serves it), written from the project's callers: a frame's bytes (header: the whole frame as
 * captured; data: what a sent frame carries after its Ethernet header) and its Ethernet header.
 */
package jpcap.packet;

public class Packet {

	public byte[] header = new byte[0];

	public byte[] data = new byte[0];

	/**
	 * jpcap types this field DatalinkPacket, the superclass of EthernetPacket; here it is
	 * EthernetPacket.
	 */
	public EthernetPacket datalink;
}
