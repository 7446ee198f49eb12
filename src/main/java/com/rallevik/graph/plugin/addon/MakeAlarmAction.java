/*
 * Raises a random alarm on the network element passed as the second argument. It sets a count for
 * one severity, then has the element recompute its alarm severity.
 */
package com.rallevik.graph.plugin.addon;

import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;

public class MakeAlarmAction extends AbstractActionDefault {

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {

        Object[] args = getArgs();
        if (args.length > 1) {
            if (!(args[1] instanceof DefaultNE))
                return;
            DefaultNE ne = (DefaultNE) args[1];

            // mock 告警
            Integer severity = new Integer((int) (Math.random() * 4 + 1));
            // Severity comes from Math.random() * 4 + 1 truncated, so it runs from 1 to 4 and is
            // never 0; the count runs from 0 to 99.
            Integer count = new Integer((int) (Math.random() * 100));
            System.out.println("alarm occur:serverity=" + severity + " count=" + count);
            ne.getAlarmSeverity().setSeverityCount(severity, count);

            ne.getAlarmSeverity().UpdateAlarmSeverity();
        }

    }

}
