/*
 * Gives client-side access to subnet view records held by a remote resource manager, through the
 * proxy of the SubnetView_c passed to the superclass, with one shared instance returned by
 * getInstance. Each query builds a subnet view DN from SubnetViewRMInfo, can add an aimDn SQL
 * filter, asks for seven attributes and turns each returned row into a SubnetViewInfo. Create,
 * update and delete pass a SubnetViewInfo or a DN to the proxy. Failures are logged through
 * Debugger and come back as an empty map, null or a result code rather than being thrown.
 * getSubnetView_ByNeDn joins DesSubnet's subnet lookup with getSubnetView_BySubnetDn.
 */
package rallevik.ems.gui.model.topo;

import com.rallevik.commons.utility.db.DBFilter;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.util.HashMap;
import java.util.Vector;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap.SubnetViewInfo;
import rallevik.ems.common.idlmap.SubnetViewRM;
import rallevik.ems.common.rminfo.security.SubnetViewRMInfo;
import rallevik.ems.common.rminfo.security.UserViewRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.common.rmbase.topo.SubnetView_c;
import rallevik.ems.gui.common.utility.InvokeIDHelper;
import rallevik.ems.gui.model.common.base.AbstractRM_m;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;

/**
 * DesSubnetView 表示子网视图节点业务对象
 *
 */
public class DesSubnetView extends AbstractRM_m {
  /**
   * 子网视图节点业务对象为单实例
   */
  private static final DesSubnetView m_Instance = new DesSubnetView();

  /**
   * 禁止使用new创建
   */
  private DesSubnetView() {
    // The SubnetView_c given here becomes m_RM_c, whose proxy getProxy casts to SubnetViewRM;
    // every remote call in this class goes through it.
    super(new SubnetView_c());
  }

  /**
   * 取子网视图节点业务对象
   *
   * @return DesSubnetView 子网视图节点业务对象
   */
  public static DesSubnetView getInstance() {
    return m_Instance;
  }

  public SubnetViewRM getProxy() throws Exception {
    // A proxy that is not a SubnetViewRM throws ClassCastException; each caller in this class
    // catches it in its general Exception handler.
    return (SubnetViewRM)m_RM_c.getProxy();
  }

  /**
   * 从数据库中取得当前用户的所有子网视图
   * @param  aimDn 子网的dn
   * @return HashMap map,key为子网视图的aimDn,value为子网视图
   */
  public HashMap loadDatasFromDB(String aimDn) {
    // The user part of the DN is the logged-in user's id and the view part is '*', so the query
    // covers all views of that user.
    NameComponent[] subnetViewDn = SubnetViewRMInfo.getInstance().getDN(String.valueOf(UserAccountMgr_m.getInstance().getCurrentUserId()), "*");
    // Rows come back with their columns in this order, and the loop below reads them by position 0
    // to 6, so any change here must be matched where SubnetViewInfo is built.
    String attrNames[] = {"dn", "aimDn", "background", "icon", "viewAttr", "x_dimension", "y_dimension"};
    RMFilter rmFilter = new RMFilter();
    //filter=aimDn
    //子网dn
    if (!aimDn.equals("*")) {
      rmFilter.dbFilter = (new DBFilter("aimDn", aimDn)).getSqlFilter();
    }
    StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
    HashMap map = new HashMap();
    try {
      int result = getProxy().get(InvokeIDHelper.createInvokeId(), subnetViewDn, rmFilter, attrNames, records);
      // A non-zero value is an error code, which EmsError turns into text; the caller then gets an
      // empty map, not null.
      if (result != 0) {
        Debugger.getLogger().logError("", result, EmsError.getError(result));
        return map;
      }
      // records.value is the row array filled by get, each row a String array in attrNames order.
      for (int i = 0; i < records.value.length; i++) {
        // Columns 5 and 6 are parsed as ints; a non-numeric value throws NumberFormatException,
        // which is caught below, leaving the map holding only the rows added before it.
        SubnetViewInfo subnetviewInfo = new SubnetViewInfo(records.value[i][0],
            records.value[i][1],
            records.value[i][2],
            records.value[i][3],
            records.value[i][4],
            Integer.parseInt(records.value[i][5]),
            Integer.parseInt(records.value[i][6]));
        // The map is keyed by aimDn, so if two rows share an aimDn only the later one is kept.
        map.put(subnetviewInfo.aimDn, subnetviewInfo);
      }
    }
    catch (ORBException exp) {
      // Both handlers only log, so the returned map may be empty or partly filled.
      Debugger.getLogger().logExcept("", exp);
    }
    catch (Exception ex) {
      Debugger.getLogger().logExcept("", ex);
    }

    return map;
  }




