/*
 * Keeps the ODN link records, each joining an east port DN to a west port DN, as a single servant
 * that passes all storage work to one ObjectManager bound to the ODN link metadata. Creating a
 * link checks for a duplicate in either direction, takes a new serial id, writes the row, pushes a
 * creation event and writes an operation log line. Changing the east port or line type updates one
 * attribute with set. Deleting reads the row first so the deletion event can carry the old values.
 * auto_mo_delete removes every link with an end on an OLT or slot or on any port below it.
 */
package rallevik.ems.server.emssrv.install;

import com.rallevik.commons.utility.db.DBFilter;
import com.rallevik.commons.utility.db.RelationType;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.OperateOutHandle;
import com.rallevik.commons.utility.lang.UInteger;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.event.EmsEvent;
import rallevik.ems.common.idlmap.AttrNVStringPair;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.MultiDnNVStringStruct;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.ODNLinkRMPOA;
import rallevik.ems.common.idlmap.ODNLinkRM_CreateODNLink;
import rallevik.ems.common.idlmap.ObjectAttribute;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.RelatedMO_Index;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.rminfo.install.ODNLinkRMInfo;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.install.olt.SlotRMInfo;
import rallevik.ems.common.utility.DBFilterHelper;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.common.utility.SerialHelper;
import rallevik.ems.server.common.EventGenerator;
import rallevik.ems.server.common.ObjectManager;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ShortHolder;
import org.omg.CORBA.StringHolder;

public class ODNLinkRM_i extends ODNLinkRMPOA
{
  /**
   * Shared store behind every create, get, set and delete in this class, so all of them work on
   * the table and DN layout that ODNLinkRMInfo describes.
   */
  private ObjectManager objManager = new ObjectManager(ODNLinkRMInfo.getInstance());
  
  /**
   * Private so instances come only from getInstance.
   */
  private ODNLinkRM_i()
  {
  }
  
   public static short  DefaultLinkType = 0;       //默认的线缆类型值
  /** 单例 */
  private static ODNLinkRM_i instance;
  
  /**
   * Builds the instance on the first call and hands back that same object on later calls.
   */
  public static ODNLinkRM_i getInstance()
  {
    if (instance == null)
    {
      instance = new ODNLinkRM_i();
    }
    return instance;
  }
  
  /** 转义SQL字符串中的单引号 */
  private static String escapeSqlValue(String value)
  {
    // Doubles each single quote so a value like a'b becomes a''b and stays inside its quoted SQL
    // literal; null passes through unchanged.
    return value == null ? null : value.replace("'", "''");
  }
  
