/*
 * A port check box labelled with its bracketed index and description. It asks the panel event
 * manager to add this port's panel when checked and to remove it when unchecked. A port created in
 * state 2 starts disabled.
 */
package rallevik.ems.gui.view.flux.object.swing;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

import rallevik.ems.gui.view.flux.IPanelEventManager;

public class PortCheckBox extends JCheckBox implements ItemListener {
    private int index;

    private String descr;

    private int state;

    private int position;

    private IPanelEventManager panelEvent;

    public PortCheckBox(int index, String descr, int state,
            IPanelEventManager panelEvent) {
        super("【" + index + "】" + descr+ "Base" + "TX");
        this.index = index;
        this.descr = descr;
        this.state = state;
        this.panelEvent = panelEvent;
        this.setBackground(Color.white);
        // state 2: port is down
        if (state == 2)
            this.setEnabled(false);
        this.addItemListener(this);
        super.setForeground(Color.blue);
    }

    public void itemStateChanged(ItemEvent e) {

        // ItemEvent.SELECTED is 1 and DESELECTED is 2, so both calls pass the port index given at
        // construction.
        if(e.getStateChange()==1)
        this.panelEvent.addPanel(index);
        if(e.getStateChange()==2)
        this.panelEvent.removePanel(index);
    }
}
