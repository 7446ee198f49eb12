/*
 * Opens a top-level frame that takes its size from the main frame and sits just below and to the
 * right of it, with an icon loaded from the configured image directory. Subclasses hook in through
 * onInit before showing, resizeBackground on every resize, and getDesktopPane for exit.
 */
package rallevik.ems.gui.component;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.draw.optlistener.OptComponentListener;
import rallevik.ems.gui.draw.optswing.OptDesktopPane;
import rallevik.ems.gui.draw.optswing.OptFrame;
import rallevik.ems.gui.draw.optswing.OptFrameInf;
import rallevik.ems.gui.mainFrame.MainFrame;

public class SubFrame extends OptFrame implements OptFrameInf {
	private static Toolkit toolkit = Toolkit.getDefaultToolkit();

	// You need to specify the iconPath;
	public SubFrame(String title, String iconPath) {
		super(title);
		this.setSize();
		// The icon path is relative: it is appended to the configured image path.
		Image image = toolkit.getImage(OptGUIConfig.getImagePath() + iconPath);
		this.setIconImage(image);
		this.addComponentListener(new SubFrameComponentListener());
	}

	public void showFrame() {
        this.onInit();
        this.show();
	}
	
	public OptDesktopPane getDesktopPane() {
		// exit calls closeAllFrames on this result, so exit works only when a subclass returns a
		// real desktop pane.
		return null;
	}

    public void exit() {
        this.getDesktopPane().closeAllFrames();
        this.dispose();
    }
    
    public void resizeBackground() {    	
    }
    
    /**
     * Uses the main frame's size with 40 added to the height, offset 5 to the right and 50 down. A
     * main frame at (100,100) measuring 800x600 gives bounds (105,150,800,640).
     */
    private void setSize() {
    	int xSize=(int)MainFrame.getFrame().getSize().getWidth();
		int ySize=(int)MainFrame.getFrame().getSize().getHeight();
		
		int xPosition=MainFrame.getFrame().getBounds().x+5;
		int yPosition=MainFrame.getFrame().getBounds().y+50;
		
		this.setBounds(xPosition, yPosition,xSize,ySize+40);		
    }
    
//  for override
    protected void onInit() {
    	this.setSize();
    }

	// inner class
	private class SubFrameComponentListener extends OptComponentListener {
		public void componentResized(ComponentEvent e) {
			resizeBackground();
		}
	}
}
