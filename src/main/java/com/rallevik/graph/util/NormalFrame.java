/*
 * Keeps one shared frame whose tabs hold panels shown through ShowDialog; the frame and its tab
 * pane live in static fields, so all callers add to the same window. getInstance creates the frame
 * lazily, and isPanelExit brings an existing tab forward instead of adding a duplicate. Escape
 * disposes the frame and clears both fields, so the next call builds a new one. Closing the window
 * runs cleanup on tabs that support it and empties the pane.
 */
package com.rallevik.graph.util;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.base.ICleanup;
import com.rallevik.graph.ui.PlasticTabbedPaneUI;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

import rallevik.ems.gui.view.LogoCfgHelper;


public class NormalFrame extends JFrame {
    private static myMouseAdapter listener = new myMouseAdapter();
    private static JTabbedPane tabPane ;
    private static NormalFrame instance;

    /**
     * A working directory D gives D, separator, "resources", separator, with the separator taken
     * from FileHelper.
     */
    public static String getResourcePath() {
		String CurrentDir = System.getProperty("user.dir") + FileHelper.getPathSeparator();
		return CurrentDir + "resources" + FileHelper.getPathSeparator();
	}

	public static String getImagePath() {
		return getResourcePath() + "image"+ FileHelper.getPathSeparator() + "background"+ FileHelper.getPathSeparator();
	}

	/**
	 * Loaded each time a frame is built, from the background image folder; the logo file name
	 * comes from LogoCfgHelper.
	 */
	ImageIcon titleIcon = new ImageIcon(getImagePath() + LogoCfgHelper.GetStrByNode("squareLogoSmall"));
	ImageIcon alarmMark = new ImageIcon(getImagePath() + "mark.gif");

	
    public NormalFrame() {
        super(rallevik.ems.gui.view.frameskelecton.Messages.getString("EquMgrAlarmTitle"));
        // getTabPane creates the static pane if an earlier one was cleared, so tabPane is non-null
        // by the next line.
        getTabPane().setUI(new PlasticTabbedPaneUI());
        getContentPane().add(tabPane);
        setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
        setSize(new Dimension(600, 300));
        setIconImage(titleIcon.getImage());
        GraphUtil.CenterWindow(this);
        
        ActionListener al = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Clearing both static fields after dispose makes getInstance build a fresh frame
                // and pane next time; the window-closing path below leaves them set.
                instance.dispose();
                instance = null;
                tabPane =null;
            }
        };
        getRootPane().registerKeyboardAction(
            al,
            "command",
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
            JComponent.WHEN_IN_FOCUSED_WINDOW);
        
        
    }
    
    private JTabbedPane getTabPane(){
		if (tabPane == null ){
			tabPane = new JTabbedPane();
		}
		return tabPane; 
    }

    /**
     * Returns false when no pane exists. When a tab with the title exists, it also selects it,
     * restores the frame from iconified and brings it forward, relying on instance being set
     * whenever tabPane is.
     */
    public static boolean isPanelExit(String title){
    	if (tabPane==null){
			return false;
		}
		
    	int i = tabPane.indexOfTab(title);
		if (i>=0){
			tabPane.setSelectedIndex(i);
			instance.setState(javax.swing.JFrame.NORMAL);
			instance.toFront();
			return true;
		}else{
			return false;
		}
    }
   
    public void addPanel(JPanel pane,String title){
       	tabPane.add(title,pane);	
    	tabPane.setSelectedComponent(pane);
    }
   
	/**
	 * After a close-button close, the disposed frame stays here with its tabs emptied and is shown
	 * again by setVisible in ShowDialog.
	 */
	public static NormalFrame getInstance(){
    	if (instance == null){
			instance = new NormalFrame();		
		} 
    	return instance;
	}
	
    /**
     * Order matters: the frame must exist before addPanel uses the static pane, and setState
     * NORMAL restores it if it was iconified.
     */
    public static void ShowDialog(JPanel panel,String title) {
    	NormalFrame frame = getInstance();
    	frame.addPanel(panel,title);
        frame.setVisible(true);
        frame.setState(javax.swing.JFrame.NORMAL);
    }
    
    /**
     * Drops the references without disposing the frame, so a visible frame stays on screen but is
     * no longer reused.
     */
    public static void clearInstance(){
		instance = null;
		tabPane = null;
    }
      	
    protected void processWindowEvent(WindowEvent e) {
    	if(e.getID()==WindowEvent.WINDOW_CLOSING){
			// Runs before super handles the event, so cleanup is called on ICleanup tabs before
			// DISPOSE_ON_CLOSE disposes the frame.
			int tabCount = tabPane.getComponentCount();
			for (int i = 0; i < tabCount ;i++){
				Component comp = tabPane.getComponent(i);
				if(comp instanceof ICleanup){
					((ICleanup)comp).cleanup();
				}
				comp = null;
			}
			tabPane.removeAll();
    	}
    	super.processWindowEvent(e);
    }
    
}
