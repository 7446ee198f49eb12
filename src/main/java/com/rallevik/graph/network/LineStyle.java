/*
 * Defines three fixed line-style constants, each pairing a display name with a key string.
 * getValue does not return the stored key: it maps BEZIER to Integer 12, ORTHOGONAL to 11, and
 * every other key, including LINE, to 0.
 */
package com.rallevik.graph.network;

import com.rallevik.graph.util.FtEnum;

public class LineStyle extends FtEnum {
    public static final LineStyle BEZIER =
        new LineStyle("贝塞尔曲线","BEZIER");
    public static final LineStyle ORTHOGONAL =
        new LineStyle("直角线","ORTHOGONAL");
    public static final LineStyle LINE =
        new LineStyle("直线","LINE");

    public LineStyle(Object name,Object value) {
        super(name,value);
    }

    public FtEnum[] getValues() {
        FtEnum[] obj = {
            BEZIER, ORTHOGONAL, LINE};
        return obj;
    }
    
    /**
     * A new Integer is built on each call, so compare results with equals rather than ==.
     */
    public Object getValue(){
    	Object obj = super.getValue();
    	if(obj.equals("BEZIER"))
    		return new Integer(12);
    	else if(obj.equals("ORTHOGONAL"))
    		return new Integer(11);
    	else
    		return new Integer(0);
    }
    
}
