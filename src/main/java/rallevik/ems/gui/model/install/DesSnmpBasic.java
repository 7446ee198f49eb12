/*
 * Static wrappers that forward SNMP bulk reads, single reads, walks, sets, creates, deletes and
 * log writes to a remote SNMPBasic service. Each call gets the proxy through the shared
 * SnmpBasic_c and passes request data in; results come back through CORBA holder objects whose
 * value field the service fills. The int methods other than writeLog follow one convention: 0 on
 * success, the service's nonzero code (logged with its EmsError text) on failure, the
 * ORBException's getErroCode() on ORB errors, and -1 for any other exception. getwalkonevalue
 * reports failure as null instead.
 */
package rallevik.ems.gui.model.install;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.error.ORBException;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.SNMPBasic;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.common.rmbase.install.SnmpBasic_c;
import rallevik.ems.gui.common.utility.InvokeIDHelper;

import org.omg.CORBA.StringHolder;

/**
 * <p>Description: 中文标题 : 全局访问类<p>
 * 返回-1表示访问时出现异常<p>
 */
public class DesSnmpBasic {

  /**
   * The constructor is private, so the class is used only through its static members.
   */
  private DesSnmpBasic() {
  }

  /**
   * A single connector is created at class load and shared by every method and caller.
   */
  private static SnmpBasic_c rm_c = new SnmpBasic_c();

  /**
   * Asks the shared connector for its proxy on each call and casts it. A lookup failure or
   * ClassCastException propagates from here, and the wrappers below catch it and return -1.
   */
  public static SNMPBasic getProxy() throws Exception {
    return (SNMPBasic) rm_c.getProxy();
  }


