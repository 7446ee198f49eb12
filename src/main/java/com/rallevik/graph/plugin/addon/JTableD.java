/*
 * JTable subclass whose isCellEditable answers false for every cell; both constructors pass
 * straight through to JTable.
 */
package com.rallevik.graph.plugin.addon;

import javax.swing.JTable;

/**
 * 使JTable中的数据不可编辑，因为JTable在我的拓补图应用中没必要编辑更改其包含的数据
 * 
 */
public class JTableD extends JTable {

    public JTableD() {

        super();

    }

    public JTableD(String columnData[][], String columnNames[]) {
        super(columnData, columnNames);
    }

    public boolean isCellEditable(int row, int column) {
        return false;
    }

}
