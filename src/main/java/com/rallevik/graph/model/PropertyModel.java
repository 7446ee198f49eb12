/*
 * Presents one DefaultNE's property map as a two-column table: names in column 0, read-only, and
 * values in column 1, editable. Edits go back through the NE's setProperty, and as a
 * PropertyChangeListener the model repaints the value cell whose key matches a changed property
 * name. setFtObject must be called first; until then the table has zero rows.
 */
package com.rallevik.graph.model;

import com.rallevik.graph.network.DefaultNE;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Map;

import javax.swing.table.DefaultTableModel;

public class PropertyModel
    extends DefaultTableModel implements PropertyChangeListener{

    private Map attributes;

    private DefaultNE ne = null;

    Object[] keys;

    public void setFtObject(DefaultNE ne ) {
        this.ne = ne;
        attributes = ne.getProperties();
        // Row order is a snapshot of the key set taken here; keys added to the map later do not
        // become rows until setFtObject is called again, while values are read live.
        keys = attributes.keySet().toArray();
    }

    protected final String[] columnNames = {
        "属性名称",
        "属性值"};

    public int getColumnCount() {
        return columnNames.length;
    }

    public String getColumnName(int columnIndex) {
        String ret = null;
        if ( (columnIndex >= 0) && (columnIndex < columnNames.length)) {
            ret = columnNames[columnIndex];
        }
        return ret;
    }

    public int getRowCount() {
        if (null != keys) {
            return keys.length;
        }
        else {
            return 0;
        }
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        Object key = keys[rowIndex];
        // Column 0 shows the key itself; any other column index reads the current map value for
        // that key.
        return (columnIndex == 0) ? key : attributes.get(key);
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (columnIndex == 1) {
            // Writes through the NE rather than into the map, then repaints only the edited cell.
            ne.setProperty(keys[rowIndex], aValue);
            fireTableCellUpdated(rowIndex, columnIndex);
        }
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == 0) {
            return false;
        } else {
            return true;
        }
    }


    public void propertyChange(PropertyChangeEvent evt) {
        String name = evt.getPropertyName();
        // Linear scan over the key snapshot; each key equal to the event's property name refreshes
        // its value cell.
        for (int i = 0; i < keys.length; i++) {
           if (keys[i].equals(name)) {
               fireTableCellUpdated(i, 1);
           }
        }
    }
}