  /**
   * entrydata and fieldList are passed through unchanged. On success the rows are read from
   * getAckData.value, which the service fills as a CORBA out-parameter.
   */
  public static int snmpGetBulkLLDP(int nodeid,
                              int rmId,
                              StrNameValueType entrydata,
                              String [] fieldList,
                              StrNameValueType_ListHolder getAckData) {
    try {
        // A new invoke id is created for each request and passed as the first argument of the
        // remote call.
        int retval = getProxy().snmpGetBulkofLLDP(InvokeIDHelper.createInvokeId(),
                                             nodeid,
                                             rmId,
                                             entrydata,
                                             fieldList,
                                             getAckData);

         // Zero is the service's success code. Anything else is logged with its EmsError text and
         // returned to the caller unchanged.
         if(retval == 0) {
            return 0;
         } else {
             Debugger.getLogger().logError("DesSnmpBasic.snmpGetBulk : "+
                    "snmpGetBulk failed.", retval,
                    rallevik.ems.common.error.EmsError.
                    getError(retval));
             return retval;
        }
      }catch (ORBException ex) {
        // ORB failures return the exception's own code instead of -1.
        Debugger.getLogger().logExcept("", ex);
        return ex.getErroCode();
      }catch (Exception ex){
        Debugger.getLogger().logExcept("", ex);
      }
      // Reached only after a non-ORB exception, since both branches inside the try return.
      return -1;

  }
  //批量查询
  public static int snmpGetBulk(int nodeid,
                                int rmId,
                                StrNameValueType entrydata,
                                String [] fieldList,
                                StrNameValueType_ListHolder getAckData) {
    // Same arguments, holder use and return codes as snmpGetBulkLLDP, but it calls the service's
    // snmpGetBulk operation.
    try {
        int retval = getProxy().snmpGetBulk(InvokeIDHelper.createInvokeId(),
                                             nodeid,
                                             rmId,
                                             entrydata,
                                             fieldList,
                                             getAckData);

         if(retval == 0) {
            return 0;
         } else {
             Debugger.getLogger().logError("DesSnmpBasic.snmpGetBulk : "+
                    "snmpGetBulk failed.", retval,
                    rallevik.ems.common.error.EmsError.
                    getError(retval));
             return retval;
        }
      }catch (ORBException ex) {
        Debugger.getLogger().logExcept("", ex);
        return ex.getErroCode();
      }catch (Exception ex){
        Debugger.getLogger().logExcept("", ex);
      }
      return -1;

  }
  /**
   * Calls the service's snmpV1GetBulk operation; arguments, holder use and return codes match
   * snmpGetBulk.
   */
  public static int snmpV1GetBulk(int nodeid,
                                     int rmId,
                                     StrNameValueType entrydata,
                                     String [] fieldList,
                                     StrNameValueType_ListHolder getAckData) {
     try {
         int retval = getProxy().snmpV1GetBulk(InvokeIDHelper.createInvokeId(),
                                              nodeid,
                                              rmId,
                                              entrydata,
                                              fieldList,
                                              getAckData);

          if(retval == 0) {
             return 0;
          } else {
              Debugger.getLogger().logError("DesSnmpBasic.snmpGetBulk : "+
                     "snmpGetBulk failed.", retval,
                     rallevik.ems.common.error.EmsError.
                     getError(retval));
              return retval;
         }
       }catch (ORBException ex) {
         Debugger.getLogger().logExcept("", ex);
         return ex.getErroCode();
       }catch (Exception ex){
         Debugger.getLogger().logExcept("", ex);
       }
       return -1;

   }
  /**
   * Calls snmpGetBulkofDescr4Sicom6000 on the service with the same arguments, holder use and
   * return codes as snmpGetBulk.
   */
  public static int snmpGetBulkofDescr4Sicom6000(int nodeid,
                                     int rmId,
                                     StrNameValueType entrydata,
                                     String [] fieldList,
                                     StrNameValueType_ListHolder getAckData) {
     try {
         int retval = getProxy().snmpGetBulkofDescr4Sicom6000(InvokeIDHelper.createInvokeId(),
                                              nodeid,
                                              rmId,
                                              entrydata,
                                              fieldList,
                                              getAckData);

          if(retval == 0) {
             return 0;
          } else {
              Debugger.getLogger().logError("DesSnmpBasic.snmpGetBulk : "+
                     "snmpGetBulk failed.", retval,
                     rallevik.ems.common.error.EmsError.
                     getError(retval));
              return retval;
         }
       }catch (ORBException ex) {
         Debugger.getLogger().logExcept("", ex);
         return ex.getErroCode();
       }catch (Exception ex){
         Debugger.getLogger().logExcept("", ex);
       }
       return -1;

   }
  //获得一个数值
  public static String getwalkonevalue(String nodeip,String community,String oid,int type){
    // Unlike the other readers, this one addresses the device by nodeip and community instead of
    // by node and resource ids, and it returns the value itself. Null means failure, from either a
    // nonzero service code or any exception, so no error code reaches the caller.
    InvokeId invokeid=InvokeIDHelper.createInvokeId();
    StringHolder getdata=new StringHolder();
    try {
      int retval=getProxy().snmpGetOneValue(invokeid,nodeip,community,oid,type,getdata);
      if (retval != 0) {
        Debugger.getLogger().logError("DesSnmpBasic.snmpGet : "+
             "snmpGet failed.", retval,
             rallevik.ems.common.error.EmsError.
             getError(retval));
         return null;
      }
      // On success the service has written the result into the StringHolder's value field.
      return getdata.value;

    }catch (ORBException ex) {
      Debugger.getLogger().logExcept("", ex);
    }catch (Exception ex){
      Debugger.getLogger().logExcept("", ex);
    }
    return null;



  }
  /**
   * snmpGet
   * @param nodeid int
   * @param rmId int
   * @param entrydata StrNameValueType
   * @param fieldList String[]
   * @param getAckData StrNameValueTypeHolder
   * @return int
   */
  public static int snmpGet(int nodeid,
                              int rmId,
                              StrNameValueType entrydata,
                              String [] fieldList,
                              StrNameValueTypeHolder getAckData) {
    // Single-entry read: it follows the bulk readers, but the result lands in a
    // StrNameValueTypeHolder instead of a list holder.
    try {
        int retval = getProxy().snmpGet(InvokeIDHelper.createInvokeId(),
                                             nodeid,
                                             rmId,
                                             entrydata,
                                             fieldList,
                                             getAckData);

         if(retval == 0) {
            return 0;
         } else {
             Debugger.getLogger().logError("DesSnmpBasic.snmpGet : "+
                    "snmpGet failed.", retval,
                    rallevik.ems.common.error.EmsError.
                    getError(retval));
             return retval;
        }
      }catch (ORBException ex) {
        Debugger.getLogger().logExcept("", ex);
        return ex.getErroCode();
      }catch (Exception ex){
        Debugger.getLogger().logExcept("", ex);
      }
      return -1;

  }

