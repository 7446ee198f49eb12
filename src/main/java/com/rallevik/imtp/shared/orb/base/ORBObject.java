/*
 * Base for server-side objects: a subclass supplies dispatch, and registerService hands the object
 * to OptORB. OptORB then calls dispatchIOR for each request on an executor chosen by the thread
 * policy, and the subclass must reply through OptORB itself.
 */
package com.rallevik.imtp.shared.orb.base;

import com.rallevik.imtp.shared.orb.OptORB;
import com.rallevik.imtp.shared.orb.ior.RequestIOR;

/**
 * A servant: registered under its service name, it gets every request for that name in
 * dispatch, which sends the reply itself.
 */
public abstract class ORBObject
{
    private String serviceName;

    /**
     * This is 0 until set, which OptORB serves one request at a time.
     */
    private int threadPolicy;

    public ORBObject(String serviceName)
    {
        this.serviceName = serviceName;
    }

    public String getServiceName()
    {
        return serviceName;
    }

    public void registerService()
    {
        OptORB.registerService(this);
    }

    /**
     * The values of ThreadPolicyEnum: 0 default and 3 per object serve one request at a time,
     * 1 per request and 2 per object request serve each on its own thread.
     */
    public void setThreadPolicy(int threadPolicy)
    {
        this.threadPolicy = threadPolicy;
    }

    public int getThreadPolicy()
    {
        return threadPolicy;
    }

    public void dispatchIOR(RequestIOR ior)
    {
        dispatch(ior);
    }

    public abstract void dispatch(RequestIOR ior);
}
