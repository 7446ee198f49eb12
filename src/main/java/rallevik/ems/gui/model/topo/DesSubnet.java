/*
 * Keeps a client-side table of subnet objects, keyed by DN string, and passes create, modify,
 * delete and query calls for subnets, subnet monitoring records and OLT membership to a remote
 * subnet resource manager through a proxy. Mutating calls return the manager's result code, or -1
 * when the input is rejected or the remote call throws. initDatas fills the table according to the
 * current user's level. The event listener registered in the constructor then keeps it current and
 * notifies observers through the single shared dataEvent. As an observer of the OLT model, it also
 * refreshes the topology nodes of every subnet an OLT belongs to.
 */
package rallevik.ems.gui.model.topo;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.graph.ui.GlobalContext;

import java.awt.Point;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.EventTypeEnum;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap.SubnetInfo;
import rallevik.ems.common.idlmap.SubnetInfoHolder;
import rallevik.ems.common.idlmap.SubnetManagerInfo;
import rallevik.ems.common.idlmap.SubnetRM;
import rallevik.ems.common.idlmap.SubnetViewInfo;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.topo.SubnetManagerRMInfo;
import rallevik.ems.common.rminfo.topo.SubnetRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.common.utility.EventHelper;
import rallevik.ems.gui.common.rmbase.topo.SubnetRM_c;
import rallevik.ems.gui.common.utility.InvokeIDHelper;
import rallevik.ems.gui.model.AbstractModelDestination;
import rallevik.ems.gui.model.AlarmDataEvent;
import rallevik.ems.gui.model.DataEvent;
import rallevik.ems.gui.model.DataObserver;
import rallevik.ems.gui.model.ReposityTable;
import rallevik.ems.gui.model.alarm.DesAlarmMonitor;
import rallevik.ems.gui.model.event.efdManager.EFDEventNotifyInf;
import rallevik.ems.gui.model.event.efdManager.EFDManager_m;
import rallevik.ems.gui.model.event.efdManager.IndexType;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.model.user.userAccountMgr.UserObject;
import rallevik.ems.gui.view.top.item.node.SubnetNode;
import rallevik.ems.gui.view.top.mainTop.neMap.NETopologyPanel;

/**
 * Model destination that manages the subnet data of the system.
 */
