/*
 * Exercises create, get, set, delete and getCount of the DB agent on the subnet table, where rows
 * are told apart only by the kind of the DN's last name component. The class setup starts the ORB,
 * registers the servant and binds the one stub that every test and the cleanup share. All rows are
 * named with the run's KIND prefix. That lets the class cleanup remove them with a single LIKE
 * filter, whatever order the tests ran in.
 */
package rallevik.ems.server.dbagent;

import static org.junit.Assert.assertEquals;

import com.rallevik.imtp.shared.orb.OptORB;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.IntHolder;

import rallevik.ems.common.idlmap.AttrNTPair;
import rallevik.ems.common.idlmap.AttrNTVStringPair;
import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap._DBAgentRMStub;
import rallevik.ems.common.rminfo.topo.SubnetRMInfo;
import rallevik.ems.common.utility.DNHelper;

/**
 * The DB agent served through the ORB and called through its stub, against the database of
 * resources/config/db/DB.properties (MariaDB with resources/db/ems.sql loaded).
 */
public class DBAgentRMTest {

    /**
     * % binds before +, so the clock is first reduced to 0..99999: at ...1234567 ms the prefix is
     * test34567.
     */
    private static final String KIND = "test" + System.currentTimeMillis() % 100000;

    private static _DBAgentRMStub stub;

    @BeforeClass
    public static void serve() {
        OptORB.initial("Kydbagentsrv.exe", "localhost");
        DBAgentRM_i.getInstance().registerService();
        stub = new _DBAgentRMStub();
        stub.bind();
    }

    @AfterClass
    public static void cleanUp() {
        // Removes every row whose subnetName starts with KIND, which covers a, b and d; c is
        // already deleted, and the create of e returned an error.
        stub.delete(new InvokeId(), SubnetRMInfo.getInstance().getDN(), new RMFilter("subnetName like '" + KIND + "%'", ""));
    }

    /**
     * Starts from the subnet table's DN and writes the wanted kind into its last component, which
     * is what picks out one row in the calls below.
     */
    private static NameComponent[] dn(String kind) {
        NameComponent[] dn = SubnetRMInfo.getInstance().getDN();
        dn[dn.length - 1].kind = kind;
        return dn;
    }

    private static AttrNTVStringPair s(String name, String value) {
        return new AttrNTVStringPair(name, AttrTypeEnum.ATTR_TYPE_STRING, value);
    }

    /**
     * The dn attribute is the string form of the same DN the call targets, and subnetID repeats
     * the kind; returns the agent's result code, 0 on success.
     */
    private static int create(String kind, String name) {
        NameComponent[] dn = dn(kind);
        return stub.create(new InvokeId(), dn, new AttrNTVStringPair[] {
            s("dn", DNHelper.DNToString(dn)), s("subnetName", name), s("description", "it's a test"),
            s("domainIdList", ",0,"), s("user", "admin"), s("subnetID", kind) });
    }

    /**
     * Two columns are asked for, so each returned row is {subnetName, description} in that order;
     * the result code is asserted here, so callers only get the rows from the holder.
     */
    private static String[][] get(NameComponent[] dn, RMFilter filter) {
        StrRtnRowValueListHolder rows = new StrRtnRowValueListHolder();
        int result = stub.get(new InvokeId(), dn, filter, new AttrNTPair[] {
            new AttrNTPair("subnetName", AttrTypeEnum.ATTR_TYPE_STRING),
            new AttrNTPair("description", AttrTypeEnum.ATTR_TYPE_STRING) }, 0, 0, rows);
        assertEquals(0, result);
        return rows.value;
    }

    @Test
    public void createThenGetByDnKind() {
        assertEquals(0, create(KIND + "a", KIND + "a"));
        assertEquals(0, create(KIND + "b", KIND + "b"));

        // A kind narrows the get to one row even with an empty filter, and the description read
        // back keeps its apostrophe.
        String[][] rows = get(dn(KIND + "a"), new RMFilter("", ""));
        assertEquals(1, rows.length);
        assertEquals(KIND + "a", rows[0][0]);
        assertEquals("it's a test", rows[0][1]);

        // the DN without a kind selects the whole table, narrowed by the filter and ordered
        rows = get(SubnetRMInfo.getInstance().getDN(), new RMFilter("subnetName like '" + KIND + "%'", "subnetName desc"));
        // Both rows match the prefix, and the descending order puts b ahead of a.
        assertEquals(2, rows.length);
        assertEquals(KIND + "b", rows[0][0]);
    }

    @Test
    public void setAndDeleteOnlyTouchTheDnOfTheKind() {
        assertEquals(0, create(KIND + "c", KIND + "c"));
        assertEquals(0, create(KIND + "d", KIND + "d"));

        // A set with an empty filter changes only the row of kind c; the next two gets show that d
        // kept its description.
        assertEquals(0, stub.set(new InvokeId(), dn(KIND + "c"), new RMFilter(), new AttrNTVStringPair[] { s("description", "changed") }));
        assertEquals("changed", get(dn(KIND + "c"), new RMFilter())[0][1]);
        assertEquals("it's a test", get(dn(KIND + "d"), new RMFilter())[0][1]);

        assertEquals(0, stub.delete(new InvokeId(), dn(KIND + "c"), new RMFilter()));
        IntHolder count = new IntHolder();
        assertEquals(0, stub.getCount(new InvokeId(), SubnetRMInfo.getInstance().getDN(),
                new RMFilter("subnetName in ('" + KIND + "c','" + KIND + "d')", ""), count));
        // After c is deleted, only d is left of the two names counted over the whole table.
        assertEquals(1, count.value);
    }

    @Test
    public void unknownColumnGivesTheSqlError() {
        NameComponent[] dn = dn(KIND + "e");
        // Naming a column the table lacks makes create return 2002 instead of 0.
        assertEquals(2002, stub.create(new InvokeId(), dn, new AttrNTVStringPair[] { s("noSuchColumn", "x") }));
    }
}
