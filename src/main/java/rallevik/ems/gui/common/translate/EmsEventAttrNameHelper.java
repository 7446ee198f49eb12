/*
 * Translates an event attribute name by upper-casing it and looking the result up in the translate
 * package's Messages bundle.
 */
package rallevik.ems.gui.common.translate;

/**
 * 事件属性翻译帮助类
 * 
 */
public class EmsEventAttrNameHelper {

    private EmsEventAttrNameHelper() {

    }

    public static String translate(String attrName) {
        return Messages.getString(attrName.toUpperCase());
    }
}