    /**
     * 从数据库中取得管理员用户(32001)的所有子网视图
     * @param  aimDn 子网的dn
     * @return HashMap map,key为子网视图的aimDn,value为子网视图
     */
    public HashMap loadAdminDatasFromDB(String aimDn) {
      // Runs the same query as loadDatasFromDB, except that the user part of the DN is the fixed
      // value given here instead of the logged-in user.
      NameComponent[] subnetViewDn = SubnetViewRMInfo.getInstance().getDN("32001", "*");
      String attrNames[] = {"dn", "aimDn", "background", "icon", "viewAttr", "x_dimension", "y_dimension"};
      RMFilter rmFilter = new RMFilter();
      //filter=aimDn
      //子网dn
      if (!aimDn.equals("*")) {
        rmFilter.dbFilter = (new DBFilter("aimDn", aimDn)).getSqlFilter();
      }
      StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
      HashMap map = new HashMap();
      try {
        int result = getProxy().get(InvokeIDHelper.createInvokeId(), subnetViewDn, rmFilter, attrNames, records);
        if (result != 0) {
          Debugger.getLogger().logError("", result, EmsError.getError(result));
          return map;
        }
        for (int i = 0; i < records.value.length; i++) {
          SubnetViewInfo subnetviewInfo = new SubnetViewInfo(records.value[i][0],
              records.value[i][1],
              records.value[i][2],
              records.value[i][3],
              records.value[i][4],
              Integer.parseInt(records.value[i][5]),
              Integer.parseInt(records.value[i][6]));
          map.put(subnetviewInfo.aimDn, subnetviewInfo);
        }
      }
      catch (ORBException exp) {
        Debugger.getLogger().logExcept("", exp);
      }
      catch (Exception ex) {
        Debugger.getLogger().logExcept("", ex);
      }

      return map;
    }

    /**
     * 从数据库中取得所有用户的所有子网视图
     * @param  aimDn 子网的dn
     * @return HashMap map,key为子网视图的aimDn,value为子网视图
     */
    public HashMap loadAlluserDatasFromDB(String aimDn) {
      // Both DN parts are '*', so views of every user are fetched; because the result is keyed by
      // aimDn, views of different users for the same subnet end up as one entry.
      NameComponent[] subnetViewDn = SubnetViewRMInfo.getInstance().getDN("*", "*");
      String attrNames[] = {"dn", "aimDn", "background", "icon", "viewAttr", "x_dimension", "y_dimension"};
      RMFilter rmFilter = new RMFilter();
      //filter=aimDn
      //子网dn
      if (!aimDn.equals("*")) {
        rmFilter.dbFilter = (new DBFilter("aimDn", aimDn)).getSqlFilter();
      }
      StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
      HashMap map = new HashMap();
      try {
        int result = getProxy().get(InvokeIDHelper.createInvokeId(), subnetViewDn, rmFilter, attrNames, records);
        if (result != 0) {
          Debugger.getLogger().logError("", result, EmsError.getError(result));
          return map;
        }
        for (int i = 0; i < records.value.length; i++) {
          SubnetViewInfo subnetviewInfo = new SubnetViewInfo(records.value[i][0],
              records.value[i][1],
              records.value[i][2],
              records.value[i][3],
              records.value[i][4],
              Integer.parseInt(records.value[i][5]),
              Integer.parseInt(records.value[i][6]));
          map.put(subnetviewInfo.aimDn, subnetviewInfo);
        }
      }
      catch (ORBException exp) {
        Debugger.getLogger().logExcept("", exp);
      }
      catch (Exception ex) {
        Debugger.getLogger().logExcept("", ex);
      }

      return map;
    }




