/*
 * Stand-in for the WindowsComboBoxUI class of the Windows look and feel, which only Windows
 * JDKs carry: a plain combo box UI on the Basic one, so that the callers' instanceof checks and
 * subclasses compile and run elsewhere.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * This stub adds nothing to the Basic UI, so combo boxes draw in Basic style, unlike the JDK's
 * Windows class, which paints them the Windows way.
 */
public class WindowsComboBoxUI extends BasicComboBoxUI {
}
