/*
 * Rings an alarm bell for live alarms through one shared BasicPlayer. Each alarm level is mapped
 * to a sound file in a map that is filled from the bell configuration when the instance is built.
 * play() starts two endless threads. A watcher thread speaks queued text, checks the live alarms
 * every second and wakes the player thread through a shared lock when any alarm is unacknowledged.
 * The player thread then opens the file for the toolbar's current level when the switch is on and
 * nothing is playing. The static flags playing, isRunning and m_switch are shared by these
 * threads, the player event callbacks and the public test and stop methods.
 */
package rallevik.ems.gui.view.alarm.faultMgr.alarmbell;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javazoom.jlgui.basicplayer.BasicController;
import javazoom.jlgui.basicplayer.BasicPlayer;
import javazoom.jlgui.basicplayer.BasicPlayerEvent;
import javazoom.jlgui.basicplayer.BasicPlayerException;
import javazoom.jlgui.basicplayer.BasicPlayerListener;

import rallevik.ems.common.utility.MSTTSSpeech;
import rallevik.ems.gui.mainFrame.MainToolBar;
import rallevik.ems.gui.mainFrame.background.SoundReceiveQue;
import rallevik.ems.gui.model.AlarmDataEvent;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.alarm.DesAlarmMonitor;

/**
 * Registers itself as the player's listener, so end-of-media and stop events clear the playing
 * flag.
 */
public class AlarmBellPlayer implements BasicPlayerListener{
	//存放AlarmLevel和sound对应关系的配置Map
	private Map configMap = new HashMap();
	//存放AlarmLevl和告警数量对应关系的管理Map
	private Map controllerMap = new HashMap();
	/**
	 * Monitor shared by the watcher thread, which notifies on it, and the player thread, which
	 * waits on it while isRunning is false.
	 */
	private static Object lock = new Object();
	/**
	 * Single player for the process, created in the constructor, so it is null until getInstance()
	 * has run once.
	 */
	private static BasicPlayer bplayer = null;
	/**
	 * Set to true by the watcher for each unacknowledged alarm and reset to false after every
	 * scan; the player thread reads it without holding the lock.
	 */
	private static boolean isRunning = false;
	/**
	 * Set only by the constructor; play() starts its threads only when this is true.
	 */
	private static boolean isRun = false;
	/******************************************************
	 * 监控全局变量m_switch
	 * true  --告警铃启动
	 * false --告警铃关闭
	 ******************************************************/
	private static boolean m_switch = true;
	public static boolean isM_switch() {
		return m_switch;
	}

	/**
	 * True while bplayer is sounding; set by the player thread and playwavormp3, and cleared by
	 * the stop paths and by EOM or STOPPED events.
	 */
	private static boolean playing = false;
	private static boolean stopplaying = false;
	/**
	 * Level whose sound was last started; 5 stands for no ringing level, because the player thread
	 * rings only levels 1 to 4.
	 */
	private int playinglevel = 5;
	private boolean testing = false;
	/****************************************
	 * 表示当采用“测试”铃声时，该变量为true,其它情况为false
	 *****************************************/
	public boolean getTesting() {
		return testing;
	}
	public void setTesting(boolean testing) {
		this.testing = testing;
	}

	public static void setStopplaying(boolean value){
	}
	/**
	 * Loads only entries whose isPlay() is true, joining each entry's directory and file name into
	 * one path.
	 */
	private AlarmBellPlayer() {
		/**
		 * 初始化，将config属性的文件列表写入内存
		 */
		ConfigMsgBean[] configMsg =
			AlarmBellConfig.getInstance().getConfigMsg();
		for (int i = 0; i < configMsg.length; i++) {
			if (configMsg[i].isPlay()) {
				setSound(
					configMsg[i].getAlarmLevel(),
					new File(
						configMsg[i].getPath()
							+ File.separator
							+ configMsg[i].getFilename()));
			}
		}
		isRun = true;
		bplayer = new BasicPlayer();
		// Without this listener, playing would never be cleared when a sound ends, and the player
		// thread would not ring again.
		bplayer.addBasicPlayerListener(this);
	}
	private static AlarmBellPlayer instance;
	/**
	 * Builds the instance lazily, so the first call also loads the sound configuration and creates
	 * the shared player.
	 */
	public static AlarmBellPlayer getInstance() {
		if (instance == null) {
			instance = new AlarmBellPlayer();
		}
		return instance;
	}
	/************************************
	 * 用于配置文件刷新时的调用
	 * @param configMsg ConfigMsgBean[]
	 */
	public void configFile(ConfigMsgBean[] configMsg){
		// Unlike the constructor, this adds every entry regardless of isPlay() and clears nothing,
		// so levels absent from the array keep their earlier file.
		for (int i = 0; i < configMsg.length; i++) {
			setSound(configMsg[i].getAlarmLevel(),new File(
					configMsg[i].getPath()
						+ File.separator
						+ configMsg[i].getFilename()));
		}
	}
	/**
	 * 监控状态切换
	 */
	public void setswitch(){
		m_switch=!m_switch;
	}
	/**
	 * Turning the switch off also stops a running sound; if stop throws, the switch is still off
	 * but playing stays true.
	 */
	public void setswitch(boolean flag){
		m_switch =flag;
		//目前正在播放，并且要将播放状态关闭，则需要停止playing
		if ( !flag && playing){
		    try{
		     bplayer.stop();
		       playing =false;
	        }catch(Exception e){
	      }
		}
	}