  /**
   * Answers true when a link already joins the two ports in either orientation. It also answers
   * true when the query fails, because false comes only from result 0 with zero rows. For example,
   * result 0 with no rows gives false, result 0 with one row gives true, and any nonzero result
   * gives true.
   */
  public boolean isExistLine(String eastPortDn, String westPortDn) throws Exception 
  {
    String[] fields = new String[]{"dn"};
    NameComponent[] dn = ODNLinkRMInfo.getInstance().getDN();
    String east = escapeSqlValue(eastPortDn);
    String west = escapeSqlValue(westPortDn);
    // The two OR branches make A→B and B→A count as the same link, so swapping east and west
    // cannot create a second link.
    RMFilter filter = new RMFilter(
                            "(EastPortDn='" + east + "' AND WestPortDn='"+ west +"')"
                          + " OR (EastPortDn='" + west + "' AND WestPortDn='"+ east +"')" , ""); 
    StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
    int result = get(new InvokeId(), dn, filter, fields, records);
    if (result == 0 &&   (records.value.length == 0 ))
    {  
       return false;
    }  
   return true;
    
  }

/**
 * Runs the duplicate check, the row creation, the creation event and then the operation log, in
 * that order. A duplicate returns EXIST_RELATING_E1LINK before any id is taken.
 */
public int CreateODNLink(InvokeId invokeId, NameComponent[] dn, ODNLinkRM_CreateODNLink createInfo,String linkInfo, String roleName) 
{
    Debugger.getLogger().logDebug("[ODNLinkRM_i.CreateODNLink] : === ENTERING ===");
    try
    {
    	if(isExistLine(createInfo.EastPortDn,createInfo.WestPortDn))   //判断是否重复新增线缆
        {
    		return EmsError.GUIError.EXIST_RELATING_E1LINK;
        }
    }
    catch (Exception e)
    {
              // An exception from the duplicate check is only printed, and creation then goes
              // ahead without the check.
              e.printStackTrace();
    }
     
    IntHolder idHolder = new IntHolder();
    // mo_createODNLink writes the new id into the last component of the caller's dn, so the event
    // pushed below names the newly created link.
    int result = mo_createODNLink(invokeId, dn, createInfo, idHolder);
    
    if (result == 0)
    {
      // The attributes have empty names, so position alone carries the meaning: east port, west
      // port, line type, line length.
      ObjectAttribute[] attrList = new ObjectAttribute[]
                                                {
                                                   new ObjectAttribute(0, "", "",
                                                                createInfo.EastPortDn),
                                                   new ObjectAttribute(0, "", "",
                                                                createInfo.WestPortDn),
                                                   new ObjectAttribute(0, "", "",
                                                                String.valueOf(createInfo.LineType)),
                                                   new ObjectAttribute(0, "", "",
                                                                String.valueOf(createInfo.LineLength)),
                                                };
      EventGenerator.emsEventPushObjectCreation(invokeId, dn, EmsEvent.EventCode.TOPOLOGY_ODNLINK_CREATE, attrList, true);
    }

    // On failure the method returns here, so neither the event nor the log entry is written.
    if (result != 0)
    {
      Debugger.getLogger().logError("[ODNLinkRM_i.CreateODNLink] : get maskTaskId failed", result, EmsError.getError(result));
      return result;
    }
    
    Debugger.getLogger().logDebug("[ODNLinkRM_i.CreateODNLink] : === LEAVING ===");
    // Log text is role, a tab, "建立", linkInfo and a period; role "admin" with linkInfo "L1" gives
    // "admin\t建立L1.".
    String event = roleName + "\t"+ "建立" + linkInfo + ".";
    OperateOutHandle.getInstance().OperateWrite(event);
    return result; 
}


/**
   创建ODN Link并返回创建结果。
 * @param invokeId 调用ID
 * @param dn ODN Link对象DN
 * @param createInfo 创建信息（东向端口、西向端口、线缆类型、线缆长度）
 * @param idHolder 返回分配的ODN Link ID
 * @return 错误码
 */
private int mo_createODNLink(InvokeId invokeId, NameComponent[] dn, ODNLinkRM_CreateODNLink createInfo,
                                IntHolder idHolder)
{
  Debugger.getLogger().logDebug("[ODNLinkRM_i.CreateODNLink] : === ENTERING ===");
  //分配一个ODN Link ID
  NameComponent[] tempDn = DNHelper.copyDN(dn, ODNLinkRMInfo.getInstance().getDNDepth());
  tempDn[ODNLinkRMInfo.getInstance().getDNDepth() - 1].kind = "*";
  
  ShortHolder maskOdnLinkId = new ShortHolder();
  // New ids are taken from 0 to 32767, the full non-negative range of a short, which is why the
  // holder is a ShortHolder.
  int result = SerialHelper.getNewSerialNo(new InvokeId(), tempDn, new RMFilter(), "odnLinkId", 
                                                              (short) 0, (short) 32767,
                                                              maskOdnLinkId);
  if (result != 0)
  {
    Debugger.getLogger().logError("[ODNLinkRM_i.CreateODNLink] : get maskTaskId failed", result, EmsError.getError(result));
    return result;
  }
  // The short widens to an int without change, so the id stays between 0 and 32767.
  int odnLinkId = maskOdnLinkId.value;
  
  idHolder.value = odnLinkId;
  // Changes the caller's array in place. CreateODNLink depends on this to name the new object in
  // its event.
  dn[dn.length - 1].kind = UInteger.toString(odnLinkId);
  // Every column is stored as a string, and the stored dn string already includes the new id.
  AttrNVStringPair[] nvList = new AttrNVStringPair[]
                                                 {
                                                    new AttrNVStringPair("dn", DNHelper.DNToString(dn)),
                                                    new AttrNVStringPair("odnLinkId", UInteger.toString(odnLinkId)),
                                                    new AttrNVStringPair("EastPortDn", createInfo.EastPortDn),
                                                    new AttrNVStringPair("WestPortDn", createInfo.WestPortDn),
                                                    new AttrNVStringPair("LineLength", String.valueOf(createInfo.LineLength)),
                                                    new AttrNVStringPair("LineType", String.valueOf(createInfo.LineType))
                                                 };
  
  // A failure here is logged and returned as is; CreateODNLink then skips the event and the log.
  result = create(invokeId, dn, nvList);
  if (result != 0)
  {
    Debugger.getLogger().logError("[ODNLinkRM_i.CreateODNLink] : CreateODNLink failed! result = "
                                            + result + ", cause = " + EmsError.getError(result));
  }
  Debugger.getLogger().logDebug("[ODNLinkRM_i.CreateODNLink] : === LEAVING ===");
  return result;
}


/**
   ChangeEastPort：更改东向
 * @param dn ODN Link对象DN
 * @param invokeId 调用ID
 * @param destEast 东向端口的DN
 * @return 错误码
 */
public int ChangeEastPort(InvokeId invokeId, NameComponent[] dn, String destEast)
{
  Debugger.getLogger().logDebug("[ODNLinkRM_i.ChangeEastPort] : === ENTERING ===");

  // The filter is empty, so only dn picks the row to update.
  RMFilter rmFilter = new RMFilter("","");
  AttrNVStringPair[] strPair = new AttrNVStringPair[]
                           {
                              new AttrNVStringPair("EastPortDn", destEast)
                           };
  
  int result = set(invokeId, dn, rmFilter, strPair);
  
  if(result != 0)
  {
    Debugger.getLogger().logError("[ODNLinkRM_i.changeEastPort] : changeEastPort fail! result = " + result + ", cause = " + EmsError.getError(result));
  }

        // The attribute-change event carries only the new east port value and is pushed whether or
        // not set succeeded.
        ObjectAttribute[] attrList = new ObjectAttribute[]
                                                      {
                                                         new ObjectAttribute(0, "", "", destEast),
                                                      };
        EventGenerator.emsEventPushAVChange(invokeId, dn, attrList);
  Debugger.getLogger().logDebug("[ODNLinkRM_i.ChangeEastPort] : === LEAVING ===");
  return result;
}

/**
   删除ODN Link。
 * @param dn ODN Link对象DN
 * @param invokeId 调用ID
 * @param linkInfo 线缆描述（用于操作日志）
 * @param roleName 操作者角色名
 * @return 错误码
 */
public int deleteODNLink(InvokeId invokeId, NameComponent[] dn, String linkInfo,String roleName)
{
  Debugger.getLogger().logDebug("[ODNLinkRM_i.deleteODNLink] : === ENTERING ===");
  

  StrRtnRowValueListHolder getData = new StrRtnRowValueListHolder();
  // Reads the four attributes before deleting, because they can no longer be read once the row is
  // gone and the deletion event needs them.
  int result = get(invokeId, dn, new RMFilter(), new String[]{"EastPortDn", "WestPortDn", "LineType", "LineLength"}, getData);
  // A failed read is only logged; the row-count check below decides what happens next.
  if(result != 0)
  {
    Debugger.getLogger().logError("[ODNLinkRM_i.deleteODNLink] : mo_get failed.", result, EmsError.getError(result));
  }
  // With no matching row the method returns 0 (success) and pushes no event and writes no log.
  if(getData.value.length == 0)
  {
    //没有要删除的记录，返回成功
    Debugger.getLogger().logError("[ODNLinkRM_i.deleteODNLink] : ODNLink not existed, cannot delete.");
    return 0;
  }
    //删除ODN Link
  result = delete(invokeId, dn, new RMFilter("", ""));
  
  // The operation log line ("删除" plus linkInfo) is written only when the delete succeeds.
  if (result != 0)
  {
    Debugger.getLogger().logError("[ODNLinkRM_i.deleteODNLink] : mo_delete failed.", result, EmsError.getError(result));
  }
  else
  {
      String event = roleName + "\t"+ "删除" + linkInfo + ".";
      OperateOutHandle.getInstance().OperateWrite(event);
  }
  // Indexes 0 to 3 of the first row follow the field order of the read above. The deletion event
  // is pushed even when the delete failed.
  ObjectAttribute[] attrList = new ObjectAttribute[]
                   {
                     new ObjectAttribute(0, "EastPortDn", "", getData.value[0][0]),
                     new ObjectAttribute(0, "WestPortDn", "", getData.value[0][1]),
                     new ObjectAttribute(0, "LineType", "", getData.value[0][2]),
                     new ObjectAttribute(0, "LineLength", "", getData.value[0][3]),
                   };
   EventGenerator.emsDeleteEventPush(invokeId, dn, EmsEvent.EventCode.TOPOLOGY_ODNLINK_DELETE, true, new ObjectAttribute[0], attrList, "");

  Debugger.getLogger().logDebug("[ODNLinkRM_i.deleteODNLink] : === LEAVING ===");
  return result;
}

public int create(InvokeId invokeId, NameComponent[] dn, AttrNVStringPair[] attrs) 
{
  return objManager.create(invokeId, dn, attrs);
}

public int mCreate(InvokeId invokeId, NameComponent[] dn, String[] fields, String[][] values) 
{
  return objManager.mCreate(invokeId, dn, fields, values);
}

public int mCreateIntoAnyTable(InvokeId invokeId, MultiDnNVStringStruct[] structs) 
{
  return objManager.mCreateIntoAnyTable(invokeId, structs);
}

/**
 * Passes 0 and 0 for the start position and length; getSomeRecords passes the caller's paging
 * values to the same objManager.get.
 */
public int get(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] fields,
    StrRtnRowValueListHolder records) 
{
  return objManager.get(invokeId, dn, filter, fields, 0, 0, records);
}

