/*
 * Acknowledges alarms on the network element passed as the second argument, using a severity and
 * count drawn at random and printed to standard output.
 */
package com.rallevik.graph.plugin.addon;

import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;

/*
 * 该动作实现网元的告警确认 
 */
public class AckAlarmAction extends AbstractActionDefault {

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

            // Truncating Math.random() * 5 gives a severity from 0 to 4; the count below ranges
            // from 0 to 99.
            Integer severity = new Integer((int) (Math.random() * 5));

            Integer count = new Integer((int) (Math.random() * 100));
            System.out.println("alarm acked occur:serverity=" + severity + " count=" + count);

            ne.getAlarmSeverity().AckAlarm(severity, count);
        }

    }

}
