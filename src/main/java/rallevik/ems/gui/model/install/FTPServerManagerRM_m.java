/*
 * Model-side access for starting, stopping and querying the FTP server manager. An instance holds
 * an FTPServerManagerRM_c connector. Each operation resolves the proxy through that connector,
 * sends a new invoke id and returns the service's int result unchanged; lookup failures surface as
 * IllegalStateException.
 */
package rallevik.ems.gui.model.install;

import rallevik.ems.common.idlmap.FTPServerManager;
import rallevik.ems.common.idlmap.FtpServerRunStatus_InfoHolder;
import rallevik.ems.gui.common.utility.InvokeIDHelper;
import rallevik.ems.gui.model.AbstractModelDestination;
import rallevik.ems.gui.model.ReposityMap;

public class FTPServerManagerRM_m extends AbstractModelDestination {

  private FTPServerManagerRM_c  proxy;

  private static FTPServerManagerRM_m instance=null;
  public static FTPServerManagerRM_m getInstance() {
    // Created on the first call. The constructor is also public, so instances can exist apart from
    // this one.
    if (null == instance) instance = new FTPServerManagerRM_m();
    return instance;
  }
  public FTPServerManagerRM_m() {
    super();
    proxy = new FTPServerManagerRM_c();
    // m_table is inherited from AbstractModelDestination and gets a new ReposityMap here.
    m_table = new ReposityMap();
  }
  /**
   * Any lookup failure is rethrown as an unchecked exception carrying the original cause, and
   * reaches the callers of the methods below as such.
   */
  private FTPServerManager getProxy() {

    try {
      return (FTPServerManager)proxy.getProxy();
    }catch (Exception ex) {
      throw new IllegalStateException("FTPServerManager lookup failed", ex);
    }

  }

  protected int initDatas() {

    // Loads nothing and reports 0.
    return 0;

  }
  /**启动服务*/
  public int startServer(){
      int result=getProxy().startServer(InvokeIDHelper.createInvokeId());
      return result;
  }
  /**停止服务*/
  public int stopServer(){
      int stopint =getProxy().stopServer(InvokeIDHelper.createInvokeId());
      return stopint;
  }
  /**查询服务是否启动*/
  public int queryRunStatus(FtpServerRunStatus_InfoHolder runstatus_InfoHolder){

	  // The service writes the run status into the value field of runstatus_InfoHolder.
	  int result=getProxy().queryRunStatus(InvokeIDHelper.createInvokeId(),runstatus_InfoHolder);
	  return result;
  }

}
