/*
 * Declares the software image resource as an eagerly created singleton whose name path places it
 * under the slot level, like PhyPortRM. It supplies no attribute types and an empty action table,
 * and has no DN helpers of its own.
 */
package rallevik.ems.common.rminfo.install.olt;

import java.util.Hashtable;

import rallevik.ems.common.rminfo.AbstractRMInfo;

public class OLTSWImageRMInfo extends AbstractRMInfo
{
    private final static OLTSWImageRMInfo m_instance = new OLTSWImageRMInfo();

    private OLTSWImageRMInfo()
    {
        // 设置rm的名称
        super("OLTEquipRM/SubrackRM/SlotRM/OLTSWImageRM");
    }

    public static OLTSWImageRMInfo getInstance()
    {
        return m_instance;
    }

    /******************** 基类方法，子类需要覆盖的方法 ********************/
    protected Hashtable prepareAttrTypeInfo()
    {
        return null;
    }

    protected Hashtable prepareActionPermissionInfo()
    {
        return new Hashtable();
    }
}
