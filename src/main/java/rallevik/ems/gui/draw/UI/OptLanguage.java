/*
 * Loads a properties bundle of English-to-local text pairs and translates UI strings through it;
 * until a load succeeds, every lookup returns its input unchanged.
 */
package rallevik.ems.gui.draw.UI;

import com.rallevik.commons.utility.debug.Debugger;

import java.io.FileInputStream;
import java.util.PropertyResourceBundle;
import java.util.StringTokenizer;

import rallevik.ems.gui.common.config.OptGUIConfig;

public class OptLanguage {

    private final static String EN2CN_FILENAME = "opt_en2cn.uni";

    private static PropertyResourceBundle m_resource = null;

    private OptLanguage(){

    }

    public static boolean loadChinese() {
        return loadLanguage(EN2CN_FILENAME);
    }

    public static boolean loadLanguage(String langFileName) {
    	
        boolean isSucceed = false;
        String langPahtName = OptGUIConfig.getLangPath();
        // m_resource is assigned only after the bundle has been read, so a failed load keeps any
        // earlier bundle and the method returns false.
        try {
        	FileInputStream in = new FileInputStream(langPahtName);
            m_resource = new PropertyResourceBundle(in);
            isSucceed = true;

        } catch (Exception exp) {
            Debugger.getLogger().logExcept("OptLanguage::loadChinese:", exp);
        }

        return isSucceed;
    }

    public static String convertToLocal(String english) {
        String local = english;

        if (m_resource != null) {
            try {
                // The key is trimmed before lookup, so " OK " finds "OK"; a missing key throws, is
                // logged at debug level, and the untrimmed input is returned instead.
                local = m_resource.getString(english.trim());
            } catch (Exception exp) {
                Debugger.getLogger().logDebug("OptLanguage::convertToLocal: Not Found["+english+"] in Lang Resource");
            }
        }
        return local;
    }

    public static String[] convertToLocal(String[] englishs) {
    
        // Returns a new array of the same length, translated element by element, and leaves the
        // input array as it was.
        String[] locals = new String[englishs.length];
        for (int i = 0; i < locals.length; i++) {
            locals[i] = convertToLocal(englishs[i]);
        }

        return locals;
    }

    private static String trimString(String str) {
        String trimStr = new String();
        StringTokenizer strTokenizer = new StringTokenizer(str);
        while(strTokenizer.hasMoreTokens()) {
            trimStr = trimStr + strTokenizer.nextToken();
        }

        return trimStr;
    }
}
