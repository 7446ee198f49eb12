/*
 * Static helpers that install a BoxLayout, BorderLayout, GridLayout or FlowLayout on a new or
 * caller-supplied panel and return that same panel, so calls can be chained. Shorter overloads
 * fill in defaults and delegate to the fullest form. createTrafficPanel lines up a labelled
 * component and a button through LayoutHelper.
 */
package rallevik.ems.gui.draw.optswing;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import rallevik.ems.gui.draw.utility.LayoutHelper;

public class OptPanelFactory {
    /**
     * Default horizontal and vertical gaps for BorderLayout, used by the overloads without gaps:
     * createBorderPanel() yields a BorderLayout(10, 10).
     */
    private final static int DEFAUTL_BORDER_WIDTH = 10;
    private final static int DEFAUTL_BORDER_HEIGHTH = 10;
    private OptPanelFactory() {}
    public static JPanel createXBoxPanel() {
        JPanel panel = new JPanel();
        return createXBoxPanel(panel);
    }
    
    public static JPanel createXBoxPanel(JPanel panel) {
        // The BoxLayout is built with the very panel it is set on, because a BoxLayout refuses to
        // lay out any other container.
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
    
    
    
    public static JPanel setGridLayout(JPanel panel, int rows, int cols, int hgap, int vgap) {
        panel.setLayout(new GridLayout(rows, cols, hgap, vgap));
        return panel;
    }
    
    public static JPanel createGridLayoutPanel(int rows, int cols, int hgap, int vgap) {
        return setGridLayout(new JPanel(), rows, cols, hgap, vgap);
    }
    
    public static JPanel createGridLayoutPanel(int rows, int cols) {
        // Zero gaps, so the cells touch.
        return createGridLayoutPanel(rows, cols, 0, 0);
    }
    
    
    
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
        // Chains to createFlowPanel(0), then (0, 0), then (FlowLayout.LEFT, 0, 0): left-aligned
        // with no gaps.
        return createFlowPanel(0);
    }
	
	public static JPanel createTrafficPanel(OptLabelCompInf trafficComp, OptButton btn){
		// The order is the component's label, the component itself, then the button. trafficComp
		// must also be a JComponent, or the cast throws ClassCastException.
		JPanel trafficPanel = LayoutHelper.createFlowLayoutPanel(
				new JComponent[]{
						trafficComp.getOptLabel(),
						(JComponent)trafficComp,
						btn
				},
				1);
		return trafficPanel;
	}

}
