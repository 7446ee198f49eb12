/*
 * Wraps one DOM Document for reading and building XML, addressing elements by dot-separated paths
 * such as settings.file whose segments are matched case-insensitively, one level at a time. The
 * constructors either parse a file, stream or URL with the external entity features switched off,
 * or start from an empty Xerces document. Only the mode constructors also keep a target File.
 * Lookups resolve paths through findNode and findNodes, mostly starting from the root element, and
 * the text and attribute getters read from the nodes those return. The add methods create nodes
 * from this same document, and write() serializes the root element to the kept File.
 */
package com.rallevik.graph.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.CDATASection;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XML解析类.
 * 可以用于解析文件,读取其中的节点,属性,文本内容等信息.
 *
 */
public class XmlHandler {
    /**
     * Every constructor sets this except the File-and-mode one when parsing fails outside
     * READ_WRITE_MODE; it then stays null and getRootNode returns null.
     */
    Document document;
    /**
     * Target of write(). Only the String- and File-with-mode constructors assign it, and the
     * URL-with-mode one does so through them, so all other constructors leave it null.
     */
    File file;
    /**
     * Any mode value other than READ_WRITE_MODE is handled as read-only, meaning a parse failure
     * is not replaced by an empty document.
     */
    public static final int READ_MODE=1;
    public static final int READ_WRITE_MODE=2;

    /**
     * 新建一个空的Document.
     */
    public XmlHandler() throws Exception{
        // The new document has no root element, so getRootNode returns null until addRootNode is
        // called.
        document= new DocumentImpl();
    }
    /**
     * 读取uri指定的文件,将它解析成Document.
     */
    public XmlHandler(String uri) throws Exception{
    	this(new File(uri));
    }
    /**
     * 读取file指定的文件,将它解析成Document.
     */
    public XmlHandler(File file) throws Exception{
    	// Turning off the external general and parameter entity features stops the parser from
    	// loading external entity content; each parsing constructor repeats this setup.
    	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
  	    DocumentBuilder db = dbf.newDocumentBuilder();
        document = db.parse(file);
    }
    /**
     * Parses the stream as is; file stays null here, as it does with the String, File and URL-only
     * constructors.
     */
    public XmlHandler(InputStream in) throws Exception{
    	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
  	    DocumentBuilder db = dbf.newDocumentBuilder();
        document = db.parse(in);
    }
    /**
     * 读取uri指定的文件,将它解析成XML文件.
     * @param uri 要读取的文本文件路径
     * @param mode 读取的模式,READ_MODE指定了只读取;
                      READ_WRITE_MODE读取并可以将修改后的内容写到文件中;
     */
    public XmlHandler(String uri,int mode) throws Exception{
        // In READ_WRITE_MODE a missing or unparsable file is not an error: the handler starts from
        // an empty document but keeps the path, so a tree built afterwards can be written there by
        // write().
        if (mode==READ_WRITE_MODE) {
            try {
                file = new File(uri);
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                DocumentBuilder db = dbf.newDocumentBuilder();
                document = db.parse(file);

            }catch(Exception e1) {
                file = new File(uri);
                document = new DocumentImpl();
          }
        }else {
            // Any other mode reads strictly and lets parse exceptions reach the caller.
            file = new File(uri);
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            document = db.parse(file);
        }

    }

    /**
     * 读取uri指定的文件,将它解析成XML文件.
     * @param file 要读取的文本文件
     * @param mode 读取的模式,READ_MODE指定了只读取;
                      READ_WRITE_MODE读取并可以将修改后的内容写到文件中;
     */
    public XmlHandler(File file,int mode) {
            // Same read/write rule as the String overload, but nothing is thrown: a read-mode
            // failure is printed to System.err and leaves document null.
            if (mode==READ_WRITE_MODE) {
                try {
                    this.file = file;
                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    DocumentBuilder db = dbf.newDocumentBuilder();
                    document = db.parse(file);

                }catch(Exception e1) {
                    try {
                      this.file = file;
                      document = new DocumentImpl();
                    }catch(Exception e2) {
                      e2.printStackTrace(System.err);
                    }
              }
            }else {
                try {
                  this.file = file;
                  DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                  dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                  dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                  DocumentBuilder db = dbf.newDocumentBuilder();
                  document = db.parse(file);
                }catch(Exception e1) {
                  e1.printStackTrace(System.err);
                }
            }
    }

