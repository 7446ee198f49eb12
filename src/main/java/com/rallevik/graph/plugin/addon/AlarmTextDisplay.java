/*
 * Builds the alarm label for a network element: the alarm count for the severity held in a
 * configured property, followed by that severity's text. A trailing plus marks that lower
 * severities are also present.
 */
package com.rallevik.graph.plugin.addon;

import com.rallevik.graph.base.IPropertyValue;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.network.NeAlarmSeverity;
import com.rallevik.graph.util.AlarmColorText;

public class AlarmTextDisplay implements IPropertyValue {

    String severityName = null;

    /**
     * @param severityName
     *            告警级别所对应的网元属性名
     */
    public AlarmTextDisplay(String severityName) {
        this.severityName = severityName;
    }

    public Object getValue(Object[] obj) {

        // At least two elements are required, though only the first, the DefaultNE, is read.
        if (obj != null && obj.length > 1) {
            DefaultNE ne = (DefaultNE) obj[0];
            NeAlarmSeverity serverity = ne.getAlarmSeverity();

            Object value = ne.getProperty(this.severityName);

            Object objText = AlarmColorText.getAlarmSeverity(value);

            Object objCount = serverity.getSeverityCount(value);
            // A missing or zero count shows nothing, and without severity text the bare count is
            // returned; otherwise a count of 3 with text T gives "3T", or "3T+".
            if (objCount == null || objCount.equals(new Integer(0)))
                return null;
            if (objText == null)
                return objCount;

            if (serverity.hasLowSeverity()) {
                return "" + objCount + objText + "+";
            }
            return "" + objCount + objText;
        }
        return null;
    }
}
