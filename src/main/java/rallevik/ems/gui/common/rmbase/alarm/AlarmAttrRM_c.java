/*
 * Binds the base RM client class to the alarm attribute service. getProxy passes the name service
 * path from AlarmAttrRMInfo, and narrow converts a plain CORBA reference through the IDL helper.
 */
package rallevik.ems.gui.common.rmbase.alarm;

import rallevik.ems.common.idlmap.AlarmAttrRMHelper;
import rallevik.ems.common.rminfo.alarm.AlarmAttrRMInfo;
import rallevik.ems.gui.common.rmbase.common.base.AbstractRM_c;

public class AlarmAttrRM_c  extends AbstractRM_c 
{

        public Object getProxy() throws Exception
        {
                return getProxy(AlarmAttrRMInfo.getInstance().getNSPath());
        }

        protected Object narrow(org.omg.CORBA.Object ref) throws Exception 
        {
                return AlarmAttrRMHelper.narrow(ref);
        }

}
