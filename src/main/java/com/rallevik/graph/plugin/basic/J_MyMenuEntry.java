/*
 * Holds one menu of the menu bar: the list itself carries the menu's items, while key, shown name
 * and mnemonic sit beside it, and getBarKey, getBarValue and getMnemonic only return them.
 */
package com.rallevik.graph.plugin.basic;

import java.util.ArrayList;

/**
 * A menu of the menu bar, holding its J_MyMenuItemEntry items in file order.
 */
public class J_MyMenuEntry extends ArrayList {
    private String key;
    private String name;
    private String mnemonic;

    public J_MyMenuEntry(String key, String name, String mnemonic) {
        this.key = key;
        this.name = name;
        this.mnemonic = mnemonic;
    }

    public String getBarKey() {
        return key;
    }

    public String getBarValue() {
        return name;
    }

    public String getMnemonic() {
        return mnemonic;
    }
}
