/*
 * Builds create, re-create, update and delete requests for network-element views and sends each
 * through an ORB stub, returning the stub's int result. To find the parent view, the OLT's subnet
 * list is fetched from OLTEquipRM_i, the first non-empty subnet is turned into a subnet DN, and a
 * subnet-view stub maps that DN to a view ID. That ID is written into the view DN before the
 * create or update call. Every remote call is wrapped so that an ORBException returns its error
 * code and any other exception returns -1, both after logging.
 */
package rallevik.ems.server.emssrv.install;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.StringHelper;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.util.Vector;

import rallevik.ems.common.idlmap.CreateNeViewInfo;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.NeFlag;
import rallevik.ems.common.idlmap._NeViewRMStub;
import rallevik.ems.common.idlmap._SubnetViewRMStub;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.security.NeViewRMInfo;
import rallevik.ems.common.rminfo.security.SubnetViewRMInfo;
import rallevik.ems.common.rminfo.topo.SubnetRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.server.emssrv.install.olt.OLTEquipRM_i;

// 创建/删除网元视图等便利方法
// 自动计算网元视图所属的子网视图
public class NeViewActionHelper
{
    /**
     * Only static methods are offered, so instances are never needed.
     */
    private NeViewActionHelper()
    {

    }

    // 创建一个网元视图
    // 参数1 invokeId
    // 参数2 网元的DN
    // 参数3 网元的flag
    public static int createNeView(InvokeId invokeId, NameComponent[] neDn, NeFlag neFlag)
    {
        // The wildcard template is patched below: its component at index SubnetViewRMInfo depth
        // minus one receives the parent view ID.
        NameComponent[] neViewDn = NeViewRMInfo.getInstance().getDN("*", "*", "*");

        // 设置父视图ID
        // OLT网元取其所在子网的视图ID,其他网元设置为0
        if (neDn.length == OLTEquipRMInfo.getInstance().getDNDepth())
        {
            // The OLT id is the decimal kind of the DN's last component, e.g. kind "12" gives
            // oltId 12. A non-numeric kind throws here, outside the try, so the exception reaches
            // the caller.
            int oltId = Integer.parseInt(neDn[OLTEquipRMInfo.getInstance().getDNDepth() - 1].kind);
            // This one-element array is an out-flag, because the returned int can hold either a
            // view ID or an error code.
            boolean[] failed = new boolean[1];
            int subnetViewId = getSubnetViewId_ByOltId(invokeId, oltId, failed);
            if (failed[0])
            {
                // The lookup's error code (ORB code or -1) is returned unchanged, and no view is
                // created.
                return subnetViewId;
            }
            neViewDn[SubnetViewRMInfo.getInstance().getDNDepth() - 1].kind = String.valueOf(subnetViewId);
        } else
        {
            // A DN whose depth is not the OLT depth gets parent view 0.
            neViewDn[SubnetViewRMInfo.getInstance().getDNDepth() - 1].kind = "0";
        }

        // Only the flag and the NE DN string are filled in; the remaining fields are passed as
        // empty or zero.
        CreateNeViewInfo createNeViewInfo = new CreateNeViewInfo(neFlag, DNHelper.DNToString(neDn), "", (byte) 0, 0, 0);
        _NeViewRMStub neView = new _NeViewRMStub();

        try
        {
            // A bind failure is caught by the same handlers as a failed call.
            neView.bind();
            int result = neView.CreateNeView(invokeId, neViewDn, createNeViewInfo);

            return result;
        } catch (ORBException ex)
        {
            Debugger.getLogger().logExcept("", ex);
            return ex.getErroCode();
        } catch (Exception ex)
        {
            Debugger.getLogger().logExcept("", ex);
            return -1;
        }
    }

    // 重新创建一个网元视图
    // 父视图ID取OLT所在子网的视图ID
    public static int reCreateNeView(InvokeId invokeId, NameComponent[] neDn, NeFlag neFlag)
    {
        // Unlike createNeView, there is no depth check. neDn must have at least OLT depth, or the
        // index below throws outside the try.
        NameComponent[] neViewDn = NeViewRMInfo.getInstance().getDN("*", "*", "*");

        // 设置父视图ID
        int oltId = Integer.parseInt(neDn[OLTEquipRMInfo.getInstance().getDNDepth() - 1].kind);
        boolean[] failed = new boolean[1];
        int subnetViewId = getSubnetViewId_ByOltId(invokeId, oltId, failed);
        if (failed[0])
        {
            return subnetViewId;
        }
        neViewDn[SubnetViewRMInfo.getInstance().getDNDepth() - 1].kind = String.valueOf(subnetViewId);

        CreateNeViewInfo createNeViewInfo = new CreateNeViewInfo(neFlag, DNHelper.DNToString(neDn), "", (byte) 0, 0, 0);
        _NeViewRMStub neView = new _NeViewRMStub();

        try
        {
            neView.bind();
            int result = neView.CreateNeView(invokeId, neViewDn, createNeViewInfo);

            return result;
        } catch (ORBException ex)
        {
            Debugger.getLogger().logExcept("", ex);
            return ex.getErroCode();
        } catch (Exception ex)
        {
            Debugger.getLogger().logExcept("", ex);
            return -1;
        }
    }

