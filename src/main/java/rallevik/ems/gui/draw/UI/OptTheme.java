/*
 * A Metal theme whose menu, window title, system, user, sub and control text fonts all come from
 * OptFont, so OptFont.setFont must have run before the theme is asked for a font.
 */
package rallevik.ems.gui.draw.UI;

import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

public class OptTheme extends DefaultMetalTheme  {

    private OptTheme(){

    }

    public static void setDefaultTheme() {
    }

    public FontUIResource getMenuTextFont() {
        return new FontUIResource(OptFont.getMiniFont());
    }

    public FontUIResource getWindowTitleFont() {
        // Window titles use the middle font, one size above the other text fonts.
        return new FontUIResource(OptFont.getMiddleFont());
    }

    public FontUIResource getSystemTextFont() {
        return new FontUIResource(OptFont.getDefaultFont());
    }

    public FontUIResource getUserTextFont() {
        return new FontUIResource(OptFont.getDefaultFont());
    }

    public FontUIResource getSubTextFont() {
        return new FontUIResource(OptFont.getDefaultFont());
    }

    public FontUIResource getControlTextFont() {
        return new FontUIResource(OptFont.getDefaultFont());
    }
}
