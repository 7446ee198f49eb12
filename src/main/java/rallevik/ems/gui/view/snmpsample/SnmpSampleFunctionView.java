/*
 * Function view whose only customization is returning the group name "snmpsample" for its entries.
 */
package rallevik.ems.gui.view.snmpsample;

import rallevik.ems.gui.view.frameskelecton.AbstractFunctionView;

public class SnmpSampleFunctionView extends AbstractFunctionView{
    /**
     *  网元功能显示表的组名
     */
    @Override
    public String getFunctionGroupName(){
        return "snmpsample";
    }
}
