/*
 * Supervisor thread that logs its start, waits 20 seconds, and then runs TCPServerThread workers
 * without end. Each worker is watched through a static flag shared with TCPServerThread, polled
 * every 5 seconds. When the flag turns false, the worker is interrupted and a new one is started.
 */
package rallevik.ems.server.hslsendframe;

import com.rallevik.commons.utility.debug.Debugger;

import rallevik.ems.server.common.runlog.SystemRunLogHelper;

public class TCPServer extends Thread{
	
	
	public void run()
	{	
		// 添加系统日志 TCP通信进程开启 (TCPServer)
		SystemRunLogHelper.saveSystemRunLog(
				40967, "",
				SystemRunLogHelper.getResultString(0));
		Debugger.getLogger().logInfo("TCPServer 启动!");
		
		//此处休眠20秒
		try
		{
			Thread.sleep(20000);
		} 
		catch (InterruptedException e) 
		{
			e.printStackTrace();
		}
		
		TCPServerThread.setFlag(true);
		boolean mymybool=true;
		
		while(mymybool){  //控制服务的重启 TCPServerThread
			TCPServerThread thread=new TCPServerThread(); //实例化TCPServerThread
			// The flag is reset before each start, so a new worker is not seen as stopped at once.
			TCPServerThread.setFlag(true);
			thread.start();//启动TCPServerThread
			
			System.out.println("----------open-------");
				while(TCPServerThread.getFlag()){
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			Debugger.getLogger().logInfo("TCPServer 40行，TCPServerThread getFlag()=false,线程中断!");			
			// The interrupt is sent only after the flag is already false, and the next loop pass
			// starts a replacement.
			thread.interrupt();
			System.out.println("----------close-------");
		}
		
	}

}
