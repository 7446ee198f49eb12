/*
 * Serves the SysMonitorRM operations as a CORBA servant by extending the generated POA base and
 * passing the process calls to the SysMonitorImpl singleton. The process control calls forward
 * their arguments and results unchanged. The license, disk serial and license file methods repeat
 * the same local logic as SysMonitorImpl instead of forwarding.
 */
package rallevik.ems.sysmonitor;

import cn.banny.util.io.Disk;
import cn.banny.util.io.JDiskSerial;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.ProcessInfoHolder;
import rallevik.ems.common.idlmap.ProcessInfoListHolder;
import rallevik.ems.common.idlmap.SysMonitorRM;
import rallevik.ems.common.idlmap.SysMonitorRMPOA;

import org.omg.CORBA.StringHolder;

public class SysMonitorRM_i extends SysMonitorRMPOA {

  /**
   * Getting the SysMonitorImpl instance here loads that class, which reads the process
   * configuration before this servant handles any call.
   */
  private SysMonitorRM sysMonitorRM = SysMonitorImpl.getInstance();
  /**
   * A shared servant created while the class loads; every SysMonitorRM_i still holds a reference
   * to the same SysMonitorImpl.
   */
  private static SysMonitorRM_i _instance = new SysMonitorRM_i();

  public static SysMonitorRM_i getInstance(){
    return _instance;
  }

  public static void main(String[] args) {

    // Constructing a servant only triggers class loading and the SysMonitorImpl setup; nothing is
    // registered with an ORB here.
    new SysMonitorRM_i();

  }

  /**
   * The process control methods return whatever SysMonitorImpl returns, including its error codes,
   * and fill the same holders.
   */
  public int stopProcess(InvokeId invokeId, String processName, ProcessInfoHolder processInfoHolder) {
    return sysMonitorRM.stopProcess(invokeId,processName,processInfoHolder);
  }

  public int startProcess(InvokeId invokeId, String processName, ProcessInfoHolder processInfoHolder) {
    return sysMonitorRM.startProcess(invokeId,processName,processInfoHolder);
  }
  public int getProcessInfo(InvokeId invokeId, String processName, ProcessInfoHolder processInfoHolder) {
    return sysMonitorRM.getProcessInfo(invokeId,processName,processInfoHolder);
  }

  public int shutDownSystem(InvokeId invokeId) {
    return sysMonitorRM.shutDownSystem(invokeId);
  }

  public int startSystem(InvokeId invokeId) {
    return sysMonitorRM.startSystem(invokeId);
  }

  public int getAllProcessesInfo(InvokeId invokeId, ProcessInfoListHolder processInfoListHolder) {
    return sysMonitorRM.getAllProcessesInfo(invokeId,processInfoListHolder);
  }

  /**
   * Returns 1 when license.dat exists in the working directory; otherwise it puts 720 minus the
   * DES-decoded number from probation.dat into the holder, swallows every failure and returns 0.
   */
  public int getVersionType(StringHolder runnableHours) {
    String formalFileName = System.getProperty("user.dir") + File.separator + "license.dat";
    if(new File(formalFileName).exists()) return 1;
    String probationTimeFileName = System.getProperty("user.dir")
      + File.separator + "resources" + File.separator
      + "config" + File.separator + "template" + File.separator + "probation.dat";
    try{
      String DESInfo = getLicenseInfo(probationTimeFileName);
      byte[] DESByte = DES.decode(DES.hex2byte(DESInfo), "CHANGEME".getBytes());
      long ends = Long.parseLong(new String(DESByte));
      runnableHours.value = String.valueOf(720-ends);
    }catch(FileNotFoundException e){}
    catch(IOException e){}
    catch(Exception e){}
    return 0;
  }

  /**
   * Fills the holder with the model plus serial of the first available disk among indexes 0 to 9,
   * and leaves it unchanged when none is available.
   */
  public int getDiskSN(StringHolder diskSN) {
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
    
    return 0;
  }
  
  /**
   * Reads just the first line; null means the file was empty.
   */
  public String getLicenseInfo(String fileName)throws FileNotFoundException,IOException{
    FileReader fr = new FileReader(fileName);
    BufferedReader br = new BufferedReader(fr);
    String Line = br.readLine();
    fr.close();
    br.close();
    return Line;
  }
}
