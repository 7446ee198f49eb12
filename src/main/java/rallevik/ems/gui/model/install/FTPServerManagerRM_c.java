/*
 * Connector that locates the FTP server manager through the name-service path from
 * FTPServerManagerRMInfo, and narrows the resolved CORBA object with the generated
 * FTPServerManagerHelper.
 */
package rallevik.ems.gui.model.install;

import rallevik.ems.common.idlmap.FTPServerManagerHelper;
import rallevik.ems.common.rminfo.install.FTPServerManagerRMInfo;
import rallevik.ems.gui.common.rmbase.common.base.AbstractRM_c;

public class FTPServerManagerRM_c extends AbstractRM_c {

  public Object getProxy() throws Exception {
    return getProxy(FTPServerManagerRMInfo.getInstance().getNSPath());
  }
  protected Object narrow(org.omg.CORBA.Object src) throws Exception{
    return FTPServerManagerHelper.narrow(src);
  }
}
