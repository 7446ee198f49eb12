/*
 * Clears the alarms of the network element passed as the second argument, through its
 * alarm-severity object.
 */
package com.rallevik.graph.plugin.addon;

import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;

public class ClearAlarmAction extends AbstractActionDefault {

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        Object[] args = getArgs();
        // Nothing happens unless there are at least two arguments and the second is a DefaultNE;
        // the first argument is not read.
        if (args.length > 1) {
            if (!(args[1] instanceof DefaultNE))
                return;
            DefaultNE ne = (DefaultNE) args[1];

            // mock 告警
            Integer severity = new Integer((int) (Math.random() * 5));
            Integer count = new Integer((int) (Math.random() * 100));
            System.out.println("alarm decreate occur:serverity=" + severity + " count=" + count);
            ne.getAlarmSeverity().clearAlarm();
        }
    }

}
