/*
 * Manages subnet and subnet-manager records as a singleton CORBA servant. The high-level
 * operations (createSubnet, setSubnet, deleteSubnet and the manager variants) follow the same
 * pattern. They reserve a serial number, build a DN, and write rows through the generic
 * create/get/set/delete methods. All of those forward to one shared static ObjectManager bound to
 * SubnetRMInfo. Afterwards they push an EMS event and, for subnets, append an operation-log line.
 * Creating or deleting a subnet also creates or removes its subnet view through a freshly bound
 * _SubnetViewRMStub, and deletion is refused while any OLT still references the subnet. Every
 * method treats 0 as success and returns the first nonzero code it meets, leaving steps already
 * done in place.
 */
package rallevik.ems.server.emssrv.install;

import com.rallevik.commons.utility.db.DBFilter;
import com.rallevik.commons.utility.db.RelationType;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.OperateOutHandle;
import com.rallevik.imtp.shared.orb.error.ORBException;
import com.rallevik.imtp.shared.orb.type.ORBString;

import java.util.Vector;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.event.EmsEvent;
import rallevik.ems.common.idlmap.AttrNVStringPair;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.MultiDnNVStringStruct;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.ObjectAttribute;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap.SubnetInfo;
import rallevik.ems.common.idlmap.SubnetInfoHolder;
import rallevik.ems.common.idlmap.SubnetInfoListHolder;
import rallevik.ems.common.idlmap.SubnetManagerInfo;
import rallevik.ems.common.idlmap.SubnetRMPOA;
import rallevik.ems.common.idlmap.SubnetViewInfo;
import rallevik.ems.common.idlmap._KienSPRMStub;
import rallevik.ems.common.idlmap._SubnetViewRMStub;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.security.SubnetViewRMInfo;
import rallevik.ems.common.rminfo.topo.SubnetManagerRMInfo;
import rallevik.ems.common.rminfo.topo.SubnetRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.common.utility.SerialHelper;
import rallevik.ems.server.alarm.EmailNcConfig;
import rallevik.ems.server.common.EventGenerator;
import rallevik.ems.server.common.ObjectManager;
import rallevik.ems.server.emssrv.install.olt.OLTEquipRM_i;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ShortHolder;
import org.omg.CORBA.StringHolder;

/**
 * Represents a fsapobject instance of concept knowledge class - SubnetRM.
 */

public class SubnetRM_i extends SubnetRMPOA {
	
	/**
	 * Constructor of the class SubnetRM_i
	 */
	private SubnetRM_i() {
	}
	
	/**
	 * The object manager of the service object.
	 */
	private final static ObjectManager objManager = new ObjectManager(SubnetRMInfo.getInstance());
	/**
	 * Shared by every background thread that createSubnet starts; each such thread calls bind()
	 * and then OpenTCPConnection on this same instance, so concurrent subnet creations use one
	 * stub object.
	 */
	private final static _KienSPRMStub kienSPStub = new _KienSPRMStub();
	// The singleton.
	private static final SubnetRM_i instance = new SubnetRM_i();

	/**
	 * Retrieve the singleton.
	 * @return The singleton of this class.
	 */
	public static SubnetRM_i getInstance() {
		// The instance is built during class initialization after objManager and kienSPStub, so
		// both statics are already set when any caller can reach it.
		return instance;
	}