    /**
     * URL.getFile() gives the path plus any query part, and the String constructor opens that as a
     * local file path.
     */
    public XmlHandler(URL url,int mode) throws Exception{
      this(url.getFile(),mode);
    }
    /**
     * Reads the document through the URL's connection instead of a file, so file stays null.
     */
    public XmlHandler(URL url) throws Exception{
      URLConnection con=url.openConnection();
      con.connect();
      InputStream in=con.getInputStream();
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
      dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      DocumentBuilder db = dbf.newDocumentBuilder();
      document = db.parse(in);
    }
    public Document getDocument() {
        return document;
    }

    //返回parent节点的子节点中的第一个Element类型,空格这样的不算
    public Node getChildElement(Node parent){
      if(parent==null)
        return null;
      NodeList nodeList=parent.getChildNodes();
      if(nodeList==null)
        return null;
      for(int i=0;i<nodeList.getLength();i++){
        Node node=nodeList.item(i);
        if(node.getNodeType()==Node.ELEMENT_NODE){
          return node;
        }
      }
      return null;
    }

    /**
     * 根据dn层次型节点名称,查找节点.
     * dn 可以是绝对名称,也可以是相对父节点(即parentNode)的名称.
     * 比如:root.settings.file,或者 settings.file(如果已知parentNode即为root节点的话).
     */
    public Node findNode(Node parentNode,String dn){
        if(parentNode==null)
            return null;
        // A null or empty path resolves to the parent itself, so "settings." resolves like
        // "settings": the split leaves an empty subdn, and the recursive call returns the settings
        // element.
        if (dn==null || dn.length()==0)
            return parentNode;
        // Splits off the first segment: for settings.file, nodeName is settings and subdn is file;
        // a dn without a dot is the last step.
        String nodeName=dn,subdn=null;
        boolean isLeafNode=false;
        //寻找子节点的名称,如果dn用.分隔,分隔的第一个元素为子节点；
        int j=dn.indexOf(".");
        if(j!=-1){  //表示非叶结点
            nodeName=dn.substring(0,j);
            subdn=dn.substring(j+1,dn.length());
        }
        else{
            isLeafNode=true;
        }
        NodeList childrenList=parentNode.getChildNodes();
        if (childrenList==null)
            return null;
        Node childNode=null;
        String childNodeName;
        // Only the first matching element child is followed, so a path never continues through a
        // second same-named element such as a later settings sibling.
        for (int i=0;i<childrenList.getLength();i++){
            childNode=childrenList.item(i);
            childNodeName= childNode.getNodeName();
            if (childNode.getNodeType()==Node.ELEMENT_NODE && childNodeName.equalsIgnoreCase(nodeName))
                //已经找到了
                break;
            else
                childNode=null;
        }
        if (childNode==null)
            return null;
        if (isLeafNode)
            return childNode;
        // Trace for settings.file: the settings child is found, then the call repeats with
        // settings as parent and file as the leaf.
        return findNode(childNode,subdn);
    }

    /**
     * 根据dn层次型节点名称,查找节点.
     * 和上面的findNode方法的不同之处在于,这里不仅要找到指定的节点,而且
     * 还要找到其后面的与它同名的兄弟节点.
     * dn 可以是绝对名称,也可以是相对父节点(即parentNode)的名称.
     * 比如:root.settings.file,或者 settings.file(如果已知parentNode即为root节点的话).
     */
    public Node[] findNodes(Node parentNode,String dn){
        if(parentNode==null)
            return null;
        //查找dn
        Node firstNode=findNode(parentNode,dn);
        if (firstNode==null)
            return null;
        String nodeName=firstNode.getNodeName();
        //查找与第一个节点名称相同的所有节点，并把它们放在一个数组中
        Vector nodes=new Vector();
        // Walks forward from the first match through its later siblings, so the result holds every
        // same-named element under that parent in document order, starting with the match itself;
        // a returned array is never empty.
        Node siblingNode=firstNode;
        while (siblingNode!=null){
            if(siblingNode.getNodeType()==Node.ELEMENT_NODE && nodeName.equalsIgnoreCase(siblingNode.getNodeName()))
                nodes.add(siblingNode);
            siblingNode=siblingNode.getNextSibling();
        }
        Node[] nodeArray=new Node[nodes.size()];
        nodes.copyInto(nodeArray);
        return nodeArray;
    }

