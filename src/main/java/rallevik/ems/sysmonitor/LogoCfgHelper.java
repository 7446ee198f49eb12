/*
 * Returns the text of a named child element under the root of a language-specific XML config. The
 * config path is chosen once, when the class is initialized.
 */
package rallevik.ems.sysmonitor;

import com.rallevik.commons.utility.io.FileHelper;

import java.io.File;
import java.io.IOException;

import rallevik.ems.common.utility.ConfigFilePath;
import rallevik.ems.common.utility.EmsServerCfgInfo;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class LogoCfgHelper {

	private static String getFilePath(){
		String temp;
		// Only the exact string "Chinese" selects the CN file; any other language value falls back
		// to the EN file.
		if(EmsServerCfgInfo.getLanguageStr().equals("Chinese")){
			temp = ConfigFilePath.ResourcePath +FileHelper.getPathSeparator()+"config"+FileHelper.getPathSeparator()+"CNeutralConfig.xml";
		}else {
			temp = ConfigFilePath.ResourcePath +FileHelper.getPathSeparator()+"config"+FileHelper.getPathSeparator()+"ENeutralConfig.xml";
		}
		return temp;
	}

	/**
	 * Resolved once at class initialization, so a language change made later is not picked up.
	 */
	final static String filepath = getFilePath();

	public static String GetStrByNode(String nodeName) {
		org.jdom.Document doc = null;
		SAXBuilder sb = new SAXBuilder();
		// Both external entity kinds are switched off, so the parser does not pull in external
		// entity content while building the document.
		sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		try {
			// The file is parsed again on every call. Parse or I/O errors are printed and return
			// "".
			doc = sb.build(new File(filepath));
		} catch (JDOMException e) {
			e.printStackTrace();
			return "";
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
		Element root = doc.getRootElement();
		// If no child has this name, getChild returns null and the following getText throws
		// NullPointerException.
		Element user = root.getChild(nodeName);
		return user.getText();
	}
	
	public static void main(String[] args) {
	}
}
