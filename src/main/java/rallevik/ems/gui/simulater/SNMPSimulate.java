package rallevik.ems.gui.simulater;

import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.view.snmp.SNMPRMId;

/**
 * Static SNMP-style calls answered from SNMPSimulateDataParser data. Every failure is printed and
 * reported as -1, never thrown.
 */
public class SNMPSimulate {
  private SNMPSimulate() {
  }
  /**
   * 仿真模式下不获取数据，直接返回成功
   * @return int  0 表示 成功
   */
  public static int snmpGet(int oltId, int rmid ,StrNameValueType index,String[] fieldnames,StrNameValueTypeHolder getAckData  ){
    // getAckData keeps whatever value it already had.
    return 0;
  }


  /**
   * 从仿真数据中按索引获取多条数据，结果放入 getAckData
   * @param rmid
   * @param index
   * @param fieldnames 需要获取的字段名
   * @param getAckData
   * @return int  0 表示 成功
   *         -1 表示失败
   */
  public static int snmpGetBulk(int oltId, int rmid ,StrNameValueType index,String[] fieldnames,StrNameValueType_ListHolder getAckData    ){
    try {
      // A new parser is built on every call, selected by the RM name of rmid.
      SNMPSimulateDataParser xml = new SNMPSimulateDataParser(SNMPRMId.getRMName(rmid));
      getAckData.value = xml.snmpGet(index  ,fieldnames);
      return 0;
    }catch(Exception ex){
      ex.printStackTrace();
    }
    return -1 ;
  }

  /**
   * 设置仿真数据
   * @param rmid
   * @param index
   * @param setInfo
   * @return int  0 表示 成功
   *         -1 表示失败
   */

  public static int snmpSet(int oltId, int rmid ,StrNameValueType index,StrNameValueType setInfo   ){
    try {
      SNMPSimulateDataParser xml = new SNMPSimulateDataParser(SNMPRMId.getRMName(rmid));
      xml.snmpSet(index, setInfo);
      return 0;
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return -1;
  }

  /**
   * 删除仿真数据
   * @param rmid
   * @param index
   * @return int  0 表示 成功
   *         -1 表示失败
   */
  public static int snmpDelete(int oltId, int rmid ,StrNameValueType index ){
    try {
      SNMPSimulateDataParser xml = new SNMPSimulateDataParser(SNMPRMId.getRMName(
          rmid));
      xml.snmpDelete(index);
      return 0;
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return -1;
  }

  /**
   * 创建仿真数据
   * @param rmid
   * @param index
   * @param createInfo
   * @return int  0 表示 成功
   *         -1 表示失败
   */
  public static int snmpCreate(int oltId, int rmid ,StrNameValueType index,StrNameValueType createInfo ){
    try {
      SNMPSimulateDataParser xml = new SNMPSimulateDataParser(SNMPRMId.getRMName(
          rmid));
      xml.snmpCreate(index, createInfo);
      return 0;
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return -1;
  }






  /**
   * 按 dn 获取全部仿真数据
   * 结果放入 getData
   * @param dn
   * @param rMFilter
   * @param fields 需要获取的字段名
   * @param getData
   * @return int  0 表示 成功
   *         -1 表示失败
   */
  public static int mo_get(InvokeId invokeId, NameComponent[] dn ,RMFilter rMFilter,String[] fields,StrRtnRowValueListHolder getData){
    try {
      // The data source is chosen by the id of the last DN component. An empty DN fails here and
      // returns -1.
      SNMPSimulateDataParser xml = new SNMPSimulateDataParser(dn[dn.length - 1].id);
      // An index with no names and no values is how every row is requested.
      StrNameValueType index = new StrNameValueType( new String[0],
                                                     new String[0]);
      // SNMPAlarmReport reads the resulting columns by the position of each name in fields.
      getData.value = SnmpDataTypeHelper.convertSNMPtoStr(xml.snmpGet(index  ,fields));
      return 0;
    }catch(Exception ex){
      ex.printStackTrace();
    }
    return -1 ;
  }

  public static int mo_Create(NameComponent[] dn  ,StrNameValueType CreateData ){
    try {
      SNMPSimulateDataParser xml = new SNMPSimulateDataParser(dn[dn.length - 1].id);
      // The new record is keyed by the full DN string under the name "dn".
      StrNameValueType index = new StrNameValueType(new String[]{"dn"},new String[]{DNHelper.DNToString(dn)});
      xml.snmpCreate(index, CreateData);
      return 0;
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return -1;
  }

}
