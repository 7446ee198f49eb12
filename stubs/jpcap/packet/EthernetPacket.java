/*
 * Stand-in for the EthernetPacket class of the outside native capture library jpcap (no
 * registry serves it), written from the project's callers: the Ethernet header of a frame.
 */
package jpcap.packet;

/**
 * Unlike jpcap's, not a DatalinkPacket.
 */
public class EthernetPacket {

	public static final short ETHERTYPE_ARP = 0x0806;

	public byte[] dst_mac;

	public byte[] src_mac;

	public short frametype;
}
