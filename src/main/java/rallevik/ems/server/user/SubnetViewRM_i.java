/*
 * Implements a subnet-view resource manager (a SubnetViewRMPOA servant) whose records each tie a
 * user to a target subnet through aimDn, along with x_dimension and y_dimension. All storage goes
 * through one shared ObjectManager bound to SubnetViewRMInfo, and the generic create, get, count,
 * set and delete methods pass straight to it. createSubnetView first removes records with the same
 * aimDn, then resolves the target users, reserves a serial number and bulk-inserts one row per
 * user. The remaining operations work with filters: delete by DN pattern, update dimensions by
 * aimDn, and look up or delete a view by its subnet DN.
 */
package rallevik.ems.server.user;

import com.rallevik.commons.utility.db.DBFilter;
import com.rallevik.commons.utility.db.RelationType;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.AttrNVStringPair;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.MultiDnNVStringStruct;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap.SubnetViewInfo;
import rallevik.ems.common.idlmap.SubnetViewRMPOA;
import rallevik.ems.common.rminfo.security.SubnetViewRMInfo;
import rallevik.ems.common.rminfo.security.UserViewRMInfo;
import rallevik.ems.common.rminfo.topo.SubnetRMInfo;
import rallevik.ems.common.rminfo.user.UserAccountMgrInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.common.utility.SerialHelper;
import rallevik.ems.server.common.ObjectManager;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ShortHolder;
import org.omg.CORBA.StringHolder;

/**
 * 
 * 继承自SubnetViewRMPOA的实现类
 */
public class SubnetViewRM_i extends SubnetViewRMPOA {

	/**
	 * The constructor is private, so the single instance from getInstance is the only servant, and
	 * every caller shares the same objManager.
	 */
	private SubnetViewRM_i() {
	}

	/**
	 * This field is declared before instance, so it is initialized first during class loading.
	 */
	private static final ObjectManager objManager = new ObjectManager(
			SubnetViewRMInfo.getInstance());

	private static final SubnetViewRM_i instance = new SubnetViewRM_i();

	public static SubnetViewRM_i getInstance() {
		return instance;
	}

