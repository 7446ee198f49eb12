/*
 * Hands out identifiers from one shared instance, each a fresh java.rmi.dgc.VMID, a JDK type meant
 * to be unique across virtual machines. main prints 4000 of them.
 */
package com.rallevik.graph.util;

import java.rmi.dgc.VMID;

public class IDFactory {
    
    private static IDFactory IDFactory1 = new IDFactory();

    public static void main(String[] args) {
        
        for (int i=0;i<1000;i++){
            System.out.println(IDFactory.getInstance().getUniqueID());
            System.out.println(IDFactory.getInstance().getUniqueID());
            System.out.println(IDFactory.getInstance().getUniqueID());
            System.out.println(IDFactory.getInstance().getUniqueID());
        }
    }

    public Object getUniqueID(){
        VMID obj = new VMID();
        return obj;
    }
    
    public static IDFactory getInstance(){
        return IDFactory1;
    }
    
}
