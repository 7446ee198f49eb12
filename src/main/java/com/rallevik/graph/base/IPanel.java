/*
 * Panel contract with an init step and a popup menu.
 */
package com.rallevik.graph.base;

import javax.swing.JPopupMenu;

public interface IPanel {
    void init();
    JPopupMenu getPopMenu();
}