	public int createSubnetView(InvokeId invokeId,
			NameComponent[] subnetViewDn, SubnetViewInfo subnetViewInfo) {
		Debugger.getLogger().logDebug("[SubnetViewRM_i.createSubnetView] : === Entering ===");
		
		// Deletes every record under subnetViewDn whose aimDn matches the new target before
		// anything is created. Calling createSubnetView again for the same subnet therefore
		// replaces the old rows instead of adding duplicates. The returned code is not checked.
		checkIntegrity(objManager,invokeId,subnetViewDn,subnetViewInfo.aimDn);
		
		String[] userId;
		// 创建SubnetViewInfo对象,对每个用户都创建
		if (!subnetViewDn[UserViewRMInfo.getInstance().getDNDepth() - 1].kind
				.equals("*")) {
			// 不针对所有用户
			userId = new String[1];
			// The DN component at the UserViewRMInfo depth carries a single user id in its kind,
			// unless it is "*".
			userId[0] = subnetViewDn[UserViewRMInfo.getInstance().getDNDepth()
					- 1].kind;
		} else {
			// 针对所有用户
			NameComponent[] userDn = UserAccountMgrInfo.getInstance().getDN();
			StrRtnRowValueListHolder getData = new StrRtnRowValueListHolder();
			String[] attrName = { "userId" };
			// An empty RMFilter and the single column userId make this fetch every user account.
			// Each returned row then holds one string, the user id.
			int result = UserAccountMgr_I.getInstance().get(invokeId, userDn,
					new RMFilter("", ""), attrName, getData);
			if (result != 0) {
				Debugger
						.getLogger()
						.logError(
								"[SubnetViewRM_i." +
								"createSubnetView] : get userInfo failed.",
								result, EmsError.getError(result));
				return result;
			}
			if (getData.value.length == 0) {
				Debugger
						.getLogger()
						.logDebug(
								"[SubnetViewRM_i.createSubnetView] : no user info found.");
				// With no users there is nothing to create, so this is treated as success and
				// returns 0 without reserving a serial number.
				return 0;
			}
			userId = new String[getData.value.length];
			for (int i = 0; i < getData.value.length; i++) {
				userId[i] = getData.value[i][0];
			}
		}
		// 取得新的视图序号
		ShortHolder newViewId = new ShortHolder();
		// Asks for an unused serial number between 1 and 32767 within the scope of subnetViewDn.
		// That upper bound is the largest value a Java short can hold, which matches the
		// ShortHolder used to receive it.
		int result = SerialHelper.getNewSerialNo(invokeId,
				subnetViewDn, new RMFilter(), (short) 1,
				(short) 32767, newViewId);
		if (result != 0) {
			Debugger.getLogger().logError(
					"[SubnetViewRM_i.createSubnetView] : get maxNeViewId failed",
					result, EmsError.getError(result));
			return result;
		}
		int serialNo = newViewId.value;
		// 要批量创建的属性列表
		String[] attrName = new String[] { 
				"dn", 
				"aimDn",
				"x_dimension",
				"y_dimension" };

		subnetViewDn[SubnetViewRMInfo.getInstance().getDNDepth() - 1].kind
				= DNHelper.stringToDN(subnetViewInfo.aimDn)[SubnetRMInfo
						.getInstance().getDNDepth() - 1].kind;
		
		subnetViewDn[SubnetViewRMInfo.getInstance().getDNDepth() - 1].kind = String.valueOf(serialNo);

		// 要批量创建的值列表
		String[][] createData = new String[userId.length][];
		// Builds one row per user. For each row, the user level of the shared DN array is set to
		// that user's id, and the subnet-view level is set to the last component of aimDn, taken
		// at the SubnetRMInfo depth. The DN is turned into a string at that point. For users u1
		// and u2 this gives two rows that differ only in the user component of dn, while aimDn and
		// both dimensions are the same.
		for (int i = 0; i < userId.length; i++) {
			subnetViewDn[UserViewRMInfo.getInstance().getDNDepth() - 1].kind = userId[i];
			subnetViewDn[SubnetViewRMInfo.getInstance().getDNDepth() - 1].kind
					= DNHelper.stringToDN(subnetViewInfo.aimDn)[SubnetRMInfo.getInstance().
							getDNDepth() - 1].kind;
			// The column order here must match attrName: dn, aimDn, x_dimension, y_dimension.
			// UInteger.toString writes the dimensions as unsigned text.
			createData[i] = new String[] {
					DNHelper.DNToString(subnetViewDn),
					subnetViewInfo.aimDn,				
					UInteger.toString(subnetViewInfo.x_dimension),
					UInteger.toString(subnetViewInfo.y_dimension) }; 
		}

		// 调用mCreate()来建立数据记录
		result = mCreate(invokeId, subnetViewDn, attrName,
				createData);
		if (result != 0) {
			Debugger.getLogger().logError(
					"[SubnetViewRM_i.createSubnetView] : mcreate failed.",
					result, EmsError.getError(result));
			return result;
		}
		Debugger.getLogger().logDebug("[SubnetViewRM_i.createSubnetView] : === LEAVING ===");
		return 0;
	}

	public int deleteSubnetView(InvokeId invokeId,
			NameComponent[] subnetViewDn) {
		Debugger.getLogger().logDebug(
				"[SubNeViewRM_I.deleteSubnetView] : === ENTERING ===");

		// If the subnet-view component is "*", this filter stays empty, so delete removes every
		// record within subnetViewDn.
		RMFilter filter = new RMFilter();
		// 其中第depth个节点的名称为具体子网视图id
		if (!subnetViewDn[SubnetViewRMInfo.getInstance().getDNDepth() - 1].kind
				.equals("*")) {
			// 不针对全部
			DBFilter dbFilter = new DBFilter("dn", DNHelper
					.DNToString(subnetViewDn), RelationType.LIKE);
			// A specific id matches rows whose dn is LIKE the full DN string.
			filter.dbFilter = dbFilter.getSqlFilter();
		}
		int result = delete(invokeId, subnetViewDn, filter);
		if (result != 0) {
			Debugger.getLogger().logError(
					"[SubNeViewRM_I.deleteSubnetView] : delete failed.", result,
					EmsError.getError(result));
			return result;
		}
		Debugger.getLogger().logDebug("[SubNeViewRM_I.deleteSubnetView] : === LEAVING ===");
		return 0;
	}