  /**
   * snmpGetNext
   * @param oltId int
   * @param rmId int
   * @param name String[]
   * @param fieldList String[]
   * @param data StrNameValueType_ListHolder
   * @return int
   */
  public static int snmpGetNext(int oltId,int rmId,String [] name,
                                String [] fieldList,
                                StrNameValueType_ListHolder data) {
    // Calls snmpGetNext, naming the start with a String array instead of a StrNameValueType; the
    // list holder data receives the result.
    try {
        int retval = getProxy().snmpGetNext(InvokeIDHelper.createInvokeId(),
                                             oltId,
                                             rmId,
                                             name,
                                             fieldList,
                                             data);

         if(retval == 0) {
            return 0;
         } else {
             Debugger.getLogger().logError("DesSnmpBasic.snmpGet : "+
                    "snmpGetNext failed.", retval,
                    rallevik.ems.common.error.EmsError.
                    getError(retval));
             return retval;
        }
      }catch (ORBException ex) {
        Debugger.getLogger().logExcept("", ex);
        return ex.getErroCode();
      }catch (Exception ex){
        Debugger.getLogger().logExcept("", ex);
      }
      return -1;

  }

  /**
   * snmpSetAndExport
   * @param oltId int
   * @param rmId int
   * @param name StrNameValueType
   * @param data StrNameValueType
   * @return int
   */
  public static int snmpSetAndExport(int oltId,int rmId,StrNameValueType name,
                          StrNameValueType data){
    // Writes data to the entry identified by name through snmpSetAndExport. Nothing is read back,
    // so the return code is the only outcome.
    try {

        int retval = getProxy().snmpSetAndExport(InvokeIDHelper.createInvokeId(),
                                             oltId,
                                             rmId,
                                             name,
                                             data);


         System.out.println();
         if(retval == 0) {
            return 0;
         } else {
             Debugger.getLogger().logError("DesSnmpBasic.snmpSet : "+
                    "snmpSet failed.", retval,
                    rallevik.ems.common.error.EmsError.
                    getError(retval));
             return retval;
        }
      }catch (ORBException ex) {
        Debugger.getLogger().logExcept("", ex);
        return ex.getErroCode();
      }catch (Exception ex){
        Debugger.getLogger().logExcept("", ex);
      }
      return -1;

  }
  /**
   * Same as snmpSetAndExport except that it calls the service's snmpSet operation.
   */
  public static int snmpSet(int oltId,int rmId,StrNameValueType name,
                            StrNameValueType data){
    try {

        int retval = getProxy().snmpSet(InvokeIDHelper.createInvokeId(),
                                             oltId,
                                             rmId,
                                             name,
                                             data);


         System.out.println();
         if(retval == 0) {
            return 0;
         } else {
             Debugger.getLogger().logError("DesSnmpBasic.snmpSet : "+
                    "snmpSet failed.", retval,
                    rallevik.ems.common.error.EmsError.
                    getError(retval));
             return retval;
        }
      }catch (ORBException ex) {
        Debugger.getLogger().logExcept("", ex);
        return ex.getErroCode();
      }catch (Exception ex){
        Debugger.getLogger().logExcept("", ex);
      }
      return -1;

  }