    // 更新网元视图,将其放到OLT所在子网的视图下
    public static int resetNeViewToDefault(InvokeId invokeId, NameComponent[] neDn, NeFlag neFlag)
    {
        // The plain getDN() is used here, not the wildcard template used by the create paths.
        NameComponent[] neViewDn = NeViewRMInfo.getInstance().getDN();

        // 设置父视图ID
        int oltId = Integer.parseInt(neDn[OLTEquipRMInfo.getInstance().getDNDepth() - 1].kind);
        boolean[] failed = new boolean[1];
        int subnetViewId = getSubnetViewId_ByOltId(invokeId, oltId, failed);
        if (failed[0])
        {
            return subnetViewId;
        }
        String subnetid = String.valueOf(subnetViewId);
        neViewDn[SubnetViewRMInfo.getInstance().getDNDepth() - 1].kind = subnetid;
        CreateNeViewInfo createNeViewInfo = new CreateNeViewInfo(neFlag, DNHelper.DNToString(neDn), "", (byte) 0, 0, 0);

        _NeViewRMStub neView = new _NeViewRMStub();

        try
        {
            neView.bind();
            // The update call takes an array, and exactly one entry is sent.
            int result = neView.updateNeView(invokeId, neViewDn, new CreateNeViewInfo[] { createNeViewInfo });

            return result;
        } catch (ORBException ex)
        {
            Debugger.getLogger().logExcept("", ex);
            return ex.getErroCode();
        } catch (Exception ex)
        {
            Debugger.getLogger().logExcept("", ex);
            return -1;
        }
    }

    // 删除一个网元视图
    // 参数为网元的DN
    public static int deleteNeView(InvokeId invokeId, String neDn)
    {
        _NeViewRMStub neView = new _NeViewRMStub();

        try
        {
            neView.bind();
            // The view DN comes from the default getDN(), and the element is identified only by
            // its DN string.
            int result = neView.DeleteNeView(invokeId, NeViewRMInfo.getInstance().getDN(), neDn);

            return result;
        } catch (ORBException ex)
        {
            Debugger.getLogger().logExcept("", ex);
            return ex.getErroCode();
        } catch (Exception ex)
        {
            Debugger.getLogger().logExcept("", ex);
            return -1;
        }
    }

    public static int deleteNeView(InvokeId invokeId, NameComponent[] dn)
    {
        // The DN array is converted to its string form, then the request is delegated to the
        // string overload.
        return deleteNeView(invokeId, DNHelper.DNToString(dn));
    }

    // 通过OltId取得其所在子网的视图ID
    public static int getSubnetViewId_ByOltId(InvokeId invokeId, int oltId)
    {
        // The failure flag is dropped here, so callers receive the raw int with no separate error
        // signal.
        return getSubnetViewId_ByOltId(invokeId, oltId, new boolean[1]);
    }

    private static int getSubnetViewId_ByOltId(InvokeId invokeId, int oltId, boolean[] failed)
    {
        int result = 0;
        // 1.取得OLT设备所在子网
        NameComponent[] oltDn = OLTEquipRMInfo.getDN(oltId);
        String subnetId = OLTEquipRM_i.getInstance().getSubnetId(invokeId, oltDn);
        // The subnet id string is split on commas, and any empty pieces are filtered out just
        // below.
        String[] temp = StringHelper.token(subnetId, ",");

        Vector vSubnetId = new Vector();
        for (int i = 0; i < temp.length; i++)
        {
            if (!temp[i].equals(""))
            {
                vSubnetId.add(temp[i]);
            }
        }

        temp = (String[]) vSubnetId.toArray(new String[0]);
        // 2.从已知的subnetId取得该子网的subnetviewId

        String subnetDn = null;
        // Only the first subnet is used. If none remain, subnetDn stays null and null is passed to
        // the stub.
        if (temp.length > 0)
        {
            subnetDn = DNHelper.DNToString(SubnetRMInfo.getInstance().getDN(temp[0]));
        }

        NameComponent[] subnetViewDn = SubnetViewRMInfo.getInstance().getDN();
        _SubnetViewRMStub _subnetViewRMStub = new _SubnetViewRMStub();
        try
        {
            _subnetViewRMStub.bind();
            result = _subnetViewRMStub.getSubnetViewIdBySubnet(invokeId, subnetViewDn, subnetDn);
            return result;
        } catch (ORBException ex)
        {
            Debugger.getLogger().logExcept("", ex);
            // The flag is set so that create, re-create and reset return this code instead of
            // using it as a view ID.
            failed[0] = true;
            return ex.getErroCode();
        } catch (Exception ex)
        {
            Debugger.getLogger().logExcept("", ex);
            failed[0] = true;
            return -1;
        }
    }
}
