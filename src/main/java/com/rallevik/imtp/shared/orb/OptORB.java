/*
 * Sends requests and replies between processes over TCP, with each frame preceded by its length.
 * invoke picks or opens a Connection, parks a Call in pending under a new reqId, writes a REQUEST
 * frame and waits on the Call. Each connection's reader thread passes every frame to received.
 * received either runs the registered servant on an executor or completes the matching Call. A
 * servant answers later through sendResponse or sendException, using the commId and reqId carried
 * in its RequestIOR. All state is static and shared by every thread, so each map is either
 * concurrent or guarded by a lock on itself.
 */
package com.rallevik.imtp.shared.orb;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.base.ORBObject;
import com.rallevik.imtp.shared.orb.error.ORBException;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.RequestIOR;
import com.rallevik.imtp.shared.orb.ns.NameCfg;
import com.rallevik.imtp.shared.orb.type.ORBString;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The process's ORB over TCP. A process serves its registered services on the ports that
 * OptORBName.cfg gives them; a stub connects to the host and port of its service. Every
 * connection carries requests both ways, so a servant can call back a client over the
 * connection (commId) the client's request came on.
 * Frame: length (4 bytes), kind, reqId, then for a request the service name, the operation id and
 * the arguments; for a reply the result and out-values; for an exception reply its code.
 */
public class OptORB
{
    /**
     * This is the first byte of each frame after the length prefix. received treats every kind
     * other than REQUEST and RESPONSE as an exception reply.
     */
    private static final byte REQUEST = 1;
    private static final byte RESPONSE = 2;
    private static final byte EXCEPTION = 3;

    /** How long a caller waits for its reply. */
    private static final int CALL_TIMEOUT = 60000;
    /**
     * This is the number of milliseconds that connect waits for the socket to open before it fails
     * with NO_COMM.
     */
    private static final int CONNECT_TIMEOUT = 5000;

    /**
     * These defaults stay in effect until initial replaces them.
     */
    private static String processName = "ORB";
    private static String host = "127.0.0.1";

    /**
     * Maps a service name to its servant, under a lock on the map itself. Registering a second
     * servant under the same name replaces the first.
     */
    private static final Map servants = new HashMap();
    /**
     * Holds one single-thread executor per servant object, used by the policies that serve
     * requests one at a time.
     */
    private static final Map serialExecutors = new HashMap();
    /**
     * Maps a port to its ServerSocket, so a port shared by several services is bound only once.
     */
    private static final Map listeners = new HashMap();
    /**
     * Maps "ip:port" to a connection this process opened. Every service configured at that address
     * reuses the connection.
     */
    private static final Map outgoing = new HashMap();
    /**
     * Holds every open connection by commId, both accepted and outgoing ones. Servants reply
     * through this id, and stubs bind to it.
     */
    private static final Map connections = new ConcurrentHashMap();
    /**
     * Maps reqId to a Call that is waiting for its reply. Calls made with wait false never enter
     * this map.
     */
    private static final Map pending = new ConcurrentHashMap();
    /**
     * Request ids are unique across the whole process, so a reply finds its Call whichever
     * connection delivers it.
     */
    private static final AtomicInteger nextReqId = new AtomicInteger();
    /**
     * The first id handed out is 1, which keeps 0 free to mean "no bound connection" in invoke and
     * disconnect.
     */
    private static final AtomicInteger nextCommId = new AtomicInteger();
    /**
     * Requests under policies 1 and 2 run on this pool. Its threads are daemons, so they do not
     * keep the JVM alive.
     */
    private static final ExecutorService pool = Executors.newCachedThreadPool(daemonThreads("ORB-request"));

    public static void initial(String name, String nameHost)
    {
        processName = name;
        // A null or empty nameHost keeps the host that was set before.
        if (nameHost != null && nameHost.length() > 0)
        {
            host = nameHost;
        }
        Debugger.getLogger().logDebug("[OptORB.initial] : " + processName + ", host " + host);
    }

    public static String getHost()
    {
        return host;
    }

