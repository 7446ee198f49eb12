/*
 * Adds window-menu actions over the pane's internal frames. Tiling and cascading move only visible
 * frames. They first bring each one out of iconified or maximized state, so the new bounds apply
 * to the normal frame.
 */
package rallevik.ems.gui.draw.optswing;

import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

public class OptDesktopPane
    extends JDesktopPane {

  public OptDesktopPane() {
    super();
  }

  /**
   * Compares by identity, so only this exact frame instance counts, and only while it is in this
   * pane.
   */
  public boolean isFrameInDesktop(JInternalFrame frame) {
    JInternalFrame[] frames = getAllFrames();
    for (int i = 0; i < frames.length; i++) {
      if (frames[i] == frame) {
        return true;
      }
    }
    return false;
  }

  /**
   * Brings a frame of this desktop to the front, restoring it when iconified.
   */
  public void showFrame(JInternalFrame frame) {
    try {
      frame.setVisible(true);
      if (frame.isIcon()) {
        frame.setIcon(false);
      }
      // A veto from setIcon or setSelected skips the rest of the try block, but toFront still
      // runs.
      frame.setSelected(true);
    } catch (PropertyVetoException ex) {
    }
    frame.toFront();
  }

  public void tileFrames() {
    JInternalFrame[] frames = getVisibleFrames();
    if (frames.length == 0) {
      return;
    }
    // Makes a nearly square grid with columns first: 5 frames give 3 columns and 2 rows, so frame
    // 4 sits at column 1, row 1. Integer division can leave a few pixels unused at the right and
    // bottom.
    int cols = (int) Math.ceil(Math.sqrt(frames.length));
    int rows = (int) Math.ceil((double) frames.length / cols);
    int w = getWidth() / cols;
    int h = getHeight() / rows;
    for (int i = 0; i < frames.length; i++) {
      restore(frames[i]);
      frames[i].setBounds((i % cols) * w, (i / cols) * h, w, h);
    }
  }

  public void cascadeAllFrames() {
    JInternalFrame[] frames = getVisibleFrames();
    int offset = 0;
    // Walks backwards, so frames[0] is placed last at the largest offset and ends up on top. Each
    // frame sits 25 pixels down and right of the one before.
    for (int i = frames.length - 1; i >= 0; i--) {
      restore(frames[i]);
      frames[i].setLocation(offset, offset);
      frames[i].toFront();
      offset += 25;
    }
  }

  public void minimizeAllFrames() {
    JInternalFrame[] frames = getAllFrames();
    for (int i = 0; i < frames.length; i++) {
      try {
        // Frames that are not iconifiable are left as they are; a vetoed frame is skipped without
        // stopping the loop.
        if (frames[i].isIconifiable()) {
          frames[i].setIcon(true);
        }
      } catch (PropertyVetoException ex) {
      }
    }
  }

  public void closeAllFrames() {
    JInternalFrame[] frames = getAllFrames();
    for (int i = 0; i < frames.length; i++) {
      // Each frame's own default close operation decides whether it hides, disposes or stays open.
      frames[i].doDefaultCloseAction();
    }
  }

  private JInternalFrame[] getVisibleFrames() {
    JInternalFrame[] all = getAllFrames();
    java.util.Vector v = new java.util.Vector();
    for (int i = 0; i < all.length; i++) {
      if (all[i].isVisible()) {
        v.add(all[i]);
      }
    }
    return (JInternalFrame[]) v.toArray(new JInternalFrame[0]);
  }

  private void restore(JInternalFrame frame) {
    try {
      if (frame.isIcon()) {
        frame.setIcon(false);
      }
      if (frame.isMaximum()) {
        frame.setMaximum(false);
      }
    } catch (PropertyVetoException ex) {
    }
  }
}
