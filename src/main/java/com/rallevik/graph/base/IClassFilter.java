package com.rallevik.graph.base;

/**
 *
 * <pre>
 *利用可以接收或排除类名字符串的过滤器。把不需要的类排除，把想要的类全都接受
 */
public interface IClassFilter {

    /** 排除字符串类型*/

    boolean reject(String classStr);


        /** 接受字符串类型*/
     public boolean accept(String classStr);
}
