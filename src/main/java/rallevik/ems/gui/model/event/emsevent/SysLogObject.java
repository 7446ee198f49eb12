/*
 * A mutable bean with one field per column of a log row, filled through setters after the
 * no-argument constructor. Time, level and code are kept as plain strings with no parsing or
 * checks.
 */
package rallevik.ems.gui.model.event.emsevent;

/**
 * 一条系统日志 (sysloghistory 的一行)
 */
public class SysLogObject  {
    private int    id;
    private String level;
    private String time;
    private String ip;
    private String message;
    private String code;

    /**
     * Leaves every field at its default, 0 for id and null for the strings, until the setters run.
     */
    public SysLogObject()
    {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
