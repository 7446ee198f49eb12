/*
 * Holds the rules that relate two classes as a list of name-operator-name triples and skips
 * duplicate triples on add. Two rule sets count as equal when they link the same pair of classes
 * in either order, whatever rules they contain.
 */
package com.rallevik.graph.util;

import java.util.Vector;

public class LinkRule extends Vector{
    /**
     * Operator codes are stored with each triple; nothing here interprets them.
     */
    public static final int EQUAL = 1;
    public static final int NOT_EQUAL = 2;
    public static final int LIKE = 3;
    public static final int NOT_LIKE = 4;
    String classA,classB ;
    
    public LinkRule(String classA, String classB){
        this.classA = classA;
        this.classB = classB;
    }
    
    public void addRule(String aName,int operator ,String bName){
        
        
        OneRule oneRule = new OneRule(aName,operator,bName);
        
        // contains uses OneRule.equals, so adding ("id", EQUAL, "ref") twice keeps one entry,
        // while the same names with NOT_EQUAL add a second.
        if(!contains(oneRule)){
            add(oneRule);
        }
    }
    
    public boolean equals(Object obj){
        if(obj instanceof LinkRule){
            LinkRule tmpobj = (LinkRule)obj;
            // The class pair is compared in both orders, so LinkRule("A","B") equals
            // LinkRule("B","A").
            if((tmpobj.classA.equals(classA)&&tmpobj.classB.equals(classB))||
                (tmpobj.classA.equals(classB)&&tmpobj.classB.equals(classA))){
                return true;
            }else{    
                return false;
            }
        }else{
            return false;
        }
    }
    
    class OneRule {
        String aName,bName;
        int operator ;
        
        public OneRule(String aName , int operator , String bName){
            this.aName = aName;
            this.operator = operator ;
            this.bName = bName;
        }
        
        public String getAname(){
            return this.aName;
        }
        
        public String getBname(){
            return this.bName;
        }
        
        public int getOperator(){
            return this.operator;
        }
        public boolean equals(Object obj){
            if(obj instanceof OneRule){
                OneRule objtmp = (OneRule)obj;
                // A triple matches only when both names and the operator code all agree.
                if(objtmp.aName.equals(this.aName)&&objtmp.bName.equals(this.bName)&&objtmp.operator==this.operator){
                    return true;
                }else{
                    return false;
                }
            }else{
                return false;
            }
        }
        
    }
    
}
