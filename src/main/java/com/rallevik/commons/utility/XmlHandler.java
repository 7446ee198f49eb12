/*
 * Thin facade over the graph package's XmlHandler. Each instance wraps a handler bound to one
 * parsed file, and every instance method passes straight to it. The static node-finding methods
 * share a single lazily created handler that has no document, since finding a node needs only the
 * node passed in. Edits stay in the in-memory document until write.
 */
package com.rallevik.commons.utility;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * XML解析类, 读写配置文件的节点, 属性和文本.
 * 解析与写回转交 com.rallevik.graph.util.XmlHandler; 查找节点不依赖文档, 这里作为静态方法提供.
 */
public class XmlHandler {

    /**
     * These mirror the wrapped class's mode constants, so callers can pass them without importing
     * that class.
     */
    public static final int READ_MODE = com.rallevik.graph.util.XmlHandler.READ_MODE;
    public static final int READ_WRITE_MODE = com.rallevik.graph.util.XmlHandler.READ_WRITE_MODE;

    /** 只用于静态的节点查找 */
    private static com.rallevik.graph.util.XmlHandler finder;

    /**
     * Each instance owns its handler, and so its document.
     */
    private final com.rallevik.graph.util.XmlHandler handler;

    /**
     * 读取uri指定的文件,将它解析成Document.
     */
    public XmlHandler(String uri) throws Exception {
        handler = new com.rallevik.graph.util.XmlHandler(uri);
    }

    /**
     * 读取uri指定的文件; mode 为 READ_WRITE_MODE 时可以用 write 写回该文件
     */
    public XmlHandler(String uri, int mode) throws Exception {
        handler = new com.rallevik.graph.util.XmlHandler(uri, mode);
    }

    /**
     * Synchronized so that only one finder is created. A constructor failure becomes unchecked, so
     * the static finders need not declare Exception.
     */
    private static synchronized com.rallevik.graph.util.XmlHandler getFinder() {
        if (finder == null) {
            try {
                finder = new com.rallevik.graph.util.XmlHandler();
            } catch (Exception ex) {
                throw new IllegalStateException(ex.toString());
            }
        }
        return finder;
    }

    /**
     * 根据dn层次型节点名称(如 settings.file)查找parentNode下的第一个节点, 名称不分大小写
     */
    public static Node findNode(Node parentNode, String dn) {
        // The names in dn are separated by dots, and the search goes one level for each name.
        return getFinder().findNode(parentNode, dn);
    }

    /**
     * 查找dn指定的节点及其后面同名的兄弟节点, 没有时返回null
     */
    public static Node[] findNodes(Node parentNode, String dn) {
        return getFinder().findNodes(parentNode, dn);
    }

    /**
     * 查找dn指定的节点下名为tagName的子节点, 没有时返回null
     */
    public static Node[] findNodes(Node parentNode, String dn, String tagName) {
        return getFinder().findNodes(parentNode, dn, tagName);
    }

    /**
     * The instance methods from here on act on this instance's document through the wrapped
     * handler.
     */
    public Element getRootNode() {
        return handler.getRootNode();
    }

    public String getElementText(Node node) {
        return handler.getElementText(node);
    }

    public String getElementText(Node parentNode, String dn) {
        return handler.getElementText(parentNode, dn);
    }

    public String getElementAttr(Node node, String attrName) {
        return handler.getElementAttr(node, attrName);
    }

    public String getElementAttrByAttr(Node parentNode, String dn, String attrName, String attrValue,
            String resultAttrName) {
        return handler.getElementAttrByAttr(parentNode, dn, attrName, attrValue, resultAttrName);
    }

    /**
     * 在parentNode下找到dn中attrName=attrValue的节点, 把它的resultAttrName属性设为value
     */
    public void setElementAttrByAttr(Node parentNode, String dn, String attrName, String attrValue,
            String resultAttrName, String value) {
        // Finds the first node under dn whose attrName equals attrValue. If none matches, nothing
        // changes. The new value exists only in memory until write is called.
        Node node = handler.findNode(parentNode, dn, attrName, attrValue);
        if (node != null) {
            ((Element) node).setAttribute(resultAttrName, value);
        }
    }

    public Node addNode(Node parentNode, String nodeName) {
        return handler.addNode(parentNode, nodeName);
    }

    public Node addNodeWithAttrs(Node parentNode, String nodeName, String[] attrNames, String[] attrValues) {
        return handler.addNodeWithAttrs(parentNode, nodeName, attrNames, attrValues);
    }

    public void addText(Node node, String text) {
        handler.addText(node, text);
    }

    public void removeAllChilds(Node node) {
        handler.removeAllChilds(node);
    }

    /**
     * 将document写回读取时的文件
     */
    public void write() {
        handler.write();
    }
}