    /**
     * 根据dn层次型节点名称,查找节点.
     * dn 可以是绝对名称,也可以是相对父节点(即parentNode)的名称.
     * 比如:root.settings.file,或者 settings.file(如果已知parentNode即为root节点的话).
     * 参数attrName是所获取的节点必须具备的一个属性.
     */
    public Node findNode(String dn,String attrName,String attrValue){
    	// The path is resolved from the root element, so dn's first segment is matched against the
    	// root's children, not the root itself.
    	return findNode(getRootNode(),dn,attrName,attrValue);
    }
    /**
     * 根据dn层次型节点名称,查找节点.
     * dn 可以是绝对名称,也可以是相对父节点(即parentNode)的名称.
     * 比如:root.settings.file,或者 settings.file(如果已知parentNode即为root节点的话).
     * 参数attrName是所获取的节点必须具备的一个属性.
     */
    public Node findNode(Node parentNode,String dn,String attrName,String attrValue){
        if(parentNode==null)
            return null;
        //查找dn
        Node firstNode=findNode(parentNode,dn);
        if (firstNode==null)
            return null;
        String nodeName=firstNode.getNodeName();
        Node findNode=null;
        Node siblingNode=firstNode;
        // Checks the first match and its later same-named siblings in order and stops at the first
        // whose attribute equals attrValue exactly, which is case-sensitive unlike the name match.
        // getAttribute yields an empty string for a missing attribute, so an attrValue of "" also
        // matches elements lacking it, while a null attrValue never matches.
        while (siblingNode!=null){
          if(siblingNode.getNodeType()==Node.ELEMENT_NODE ){
              //得到该节点具有的名字为attrName的属性的值
              if( nodeName.equalsIgnoreCase(siblingNode.getNodeName())) {
                String theAttrValue=((Element)siblingNode).getAttribute(attrName);
                if(theAttrValue.equals(attrValue)) {
                  findNode=siblingNode;
                  break;
                }
            }
          }
          siblingNode=siblingNode.getNextSibling();
        }
        return findNode;
    }
    /**
     * 根据dn层次型节点名称,查找节点.
     * dn 可以是绝对名称,也可以是相对父节点(即parentNode)的名称.
     * 比如:root.settings.file,或者 settings.file(如果已知parentNode即为root节点的话).
     */
    public Node[] findNodes(Node parentNode,String dn,String tagName){
        if(parentNode==null)
            return null;
        //从parentNode,查找到dn,只是为了查找到它的值下面的相同名字的节点值
        String nodeName=dn,subdn=null;
        boolean isLeafNode=false;
        //寻找子节点的名称,如果dn用.分隔,分隔的第一个元素为子节点；
        int j=dn.indexOf(".");
        if(j!=-1){  //表示非叶结点
            nodeName=dn.substring(0,j);
            subdn=dn.substring(j+1,dn.length());
        }
        else{
            isLeafNode=true;
        }
        Node childNode=null;
        String childNodeName;
        // When dn equals tagName exactly, parentNode itself becomes the container whose tagName
        // children are collected; getElementsText("file") relies on this to list the root's own
        // file children.
        if (!dn.equals(tagName)) {
          NodeList childrenList=parentNode.getChildNodes();
          if (childrenList==null)
            return null;
          for (int i=0;i<childrenList.getLength();i++){
            childNode=childrenList.item(i);
            childNodeName= childNode.getNodeName();
            if (childNode.getNodeType()==Node.ELEMENT_NODE && childNodeName.equalsIgnoreCase(nodeName)) {
              //已经找到了
              if(isLeafNode)
                break;
              // Non-leaf match: descend with the rest of the path and return that result directly,
              // even null, without trying later siblings.
              return findNodes(childNode,subdn,tagName);
            }
            // Cleared after each non-matching child, so a loop that ends without a match gives
            // null below.
            childNode=null;
          }
        }else { //只有一层目录层次
          childNode=parentNode;
        }
        // A missing match, or a matched leaf with no children, yields null rather than an empty
        // array.
        if(childNode==null || ! childNode.hasChildNodes()) {
          return null;
        }
        Vector nodes=new Vector();
        NodeList lastNodesList=childNode.getChildNodes();
        // Only direct children of the container are collected, matched case-insensitively; for dn
        // settings and tagName file this returns each file element directly under the first
        // settings child.
        for(int i=0; i<lastNodesList.getLength(); i++) {
          Node tagNode=lastNodesList.item(i);
          String tagNodeName=tagNode.getNodeName();
          if (tagNode.getNodeType()==Node.ELEMENT_NODE && tagNodeName.equalsIgnoreCase(tagName))
            nodes.addElement(tagNode);
        }
        // Empty results become null, so callers only need to test for null.
        if(nodes.isEmpty()) {
          return null;
        }
        Node[] returnNodes=new Node[nodes.size()];
        nodes.copyInto(returnNodes);
        return returnNodes;
    }

