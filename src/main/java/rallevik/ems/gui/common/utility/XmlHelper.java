/*
 * Parses XML files or streams into DOM documents, with external entities, external DTD loading and
 * XInclude turned off, and reads elements, text and attributes from them. Parsing returns null on
 * any failure instead of throwing. Most of the readers return "" or null rather than throwing, so
 * callers must check their results.
 */
package rallevik.ems.gui.common.utility;

import java.io.File;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * XML文件解析工具
 * <p>Title: ems_client</p>
 */

public class XmlHelper{
private XmlHelper(){}

/** 关闭外部实体的解析，不支持的特性忽略 */
private static void disableExternalEntities(DocumentBuilderFactory dbf){
  // Each feature is set on its own and failures are ignored, so a parser lacking one feature still
  // gets the others.
  String[][] features = {
      {"http://xml.org/sax/features/external-general-entities", "false"},
      {"http://xml.org/sax/features/external-parameter-entities", "false"},
      {"http://apache.org/xml/features/nonvalidating/load-external-dtd", "false"}
  };
  for(int i=0;i<features.length;i++){
    try {
      dbf.setFeature(features[i][0], Boolean.valueOf(features[i][1]).booleanValue());
    }
    catch(Exception ex) {
    }
  }
  try {
    // A failure here is ignored as well.
    dbf.setXIncludeAware(false);
  }
  catch(Exception ex) {
  }
  // Entity references stay as nodes instead of being replaced by their text.
  dbf.setExpandEntityReferences(false);
}

/**
 * Null means either that no builder could be created or that parsing failed; the two cases are not
 * told apart.
 */
public static Document getDocument(File inFile){
  DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    disableExternalEntities(dbf);
    DocumentBuilder db = null;
    try {
      db = dbf.newDocumentBuilder();
    }
    catch(Exception ex) {
      return null;
    }
    Document doc=null;
    try {
      doc = db.parse(inFile);
    }
    catch(Exception e) {
      return null;
    }
    return doc;
  }

  public static Document getDocument(InputStream inStream){
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    disableExternalEntities(dbf);
    DocumentBuilder db = null;
    try {
      db = dbf.newDocumentBuilder();
    }
    catch(Exception ex) {
      return null;
    }
    Document doc=null;
    try {
      doc = db.parse(inStream);
    }
    catch(Exception e) {
      return null;
    }
    return doc;
  }


public static Element[] getElements(Element parentElement, String name) {
  // getElementsByTagName searches all descendants, not only direct children, in document order.
  NodeList nodes = parentElement.getElementsByTagName(name);
  Element[] elemnets =new Element[nodes.getLength()];
  for(int i=0;i<nodes.getLength();i++){
      elemnets[i]=(Element)nodes.item(i);
  }
  return elemnets;
}

public static Element getElement(Element parentElement, String name) {
  NodeList nodes = parentElement.getElementsByTagName(name);
  if(nodes.getLength()>=1)
  {
      // Returns the first match in document order, or null when there is none.
      return (Element)nodes.item(0);
  }
  return null;
}

public static String getElementValue(Element parentElement, String name) {
  try
  {
  NodeList icons = parentElement.getElementsByTagName(name);
  // Zero or several matches both give "". With one match, the first child must be a text node;
  // otherwise the cast or a null child ends in the catch, which also returns "".
  if(icons.getLength()!=1)
  {
      return "";
  }
  Element e=(Element)icons.item(0);
  Text t=(Text)e.getFirstChild();
  return t.getNodeValue();
  }
  catch(Exception e)
  {return "";}
}
public static String getElementAttribute(Element element,String name){
  try{
    // DOM getAttribute returns "" for a missing attribute, so "" covers both a missing and an
    // empty attribute.
    return element.getAttribute(name);
  }catch (Exception e) {
    return "";
  }
}


}
