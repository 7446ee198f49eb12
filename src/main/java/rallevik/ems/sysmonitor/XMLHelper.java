/*
 * Loads one XML file into a JDOM document when constructed and keeps its root element. Thin
 * wrappers then read or rename elements and set their text. They act on the same in-memory tree
 * that getDocument returns, so renames and text changes are seen there too.
 */
package rallevik.ems.sysmonitor;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class XMLHelper {
    private Document doc = null;
    private String fileName = null;
    private Element rootElement = null;

    /**
     * Throws JDOMException if the file is not well-formed XML and IOException if it cannot be
     * read, so no instance exists without a parsed document.
     */
    public XMLHelper(String fileName) throws JDOMException, IOException {
        SAXBuilder sax = new SAXBuilder();
        // do not resolve external entities
        sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
        sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        doc = sax.build(new File(fileName));
        rootElement = doc.getRootElement();
    }

    public Document getDocument() {
        return doc;
    }

    public Element getRootElement() {
        return rootElement;
    }

    public void setRootName(String name) {
        rootElement.setName(name);
    }

    public void setElementName(Element element, String name) {
        element.setName(name);
    }

    public void setElementText(Element element, String text) {
        element.setText(text);
    }

    /**
     * Looks only among the root's direct children and yields the first one with that name, or null
     * when none matches.
     */
    public Element getChild(String childName) {
        return rootElement.getChild(childName);
    }

    public List getChildren(Element parentElement) {
        return parentElement.getChildren();
    }

    public Element getChild(Element parentElement, String childName) {
        return parentElement.getChild(childName);
    }

    /**
     * Returns only direct children whose name matches; deeper descendants are not searched.
     */
    public List getChildren(Element parentElement, String childName) {
        return parentElement.getChildren(childName);
    }

    private synchronized void saveXML() throws IOException {
        FileWriter fileout = new FileWriter(fileName);
        Format format = Format.getPrettyFormat();
        format.setEncoding("GB2312");
        XMLOutputter xmlout = new XMLOutputter();
        xmlout.setFormat(format);
        xmlout.output(doc, fileout);
        fileout.close();
        fileout = null;
    }

    public static void main(String[] args) {

    }
}