	public int updateSubnetView(InvokeId invokeId,
			NameComponent[] subnetViewDn, SubnetViewInfo[] subnetViewInfos) {
		Debugger
				.getLogger()
				.logDebug("[NeViewRM_I.updateSubnetView] : === ENTERING ===");
		RMFilter filter = new RMFilter();

		AttrNVStringPair[] attrNVList = new AttrNVStringPair[] {
				new AttrNVStringPair("x_dimension", ""),
				new AttrNVStringPair("y_dimension", "") };
		int result = 0;
		// The same filter and attrNVList objects are reused on every pass, and only their values
		// are overwritten. Each SubnetViewInfo updates the rows whose aimDn matches its own aimDn.
		// An empty array leaves result at 0.
		for (int i = 0; i < subnetViewInfos.length; i++) {
			DBFilter dbFilter = new DBFilter("aimDn", subnetViewInfos[i].aimDn);
			filter.dbFilter = dbFilter.getSqlFilter();
			attrNVList[0].attrValue = String
					.valueOf(subnetViewInfos[i].x_dimension);
			attrNVList[1].attrValue = String
					.valueOf(subnetViewInfos[i].y_dimension);
			result = set(invokeId, subnetViewDn, filter, attrNVList);
			if (result != 0) {
				Debugger
						.getLogger()
						.logError(
								"[SubnetViewRM_I.updateNeView] : update NeviewRM failed");
				// Processing stops at the first failed set. Updates already made for earlier
				// entries stay in place.
				return result;
			}
		}
		Debugger.getLogger().logDebug("[SubnetViewRM_i.updateNeView] : === LEAVING ===");
		return result;
	}

	/**
	 * Deletes the records under dn whose aimDn equals the given value, and passes back the
	 * ObjectManager return code.
	 */
	private static int checkIntegrity(ObjectManager obj,
			InvokeId invokeId, NameComponent[] dn, String aimDn) {
		RMFilter filter = new RMFilter();
		DBFilter dbFilter = new DBFilter("aimDn", aimDn);
		filter.dbFilter = dbFilter.getSqlFilter();
		return obj.delete(invokeId, dn, filter);
	}
	
    public int create(InvokeId invokeId, NameComponent[] dn, AttrNVStringPair[]
        attrNVList) {
        return objManager.create(invokeId, dn, attrNVList);
    }

    public int mCreate(InvokeId invokeId, NameComponent[] dn, String[]
        attrNameList, String[][] rows) {
        return objManager.mCreate(invokeId, dn, attrNameList, rows);
    }

    public int mCreateIntoAnyTable(InvokeId invokeId,
                                   MultiDnNVStringStruct[] rows) {
        return objManager.mCreateIntoAnyTable(invokeId, rows);
    }

    public int get(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
                   String[] attrNameList, StrRtnRowValueListHolder rtnRowList) {
        // Passes 0 as both startPos and recCount. getSomeRecords passes the caller's own values
        // for paging instead.
        return objManager.get(invokeId, dn, filter, attrNameList, 0, 0,
                              rtnRowList);
    }

    public int getSomeRecords(InvokeId invokeId, NameComponent[] dn,
                              RMFilter filter, String[] attrNameList,
                              int startPos, int recCount,
                              StrRtnRowValueListHolder rtnRowList) {
        return objManager.get(invokeId, dn, filter, attrNameList, startPos,
                              recCount, rtnRowList);
    }

    public int getCount(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
                        IntHolder count) {
        return objManager.getCount(invokeId, dn, filter, count);
    }

    public int getCountByGroup(InvokeId invokeId, NameComponent[] dn,
                               RMFilter filter, String[] attrNameList,
                               StrRtnRowValueListHolder rtnRowList) {
        return objManager.getCountByGroup(invokeId, dn, filter, attrNameList, rtnRowList);
    }
    
    public int getMaxValue(InvokeId invokeId, NameComponent[] dn,
                           RMFilter filter, String attrName,
                           StringHolder maxValue) {
        return objManager.getMaxValue(invokeId, dn, filter, attrName, maxValue);
    }

    public int getMinValue(InvokeId invokeId, NameComponent[] dn,
                           RMFilter filter, String attrName,
                           StringHolder minValue) {
        return objManager.getMinValue(invokeId, dn, filter, attrName, minValue);
    }