  /**
   * 创建子网视图
   * @param subnetDn 子网dn
   * @return SubnetViewInfo 返回该子网视图Info
   */
  public SubnetViewInfo createSubnetView(String subnetDn) {
    int result = 0;
    // This one invoke id supplies both the user part of the DN and the id for the create call.
    InvokeId invokeId = InvokeIDHelper.createInvokeId();
    int dx = 50;
    int dy = 50;
    // Math.random() lies in [0, 1), so each coordinate falls between 50 and 349; for example 0.5
    // gives 50 + 150 = 200.
    dx = 50 + (int) (Math.random() * 300);
    dy = 50 + (int) (Math.random() * 300);
    // The dn and the three text attributes are sent empty; this method sets only the subnet DN and
    // the coordinates.
    SubnetViewInfo subnetViewInfo = new SubnetViewInfo("", subnetDn, "", "", "", dx, dy);
    try {
      NameComponent[] subnetViewdn = SubnetViewRMInfo.getInstance().getDN(
          UInteger.toString(invokeId.userId), "*");
      // A non-zero code is logged and null returned; null also comes back when an
      // exception is thrown.
      result = getProxy().createSubnetView(invokeId, subnetViewdn, subnetViewInfo);
      if (result != 0) {
        Debugger.getLogger().logError("", result, EmsError.getError(result));
        return null;
      }
      // On success the caller gets back the same object that was built above and sent.
      return subnetViewInfo;
    }
    catch (Exception exp) {
      Debugger.getLogger().logExcept("CreateSubnetView Catch Exception", exp);
    }
    return null;
  }

/**
  * 创建子网视图
  * @param subnetDn 子网dn
  * @return SubnetViewInfo 返回该子网视图Info
  */
 public SubnetViewInfo createSubnetView(String subnetDn,int dimx,int dimy) {
   int result = 0;
   InvokeId invokeId = InvokeIDHelper.createInvokeId();
   int dx = 50;
   int dy = 50;
   dx = 50 + (int) (Math.random() * 300);
   dy = 50 + (int) (Math.random() * 300);
   // The caller's dimx and dimy become the view's coordinates.
   SubnetViewInfo subnetViewInfo = new SubnetViewInfo("", subnetDn, "", "", "", dimx, dimy);
   try {
     // As in the other overload, the view is created under this invoke id's user id, with '*' as
     // the view part.
     NameComponent[] subnetViewdn = SubnetViewRMInfo.getInstance().getDN(
         UInteger.toString(invokeId.userId), "*");
     result = getProxy().createSubnetView(invokeId, subnetViewdn, subnetViewInfo);
     if (result != 0) {
       Debugger.getLogger().logError("", result, EmsError.getError(result));
       return null;
     }
     return subnetViewInfo;
   }
   catch (Exception exp) {
     Debugger.getLogger().logExcept("CreateSubnetView Catch Exception", exp);
   }
   return null;
 }

  /**
   * 更新子网视图
   * @param subnetViewInfos 子网视图Info
   * @return int 返回成功或错误信息
   */
  public int updateSubnetView(SubnetViewInfo subnetViewInfos[]) {
    int result = 0;
    InvokeId invokeId = InvokeIDHelper.createInvokeId();
    try {
      // The DN has '*' for both the user and the view part, and the array is handed to the proxy
      // as given, with this invoke id.
      NameComponent[] subnetViewdn = SubnetViewRMInfo.getInstance().getDN("*", "*");
      System.out.println("sssssssss>  " + UInteger.toString(invokeId.userId));
      result = getProxy().updateSubnetView(invokeId, subnetViewdn, subnetViewInfos);
      // The proxy's code is returned, 0 on success as elsewhere in this class; the -1 below means
      // an exception was thrown and logged.
      return result;
    }
    catch (Exception exp) {
      Debugger.getLogger().logExcept("CreateSubnetView Catch Exception", exp);
    }
    return -1;
  }

  /***
   * 根据dn得到SubnetViewInfo对象
   * @param subnetViewDn String
   * @return SubnetViewInfo
   */
  public SubnetViewInfo getSubnetView_ByDN(String subnetViewDn) {
    SubnetViewInfo subnetviewInfo = null;
    String attrNames[] = {"dn", "aimDn", "background", "icon", "viewAttr", "x_dimension", "y_dimension"};
    StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
    try {
      // Looks up one view by its own DN string, which DNHelper converts, using an empty filter.
      int result = getProxy().get(InvokeIDHelper.createInvokeId(), DNHelper.stringToDN(subnetViewDn),
                                  new RMFilter(), attrNames, records);
      if (result != 0) {
        Debugger.getLogger().logError("", result, EmsError.getError(result));
        return null;
      }
      if (records.value.length != 1) { //查到的结果不为1,说明没这条记录
        return null;
      }
      // A parse failure in column 5 or 6 is caught below and leaves the result null, just as a
      // proxy error code or any other exception does.
      subnetviewInfo = new SubnetViewInfo(records.value[0][0],
                                          records.value[0][1],
                                          records.value[0][2],
                                          records.value[0][3],
                                          records.value[0][4],
                                          Integer.parseInt(records.value[0][5]),
                                          Integer.parseInt(records.value[0][6]));
    }
    catch (ORBException exp) {
      Debugger.getLogger().logExcept("", exp);
    }
    catch (Exception ex) {
      Debugger.getLogger().logExcept("", ex);
    }
    return subnetviewInfo;
  }

