/*
 * Keeps one monitor that reads the configured process list when the class loads and holds one
 * ProcObject per process name in a static map. It starts, stops and reports on those processes as
 * separate OS processes. startProcess launches a process through SysMonitorHelper, waits for it to
 * register through regeditToMonitor, then hands it to watcher threads that receive this object as
 * their ProcLisener. notify_Proc_Exit restarts a process unless stopProcess set its exit status to
 * 0 first. startSystem walks the configured order forward and shutDownSystem walks it backward. It
 * also answers license and disk serial queries from local files and hardware.
 */
package rallevik.ems.sysmonitor;

import cn.banny.util.io.Disk;
import cn.banny.util.io.JDiskSerial;

import com.rallevik.commons.utility.debug.Debugger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.ProcessInfo;
import rallevik.ems.common.idlmap.ProcessInfoHolder;
import rallevik.ems.common.idlmap.ProcessInfoListHolder;
import rallevik.ems.common.idlmap.ProcessRegeditRM;
import rallevik.ems.common.idlmap.SysMonitorRM;
import rallevik.ems.common.utility.EmsServerCfgInfo;

import org.omg.CORBA.StringHolder;

public class SysMonitorImpl implements SysMonitorRM, ProcessRegeditRM, ProcLisener {

  /**
   * Process names in configuration order; startSystem, getAllRunningProc and getAllProcessesInfo
   * follow this order, and shutDownSystem reverses it.
   */
  private ArrayList processSequence = new ArrayList(10);
  /**
   * Name to ProcObject map shared by every method; it is declared before _instance because
   * building _instance runs init, which fills this map during static initialization.
   */
  private static HashMap procObject_Map = new HashMap();
  /**
   * Class path from the environment, passed to every process launch and watcher thread; it is null
   * when the variable is not set.
   */
  private String classPath = System.getenv("CLASSPATH");
  /**
   * The sole instance, created eagerly while the class loads, so the configured process objects
   * exist before any call arrives.
   */
  private static SysMonitorImpl _instance = new SysMonitorImpl();

  public static SysMonitorImpl getInstance() {
    return _instance;
  }

  private SysMonitorImpl() {
    init();
  }

  /**
   * init() 从配置中读取进程列表并创建对应的进程对象
   */
  private void init() {
    // For each configured process, records the name in order and stores a ProcObject made by
    // SysMonitorHelper from the name and main class; a repeated name adds a second sequence entry,
    // but the map keeps only the last object.
    Debugger.getLogger().logDebug(
        "[SysMonitorImpl.init] : === ENTERING ===");
    EmsServerCfgInfo.EmsProcess[] processes = EmsServerCfgInfo.getProcesses();
    for (int i = 0; i < processes.length; i++) {
      processSequence.add(processes[i].getName());
      procObject_Map
          .put(
              processes[i].getName(),
              SysMonitorHelper.procObjectFactory(processes[i].getName(),
                  processes[i].getClassName(), null));
    }
    Debugger.getLogger().logDebug(
        "[SysMonitorImpl.init] : === LEAVING ===");
  }

  /**
   * getProcessInfo() 获取一个进程的信息
   */
  @Override
  public int getProcessInfo(InvokeId invokeId, String processName,
      ProcessInfoHolder processInfoHolder) {
    Debugger.getLogger().logDebug(
        "[SysMonitorImpl.getProcessInfo] : === ENTERING ===");
    /** 获取进程对象 */
    ProcObject procObject = (ProcObject) procObject_Map.get(processName);
    /** 初始化一个待返回的进程信息对象 */
    ProcessInfo procInfo = new ProcessInfo();
    /** 在procInfo中填充进程名和进程状态 */
    procInfo.processName = processName;
    // processName must be a configured name, since the looked-up object is used without a null
    // check; the stored status is copied without probing the live process.
    procInfo.processStarus = procObject.getProcStatus();
    System.out.println("getProcessInfo.processStarus: " + processName
        + "'processStarus is " + procInfo.processStarus);
    /** 把准备好的procInfo返回给processInfoHolder */
    processInfoHolder.value = procInfo;
    /** 函数返回 */
    Debugger.getLogger().logDebug(
        "[SysMonitorImpl.getProcessInfo] : === LEAVING ===");
    // Always returns 0; the result travels in processInfoHolder.
    return 0;
  }

  /**
   * 输出调试日志
   */
  private void showMessage(String msg) {
    Debugger.getLogger().logDebug(msg);
  }

