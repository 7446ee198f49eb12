/*
 * Applies the configured UI language and screen profile. setUI reads the language, font names and
 * size from OptGUIConfig, then sets the font and translator locale for English or Chinese. It then
 * picks component sizes and frame size ratios from the screen resolution and sets tooltip delays.
 * A separate list of locale observers is notified in turn by localeChangeNotify.
 */
package rallevik.ems.gui.draw.UI;

import com.rallevik.commons.i18n.I18nTranslator;
import com.rallevik.commons.i18n.LocaleObserver;
import com.rallevik.commons.utility.debug.Debugger;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.draw.constant.CompSize;

public class OptUI  {

    public static final int ENGLISH_UI = 1;
    public static final int CHINESE_UI = 2;
    /**
     * Holds ENGLISH_UI or CHINESE_UI once a language has been set; before that it keeps the
     * default value 0.
     */
    public static int m_currentUI;

    public static final int WORKSTATIONSSCREEN_UI = 1;
    public static final int PCSCREEN_UI = 2;
    private static int m_currentScreenUI;

    private static String m_ChineseFontName;
    private static String m_EnglishFontName;
    private static int m_fontSize;

    /**
     * This is 1.0 on the PC profile and 1.1 on the workstation profile, as set by
     * setCurrentScreenUI.
     */
    public static double m_frameXSizeRatio; //定义窗口X方向的尺寸比率
    public static double m_frameYSizeRatio; //定义窗口Y方向的尺寸比率

    private OptUI(){

    }

    public static int getCurrentUI() {
        return m_currentUI;
    }

    public static void setUI() {

        String UILanguage = OptGUIConfig.getUILanguage();
        m_EnglishFontName = OptGUIConfig.getEnglishFont();
        m_ChineseFontName = OptGUIConfig.getChineseFont();
        m_fontSize = OptGUIConfig.getFontSize();

        // Only the exact strings "Chinese" and "English" match; anything else, such as "chinese",
        // is logged and falls back to English.
        if (UILanguage.equals("Chinese")) {

            setChineseUI();
        } else if (UILanguage.equals("English")) {

            setEnglishUI();
        } else {
            Debugger.getLogger().logError("OptUI::setUI: " + UILanguage +" isn't a Supportted UI Language");
        
            setEnglishUI();
        }
        // Runs after the language branch in every case, so the screen profile and tooltip delays
        // are set even for an unsupported language.
        setCurrentScreenUI();
        OptToolTipManager.set();
    }

    /**
     * Uses the font name and size that setUI loaded, so calling this directly before setUI passes
     * unset values to OptFont.setFont.
     */
    public static void setEnglishUI() {
        OptFont.setFont(m_EnglishFontName, m_fontSize);
        OptTheme.setDefaultTheme();
        m_currentUI = ENGLISH_UI;
        
        I18nTranslator.setLocale(Locale.ENGLISH);

        Debugger.getLogger().logInfo("OptUI::setChineseUI: Current UI Language is English");
    }

    public static void setChineseUI() {
        OptFont.setFont(m_ChineseFontName, m_fontSize);
        OptTheme.setDefaultTheme();
        m_currentUI = CHINESE_UI;

        I18nTranslator.setLocale(Locale.SIMPLIFIED_CHINESE);

        Debugger.getLogger().logInfo("OptUI::setChineseUI: Current UI Language is Chinese");
    }

    /**
     * 判断当前的屏幕设置
     */
    private static void setCurrentScreenUI() {
        Dimension dimensions = Toolkit.getDefaultToolkit().getScreenSize();
        int screenWidth = (int) dimensions.getWidth();
        int screenHeight = (int) dimensions.getHeight();

        Debugger.getLogger().logDebug("OptUI::setCurrentScreenUI: screenWidth=" +
                                     screenWidth +
                                     ", screenHeight=" + screenHeight);

        // Only exact resolutions match: 1024x768 selects the PC profile and 1280x1024 the
        // workstation profile; any other size, such as 1920x1080, is logged and treated as PC.
        if (screenWidth == 1024 && screenHeight == 768) {

            setPCScreenUI();
        }

        else if (screenWidth == 1280 && screenHeight == 1024) {

            setWorkstationScreenUI();
        } else {

            Debugger.getLogger().logError("OptUI::setCurrentScreenUI: This is not a Optimized Screen Size" );
            setPCScreenUI();
        }

    }

    public static int getCurrentScreenUI()
    {
        return m_currentScreenUI;
    }

    private static void setPCScreenUI() {
        CompSize.setPCCompSize();
        m_frameXSizeRatio = 1.0;
        m_frameYSizeRatio = 1.0;
        m_currentScreenUI = PCSCREEN_UI;
        Debugger.getLogger().logInfo("OptUI::setPCScreenUI: Current Screen UI is PC");
    }

    private static void setWorkstationScreenUI() {
        CompSize.setWorkstationCompSize();
        m_frameXSizeRatio = 1.1;
        m_frameYSizeRatio = 1.1;
        m_currentScreenUI = WORKSTATIONSSCREEN_UI;
        Debugger.getLogger().logInfo("OptUI::setPCScreenUI: Current Screen UI is Workstation");
    }

    private static Vector observers = new Vector();

    public static final void addObserver(LocaleObserver obj) {
        // Duplicates, compared by equals, are ignored, so an observer is notified once per change
        // however often it registers.
        if (observers.contains(obj))
            return;
        observers.add(obj);
    }

    public static final void removeObserver(LocaleObserver obj) {
        observers.remove(obj);
    }

    public static final void localeChangeNotify() {
        Collection v = null;
        // Iterating over a snapshot lets observers add or remove themselves inside changeLocale
        // without a ConcurrentModificationException, and the lock on the Vector keeps the clone
        // from overlapping an add or remove.
        synchronized (observers) {
            v = (Vector) observers.clone();
        }
        Iterator it = v.iterator();
        while (it.hasNext()) {
            // An exception from one observer is logged, and the loop goes on to the next observer.
            try {
                ((LocaleObserver) it.next()).changeLocale();
            } catch (Exception ex1) {
                Debugger.getLogger().logExcept("[OptUI.localeChangeNotify]", ex1);
            }
        }
    }

}
