/*
 * Fills a PropertyTable in a scroll pane from one DefaultNE whose properties hold a LinkType, a
 * Double, a Font and a FilePathString, and shows the panel in a TestFrame.
 */
package com.rallevik.graph.test;

import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.network.LinkType;
import com.rallevik.graph.network.PropertyTable;
import com.rallevik.graph.util.FilePathString;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TestPropertyTable {
  public static void main(String[] args) {
    PropertyTable table = new PropertyTable();
    JScrollPane pane = new JScrollPane();
    pane.getViewport().add(table);
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(pane);

    DefaultNE ne = new DefaultNE("test");
    ne.setProperty("线形", new LinkType("cable"));
    ne.setProperty("Double", new Double(2.3424325E6));
    ne.setProperty("font", new Font("宋体", 12, 13));
    ne.setProperty("路径", new FilePathString("C:\\1.txt"));
    // The node already holds every property when initTable reads it.
    table.initTable(ne);
    new TestFrame();
    TestFrame.ShowFrame(panel);
  }
}
