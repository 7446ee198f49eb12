/*
 * A JFrame that registers an inner window listener at construction. The listener routes open,
 * iconify, closing and closed events to protected hooks that log the frame title at debug level,
 * and subclasses can override those hooks to react.
 */
package rallevik.ems.gui.draw.optswing;

import com.rallevik.commons.utility.debug.Debugger;

import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import rallevik.ems.gui.draw.optlistener.OptWindowListener;

public class OptFrame
    extends JFrame {
  public OptFrame(final String title) {
    super(title);
    addWindowListener(new OptFrameAdapter());
  }

  public OptFrame(String title, int POSITION_X, int POSITION_Y, int FRAME_X_SIZE,
                  int FRAME_Y_SIZE) {
    this(title);
    this.setBounds(POSITION_X, POSITION_Y, FRAME_X_SIZE, FRAME_Y_SIZE);
  }

  protected void onOpenView () {
    Debugger.getLogger().logDebug(getTitle()+" Frame Opened");
  }

  protected void onIconifyView () {
    Debugger.getLogger().logDebug(getTitle()+" Frame Iconified");
  }

  protected void onClosingView () {
    Debugger.getLogger().logDebug(getTitle()+" Frame Closing");
  }

  protected void onCloseView () {
    Debugger.getLogger().logDebug(getTitle()+" Frame Closed");
  }

  private class OptFrameAdapter
      extends OptWindowListener {
    /**
     * Closing fires when the user asks to close the window, before any dispose; windowClosed comes
     * only after the frame has been disposed.
     */
    public void windowClosing(WindowEvent e) {
      onClosingView();
    }

    public void windowOpened(WindowEvent e) {
      onOpenView();
    }

    public void windowIconified(WindowEvent e) {
      onIconifyView();
    }

    public void windowClosed(WindowEvent e) {
      onCloseView();
    }

  }

}