    /**
     * Serves requests until the process ends; the connections have their own threads.
     */
    public static void ready()
    {
        // No other code can reach this object to notify it, so the wait ends only when the thread
        // is interrupted, and the interrupt flag is then restored.
        Object forever = new Object();
        synchronized (forever)
        {
            try
            {
                forever.wait();
            }
            catch (InterruptedException ex)
            {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Makes the servant reachable under its service name: over every connection of this process,
     * and on the port of its OptORBName.cfg entry if it has one.
     */
    public static void registerService(ORBObject servant)
    {
        synchronized (servants)
        {
            // The servant goes into the map before its port opens, so a request that arrives as
            // soon as listening starts already finds it.
            servants.put(servant.getServiceName(), servant);
        }
        NameCfg.ServiceCfg cfg = NameCfg.findServiceCfg(servant.getServiceName());
        // A service with no entry in the config opens no port. It is then reachable only over
        // connections that exist for other reasons.
        if (cfg != null)
        {
            listen(cfg.getServicePort());
        }
        Debugger.getLogger().logDebug("[OptORB.registerService] : " + servant.getServiceName());
    }

    private static void listen(int port)
    {
        synchronized (listeners)
        {
            // A second service on the same port returns here without binding again.
            if (listeners.containsKey(Integer.valueOf(port)))
            {
                return;
            }
            final ServerSocket server;
            try
            {
                server = new ServerSocket();
                // Reusing the address lets a restarted process bind the port while sockets from
                // the previous run are still in TIME_WAIT.
                server.setReuseAddress(true);
                server.bind(new InetSocketAddress(port));
            }
            catch (IOException ex)
            {
                Debugger.getLogger().logExcept("[OptORB.listen] : port " + port, ex);
                // A bind failure reaches the caller of registerService as SOCK_FAIL, although the
                // servant has already been put in the map.
                throw new ORBException(ORBException.SOCK_FAIL, "cannot listen on port " + port + ": " + ex.getMessage());
            }
            listeners.put(Integer.valueOf(port), server);
            daemonThreads("ORB-listen-" + port).newThread(new Runnable()
            {
                public void run()
                {
                    while (!server.isClosed())
                    {
                        try
                        {
                            // An accepted connection has a null key, so it never enters outgoing
                            // and can be reached only by its commId.
                            open(server.accept(), null);
                        }
                        catch (IOException ex)
                        {
                            Debugger.getLogger().logExcept("[OptORB.listen] : accept", ex);
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Sends a request to the service, over connection commId when it is not 0, and returns the
     * reply body, or null when wait is false.
     * @throws ORBException with the code of an exception reply, or NO_SERVICE, NO_COMM,
     *         SOCK_FAIL or TIMEOUT
     */
    public static IORInputStream invoke(String serviceName, int commId, short oprId, byte[] args, boolean wait)
    {
        Connection conn;
        // A nonzero commId must name a connection that is still in the map. close removes a
        // connection, so after close this branch fails with NO_COMM.
        if (commId != 0)
        {
            conn = (Connection) connections.get(Integer.valueOf(commId));
            if (conn == null)
            {
                throw new ORBException(ORBException.NO_COMM, "connection " + commId + " is closed");
            }
        }
        else
        {
            // This call may throw NO_SERVICE or NO_COMM.
            conn = connect(serviceName);
        }
        int reqId = nextReqId.incrementAndGet();
        BufOutputStream frame = new BufOutputStream();
        frame.writeByte(REQUEST);
        frame.writeInt(reqId);
        ORBString._encode(frame, serviceName);
        frame.writeShort(oprId);
        frame.write(args);

        // The Call is put in pending before the frame is sent, so a reply that the reader thread
        // gets before this thread starts waiting still finds it.
        Call call = new Call(conn);
        if (wait)
        {
            pending.put(Integer.valueOf(reqId), call);
        }
        try
        {
            conn.send(frame.getBuf());
        }
        catch (IOException ex)
        {
            pending.remove(Integer.valueOf(reqId));
            // Closing the connection also fails every other Call waiting on it with SOCK_FAIL.
            conn.close();
            throw new ORBException(ORBException.SOCK_FAIL, serviceName + ": " + ex.getMessage());
        }
        if (!wait)
        {
            return null;
        }
        synchronized (call)
        {
            // The remaining time is worked out again after each wake-up, so early or spurious
            // wake-ups do not extend the wait. For example, waking at 20000 ms leaves 40000 ms.
            long end = System.currentTimeMillis() + CALL_TIMEOUT;
            long left = CALL_TIMEOUT;
            while (!call.done && left > 0)
            {
                try
                {
                    call.wait(left);
                }
                catch (InterruptedException ex)
                {
                    Thread.currentThread().interrupt();
                    // An interrupt ends the wait early. The call is then not done, so invoke
                    // throws TIMEOUT before the full 60 seconds have passed.
                    break;
                }
                left = end - System.currentTimeMillis();
            }
        }
        // The Call is removed on every path, so a reply that arrives late finds nothing and
        // received drops it.
        pending.remove(Integer.valueOf(reqId));
        if (!call.done)
        {
            throw new ORBException(ORBException.TIMEOUT, serviceName + " operation " + oprId + " got no reply");
        }
        // A code of -1 means a normal reply. Any code of 0 or more, whether from an exception
        // reply or from the connection closing (SOCK_FAIL), is rethrown.
        if (call.code >= 0)
        {
            throw new ORBException(call.code, serviceName + " operation " + oprId + " failed");
        }
        return new IORInputStream(call.body);
    }

    /**
     * Closes connection commId, or when it is 0 the connection to the service's host and port.
     */
    public static void disconnect(String serviceName, int commId)
    {
        Connection conn = null;
        if (commId != 0)
        {
            conn = (Connection) connections.get(Integer.valueOf(commId));
        }
        else
        {
            // With commId 0, the connection is found by the service's configured address. Closing
            // it cuts off every service that shares that address.
            NameCfg.ServiceCfg cfg = NameCfg.findServiceCfg(serviceName);
            if (cfg != null)
            {
                synchronized (outgoing)
                {
                    conn = (Connection) outgoing.get(cfg.getServiceIP() + ":" + cfg.getServicePort());
                }
            }
        }
        if (conn != null)
        {
            conn.close();
        }
    }

    /**
     * The body follows the kind byte and reqId. commId and reqId must come from the request being
     * answered.
     */
    public static void sendResponse(int commId, int reqId, byte[] body)
    {
        BufOutputStream frame = new BufOutputStream();
        frame.writeByte(RESPONSE);
        frame.writeInt(reqId);
        frame.write(body);
        reply(commId, frame.getBuf());
    }

    public static void sendException(int commId, int reqId, int code)
    {
        BufOutputStream frame = new BufOutputStream();
        frame.writeByte(EXCEPTION);
        frame.writeInt(reqId);
        // The code is sent as a short and read back with readShort. Only values from 0 to 32767
        // arrive unchanged and count as a failure in invoke.
        frame.writeShort(code);
        reply(commId, frame.getBuf());
    }

    private static void reply(int commId, byte[] frame)
    {
        Connection conn = (Connection) connections.get(Integer.valueOf(commId));
        if (conn == null)
        {
            // If the client has already gone, the reply is dropped and only logged. The servant is
            // not told.
            Debugger.getLogger().logError("[OptORB.reply] : connection " + commId + " is closed");
            return;
        }
        try
        {
            conn.send(frame);
        }
        catch (IOException ex)
        {
            Debugger.getLogger().logExcept("[OptORB.reply] : connection " + commId, ex);
            // A failed send closes the connection, which also fails any call this process was
            // waiting on over it.
            conn.close();
        }
    }

    private static Connection connect(String serviceName)
    {
        NameCfg.ServiceCfg cfg = NameCfg.findServiceCfg(serviceName);
        if (cfg == null)
        {
            throw new ORBException(ORBException.NO_SERVICE, "no entry for " + serviceName + " in " + NameCfg.getConfigFile());
        }
        String key = cfg.getServiceIP() + ":" + cfg.getServicePort();
        // The whole connect runs under this lock, socket connect included, so two callers cannot
        // open two connections to one address. Callers to any other address wait up to
        // CONNECT_TIMEOUT meanwhile.
        synchronized (outgoing)
        {
            Connection conn = (Connection) outgoing.get(key);
            // A connection whose close has started is not reused, even if close has not yet
            // removed it from the map.
            if (conn != null && !conn.closed)
            {
                return conn;
            }
            try
            {
                Socket socket = new Socket();
                socket.connect(new InetSocketAddress(cfg.getServiceIP(), cfg.getServicePort()), CONNECT_TIMEOUT);
                conn = open(socket, key);
            }
            catch (IOException ex)
            {
                throw new ORBException(ORBException.NO_COMM, serviceName + " at " + key + ": " + ex.getMessage());
            }
            // The reader thread's close takes the same lock, so it cannot remove the entry between
            // open and this put and leave a dead connection behind.
            outgoing.put(key, conn);
            return conn;
        }
    }

    private static Connection open(Socket socket, String key) throws IOException
    {
        // Turning off Nagle's algorithm sends each small frame right away, since send flushes
        // after every frame.
        socket.setTcpNoDelay(true);
        Connection conn = new Connection(nextCommId.incrementAndGet(), socket, key);
        // The connection is registered before its reader thread starts, so the commId of any
        // incoming request already resolves when the servant replies.
        connections.put(Integer.valueOf(conn.commId), conn);
        daemonThreads("ORB-conn-" + conn.commId).newThread(conn).start();
        return conn;
    }

    private static void received(Connection conn, byte[] frame)
    {
        BufInputStream in = new BufInputStream(frame);
        // The frame here has no length prefix: it begins with the kind byte and then reqId.
        byte kind = in.readByte();
        int reqId = in.readInt();
        if (kind == REQUEST)
        {
            String serviceName = ORBString._decode(in);
            short oprId = in.readShort();
            // The rest of the frame, the arguments followed by ENV, goes to the servant undecoded,
            // together with the commId of this connection for its reply and callbacks.
            final RequestIOR ior = new RequestIOR(reqId, serviceName, oprId, conn.commId, in.readBytes(in.available()));
            final ORBObject servant;
            synchronized (servants)
            {
                servant = (ORBObject) servants.get(serviceName);
            }
            if (servant == null)
            {
                Debugger.getLogger().logError("[OptORB.received] : no service " + serviceName);
                // An unknown service gets a NO_SERVICE exception reply, so the caller fails at
                // once instead of timing out.
                sendException(conn.commId, reqId, ORBException.NO_SERVICE);
                return;
            }
            // Dispatch runs off the reader thread, so this connection keeps reading. This matters
            // when the servant calls back over the same connection and waits for the reply.
            executorFor(servant).execute(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        servant.dispatchIOR(ior);
                    }
                    catch (Throwable ex)
                    {
                        // A servant that throws sends no reply here, so a caller that waits gets
                        // TIMEOUT after CALL_TIMEOUT.
                        Debugger.getLogger().logExcept("[OptORB] : dispatch of " + ior.getServiceName(), ex);
                    }
                }
            });
            return;
        }
        Call call = (Call) pending.get(Integer.valueOf(reqId));
        if (call == null)
        {
            // A reply with no Call is dropped. This covers a call that already timed out and one
            // sent with wait false.
            return;
        }
        if (kind == RESPONSE)
        {
            call.finish(in.readBytes(in.available()), -1);
        }
        else
        {
            // Every frame kind other than REQUEST and RESPONSE is read as an exception reply
            // carrying a short code.
            call.finish(null, in.readShort());
        }
    }

    /**
     * Policies 1 (per request) and 2 (per object and request) run each request on its own
     * thread; 0 (default) and 3 (per object) run one request of the servant at a time.
     */
    private static ExecutorService executorFor(ORBObject servant)
    {
        int policy = servant.getThreadPolicy();
        // The policy is read on every request, so a change takes effect for later requests. Any
        // value other than 1 or 2, such as 5, gets the serial executor.
        if (policy == 1 || policy == 2)
        {
            return pool;
        }
        synchronized (serialExecutors)
        {
            // Executors are keyed by the servant object, not its name, so a new servant registered
            // under an old name gets a thread of its own.
            ExecutorService executor = (ExecutorService) serialExecutors.get(servant);
            if (executor == null)
            {
                executor = Executors.newSingleThreadExecutor(daemonThreads("ORB-" + servant.getServiceName()));
                serialExecutors.put(servant, executor);
            }
            return executor;
        }
    }

    private static ThreadFactory daemonThreads(final String name)
    {
        // All threads from one factory share the same name.
        return new ThreadFactory()
        {
            public Thread newThread(Runnable r)
            {
                Thread t = new Thread(r, name);
                t.setDaemon(true);
                return t;
            }
        };
    }

    /**
     * finish is reached either from a reply frame or from the close of the Call's connection. A
     * code of -1 means the body holds a normal reply.
     */
    private static class Call
    {
        final Connection conn;
        boolean done;
        byte[] body;
        int code = -1;

        Call(Connection conn)
        {
            this.conn = conn;
        }

        synchronized void finish(byte[] body, int code)
        {
            this.body = body;
            this.code = code;
            done = true;
            notifyAll();
        }
    }

    /**
     * Wraps one socket. Its run method is the connection's only reader, while any thread may write
     * through send.
     */
    private static class Connection implements Runnable
    {
        final int commId;
        final Socket socket;
        final String key;
        final DataInputStream in;
        final DataOutputStream out;
        /**
         * Volatile because the reader loop, connect and close read it from different threads.
         */
        volatile boolean closed;

        Connection(int commId, Socket socket, String key) throws IOException
        {
            this.commId = commId;
            this.socket = socket;
            this.key = key;
            in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }

        void send(byte[] frame) throws IOException
        {
            // The lock on out keeps the length and body of frames from different threads from
            // interleaving.
            synchronized (out)
            {
                out.writeInt(frame.length);
                out.write(frame);
                out.flush();
            }
        }

        public void run()
        {
            try
            {
                while (!closed)
                {
                    // A negative length or a stream that ends mid-frame throws, which ends the
                    // loop and closes the connection.
                    byte[] frame = readFrame(in.readInt());
                    received(this, frame);
                }
            }
            catch (Exception ex)
            {
                // An exception that follows a requested close, such as the socket closing under a
                // blocked read, is not logged.
                if (!closed)
                {
                    Debugger.getLogger().logDebug("[OptORB] : connection " + commId + " ended: " + ex);
                }
            }
            finally
            {
                close();
            }
        }

        /**
         * Reads a frame body of the given length, growing the buffer only as bytes arrive.
         */
        private byte[] readFrame(int length) throws IOException
        {
            if (length < 0)
            {
                throw new IOException("bad frame length " + length);
            }
            // The starting capacity is capped, so a large announced length does not allocate
            // memory up front. For example, a length of 1000000 starts at 8192 bytes and grows
            // only as data arrives, and a length of 0 returns an empty array at once.
            ByteArrayOutputStream buf = new ByteArrayOutputStream(Math.min(length, 8192));
            byte[] chunk = new byte[8192];
            while (buf.size() < length)
            {
                // Each read asks for no more than the bytes still missing, so the next frame's
                // bytes stay in the stream.
                int n = in.read(chunk, 0, Math.min(chunk.length, length - buf.size()));
                if (n < 0)
                {
                    throw new EOFException();
                }
                buf.write(chunk, 0, n);
            }
            return buf.toByteArray();
        }

        /**
         * Every call still waiting on this connection fails with SOCK_FAIL.
         */
        void close()
        {
            // closed is set first, so the reader thread's exception from the socket closing is not
            // logged.
            closed = true;
            try
            {
                socket.close();
            }
            catch (IOException ex)
            {
            }
            connections.remove(Integer.valueOf(commId));
            if (key != null)
            {
                synchronized (outgoing)
                {
                    // The entry is removed only if it still points here, so a newer connection to
                    // the same address stays in place.
                    if (outgoing.get(key) == this)
                    {
                        outgoing.remove(key);
                    }
                }
            }
            // Iterating the concurrent map while other threads change it is allowed. A Call whose
            // reply lands at the same moment may be finished twice, and the later finish wins.
            for (Iterator it = pending.values().iterator(); it.hasNext();)
            {
                Call call = (Call) it.next();
                if (call.conn == this)
                {
                    call.finish(null, ORBException.SOCK_FAIL);
                }
            }
        }
    }
}
