/*
 * Acts as a heartbeat watchdog: while counting is enabled it adds one to count each second, and at
 * 30 it closes the streams, socket and server socket, then ends. Calling setCount(0) restarts the
 * countdown, and setFlag(false) pauses it.
 */
package rallevik.ems.server.hslsendframe;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class ReceiveHeardFrameThread extends Thread
{
	/**
	 * flag enables per-second counting, and flag0 keeps the thread alive.
	 */
	private boolean flag = true;
	private boolean flag0 = true;

	/**
	 * 取得 flag0
	 * @return flag0
	 */
	public boolean isFlag0()
	{
		return flag0;
	}

	/**
	 * 修改 flag0
	 * @param flag0  flag0
	 */
	public void setFlag0(boolean flag0)
	{
		this.flag0 = flag0;
	}

	private Socket s = null;
	private DataInputStream dis = null;
	private DataOutputStream dos = null;
	private ServerSocket server = null;
	/**
	 * Seconds counted since the last reset, and reaching 30 triggers shutdown.
	 */
	int count = 0;
	/**
	 * 取得 count
	 * @return count
	 */
	public int getCount()
	{
		return count;
	}

	/**
	 * 修改 count
	 * @param count  count
	 */
	public void setCount(int count)
	{
		this.count = count;
	}

	public void setSocket(Socket s)
	{
		this.s = s;
	}

	public void setServerSocket(ServerSocket server)
	{
		this.server = server;
	}

	public void setDataInputStream(DataInputStream dis)
	{
		this.dis = dis;
	}

	public void setDataOutputStream(DataOutputStream dos)
	{
		this.dos = dos;
	}

	public ReceiveHeardFrameThread(Socket s)
	{
		this.s = s;
		count = 0;
	}

	public ReceiveHeardFrameThread()
	{

	}

	public void setFlag(boolean f)
	{
		flag = f;
	}

	@Override
	public void run()
	{
		// While counting is paused, the outer loop polls every 100 ms until flag0 goes false.
		while (flag0)
		{
			while (flag)
			{
				if (count < 30)
				{
					try
					{
						Thread.sleep(1000);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
					System.out.println("心跳帧停止时间："+ count+"s");
					count++;
				}
				else
				{
					System.out.println("心跳帧停止时间："+ count+"s");
					// Clearing both flags makes run() return after the resources are closed, so
					// the thread cannot be resumed.
					flag = false;
					flag0 = false;
					try
					{
						// Each resource is checked for null because any of them may never have
						// been set.
						if (dis != null)
						{
							dis.close();
							System.out.println("dis close!");
						}

						if (dos != null)
						{
							dos.close();
							System.out.println("dos close!");
						}
						if (s != null)
						{
							s.close();
							System.out.println("s close!");
						}
						if (server != null)
						{
							server.close();
							System.out.println("server close!");
						}
						
						System.out.println("socket close!");
						System.out.println("sleep 5s!");
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			}
			try
			{
				
				Thread.sleep(100);
			}
			catch (InterruptedException e)
			{

			}
		}
	}
}