  /**
   * 按进程信息启动进程
   * 
   */
  public int startProcess(ProcessInfo procInfo) {
    // Overload used for restarts: a fresh InvokeId is made and the filled holder is dropped, so
    // callers get only the status code.
    ProcessInfoHolder holder = new ProcessInfoHolder();
    return startProcess(new InvokeId(), procInfo.processName, holder);
  }

  /**
   * startProcess() 启动一个进程
   */
  @Override
  public int startProcess(InvokeId invokeId, String processName,
      ProcessInfoHolder processInfoHolder) {
    Debugger.getLogger().logDebug(
        "[SysMonitorImpl.startProcess] : === ENTERING ===");
    /** 初始化返回值,如果启动进程成功则为0否则为-1 */
    int returnValue = -1;
    /** 判断进程名合法性 */
    if (procObject_Map.get(processName) == null) {
      // Unknown names are rejected before anything is printed or launched.
      Debugger.getLogger().logError(
          "[SysMonitorImpl.startProcess] no such process:" + processName);
      return EmsError.EmsServerError.ParameterError;
    }
    System.out
        .println(SysMonitorHelper.formatString("starting", 15)
            + SysMonitorHelper.formatString(processName + "......", 15));
    /** 判断所要启动的进程是否已在运行 */
    if (((ProcObject) procObject_Map.get(processName)).getProcStatus() == 1) {
      // Status 1 marks a running process: the holder gets its current info and 0 is returned, so a
      // repeated start never launches a second copy.
      processInfoHolder.value = ((ProcObject) procObject_Map.get(processName))
          .getProcInfo();
      System.out.println(SysMonitorHelper.formatString(processName, 15)
          + SysMonitorHelper.formatString("started", 10));
      Debugger.getLogger().logDebug(
          "[SysMonitorImpl.startProcess] :" + processName + " is running");
      return 0;
    }
    /** 获取待启动的进程对象 */
    ProcObject procObj = (ProcObject) procObject_Map.get(processName);
    /** 获取待启动进程的主类名 */
    String mainClassName = procObj.getProcInfo().className;
    /** 启动进程，直到获得进程对象 */
    Process process = null;
    // The launch is retried without limit until SysMonitorHelper returns a non-null Process, so
    // this call blocks for as long as launches keep failing.
    do {
      process = SysMonitorHelper.startProcess(classPath, mainClassName,
          processName);
    } while (process == null);

    /**
     * 轮询判断进程启动是否成功：进程已注册到进程监控管理器则启动成功
     * 
     * 进程意外终止或轮询次数用完则启动失败
     * 
     */
    for (int i = 0; i < 10; i++) {
      // Up to 10 checks, each after a 4 s sleep, so the wait lasts at most about 40 s; an early
      // exit of the child or its registration ends the wait sooner.
      try {
        Thread.sleep(4000L);
      } catch (InterruptedException ex) {
        // An interrupt is only logged and shortens that one wait; polling continues.
        Debugger.getLogger().logExcept("Thread.sleep() exception", ex);
      }
      /** 1、进程意外终止 */
      if (SysMonitorHelper.isProcExit(process)) {
        Debugger.getLogger().logDebug(processName + "abnormal exit!");
        break;
      }
      /** 2、进程正常启动并注册 */
      if (procObj.isRegistered()) {
        break;
      }
    }

    /** 如果进程启动成功 */
    if (procObj.isRegistered() && !SysMonitorHelper.isProcExit(process)) {
      // Both conditions are checked again because the loop can also end by running out of checks;
      // success needs a registered child that is still alive.
      procObj.setPorcStatus(1);
      processInfoHolder.value = procObj.getProcInfo();
      procObj.setProc(process);
      returnValue = 0;
      // The exit and stream watchers start only for a process that came up; a failed launch gets
      // none.
      startMonitor(processInfoHolder.value, process);
      Debugger.getLogger().logDebug(
          "start " + processName + " successfully!");
      System.out.println(SysMonitorHelper.formatString(processName, 15)
          + SysMonitorHelper.formatString("started", 10));
    } else {
      /** 如果进程启动失败 */
      if (!SysMonitorHelper.isProcExit(process))
        process.destroy();
      // On failure, a child that was still running has just been destroyed; the holder gets info
      // built fresh by procInfoFactory from the class path and main class, and -1 is returned.
      processInfoHolder.value = SysMonitorHelper.procInfoFactory(classPath,
          mainClassName);
      Debugger.getLogger().logError(
          "[SysMonitorImpl.startProcess] start " + processName + "failed.");
      System.out.println("start " + processName + " failed");
    }
    Debugger.getLogger().logDebug(
        "[SysMonitorImpl.startProcess] : === LEAVING ===");
    return returnValue;
  }