  public SubnetViewInfo getSubnetView_BySubnetDn(String subnetDn) {
    SubnetViewInfo subnetviewInfo = null;
    String attrNames[] = {"dn", "aimDn", "background", "icon", "viewAttr", "x_dimension", "y_dimension"};
    StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
    RMFilter rmFilter = new RMFilter();
    // The aimDn filter is set here in every case, with no '*' check as in the bulk loaders.
    rmFilter.dbFilter = (new DBFilter("aimDn", subnetDn)).getSqlFilter();
    // Starts from the default subnet view DN and overwrites kinds in place: the component at
    // UserViewRMInfo's depth minus one gets the current user id, and the one at SubnetViewRMInfo's
    // depth minus one gets '*'.
    NameComponent[] subnetViewDn = SubnetViewRMInfo.getInstance().getDN();
    subnetViewDn[UserViewRMInfo.getInstance().getDNDepth() - 1].kind = String.
        valueOf(InvokeIDHelper.createInvokeId().userId);
    subnetViewDn[SubnetViewRMInfo.getInstance().getDNDepth() - 1].kind = "*";
    try {
      // A second invoke id is created for this call; the user id in the DN came from the first.
      int result = getProxy().get(InvokeIDHelper.createInvokeId(), subnetViewDn, rmFilter, attrNames, records);
      if (result != 0) {
        Debugger.getLogger().logError("", result, EmsError.getError(result));
        return null;
      }
      if (records.value.length != 1) { //查到的结果不为1,说明没这条记录
        return null;
      }
      subnetviewInfo = new SubnetViewInfo(records.value[0][0],
                                          records.value[0][1],
                                          records.value[0][2],
                                          records.value[0][3],
                                          records.value[0][4],
                                          Integer.parseInt(records.value[0][5]),
                                          Integer.parseInt(records.value[0][6]));
    }
    catch (ORBException exp) {
      Debugger.getLogger().logExcept("", exp);
    }
    catch (Exception ex) {
      Debugger.getLogger().logExcept("", ex);
    }
    return subnetviewInfo;
  }

  public SubnetViewInfo[] getSubnetView_ByNeDn(String aimDn){
    // Finds the subnets for the NE DN through DesSubnet, then keeps each one that has a view for
    // the current user; subnets with no view are skipped.
    SubnetObject[] subnetObjs = DesSubnet.getInstance().getSubnet_ByNeDN(aimDn);
    // No subnets gives null rather than an empty array, while subnets with no views give an empty
    // array.
    if(subnetObjs==null||subnetObjs.length==0) return null;
    Vector v_subnetView = new Vector();
    for(int i=0;i<subnetObjs.length;i++){
      if(getSubnetView_BySubnetDn(subnetObjs[i].getDn())!=null){
        v_subnetView.add(getSubnetView_BySubnetDn(subnetObjs[i].getDn()));
      }
    }
    // toArray with a zero-length SubnetViewInfo array yields an array of that type, so the cast
    // succeeds.
    return (SubnetViewInfo[])v_subnetView.toArray(new SubnetViewInfo[0]);
  }

  /**
   * 删除子网视图
   * @param subNetViewdn 子网视图dn
   * @return int 返回成功或错误信息
   */
  public int deleteSubnetView(NameComponent[] subNetViewdn) {
    int result = 0;
    InvokeId invokeId = InvokeIDHelper.createInvokeId();
    try {
      // The DN is passed as given; the proxy's code is returned, or -1 after a logged exception.
      result = getProxy().deleteSubnetView(invokeId, subNetViewdn);
    }
    catch (Exception exp) {
      Debugger.getLogger().logExcept("DeleteSubnetView Catch Exception", exp);
      result = -1;
    }
    return result;
  }
}
