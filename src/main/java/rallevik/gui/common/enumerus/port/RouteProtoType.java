/*
 * Route-protocol constants with values 1 through 14, labelled through Messages and printed by
 * toString as the label followed by the value in parentheses. Each constructor passes the label,
 * value and this class's static map to AbstractEnum, whose from_int and getALL helpers receive the
 * same map.
 */
package rallevik.gui.common.enumerus.port;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

public class RouteProtoType extends AbstractEnum{
	/**
	 * Kept above the constants since static initializers run in order; if moved below, all
	 * fourteen constructors would receive null.
	 */
	private static Map map = new HashMap();
	
	public static AbstractEnum from_int(int value){
		return from_int(value,map);
	}
	
	/**
	 * Public, so code outside this class can also construct values bound to this map.
	 */
	public RouteProtoType(int value, String name) {
		super(value, name, map);
	  }
	
	public static AbstractEnum[] getALL(){
		return getALL(map);
	}
	/**
	 * For ospf this yields its Messages label followed by "(13)", so the number shows beside the
	 * label.
	 */
	@Override
	public String toString() {
		return getName()+"("+getValue()+")";
	}
	
	public static RouteProtoType other = new RouteProtoType(1, Messages.getString("other")); //$NON-NLS-1$
	public static RouteProtoType local = new RouteProtoType(2, Messages.getString("local")); //$NON-NLS-1$
	public static RouteProtoType netmgmt = new RouteProtoType(3, Messages.getString("netmgmt")); //$NON-NLS-1$
	public static RouteProtoType icmp = new RouteProtoType(4, Messages.getString("icmp")); //$NON-NLS-1$
	public static RouteProtoType egp = new RouteProtoType(5, Messages.getString("egp")); //$NON-NLS-1$
	public static RouteProtoType ggp = new RouteProtoType(6, Messages.getString("ggp")); //$NON-NLS-1$
	public static RouteProtoType hello = new RouteProtoType(7, Messages.getString("hello")); //$NON-NLS-1$
	public static RouteProtoType rip = new RouteProtoType(8, Messages.getString("rip")); //$NON-NLS-1$
	public static RouteProtoType isis = new RouteProtoType(9, Messages.getString("is-is")); //$NON-NLS-1$
	public static RouteProtoType esis = new RouteProtoType(10, Messages.getString("es-is")); //$NON-NLS-1$
	public static RouteProtoType ciscoIgrp = new RouteProtoType(11, Messages.getString("ciscoIgrp")); //$NON-NLS-1$
	public static RouteProtoType bbnSpfIgp = new RouteProtoType(12, Messages.getString("bbnSpfIgp")); //$NON-NLS-1$
	public static RouteProtoType ospf = new RouteProtoType(13, Messages.getString("ospf")); //$NON-NLS-1$
	public static RouteProtoType bgp = new RouteProtoType(14, Messages.getString("bgp")); //$NON-NLS-1$
	
	
}