public int getSomeRecords(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
    String[] fields, int startPos, int length, StrRtnRowValueListHolder records) 
{
  return objManager.get(invokeId, dn, filter, fields, startPos, length, records);
}

public int getCount(InvokeId invokeId, NameComponent[] dn, RMFilter filter, IntHolder count) 
{
  return objManager.getCount(invokeId, dn, filter, count);
}

public int getCountByGroup(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
    String[] attrNameList, StrRtnRowValueListHolder rtnRowList) 
{
  return objManager.getCountByGroup(invokeId, dn, filter, attrNameList, rtnRowList);
}

public int getMaxValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String attrName,
    StringHolder maxValue) 
{
  return objManager.getMaxValue(invokeId, dn, filter, attrName, maxValue);
}

public int getMinValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String attrName,
    StringHolder minValue) 
{
  return objManager.getMinValue(invokeId, dn, filter, attrName, minValue);
}

public int delete(InvokeId invokeId, NameComponent[] dn, RMFilter filter) 
{
  return objManager.delete(invokeId, dn, filter);
}

public int set(InvokeId invokeId, NameComponent[] dn, RMFilter filter, AttrNVStringPair[] attrs) 
{
  return objManager.set(invokeId, dn, filter, attrs);
}

public int setAndReturnOriginalValues(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
    AttrNVStringPair[] attrs, StrRtnRowValueListHolder records) 
{
  return objManager.setAndReturnOriginalValues(invokeId, dn, filter, attrs, records);
}


