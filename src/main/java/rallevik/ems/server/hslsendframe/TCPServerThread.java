/*
 * Runs a TCP server on port 5555 that handles one client per session: after accepting, it starts a
 * ReceiveHeardFrameThread on the same socket and hands it the static streams. It then loops,
 * sending a 17-byte heartbeat and reading one reply frame on each pass. A heartbeat reply flushes
 * pending alarms from HSLSendAlarm's receive map after resending all PortInfoByDev device state
 * frames, and device state is also resent when the heartbeat counter reaches ten. A 0x12 request
 * resends device state plus HSLCurAlarm's current alarms. At session end it closes streams, socket
 * and server, sleeps 30 seconds and clears the static flag, which main polls before starting a
 * fresh thread.
 */
package rallevik.ems.server.hslsendframe;

import com.rallevik.commons.utility.TimeHelper;
import com.rallevik.commons.utility.debug.Debugger;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import rallevik.ems.server.alarm.object.AlarmObject;

public class TCPServerThread extends Thread {

	/**
	 * Owned by this thread and closed when a session ends, freeing port 5555 for the next thread's
	 * server socket.
	 */
	private ServerSocket server = null;

	private Socket s = null;

	/**
	 * Static and replaced on every heartbeat pass with a new wrapper of the socket's output
	 * stream, which is also handed to the receive thread.
	 */
	private static DataOutputStream dos = null;

	private static DataInputStream dis = null;

	/**
	 * Volatile because main spins on getFlag from another thread, so without it the loop might
	 * never see this thread's setFlag(false).
	 */
	private static volatile boolean isflag = true;

	/**
	 * Steers the single-frame read loop in run; it is true between passes and reset to true during
	 * cleanup, since the field is static and outlives this instance.
	 */
	private static boolean InputStreamFlag=true;

	public static int portInt = 0; // 记录client端口号

	/**
	 * Set to null at session end; each new TCPServerThread builds its own instance.
	 */
	private PortInfoByDev portInfo = new PortInfoByDev();

	/**
	 * Returns the static stream last set by run, which is null until the first heartbeat pass of
	 * any instance.
	 */
	public synchronized DataOutputStream getDos() {
		return dos;
	}

	public static void setFlag(boolean f) {
		isflag = f;
	}

	public static boolean getFlag() {
		return isflag;
	}

	/**
	 * Puts the alarms of array from index from on back into the receive map, which was cleared
	 * before sending, unless a newer alarm with the same id has arrived meanwhile.
	 */
	private void restoreAlarms(Object[] array, int from) {
		Map<Integer, AlarmObject> alarmmap = HSLSendAlarm.getHSLSendAlarm().getRecevieAlarmMap();
		for (int i = from; i < array.length; i++) {
			AlarmObject alarm = (AlarmObject) array[i];
			alarmmap.putIfAbsent(alarm.getAlarmId(), alarm);
		}
	}


	/**
	 * Reads one frame: its six-byte header into buf (0x10, the length of the rest of the frame in
	 * bytes 1..4, low byte first, the type at buf[5]), then skips the rest. Returns 6, or -1 when
	 * the peer closes before the frame is complete.
	 */
	private static int readFrame(InputStream in, byte[] buf) throws IOException {
		DataInputStream frame = new DataInputStream(in);
		try {
			frame.readFully(buf, 0, 6);
			// Masking with 0xffL stops sign extension of negative bytes; a heartbeat's bytes
			// 0x0b,0,0,0 give 11, so its last 11 of 17 bytes are skipped, and skipNBytes throws
			// EOFException if the stream ends first.
			frame.skipNBytes((buf[1] & 0xffL) | (buf[2] & 0xffL) << 8 | (buf[3] & 0xffL) << 16
					| (buf[4] & 0xffL) << 24);
		} catch (EOFException e) {
			return -1;
		}
		return 6;
	}

	private ReceiveHeardFrameThread receivethread=null;