    /**
     * 根据dn确定节点位置,得到该节点上指定属性attrName的值
     */
    public String getElementAttr(String dn,String attrName){
        Node node=findNode(getRootNode(),dn);
        if (node!=null) {
            String attrValue=((Element)node).getAttribute(attrName);
            // Missing and empty attributes are both reported as null, because DOM getAttribute
            // returns an empty string for either.
            if (attrValue.length()>0)
                return attrValue;
        }
        return null;
    }
    /**
     * 得到node节点上指定属性attrName的值
     */
    public String getElementAttr(Node node,String attrName){
          // node must be an Element, since it is cast without a check.
          if (node!=null) {
              String attrValue=((Element)node).getAttribute(attrName);
              if (attrValue.length()>0)
                  return attrValue;
          }
          return null;
    }
    /**
     * 根据dn确定节点,再从这个节点中找到一组nodeName节点,最后返回它们
     * 的名字为attrName属性的值
     */
    public String[] getElementsAttr(Node parentNode,String dn,String attrName){
        Node[] nodes=findNodes(parentNode,dn);
        if (nodes==null)
          return null;
        int l=nodes.length;
        String[] attrs=new String[l];
        for(int i=0;i<l;i++) {
          // Unlike getElementAttr, a missing attribute shows up here as an empty string; entries
          // follow the order of the matched siblings.
          attrs[i]=((Element)nodes[i]).getAttribute(attrName);
        }
        return attrs;
    }
    /**
     * 根据dn确定节点,再从这个节点中找到一组nodeName节点,最后返回它们
     * 的名字为attrName属性的值
     */
    public String[] getElementsAttr(String dn,String attrName){
      Node[] nodes=findNodes(getRootNode(),dn);
      // findNodes returns either null or a non-empty array, so the null test alone decides between
      // the two outcomes.
      if (nodes!=null && nodes.length>0) {
        int l=nodes.length;
        String[] attrs=new String[l];
        for(int i=0;i<l;i++) {
          attrs[i]=((Element)nodes[i]).getAttribute(attrName);
        }
        return attrs;
      }
      return null;
    }

    /**
     * 根据dn确定节点位置,并查看该节点是否有attrName=attrValue属性,在此基础上,将它的属性值为resultAttrName的值返回.
     */
    public String getElementAttrByAttr(String dn,String attrName,String attrValue,String resultAttrName){
      Node node=findNode(getRootNode(),dn,attrName,attrValue);
      if (node==null)
        return null;
      // An empty string here means the matched element lacks resultAttrName; null means no element
      // matched at all.
      String value=((Element)node).getAttribute(resultAttrName);
      return value;
    }
    public String getElementAttrByAttr(Node parentNode,String dn,String attrName,String attrValue,String resultAttrName){
      Node node=findNode(parentNode,dn,attrName,attrValue);
      if (node==null)
        return null;
      String value=((Element)node).getAttribute(resultAttrName);
      return value;
    }

