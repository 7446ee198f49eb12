/*
 * Exposes the desktop pane that hosts a window's internal frames.
 */
package rallevik.ems.gui.draw.optswing;

public interface OptFrameInf {

  OptDesktopPane getDesktopPane();

}