	/**
	 * 打开音频文件
	 */
	protected File openFile(String file) {
		return new File(file);
	}

	public void clearSound() {
		synchronized (configMap) {
			configMap.clear();
			fileOfPlaying = null;
		}
	}

	public void clearSound(int alarmLevel) {
		synchronized (configMap) {
			configMap.remove(new Integer(alarmLevel));
			// The removed level may be the one currently chosen, so the choice is recomputed.
			this.setFileOfRunning();
		}
	}

	/**
	 * 得到Map中配置信息的File列表
	 * @return File File列表
	 */
	public File[] getSound() {
		// An empty map gives an empty array, never null.
		if (configMap.size() == 0) {
			return new File[0];
		}
		File[] files;
		synchronized (configMap) {
			files = (File[]) configMap.values().toArray(new File[0]);
		}
		return files;
	}

	/**
	 * 得到一个AlarmLevel对应的File信息
	 * @param alarmLevel int
	 * @return File
	 */
	public File getSound(int alarmLevel) {
		Object sf = null;
		synchronized (configMap) {
			sf = configMap.get(new Integer(alarmLevel));
		}
		if (sf instanceof File) {
			return (File) sf;
		} else {
			return null;
		}
	}

	/**
	 * 配置Map中添加一个 alarmLevel-File的信息
	 * @param alarmLevel int
	 * @param sf File
	 */
	public void setSound(int alarmLevel, File sf) {
		if (sf == null) {
			return;
		}
		Integer key = new Integer(alarmLevel);
		synchronized (configMap) {
			configMap.put(key, sf);
		}
		// Every put re-runs the choice of running file, because the new file may belong to the
		// chosen level.
		this.setFileOfRunning();

	}
	/**
	 * 取得要播放的声音文件
	 */
	private void setFileOfRunning() {
		Iterator it = controllerMap.keySet().iterator();
		File f = null;
		Integer alarmLevel;
		int alarmLevelToRun = Integer.MAX_VALUE;
		while (it.hasNext()) {
			alarmLevel = (Integer) it.next();
			Integer alarmCount = (Integer) controllerMap.get(alarmLevel);
			if((alarmCount!=null) && (alarmCount.intValue()!=0) && alarmLevel.intValue() < alarmLevelToRun){
				synchronized (configMap) {
				  f = (File)configMap.get(new Integer(alarmLevel.intValue()));
				}
				if (f != null) {
					alarmLevelToRun = alarmLevel;
				}
			}
		}
		synchronized (configMap) {
			f = (File)configMap.get(new Integer(alarmLevelToRun));
		}
		if (f == null) {
			fileOfPlaying = null;
		} else if (f != fileOfPlaying) {
			fileOfPlaying = f;
			timeOfSleep = alarmLevelToRun*1000;
		}
	}