  /**
   * This overload takes an oid string instead of a StrNameValueType name and calls
   * snmpSetTwoTables, so the argument types decide which remote operation runs.
   */
  public static int snmpSet(int oltId,int rmId,String oid,
                                            StrNameValueType data){
    try {

        int retval = getProxy().snmpSetTwoTables(InvokeIDHelper.createInvokeId(),
                                             oltId,
                                             rmId,
                                             oid,
                                             data);

         if(retval == 0) {
            return 0;
         } else {
             Debugger.getLogger().logError("DesSnmpBasic.snmpSet : "+
                    "snmpSet failed.", retval,
                    rallevik.ems.common.error.EmsError.
                    getError(retval));
             return retval;
        }
      }catch (ORBException ex) {
        Debugger.getLogger().logExcept("", ex);
        return ex.getErroCode();
      }catch (Exception ex){
        Debugger.getLogger().logExcept("", ex);
      }
      return -1;

  }
  /**
   * snmpDeletePara
   * @param oltId int
   * @param rmId int
   * @param name StrNameValueType
   * @param data StrNameValueType
   * @return int
   */
  public static int snmpDeletePara(int oltId,int rmId,StrNameValueType name,
                                   StrNameValueType data){
     // Calls snmpDeletePara with both the entry name and data; the return codes follow the shared
     // convention.
     try {

         int retval = getProxy().snmpDeletePara(InvokeIDHelper.createInvokeId(),
                                              oltId,
                                              rmId,
                                              name,
                                              data);

             if(retval == 0) {
                return 0;
             } else {
                 Debugger.getLogger().logError("DesSnmpBasic.snmpDeletePara : "+
                        "snmpDeletePara failed.", retval,
                        rallevik.ems.common.error.EmsError.
                        getError(retval));
                 return retval;
            }
       }catch (ORBException ex) {
         Debugger.getLogger().logExcept("", ex);
         return ex.getErroCode();
       }catch (Exception ex){
         Debugger.getLogger().logExcept("", ex);
       }
       return -1;

  }

  /**
   * snmpDelete
   * @param oltId int
   * @param rmId int
   * @param name StrNameValueType
   * @return int
   */
  public static int snmpDelete(int oltId,int rmId,StrNameValueType name){
    // Deletes by name alone through snmpDelete.
    try {

        int retval = getProxy().snmpDelete(InvokeIDHelper.createInvokeId(),
                                             oltId,
                                              rmId,
                                              name);

         if(retval == 0) {
            return 0;
         } else {
             Debugger.getLogger().logError("DesSnmpBasic.snmpDelete : "+
                    "snmpDelete failed.", retval,
                    rallevik.ems.common.error.EmsError.
                    getError(retval));
             return retval;
        }
      }catch (ORBException ex) {
        Debugger.getLogger().logExcept("", ex);
        return ex.getErroCode();
      }catch (Exception ex){
        Debugger.getLogger().logExcept("", ex);
      }
      return -1;

  }

  /**
   * snmpCreate
   * @param oltId int
   * @param rmId int
   * @param name StrNameValueType
   * @param data StrNameValueType
   * @return int
   */
  public static int snmpCreate(int oltId,int rmId,StrNameValueType name,
                               StrNameValueType data){
    // Creates an entry from name and data through snmpCreate.
    try {
        int retval = getProxy().snmpCreate(InvokeIDHelper.createInvokeId(),
                                             oltId,
                                              rmId,
                                              name,
                                              data);

         if(retval == 0) {
            return 0;
         } else {
             Debugger.getLogger().logError("DesSnmpBasic.snmpCreate : "+
                    "snmpCreate failed.", retval,
                    rallevik.ems.common.error.EmsError.getError(retval));
             return retval;
        }
      }catch (ORBException ex) {
        Debugger.getLogger().logExcept("", ex);
        return ex.getErroCode();
      }catch (Exception ex){
        Debugger.getLogger().logExcept("", ex);
      }
      return -1;
  }

    /**
     * Sends eventInfo to the service's writeLog with no invoke id, and returns its result without
     * checking or logging it. If any exception is thrown, the stack trace is printed and the
     * initial 0 is returned.
     */
    public static int writeLog(String eventInfo) {
        int iRtn = 0;
        try {
            iRtn = DesSnmpBasic.getProxy().writeLog(eventInfo);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return iRtn;
    }
}
