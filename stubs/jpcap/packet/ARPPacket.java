/*
 * Stand-in for the ARPPacket class of the outside native capture library jpcap (no registry
 * serves it), written from the project's callers: the fields of an ARP (or RARP) frame after
 * its Ethernet header, in the order they stand on the wire.
 */
package jpcap.packet;

/**
 * Lacks jpcap's constants such as ARP_REQUEST.
 */
public class ARPPacket extends Packet {

	public short hardtype;

	public short prototype;

	public short hlen;

	public short plen;

	public short operation;

	public byte[] sender_hardaddr;

	public byte[] sender_protoaddr;

	public byte[] target_hardaddr;

	public byte[] target_protoaddr;
}
