/*
 * Holds an address as the byte array made by IpAddressConverter, built from text, a byte array or
 * a 32-bit int. toString turns the bytes back into text, and compareTo, hashCode and equals all
 * work from that text form rather than from the bytes.
 */
package com.rallevik.net;

import com.rallevik.commons.utility.net.IpAddressConverter;

public class IPAddressObject implements Comparable {
    private byte ipaddress[];

    public IPAddressObject(String _ipaddress) {
        ipaddress = IpAddressConverter
                .textToNumericArrayFormat(_ipaddress);
    }

    /**
     * Keeps the caller's array itself, so later changes to that array change this object.
     */
    public IPAddressObject(byte[] _ipaddress) {
        ipaddress = _ipaddress;
    }

    public IPAddressObject(int _ipaddress) {
        ipaddress = IpAddressConverter
                .numericToNumericArrayFormat(_ipaddress);
    }

    public String toString() {
        return IpAddressConverter.numericArrayToTextFormat(ipaddress);
    }

    public int compareTo(Object obj) {
        if (obj instanceof IPAddressObject) {
            IPAddressObject other = (IPAddressObject) obj;
            return Long.signum((IpAddressConverter.textToNumericFormat(other.toString()) & 0xFFFFFFFFL)
                    - (IpAddressConverter.textToNumericFormat(this.toString()) & 0xFFFFFFFFL));
        } else {
            return -1;
        }
    }

    public int hashCode() {
        return IpAddressConverter.textToNumericFormat(toString());
    }

    public boolean equals(Object obj) {
        if (obj instanceof IPAddressObject) {
            return toString().equals(obj.toString());
        } else {
            return false;
        }
    }

}