  /**
   * startMonitor() 进程启动成功后调用startMonitor开始监控进程
   */
  private void startMonitor(ProcessInfo procInfo, Process proc) {
    Debugger.getLogger().logDebug(
        "[SysMonitorImpl.startMonitor] : === ENTERING ===");
    /** 设置监视数据：进程信息 */
    ProcObject procObject = new ProcObject();
    procObject.setProc(proc);
    procObject.setProcInfo(procInfo);
    // Replaces the map entry for this name with the new object, so later lookups by name, such as
    // those in regeditToMonitor and notify_Proc_Exit, see the object the watcher threads hold.
    procObject_Map.put(procInfo.processName, procObject);

    /** 进程监视线程 */
    Thread monitorThread = new ProcessMonitorThread(procObject, classPath, this);
    // The monitor thread receives this instance, which implements ProcLisener.
    monitorThread.start();

    /** 错误流线程 */
    Thread pocessOutputStreamMonitorThread = new ProcessOutputStreamMonitorThread(
        procObject.getProc().getErrorStream(), classPath, this);
    // Error output and standard output are each drained on their own thread; a child whose pipes
    // are not read can block once the OS buffers fill.
    pocessOutputStreamMonitorThread.start();
    /** 输出流线程 */
    Thread pocessErrputStreamMonitorThread = new ProcessOutputStreamMonitorThread(
        procObject.getProc().getInputStream(), classPath, this);
    pocessErrputStreamMonitorThread.start();
    Debugger.getLogger().logDebug(
        "[SysMonitorImpl.startMonitor] : === LEAVING ===");
  }

  /**
   * stopProcess() 终止一个进程
   */
  @Override
  public int stopProcess(InvokeId invokeId, String processName,
      ProcessInfoHolder processInfoHolder) {
    Debugger.getLogger().logDebug(
        "[SysMonitorImpl.stopProcess] : === ENTERING ===");
    /** 进程名不存在，返回错误 */
    if (procObject_Map.get(processName) == null) {
      Debugger.getLogger().logError(
          "[SysMonitorImpl] stopProcess " + processName + " failed.");
      return EmsError.EmsServerError.ParameterError;
    }
    /** 进程处于运行状态,执行终止 */
    ProcObject procObj = (ProcObject) procObject_Map.get(processName);
    // Only a running object with a Process is destroyed; otherwise nothing happens and 0 is still
    // returned, so stopping a process that is already stopped succeeds.
    if (procObj.getProcStatus() == 1
        && procObj.getProc() != null) {
      // Exit status 0 is set before destroy so that notify_Proc_Exit, which restarts only on a
      // non-zero status, leaves this deliberate stop alone.
      procObj.setExit_Status(0);
      procObj.getProc().destroy();
      // The fixed 1 s pause gives the child time to exit; the method does not check that it did.
      try {
        /** 休眠1s，等待进程退出*/
        Thread.sleep(1000L);
      } catch (InterruptedException ex) {
        Debugger.getLogger().logExcept("Thread.sleep() exception", ex);
      }
    }
    Debugger.getLogger().logDebug(
        "[SysMonitorImpl] stopProcess " + processName + " success.");
    Debugger.getLogger().logDebug(
        "[SysMonitorImpl.stopProcess] : === LEAVING ===");
    return 0;
  }

