/*
 * Reads the database type once, when the class loads, then returns a new matching DBAgentImpl
 * subclass on each call.
 */
package rallevik.ems.server.dbagent;

import com.rallevik.commons.db.DBConnectionHelper;
import com.rallevik.commons.utility.debug.Debugger;

public class DBAgentFactory {
    private static String dbType = "NODBType";
    static {
        try {
            dbType = DBConnectionHelper.getInstance().getDbType();
        } catch (Exception ex) {
            Debugger.getLogger().logError("[DBAgentImpl.getNewInstance] : getDbType() Failed ");
        }
    }
    private DBAgentFactory() {
    }

    public static DBAgentImpl getDBAgentImpl() {
        if (dbType.equals("oracle")) {
            return new DBAgentImpl_Oracle();
        } else if (dbType.equals("mysql")) {
            return new DBAgentImpl_Mysql();
        } else {
            return null;
        }
    }
}
