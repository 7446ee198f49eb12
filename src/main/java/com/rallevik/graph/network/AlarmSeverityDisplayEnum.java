/*
 * A PropertyDisplayEnum preloaded with the four AlarmColorText severities, each value mapped to
 * its color in the order critical, major, minor, warning.
 */
package com.rallevik.graph.network;

import com.rallevik.graph.base.IPropertyValue;
import com.rallevik.graph.util.AlarmColorText;
import com.rallevik.graph.util.PropertyDisplayEnum;

public class AlarmSeverityDisplayEnum
    extends PropertyDisplayEnum
{
   public AlarmSeverityDisplayEnum(String strPropertyName, String strBundleName, IPropertyValue calculatedVal)
   {
      super(strPropertyName, strBundleName, calculatedVal);
      addValueDisplay(AlarmColorText.CRITICAL_ALARM.value,
                      AlarmColorText.CRITICAL_ALARM.color);
      addValueDisplay(AlarmColorText.MAJOR_ALARM.value,
                      AlarmColorText.MAJOR_ALARM.color);
      addValueDisplay(AlarmColorText.MINOR_ALARM.value,
                      AlarmColorText.MINOR_ALARM.color);
      addValueDisplay(AlarmColorText.WARNING_ALARM.value,
                      AlarmColorText.WARNING_ALARM.color);
   }

   public AlarmSeverityDisplayEnum(String strPropertyName, String bundleBaseName)
   {
      // The two-argument form passes null as the calculated value.
      this(strPropertyName, bundleBaseName, null);
   }

}