    public int delete(InvokeId invokeId, NameComponent[] dn, RMFilter filter) {
        return objManager.delete(invokeId, dn, filter);
    }

    public int set(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
                   AttrNVStringPair[] attrNVList) {
        return objManager.set(invokeId, dn, filter, attrNVList);
    }

    public int setAndReturnOriginalValues(InvokeId invokeId, NameComponent[] dn,
                                          RMFilter filter,
                                          AttrNVStringPair[] attrNVList,
                                          StrRtnRowValueListHolder
                                          originalRows) {
        return objManager.setAndReturnOriginalValues(invokeId, dn, filter,
                attrNVList, originalRows);
    }
    public int getSubnetViewIdBySubnet(InvokeId invokeId,NameComponent[] subnetViewDn,String subnetdn){

    	// A null subnet DN returns 0, which is the same value as "not found" and as any failure
    	// below.
    	if(subnetdn==null){return 0;}
    	Debugger.getLogger().logDebug("[SubnetViewRM_i.getSubnetViewIdBySubnet] : === ENTERING === ");
    	String subnetViewId="";
    	String[] attrList={"dn","aimDn"};
    	// The caller's subnetViewDn argument is replaced. The search always runs over the invoking
    	// user's views, with "*" at the subnet-view level.
    	subnetViewDn=SubnetViewRMInfo.getInstance().getDN(String.valueOf(invokeId.userId),"*");
    	DBFilter dbfilter=new DBFilter("aimDn",subnetdn,RelationType.EQUAL);
    	RMFilter rmfilter=new RMFilter("","");
    	rmfilter.dbFilter=dbfilter.getSqlFilter();
    	StrRtnRowValueListHolder getData=new StrRtnRowValueListHolder();
    	int result=get(invokeId,subnetViewDn,rmfilter,attrList,getData);
    	if(result!=0){
    		Debugger.getLogger().logError("SubnetViewRM_i.getSubnetViewIdBySubnet] : get() Failed",result,EmsError.getError(result));
    		return 0;
    	}
    	// Only a match with exactly one row is accepted. Zero matches or more than one both return
    	// 0.
    	if(getData.value.length!=1){
    		return 0;
    	}
    	else{
    		subnetViewId=getData.value[0][0];
    	}
    	Debugger.getLogger().logDebug("[SubnetViewRM_i.getSubnetViewIdBySubnet] : === LEAVING === ");
    	// Reads the kind at the subnet-view depth from the dn string and parses it as an integer,
    	// so a non-numeric component throws NumberFormatException.
    	return Integer.parseInt(DNHelper.getKind(subnetViewId,SubnetViewRMInfo.getInstance().getDNDepth()-1));
    }
    /**
     * Unlike getSubnetViewIdBySubnet, this uses the caller's subnetViewDn as given. It deletes the
     * rows there whose aimDn equals subnetdn.
     */
    public int deleteSubnetViewBySubnet(InvokeId invokeId,NameComponent[] subnetViewDn,String subnetdn){
    	if(subnetdn==null){return 0;}

    	Debugger.getLogger().logDebug("[SubnetViewRM_i.deleteSubnetViewBySubnet] : === ENTERING === ");
    	String subnetViewId="";
    	String[] attrList={"dn","aimDn"};
    	DBFilter dbfilter=new DBFilter("aimDn",subnetdn,RelationType.EQUAL);
    	RMFilter rmfilter=new RMFilter("","");
    	rmfilter.dbFilter=dbfilter.getSqlFilter();
    	
    	int result=delete(invokeId,subnetViewDn,rmfilter);
    	// A failure is logged and printed, but both branches return 0, so callers cannot tell the
    	// two outcomes apart from the return value.
    	if(result!=0){
    		Debugger.getLogger().logError("SubnetViewRM_i.getSubnetViewIdBySubnet] : get() Failed",result,EmsError.getError(result));
    		System.out.println("deleteSubnetViewBySubnet Failed; subnetdn="+subnetdn);
    		return 0;
    	}
    	else{    	
    		System.out.println("deleteSubnetViewBySubnet Success; subnetdn="+subnetdn);
    		Debugger.getLogger().logDebug("[SubnetViewRM_i.getSubnetViewIdBySubnet] : === LEAVING === ");
    		return result;	
       	}
    }


}
