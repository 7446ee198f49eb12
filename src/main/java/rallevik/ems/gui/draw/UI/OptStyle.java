/*
 * Switches the Swing look and feel by a numeric code and reports success as a boolean; components
 * already on screen keep their old look until updateStyle is run on their root component.
 */
package rallevik.ems.gui.draw.UI;

import com.rallevik.commons.utility.debug.Debugger;

public final class OptStyle {

    public static final int STYLE_MOTIF = 1;
    public static final int STYLE_METAL = 2;
    public static final int STYLE_WINDOW = 3;

    private OptStyle(){

    }

    public static boolean setMotifStyle(){
        return setUIStyle(STYLE_MOTIF);
    }

    public static boolean setMetalStyle(){
        return setUIStyle(STYLE_METAL);
    }

    public static boolean setWindowStyle(){
        return setUIStyle(STYLE_WINDOW);
    }

    /**
     * Codes 1 to 3 select Motif, Metal or the platform's system look; any other code logs an error
     * and returns false, and so does any exception from setLookAndFeel, such as a class missing
     * from the running JDK.
     */
    public static boolean setUIStyle(int style){
        boolean isSucceed = true;
        try {
            if (style == STYLE_MOTIF) {
                javax.swing.UIManager.setLookAndFeel(
                    "com.sun.java.swing.plaf.motif.MotifLookAndFeel");
            }else if(style == STYLE_METAL){
                javax.swing.UIManager.setLookAndFeel(
                    "javax.swing.plaf.metal.MetalLookAndFeel");
            }else if(style == STYLE_WINDOW){
                // The system look depends on the host platform, so this need not be a Windows
                // look.
                javax.swing.UIManager.setLookAndFeel(
                    javax.swing.UIManager.getSystemLookAndFeelClassName());
            }else{
                isSucceed = false;
                Debugger.getLogger().logError("OptStyle::setUIStyle: Unknown Style="+style);
            }
        } catch (Exception exp) {
            Debugger.getLogger().logExcept("OptStyle::setUIStyle:", exp);
            isSucceed = false;
        }
        return isSucceed;
    }

    public static void updateStyle(java.awt.Component comp){
        javax.swing.SwingUtilities.updateComponentTreeUI(comp);
    }
}
