/*
 * Flips the ENABLE property of the network element given as the second argument.
 */
package com.rallevik.graph.plugin.addon;

import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;

public class ActiveNeAction extends AbstractActionDefault {

    @Override
    public void actionPerformed(ActionEvent e) {

        Object[] args = getArgs();
        if (args.length > 1) {
            if (!(args[1] instanceof DefaultNE))
                return;
            DefaultNE ne = (DefaultNE) args[1];
            Object ac = ne.getProperty("ENABLE");
            // A missing value counts as disabled, so the property becomes TRUE; an existing
            // Boolean is inverted, TRUE to FALSE and FALSE to TRUE; a non-Boolean value makes the
            // cast throw.
            boolean re = ac != null && ((Boolean) ac).booleanValue();
            if (ac != null)
                ac = new Boolean(!re);
            else
                ac = Boolean.TRUE;
            ne.setProperty("ENABLE", ac);
        }
    }

}