    /**
     * 根据dn确定节点位置,得到该节点的文本内容
     */
    public String getElementText(String dn){
        Node node=findNode(getRootNode(),dn);
        if (node!=null && node.hasChildNodes() ) {
            Node child=node.getFirstChild();

            // Only the first child is read, and only when it is a text node: <a>x<b/>y</a> gives
            // x, while a leading comment or a CDATA section, which is a separate node type, gives
            // null; getCDATA reads CDATA content.
            if(child.getNodeType()==Node.TEXT_NODE) {
                CharacterData childText=(CharacterData)child;
                String text=childText.getData();
                return text;
            }
        }
        return null;
    }
    /**
     * 得到node节点的文本内容
     */
    public String getElementText(Node node){
      // Same first-child rule as the path overload, so a leading whitespace text node before a
      // child element is returned as is.
      if (node!=null && node.hasChildNodes()){
        Node child=node.getFirstChild();
        if(child.getNodeType()==Node.TEXT_NODE) {
          CharacterData childText=(CharacterData)child;
          String text=childText.getData();
          return text;
        }
      }
      return null;
    }

    /**
     * Texts of the tagName children under the dn container, found through the three-argument
     * findNodes; an element whose first child is not text contributes a null entry.
     */
    public String[] getElementsText(String dn,String tagName){
      Node[] nodes=findNodes(getRootNode(),dn,tagName);
      if(nodes!=null) {
          String[] texts=new String[nodes.length];
          for(int i=0;i<nodes.length;i++) {
            texts[i]=getElementText(nodes[i]);
          }
          return texts;
      }
      return null;
     }

  public String[] getElementsText(Node parentNode,String dn,String tagName){
    //只查找下面的一层....
    Node[] nodes=findNodes(parentNode,dn+"."+tagName);
    if(nodes!=null) {
      String[] texts=new String[nodes.length];
      for(int i=0;i<nodes.length;i++) {
        texts[i]=getElementText(nodes[i]);
      }
      return texts;
    }
    return null;
   }

  public String[] getElementsText(String dn){
    // Splits at the last dot: settings.file becomes container settings and tag file; a dotless dn
    // such as file is passed as both, and findNodes then lists the root's own file children.
    int j=dn.lastIndexOf(".");
    if (j!=-1){
      String subdn=dn.substring(0,j);
      String tagName=dn.substring(j+1,dn.length());
      return getElementsText(subdn,tagName);
    }
    return getElementsText(dn,dn);
  }

  public String[] getElementsText(Node parentNode,String dn){
    // Splits the same way, but a dotless dn such as file becomes the path file.file here, which
    // reads file elements inside the first file child of parentNode.
    int j=dn.lastIndexOf(".");
    if (j!=-1){
      String subdn=dn.substring(0,j);
      String tagName=dn.substring(j+1,dn.length());
      return getElementsText(parentNode,subdn,tagName);
    }
    return getElementsText(parentNode,dn,dn);
  }


    public String getElementText(Node parentNode,String dn){
      // Yields null when the path does not resolve, since getElementText accepts a null node.
      return getElementText( findNode(parentNode,dn) );
    }

    public Element getRootNode() {
        // Null for a handler whose read-mode parse failed without throwing; an empty document
        // without a root also gives null.
        if (document==null)
            return null;
        return document.getDocumentElement();
    }

    public void removeAllChilds(Node node){
      if(node==null)
        return;
      // Repeatedly removing the current first child until none remain avoids index shifting in the
      // live child list.
      while(node.hasChildNodes()){
        node.removeChild(node.getFirstChild());
      }
    }

    public static void printArray(Object array[]){
        for (int i=0;i<array.length;i++){
            // Prints each entry with its index to standard output.
            System.out.println("array["+i+"]="+array[i]);
        }
    }