  /**
   * startSystem() 系统启动实现
   */
  @Override
  public int startSystem(InvokeId invokeId) {
    Debugger.getLogger().logDebug(
        "[SysMonitorImpl.startSystem] : === ENTERING ===");
    String temp_ProcName = null;
    // Starts processes one at a time in configuration order; each call blocks until that process
    // registers or its start fails.
    for (int i = 0; i < processSequence.size(); i++) {
      temp_ProcName = (String) processSequence.get(i);
      int result = startProcess(invokeId, temp_ProcName,
          new ProcessInfoHolder());
      // On the first failure, every process with status 1 is stopped and -1 is returned; with
      // order A, B, C and B failing, A is stopped and C is never started.
      if (result != 0) {
        /** 系统启动失败，终止所有的进程 */
        ArrayList runningProcList = getAllRunningProc();
        ProcObject procObj = null;
        for (int j = 0; j < runningProcList.size(); j++) {
          procObj = (ProcObject) runningProcList.get(j);
          stopProcess(new InvokeId(), procObj.getProcInfo().processName,
              new ProcessInfoHolder());
        }
        System.out.println("The system start failed!");Debugger.getLogger().logDebug(
            "[SysMonitorImpl.startSystem] : === LEAVING ===");
        return -1;
      }
    }

    Debugger.getLogger().logDebug(
        "The system has been started: "
            + SysMonitorHelper.formatDate(Calendar.getInstance().getTime()));
    System.out.println("The system is started!");Debugger.getLogger().logDebug(
        "[SysMonitorImpl.startSystem] : === LEAVING ===");
    return 0;
  }

  /**
   * Collects the ProcObjects with status 1, in configuration order.
   */
  private ArrayList getAllRunningProc() {
    Debugger.getLogger().logDebug(
        "[SysMonitorImpl.getAllRunningProc] : === ENTERING ===");
    ArrayList list = new ArrayList();
    ProcObject procObj = null;
    for (int i = 0; i < processSequence.size(); i++) {
      procObj = (ProcObject) procObject_Map.get(processSequence.get(i));
      if (procObj.getProcStatus() == 1)
        list.add(procObj);
    }Debugger.getLogger().logDebug(
        "[SysMonitorImpl.getAllRunningProc] : === LEAVING ===");
    return list;
  }

  /**
   * shutDownSystem()关闭系统
   */
  @Override
  public int shutDownSystem(InvokeId invokeId) {
    Debugger.getLogger().logDebug(
        "[SysMonitorImpl.shutDownSystem] : === ENTERING ===");
    // Stops processes in reverse configuration order, so with A, B, C it stops C, then B, then A;
    // the result of each stop is ignored and 0 is returned.
    for (int i = processSequence.size() - 1; i > -1; i--)
      stopProcess(null, (String) processSequence.get(i),
          new ProcessInfoHolder());
    Debugger.getLogger().logDebug(
        "the system has been shutdown:"
            + SysMonitorHelper.formatDate(Calendar.getInstance().getTime()));
    System.out.println("the system is stopped.");Debugger.getLogger().logDebug(
        "[SysMonitorImpl.shutDownSystem] : === LEAVING ===");
    return 0;
  }

  private static void setUerDir() {
    try {
      Runtime.getRuntime().exec("cd E:/emf/code");
    } catch (IOException ex) {
      System.out.println(ex);
    }
  }

  /**
   * Getting the instance loads the configured processes; the result of the list query is
   * discarded.
   */
  public static void main(String[] args) {
    SysMonitorImpl sysMonitorImpl = SysMonitorImpl.getInstance();
    sysMonitorImpl.getAllProcessesInfo(null, new ProcessInfoListHolder());
  }

  private boolean isRunning(String processName) {
    ProcObject procObject = (ProcObject) procObject_Map.get(processName);
    if (procObject.getProcStatus() == 1)
      return true;
    return false;
  }

  /**
   * 实现ProcLisener
   */
  @Override
  public void notify_Proc_Exit(ProcessInfo procInfo) {
    Debugger.getLogger().logDebug(
        "[SysMonitorImpl.notify_Proc_Exit] : === ENTERING ===");
    int Exit_Status = -1;
    ProcObject procObject = (ProcObject) procObject_Map
        .get(procInfo.processName);
    // If reading the exit status throws, including when the name has no map entry, the method
    // returns quietly without a restart.
    try {
      Exit_Status = procObject.getExit_Status();
    } catch (Exception ex) {
      return;
    }
    // Any status other than 0, meaning stopProcess did not mark the exit, is treated as an
    // unexpected termination and the process is started again.
    if (Exit_Status != 0) {
      Debugger.getLogger().logError(procInfo.processName + " was terminated!");
      System.out.print("\n");
      System.out.println(SysMonitorHelper.formatString(procInfo.processName,
          15)
          + "was terminated!");
      int result = -1;
      // The restart is retried with no limit until startProcess returns 0, so this call blocks
      // until the process comes back.
      do {
        result = startProcess(procInfo);
      } while (result != 0);
      Debugger.getLogger().logDebug(
          "Start " + procInfo.processName + " successfully");
      System.out.print(SysMonitorHelper.getEmsCmdLine());
    }
    Debugger.getLogger().logDebug(
        "[SysMonitorImpl.notify_Proc_Exit] : === LEAVING ===");
  }