/**
 * Chooses the OLT DN only when oltId is set and both slotId and onuId are -1; every other case
 * uses the slot DN built from oltId and slotId. For example, oltId 3 with the rest -1 picks OLT 3,
 * while oltId 3 with slotId 2 picks that slot even if onuId is set.
 */
@Override
public int auto_mo_delete(InvokeId invokeId, RelatedMO_Index relatedMO_Index)
{
  Debugger.getLogger().logDebug("[ODNLinkRM_i.deleteODNLink] : === ENTERING ===");
  
  NameComponent[] pointDn;
  if ((relatedMO_Index.oltId != -1) && (relatedMO_Index.slotId == -1)
      && (relatedMO_Index.onuId == -1))
  {
    //olt层
    pointDn = OLTEquipRMInfo.getInstance().getDN(relatedMO_Index.oltId);
  }
  else
  {
    //slot
    pointDn = SlotRMInfo.getInstance().getDN(relatedMO_Index.oltId, relatedMO_Index.slotId);
  }
  // Four conditions joined with OR match links whose west or east port equals the DN string X or
  // begins with "X:". So ports below X match, but a sibling such as "X1" does not.
  DBFilter[] dbFilter = new DBFilter[]
                                 {
                                    new DBFilter("WestPortDn", DNHelper.DNToString(pointDn)),
                                    new DBFilter("WestPortDn", DNHelper.DNToString(pointDn) + ":%", RelationType.LIKE),
                                    new DBFilter("EastPortDn", DNHelper.DNToString(pointDn)),
                                    new DBFilter("EastPortDn", DNHelper.DNToString(pointDn) + ":%", RelationType.LIKE),
                                 };
  RMFilter rmFilter = new RMFilter(DBFilterHelper.getDBFilter(dbFilter, RelationType.OR).getSqlFilter(), "");
  NameComponent[] dn = ODNLinkRMInfo.getInstance().getDN();
  // Uses a fresh InvokeId rather than the caller's and deletes across the whole ODN link DN scope,
  // limited only by the port filter.
  int result = delete(new InvokeId(), dn, rmFilter);
  if (result != 0)
  {
    Debugger.getLogger().logError("[ODNLinkRM_i.deleteODNLink] : delete westPort fail! ", result, EmsError.getError(result));
  }
  Debugger.getLogger().logDebug("[ODNLinkRM_i.deleteODNLink] : === LEAVING ===");
  return result;
}

/**
 * 更改线缆类型属性
 * @param dn ODN Link对象DN
 * @param invokeId 调用ID
 * @param linkType 线缆类型
 * @return 错误码
 */
public int ChangeLineType(InvokeId invokeId, NameComponent[] dn, String linkType)
{
    // Works the same way as ChangeEastPort, with the same empty filter and a single-attribute set,
    // but pushes no change event. linkType is stored exactly as given.
    Debugger.getLogger().logDebug("[ODNLinkRM_i.ChangeLineType] : === ENTERING ===");

    RMFilter rmFilter = new RMFilter("", "");
    AttrNVStringPair[] strPair = new AttrNVStringPair[]
                                     {
                                         new AttrNVStringPair("LineType", linkType)
                                     };

    int result = set(invokeId, dn, rmFilter, strPair);

    if (result != 0)
    {
        Debugger.getLogger().logError(
                        "[ODNLinkRM_i.ChangeLineType] : ChangeLineType fail! result = " + result
                                        + ", cause = " + EmsError.getError(result));
    }

    Debugger.getLogger().logDebug("[ODNLinkRM_i.ChangeLineType] : === LEAVING ===");
    return result;
}
}
