/*
 * Graph model that also holds a root DefaultNE, which stays null until setRootNe is called.
 */
package com.rallevik.graph.model;

import com.rallevik.graph.network.DefaultNE;

/** 
 * 功能：图形显示的数据模型
 * 基础API		
 */
public class FtGraphModel extends MyGraphModel {

	DefaultNE rootNe = null;
	
	public void setRootNe(DefaultNE rootNe){
		this.rootNe = rootNe;
	}
	
	public DefaultNE getRootNe(){
		return rootNe;
	}
}
