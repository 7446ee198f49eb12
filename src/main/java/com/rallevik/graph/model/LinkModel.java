/*
 * Plain holder pairing the two Node endpoints of a link, east and west; nothing is checked, so
 * either may be null.
 */
package com.rallevik.graph.model;

import rallevik.ems.gui.view.top.item.node.Node;

public class LinkModel {
	   private Node eastNode; //东节点
	   private Node westNode; //西节点
	 
	public Node getEastNode() {
		return eastNode;
	}
	public void setEastNode(Node eastNode) {
		this.eastNode = eastNode;
	}
	public Node getWestNode() {
		return westNode;
	}
	public void setWestNode(Node westNode) {
		this.westNode = westNode;
	}
}
