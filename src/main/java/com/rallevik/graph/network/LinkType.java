/*
 * Link-type enumeration whose getValues builds fresh "fiber" and "cable" instances on every call.
 */
package com.rallevik.graph.network;

import com.rallevik.graph.util.FtEnum;

public class LinkType extends FtEnum{
    public LinkType(Object value) {
        super(value);
    }

    public FtEnum[] getValues() {
        FtEnum[] obj = {new LinkType("fiber"), new LinkType("cable")};
        return obj;
    }

}
