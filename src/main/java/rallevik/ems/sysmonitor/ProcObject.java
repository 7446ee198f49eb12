/*
 * Ties a launched Process to its ProcessInfo, a registration flag and an exit status, turning the
 * int codes into boolean checks. The run state lives in procInfo.processStarus rather than in a
 * field here, so setProcInfo must run before setPorcStatus, getProcStatus, isRunning or
 * getExit_Status, which all dereference it.
 */
package rallevik.ems.sysmonitor;

import rallevik.ems.common.idlmap.ProcessInfo;

public class ProcObject
{
    /**
     * The same value 0 means normal exit, stopped or not registered, depending on which field
     * holds it.
     */
    public final static int SYSTEM_ERR = 1;
    public final static int NORMAL_EXIT = 0;
    public final static int PROCESS_STUTAS_STOP = 0;
    public final static int PROCESS_STUTAS_RUNNING = 1;
    public final static int PROCESS_NOT_REGISTERED_STUTAS = 0;
    public final static int PROCESS_REGISTERED_STUTAS = 1;
    private int register_Status = PROCESS_NOT_REGISTERED_STUTAS;
    private ProcessInfo procInfo = null;
    private Process proc = null;
    /**
     * Starts as SYSTEM_ERR and changes only through setExit_Status.
     */
    private int exit_Status = SYSTEM_ERR;

    public ProcObject()
    {
    }

    public void setProcInfo(ProcessInfo procInfo)
    {
        this.procInfo = procInfo;
    }

    public ProcessInfo getProcInfo()
    {
        return procInfo;
    }

    public void setProc(Process proc)
    {
        this.proc = proc;
    }

    public Process getProc()
    {
        return proc;
    }

    public void setRegister_Status(int register_Status)
    {
        this.register_Status = register_Status;
    }

    public int getRegister_Status()
    {
        return register_Status;
    }

    public void setExit_Status(int exit_Status)
    {
        this.exit_Status = exit_Status;
    }

    public int getExit_Status() throws Exception
    {
        // Refuses only while processStarus is 1 (running); any other value returns the stored
        // status.
        if (getProcInfo().processStarus == ProcObject.PROCESS_STUTAS_RUNNING)
            throw new Exception("The process is running!");
    
        return exit_Status;
    }

    public void setPorcStatus(int procStatus)
    {
        procInfo.processStarus = procStatus;
    }

    public int getProcStatus()
    {
        return procInfo.processStarus;
    }

    public boolean isRunning()
    {
        if (procInfo.processStarus == PROCESS_STUTAS_RUNNING)
            return true;
        else
            return false;
    }

    public boolean isRegistered()
    {
        if (register_Status == PROCESS_REGISTERED_STUTAS)
            return true;
        else
            return false;
    }

}
