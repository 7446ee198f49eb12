/*
 * Plain holder of a trap's type, description and severity, with no logic; the strings stay null
 * and severity 0 until set.
 */
package com.rallevik.protocol.snmp;

/**
 * A trap as an event: its type, description and severity.
 */
public class SnmpTrapEvent
{
    private String type;

    private String description;

    /**
     * Severity is a bare int; the setter checks no range.
     */
    private int severity;

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public int getSeverity()
    {
        return severity;
    }

    public void setSeverity(int severity)
    {
        this.severity = severity;
    }
}
