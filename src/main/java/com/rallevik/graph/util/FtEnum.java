/*
 * Base for serializable enumeration values. Subclasses supply the full list through getValues;
 * display text uses the name, then the value, then the default Object text; equality compares only
 * the values.
 */
package com.rallevik.graph.util;

import java.io.Serializable;

public abstract class FtEnum implements Serializable {
	

	private Object value;
    private Object name;
    
	protected FtEnum(Object value ){
		this.value = value;
	}
	protected FtEnum(Object name,Object value){
		this.value = value;
		this.name = name;
	}
	public String toString(){
		if (name ==null ){
			if (value == null){
				return super.toString();
			}else{
				return value.toString();
			}
		}else{
			return name.toString();
		}
	}
	

	public Object getValue(){
		return this.value;
	}
	

	public abstract FtEnum[] getValues() ;
	
	
	/**
	 * Instances of different FtEnum subclasses with equal values compare equal.
	 */
	public boolean equals(Object obj){
		if(obj instanceof FtEnum ){
			if(((FtEnum)obj).getValue().equals(getValue())){
				return true;
			}else{
				return false;
			}
		}
		return super.equals(obj);
	}


}
