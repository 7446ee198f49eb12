/*
 * Thin adapter whose only work is having a servant register itself; the constructor and destroy do
 * nothing.
 */
package rallevik.ems.gui.common.utility;

import com.rallevik.imtp.shared.orb.base.ORBObject;

/**
 * <p>Title: EMS 客户端Java版本的POA(Portable Object Adapter) 类<p>
 */
public class JPOA {

  public JPOA(JORB orb, String POAName) throws Exception {
  }

  /**注册服务对象，总是返回null*/
  public org.omg.CORBA.Object servant_to_reference(ORBObject servant) throws Exception {
    // Callers get null, not a CORBA reference.
    servant.registerService();
    return null;
  }

  public void destroy() {
  }

}
