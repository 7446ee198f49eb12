/*
 * Binds the base RM client class to the email maintenance service. It supplies the service's name
 * service path and narrows CORBA references with the generated helper.
 */
package rallevik.ems.gui.common.rmbase.alarm;

import rallevik.ems.common.idlmap.EmailMaintainHelper;
import rallevik.ems.common.rminfo.alarm.EmailMaintainRMInfo;
import rallevik.ems.gui.common.rmbase.common.base.AbstractRM_c;
import rallevik.ems.gui.common.rmbase.common.base.RM_c;

public class EmailMaintain_c extends AbstractRM_c implements
       RM_c  {

    public EmailMaintain_c(boolean isLocalService)
    {
      super(isLocalService);
    }

    public EmailMaintain_c()
    {
        // The no-argument form passes false for isLocalService.
        this(false);
    }

       /**
        * Receives a raw CORBA reference, which the helper's narrow casts to the email maintenance
        * IDL interface.
        */
       protected Object narrow(org.omg.CORBA.Object ref) throws Exception {
           return EmailMaintainHelper.narrow(ref);
       }

       public Object getProxy() throws Exception {
           return getProxy(EmailMaintainRMInfo.getInstance().getNSPath());
       }

}
