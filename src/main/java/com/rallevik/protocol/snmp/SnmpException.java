/*
 * Exception that carries an SNMP error code beside its message, read back with getErrorCode.
 */
package com.rallevik.protocol.snmp;

/**
 * Failure of an SNMP exchange. The error code is the raw SNMP code: the agent's error status
 * (1 to 18), the stack's decoding codes (19 to 21), TIMEOUT (22), or a local code of 100 and up
 * such as INDEX_INVALID (101). EmsError.getSNMPError adds 7000 to it.
 */
public class SnmpException extends Exception
{
    public static final int DECODING_EXC = 19;

    public static final int DECODINGASN_EXC = 20;

    public static final int TIMEOUT = 22;

    public static final int INDEX_INVALID = 101;

    private int errorCode;

    public SnmpException(int errorCode)
    {
        // Without a message, the code becomes the text, e.g. "snmp error 22" for TIMEOUT.
        this(errorCode, "snmp error " + errorCode);
    }

    public SnmpException(int errorCode, String message)
    {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode()
    {
        return errorCode;
    }
}
