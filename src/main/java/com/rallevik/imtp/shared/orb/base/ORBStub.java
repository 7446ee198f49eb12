/*
 * Holds a service name and a connection id, and turns each call into OptORB.invoke with the
 * encoded arguments. With commId 0, OptORB finds the service's address in the config and shares
 * one connection with every stub of that address. A nonzero commId pins calls to one existing
 * connection, and they fail with NO_COMM once it closes.
 */
package com.rallevik.imtp.shared.orb.base;

import com.rallevik.imtp.shared.orb.OptORB;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * The base of the client stubs. bind() calls the service where OptORBName.cfg places it;
 * bind(commId) calls it over the connection commId, the way a server calls back a client.
 */
public class ORBStub
{
    private String serviceName;

    private int commId;

    protected ORBStub(String serviceName)
    {
        this.serviceName = serviceName;
    }

    public String getServiceName()
    {
        return serviceName;
    }

    public void bind()
    {
        commId = 0;
    }

    public void bind(int commId)
    {
        this.commId = commId;
    }

    /**
     * Closes the connection this stub calls over; the next call opens a new one.
     */
    public void stopCommunicator()
    {
        OptORB.disconnect(serviceName, commId);
    }

    /**
     * Sends the arguments, then env, and returns the reply to decode, or null when env asks for
     * no reply.
     */
    protected IORInputStream invoke(short oprId, IOROutputStream args, ENV env)
    {
        // ENV goes after the arguments, so it is the last thing the servant decodes. The same env
        // decides whether invoke waits for a reply.
        args.encodeORBType(env);
        return OptORB.invoke(serviceName, commId, oprId, args.getBuf(), env.isResponse());
    }
}
