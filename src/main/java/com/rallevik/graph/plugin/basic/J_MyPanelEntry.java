/*
 * Record of one panel: the constructor stores id, name and class name, and with private fields and
 * no setters the three getters only return them.
 */
package com.rallevik.graph.plugin.basic;

/**
 * A panel of the plugin file: its id, shown name and class.
 */
public class J_MyPanelEntry {
    private String id;
    private String name;
    private String className;

    public J_MyPanelEntry(String id, String name, String className) {
        this.id = id;
        this.name = name;
        this.className = className;
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getClassName() {
        return className;
    }
}
