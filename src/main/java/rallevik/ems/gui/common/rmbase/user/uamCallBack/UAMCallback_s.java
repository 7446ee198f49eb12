/*
 * Base servant for UAM callbacks that registers itself with the default ORB server's POA as it is
 * built. getServantRef then returns the typed reference.
 */
package rallevik.ems.gui.common.rmbase.user.uamCallBack;

import rallevik.ems.common.idlmap.UAMCallback;
import rallevik.ems.common.idlmap.UAMCallbackHelper;
import rallevik.ems.common.idlmap.UAMCallbackPOA;
import rallevik.ems.gui.common.orb.OptORBServer;
import rallevik.ems.gui.common.utility.JPOA;

public abstract class UAMCallback_s extends UAMCallbackPOA
{
  public UAMCallback_s() throws Exception
  {
    super();
    this.initServant();
  }

  public UAMCallback getServantRef()
  {
    return m_servantRef;
  }

  protected UAMCallback m_servantRef = null;

  private void initServant() throws Exception
  {
    JPOA POA = OptORBServer.getDefaultORBServer().getPOA();
    OptORBServer.getDefaultORBServer().getNameService();

    // Gets a reference for this servant from the POA and narrows it; any failure propagates out of
    // the constructor.
    org.omg.CORBA.Object ref = POA.servant_to_reference(this);
    m_servantRef = UAMCallbackHelper.narrow(ref);
    return;
  }
}
