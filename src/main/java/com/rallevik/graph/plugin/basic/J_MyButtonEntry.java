/*
 * A plain holder for one tool-bar item's display name, key and action class name, all public and
 * mutable.
 */
package com.rallevik.graph.plugin.basic;

/**
 * One item of a tool bar in the plugin file: its shown name, its key (icon ./plugin/KEY.gif) and
 * the action class.
 */
public class J_MyButtonEntry {
    public String strDisplayName;
    public String strKey;
    public String strClass;

    public J_MyButtonEntry(String name, String key, String myclass) {
        this.strDisplayName = name;
        this.strKey = key;
        this.strClass = myclass;
    }

    /**
     * Returning the display name lets a list or combo box with the default renderer show it.
     */
    public String toString() {
        return strDisplayName;
    }
}
