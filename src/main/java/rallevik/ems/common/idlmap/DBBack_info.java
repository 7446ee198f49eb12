/*
 * Holds one set of database backup and cleanup settings as a value the ORB layer can send and
 * receive. decode reads seven strings and then one long, and encode writes the same fields in the
 * same order. Any change to the fields must be made in both methods at the same position, or a
 * value will not survive a round trip. The fields are public, so they can be set directly or all
 * at once through the full constructor.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class DBBack_info implements ORBType
 {
    // Instance variables
    public  String path;
    public  String backuptime;
    public  String autoBackup;
    public  String cleanupTime;
    public  String autoCleanup;
    public  String reservedflag;
    public  String reserveDays;
    /**
     * The only numeric field; it goes over the wire as an ORBLong, not as a string like the
     * others.
     */
    public  int reservedRecordCount;
        
    // Constructor
    public DBBack_info() {}    
    /**
     * Copies each argument into the field of the same position; no argument is checked, so nulls
     * are kept as given.
     */
    public DBBack_info(String _path, String _backuptime, String _autoBackup, String _cleanupTime, String _autoCleanup, String _reservedflag, String _reserveDays, int _reservedRecordCount)
    {
        this.path = _path;
        this.backuptime = _backuptime;
        this.autoBackup = _autoBackup;
        this.cleanupTime = _cleanupTime;
        this.autoCleanup = _autoCleanup;
        this.reservedflag = _reservedflag;
        this.reserveDays = _reserveDays;
        this.reservedRecordCount = _reservedRecordCount;
    }
    
    // get Type Name
    public String getTypeName() {
        // Fixed type name returned for every instance; it matches the class name exactly.
        return "DBBack_info";
    }

    // decode function                            
    public void decode(BufInputStream dataInput) {
        // Read order is path, backuptime, autoBackup, cleanupTime, autoCleanup, reservedflag,
        // reserveDays, reservedRecordCount, and it must match encode.
        this.path = ORBString._decode(dataInput);
        this.backuptime = ORBString._decode(dataInput);
        this.autoBackup = ORBString._decode(dataInput);
        this.cleanupTime = ORBString._decode(dataInput);
        this.autoCleanup = ORBString._decode(dataInput);
        this.reservedflag = ORBString._decode(dataInput);
        this.reserveDays = ORBString._decode(dataInput);
        this.reservedRecordCount = ORBLong._decode(dataInput);
    }
                                                            
    // encode function                            
    public void encode(BufOutputStream out) {
        // Writes the fields in the same order that decode reads them back.
        ORBString._encode(out,this.path);
        ORBString._encode(out,this.backuptime);
        ORBString._encode(out,this.autoBackup);
        ORBString._encode(out,this.cleanupTime);
        ORBString._encode(out,this.autoCleanup);
        ORBString._encode(out,this.reservedflag);
        ORBString._encode(out,this.reserveDays);
        ORBLong._encode(out,this.reservedRecordCount);
    }
}