	/**
	 * 处理告警事件，告警级别发生变化时停止正在播放的铃声
	 * @param event AlarmDataEvent
	 *
	 **/
	public void processAlarmEvent(AlarmDataEvent event) {
		if (event == null) {
			return;
		}
		 int level =MainToolBar.getMainToolBar().getAlarmCountBar().getAlarmLevel();
        //等待100毫秒
       try{
      	 Thread.sleep(100);
        }catch(Exception e){
        }
		 // Only this second reading, taken after the 100 ms pause, is used.
		 level =MainToolBar.getMainToolBar().getAlarmCountBar().getAlarmLevel();
	     //	当没有处在testing，即非用户触发的播放动作中时
	     if (!testing){
	     //当重要告警级别或提示级别发生任意变化时，停止正在播放的铃声
          if ( (level > playinglevel) || (level< playinglevel) || ( level == 5 )){
         try{
	          stopwavormp3();
            }catch(Exception e){
         }
       }
      }

	}
	/**
	 * 增加一个告警,用于设置相应级别的告警数量
	 * @param alarmLevel int
	 */
	private void increaseAlarmCount(int alarmLevel) {
		Integer key = new Integer(alarmLevel);
		synchronized (controllerMap) {
			Integer alarmCount = (Integer) controllerMap.get(key);
			int count;
			if (alarmCount != null) {
				count = alarmCount.intValue() +1;
			}else{
				count = 1;
			}
			controllerMap.put(key,new Integer(count));

		}
	}

	/**
	 * 减少一个指定级别的告警
	 * @param alarmLevel int
	 */
	private void decreaseAlarmCount(int alarmLevel){
		Integer key = new Integer(alarmLevel);
		synchronized (controllerMap) {
			Integer alarmCount = (Integer) controllerMap.get(key);
			if ((alarmCount != null) && (alarmCount.intValue() > 0)) {
				int count =  alarmCount.intValue()  -1 ;
				controllerMap.put(key,new Integer(count));
			}
		}

	}

	private boolean isPlaying = false;
	private File fileOfPlaying = null;
	private File  filetoPlay = null;
	/**
	 * Pause in milliseconds after each pass of the player thread; setFileOfRunning sets it to
	 * level times 1000.
	 */
	private  int timeOfSleep = 1000;
	/**
	 * Fallback sound under the working directory's resources/sound folder, used when a level's
	 * file is missing or fails to play.
	 */
	private File defaultfile = new File(
			  System.getProperty("user.dir") + File.separator + "resources" + File.separator + "sound" +
				File.separator + "default1.wav");
	/**
	 * 播放声音（当未播放的情况下，一直播放）
	 */
	public void play() {
		// Each call starts two new threads that never exit.
		if (isRun) {
			Thread thread = new Thread(new Runnable() {
				public void run() {
					boolean flag = false;
					MSTTSSpeech sp = null;
					try {

						// If the speech engine cannot be created, flag stays false, so queued text
						// is still drained but not spoken.
						sp = new MSTTSSpeech();
						flag = true;

					}
					catch (Exception ex) {
					}
					while (true) {
						try {
							while (SoundReceiveQue.getInstance().
								   getSoundReceiveQue().size() > 0) {
								String wav = (String) SoundReceiveQue.
										getInstance().getSoundReceiveQue().
										receive();
								if (flag) {

									if (!wav.equals(""))
										sp.speak(wav);
									Thread.sleep(500);
								}
							}
						}
						catch (Exception e) {
						}
						try {
							Thread.sleep(1000);
							//当有未确认告警时，播放声音
							Object[] alarms = DesAlarmMonitor.getInstance().
									getAllLiveAlarm().toArray();
							// An affirm state of 0 marks an unacknowledged alarm, and each one
							// notifies the lock; isRunning is reset after the scan, so the player
							// thread sees it true only during a scan.
							for (int i = 0; i < alarms.length; i++) {
								if (((AlarmObject) alarms[i]).getAffirmState() ==
									(short) 0) {
									synchronized (lock) {
										isRunning = true;
										lock.notify();
									}
								}
							}
							isRunning = false;
							// With no alarms left and no test sound running, the bell is stopped.
							if (MainToolBar.getMainToolBar().
								getAlarmCountBar().getTotalAlarm() < 1 &&
								!testing && playing) {
								bplayer.stop();
								playing = false;

							}
						}
						catch (Exception e) {
							continue;
						}
					}
				}
			});
			thread.start();

			Thread thread1 = new Thread(new Runnable() {
				public void run() {
					while (true) {
						// Blocks only when the last scan found nothing; the watcher's notify wakes
						// it.
						if (!isRunning) {
							synchronized (lock) {

								try {
									lock.wait();
								}
								catch (InterruptedException e1) {
									e1.printStackTrace();
								}

							}
						}
						try {
							// Starts a sound only when nothing is playing, so a running sound is
							// not restarted; after EOM clears playing, the next pass rings again.
							if (m_switch && !playing) {
								int level = MainToolBar.getMainToolBar().
										getAlarmCountBar().getAlarmLevel();
								if (level > 0 && level < 5) {
									filetoPlay = getSound(level);
									if (filetoPlay != null &&
										filetoPlay.exists()) {
										playinglevel = level;
										try {
											bplayer.open(filetoPlay);
											bplayer.play();
											playing = true;
										}
										catch (Exception ex) {
											// If the level file fails to open or play, the default
											// file is tried; if that fails too, m_switch is
											// flipped, which turns the bell off when it was on.
											if (defaultfile != null &&
												defaultfile.exists()) {
												playinglevel = level;
												bplayer.open(defaultfile);
												try {
													bplayer.open(
															defaultfile);
													bplayer.play();
													playing = true;
												}
												catch (
														BasicPlayerException
														eex) {
													//打开文件失败时自动关闭标记
													m_switch = !m_switch;
												}
											}
											else {
												playing = false;
											}
										}
									}
									else if (defaultfile != null &&
										defaultfile.exists()) {
										playinglevel = level;
										bplayer.open(defaultfile);
										bplayer.play();
										playing = true;
									}
								}
								else if (level == 5) {
									//当提示级别不发告警铃
									playinglevel = 5;
								}
							}
							// The sleep runs even when nothing was started; any exception in the
							// pass skips it and clears playing.
							Thread.sleep(timeOfSleep);


						}
						catch (Exception ex) {
								playing = false;
								ex.printStackTrace();
						}


					}
				}
			});
			thread1.start();
		}
	}
	/**
	 * 播放声音
	 * @param sf File
	 * @throws Exception
	 */
	public void play(File sf) throws Exception{

		if (sf == null) {
			return;
		}
		javax.sound.sampled.AudioInputStream ais = null;
		javax.sound.sampled.Clip ol = null;
		try{
			javax.sound.sampled.AudioFileFormat aff  = javax.sound.sampled.AudioSystem.getAudioFileFormat(sf);

			ais = javax.sound.sampled.AudioSystem.getAudioInputStream(sf);

			javax.sound.sampled.AudioFormat af = aff.getFormat();

			// Buffer size is the frame count times the frame size.
			javax.sound.sampled.DataLine.Info info = new javax.sound.sampled.DataLine.Info(
				javax.sound.sampled.Clip.class, ais.getFormat(),
				(int)ais.getFrameLength()*af.getFrameSize()
			);
			ol = (javax.sound.sampled.Clip)javax.sound.sampled.AudioSystem.getLine(info);
			ol.open(ais);

			ol.start();
			Thread.sleep(500);
			while (ol.isRunning()) {
				Thread.sleep(100);

			}
		}catch(Exception e){
			throw e;
		}finally{
			if(ais!=null){
				ais.close();
			}
			if (ol != null) {
				ol.close();
			}
		}

	}

