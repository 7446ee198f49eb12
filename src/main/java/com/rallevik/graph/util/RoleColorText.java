/*
 * Defines the roles shown in a balloon. Each role pairs a name, a fill colour, a short text and a
 * numeric code. Four roles are predefined, and there is a registry keyed by name. Equality and
 * hashing depend only on the numeric code, and getRoleSeverity turns a stored role number into one
 * of the predefined roles.
 */
package com.rallevik.graph.util;

import com.rallevik.graph.base.ILegend;

import java.awt.Color;
import java.util.Hashtable;
import java.util.Map;

public class RoleColorText {
    public static RoleColorText INIT_ROLE = new RoleColorText("INIT",ILegend.DEFAULT_BACKCOLOR, "0",new Integer(0));
    public static RoleColorText ROOT_ROLE = new RoleColorText("ROOT",Color.magenta,"R",new Integer(2));
    public static RoleColorText BROOT_ROLE = new RoleColorText("BROOT",Color.pink,"BR",new Integer(3));
    public static RoleColorText NORMAL_ROLE = new RoleColorText("NM", ILegend.DEFAULT_BACKCOLOR,"0",new Integer(0));
    public Color color;
    public String text;
    public Integer value;
    public String name ;
    /**
     * Hashtable rejects null keys and values, so registering a role whose name is null throws
     * NullPointerException.
     */
    static Map mapper = new Hashtable();
    static {
        mapper.put("Root",ROOT_ROLE);
        mapper.put("BRoot",BROOT_ROLE);
        mapper.put("INIT",INIT_ROLE);
        mapper.put("NORMAL",NORMAL_ROLE);
    }
    public RoleColorText(String name,Color color,String text,Integer value) {
        this.color = color;
        this.text = text;
        this.value = value;
        this.name = name;
    }

    /**
     * Two roles are equal when their codes are equal, so INIT_ROLE and NORMAL_ROLE, both code 0,
     * compare equal; a role argument whose value is null throws NullPointerException, and
     * arguments that are not roles fall back to identity.
     */
    public boolean equals(Object obj){
        if (obj instanceof RoleColorText){
            if (((RoleColorText)obj).value.equals(value)){
                return true;
            }else{
                return false;
            }
        }
        return super.equals(obj);

    }
    public String toString(){
        return this.text;
    }
    public static void registerRoleSeverity(RoleColorText role){
        if (role  != null){
            mapper.put(role.name,role);
        }

    }
    /**
     * Parses the argument's string form, so 2, "2" and a Long 2 all give ROOT_ROLE. A null
     * argument becomes "null" and, like "abc" or " 2", fails to parse and yields null, as does any
     * number outside 0 to 4.
     */
    public static  RoleColorText getRoleSeverity(Object objValue){
        // 数值角色: 0、4 普通, 1 初始, 2 根, 3 备根
        int value = 0;
        try {
            value = Integer.valueOf(String.valueOf(objValue)).intValue();
            switch (value) {
                        case 1:
                                return RoleColorText.INIT_ROLE;
                        case 2:
                                return RoleColorText.ROOT_ROLE;
                        case 3:
                                return RoleColorText.BROOT_ROLE;
                        case 4:
                                return RoleColorText.NORMAL_ROLE;
                        case 0:
                                return RoleColorText.NORMAL_ROLE;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Matches equals: roles with equal codes hash alike, and a null code hashes to 0.
     */
    public int hashCode(){
        return this.value == null ? 0 : this.value.hashCode();
    }
}
