/*
 * Client-side singleton over the remote EmailMaintain service, reached through the proxy held by
 * the base class. The two setters pass one record with a fresh invoke id and return the server's
 * code, or -1 when any exception is logged. The two getters return the holder's value after the
 * call. On a non-zero server result they first write fallback values into that value.
 */
package rallevik.ems.gui.model.alarm;

import com.rallevik.commons.utility.debug.Debugger;

import rallevik.ems.common.idlmap.EmailMaintain;
import rallevik.ems.common.idlmap.EmailUser_info;
import rallevik.ems.common.idlmap.EmailUser_infoHolder;
import rallevik.ems.common.idlmap.NcCfg_info;
import rallevik.ems.common.idlmap.NcCfg_infoHolder;
import rallevik.ems.gui.common.rmbase.alarm.EmailMaintain_c;
import rallevik.ems.gui.common.utility.InvokeIDHelper;
import rallevik.ems.gui.model.common.base.AbstractRM_m;

public class EmailMaintain_m
    extends AbstractRM_m {
  /**
   * Created by the first getInstance call and reused after that.
   */
  private static EmailMaintain_m dbm;

  private EmailMaintain_m() {
    super(new EmailMaintain_c());
  }

  public static EmailMaintain_m getInstance() {
    if (dbm == null) {
      dbm = new EmailMaintain_m();
    }
    return dbm;
  }

  private EmailMaintain getProxy() throws Exception {
    return (EmailMaintain) (m_RM_c.getProxy());

  }

  /**
   * Any exception, including a failed proxy lookup, is logged and gives -1 instead of a server
   * code.
   */
  public int setNcInfo(NcCfg_info param) {
    int result = 0;
    try {
      result = this.
          getProxy().
          setNcInfo(InvokeIDHelper.createInvokeId(),
                    param);
      return result;

    }
    catch (Exception e) {
      Debugger.getLogger().logExcept(e.getMessage(), e);
    }
    return -1;
  }

  public int setEmailUserInfo(EmailUser_info param) {
    int result = 0;
    try {
      result = this.
          getProxy().
          setEmailUserInfo(InvokeIDHelper.createInvokeId(),
                           param);
      return result;

    }
    catch (Exception e) {
      Debugger.getLogger().logExcept(e.getMessage(), e);
    }
    return -1;
  }

  public NcCfg_info getNcInfo() {
    NcCfg_infoHolder holder = new NcCfg_infoHolder();
    try {
      int result = this.
          getProxy().
          getNcInfo(holder);
      // A non-zero result overwrites the returned config with fixed fallback values: flag "1",
      // grade "2", the local host address and port "8999".
      if (result != 0) {
        holder.value.emailflag = "1";
        holder.value.grade = "2";
        holder.value.ncip = "127.0.0.1";
        holder.value.ncport = "8999";
      }
    }
    catch (Exception e) {
      Debugger.getLogger().logExcept(e.getMessage(), e);
    }
    return holder.value;
  }

  public EmailUser_info getEmailUserInfo(String subnetid) {
    EmailUser_infoHolder holder = new EmailUser_infoHolder();
    try {
      int result = this.
          getProxy().
          getEmailUserInfo(holder, subnetid);
      // On a non-zero result the returned info keeps the requested subnet id with an empty user
      // list.
      if (result != 0) {
        holder.value.subnetid = subnetid;
        holder.value.emailusers = "";
      }
    }
    catch (Exception e) {
      Debugger.getLogger().logExcept(e.getMessage(), e);
    }
    return holder.value;
  }

}
