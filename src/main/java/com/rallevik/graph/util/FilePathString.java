/*
 * Holds a file path with an expand flag, and shows as the bare path wherever the object is turned
 * into text.
 */
package com.rallevik.graph.util;

public class FilePathString{

	String path = "";
	boolean expand=false;
	
	public FilePathString(String path){
		this(path,false);
	}
	
	public FilePathString(String path, boolean expand){
		this.path = path;
		this.expand = expand;
	}
	
	public String getPath(){
		return this.path;
	}
	
	public boolean getExpand(){
		return this.expand;
	}
	
	
	
	public String toString(){
		return this.path;
	}
	
}
