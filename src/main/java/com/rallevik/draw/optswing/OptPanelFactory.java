/*
 * Static helpers that give a JPanel a box, border, grid or flow layout and return it, either new
 * or the panel passed in. Most overloads chain to the fullest one. When gaps are omitted, the
 * defaults are 10-pixel border gaps, zero grid gaps, and a left-aligned flow with zero gaps. The
 * private constructor blocks instantiation.
 */
package com.rallevik.draw.optswing;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * 将Panel的构造器抽象出来的工厂类。
 * 
 */
public class OptPanelFactory {
	
	private static final int DEFAUTL_BORDER_WIDTH = 10;
	private static final int DEFAUTL_BORDER_HEIGHTH = 10;

	private OptPanelFactory() {

	}

	public static JPanel createXBoxPanel() {
		JPanel panel = new JPanel();
		return createXBoxPanel(panel);
	}

	/**
	 * Reuses the caller's panel; BoxLayout is bound to that panel, so the layout cannot be shared
	 * with another container.
	 */
	public static JPanel createXBoxPanel(JPanel panel) {
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		return panel;
	}

	public static JPanel createYBoxPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		return panel;
	}

	public static JPanel createYBoxPanel(JPanel panel) {
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		return panel;
	}

	public static JPanel createBorderPanel(int hgap, int vgap) {
		return createBorderPanel(new JPanel(), hgap, vgap);
	}
	public static JPanel createBorderPanel(JPanel panel, int hgap, int vgap) {
		panel.setLayout(new BorderLayout(hgap, vgap));
		return panel;
	}

	public static JPanel createBorderPanel(JPanel panel) {
		return createBorderPanel(panel, DEFAUTL_BORDER_WIDTH, DEFAUTL_BORDER_HEIGHTH);
	}

	public static JPanel createBorderPanel() {
		return createBorderPanel(DEFAUTL_BORDER_WIDTH, DEFAUTL_BORDER_HEIGHTH);
	}
	
	/**
	 * A zero for rows or cols lets GridLayout size that dimension from the component count; both
	 * cannot be zero.
	 */
	public static JPanel setGridLayout(JPanel panel, int rows, int cols,
			int hgap, int vgap) {
		panel.setLayout(new GridLayout(rows, cols, hgap, vgap));
		return panel;
	}

	public static JPanel createGridLayoutPanel(int rows, int cols, int hgap,
			int vgap) {
		return setGridLayout(new JPanel(), rows, cols, hgap, vgap);
	}
	
	public static JPanel createGridLayoutPanel(int rows, int cols) {
		return createGridLayoutPanel(rows, cols, 0, 0);
	}

	/**
	 * align takes a FlowLayout constant such as FlowLayout.LEFT.
	 */
	public static JPanel createFlowPanel(int align, int hgap, int vgap) {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(align, hgap, vgap));
		return panel;
	}

	public static JPanel createFlowPanel(int hgap, int vgap) {
		return createFlowPanel(FlowLayout.LEFT, hgap, vgap);
	}

	public static JPanel createFlowPanel(int hgap) {
		return createFlowPanel(hgap, 0);
	}

	public static JPanel createFlowPanel() {
		return createFlowPanel(0);
	}
}
