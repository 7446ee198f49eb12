/*
 * Reads and writes the database backup settings kept in DbBackCfg.properties under the resource
 * path. readDBConfig turns the file into a DBBack_info and fills blanks with defaults.
 * writeDBCfg(DBBack_info) stores each field back one key at a time through the single-key writer,
 * and readDBCfg gives raw access to one key. Every call opens the file anew, so nothing is cached
 * between calls.
 */
package rallevik.ems.server.dbagent.backup;

import com.rallevik.commons.utility.lang.NumberHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import rallevik.ems.common.idlmap.DBBack_info;
import rallevik.ems.common.utility.ConfigFilePath;

public class DBConfig {
    String filename = ConfigFilePath.ResourcePath + "config/db/DbBackCfg.properties";
    private static DBConfig instance = new DBConfig();

    public static DBConfig getInstance() {
        return instance;
    }

    /**
     * Returns "" when the file cannot be opened or read, and null when the file is read but has no
     * such key.
     */
    public String readDBCfg(String key) {
        String value="";
        try {
          File file = new File(filename);
          FileInputStream in = new FileInputStream(file);
          Properties props = new Properties();
          props.load(in);
          in.close();
          //按key读取value
          value=props.getProperty(key);
        } catch (FileNotFoundException e) {
          e.printStackTrace();
        } catch (IOException e) {
          e.printStackTrace();
        }
        return value;
    }

    public DBBack_info readDBConfig() {
        DBBack_info info = new DBBack_info();
        // These two are set before the try so they survive a missing or unreadable file; the
        // remaining fields are set only after a successful load.
        info.reserveDays ="90";
        info.reservedRecordCount = 10000;

        try {
            File file = new File(filename);
            FileInputStream in = new FileInputStream(file);
            Properties props = new Properties();
            props.load(in);
            in.close();
            // Empty or absent schedule entries fall back to Quartz cron defaults: "0 0 0 * * ?"
            // fires daily at midnight, and the cleanup default "0 0 1 * * ?" fires daily at 01:00.
            if (props.getProperty("backuptime") != null && !props.getProperty("backuptime").equals(""))
                info.backuptime = props.getProperty("backuptime");
            else
                info.backuptime = "0 0 0 * * ?";
            if (props.getProperty("cleanupTime") != null && !props.getProperty("cleanupTime").equals(""))
                info.cleanupTime = props.getProperty("cleanupTime");
            else
                info.cleanupTime = "0 0 1 * * ?";
            // autoBackup, autoCleanup and reservedflag default to "0", which AutoBackupDB treats
            // as enabled and BackJobHis treats as cleanup by days.
            if (props.getProperty("autoBackup") != null && !props.getProperty("autoBackup").equals(""))
                info.autoBackup = props.getProperty("autoBackup");
            else
                info.autoBackup = "0";

            if (props.getProperty("autoCleanup") != null && !props.getProperty("autoCleanup").equals(""))
                info.autoCleanup = props.getProperty("autoCleanup");
            else
                info.autoCleanup = "0";

            if (props.getProperty("reservedflag") != null && !props.getProperty("reservedflag").equals(""))
                info.reservedflag = props.getProperty("reservedflag");
            else
                info.reservedflag = "0";

            if (props.getProperty("reserveDays") != null && !props.getProperty("reserveDays").equals(""))
                info.reserveDays = props.getProperty("reserveDays");
            else
                info.reserveDays = "90";

            String reservedRecordCount = props.getProperty("reservedRecordCount");
            // Anything NumberHelper rejects, such as "ten", becomes "10000", so the following
            // parseInt works on the default.
            if (!NumberHelper.isValidInt(reservedRecordCount)) {
                reservedRecordCount = "10000";
            }
            info.reservedRecordCount = Integer.parseInt(reservedRecordCount);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return info;
    }

    public void writeDBCfg(String parameterName, String parameterValue) throws Exception {
        try {
          Properties prop = new Properties();
          // The file is loaded before the output stream is opened because opening that stream
          // truncates the file; reversing the two steps would lose every other key. Each call
          // rewrites the whole file with one key changed.
          InputStream fis = new FileInputStream(filename);
          prop.load(fis);
          OutputStream fos = new FileOutputStream(filename);
          prop.setProperty(parameterName, parameterValue);
          prop.store(fos, "");
        } catch (IOException ex) {
          throw new Exception("not save:" + filename);
        }
    }


    /**
     * Each field costs a full read and rewrite of the file; the first failure stops the sequence,
     * leaves the earlier keys already saved, and turns into a -1 return.
     */
    public int writeDBCfg(DBBack_info info) throws Exception {

       int  result = 0;
        try {
            DBConfig dbc = new DBConfig();
            dbc.writeDBCfg("backuptime", info.backuptime);
            dbc.writeDBCfg("cleanupTime", info.cleanupTime);
            dbc.writeDBCfg("reservedflag",info.reservedflag);
            dbc.writeDBCfg("reserveDays",info.reserveDays);
            dbc.writeDBCfg("reservedRecordCount",String.valueOf(info.reservedRecordCount));
            dbc.writeDBCfg("autoBackup", String.valueOf(info.autoBackup));
            dbc.writeDBCfg("autoCleanup", String.valueOf(info.autoCleanup));
            result = 0;
        } catch (Exception ex) {
            ex.printStackTrace();
            result = -1;
        }
        return result;
     }
}
