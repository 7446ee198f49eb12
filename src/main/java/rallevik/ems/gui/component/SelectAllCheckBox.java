/*
 * Selects or clears every row of the given table to match this check box each time it is clicked.
 */
package rallevik.ems.gui.component;

import java.awt.event.ActionEvent;

import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptCheckBox;
import rallevik.ems.gui.draw.optswing.OptTable;

public class SelectAllCheckBox extends OptCheckBox {
	
    private SelectAllActionListener m_actionListener = new SelectAllActionListener();
    
    private OptTable m_table;
    
//  construction
    public SelectAllCheckBox(OptTable table) {
        super("Select All");
        
        this.addActionListener(m_actionListener);
        m_table = table;
	}
        
    // inner class - 	ActionListener
    private class SelectAllActionListener extends OptActionListener {
        public void actionPerformed(ActionEvent e) {
            // The box has already toggled when the action fires, so a checked box means select all
            // and an unchecked box means clear.
            if (isSelected()) {       	
            	m_table.selectAll();
            }
            else {
            	m_table.clearSelection();
            }
        }
    }
}