  /**
   * 实现ProcessRegeditRM接口
   */
  @Override
  public int regeditToMonitor(String procName) {
    // A started process calls this with its name, which must be a configured one because the
    // lookup is used directly; it stamps the start time with the current time and sets register
    // status 1.
    Debugger.getLogger().logDebug(
        "[SysMonitorImpl.regeditToMonitor] : === ENTERING ===");
    /** 更改ProcObject */
    ProcObject procObject = (ProcObject) procObject_Map.get(procName);
    // 更新启动时间
    procObject.getProcInfo().startTime = SysMonitorHelper
        .formatDate(Calendar.getInstance().getTime());
    procObject.setRegister_Status(1);
    System.out.println("regeditToMonitor.processStarus: " + procName
        + "'processStarus is " + procObject.getRegister_Status());
    Debugger.getLogger().logDebug(
        "[SysMonitorImpl.regeditToMonitor] : === LEAVING ===");

    return 0;
  }

  @Override
  public int getAllProcessesInfo(InvokeId invokeId,
      ProcessInfoListHolder processInfoListHolder) {
    Debugger.getLogger().logDebug(
        "[SysMonitorImpl.getAllProcessesInfo] : === ENTERING ===");
    // The array has one slot per configured name, in configuration order, and holds the
    // ProcessInfo objects taken from the map entries.
    ProcessInfo[] procInfos = new ProcessInfo[processSequence.size()];
    ProcObject procObj = null;
    for (int i = 0; i < processSequence.size(); i++) {
      procObj = (ProcObject) procObject_Map.get(processSequence.get(i));
      procInfos[i] = procObj.getProcInfo();
    }
    processInfoListHolder.value = procInfos;
    Debugger.getLogger().logDebug(
        "[SysMonitorImpl.getAllProcessesInfo] : === LEAVING ===");
    return 0;
  }

  public int getVersionType(StringHolder runnableHours) {
    // If license.dat exists in the working directory, 1 is returned before any other check and
    // runnableHours is left unset.
    String formalFileName = System.getProperty("user.dir") + File.separator + "license.dat";
    if (new File(formalFileName).exists())
      return 1;
    String probationTimeFileName = System.getProperty("user.dir") + File.separator
        + "resources" + File.separator + "config" + File.separator + "template"
        + File.separator + "probation.dat";
    try {
      // Reads the first line of the probation file as hex, turns it into bytes, decodes them with
      // DES and the fixed key bytes, and parses the text as a long; the holder then gets 720 minus
      // that number, so a decoded 100 gives "620".
      String DESInfo = getLicenseInfo(probationTimeFileName);
      byte[] DESByte = DES.decode(DES.hex2byte(DESInfo), "CHANGEME".getBytes());
      long ends = Long.parseLong(new String(DESByte));
      runnableHours.value = String.valueOf(720 - ends);
    } catch (FileNotFoundException e) {
    } catch (IOException e) {
    } catch (Exception e) {
    }
    // Any failure, from a missing file to text that will not parse, is ignored and leaves the
    // holder unchanged; 0 is returned in that case and on success.
    return 0;
  }

  public int getDiskSN(StringHolder diskSN) {
    // Checks disk indexes 0 to 9 and uses the first available one; its model number and serial
    // number are joined with no separator, and either is skipped when null.
    for (int i=0;i<10;i++){
      Disk disk=JDiskSerial.get().disk(i);
      if (!disk.available()) continue;
      StringBuffer sn=new StringBuffer();
      if(disk.getModelNumber()!=null){
        sn.append(disk.getModelNumber());
      }
      if(disk.getSerialNumber()!=null){
        sn.append(disk.getSerialNumber());
      }
      diskSN.value = sn.toString();
      break;
    }
    
    // If no disk is available, the holder is left unchanged; the return value is 0 either way.
    return 0;
  }
  
  /**
   * Returns only the first line of the file, or null for an empty file, and throws
   * FileNotFoundException when the file is absent.
   */
  public String getLicenseInfo(String fileName) throws FileNotFoundException,
      IOException {
    FileReader fr = new FileReader(fileName);
    BufferedReader br = new BufferedReader(fr);
    String Line = br.readLine();
    fr.close();
    br.close();
    return Line;
  }
}
