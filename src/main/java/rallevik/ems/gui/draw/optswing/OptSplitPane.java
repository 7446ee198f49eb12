/*
 * A JSplitPane subclass whose constructors pass orientation, the continuous-layout flag and the
 * side components straight to JSplitPane.
 */
package rallevik.ems.gui.draw.optswing;

import java.awt.Component;

import javax.swing.JSplitPane;

public class OptSplitPane extends JSplitPane{
   public static final int SPLIT_DIVIDER_SIZE = 10;
   
   private int m_orgDividerSize;
   private int m_orgDividerLocation;
   
   public OptSplitPane(){
       super();
   }
   
   public OptSplitPane(int orientation){
       // Both sides start empty, since null is passed for each component.
       super(orientation, null, null);
   }
   
   public OptSplitPane(int orientation,
           Component leftComponent,
           Component rightComponent){
       super(orientation, leftComponent, rightComponent);   
   }

   public OptSplitPane(int orientation,
           boolean continuousLayout,
           Component leftComponent,
           Component rightComponent){
       // continuousLayout decides whether the sides are redrawn while the divider is being
       // dragged.
       super(orientation, continuousLayout,
               leftComponent, rightComponent);
   }
   
}