	/**
	 * 播放wavormp3声音，
	 * 说明：当播放时不限制级别，即是停止的级别也不限制。（用于“测试”按钮）
	 * @param sf File
	 * @throws Exception
	 */
	public void playwavormp3(File sf) throws Exception{
		if(sf==null){
			return;
		}
		try {

			if (playing) {
                       bplayer.stop();
                playing =false;
			}
			bplayer.open(sf);
			bplayer.play();
			playing=true;
			testing = true;
		}catch(Exception e){
			throw e;
		}
}
	/**
	 * 停止wavormp3的声音
	 * @throws Exception
	 */
	public void stopwavormp3() throws Exception{
		try {
			if (playing) {
				bplayer.stop();
				playing = false;
			}
			if (testing) {
				testing = false;
			}
		}
		catch (Exception e) {
			throw e;
		}
	}
    //BasicPlayer 的接口实现
	public void opened(Object stream, Map properties){

	}
	public void progress(int bytesread, long microseconds, byte[] pcmdata,
						 Map properties){

	}
	public void setController(BasicController controller){

	}
	public void stateUpdated(BasicPlayerEvent event){
		processStateUpdated(event);
	}
	/**
	 *  声音播放时的事件处理
	 * @param event BasicPlayerEvent
	 */
	public void processStateUpdated(BasicPlayerEvent event){
		int state = event.getCode();
		String str = String.valueOf(event.getDescription());
		//播放结束
		if(state==BasicPlayerEvent.EOM)
		{
			            playing = false;
					if (testing)
					testing = false;

		}
		//播放停止
		  else if(state==BasicPlayerEvent.STOPPED){
			  playing = false;
			  if (testing)
			  testing = false;
		  }
	}

}