public class DesSubnet
    extends AbstractModelDestination
    implements DataObserver {

    /**
     * Wrapper around the remote subnet manager; getProxy casts the object it returns.
     */
    private SubnetRM_c proxy = new SubnetRM_c();
	/**
	 * Read once when the instance is built, so later calls to createSubnet, deleteSubnet and
	 * setSubnet send the user name that was current at construction, not at call time.
	 */
	String roleName=UserAccountMgr_m.getInstance().getCurrentUserName();
    /**
     * Created on the first call to getInstance and returned unchanged by every later call.
     */
    private static DesSubnet instance;


    /**
     * Returns null when obtaining the proxy throws. Each caller in this class dereferences the
     * result inside its own try block, so the resulting exception is caught and becomes that
     * caller's failure value.
     */
    private SubnetRM getProxy() {
        try {
            return (SubnetRM) proxy.getProxy();
        }
        catch (Exception ex) {
            return null;
        }
    }

    /**
     * The collection holds the SubnetObject entries added through addEntity, keyed by their DN
     * strings.
     */
    public Collection getAllEntity() {

        return m_table.getAllEntity();
    }


    /**
     * The table and the reusable DataEvent are created before registering as OLT observer and
     * subscribing to subnet events, so both exist by the time doDataEvent or EFDEventNotifyL runs.
     */
    public DesSubnet() {
        m_table = new ReposityTable();
        dataEvent = new DataEvent(this);
        DesOlt.createSingleton().addObserver(this);
        EFDManager_m.getInstance().addEFDEventListener(IndexType.EMSEVENT,
            SubnetRMInfo.getInstance().getSourceClass(), new EFDEventNotifyL());
    }

    /**
     * Lazy creation with no locking; the public constructor also remains usable directly.
     */
    public static DesSubnet getInstance() {
        if (null == instance) {
            instance = new DesSubnet();
        }
        return instance;
    }

    /**
     * A null object returns -1 before any remote call. Otherwise the manager's code is returned
     * unchanged, with 0 meaning success.
     */
    public int createSubnet(SubnetObject subnetObj) {
        int result = 0;
        NameComponent[] dn = SubnetRMInfo.getInstance().
            getDN();
        if (subnetObj == null) {
            return -1;
        }
        // Only name, description and domain list are sent; subnetInfo.dn stays unset and the
        // target DN is the subnet class DN without an instance part.
        SubnetInfo subnetInfo = new SubnetInfo();
        subnetInfo.subnetName = subnetObj.getSubnetName();
        subnetInfo.description = subnetObj.getDescription();
        subnetInfo.domainIdList = subnetObj.getDomainIdList();
       try {
           result = this.getProxy().createSubnet(
                   InvokeIDHelper.createInvokeId(), dn, subnetInfo,roleName);

       }
       catch (Exception ex) {
    	   // A thrown exception and a null argument both yield -1, so callers cannot tell them
    	   // apart by the return value.
    	   Debugger.getLogger().logExcept("createSubnet", ex);
    	   result = -1;
        }

        return result;
    }
    /**
     * 添加一条子网监控记录（哪个用户监控哪个子网）
     * @param subnetManagerObj
     * @return int
     */
    public int addSubnetManager(SubnetManagerObject subnetManagerObj)
  {
	  // Records one user-to-subnet monitoring link. The target is the subnet-manager class DN, and
	  // the record's own dn, user and subnetID are copied from the argument.
	  NameComponent[] dn = SubnetManagerRMInfo.getInstance().getDN();
	  int result=0;
	  if(subnetManagerObj==null)
	  {
		  	 return -1;
	  }
	  SubnetManagerInfo subnetInfo=new SubnetManagerInfo();
	  subnetInfo.dn=subnetManagerObj.getDn();
	  subnetInfo.user=subnetManagerObj.getUser();
	  subnetInfo.subnetID=subnetManagerObj.getSubnetID();
	  try
	   {
	      result=this.getProxy().addSubnetManager(InvokeIDHelper.createInvokeId(), dn, subnetInfo);
	   }
	  catch (Exception ex)
	  {
		  // Any remote failure is logged and mapped to -1, the same value as null input.
		  Debugger.getLogger().logExcept("", ex);
		  result=-1;
	  }
	  return result;
  }


    /**
     * Null or empty DN returns -1 at once. On success it also removes the current user's saved
     * layout file for that subnet's topology view.
     */
    public int deleteSubnet(String subnetDn) {
        int result = 0;
        if (subnetDn == null || subnetDn.equals("")) {
            return -1;
        }
	 	// The subnet id is the DN kind at index depth-1, which is the last component for a DN of
	 	// the subnet class's depth.
	 	String subnetId=DNHelper.getKind(subnetDn,SubnetRMInfo.getInstance().
			                                        getDNDepth()-1);

	    // Base of the layout file name. For example, id 5 and user "op" give
	    // "5-Topology.op.graph.property", resolved against the working directory because the path
	    // is relative.
	    String title=subnetId+"-Topology";
	  	// The name comes from the local table, not from the manager, and is sent with the delete
	  	// request.
	  	String subnetName=this.getSubnet(subnetDn).getSubnetName();
        try {
	       result = this.getProxy().deleteSubnet(InvokeIDHelper.
				                                   createInvokeId(),
				                                   DNHelper.stringToDN(subnetDn),
						   roleName,subnetName);
	        //删除子网成功后，删除拓扑图的配置文件
	        if(result==0)
	        {
		        // Runs only when the manager returned 0, so a refused delete keeps the file. The
		        // boolean from File.delete is ignored, so a missing file is no error.
		        File file=new File(title+"."
		           +GlobalContext.get(GlobalContext.CURRENTUSER)+"."
		            + "graph.property");

		        file.delete();
		        file=null;
	        }
        }
        catch (Exception ex) {
        	Debugger.getLogger().logExcept("", ex);
        	result = -1;
        }
        return result;
    }
 /**
     * 当删除一个SUBNET时 将与之关联的SUBNETMANAGER也删除掉
     * @param subnetDn
     * @return int
     */
    public int deleteSubnetManager(String subnetDn) {
        // Returns -1 for a null or empty DN and for a DN that is not in the local table, in both
        // cases before contacting the manager.
        int result = 0;
        if (subnetDn == null || subnetDn.equals("")) {
            return -1;
        }
        // Debug print to standard output; the table is looked up again on the next two lines.
        System.out.println("getSubnet(subnetDn)="+this.getSubnet(subnetDn));
        if(this.getSubnet(subnetDn)==null)
        {
      	  return -1;
        }
        // The subnet name goes to the manager together with the DN.
        String subnetName=this.getSubnet(subnetDn).getSubnetName();
         try {
	        result = this.getProxy().deleteSubnetManager(InvokeIDHelper.
			                                  createInvokeId(),DNHelper.stringToDN(subnetDn),subnetName);
         }
         catch (Exception ex) {
           Debugger.getLogger().logExcept("", ex);
           result = -1;
       }

       return result;
  }

  /**
   * 删除 谁监控那个子网的 权限
   * @param moniName 用户名
   * @return int
   */
   public int deleteSubnetRight(String moniName) {
       // The target DN is the fixed subnet-manager prefix followed by the user name, the same form
       // getMoniSubnets queries.
       int result = 0;
       String dn="CF::FSAP::subnetmanager:"+moniName;
       NameComponent[] dn1=DNHelper.stringToDN(dn);
       // Null or empty user names return -1 before the remote call.
       if (moniName == null || moniName.equals("")) {
           return -1;
       }
        try {
	       result = this.getProxy().deleteSubnetRight(InvokeIDHelper.
			                                  createInvokeId(),dn1);
        }
        catch (Exception ex) {
          Debugger.getLogger().logExcept("", ex);
          result = -1;
      }

      return result;
 }





    /**
     * Null input returns -1. Unlike createSubnet, the object's DN is used both inside SubnetInfo
     * and as the target DN of the call.
     */
    public int setSubnet(SubnetObject subnetObj)
 {
         int result = 0;
         if(subnetObj == null)
         {
        	 return -1;
        }
        // Name, description and domain list are all sent, so fields left null on the object are
        // sent as null.
        SubnetInfo subnetInfo = new SubnetInfo();
        subnetInfo.dn=subnetObj.getDn();
        subnetInfo.subnetName=subnetObj.getSubnetName();
        subnetInfo.description=subnetObj.getDescription();
        subnetInfo.domainIdList=subnetObj.getDomainIdList();
    try
    {
            result = this.getProxy().setSubnet(
        	InvokeIDHelper.createInvokeId(), DNHelper.stringToDN(subnetObj.getDn()),
            subnetInfo,roleName);

        }
    catch (Exception ex)
    {
     	Debugger.getLogger().logExcept("", ex);
    	result = -1;
    }
    return result;

  }

    /**
     * Passes the id's decimal text to getDN as the instance part, then renders the DN in the same
     * string form the table uses as key.
     */
    public String getSubnetDN(int subnetid)
    {
        NameComponent[] dn = SubnetRMInfo.getInstance().getDN(String.valueOf(subnetid));
        String subnetDn = DNHelper.DNToString(dn);
        return subnetDn;
    }



    /**
     * Reads only the local table; returns null for a DN never added or already removed.
     */
    public SubnetObject getSubnet(String subnetDn) {
        if (m_table.get(subnetDn) == null) {
            return null;
        }
        return (SubnetObject) m_table.get(subnetDn);
    }


    /**
     * Returns null for empty input or a nonzero result code. If the call throws, or the holder
     * comes back empty, it returns a blank SubnetObject instead, so a null check alone does not
     * detect those cases.
     */
    public SubnetObject getSubnet_fromDB(String subnetDn) {
        int result = 0;
        if (subnetDn == null || subnetDn.equals("")) {
            return null;
        }
        SubnetObject subnetObj = new SubnetObject();
        SubnetInfoHolder subnetInfoHolder = new SubnetInfoHolder();
        try {
            // The manager fills subnetInfoHolder.value; fields are copied only when it is
            // non-null.
            result = this.getProxy().getSubnet(
                InvokeIDHelper.createInvokeId(),
                DNHelper.stringToDN(subnetDn),
                subnetInfoHolder);

            if (result != 0) {
            	return null;
            }
	    if(subnetInfoHolder.value !=null)
	    {
		    subnetObj.setDn(subnetInfoHolder.value.dn);
		    subnetObj.setDomainIdList(subnetInfoHolder.value.domainIdList);
		    subnetObj.setDescription(subnetInfoHolder.value.description);
		    subnetObj.setSubnetName(subnetInfoHolder.value.subnetName);
	    }

        }
    	catch (Exception ex) {
			Debugger.getLogger().logExcept("", ex);
    	}

        return subnetObj;
    }

/**
 * 判断此名称的子网是否已经存在
 * @param subnetName
 * @return boolean
 */
 public boolean IsExit(String subnetName)
     {
    	 // Queries the manager on each call rather than the local table. Names are compared
    	 // exactly and case-sensitively. A null name, or a manager error (which gives an empty
    	 // array), returns false.
    	 SubnetObject[] subnetObjects = getAllSubnets();
    	 if (subnetName != null)
    	 {
 			for (int i = 0; i < subnetObjects.length; i++)
 			{
 				if (subnetName.equals(subnetObjects[i].getSubnetName()))
 				return true;
 			}
          }
    	     return false;
     }

    /**
     * 获得指定网元所在的子网列表
     *
     * @param neDn network element dn
     * @return SubnetObject[]
     */
    public SubnetObject[] getSubnet_ByNeDN(String neDn) {

        // Returns null, not an empty array, for an empty DN, an unknown OLT, or an OLT with no
        // subnets.
        int result = 0;
        if(neDn == null || neDn.equals(""))
        {
            return null;
        }
        // The OLT id is the DN kind at the OLT class depth minus one. Integer.parseInt below
        // throws NumberFormatException if that text is not numeric.
        String oltId=DNHelper.getKind(neDn,OLTEquipRMInfo.getInstance().
			                              getDNDepth()-1);

        OltObject oltObj=DesOlt.createSingleton().getOltById(Integer.parseInt(oltId));
        if(oltObj == null)
        {
            return null;
        }
        // Subnet ids come from the OLT object held by the OLT model, not from this class.
        String[] subnetIdList = oltObj.getSubnetIdListArray();
        if(subnetIdList == null || subnetIdList.length == 0)
        {
            return null;
        }

        // Only ids whose subnet is in the local table are kept, so the result can be shorter than
        // the OLT's id list or empty.
        Vector v = new Vector();
        for(int i=0;i<subnetIdList.length;i++)
        {
            if(getSubnetById(Integer.parseInt(subnetIdList[i]))!=null)
            {
                v.add(getSubnetById(Integer.parseInt(subnetIdList[i])));
            }
        }

        return (SubnetObject[])v.toArray(new SubnetObject[0]);
    }
/**
 * 获得指定OLT所在的第一个子网
 * @param oltObject
 * @return SubnetObject
 */
    public SubnetObject getSubnetObject(OltObject oltObject)
    {
        // Returns null for a null OLT or when the OLT's first subnet is not in the table. It
        // returns SubnetObject.NULL when the OLT lists no subnets.
        SubnetObject subnetObject = null;
        if(oltObject != null)
        {
            SubnetObject[] subnetObjs = new SubnetObject[0];
            Vector[] datas = new Vector[1];
            // Copies the table's current entries so the scan below works on a snapshot.
            datas[0] = new Vector(getInstance().getAllEntity());
            if(datas.length != 1) return null;
            if(datas[0] != null && datas[0].size() > 0)
                 subnetObjs = (SubnetObject[])datas[0].toArray(new SubnetObject[0]);

            String[] subnetids = oltObject.getSubnetIdListArray();
            if(subnetids.length >0)
            {
                // Only the first subnet in the OLT's list is looked up; any further memberships
                // are ignored.
                String subnetId = oltObject.getSubnetIdListArray()[0];
                NameComponent[] dn = SubnetRMInfo.getInstance().getDN(subnetId);

			// The loop does not stop at a match, so the last matching entry wins. With DN-keyed
			// entries at most one matches.
			for(int i=0; i<subnetObjs.length; i++)
                {
                    if(subnetObjs[i].getDn().equals(DNHelper.DNToString(dn)))
                    {
                        subnetObject = subnetObjs[i];
                    }
                }
            }
            else
            {
                subnetObject = SubnetObject.NULL;
            }
        }
        return subnetObject;
    }

    /**
     * 取出所有的子网
     *
     * @return SubnetObject[]
     */
    public SubnetObject[] getAllSubnets() {

        // An empty filter requests every subnet record. The attribute order fixes the row columns:
        // 0 dn, 1 description, 2 subnetName, 3 domainIdList.
        NameComponent[] dn = SubnetRMInfo.getInstance().
		getDN();
        String[] attrList =
            {"dn", "description", "subnetName", "domainIdList"};
        StrRtnRowValueListHolder getData = new StrRtnRowValueListHolder();
        try {

            int result = this.getProxy().get(InvokeIDHelper.createInvokeId(),
                                             dn, new RMFilter("", ""),
                                             attrList, getData);
            // Any nonzero code is logged with its error text and gives an empty array, never null.
            if (result != 0) {
            	Debugger.getLogger().logError(
                    "[DesSubnet.mo_get] get records of subnet from db error, reuslt = "
                    + result + ", Cause is " +
                    EmsError.getError(result));
                return new SubnetObject[0];
            }
        }
        catch (Exception ex) {
         	Debugger.getLogger().logExcept("", ex);
        	   return new SubnetObject[0];
        }

        SubnetObject[] objs = new SubnetObject[getData.value.length];
        for (int i = 0; i < objs.length; i++) {
        	// The id is the row DN's kind at index (OLT class depth minus one), parsed as an
        	// unsigned integer.
        	int id = UInteger.parseUInteger(DNHelper.getKind(getData.value[i][0],OLTEquipRMInfo.getInstance().
        			                         getDNDepth() - 1));
            objs[i] = new SubnetObject(getData.value[i][2],
                                        getData.value[i][0],
                                        id);
            objs[i].setDescription(getData.value[i][1]);

            objs[i].setDomainIdList(getData.value[i][3]);

        }
        return objs;
    }

    /**
     * 得到监控指定子网的记录列表
     * @return SubnetManagerObject[]
     */
    public SubnetManagerObject[] getSubnetsMonitor(String subnetDn,int subnetID) {
        // Columns per row: 0 dn, 1 user, 2 subnetID.
        String[] attrList = {"dn", "user", "subnetID"};
        StrRtnRowValueListHolder getData = new StrRtnRowValueListHolder();
        NameComponent[] dn1=DNHelper.stringToDN(subnetDn);
        // Replaces the kind of the first three name components with "*". The DN must therefore
        // have at least three components, and this runs outside the try block.
        dn1[0].kind="*";
        dn1[1].kind="*";
        dn1[2].kind="*";
        try {

            // The filter selects records whose subnetID equals the fixed subnet prefix followed by
            // the numeric id.
            int result = this.getProxy().get(InvokeIDHelper.createInvokeId(),
                                             dn1, new RMFilter("subnetID='CF::FSAP::SubnetRM:"+subnetID+"'", ""),
                                             attrList, getData);
            if (result != 0) {
            	Debugger.getLogger().logError(
                    "[DesSubnet.mo_get] get records of subnet from db error, reuslt = "
                    + result + ", Cause is " +
                    EmsError.getError(result));
                return new SubnetManagerObject[0];
            }
        }
        catch (Exception ex) {
         	Debugger.getLogger().logExcept("", ex);
        	   return new SubnetManagerObject[0];
        }

        SubnetManagerObject[] objs = new SubnetManagerObject[getData.value.length];
        for (int i = 0; i < objs.length; i++) {
        	// The third field of each result is the text of an id parsed from the record's own DN,
        	// not the raw subnetID column.
        	int id = UInteger.parseUInteger(DNHelper.getKind(getData.value[i][0],OLTEquipRMInfo.getInstance().
        			                         getDNDepth() - 1));
            objs[i] = new SubnetManagerObject(getData.value[i][0],
                                        getData.value[i][1],
                                        String.valueOf(id));

        }
        return objs;
    }
    /**
     * 得到当前用户监控的子网列表
     * @return SubnetManagerObject[]
     */
    public SubnetManagerObject[] getMoniSubnets()
    {
    // The login name of the current user decides which monitoring records are returned.
    UserObject uo = UserAccountMgr_m.getInstance().getCurrentUserInfo();
    String loginName = uo.getLoginName();
	String dn="CF::FSAP::subnetmanager:"+loginName;
	String[] attrList = {"dn", "user", "subnetID"};
    StrRtnRowValueListHolder getData = new StrRtnRowValueListHolder();
	NameComponent[] dn1=DNHelper.stringToDN(dn);
	dn1[0].kind="*";
	dn1[1].kind="*";
	dn1[2].kind="*";
	try {

	    // Same wildcarded query as getSubnetsMonitor, but filtered on the user column rather than
	    // on subnetID.
	    int result = this.getProxy().get(InvokeIDHelper.createInvokeId(),
			dn1, new RMFilter("user='"+loginName+"'", ""),
		    attrList, getData);
		if (result != 0) {
		    	Debugger.getLogger().logError(
		        "[DesSubnet.mo_get] get records of subnet from db error, reuslt = "
		        + result + ", Cause is " +
		        EmsError.getError(result));
		    return new SubnetManagerObject[0];
		}
	}
	catch (Exception ex) {
	 	Debugger.getLogger().logExcept("", ex);
		   return new SubnetManagerObject[0];
	}

	SubnetManagerObject[] objs = new SubnetManagerObject[getData.value.length];
	for (int i = 0; i < objs.length; i++) {
		UInteger.parseUInteger(DNHelper.getKind(getData.value[i][0],OLTEquipRMInfo.getInstance().
				                         getDNDepth() - 1));
	    // The raw subnetID column is kept as the third field; initDatas later passes it to
	    // getSubnet_fromDB as a subnet DN.
	    objs[i] = new SubnetManagerObject(getData.value[i][0],
			                        getData.value[i][1],
		                            getData.value[i][2]);

	}
	return objs;
    }

    /**
     * A null DN returns -1; the id array is passed to the manager as given, without checks here.
     */
    public int addOlt(String subnetDn, int[] oltIds)
    {
        int result = 0;
        if(subnetDn == null)
        {
            return -1;
        }

        try
        {
           result = this.getProxy().addOlt(
                       InvokeIDHelper.createInvokeId(),
                       DNHelper.stringToDN(subnetDn),
                      oltIds);
        }
        catch (Exception ex)
        {
        	Debugger.getLogger().logExcept("", ex);
            result = -1;
        }

        return result;
    }

    /**
     * Mirror of addOlt; the manager's code is returned unchanged and exceptions give -1.
     */
    public int removeOlt(String subnetDn, int[] oltIds)
    {
        int result = 0;
        if(subnetDn == null)
        {
            return -1;
        }

        try
        {
           result = this.getProxy().removeOlt(
                       InvokeIDHelper.createInvokeId(),
                       DNHelper.stringToDN(subnetDn),
                       oltIds);
        }
        catch (Exception ex)
        {
        	Debugger.getLogger().logExcept("", ex);
            result = -1;
        }

        return result;
    }

   @Override
   protected int initDatas()
    {
      // Levels 0 and 2 load every subnet. Any other level loads only the subnets the current user
      // monitors.
      int temp=UserAccountMgr_m.getInstance().getCurrentUserInfo().getUserLevel();
      if(0==temp||2==temp)//如果是管理员和操作员
      {
      SubnetObject[] subnetObjs = getAllSubnets();
      for (int subnet_index = 0; subnet_index < subnetObjs.length; subnet_index++)
      {
          addEntity(subnetObjs[subnet_index]);
      }
      }
      else  //监视者不能访问这一层，直接访问自己的子网
      {
    	  System.out.println("================================Monitor==================================");
          // Each monitored record is fetched from the manager individually. Records for which
          // getSubnet_fromDB returns null are skipped.
          SubnetManagerObject [] smo=getMoniSubnets();
          for(int i=0;i<smo.length;i++)
          {
        	 SubnetObject so=this.getSubnet_fromDB(smo[i].getSubnetID());
        	 if(so != null)
        	 {
        	     this.addEntity(so);
        	 }
          }
      }
      // Always reports 0; failures inside the loaders only leave the table shorter.
      return 0;

    }

 /**
  * @param obj SubnetObject
  */
  public void addEntity(SubnetObject obj)
  {
    // The object's DN string is the key, matching what getSubnet and getSubnetById look up.
    m_table.add(obj.getDn(), obj);
  }


    /**
     * @param e rallevik.ems.gui.model.DataEvent
     */
    @Override
    public void doDataEvent(DataEvent e) {
    	// Anything that is not a plain event is cast to AlarmDataEvent, so another subtype would
    	// throw ClassCastException here.
    	if (e.isEvent()) {
        dealEvent(e);
     }
     else {
       dealAlarm( (AlarmDataEvent) e);
     }
    }


    private void dealEvent(DataEvent e) {
        // Only events whose source is the OLT model are acted on; events from other sources are
        // ignored.
        if(e.getSource() instanceof DesOlt)
         {
            doOltEvent(e);
         }

    }


    /**
     * @param e rallevik.ems.gui.model.AlarmDataEvent
     */
    private void dealAlarm(AlarmDataEvent e) {
    }

	 /**
	  * @param subnetObj
	  * @param subnetView
	  * @return SubnetNode
	  */
	 public SubnetNode createSubnetNodeBySubnetObject(SubnetObject subnetObj,SubnetViewInfo subnetView) {
	     // The node's key is the subnet DN. A location is set only when view info is given,
	     // otherwise the node keeps its default position.
	     SubnetNode node = new SubnetNode(subnetObj.getDn(),subnetObj.getSubnetName());
	         node.setNodeInfo(subnetObj);
	         if(subnetView != null)
	                 node.setLocation(new Point(subnetView.x_dimension,subnetView.y_dimension));
	         return node;
	 }




	 public SubnetObject getSubnetById(int subnetId){
	 	// Builds the DN from the id and looks it up in the local table; returns null if that
	 	// subnet is not loaded.
	 	String subnetDn = DNHelper.DNToString(SubnetRMInfo.getInstance().getDN(String.valueOf(subnetId)));
		 return getSubnet(subnetDn);
	 }



	/**
	 * Holds the lock of the OLT collection so that the scan runs on a collection that other code
	 * synchronizing on it cannot change meanwhile.
	 */
	public List getOltObjectList(String subnetDn) {
		// lock the OLT collection while scanning it
		synchronized (DesOlt.createSingleton().getAllEntity()) {
			// The subnet id is compared as text with each OLT's id strings, so "05" and "5" do not
			// match.
			String subnetId = DNHelper.getKind(subnetDn,SubnetRMInfo.getInstance().getDNDepth()-1);
			Collection collection = DesOlt.createSingleton().getAllEntity();
			ArrayList v = new ArrayList();
			Iterator it = collection.iterator();
			while(it.hasNext()){
				OltObject obj = (OltObject) it.next();
				// OLTs with no subnet list are skipped; the break below adds each OLT at most once
				// even if its list repeats the id.
				if(obj.getSubnetIdList() == null)
					continue;
				for(int i=0; i<obj.getSubnetIdListArray().length; i++)
					if(obj.getSubnetIdListArray()[i].equals(subnetId)){
						v.add(obj);
						break;
					}
			}

			return v;
		}
	}

	/**
	 * This method will delete an entity from the collection
	 * @param key java.lang.Object
	 */
	private void removeEntity(Object key) {
		// Removes the entry stored under the given key; the subnet event handler passes the DN
		// string used by addEntity.
		m_table.delete(key);
	}

   private SubnetObject getAndRemoveSubnetObject(String objectInstance) {
       // Uses the integer DN kind as the lookup and delete key. It returns SubnetObject.NULL
       // rather than null when nothing is found.
       Object oltId=Integer.valueOf(SubnetRMInfo.getInstance().
                                    getDNKind(objectInstance ));
     //获得对象，然后删除
    SubnetObject obj = (SubnetObject) m_table.get(oltId);
     removeEntity(oltId);
     if (obj == null) {
       return SubnetObject.NULL;
     }
     return obj;
   }

    /**
     * All three cases do the same work: every subnet of the OLT that is in the table has its
     * topology node refreshed. The OLT's own list decides which subnets.
     */
    private void doOltEvent(DataEvent e) {
     switch (e.getType()) {
       case DataEvent.ADD: {
         OltObject oltInfo = (OltObject) e.getData();
         //get the subnet objects
         String[] subnetIdList = oltInfo.getSubnetIdListArray();
         for (int i = 0; i < subnetIdList.length; i++) {
           // Subnets not in the local table, for example those hidden from a monitoring user, are
           // skipped by the check below.
           SubnetObject subnetObj = DesSubnet.getInstance().
               getSubnet(DNHelper.DNToString(
                   SubnetRMInfo.getInstance().getDN(subnetIdList[i])));
           if (subnetObj == null) continue;
           //获得subnetnode
           SubnetNode subnetNode = (SubnetNode) GlobalContext.getNeModel().
               getNEObj(subnetObj.getDn());
           subnetNode.nodeInfoChanged();
         }
       }
       break;
       case DataEvent.DELETE: {
         OltObject oltInfo = (OltObject)e.getData();
         //get the subnet objects
         String[] subnetIdList = oltInfo.getSubnetIdListArray();
         for (int i = 0; i < subnetIdList.length; i++) {
           SubnetObject subnetObj = DesSubnet.getInstance().
               getSubnet(DNHelper.DNToString(
                   SubnetRMInfo.getInstance().getDN(subnetIdList[i])));
           if (subnetObj == null) continue;
           //获得subnetnode
           SubnetNode subnetNode = (SubnetNode) GlobalContext.getNeModel().
               getNEObj(subnetObj.getDn());
           subnetNode.nodeInfoChanged();
         }
       }
       break;
       case DataEvent.ATTRCHANGED: {
         OltObject oltObject = (OltObject)e.getData();
         //get the subnet objects
         String[] subnetIdList = oltObject.getSubnetIdListArray();
         for (int i = 0; i < subnetIdList.length; i++) {
           SubnetObject subnetObj = DesSubnet.getInstance().getSubnet(DNHelper.DNToString(SubnetRMInfo.getInstance().getDN(subnetIdList[i])));
           if (subnetObj == null) continue;
           SubnetNode subnetNode = (SubnetNode) GlobalContext.getNeModel().getNEObj(subnetObj.getDn());
           subnetNode.nodeInfoChanged();
         }
       }
       break;

       default:
       break;

     }

   }



    /**
     * 获得指定子网的登录的OLT数量
     *
     * @param subnetDn
     * @return int
     */
    public int getLoginOltNum(String subnetDn) {
        // Counts the entries of getOltObjectList whose isOnlined is true. An unknown subnet gives
        // 0.
        int result = 0;
        List oltList = getOltObjectList(subnetDn);
        for(int i=0; i<oltList.size(); i++)
        {
            if(((OltObject)oltList.get(i)).isOnlined())result++;
        }
        return result;
    }


    /**
     * Receives subnet EMS events from the event manager. It updates the table and then fires one
     * observer notification per event through the shared dataEvent.
     */
    private class EFDEventNotifyL
        implements EFDEventNotifyInf {

        /**
         * eventNotify
         *
         * @param eventInfo EventInfo
         * @return int
         */
       @Override
       public int eventNotify(EventInfo eventInfo) {
           switch (eventInfo.eventType) {
                    case EventTypeEnum._EVENTTYPE_OBJECTCREATION: {//增加某个子网，用于子网注册时
                         // The type is set on the shared event before the fetch, so an early
                         // return below leaves it changed without a notification.
                         dataEvent.setType(DataEvent.ADD);
                         //这一步主要是初始化了对象
                         SubnetObject subnetObj = getSubnet_fromDB(eventInfo.sourceObjectInstance);
                         // A null fetch ends handling with no notification. A blank object
                         // returned after an exception is not null and continues.
                         if(subnetObj == null)return 0;
                      int role=UserAccountMgr_m.getInstance().getCurrentUserInfo().getUserLevel();
                       // For level 3 the entity is not added and the data is not replaced. The
                       // switch still reaches dataNotify, which fires with type ADD and whatever
                       // data the event last held.
                       if(role==3) break;//监视者不用改变进的状态
                         dataEvent.setData(subnetObj);
                         addEntity(subnetObj);
                         break;
                      }
                  case EventTypeEnum._EVENTTYPE_OBJECTDELETION: {//删除一个子网，用于子网删除

                         dataEvent.setType(DataEvent.DELETE);
                         dataEvent.setData(eventInfo.sourceObjectInstance);
                         // Removes by the event's source instance string, which must match the DN
                         // key used by addEntity.
                         removeEntity(eventInfo.sourceObjectInstance);
                         //将自己打开的子网存在那里
                         Object usrObject=NETopologyPanel.getInstance().getOpenSubnet();
                         if(usrObject == null)
                         {
                             break;
                        }
                        // Extracts the deleted subnet's numeric id from its DN, as deleteSubnet
                        // does, to compare with the open node's id.
                        int id=Integer.parseInt(DNHelper.getKind(eventInfo.
                                                                 sourceObjectInstance,
                                                SubnetRMInfo.getInstance().getDNDepth()-1));
                        if(id==((SubnetNode)usrObject).getNodeInfo().getId())//如果自己打开的有删除的子网就显示Olt图
                        {
                           // Clears the open subnet before simulating the button click that
                           // switches the panel back to the OLT topology view.
                           NETopologyPanel.getInstance().setOpenSubnet(null);
                           NETopologyPanel.getInstance().getOltTopoPanel().getBtnmajorTopu().doClick();
                        }
                        break;
                    }
                  case EventTypeEnum._EVENTTYPE_ATTRIBUTEVALUECHANGE:{//修改子网属性
                       // The entry is edited in place before it is read back, so observers receive
                       // the updated object.
                       doChangeSubnetAttribute(eventInfo);
                       SubnetObject subnetObj = getSubnet(eventInfo.sourceObjectInstance);
                         if(subnetObj == null)return 0;
                         dataEvent.setType(DataEvent.ATTRCHANGED);
                         dataEvent.setData(subnetObj);
                         break;

                      }
                  default:
                      break;
          }

          // One DataEvent instance is reused for every notification. Event types outside the three
          // cases notify with the type and data left from the previous event.
          dataNotify(dataEvent);
          return 0;
      }





    /**
     * doChangeSubnetAttribute
     *
     * @param eventInfo EventInfo
     */
    private void doChangeSubnetAttribute(EventInfo eventInfo) {
        //1.find the subnetObject, that's the event's sourceObject
        SubnetObject obj = getSubnet(eventInfo.sourceObjectInstance);
        // Events for subnets not in the table are ignored, so a monitoring user's view only
        // changes for subnets it loaded.
        if (obj == null) {
            return;
        }
        //根据属性列表 修改子网对象
        String newValue = null;

        // A null new value means the attribute is not in the event's list; only subnetName and
        // description are applied.
        newValue = EventHelper.getAttrNewValue("subnetName", eventInfo.attrList);
              //name
        if (newValue != null) {
            obj.setSubnetName(newValue);
       }


        newValue = EventHelper.getAttrNewValue("description",eventInfo.attrList);
        if (newValue != null) {
              obj.setDescription(newValue);
        }

	 }

    }

	/**
	 * 获得下属没有紧急告警的OLT数量
	 *
	 * @param dn String
	 * @return int
	 */
	public int getWithoutCriticalAlarmOltNum(String dn) {
	     // Counts the subnet's OLTs whose entry at index 1 of the array from getAlarmCount
	     // (queried with -1 as second argument) is zero.
	     int counter=0;

		 List oltList = getOltObjectList(dn);
		 for(int i=0; i<oltList.size(); i++)
		 {	    DesAlarmMonitor.semaphore3.accquire();
			try {
			int[] alarmSum = DesAlarmMonitor.getInstance().
			    				getAlarmCount(((OltObject)oltList.get(i)).getId(),-1);
			if(alarmSum[1] == 0) counter++;
			} finally {
			DesAlarmMonitor.semaphore3.release();
			}
		 }
			return counter;
		     }
		 }
