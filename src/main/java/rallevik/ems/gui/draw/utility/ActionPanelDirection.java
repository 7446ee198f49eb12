/*
 * A fixed pair of directions, HORIZONTAL and VERTICAL; the private constructor prevents other
 * instances, so callers compare them by reference.
 */
package rallevik.ems.gui.draw.utility;

/**
 * <p>Title:ActionPanelDirection</p>
 *
 * <p>Description: action panel</p>
 *
 */
public class ActionPanelDirection
{
    private int direction;

    private ActionPanelDirection( int direction )
    {
        this.direction = direction;
    }

    public static final ActionPanelDirection HORIZONTAL = new ActionPanelDirection( 1 );
    public static final ActionPanelDirection VERTICAL = new ActionPanelDirection( 2 );
}
