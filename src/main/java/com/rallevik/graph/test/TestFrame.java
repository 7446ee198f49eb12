/*
 * Hosts a panel in a 600x400 window for the demo programs. ShowFrame puts the given panel in the
 * centre of a new frame's content pane and shows it, and main does the same with an empty panel.
 * jbInit lays out three labels on XY layouts, with every size and position given as fixed pixel
 * values.
 */
package com.rallevik.graph.test;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.HeadlessException;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class TestFrame extends JFrame {
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  XYLayout xYLayout1 = new XYLayout();
  XYLayout xYLayout2 = new XYLayout();
  Border border1;
  JLabel jLabel1 = new JLabel();

  public TestFrame() throws HeadlessException {
  }

  public static void main(String[] args) throws HeadlessException {
      TestFrame.ShowFrame(new JPanel( ));
  }

  /**
   * Creates a separate frame per call and sets no close operation, so closing it uses JFrame's
   * default of hiding the window.
   */
  public static void ShowFrame(JPanel panel){
    TestFrame testFrame1 = new TestFrame();
    testFrame1.getContentPane().add(panel,BorderLayout.CENTER);
    testFrame1.setSize(600,400);
    // show() is the older Swing call with the same effect as setVisible(true).
    testFrame1.show();
  }

  private void jbInit() throws Exception {
    // Raised etched border with a white highlight and a grey shadow, applied to jLabel1.
    border1 = new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(148, 145, 140));
    this.getContentPane().setLayout(xYLayout2);
    jLabel2.setText("2");
    jLabel2.setSize(jLabel2.getWidth(),jLabel2.getHeight()*2);
    jLabel2.setVerticalAlignment(SwingConstants.BOTTOM);
    jLabel2.setVerticalTextPosition(SwingConstants.BOTTOM);
    jLabel3.setText("jLabel3");
    jPanel2.setLayout(xYLayout1);
    jLabel2.setHorizontalAlignment(SwingConstants.LEFT);
    jLabel2.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel2.setIcon(new ImageIcon("E:\\jgraph\\jgraph-5.5.1\\src\\com\\photon\\graph\\resource\\ne\\slot_h.jpg"));
    // Sets the content pane's XY layout to 663x463 pixels.
    xYLayout2.setWidth(663);
    xYLayout2.setHeight(463);
    jLabel1.setText("1");
    jLabel1.setVerticalTextPosition(SwingConstants.CENTER);
    jLabel1.setBorder(border1);
    jLabel1.setMaximumSize(new Dimension(95, 50));
    jLabel1.setMinimumSize(new Dimension(95, 50));
    jLabel1.setOpaque(false);
    jLabel1.setPreferredSize(new Dimension(95, 50));
    jLabel1.setRequestFocusEnabled(true);
    jLabel1.setToolTipText("");
    jLabel1.setHorizontalAlignment(SwingConstants.LEFT);
    jLabel1.setHorizontalTextPosition(SwingConstants.RIGHT);
    jLabel1.setIcon(new ImageIcon("E:\\jgraph\\jgraph-5.5.1\\src\\com\\photon\\graph\\resource\\netree\\slot.gif"));
    jLabel1.setIconTextGap(4);
    jLabel1.setLabelFor(this);
    // XYConstraints takes x, y, width and height in pixels, relative to the container that
    // receives the label or panel.
    this.getContentPane().add(jPanel2,      new XYConstraints(0, 0, 584, 255));
    jPanel2.add(jLabel3, new XYConstraints(163, 5, -1, -1));
    jPanel2.add(jLabel2, new XYConstraints(371, 4, 129, 42));
    jPanel2.add(jLabel1, new XYConstraints(52, 89, 133, 60));
  }
}
