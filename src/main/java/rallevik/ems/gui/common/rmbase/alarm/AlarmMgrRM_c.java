/*
 * Binds the base RM client class to the alarm manager service. getProxy passes the name service
 * path from AlarmMgrRMInfo, and narrow converts a plain CORBA reference through the IDL helper.
 */
package rallevik.ems.gui.common.rmbase.alarm;

import rallevik.ems.common.idlmap.AlarmMgrRMHelper;
import rallevik.ems.common.rminfo.alarm.AlarmMgrRMInfo;
import rallevik.ems.gui.common.rmbase.common.base.AbstractRM_c;

public class AlarmMgrRM_c extends AbstractRM_c 
{
        public Object getProxy() throws Exception 
        {
                return getProxy(AlarmMgrRMInfo.getInstance().getNSPath());
        }

        protected Object narrow(org.omg.CORBA.Object ref) throws Exception 
        {
                return AlarmMgrRMHelper.narrow(ref);
        }

}