    /**
     * 用名为rootName的新节点替换Document中原有的根节点.
     */
    public Node addRootNode(String rootName){
          // Only the document element is removed. On a fresh empty document there is none,
          // and the new element becomes the document element.
          Node oldRoot=document.getDocumentElement();
          if (oldRoot!=null)
            document.removeChild(oldRoot);
          // The old root must go first because a DOM document holds at most one element child;
          // other top-level nodes such as comments are left in place.
          Element root=document.createElement(rootName);
          return document.appendChild(root);
    }
    /**
     * 在parentNode下面添加名为nodeName的节点.
     */
    public Node addNode(Node parentNode,String nodeName){
      // parentNode must belong to this handler's document, because the element is created by it
      // and DOM rejects appending nodes across documents.
      Element element=document.createElement(nodeName);
      return parentNode.appendChild(element);
    }
    public Node addNodeWithAttrs(Node parentNode,String nodeName,String[] attrNames,String[] attrValues){
      // Returns null without adding anything for a null or empty name.
      if( nodeName==null || nodeName.length()==0)
        return null;
      Element element=document.createElement(nodeName);
      addAttrs(element,attrNames,attrValues);
      return parentNode.appendChild(element);
    }
    public void addAttrs(Element element,String[] attrNames,String[] attrValues){
      if(element==null)
        return;
      if(attrNames==null || attrNames.length==0)
        return;
      // Names and values are paired by index, so attrValues needs at least as many entries as
      // attrNames; setting an existing name replaces its value.
      for(int i=0; i<attrNames.length; i++) {
        element.setAttribute(attrNames[i],attrValues[i]);
      }
    }
    public void addText(Node node,String text) {
      if(node==null)
        return;
      // Appends rather than replaces, so calling this twice leaves two text nodes, and
      // getElementText then returns only the first.
      Node textNode=document.createTextNode(text);
      node.appendChild(textNode);
    }
    public void addText(Node parentNode,String dn,String text) {
      if(parentNode==null)
        return;
      // A path that does not resolve is ignored, because the Node overload returns on null; an
      // empty dn targets parentNode itself.
      addText(findNode(parentNode,dn),text);
    }
    public Node addNodeWithText(Node parentNode,String nodeName,String text){
      if(parentNode==null)
        return null;
      // No name check is made here, unlike in addNodeWithAttrs.
      Element element=document.createElement(nodeName);
      Node textNode=document.createTextNode(text);
      element.appendChild(textNode);
      return parentNode.appendChild(element);
    }
    public String getCDATA(Node parentNode) {
      if(parentNode==null)
        return null;
      NodeList list=parentNode.getChildNodes();
      if(list==null)
        return null;
      String data=null;
      // Only direct children are scanned, and the first CDATA section wins; returns null when
      // there is none.
      for(int i=0; i<list.getLength(); i++) {
        Node child=list.item(i);
        if(child.getNodeType()==Node.CDATA_SECTION_NODE) {
          CDATASection cdata=(CDATASection) child;
          data=cdata.getData();
          break;
        }
      }
      return data;
    }
    public Node addCDATA(Node node,String text){
      if(node==null)
        return null;
      // The text is stored as CDATA, so getCDATA, not getElementText, reads it back.
      Node cdataNode=document.createCDATASection(text);
      return node.appendChild(cdataNode);
    }
    /**
     * Adds a Namespace.
     * @param node 在哪个Node上添加这个NameSpace
     * @param namespaceURI The uri of the namespace
     * @param qualifiedName The qualified name of the element
     * @return 返回添加的新Node
     */
    public Node addNS(Node node,String namespaceURI,String qualifiedName) {
      if(node==null)
        return null;
      // What is appended is an element bound to namespaceURI, with prefix and local name taken
      // from qualifiedName.
      Node nsNode=document.createElementNS(namespaceURI,qualifiedName);
      return node.appendChild(nsNode);
    }
    /**
     * 将document写入文件
     *
     */
    public void write() {
      try {
        // Only the document element is serialized, so nodes outside it are not written, and the
        // file is overwritten with indented output. Failures, including a null file on handlers
        // built without a mode, are printed instead of thrown.
        OutputFormat format  = new OutputFormat(document);
        format.setIndenting(true);
        FileOutputStream fileOut = new FileOutputStream(file);
        XMLSerializer serial = new XMLSerializer(fileOut, format);
        serial.asDOMSerializer();
        serial.serialize( document.getDocumentElement() );
        fileOut.close();
      }catch (Exception e) {
        e.printStackTrace();
      }
    }

}