	@Override
	public void run() {
		InputStream inputs = null;
		OutputStream os = null;
		int count = 0;
		// Only the first six bytes are used, since readFrame keeps just the header.
		byte[] buf = new byte[65535];
		int firstcflag = 0;

		System.out.println("-------start------");
		Debugger.getLogger().logInfo("TCPServerThread\u542f\u52a8");

		try {
			server = new ServerSocket();
			// Lets main's next thread bind 5555 again right after this server socket is closed.
			server.setReuseAddress(true);
			server.bind(new InetSocketAddress(5555));

			while (true) {

				System.out.println("-------do------");

				s = server.accept();
				// The linger value is in seconds, so close() may block for up to that long while
				// unsent data drains.
				s.setSoLinger(true, 3000);
				// A read blocked for 30 s throws SocketTimeoutException, which ends the session
				// loop.
				s.setSoTimeout(30000);
				
				receivethread= new ReceiveHeardFrameThread(s);             //创建一个接收心跳帧的ReceiveHeardFrameThread
				// Both flags are cleared at session end; setFlag alone is switched off around each
				// burst of frames sent below and back on after it.
				receivethread.setFlag0(true);
				receivethread.setCount(0);
				receivethread.setServerSocket(server);
				receivethread.setFlag(true);
				receivethread.start();

				// Per-connection counters start fresh for each accepted client.
				count = 0;
				firstcflag = 0;
				portInt = s.getPort();

				System.out.println("client port=");
				System.out.println(portInt);
				System.out.println("a client connect!");
				
				// dis is static, so it is first set to the stream of this connection before it is
				// handed over.
				dis = new DataInputStream(s.getInputStream());
				receivethread.setDataInputStream(dis);

				Debugger.getLogger().logInfo("\u5fae\u673a\u76d1\u6d4b\u6709Client\u8fde\u63a5\u4e0a\uff0cport=" + portInt);

				// The receive thread's counter is reset to 0 on every heartbeat reply, so the
				// session lasts while replies keep it below 30.
				while (receivethread.getCount()<30) {
					
					try {		


						os = null;

						byte[] msgbuf = new byte[17]; // 心跳帧系统时间帧

						// Seconds since the epoch, stored in bytes 6..9 low byte first; only the
						// low 32 bits fit, e.g. 0x01020304 is written as 04 03 02 01.
						long begin = System.currentTimeMillis() / 1000;

						if (!s.isClosed()) {
							os = s.getOutputStream();
							dos = new DataOutputStream(os);
							
							receivethread.setDataOutputStream(dos);


							msgbuf[0] = 0x10;
							// Together with bytes 2..4 this forms the length 11 (17 minus the 6
							// header bytes), the same layout readFrame decodes.
							msgbuf[1] = 0x0b;

							msgbuf[2] = 0x00;
							msgbuf[3] = 0x00;
							msgbuf[4] = 0x00; // 心跳帧seqId:0x0000

							msgbuf[5] = 0x0f; // 帧类型：心跳帧
							// 6~9字节：系统时间（秒），低字节在前
							msgbuf[9] = (byte) ((begin >> 24) & 0xff);
							msgbuf[8] = (byte) ((begin >> 16) & 0xff);
							msgbuf[7] = (byte) ((begin >> 8) & 0xff);
							msgbuf[6] = (byte) ((begin >> 0) & 0xff);

							msgbuf[10] = (byte) 0xff;
							msgbuf[11] = (byte) 0xff;
							msgbuf[12] = (byte) 0xff;
							msgbuf[13] = (byte) 0xff;
							msgbuf[14] = (byte) 0xff;
							msgbuf[15] = (byte) 0xff;
							msgbuf[16] = (byte) 0xff;

							System.out.print("###\u53d1\u9001\u5fc3\u8df3\u5e27###" + msgbuf[4]);

							
							try{
								// A failed write is only printed; the read below then reports a
								// closed peer or a timeout.
								dos.write(msgbuf, 0, msgbuf.length);
							}catch (Exception e) {
								e.printStackTrace();
							}
							

							Debugger.getLogger().logInfo("###\u53d1\u9001\u5fc3\u8df3\u5e27###");

							// Counts heartbeats sent since the last device state burst; the check
							// after the alarm flush sends state when it reaches a multiple of ten.
							count++;
						}

						
						
						if (!s.isClosed()) {
							
							// This reads exactly one frame per pass. -1 means the peer closed, and
							// a frame clears the flag so the loop exits. The flag is set back to
							// true below so the next pass reads again.
							while(InputStreamFlag)
							{
								inputs = s.getInputStream();								
								// readFrame waits for the whole frame, so buf[5] is this frame's
								// type, and a frame that arrived with it is left for the next pass.
								if (readFrame(inputs, buf) == -1) {
									System.out.println("socket\u5bf9\u7aef\u5173\u95ed");
									Debugger.getLogger().logInfo(
											"inputs.read(buf)==-1\uff0csocket\u5bf9\u7aef\u5173\u95ed\uff0c\u4f1a\u629b\u51faSocketClosedException");
									// Caught at the end of this pass, which breaks out of the
									// session loop.
									throw new SocketClosedException();
								}
								else
								{
									dis = new DataInputStream(inputs);
									InputStreamFlag=false;
								}
							}
							
							InputStreamFlag=true;
							

							// Frame types other than 0x0f and 0x12 are read and dropped; the next
							// pass simply sends another heartbeat.
							switch (buf[5]) {
							// 收到心跳帧
							case 0x0f:
								System.out.println("###\u6536\u5230\u5fc3\u8df3\u5e27###");
								Debugger.getLogger().logInfo("###\u6536\u5230\u5fc3\u8df3\u5e27###");
								try {
									receivethread.setCount(0);

									Map<Integer, AlarmObject> alarmmap = HSLSendAlarm
											.getHSLSendAlarm()
											.getRecevieAlarmMap();
									Map lengthtmp = HSLSendAlarm
											.getAlarmLenList();
									// Alarms are flushed only when the receive map exists and
									// HSLSendAlarm's length map is non-empty.
									if (alarmmap != null
											&& lengthtmp.size() > 0) {
										Object[] array = alarmmap.values()
												.toArray();
										if (array.length > 0) {

											// The map is cleared before sending, so alarms that
											// arrive meanwhile go into it afresh; restoreAlarms
											// merges unsent ones back if a write fails.
											HSLSendAlarm
													.getHSLSendAlarm()
													.removeRecevieAlarmMap();
											
											receivethread.setFlag(false);

											System.out.print("\u5148\u53d1\u9001\u8bbe\u5907\u72b6\u6001,\u7136\u540e\u544a\u8b66");

											byte[][] devState = portInfo
													.composeAllDeviceStateFrame();

											Debugger.getLogger()
													.logInfo(
															"TCPServerThread 217 \uff0c\u72b6\u6001\u5e27devState.length="
																	+ devState.length);

											for (int i = 0; i < devState.length; i++) {
												try {
													dos.write(devState[i], 0,
															devState[i].length);
													// Frames go out 100 ms apart, so a burst of n frames
													// takes about n × 100 ms.
													Thread.sleep(100);

												} catch (InterruptedException e) {
													e.printStackTrace();
												} catch (IOException e) {
													restoreAlarms(array, 0);
													// The rethrow is caught by this case's own catch, so
													// the rest of the case is skipped, the receive flag
													// is turned back on and the session loop goes on.
													throw e;
												}
											}

											try {
												Thread.sleep(100);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}

											// Set to 1 so the periodic state burst below does not
											// fire right after the state frames just sent; the
											// next sent heartbeat makes it 2.
											count = 1;

											// 汇总帧，10条/帧
											if (array.length <= 10) {
												AlarmObject[] alarmarray = new AlarmObject[array.length];
												for (int j = 0; j < array.length; j++) {
													alarmarray[j] = (AlarmObject) array[j];
												}
												byte[][] alarmFrame = HSLSendAlarm
														.getHSLSendAlarm()
														.alarmToHSL(alarmarray);
												if (alarmFrame != null
														&& alarmFrame.length > 0) {
													for (int i = 0; i < alarmFrame.length; i++) {
														try {
															dos
																	.write(
																			alarmFrame[i],
																			0,
																			alarmFrame[i].length);

															Thread
																	.sleep(100);
														} catch (InterruptedException e) {
															e.printStackTrace();
															// On interrupt the receive map is fetched again, its
															// entries are copied into alarmmap and that map is
															// stored back through setAlarmMap.
															Map<Integer, AlarmObject> alarmmap1 = HSLSendAlarm
																	.getHSLSendAlarm()
																	.getRecevieAlarmMap();
															if (alarmmap1 != null
																	&& alarmmap1
																			.size() > 0) {
																Set keySet = alarmmap1
																		.keySet();
																Iterator it = keySet
																		.iterator();
																while (it
																		.hasNext()) {
																	int armId = (Integer) it
																			.next();
																	AlarmObject alarmObject = alarmmap1
																			.get(armId);
																	alarmmap.put(
																			armId,
																			alarmObject);
																}
															}
															if (alarmmap != null) {
																HSLSendAlarm
																		.getHSLSendAlarm()
																		.setAlarmMap(
																				alarmmap);
															}
														} catch (IOException e) {
															restoreAlarms(array, 0);
															throw e;
														}
													}
												}
											} else {
												AlarmObject[] alarmarray = new AlarmObject[10];
												int k = 0;
												boolean flagsendsuccess = true;
												// With 25 alarms sum is 2 and yushu is 5, giving
												// chunks 0..9, 10..19 and a 5-slot chunk 20..24;
												// with 20 alarms j never reaches 20, so no empty
												// chunk is made.
												int sum = array.length / 10;
												int yushu = array.length % 10;
												for (int j = 0; j < array.length
														&& flagsendsuccess; j++) {
													if ((j % 10) == 0
															&& j < (sum * 10)) {
														alarmarray = new AlarmObject[10];
													} else if ((j % 10) == 0
															&& j == (sum * 10)) {
														alarmarray = new AlarmObject[yushu];
													}

													// k is the slot within the current chunk and runs in
													// step with j % 10.
													alarmarray[k] = (AlarmObject) array[j];
													// A chunk is converted and sent when it is full or
													// the last alarm is placed.
													if (k == 9
															|| j == (array.length - 1)) {
														byte[][] alarmFrame;
														alarmFrame = HSLSendAlarm
																.getHSLSendAlarm()
																.alarmToHSL(
																		alarmarray);
														if (alarmFrame != null
																&& alarmFrame.length > 0) {
															for (int i = 0; i < alarmFrame.length; i++) {
																try {
																	dos
																			.write(
																					alarmFrame[i],
																					0,
																					alarmFrame[i].length);
																	Thread
																			.sleep(100);
																	// After each written frame the chunk's alarm ids are
																	// removed from alarmmap.
																	for (int ll = 0; ll < alarmarray.length; ll++) {
																		alarmmap
																				.remove(alarmarray[ll]
																						.getAlarmId());
																	}

																}

																catch (InterruptedException e) {
																	e
																			.printStackTrace();
																	Map<Integer, AlarmObject> alarmmap1 = HSLSendAlarm
																			.getHSLSendAlarm()
																			.getRecevieAlarmMap();
																	if (alarmmap1 != null
																			&& alarmmap1
																					.size() > 0) {
																		Set keySet = alarmmap1
																				.keySet();
																		Iterator it = keySet
																				.iterator();
																		while (it
																				.hasNext()) {
																			int armId = (Integer) it
																					.next();
																			AlarmObject alarmObject = alarmmap1
																					.get(armId);
																			alarmmap
																					.put(
																							armId,
																							alarmObject);
																		}
																	}
																	if (alarmmap != null) {
																		HSLSendAlarm
																				.getHSLSendAlarm()
																				.setAlarmMap(
																						alarmmap);
																	}
																	// Stops further chunks once a send was interrupted.
																	// IOExceptions from write restore the alarms and
																	// then end the whole case.
																	flagsendsuccess = false;
																} catch (IOException e) {
																	// j - k is the first index of the current chunk, so
																	// chunks already sent are not restored; a failure at
																	// j = 24, k = 4 restores from index 20.
																	restoreAlarms(array, j - k);
																	throw e;
																}
															}
														}
													}
													if (k < 9) {
														k++;
													} else {
														k = 0;
													}
												}
											}
										}
									}
									// Counts heartbeat replies; wrapping from above 1000 back to 2
									// keeps it in range without returning to 0 or 1.
									firstcflag++;

									if (firstcflag > 1000) {
										firstcflag = 2;
									}

									// 每10次心跳发送一次全部设备状态帧
									if ((count % 10 == 0)) {
										long tmp1 = TimeHelper
												.getCurrentTimeS();

										byte[][] devState = portInfo
												.composeAllDeviceStateFrame();

										Debugger.getLogger().logInfo(
												"TCPServerThread 336 \uff0c\u72b6\u6001\u5e27devState.length="
														+ devState.length);
										System.out.print("\u53d1\u9001\u8bbe\u5907\u72b6\u6001,\u72b6\u6001\u5e27\u6570="
												+ devState.length);
										receivethread.setFlag(false);
										for (int i = 0; i < devState.length; i++) {
											try {
												System.out
														.print("devState[i].length="
																+ devState[i].length);
												dos.write(devState[i], 0,
														devState[i].length);
												Thread.sleep(100);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
										}
										count = 0;
										long tmp2 = TimeHelper
												.getCurrentTimeS();
										System.out.println("--------\u7ec4\u72b6\u6001\u5e27\u7684\u65f6\u95f4="
														+ (tmp2 - tmp1));
									}

								} catch (Exception ex) {
									ex.printStackTrace();
								}
								
								// Re-enabled after every heartbeat reply, whether or not frames
								// were sent or an exception was caught.
								receivethread.setFlag(true);
								
								break;
							// 收到请求全部数据帧
							case 0x12:
								System.out.println("###\u6536\u5230\u8bf7\u6c42\u5168\u90e8\u6570\u636e\u5e27###");
								Debugger.getLogger().logInfo("###\u6536\u5230\u8bf7\u6c42\u5168\u90e8\u6570\u636e\u5e27###");
								try {
									// Resetting count restarts the periodic state cycle from this
									// full send.
									receivethread.setFlag(false);
									receivethread.setCount(0);
									count=0;

									byte[][] devState = portInfo
											.composeAllDeviceStateFrame();
									// 获得所有遥信类设备的状态帧
									System.out.println("374\uff0c\u53d1\u9001\u5168\u90e8\u8bbe\u5907\u7684\u8bbe\u5907\u72b6\u6001\u5e27\uff0c\u5f00\u59cb\uff0c\u5e27\u6570="
											+ devState.length);
									for (int i = 0; i < devState.length; i++) {
										try {
											dos.write(devState[i], 0,
													devState[i].length);
											Thread.sleep(100);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
									}
									System.out
											.println("384\uff0c\u53d1\u9001\u5168\u90e8\u8bbe\u5907\u7684\u8bbe\u5907\u72b6\u6001\u5e27\uff0c\u7ed3\u675f###");
									// Current alarms come from HSLCurAlarm, so the receive map is
									// left untouched by this request.
									AlarmObject[] alarm = HSLCurAlarm
											.getHSLCurAlarm()
											.getCurAlarmFrame();
									// 获得实时异常，状态量全部
									if (alarm != null && alarm.length > 0) {
										byte[][] alarmFrame = HSLSendAlarm
												.getHSLSendAlarm().alarmToHSL(
														alarm);
										if (alarmFrame != null
												&& alarmFrame.length > 0) {
											for (int i = 0; i < alarmFrame.length; i++) {
												try {
													dos.write(alarmFrame[i], 0,
															alarmFrame[i].length);
													System.out
															.println("###\u53d1\u9001\u5168\u90e8\u6570\u636e\u5e27\u7684\u5168\u90e8\u544a\u8b66\u5e27###");
													Thread.sleep(100);
												} catch (InterruptedException e) {
													e.printStackTrace();
												}
											}
										}
									}
								} catch (Exception ec) {
									ec.printStackTrace();
								}
                   
								receivethread.setFlag(true);
                                
							    break; 
							}				
						}
						else
							{
							System.out.println("-----150------s.isClosed");
							Debugger.getLogger().logInfo("s.isClosed()\uff0c\u4f1a\u629b\u51faSocketClosedException");
							throw new SocketClosedException();
							}
						

					} catch (SocketClosedException e) {
						System.out.println("SocketClosedExceptione!");
						// Closed peer and read timeout both leave the loop for cleanup; any other
						// exception is printed and the loop sends the next heartbeat.
						break;
					} catch (SocketTimeoutException e) {
						System.out.println("SocketTimeoutException!");
						break;
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
 
				Debugger.getLogger().logInfo("TCPServerThread 436,\u5fc3\u8df3>=30\u6b21\u6216\u5f02\u5e38\u8df3\u51fa\u5faa\u73af!");
				System.out.println("\u5fc3\u8df3>=30\u6b21\u6216\u5f02\u5e38\u8df3\u51fa\u5faa\u73af!");

				try {
					// Cleanup stops the receive thread's flags, closes both static streams, then
					// socket and server.
					portInfo.shutDownService();
					
					receivethread.setFlag0(false);
					receivethread.setFlag(false);
					
					if (dis != null) {
						dis.close();
						System.out.println("dis close!");
					}
					if (dos != null) {
						dos.close();
						System.out.println("dos close!");
					}
					InputStreamFlag=true;
					if (s != null) {
						s.close();
						System.out.println("s close!");
					}
					if (server != null) {
						server.close();
						System.out.println("server close!");
					}

					portInfo = null;

					// 断开后休眠30s
					System.out.println("---------sleep 30s!");
					Thread.sleep(1000 * 30);
				} catch (IOException e) {
					e.printStackTrace();
				}
           
				// Tells main the session is over; main then starts a new TCPServerThread.
				setFlag(false);

				Debugger.getLogger().logInfo(
						"TCPServerThread 476,setFlag(false),Socket\u65ad\u5f00!");

				System.out.println("socket close!");
				System.out.println("disconnection");
			}
		} catch (Exception e) {
			// Reached when binding 5555 fails or the accept loop throws.
			Debugger.getLogger().logInfo(
					"TCPServerThread 485,5555\u7aef\u53e3\u65e0\u6cd5\u7ed1\u5b9a\u6216timeout\uff0c\u5bfc\u81f4\u5f02\u5e38!");
			e.printStackTrace();
			
			// receivethread is null if the failure came before the first accept; the empty catch
			// swallows that exception.
			try{
						receivethread.setFlag0(false);
						receivethread.setFlag(false);
			        }catch(Exception ee2)
			        {
			}

			try {
				portInfo.shutDownService();

				if (dis != null) {
					dis.close();
					System.out.println("TCP dis close!");
				}
				if (dos != null) {
					dos.close();
					System.out.println("TCP dos close!");
				}

				if (s != null) {
					s.close();
					System.out.println("TCP s close!");
				}
				if (server != null) {
					server.close();
					System.out.println("TCP server close!");
				}

				portInfo = null;

				Thread.sleep(1000 * 30);
			} catch (IOException e1) {
			} catch (InterruptedException e2) {
				e2.printStackTrace();
			}

			setFlag(false);
			
			Debugger.getLogger().logInfo("TCPServerThread 521,setFlag(false)\uff0csocket close!");
			System.out.println("socket close!");
			System.out.println("disconnection");
			return;
		}

	}

	/**
	 * Thrown in run when the peer closes mid-frame or the socket is already closed, and caught
	 * there to end the session loop.
	 */
	class SocketClosedException extends Exception {

		public static final long serialVersionUID = 17793242349545L;
	}

	/**
	 * Runs servers forever, one thread at a time: each is started with the flag set, and a new one
	 * is started only after run clears it.
	 */
	public static void main(String[] agrs) {

		TCPServerThread thread = null;

		setFlag(true);
		boolean flag = true;

		while (true) {
			thread = new TCPServerThread();

			setFlag(true);
			thread.start();

			System.out.println("----------open-------");
			// Busy-waits on the volatile flag without sleeping until the running thread calls
			// setFlag(false).
			while (true) {
				if (getFlag() == false) {
					break;
				}
			}
			System.out.println("----------close-------");
		}
	}
}