	/**
	 * Creating a new subnet instance and add it to the database table subnet.
	 * @param invokeId The invoke identifier of this service.
	 * @param Subnetdn Specifies the DN of the target subnet to be operated on.
	 * @param subnetInfo The information of the new subnet to be added to the database table
	 * @param roleName The role of the logged-in user, written to the operation log.
	 * @return The execution result of this service
	 */
	public int createSubnet(InvokeId invokeId, NameComponent[] Subnetdn,
			SubnetInfo subnetInfo, String roleName) {
		Debugger.getLogger().logDebug(
				"[SubnetRM_i.createSubnet] : === ENTERING === ");
		// -1 is the generic failure code here; a null DN or null info returns it before any serial
		// number is requested or any row is written.
		int result = -1;
		if (Subnetdn == null || subnetInfo == null) {
			return result;
		}

		// SerialHelper fills idHolder with a new serial number limited to 1..Short.MAX_VALUE
		// (32767); the number becomes the key of the subnet DN, e.g. 5 gives
		// SubnetRMInfo.getDN("5") and its string form is stored in subnetInfo.dn.
		ShortHolder idHolder = new ShortHolder();
		// get the new id no.
		result = SerialHelper.getNewSerialNo(invokeId, Subnetdn,
				new RMFilter(), (short)1, Short.MAX_VALUE, idHolder);
		// Failing here returns before this method writes anything, so no row, event or log line
		// exists for the attempt.
		if (result != 0) {
			Debugger.getLogger().logError(
					"[SubnetRM_i.createSubnet] : SerialHelper.getNewSerialNo failed",
					result, EmsError.getError(result));
			return result;
		}
		// dn
		subnetInfo.dn = DNHelper.DNToString(SubnetRMInfo.getInstance().getDN(
				String.valueOf(idHolder.value)));

		// call managed objects
		result = mo_createSubnet(invokeId, Subnetdn, subnetInfo);
		// subnetInfo.dn was already overwritten on the caller's object, so the caller sees the
		// generated DN string whether or not the insert succeeded.
		if (result != 0) {
			Debugger.getLogger().logError(
					"[SubnetRM_i.createSubnet] : createSubnet() failed");
			return result;
		} else {
			Debugger.getLogger().logDebug(
					"[SubnetRM_i.createSubnet] : createSubnet() ok");

			// also wristwatch task for creating subnet Event
			ObjectAttribute[] attrList = new ObjectAttribute[] {
					new ObjectAttribute(6, "subnetName", "",
							subnetInfo.subnetName),
					new ObjectAttribute(6, "description", "",
							subnetInfo.description) };
			// The creation event is pushed with the DN rebuilt from the stored string plus the
			// name and description as attributes, and it is sent before the subnet view is
			// created.
			EventGenerator.emsEventPushObjectCreation(invokeId, DNHelper
					.stringToDN(subnetInfo.dn),
					EmsEvent.EventCode.SUBNET_CREATE, attrList,
					true);
			// create subnetView
			SubnetViewInfo subnetViewInfo = new SubnetViewInfo("",
					subnetInfo.dn, "", "", "", 50, 50);
			// Both DN components of the subnet view are "*"; the new view is tied to this subnet
			// only through subnetInfo.dn placed in SubnetViewInfo.
			NameComponent[] SubnetViewdn = SubnetViewRMInfo.getInstance()
					.getDN("*", "*");
			// A new stub is created and bound on every call. If bind or createSubnetView throws,
			// the subnet row and its event already exist. The ORB error code, or -1 for any other
			// exception, is returned, and no operation-log line is written.
			_SubnetViewRMStub stub_subnetview = new _SubnetViewRMStub();
			try {
				stub_subnetview.bind();
				stub_subnetview.createSubnetView(invokeId, SubnetViewdn,
						subnetViewInfo);
			} catch (ORBException ex) {
				Debugger.getLogger().logExcept("", ex);
				return ex.getErroCode();
			} catch (Exception ex) {
				Debugger.getLogger().logExcept("", ex);
				return -1;
			}
			
			/*
			 * Open the KienSP TCP connection; the subnet name holds the
			 * server IP and the description holds the port.
			 */
			if(subnetInfo.domainIdList.equals("2032"))
			{
				// Inside this branch the name and description fields are used as server address
				// and port, so description must parse as an int; Integer.parseInt throws
				// NumberFormatException here otherwise, after the subnet and view already exist.
				final String serverIp = subnetInfo.subnetName;
				final int portId = Integer.parseInt(subnetInfo.description);
				// The connection is opened on a new thread so createSubnet returns without
				// waiting; whatever bind() or OpenTCPConnection does never changes the result
				// returned to the caller.
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Address and port are printed joined with no separator, e.g. "host" and
						// 5000 print as "host5000".
						System.out.println(serverIp + portId);
						kienSPStub.bind();
						System.out.println(serverIp + portId);
						kienSPStub.OpenTCPConnection(serverIp, portId);
					}
				}).start();
			}
		}
		Debugger.getLogger().logDebug(
				"[SubnetRM_i.createSubnet] : === LEAVING === ");
		//日志文件的写入  roleName: 登录时候的用户角色
		String event = roleName + "\t" + "增加子网" + subnetInfo.subnetName + ".";
		// The log line is tab-separated: role name, then a fixed label joined to the subnet name
		// and a period. It is written only when the row, event and view steps all succeeded.
		OperateOutHandle.getInstance().OperateWrite(event);
		return result;
	}
	
	/**
	 * The derived mo_...() method of the method create() of the service.
	 * @param invokeId The invoke identifier of this service.
	 * @param dn The DN of the new subnet.
	 * @param subnetInfo The information of the new subnet to be added to the database table.
	 * @return The execution result of this service.
	 */
	private int mo_createSubnet(InvokeId invokeId, NameComponent[] dn,
			SubnetInfo subnetInfo) {

		// subnetName, description and domainIdList pass through String.valueOf, so a null field is
		// stored as the text "null"; dn is passed as it is.
		AttrNVStringPair[] createData = new AttrNVStringPair[] {
				new AttrNVStringPair("dn", subnetInfo.dn),
				new AttrNVStringPair("subnetName", String.valueOf(subnetInfo.subnetName)),
				new AttrNVStringPair("description",
						String.valueOf(subnetInfo.description)),
				new AttrNVStringPair(
						"domainIdList",
						String.valueOf(subnetInfo.domainIdList))
				
		};

		// Call the create() method:
		int result = create(invokeId, dn, createData);
		return result;
	}
	
	/**
	 * Add a new subnet manager instance and add it to the database.
	 * @param invokeId The invoke identifier of this service.
	 * @param subnetManagerDN The DN of the new subnet manager instance.
	 * @param subnetManagerInfo The information of the new subnet manager.
	 * @return The execution result of this service
	 */
	public int addSubnetManager(InvokeId invokeId,
			NameComponent[] subnetManagerDN, SubnetManagerInfo subnetManagerInfo) {
		Debugger.getLogger().logDebug(
				"[SubnetRM_i.addSubnetManager] : === ENTERING === ");
		// Same guard as createSubnet: a null DN or info returns -1 before a serial number is
		// requested.
		int result = -1;
		if (subnetManagerDN == null || subnetManagerInfo == null) {
			return result;
		}

		ShortHolder idHolder = new ShortHolder();
		result = SerialHelper.getNewSerialNo(invokeId, subnetManagerDN,
				new RMFilter(), (short)1, Short.MAX_VALUE, idHolder);
		if (result != 0) {
			Debugger.getLogger().logError(
					"[SubnetRM_i.addSubnetManager] : SerialHelper.getNewSerialNo failed",
					result, EmsError.getError(result));
			return result;
		}
		
		// The manager DN is built from SubnetManagerRMInfo, yet the row is still written through
		// this class's create(), that is through the objManager bound to SubnetRMInfo.
		subnetManagerInfo.dn = DNHelper.DNToString(SubnetManagerRMInfo
				.getInstance().getDN(String.valueOf(idHolder.value)));

		result = mo_addSubnetManager(invokeId, subnetManagerDN,
				subnetManagerInfo);
		if (result != 0) {
			Debugger.getLogger().logError(
					"[SubnetRM_i.addSubnetManager] : createSubnet() failed");
			return result;
		} else {
			Debugger.getLogger().logDebug(
					"[SubnetRM_i.createSubnet] : createSubnet() ok");

			// also wristwatch task for creating subnet manager Event
			ObjectAttribute[] attrList = new ObjectAttribute[] {
					new ObjectAttribute(6, "user", "", subnetManagerInfo.user),
					new ObjectAttribute(6, "subnetID", "",
							subnetManagerInfo.subnetID) };

			// This event code is the literal 6304 rather than an EmsEvent.EventCode constant; no
			// operation-log line follows for managers.
			EventGenerator.emsEventPushObjectCreation(invokeId, DNHelper
					.stringToDN(subnetManagerInfo.dn),
					6304,
					attrList, true);
		}
		Debugger.getLogger().logDebug(
				"[SubnetManagerRM_i.createSubnet] : === LEAVING === ");

		return result;
	}
	
	/**
	 * The derived mo_...() method of the method create() of the service.
	 * @param invokeId The invoke identifier of this service.
	 * @param dn The DN of the new subnet manager.
	 * @param subnetManagerInfo The information of the new subnet manager to be added to the database table
	 * @return The execution result of this service.
	 */
	private int mo_addSubnetManager(InvokeId invokeId, NameComponent[] dn,
			SubnetManagerInfo subnetManagerInfo) {
		// subnetID passes through String.valueOf, so a null becomes "null"; dn and user are passed
		// as they are.
		AttrNVStringPair[] createData = new AttrNVStringPair[] {
				new AttrNVStringPair("dn", subnetManagerInfo.dn),
				new AttrNVStringPair("user", subnetManagerInfo.user),
				new AttrNVStringPair("subnetID",
						String.valueOf(subnetManagerInfo.subnetID)) };
		// Call the create() method:
		int result = create(invokeId, dn, createData);
		return result;
	}
	
	/**
	 * Delete a subnet instance from database with the given specified condition.
	 * The subnet is not deleted while it still contains NEs.
	 * @param invokeId The invoke identifier of this service.
	 * @param dn Specifies the DN of the target subnet to be deleted.
	 * @param roleName The role of the logged-in user, written to the operation log.
	 * @param subnetName The name of the subnet to be deleted.
	 * @return The execution result of this service.
	 */
	public int deleteSubnet(InvokeId invokeId, NameComponent[] dn, String roleName, String subnetName) {
		Debugger.getLogger().logDebug(
				"[SubnetRM_i.deleteSubnet] : === ENTERING === ");
		
		int result = -1;
		// The NE check runs first so nothing is removed while OLTs still reference the subnet;
		// because isContainNe also answers true when counting fails, a count error is reported as
		// SUBNET_CONTAIN_OLT as well.
		if (isContainNe(invokeId, dn)) {
			return EmsError.EmsServerError.SUBNET_CONTAIN_OLT;
		}
		
		// delete subnetView
		NameComponent[] SubnetViewdn = SubnetViewRMInfo.getInstance().getDN(
				"*", "*");
		// The subnet view is removed before the subnet row; if delete() then fails, the view is
		// already gone and the nonzero code is returned.
		_SubnetViewRMStub stub_subnetview = new _SubnetViewRMStub();
		try {
			stub_subnetview.bind();
			// Views are matched by the string form of this DN, which is the same DN string
			// createSubnet put into SubnetViewInfo for a subnet created there.
			stub_subnetview.deleteSubnetViewBySubnet(invokeId, SubnetViewdn,
					DNHelper.DNToString(dn));
		} catch (ORBException ex) {
			Debugger.getLogger().logExcept("", ex);
			return ex.getErroCode();
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("", ex);
			return -1;
		}
		// An empty RMFilter leaves the selection of rows to the DN alone.
		result = delete(invokeId, dn, new RMFilter("", ""));
		if (result != 0) {
			Debugger.getLogger().logError(
					"[SubrackRM_i.createSubrack] : createDefaultCardPrtGrp() Failed",
					result, EmsError.getError(result));
			return result;
		}

		// also wristwatch task for deleting subnet Event
		ObjectAttribute[] attrList = { new ObjectAttribute(6, "subnetName", "",
				subnetName) };
		// The event, the log line and the mail-group removal all use the caller's subnetName
		// argument, not a value read from the database.
		EventGenerator.emsEventPushObjectDelete(invokeId, dn,
				EmsEvent.EventCode.SUBNET_DELETE, attrList, true);

		Debugger.getLogger().logDebug(
				"[SubnetRM_i.deleteSubnet] : === LEAVING === ");
		//日志文件的写入  roleName 登录时候的用户角色
		String event = roleName + "\t" + "Delete Subnet " + subnetName + ".";
		// After the log line, EmailNcConfig drops the entry for the same subnetName.
		OperateOutHandle.getInstance().OperateWrite(event);
		//去除該子網的用戶郵件組
		EmailNcConfig.getInstance().delsubnet(subnetName);
		return result;
	}
	
	/**
	 * Delete a subnet manager instance from database with the given specified condition.
	 * @param invokeId The invoke identifier of this service.
	 * @param dn Specifies the DN of the target subnet manager to be deleted.
	 * @param subnetName The name of the subnet.
	 * @return The execution result of this service.
	 */
	public int deleteSubnetManager(InvokeId invokeId, NameComponent[] dn, String subnetName) {
		Debugger.getLogger().logDebug(
				"[SubnetRM_i.deleteSubnet] : === ENTERING === ");
		
		// The subnet id is read from the third component's kind before that component is
		// rewritten, so this line must stay first; the DN needs at least three components or this
		// throws ArrayIndexOutOfBoundsException.
		String subnetID = dn[2].kind;
		// The caller's DN array is changed in place. The first three kinds become "*" and the
		// third id becomes "subnetmanager". That rewritten array is what delete() and the delete
		// event receive.
		dn[0].kind = "*";
		dn[1].kind = "*";
		dn[2].id = "subnetmanager";
		dn[2].kind = "*";
		int result = -1;
		// Selects manager rows whose subnetID is the fixed prefix plus the id, e.g. id 7 gives
		// subnetID='CF::FSAP::SubnetRM:7'; quoteLiteral doubles any single quote so the id cannot
		// end the literal early.
		result = delete(invokeId, dn,new RMFilter("subnetID='CF::FSAP::SubnetRM:" + quoteLiteral(subnetID)+"'", ""));
		if (result != 0) {
			Debugger.getLogger().logError(
					"[SubrackRM_i.createSubrack] : createDefaultCardPrtGrp() Failed",
					result, EmsError.getError(result));
			return result;
		}

		// also wristwatch task for deleting subnet Event
		ObjectAttribute[] attrList = { new ObjectAttribute(6, "subnetName", "",
				subnetName) };
		// The delete event carries the wildcarded DN, not the DN the caller originally passed.
		EventGenerator.emsEventPushObjectDelete(invokeId, dn,
				EmsEvent.EventCode.SUBNETMANAGER_DELETE, attrList, true);

		Debugger.getLogger().logDebug(
				"[SubnetRM_i.deleteSubnet] : === LEAVING === ");

		return result;
	}
	
	/**
	 * Delete a subnet manager right instance from database with the given specified condition.
	 * @param invokeId The invoke identifier of this service.
	 * @param dn Specifies the DN of the target subnet manager to be deleted.
	 * @return The execution result of this service.
	 */
	public int deleteSubnetRight(InvokeId invokeId, NameComponent[] dn) {
		Debugger.getLogger().logDebug("[SubnetRM_i.deleteSubnet] : === ENTERING === ");
		// The user name comes from the last component's kind and is read before the first three
		// kinds are set to "*"; with exactly three components, that last kind is then wildcarded
		// too.
		String moniName = dn[dn.length-1].kind;
		dn[0].kind = "*";
		dn[1].kind = "*";
		dn[2].kind = "*";
		int result = -1;
		// Deletes every row under the wildcarded DN whose user column equals the name, e.g. a kind
		// of a'b becomes user='a''b'.
		result = delete(invokeId, dn,new RMFilter("user='"+quoteLiteral(moniName)+"'", ""));
		if (result != 0) {
			Debugger.getLogger().logError(
					"[SubrackRM_i.createSubrack] : createDefaultCardPrtGrp() Failed",
					result, EmsError.getError(result));
			return result;
		}
		
		// also wristwatch task for deleting subnet Event
		ObjectAttribute[] attrList = { new ObjectAttribute(6, "user", "",
				moniName) };
		// As in deleteSubnetManager, the event is pushed with the caller's array after its kinds
		// were replaced by "*".
		EventGenerator.emsEventPushObjectDelete(invokeId, dn,
				EmsEvent.EventCode.SUBNETMANAGER_DELETE_RIGHT, attrList, true);
		Debugger.getLogger().logDebug(
				"[SubnetRM_i.deleteSubnet] : === LEAVING === ");
		return result;
	}

	/**
	 * Retrieve the information of all subnets from database.
	 * @param invokeId The invoke identifier of this service.
	 * @param dn Specifies the DN of the target subnet to be operated on.
	 * @param subnetInfoList The information of all subnets, this is output information.
	 * @return The execution result of this service
	 */
	public int getAllSubnets(InvokeId invokeId, NameComponent[] dn,
			SubnetInfoListHolder subnetInfoList) {
		Debugger.getLogger().logDebug(
				"[SubnetRM_i.getAllSubnets] : === ENTERING === ");

		// call managed objects
		int result = -1;

		// The column order here fixes the indexes read back below: 0 dn, 1 subnetName, 2
		// description, 3 domainIdList.
		String[] attrList = new String[] { "dn", "subnetName", "description",
				"domainIdList" };
		StrRtnRowValueListHolder getData = new StrRtnRowValueListHolder();
		// get() always hands objManager 0 for both start position and length.
		result = get(invokeId, dn, new RMFilter("", ""), attrList, getData);

		if (result != 0) {
			Debugger.getLogger().logError(
					"[SubrackRM_i.createSubrack] : createDefaultCardPrtGrp() Failed",
					result, EmsError.getError(result));
			return result;
		}
		// The output array is sized from the row count, so no matching rows gives an empty array
		// with result 0; String.valueOf turns a null cell into the text "null".
		subnetInfoList.value = new SubnetInfo[getData.value.length];
		for (int i = 0; i < getData.value.length; i++) {
			subnetInfoList.value[i] = new SubnetInfo(
					String.valueOf(getData.value[i][0]),
					String.valueOf(getData.value[i][1]),
					String.valueOf(getData.value[i][2]),
					String.valueOf(getData.value[i][3])
								
								);
		}
		Debugger.getLogger().logDebug(
				"[SubnetRM_i.getAllSubnets] : === LEAVING === ");

		return result;
	}

	/**
	 * Retrieve a subnet instance from database by the DN.
	 * @param subnetInfo The information of the subnet, this is output information.
	 * @param dn Specifies the DN of the subnet.
	 * @param invokeId The invoke identifier of this service.
	 * @return The execution result of this service
	 */
	public int getSubnet(InvokeId invokeId, NameComponent[] dn,
			SubnetInfoHolder subnetInfo) {

		Debugger.getLogger().logDebug(
				"[SubnetRM_i.getSubnet] : === ENTERING === ");

		// The holder gets an empty SubnetInfo first, so callers find a non-null value even when
		// the lookup fails.
		subnetInfo.value = new SubnetInfo();
		int result = -1;
		String[] attrList = new String[] { "dn", "subnetName", "description",
				"domainIdList"};
		StrRtnRowValueListHolder getData = new StrRtnRowValueListHolder();
		result = get(invokeId, dn, new RMFilter("", ""), attrList, getData);

		if (result != 0) {
			Debugger.getLogger().logError(
					"[SubrackRM_i.createSubrack] : createDefaultCardPrtGrp() Failed",
					result, EmsError.getError(result));
			return result;
		}
		// Exactly one row must match; no row or several rows both return -1 without an error log.
		if (getData.value.length != 1) {
			return -1;
		}

		subnetInfo.value = new SubnetInfo(String.valueOf(getData.value[0][0]),
				String.valueOf(getData.value[0][1]),
				String.valueOf(getData.value[0][2]),
				String.valueOf(getData.value[0][3]));
		Debugger.getLogger().logDebug("[SubnetRM_i.getSubnet] : === LEAVING === ");
		return result;
	}
	
	/**
	 * Remove the specified NE instances from the specified subnet.
	 * @param invokeId The invoke identifier of this service.
	 * @param subnetDn Specifies the DN of the target subnet to be cleared.
	 * @param oltId Specifies the identifiers of the target NEs to be removed from the specified subnet.
	 * @return The execution result of this service
	 */
	public int removeOlt(InvokeId invokeId, NameComponent[] subnetDn,
			int[] oltId) {
		Debugger.getLogger().logDebug(
				"[SubnetRM_i.removeOlt] : === ENTERING === ");
		int result = 0;
		if (subnetDn == null) {
			return -1;
		}
		// The subnet id is the kind of the component at SubnetRMInfo's DN depth minus one, e.g. a
		// depth of 2 reads subnetDn[1].kind.
		String subnetIdList = subnetDn[SubnetRMInfo.getInstance().getDNDepth() - 1].kind;

		// OLTs are updated in array order and the loop stops at the first failure, leaving earlier
		// OLTs already changed; an empty array returns 0, and a null oltId throws
		// NullPointerException.
		for (int oltId_index = 0; oltId_index < oltId.length; oltId_index++) {
			NameComponent[] oltDn = OLTEquipRMInfo.getDN(oltId[oltId_index]);
			// Each OLT DN is built from its integer id and handed this subnet's id; how the OLT's
			// own subnet list changes is decided inside OLTEquipRM_i.setSubnet.
			result = OLTEquipRM_i.getInstance().setSubnet(invokeId, oltDn, subnetIdList);
			if (result != 0) {
				return result;
			}
		}
		Debugger
				.getLogger()
				.logDebug("[SubnetRM_i.removeOlt] : === LEAVING === ");
		return result;
	}
	/** Not supported; always returns -1. */
	public int getAllSubnetsByDomains(InvokeId invokeId, NameComponent[] dn,
			ORBString domains, SubnetInfoListHolder subnetInfoList) {
		return -1;
	}
	/**
	 * Modifies the specified subnet with the given information.
	 * @param invokeId The invoke identifier of this service.
	 * @param subnetDn Specifies the DN of the target subnet to be operated on.
	 * @param subnetInfo The subnet information of the new info after modifying.
	 * @param roleName The role of the logged-in user, written to the operation log.
	 * @return The execution result of this service
	 */
	public int setSubnet(InvokeId invokeId, NameComponent[] subnetDn,
			SubnetInfo subnetInfo, String roleName) {
		Debugger.getLogger()
				.logDebug("[SubnetRM_i.setSubnet] : === ENTERING === ");
		int result = -1;
		Vector v_attrList = new Vector();
		SubnetInfoHolder subnetinfoHolder = new SubnetInfoHolder();
		// The current row is read first, both to fail early when the DN does not select exactly
		// one subnet and to capture the old values used by the event and log.
		result = getSubnet(invokeId, subnetDn, subnetinfoHolder);
		if (result != 0) {
			Debugger.getLogger().logError(" get fail", result,
					EmsError.getError(result));
			return result;
		}

		SubnetInfo oldSubnetInfo = subnetinfoHolder.value;

		// then modify
		if (!subnetInfo.subnetName.equals(oldSubnetInfo.subnetName)) {
			ObjectAttribute attrList = new ObjectAttribute();
			attrList.attrName = "subnetName";
			attrList.attrOldValue = oldSubnetInfo.subnetName;
			attrList.attrNewValue = subnetInfo.subnetName;
			v_attrList.add(attrList);
		}
		if (!subnetInfo.description.equals(oldSubnetInfo.description)) {
			ObjectAttribute attrList = new ObjectAttribute();
			attrList.attrName = "description";
			attrList.attrOldValue = oldSubnetInfo.description;
			attrList.attrNewValue = subnetInfo.description;
			v_attrList.add(attrList);
		}
		if (!subnetInfo.domainIdList.equals(oldSubnetInfo.domainIdList)) {
			ObjectAttribute attrList = new ObjectAttribute();
			attrList.attrName = "domainIdList";
			attrList.attrOldValue = oldSubnetInfo.domainIdList;
			attrList.attrNewValue = subnetInfo.domainIdList;
			v_attrList.add(attrList);
		}

		// Declare the attrList.
		ObjectAttribute[] attrList = (ObjectAttribute[]) v_attrList
				.toArray(new ObjectAttribute[0]);

		// All three fields are written on every call, whether or not they changed.
		AttrNVStringPair[] setData = new AttrNVStringPair[] {
				new AttrNVStringPair("subnetName", subnetInfo.subnetName),
				new AttrNVStringPair("description", subnetInfo.description),
				new AttrNVStringPair("domainIdList", subnetInfo.domainIdList),
				};

		// On failure the method returns before any event is pushed or log line written.
		result = set(invokeId, subnetDn, new RMFilter("", ""), setData);

		if (result != 0) {
			Debugger.getLogger().logError(" set fail", result,
					EmsError.getError(result));
			return result;
		}

		// also wristwatch task for modifying subnet Event
		EventGenerator.emsEventPush(invokeId, subnetDn,
				attrList,
				EmsEvent.EventCode.SUBNET_SUBNET_CHANGE, "", true);
		Debugger.getLogger().logDebug(
				"[SubnetRM_i.setSubnet] : === LEAVING === ");
		//生成event日志
		String event = null;
		String oldSubnetName = oldSubnetInfo.subnetName;
		String newSubnetName = subnetInfo.subnetName;
		String oldDescription = oldSubnetInfo.description;
		String newDescription = subnetInfo.description;
		// At most two log lines are written, one per changed field; a change to domainIdList alone
		// produces the event but no log line.
		if(!oldSubnetName.equals(newSubnetName)){
			event = roleName + "\t" + "子网"+oldSubnetName+"名称更改为"+newSubnetName + ".";
			OperateOutHandle.getInstance().OperateWrite(event);
		}
		if(!oldDescription.equals(newDescription)){		
			// An empty new description is written to the log as the word "null".
			if(null == newDescription || newDescription.equals("")){	
			  newDescription = "null";
			}
			// The description line names the subnet by its new name, so after a rename both lines
			// end with the new name.
			event = roleName + "\t" + "子网"+newSubnetName+"描述更改为"+newDescription + ".";
			OperateOutHandle.getInstance().OperateWrite(event);
		}
		return result;
	}
	
	/**
	 * Append the specified NE instances to the specified subnet.
	 * @param invokeId The invoke identifier of this service.
	 * @param subnetDn Specifies the DN of the target subnet to be operated on.
	 * @param oltId Specifies the identifiers of the target NEs to be added to the specified subnet.
	 * @return The execution result of this service
	 */
	public int addOlt(InvokeId invokeId, NameComponent[] subnetDn, int[] oltId) {
		Debugger.getLogger()
				.logDebug("[SubnetRM_i.addOlt] : === ENTERING === ");
		int result = 0;
		if (subnetDn == null) {
			return -1;
		}
		// The subnet id is read the same way as in removeOlt, from the component at SubnetRMInfo's
		// DN depth minus one.
		String subnetIdList = subnetDn[SubnetRMInfo.getInstance().getDNDepth() - 1].kind;

		// Stops at the first failing OLT; OLTs earlier in the array keep their update, and an
		// empty array returns 0.
		for (int oltId_index = 0; oltId_index < oltId.length; oltId_index++) {
			NameComponent[] oltDn = OLTEquipRMInfo.getDN(oltId[oltId_index]);
			result = OLTEquipRM_i.getInstance().setSubnet(invokeId, oltDn, subnetIdList);
			if (result != 0) {
				return result;
			}
		}
		Debugger.getLogger()
				.logDebug("[SubnetRM_i.addOlt] : === LEAVING === ");
		return result;
	}

	/**
	 * Creates a new instance of Subnet based on the given values of parameters.
	 * @param invokeId [in] specifies the identifier of the Invoke.
	 * @param dn [in] specifies the dn of the Subnet instance to be created.
	 * @param attrs [in] specifies the values of all the parameters of a Subnet instance.
	 * @return Returns the error code of execution of this service.
	*/
	public int create(InvokeId invokeId, NameComponent[] dn,
			AttrNVStringPair[] attrs) {
		// This and every generic method below forward to the one static objManager bound to
		// SubnetRMInfo; the DN and filter passed select the target rows.
		return objManager.create(invokeId, dn, attrs);

	}

	/**
	 * Batch create Subnet instances based on the given values of parameters.
	 * @param invokeId [in] The invoke identifier of the Invoke.
	 * @param dn [in] The DN of the Subnet instances to be created.
	 * @param attrNames [in] The attribute names of the child object instances to be created.
	 * @param values [in] The values of all the parameters of all Subnet instances.
	 * @return Returns the error code of execution of this service.
	*/
	public int mCreate(InvokeId invokeId, NameComponent[] dn,
			String[] attrNames, String[][] values) {
		return objManager.mCreate(invokeId, dn, attrNames, values);
	}

    /** {@inheritDoc} */
    public int mCreateIntoAnyTable(InvokeId invokeId,
			MultiDnNVStringStruct[] inStructs) {
		return objManager.mCreateIntoAnyTable(invokeId, inStructs);
	}
    
	/**
	 * Gets records of Subnets.
	 * @param invokeId [in] specifies the identifiers of the Invoke.
	 * @param dn [in] specifies the dn of the Subnet instance to be queried.
	 * @param filter [in] The filter specifies the rm filter of the Subnet instance.
	 * @param attrNames [in] The attribute names to get.
	 * @param rows [out] The record list of subnet.
	 * @return Returns the error code of execution of this service.
	*/
	public int get(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
			String[] attrNames, StrRtnRowValueListHolder rows) {
		// Unlike getSomeRecords, the start position and length are fixed at 0 rather than taken
		// from the caller.
		return objManager.get(invokeId, dn, filter, attrNames, 0, 0, rows);
	}

	/**
	 * Gets specified number of records of Subnets.
	 * @param invokeId [in] The invoke identifiers of the Invoke.
	 * @param dn [in] The dn of the parent Subnet instance.
	 * @param filter RMFilter The filter of the child Subnet instance of the service.
	 * @param attrNames [in] The attribute names to get.
	 * @param startPos [in] The start position of getting the record.
	 * @param length [in] The length of getting the record.
	 * @param rows [out] The record list of subnet.
	 * @return Returns the error code of execution of this service.
	*/
	public int getSomeRecords(InvokeId invokeId, NameComponent[] dn,
			RMFilter filter, String[] attrNames, int startPos, int length,
			StrRtnRowValueListHolder rows) {
		return objManager.get(invokeId, dn, filter, attrNames, startPos, length,
				rows);
	}
	
	/**
	 * Gets the count of Subnets.
	 * @param invokeId [in] specifies the identifiers of the Invoke.
	 * @param dn [in] specifies the dn of the Subnet instance to be operated on.
	 * @param filter [in] specifies the filter of the Subnet instance.
	 * @param count [out] specifies the count of SubnetInfoList.
	 * @return Returns the error code of execution of this service.
	*/
	public int getCount(InvokeId invokeId, NameComponent[] dn,
			RMFilter filter, IntHolder count) {
		// isContainNe also calls this with an OLT DN and a LIKE filter, so it is not limited to
		// subnet DNs.
		return objManager.getCount(invokeId, dn, filter, count);
	}
	
    /** {@inheritDoc} */
    public int getCountByGroup(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrNameList, StrRtnRowValueListHolder rtnRowList) {
		return objManager.getCountByGroup(invokeId, dn, filter, attrNameList, rtnRowList);
	}
	
	/**
	 * Gets the max value of the specified Subnet attribute.
	 * @param invokeId [in] specifies the identifiers of the Invoke.
	 * @param dn [in] The dn of the Subnet instance to be operated on.
	 * @param filter [in] The filter of the Subnet instance.
	 * @param attrName [in] The name of attribute.
	 * @param maxValue [out] The max value of this attribute.
	 * @return Returns the error code of execution of this service.
	*/
	public int getMaxValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
			String attrName, StringHolder maxValue) {
		return objManager.getMaxValue(invokeId, dn, filter, attrName, maxValue);
	}
	
	/**
	 * Gets the min value of the specified Subnet attribute.
	 * @param invokeId [in] specifies the identifiers of the Invoke.
	 * @param dn [in] The dn of the Subnet instance to be operated on.
	 * @param filter [in] The filter of the Subnet instance.
	 * @param attrName [in] The name of attribute.
	 * @param minValue [out] The min value of this attribute.
	 * @return Returns the error code of execution of this service.
	*/
	public int getMinValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
			String attrName, StringHolder minValue) {
		return objManager.getMinValue(invokeId, dn, filter, attrName, minValue);
	}
	
	/**
	 * Deletes specified Subnet instances based on the DN.
	 * @param invokeId [in] specifies the identifiers of the Invoke.
	 * @param dn [in] specifies the dn of the Subnet instance to be deleted.
	 * @param filter [in] The filter of the service.
	 * @return Returns the error code of execution of this service.
	*/
	public int delete(InvokeId invokeId, NameComponent[] dn, RMFilter filter) {
		// deleteSubnet, deleteSubnetManager and deleteSubnetRight all reach the database through
		// here with their own DNs and filters.
		return objManager.delete(invokeId, dn, filter);
	}

	/**
	 * Sets a specified Subnet instance with the given Information.
	 * @param invokeId [in] specifies the identifiers of the Invoke.
	 * @param dn [in] specifies the dn of the Subnet instance to be operated on.
	 * @param filter [in] specifies the filter of the Subnet instance.
	 * @param attrs [in] specifies the information of Subnet instance to be set.
	 * @return Returns the error code of execution of this service.
	*/
	public int set(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
			AttrNVStringPair[] attrs) {
		return objManager.set(invokeId, dn, filter, attrs);
	}

	/**
	 * Sets a specified Subnet instance with the given Information.
	 * @param invokeId [in] specifies the identifier of the Invoke.
	 * @param dn [in] specifies the dn of the Subnet instance to be set.
	 * @param filter [in] specifies the filter.
	 * @param attrs [in] specifies the values of all the attrNVStr of a Subnet instance.
	 * @param originalValues [out] specifies the original values.
	 * @return Returns the error code of execution of this service.
	*/
	public int setAndReturnOriginalValues(InvokeId invokeId,
			NameComponent[] dn, RMFilter filter, AttrNVStringPair[] attrs,
			StrRtnRowValueListHolder originalValues) {
		return objManager.setAndReturnOriginalValues(invokeId, dn, filter, attrs,
				originalValues);
	}
	
	// Doubles single quotes so the value stays inside an SQL string literal.
	private static String quoteLiteral(String value) {
		// Null input returns null; otherwise every ' becomes '', e.g. a'b becomes a''b.
		return value == null ? null : value.replace("'", "''");
	}

	// Returns true if any OLT still belongs to the subnet, or if the count fails.
	private boolean isContainNe(InvokeId invokeId, NameComponent[] subnetDn) {
		int result = -1;
		// The subnet id is taken from the component at SubnetRMInfo's DN depth minus one, as in
		// addOlt and removeOlt.
		String subnetId = subnetDn[SubnetRMInfo.getInstance().getDNDepth() - 1].kind;
		// The pattern %,id,% matches only an id with a comma on each side in subnetIdList. For
		// example, id 3 matches ",1,3," but not ",13,". An id at the very start or end of the list
		// with no comma beside it is not matched.
		DBFilter dbfilter = new DBFilter("subnetIdList", "%,"+subnetId+",%", RelationType.LIKE);
		RMFilter rmfilter = new RMFilter();		
		// Only the SQL text produced by DBFilter is kept, placed in the dbFilter field of an
		// otherwise default RMFilter.
		rmfilter.dbFilter = dbfilter.getSqlFilter();
		IntHolder intHolder = new IntHolder();
		NameComponent[] oltDn = OLTEquipRMInfo.getInstance().getDN();
		result = getCount(invokeId, oltDn, rmfilter, intHolder);
		// A failed count is treated as still containing NEs, so deleteSubnet refuses rather than
		// deleting without the check.
		if (result != 0) {
			Debugger.getLogger().logError(
					"[SubnetRM_i.isContainNe] : getCount() failed", result, EmsError.getError(result));
			return true;
		}
		if (intHolder.value!= 0) {
			return true;
		}
		return false;
	}
	
	
}
