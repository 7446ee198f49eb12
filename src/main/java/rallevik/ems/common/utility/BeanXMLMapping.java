/*
 * Both methods catch every exception, log it through Debugger and return null, so callers must
 * test for null rather than catch.
 */
package rallevik.ems.common.utility;

import com.rallevik.commons.utility.debug.Debugger;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.Reader;

import org.xml.sax.InputSource;

/**
 * Maps a bean (its properties, arrays of beans included) to XML and back with java.beans. toXML
 * declares the given encoding; the helpers write the text with a FileWriter, so fromXMLFile reads
 * it back as text the same way.
 */
public class BeanXMLMapping {

	private BeanXMLMapping() {
	}

	public static String toXML(Object bean, String encoding) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The true and 0 arguments make XMLEncoder write an XML declaration naming the given
			// encoding and indent by zero spaces.
			XMLEncoder encoder = new XMLEncoder(out, encoding, true, 0);
			encoder.writeObject(bean);
			// close flushes the buffered document and writes its closing tag; reading out before
			// it would give incomplete XML.
			encoder.close();
			// The bytes are decoded with the same encoding they were written in; an unknown
			// encoding name throws and yields null.
			return out.toString(encoding);
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("[BeanXMLMapping.toXML]", ex);
			return null;
		}
	}

	/** Null when the file cannot be read or holds no object of that class. */
	public static Object fromXMLFile(String filename, Class clazz, String encoding) {
		try {
			Reader reader = new FileReader(filename);
			try {
				XMLDecoder decoder = new XMLDecoder(new InputSource(reader));
				Object result = decoder.readObject();
				// readObject throws when the file holds no object, and the catch then returns
				// null.
				decoder.close();
				return clazz.isInstance(result) ? result : null;
			} finally {
				reader.close();
			}
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("[BeanXMLMapping.fromXMLFile] " + filename, ex);
			return null;
		}
	}
}
