/*
 * Replaces two painting hooks of the basic tabbed pane look; tab layout and all other painting
 * stay with BasicTabbedPaneUI.
 */
package com.rallevik.graph.ui;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * Tabbed pane look with flat tabs: the selected tab is filled with a light gradient, the others
 * with the control colour.
 */
public class PlasticTabbedPaneUI extends BasicTabbedPaneUI {

    protected void paintTabBackground(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w,
            int h, boolean isSelected) {
        Color base = UIManager.getColor("control");
        // Light grey is used when the look and feel defines no "control" colour.
        if (base == null)
            base = Color.lightGray;
        if (isSelected) {
            Graphics2D g2 = (Graphics2D) g;
            // Vertical gradient from white at the tab's top to the control colour at its bottom,
            // so the selected tab stands out from the flat ones.
            g2.setPaint(new GradientPaint(x, y, Color.white, x, y + h, base));
            g2.fillRect(x, y, w, h);
        } else {
            g.setColor(base);
            g.fillRect(x, y, w, h);
        }
    }

    /**
     * Left empty so no focus rectangle is drawn on any tab.
     */
    protected void paintFocusIndicator(Graphics g, int tabPlacement, java.awt.Rectangle[] rects,
            int tabIndex, java.awt.Rectangle iconRect, java.awt.Rectangle textRect, boolean isSelected) {
    }
}
