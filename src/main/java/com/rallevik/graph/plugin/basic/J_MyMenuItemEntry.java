/*
 * Adds a public mnemonic to a button entry; the J_MyButtonEntry superclass keeps the name, key and
 * class.
 */
package com.rallevik.graph.plugin.basic;

/**
 * One menu or pop-up item of the plugin file; the mnemonic's first letter is used.
 */
public class J_MyMenuItemEntry extends J_MyButtonEntry {
    public String mnemonic;

    public J_MyMenuItemEntry(String name, String key, String myclass, String mnemonic) {
        super(name, key, myclass);
        this.mnemonic = mnemonic;
    }
}
