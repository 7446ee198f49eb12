/*
 * Describes the FTP server manager resource as one eagerly created instance registered as
 * "FTPServerManagerRM", and builds its DN by writing an index into the kind of the deepest level.
 */
package rallevik.ems.common.rminfo.install;

import com.rallevik.commons.utility.lang.UByte;

import java.util.Hashtable;

import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.AbstractRMInfo;

public class FTPServerManagerRMInfo extends AbstractRMInfo
{
    public static class ATTR_NAME
    {
    }

    private final static FTPServerManagerRMInfo m_instance = new FTPServerManagerRMInfo();

    private FTPServerManagerRMInfo()
    {
        // 设置rm的名称
        super("FTPServerManagerRM");
    }

    public static FTPServerManagerRMInfo getInstance()
    {
        return m_instance;
    }

    /**
     * Takes the DN from the base class and overwrites only the kind at index getDNDepth() - 1;
     * every other level keeps what the base supplies.
     */
    public NameComponent[] getDN(String index)
    {
        NameComponent[] dn = getDN();

        dn[getDNDepth() - 1].kind = index;

        return dn;
    }

    /**
     * Converts the byte with UByte.toString and delegates to the String overload.
     */
    public NameComponent[] getDN(byte index)
    {
        return getDN(UByte.toString(index));
    }

    /******************** 基类方法，子类需要覆盖的方法 ********************/
    protected Hashtable prepareAttrTypeInfo()
    {
        return null;
    }

    protected Hashtable prepareActionPermissionInfo()
    {
        return null;
    }
}
