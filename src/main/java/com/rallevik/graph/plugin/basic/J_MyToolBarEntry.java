/*
 * Tool bar record: the list holds the buttons, while name and Toggle are public fields that the
 * constructor sets and other code reads directly.
 */
package com.rallevik.graph.plugin.basic;

import java.util.ArrayList;

/**
 * A tool bar of the plugin file, holding its J_MyButtonEntry items in file order. Toggle "true"
 * makes its buttons one group of toggle buttons.
 */
public class J_MyToolBarEntry extends ArrayList {
    public String name;
    public String Toggle;

    public J_MyToolBarEntry(String name, String toggle) {
        this.name = name;
        this.Toggle = toggle;
    }
}
