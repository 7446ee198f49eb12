/*
 * JUnit 3 tests that build SQL strings with SQLHelper and a nested DBFilter tree, then print them
 * to standard output without asserting anything. The JUnit 3 runner only runs methods whose names
 * start with test, so convertDBFilter is run through testRun.
 */
package rallevik.ems.server.dbagent.utility;

import com.rallevik.commons.utility.db.DBFilter;
import com.rallevik.commons.utility.db.RelationType;

import junit.framework.TestCase;

import rallevik.ems.common.idlmap.AttrNTPair;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;

public class TestDBUtility extends TestCase {

	private SQLHelper dBUtility = null;
	
	/**
	 * @param name
	 */
	public TestDBUtility(String name) {
		super(name);
	}
	protected void setUp() throws Exception {
		super.setUp();
		dBUtility = null;
	}

	protected void tearDown() throws Exception {
		dBUtility = null;
        super.tearDown();
	}
	public void testRun()throws Exception {
		convertDBFilter();
	}
	
	
	
    public void testSelectSQL() {
    	// Each NameComponent must be constructed before its id is set, because a new array holds
    	// only nulls.
    	NameComponent[] dn = new NameComponent[2];
		for (int i=0; i<dn.length; i++)
			dn[i] = new NameComponent();
		dn[0].id = "AA";
		dn[1].id = "BB";
		RMFilter filter = new RMFilter();
		filter.dbFilter = "name = 'a'";
		filter.dbOrder = "name";
		AttrNTPair fieldInfo = new AttrNTPair();
		fieldInfo.attrName = "name";
		String maxStr = SQLHelper.getSqlSelectMaxStr(dn, filter, fieldInfo);
        System.out.println(maxStr);
    }
    
    /**
     * 测试按组group查询定制时字符串组建
     */
    public void testSelectCountByGroupSQL() {
    	NameComponent[] dn = new NameComponent[2];
		for (int i=0; i<dn.length; i++)
			dn[i] = new NameComponent();
		dn[0].id = "AA";
		dn[1].id = "BB";
		RMFilter filter = new RMFilter();
		filter.dbFilter = "name = 'a'";
		filter.dbOrder = "name";
		String[]  fieldList = new String[2];
		fieldList[0] = "name";
		fieldList[1] = "value";
		String sqlStr = SQLHelper.getSqlSelectCountByGroupStr(dn,filter, fieldList);
        System.out.println(sqlStr);
    }
    
	public void convertDBFilter(){
		DBFilter left =  new DBFilter("A","B");
		DBFilter right =  new DBFilter("C","D");
		
		// The filters are combined bottom-up. The (A,B AND C,D) node becomes the left branch of
		// the root OR and the (E,1 AND F,2) node its right branch. The variable right is reused to
		// hold that second AND node.
		DBFilter root = new DBFilter(left, right, RelationType.AND);
		
		
		left =  new DBFilter("E","1");
		right =  new DBFilter("F","2");
		
		right = new DBFilter(left, right, RelationType.AND);
		
		root = new DBFilter(root, right, RelationType.OR);
		
		System.out.println(root.getSqlFilter());
		
	}
}
