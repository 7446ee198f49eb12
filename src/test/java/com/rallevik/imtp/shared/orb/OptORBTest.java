/*
 * Starts the ORB once for the class, registers an e-mail servant and a callback servant, and calls
 * them through generated stubs. Return values come back directly and out values through holders. A
 * failure inside a servant, a call with no servant behind it, or an unknown connection reaches the
 * caller as an ORBException carrying a code, which assertCode checks. The servants are static and
 * shared, so users stored by one test remain visible to later ones. The callback test binds to the
 * connection the servant last saw, so it has to follow a call that reaches that servant.
 */
package com.rallevik.imtp.shared.orb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.error.ORBException;
import com.rallevik.imtp.shared.orb.ior.RequestIOR;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.IntHolder;

import rallevik.ems.common.idlmap.EFDCallbackPOA;
import rallevik.ems.common.idlmap.EmailMaintainPOA;
import rallevik.ems.common.idlmap.EmailUser_info;
import rallevik.ems.common.idlmap.EmailUser_infoHolder;
import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NcCfg_info;
import rallevik.ems.common.idlmap.NcCfg_infoHolder;
import rallevik.ems.common.idlmap._EFDCallbackStub;
import rallevik.ems.common.idlmap._EmailMaintainStub;
import rallevik.ems.common.idlmap._GenericRMStub;
import rallevik.ems.common.idlmap._PeerDeviceRMStub;

/**
 * Calls through the generated stubs to POA servants over the ORB on 127.0.0.1, at the port
 * resources/config/OptORBName.cfg gives EmailMaintain.
 */
public class OptORBTest {

    /** Keeps e-mail users by subnet; getNcInfo fails inside the servant. */
    static class EmailServant extends EmailMaintainPOA {
        /**
         * Raw map from subnet id to the user string; it lives as long as the class, so it is
         * shared by every test.
         */
        Map users = new HashMap();
        /**
         * Overwritten on every request, so it always holds the connection of the latest caller.
         */
        int lastCommId;

        public void dispatchIOR(RequestIOR ior) {
            // Recorded before dispatching, so the id is kept even when the servant method throws.
            lastCommId = ior.getCommId();
            super.dispatchIOR(ior);
        }

        public int setNcInfo(InvokeId invokeId, NcCfg_info ncInfo) {
            return 0;
        }

        public int getNcInfo(NcCfg_infoHolder ncInfoHolder) {
            throw new IllegalStateException("no NC configured");
        }

        public int setEmailUserInfo(InvokeId invokeId, EmailUser_info info) {
            users.put(info.subnetid, info.emailusers);
            // Echoing the caller's user id lets the client check that the InvokeId arrived intact;
            // the test passes 7 and expects 7 back.
            return invokeId.userId;
        }

        public int getEmailUserInfo(EmailUser_infoHolder holder, String subnetid) {
            if (!users.containsKey(subnetid)) {
                // An unknown subnet returns 2001 and leaves the holder untouched, so its value
                // stays null.
                return 2001;
            }
            holder.value = new EmailUser_info(subnetid, (String) users.get(subnetid));
            return 0;
        }
    }

    /** The client side of a callback: records what the server pushed. */
    static class Callback extends EFDCallbackPOA {
        int number = -1;
        /**
         * The queue is unbounded and thread-safe, since a one-way EventNotify can run after the
         * caller has returned and the test polls from its own thread.
         */
        BlockingQueue events = new LinkedBlockingQueue();

        public int EventNotify(InvokeId invokeId, EventInfo[] eventInfo) {
            events.add(eventInfo);
            // Returning the array length lets a caller that asked for a response see how many
            // events arrived.
            return eventInfo.length;
        }

        public int HealthCheck(InvokeId invokeId, int number) {
            this.number = number;
            // A fixed 5 shows the reply came from this servant and not from a default.
            return 5;
        }
    }

    private static EmailServant servant = new EmailServant();
    private static Callback callback = new Callback();

    @BeforeClass
    public static void serve() {
        // The ORB must be initialised before either servant registers.
        OptORB.initial("OptORBTest", "localhost");
        servant.registerService();
        callback.registerService();
    }

    @Test
    public void callCarriesInAndOutValues() {
        _EmailMaintainStub stub = new _EmailMaintainStub();
        stub.bind();
        assertEquals(7, stub.setEmailUserInfo(new InvokeId(1, (short) 7, 2),
                new EmailUser_info("3", "ops@example.com;noc@example.com")));

        EmailUser_infoHolder holder = new EmailUser_infoHolder();
        // Subnet 3 was stored by the call just before, so its entry comes back through the holder
        // with code 0.
        assertEquals(0, stub.getEmailUserInfo(holder, "3"));
        assertEquals("3", holder.value.subnetid);
        assertEquals("ops@example.com;noc@example.com", holder.value.emailusers);

        EmailUser_infoHolder none = new EmailUser_infoHolder();
        assertEquals(2001, stub.getEmailUserInfo(none, "4"));
        assertNull(none.value);
    }

    @Test
    public void failuresReachTheCallerAsORBException() {
        final _EmailMaintainStub stub = new _EmailMaintainStub();
        stub.bind();
        // the servant throws: its POA answers with an exception reply
        assertCode(260, () -> stub.getNcInfo(new NcCfg_infoHolder()));
        // served at the same port, but not by this process
        assertCode(256, () -> new _PeerDeviceRMStub().deletePeerDevice(new InvokeId(), null, "admin", "1"));
        // no entry in OptORBName.cfg
        assertCode(256, () -> new _GenericRMStub().getCount(new InvokeId(), null, null, new IntHolder()));
        // the connection still serves later calls
        assertEquals(2001, stub.getEmailUserInfo(new EmailUser_infoHolder(), "none"));
    }

    @Test
    public void serverCallsBackOverTheCallersConnection() throws InterruptedException {
        // Made only so servant.lastCommId holds this process's connection; the result is ignored.
        new _EmailMaintainStub().getEmailUserInfo(new EmailUser_infoHolder(), "9");

        final _EFDCallbackStub back = new _EFDCallbackStub();
        // Binding to that id routes the call back over the same connection to the Callback
        // registered in serve().
        back.bind(servant.lastCommId);
        assertEquals(5, back.HealthCheck(new InvokeId(), 42));
        assertEquals(42, callback.number);

        // with no response asked for, the call returns at once and the servant still runs
        ENV oneWay = new ENV();
        // With isResponse at 0 the call does not wait, and 0 is what it returns in place of the
        // servant's count.
        oneWay.isResponse = 0;
        assertEquals(0, back.EventNotify(new InvokeId(), new EventInfo[2], oneWay));
        // The servant runs after the call has returned, so the event is awaited for up to 10
        // seconds; a timeout yields null and the cast then throws.
        assertEquals(2, ((EventInfo[]) callback.events.poll(10, TimeUnit.SECONDS)).length);

        // -1 names no connection, so the next call fails with code 257.
        back.bind(-1);
        assertCode(257, () -> back.HealthCheck(new InvokeId(), 1));
    }

    /**
     * Runnable.run declares no checked exception, so catching ORBException here only compiles
     * because it is unchecked; any other exception propagates and fails the test, and a normal
     * return reaches fail().
     */
    private static void assertCode(int code, Runnable call) {
        try {
            call.run();
            fail("no ORBException");
        } catch (ORBException ex) {
            assertEquals(code, ex.getErroCode());
        }
    }
}
