/*
 * Abstract CORBA servant for EFD callbacks: building a subclass registers it with the default ORB
 * server's POA and keeps the narrowed object reference, which getServantRef returns.
 */
package rallevik.ems.gui.common.rmbase.event.efdCallBack;

import com.rallevik.commons.utility.JNameService;

import rallevik.ems.common.idlmap.EFDCallback;
import rallevik.ems.common.idlmap.EFDCallbackHelper;
import rallevik.ems.common.idlmap.EFDCallbackPOA;
import rallevik.ems.gui.common.orb.OptORBServer;
import rallevik.ems.gui.common.utility.JPOA;

/**
 * EFDCallBack远程对象的基类
 *
 */
public abstract class EFDCallback_s extends EFDCallbackPOA {
    protected EFDCallback m_servantRef = null;

    /**
     * 构造函数
     * @throws Exception
     */
    public EFDCallback_s() throws Exception {
        // Runs inside the superclass constructor, so the reference is set before the subclass
        // constructor body runs.
        initServant();
    }

    public EFDCallback getServantRef() {
        return m_servantRef;
    }

    /**
     * 注册
     * @throws Exception
     */
    private void initServant() throws Exception {

        JPOA POA = OptORBServer.getDefaultORBServer().getPOA();
        JNameService nameService = OptORBServer.getDefaultORBServer()
                .getNameService();
        org.omg.CORBA.Object obj = POA.servant_to_reference(this);
        m_servantRef = EFDCallbackHelper.narrow(obj);

    }
}
