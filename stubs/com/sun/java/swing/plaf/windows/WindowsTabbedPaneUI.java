/*
 * Stand-in for the WindowsTabbedPaneUI class of the Windows look and feel, which only Windows
 * JDKs carry: a plain tabbed pane UI on the Basic one, so that the callers' instanceof checks
 * compile and run elsewhere.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * This stub adds nothing to the Basic UI, so tabs draw in Basic style, unlike the JDK's Windows
 * class, which paints them the Windows way.
 */
public class WindowsTabbedPaneUI extends BasicTabbedPaneUI {
}
