/*
 * Builds small, fixed-size modal message and confirm dialogs with custom-styled buttons and icons.
 * Each static method lays out its dialog by hand in the same way: an icon and the message go in
 * the top band of a BorderLayout panel, and a FlowLayout row of buttons sits under them. The
 * method then centres the dialog and blocks in show until a button listener disposes it. Confirm
 * answers travel from the button listeners back to the caller through the shared static result
 * field, which each confirm method resets before building its dialog. The icons are loaded once,
 * at class initialisation, from a folder under the working directory.
 */
package com.rallevik.graph.util;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractLegend;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.utility.SplashWindow;

public class OptionPane extends JOptionPane {
    private static final String uiClassID = "DefineOptionPaneUI";
    private static final String CurrentDir = System.getProperty("user.dir") + FileHelper.getPathSeparator();
    /**
     * Resolves to user.dir followed by resources, image and login, each joined with FileHelper's
     * separator, so where the icons are found depends on the process's working directory.
     */
    private static final String ImageDir = CurrentDir + "resources" + FileHelper.getPathSeparator() + "image" + FileHelper.getPathSeparator() + "login" + FileHelper.getPathSeparator();
    /**
     * ImageIcon reads the file during class initialisation; a missing file gives an icon with no
     * image rather than an exception, so the dialogs still open, only without a picture.
     */
    private static final ImageIcon askImage = new ImageIcon(ImageDir + "askicon.gif");
    private static final ImageIcon infoImage = new ImageIcon(ImageDir + "infoicon.gif");
    private static JOptionPane optionPane = new JOptionPane();
    // -2: no button chosen, 0: confirm, -1: cancel
    private static int result = -2;
    /**
     * The screen size is read once, at class load, and the constructor's size calculations reuse
     * it.
     */
    private static Dimension dimensions = Toolkit.getDefaultToolkit().getScreenSize();
    private static int screenWidth = (int) (dimensions.getWidth());
    private static int screenHeidth = (int) (dimensions.getHeight());
    private static int FRAME_X_SIZE;
    private static int FRAME_Y_SIZE;
    private int POSITION_X;
    private int POSITION_Y;
    
    /**
     * Overwrites the static FRAME_X_SIZE and FRAME_Y_SIZE that all instances share, leaving a 20
     * pixel margin when the current screen UI reports 1 and a 5 pixel margin otherwise; on a 1920
     * by 1080 screen in the first case the sizes are 1900 by 1060 and both positions come out as
     * 10.
     */
    public OptionPane(){
        if (OptUI.getCurrentScreenUI() == 1) {
            FRAME_X_SIZE = screenWidth - 20;
            FRAME_Y_SIZE = screenHeidth - 20;
        } else {
            FRAME_X_SIZE = screenWidth - 5;
            FRAME_Y_SIZE = screenHeidth - 5;
        }
        POSITION_X = (screenWidth - FRAME_X_SIZE) / 2;
        POSITION_Y = (screenHeidth - FRAME_Y_SIZE) / 2;
        // The pane's own bounds are set to 243 by 104 at 400,400, apart from the sizes computed
        // above.
        setBounds(400,400,243,104);
    }
    
