/*
 * Wraps a JDOM document loaded from a file. The constructor parses it with SAXBuilder, with
 * external entity features turned off, and caches the root element. The getters hand out elements
 * and child lists for callers such as TrapFactory to read, and the setters rename elements or
 * replace text in memory.
 */
package rallevik.ems.server.alarm.trap;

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

public class XMLHelper
{
    private Document doc=null;
    private String fileName = null;
    private Element rootElement=null;

    public XMLHelper (String fileName ) throws JDOMException, IOException{
        SAXBuilder sax = new SAXBuilder();
        // do not resolve external entities
        sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
        sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // Parse errors surface as JDOMException and read errors as IOException, both thrown to the
        // caller.
        this.doc = sax.build( new File(fileName) );
        this.rootElement = doc.getRootElement();
    }


    public Document getDocument(){
        return doc;
    }

    public Element getRootElement(){
        return rootElement;
    }

    public void setRootName(String name){
        rootElement.setName(name);
    }

    public void setElementName(Element element,String name){
        element.setName(name);
    }

    public void setElementText(Element element, String text){
        element.setText(text);
    }


    /**
     * Searches only the root's direct children and returns the first with that name, or null.
     */
    public Element getChild(String childName){
        return rootElement.getChild(childName);
    }

    /**
     * JDOM returns a live list, so changes to it change the document.
     */
    public  List getChildren(Element parentElement){
        return parentElement.getChildren();
    }

    public Element getChild(Element parentElement ,String childName){
        return parentElement.getChild( childName );
    }

    public List getChildren(Element parentElement ,String childName){
        return parentElement.getChildren( childName );
    }

    private synchronized void saveXML() throws IOException{
        FileWriter fileout = new FileWriter( fileName );
        Format format = Format.getPrettyFormat();
        // GB2312 is the encoding named in the written XML declaration.
        format.setEncoding("GB2312");

        XMLOutputter xmlout = new XMLOutputter();
        xmlout.setFormat(format);
        xmlout.output( doc,fileout );
        fileout.close();
        fileout = null;
    }

    public static void main(String[] args) {
    }
}
