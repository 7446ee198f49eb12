/*
 * Defines placement event codes offset from 2000: ENABLE is 2001, UNENABLE is 2002 and
 * CLOSEALLFRAME is 2003.
 */
package rallevik.ems.gui.mainFrame;

import com.ibm.jtc.PlacementEvent;

public class MenuPlacementEvent
    extends PlacementEvent {
  private static final int base = 2000;
  public static final int ENABLE = base + 1;
  public static final int UNENABLE = base + 2;
  public static final int CLOSEALLFRAME = base + 3;
}