    /**
     * Shows a modal Yes/No question with the ask icon and returns 0 for Yes or -1 for No; if the
     * dialog is closed from its title bar, no listener runs and the reset value -2 is returned.
     */
    public static int showConfirmDialog1(Component parentComponent,
                                        Object message,
                                        String title,
                                        int optionType){
        // Resets before building the dialog, so that a value left by an earlier dialog is never
        // returned when this one is closed without a button.
        result = -2;
        final JPanel contentPane = new JPanel();
        final JDialog dialog;
        // A Frame parent makes the dialog owned by that frame and modal over it; any other
        // component, including null, gets a fresh, never-shown JFrame as owner.
        if (parentComponent instanceof Frame)
            dialog = new JDialog((Frame) parentComponent, title, true);
        else
            dialog = new JDialog(new JFrame(), title, true);
        dialog.setSize(new Dimension(350, 124));
        dialog.setLayout(new BorderLayout());
        contentPane.setLayout(new BorderLayout());
        contentPane.setBackground(new Color(236,233,216));
        dialog.add(contentPane);
        // The message is turned into text with toString, so a null message throws
        // NullPointerException here; the leading spaces keep the text away from the icon.
        JLabel messagelabel = new JLabel("    " + message.toString());
        messagelabel.setBackground(new Color(0,0,0));
        messagelabel.setForeground(new Color(129,134,140));
        JLabel iconlabel = new JLabel(askImage);
        JPanel messagePanel = new JPanel(new BorderLayout());
        messagePanel.setOpaque(false);
        messagePanel.add(iconlabel, BorderLayout.WEST);
        messagePanel.add(messagelabel,BorderLayout.CENTER);
        contentPane.add(messagePanel,BorderLayout.NORTH);
        final OptButton confirmbtn = new OptButton(com.rallevik.graph.Messages.getString("GrapholtPic.Yes"), AbstractLegend.getClassIcon("login.confirm"));
        // Making Yes the root pane's default button lets the Enter key confirm.
        dialog.getRootPane().setDefaultButton(confirmbtn);
        // Both buttons use the same icon key and differ only in the label read from the message
        // bundle.
        final OptButton cancelbtn = new OptButton(com.rallevik.graph.Messages.getString("GrapholtPic.No"), AbstractLegend.getClassIcon("login.confirm"));
        confirmbtn.setHorizontalTextPosition(OptButton.CENTER);
        cancelbtn.setHorizontalTextPosition(OptButton.CENTER);
        Dimension size = new Dimension(81, 26);
    	confirmbtn.setPreferredSize(size);
    	cancelbtn.setPreferredSize(size);
    	confirmbtn.setBorderPainted(false);
    	cancelbtn.setBorderPainted(false);
        JPanel actionPanel = new JPanel(new FlowLayout());
        actionPanel.setOpaque(false);
        actionPanel.add(confirmbtn);
        actionPanel.add(cancelbtn);
        // The listeners run on the event dispatch thread while show is still blocked; writing
        // result before dispose means the caller reads the new value once the modal loop ends.
        confirmbtn.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                result = 0;
                dialog.dispose();
            }
        });            
        cancelbtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                result = -1;
                dialog.dispose();
            }
        });
        contentPane.add(actionPanel, BorderLayout.CENTER);
        // Centring comes after the size is set and all components are added, so it uses the final
        // 350 by 124 size.
        SplashWindow.center(dialog);
        dialog.setResizable(false);
        // Because the dialog is modal, this call returns only once the dialog is disposed or
        // hidden, so the following return sees the user's answer.
        dialog.show(true);
        return result;
    }
    
    /**
     * Shows a single-button information dialog with a fixed title and returns 0 when OK is
     * pressed, or -2 when it is closed from the title bar; being static and synchronized, two
     * threads calling this method take turns on the class lock and cannot interleave their
     * dialogs.
     */
    public static synchronized int showConfirmDialog(Component parentComponent,
											        Object message){
        result = -2;
        final JPanel contentPane = new JPanel();
        final JDialog dialog;
        if (parentComponent instanceof Frame)
            dialog = new JDialog((Frame) parentComponent, "\u63d0\u793a\u4fe1\u606f", true);
        else
            dialog = new JDialog(new JFrame(), "\u63d0\u793a\u4fe1\u606f", true);
        dialog.setSize(new Dimension(350, 124));
        dialog.setLayout(new BorderLayout());
        contentPane.setLayout(new BorderLayout());
        contentPane.setBackground(new Color(236,233,216));
        dialog.add(contentPane);
        JLabel messagelabel = new JLabel("    " + message.toString());
        messagelabel.setBackground(new Color(0,0,0));
        messagelabel.setForeground(new Color(129,134,140));
        // Uses the information icon where showConfirmDialog1 uses the question icon.
        JLabel iconlabel = new JLabel(infoImage);
        JPanel messagePanel = new JPanel(new BorderLayout());
        messagePanel.setOpaque(false);
        messagePanel.add(iconlabel, BorderLayout.WEST);
        messagePanel.add(messagelabel,BorderLayout.CENTER);
        contentPane.add(messagePanel,BorderLayout.NORTH);
        final OptButton confirmbtn = new OptButton(com.rallevik.graph.Messages.getString("GraphBackProperty.OK"), AbstractLegend.getClassIcon("login.confirm"));
        dialog.getRootPane().setDefaultButton(confirmbtn);
        confirmbtn.setHorizontalTextPosition(OptButton.CENTER);
        Dimension size = new Dimension(81, 26);
    	confirmbtn.setPreferredSize(size);
    	confirmbtn.setBorderPainted(false);
        JPanel actionPanel = new JPanel(new FlowLayout());
        actionPanel.setOpaque(false);
        actionPanel.add(confirmbtn);
        confirmbtn.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                result = 0;
                dialog.dispose();
            }
        });            
        contentPane.add(actionPanel, BorderLayout.CENTER);
        SplashWindow.center(dialog);
        dialog.setResizable(false);
        dialog.show(true);
        return result;
    }
    
    /**
     * Same layout and sizing as showConfirmDialog but with a caller-supplied title; it returns
     * nothing and leaves result untouched, because its OK listener only disposes the dialog.
     */
    public static void showMessageDialog(Component parentComponent,
											    Object message,
											    String title,
											    int optionType){
        final JPanel contentPane = new JPanel();
        final JDialog dialog;
        if (parentComponent instanceof Frame)
            dialog = new JDialog((Frame) parentComponent, title, true);
        else
            dialog = new JDialog(new JFrame(), title, true);
        dialog.setSize(new Dimension(350, 124));
        dialog.setLayout(new BorderLayout());
        contentPane.setLayout(new BorderLayout());
        contentPane.setBackground(new Color(236,233,216));
        dialog.add(contentPane);
        JLabel messagelabel = new JLabel("    " + message.toString());
        messagelabel.setBackground(new Color(0,0,0));
        messagelabel.setForeground(new Color(129,134,140));
        JLabel iconlabel = new JLabel(infoImage);
        JPanel messagePanel = new JPanel(new BorderLayout());
        messagePanel.setOpaque(false);
        messagePanel.add(iconlabel, BorderLayout.WEST);
        messagePanel.add(messagelabel,BorderLayout.CENTER);
        contentPane.add(messagePanel,BorderLayout.NORTH);
        final OptButton confirmbtn = new OptButton(com.rallevik.graph.Messages.getString("GraphBackProperty.OK"), AbstractLegend.getClassIcon("login.confirm"));
        dialog.getRootPane().setDefaultButton(confirmbtn);
        confirmbtn.setHorizontalTextPosition(OptButton.CENTER);
        Dimension size = new Dimension(81, 26);
    	confirmbtn.setPreferredSize(size);
    	confirmbtn.setBorderPainted(false);
        JPanel actionPanel = new JPanel(new FlowLayout());
        actionPanel.setOpaque(false);
        actionPanel.add(confirmbtn);
        confirmbtn.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                dialog.dispose();
            }
        });            
        contentPane.add(actionPanel, BorderLayout.CENTER);
        SplashWindow.center(dialog);
        dialog.setResizable(false);
        dialog.show(true);
    }
}
