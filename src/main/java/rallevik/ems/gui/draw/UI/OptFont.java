/*
 * Keeps one base font, set by setFont, and hands out new Font objects derived from it; setFont
 * must run before any getter, since every getter reads m_font.
 */
package rallevik.ems.gui.draw.UI;

import com.rallevik.commons.utility.debug.Debugger;

public class OptFont {

    private static java.awt.Font m_font;

    private OptFont(){

    }

    public static java.awt.Font getDefaultFont(){
        return getMiniFont();
    }

    public static java.awt.Font getMiniFont(){
        return new java.awt.Font(m_font.getFontName(),m_font.getStyle(),m_font.getSize());
    }

    public static java.awt.Font getMiddleFont(){
        // Sizes step up from the base font: a base of 12 gives 12 for the mini font, 13 here, and
        // a bold 14 for the large font.
        return new java.awt.Font(m_font.getFontName(),m_font.getStyle(),m_font.getSize()+1);
    }

    public static java.awt.Font getLargeFont(){
        return new java.awt.Font(m_font.getFontName(),java.awt.Font.BOLD,m_font.getSize()+2);
    }

    public static void setFont(String fontName,int fontSize){
        Debugger.getLogger().logInfo("OptFont::setFont: FontName="+fontName+", FontSize="+fontSize);
        m_font = new java.awt.Font(fontName,java.awt.Font.PLAIN,fontSize);
    }

    public static String[] getSupportFontNames(){
        return java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
    }
}
