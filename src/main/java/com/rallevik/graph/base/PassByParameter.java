/*
 * Holds one named parameter bound to a property name. Two flags say whether the value is passed
 * upward and whether values from lower levels are accepted. An IPropertyValue computes the value
 * to pass.
 */
package com.rallevik.graph.base;

//定义子网或网元向上或向下可送的属性
public class PassByParameter { //定义参量的类
    private String bindPropertyName;
    private String name;
    /**
     * Both flags start as true, but the only constructor always sets them from its arguments.
     */
    private boolean passBy = true;
    private boolean acceptPassBy = true;
    IPropertyValue propertyValue;

    public PassByParameter(String paramName, String propertyName,
            boolean passTo, boolean acceptPass, IPropertyValue value) {
        name = paramName;
        bindPropertyName = propertyName; //定义参量的名字
        passBy = passTo; //定义是否向上叠加，比如严重告警数，还有告警数，
        //如果向上传，会影响上层ｎｅ的告警数，直到根节点
        acceptPassBy = acceptPass; //响应更下层的参量名
        propertyValue = value;
    }

    public boolean isPassBy() { //判断该参量是否向上叠加
        return passBy;
    }

    public boolean isAcceptPassBy() {
        return acceptPassBy;
    }

    /**
     * Delegates to the IPropertyValue given at construction. If that was null, this call throws
     * NullPointerException.
     */
    public Object getPassByValue(Object[] change) { //获得向上传的参量值
        return propertyValue.getValue(change);
    }

    public String getBindPropertyName() {
        return bindPropertyName;
    }

    public String getName() {
        return name;
    }
}
