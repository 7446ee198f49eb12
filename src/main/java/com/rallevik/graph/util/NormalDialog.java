/*
 * Builds non-modal dialogs that close on Escape, and wraps a panel into one that is sized and
 * centered through GraphUtil.CenterWindow. ShowDialog returns the dialog without showing it, so
 * the caller must make it visible.
 */
package com.rallevik.graph.util;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;


public class NormalDialog extends JDialog {
    public NormalDialog(Frame frame, String title) {
        super(frame, title, false);
        ActionListener al = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            dispose();
        }
    };
        // WHEN_IN_FOCUSED_WINDOW fires the binding while any component in the dialog has focus, so
        // Escape disposes the dialog from any field.
        getRootPane().registerKeyboardAction(
        al,
        "command",
        KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
        JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    public NormalDialog(Dialog frame, String title) {
        super(frame, title, false);
        ActionListener al = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            dispose();
        }
    };
        getRootPane().registerKeyboardAction(
        al,
        "command",
        KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
        JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    public static NormalDialog ShowDialog(Window dlog,JPanel panel,String title,Dimension dim,boolean centerWindow) {
    	NormalDialog dialog=null;

		// The owner's type decides the constructor; any other window, or null, gives an ownerless
		// dialog through a null Frame.
		if (dlog instanceof Dialog){
			dialog = new NormalDialog((Dialog)dlog, title);
    	}
		else if (dlog instanceof Frame){
			dialog = new NormalDialog((Frame)dlog, title);
		}
		else{
			dialog = new NormalDialog((Frame)null, title);
		}
	
    	dialog.getContentPane().add(panel, BorderLayout.CENTER);
        dialog.setSize(dim);
        dialog.toFront();
        	GraphUtil.CenterWindow(dialog);
    	return dialog;
	}

    /**
     * Passes true for centerWindow.
     */
    public static NormalDialog ShowDialog(Window frame,JPanel panel,String title,Dimension dim){
		return ShowDialog(frame,panel,title,dim,true);
	}
 
}
