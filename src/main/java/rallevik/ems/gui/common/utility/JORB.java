/*
 * Wraps OptORB start-up: construction initialises it, and perform_work runs OptORB.ready on a
 * background thread.
 */
package rallevik.ems.gui.common.utility;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.OptORB;

/**
 * <p>Title: EMS 客户端Java版本的ORB(Object Request Broker)类 </p>
 */
public class JORB {

  public JORB(String[] args,String ip, String port) throws Exception {
    init(args,ip,port);
  }
  private void init(String[] args,String ip, String port) throws Exception {
     // args must hold at least one element; its first entry and ip go to OptORB.initial.
     OptORB.initial(args[0],ip);
  }

  public void run() throws Exception{
     OptORB.ready();
  }

  /**启动OrbThread线程*/
  public void perform_work() {
    // Returns at once. Any exception from ready is logged inside the thread rather than thrown to
    // the caller.
    OrbThread orbThread = new OrbThread();
    orbThread.start();
  }

  public void destory() {
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  class  OrbThread extends Thread {
    @Override
    public void run()  {
      Debugger.getLogger().logDebug("JORB::OrbThread: Thread Started");
      try{
        JORB.this.run();
      }catch (Exception exp){
        Debugger.getLogger().logExcept("JORB::OrbThread::run: run()",exp);
      }
    }
  }
}
