/*
 * Carries the failure of an ORB call as an unchecked exception, so code calling through the ORB
 * needs no throws clause. The constructor folds the code and text into the message, so code 259
 * with text "login" gives "ORB error 259: login", and getErroCode returns the bare code for
 * branching.
 */
package com.rallevik.imtp.shared.orb.error;

/**
 * A call that did not get its reply: the code is the one of an exception reply, or 256 no
 * service, 257 no connection, 258 connection lost, 259 timeout (the ORB codes of EmsError).
 */
public class ORBException extends RuntimeException
{
    public static final int NO_SERVICE = 256;
    public static final int NO_COMM = 257;
    public static final int SOCK_FAIL = 258;
    public static final int TIMEOUT = 259;

    private int errorCode;

    public ORBException(int errorCode, String message)
    {
        super("ORB error " + errorCode + ": " + message);
        this.errorCode = errorCode;
    }

    public int getErroCode()
    {
        return errorCode;
    }
}
