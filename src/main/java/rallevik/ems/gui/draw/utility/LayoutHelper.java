/*
 * Static Swing layout helpers that wrap components in padded, bordered, scrolling, titled, grid
 * and box panels built through OptPanelFactory and OptBorder. Many methods return a new wrapper
 * JPanel, and the overloads without gap or size arguments fall through to a fuller overload with
 * fixed defaults. The label/component grid builders split an OptLabelCompInf array column-first
 * into chunks of rowNum entries. Each chunk is laid out as a label column, a component column and
 * a unit column, with spacing from createFlowLayoutPanel, createXBoxGrid, createSpacePanel and
 * createFillPanel. There is no instance state; every result depends only on the arguments given.
 */
package rallevik.ems.gui.draw.utility;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import rallevik.ems.gui.draw.optswing.OptBorder;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptScrollPane;

public class LayoutHelper {

    /**
     * Preferred width and height used by the createScrollPanel overloads that take no size.
     */
    private static final int DEFAULT_WIDTH = 400;
    private static final int DEFAULT_HEIGHT = 100;
    
	/**
	 * Private so the class is only a holder of static methods.
	 */
	private LayoutHelper() {
		super();
	}
	
    /**
     * Builds an inner panel with 10-pixel gaps and a 10-pixel empty border, then adds it under
     * "Center" to an outer panel bordered through OptBorder.setBorder. The inner panel is
     * returned, so callers add children to it; the outer bordered panel is reached only as its
     * parent.
     */
    public static JPanel createMainPanel()
    {
        JPanel mainPanel = OptPanelFactory.createBorderPanel(10, 10);
        OptBorder.setEmptyBorder(mainPanel, 10, 10, 10, 10);

        JPanel panel = OptPanelFactory.createBorderPanel();
        OptBorder.setBorder(panel, 3);
        panel.add(mainPanel, "Center");

        return mainPanel;
    }

    /**
     * Only sets a 10-pixel top and bottom and a 5-pixel left and right empty border on the given
     * panel; nothing is wrapped or returned.
     */
    public static void setTabbedPanel(JPanel panel)
    {
        OptBorder.setEmptyBorder(panel, 10, 5, 10, 5);        
    }

    /**
     * Recolors the caller's label in place and puts it at the top of a border panel. That panel is
     * returned wrapped by createSpacePanel with a 5-pixel right inset, so the returned panel is
     * not the one holding the label directly.
     */
    public static JPanel createStatusPanel(JLabel labStatus)
    {
        labStatus.setForeground(new Color(0, 0, 128));
        JPanel panel = OptPanelFactory.createBorderPanel();
		panel.add(labStatus, "North");        
		
		panel = createSpacePanel(panel, 0, 0, 0, 5);

        return panel;
    }

    /**
     * Adds a 10-pixel empty border above the given panel only, separating it from content above.
     */
    public static void setActionPanel(JPanel panel)
    {
        OptBorder.setEmptyBorder(panel, 10, 0, 0, 0);        
    }

    /**
     * Fills the caller's panel in place: it is prepared by
     * OptPanelFactory.createBorderPanel(panel), a scroll pane around comp goes in its center, and
     * the same panel is returned. The preferred size is set on this outer panel, so a comp larger
     * than width by height is reached by scrolling; scrollable only sets the panel's autoscrolls
     * flag.
     */
    public static JPanel createScrollPanel(JPanel panel, Component comp, int width, int height, boolean scrollable)
    {
        OptPanelFactory.createBorderPanel(panel);        
        OptScrollPane pane = new OptScrollPane(comp);
        panel.add(pane, "Center");
        panel.setAutoscrolls(scrollable);
        panel.setPreferredSize(new Dimension(width, height));
        return panel;
    }

    /**
     * Same as the panel-taking overload but on a new border panel; the viewport is made non-opaque
     * so the white background set on the scroll pane shows behind comp.
     */
    public static JPanel createScrollPanel(Component comp, int width, int height, boolean scrollable)
    {
        JPanel panel = OptPanelFactory.createBorderPanel();        
        OptScrollPane pane = new OptScrollPane(comp);
		pane.getViewport().setOpaque(false);
        pane.setBackground(new Color(255,255,255));          
        panel.add(pane, "Center");
        panel.setAutoscrolls(scrollable);
        panel.setPreferredSize(new Dimension(width, height));
        return panel;
    }

    /**
     * The remaining createScrollPanel overloads pass true for scrollable and DEFAULT_WIDTH by
     * DEFAULT_HEIGHT for any missing size.
     */
    public static JPanel createScrollPanel(JPanel panel, Component comp, int width, int height)
    {
        return createScrollPanel(panel, comp, width, height, true);
    }

    public static JPanel createScrollPanel(Component comp, int width, int height)
    {
        return createScrollPanel(comp, width, height, true);
    }

    public static JPanel createScrollPanel(Component comp, boolean scrollable)
    {
        return createScrollPanel(comp, DEFAULT_WIDTH, DEFAULT_HEIGHT, scrollable);
    }

    public static JPanel createScrollPanel(JPanel panel, Component comp)
    {
        return createScrollPanel(panel, comp, DEFAULT_WIDTH, DEFAULT_HEIGHT);
    }

    public static JPanel createScrollPanel(Component comp)
    {
        return createScrollPanel(comp, DEFAULT_WIDTH, DEFAULT_HEIGHT);
    }

    /**
     * Splits labComps column-first into chunks of rowNum. Each chunk becomes one horizontal box of
     * labels, components and units, and the boxes sit side by side in a single-row grid on the
     * caller's panel with hgap between them. Each non-null entry must be a JComponent, since it is
     * cast to one, and its label must be non-null because its preferred size is read.
     */
    public static JPanel createLabCompEvenGrid(JPanel panel, OptLabelCompInf labComps[], int rowNum, int hgap)
    {
        // The chunk count is the ceiling of length / rowNum: 7 entries with rowNum 3 give 7 / 3 +
        // 1 = 3. An empty array gives 0, and rowNum 0 throws ArithmeticException.
        int columns = (labComps.length % rowNum)  > 0 ? (labComps.length/rowNum + 1) : (labComps.length/rowNum) ;

        JPanel hPanels[] = new JPanel[columns];

        // i walks labComps across all chunks and k indexes the chunk. The heights and offset carry
        // over from the last non-null entry, so a null entry is padded to the size of the entry
        // before it, or to 0 if none came before.
        int i = 0, k = 0;
        int labHeight = 0;
        int compHeight = 0;
        int offset = 0;

        //以列为基准
        while (i < labComps.length){
            // Slots left unset in a short last chunk stay null; createFlowLayoutPanel and
            // createXBoxGrid skip null entries.
            JComponent labels[] = new JComponent[rowNum];
            JComponent comps[] = new JComponent[rowNum];
            JComponent units[] = new JComponent[rowNum];
            for(int j = 0; j < rowNum && i < labComps.length; j++, i++){
                if(labComps[i] != null) {
                    labels[j] = labComps[i].getOptLabel();
                    comps[j] = (JComponent)labComps[i];
                    units[j] = labComps[i].getOptUnit();

                    Dimension dmLabel = labels[j].getPreferredSize();
                    labHeight = (int)dmLabel.getHeight();
                    Dimension dmComp = comps[j].getPreferredSize();
                    compHeight = (int)dmComp.getHeight();
                    // offset is how much taller the component is than its label. With a 24-pixel
                    // component and a 16-pixel label, offset is 8, so labels get a vertical gap of
                    // 10 + 8 = 18 and step 34 pixels per row, the same as components 24 high with
                    // a 10-pixel gap, which keeps each label level with its component.
                    offset = compHeight - labHeight;

                    // A missing unit becomes an invisible filler of label height, so the unit
                    // column keeps one slot per row.
                    if (units[j] == null) {
	                    units[j] = createFillPanel(new Dimension(0, labHeight));
                    }
                }
                else {
                    // A null entry keeps its row occupied with zero-width fillers, so later
                    // entries in the chunk stay on their own rows.
                    labels[j] = createFillPanel(new Dimension(0, labHeight));
                    comps[j] = createFillPanel(new Dimension(0, compHeight));
                    units[j] = createFillPanel(new Dimension(0, labHeight));
                }
            }

            hPanels[k] = OptPanelFactory.createXBoxPanel();
            JPanel labPanel = createFlowLayoutPanel(labels, rowNum, 0, 10 + offset);
            // Half the offset is added above and below the label column, for example 4 pixels each
            // for offset 8, centering each label against its taller component; integer division
            // drops an odd pixel.
            labPanel = createSpacePanel(labPanel, offset / 2, 0, offset / 2, 0);
            hPanels[k].add(labPanel);

            hPanels[k].add(createHFillPanel(5));
            // The component column uses createXBoxGrid with the plain 10-pixel gap that the label
            // and unit pitches are matched to.
            hPanels[k].add(createXBoxGrid(comps, rowNum, 0, 10));
            hPanels[k].add(createHFillPanel(5));

            JPanel unitPanel = createFlowLayoutPanel(units, rowNum, 0, 10 + offset);
            hPanels[k].add(unitPanel);

            k++;
        }

        // One grid row with one cell per chunk; the loop has produced exactly columns chunks, so
        // no slot of hPanels is left null.
        return createEvenGrid(panel, hPanels, 1, columns, hgap, 0);
    }

    /**
     * A fresh JPanel is used when none is given, and hgap defaults to 20 in the shorter overloads.
     */
    public static JPanel createLabCompEvenGrid(OptLabelCompInf labComps[], int rowNum, int hgap)
    {
       	JPanel panel = new JPanel();     
        return createLabCompEvenGrid(panel, labComps, rowNum, hgap);
    }

    public static JPanel createLabCompEvenGrid(JPanel panel, OptLabelCompInf labComps[], int rowNum)
    {
        return createLabCompEvenGrid(panel, labComps, rowNum, 20);
    }

    public static JPanel createLabCompEvenGrid(OptLabelCompInf labComps[], int rowNum)
    {
        return createLabCompEvenGrid(labComps, rowNum, 20);
    }

    /**
     * Same column layout as createLabCompBoxGrid, but i counts columns and entries are indexed as
     * j + rowNum * i. (length - 1) / rowNum + 1 is the column count: 7 entries with rowNum 3 give
     * 6 / 3 + 1 = 3. For an empty array it is 1 when rowNum exceeds 1, so one column of empty
     * sub-panels is built.
     */
    public static JPanel createLabCompBoxGrid_new(OptLabelCompInf labComps[], int rowNum, int hGap)
    {
        JPanel panel = OptPanelFactory.createXBoxPanel();

        int i = 0;
        int offset = 0;
        int labHeight = 0;
        int compHeight = 0;
        
        //以列为基准
        while (i < (labComps.length - 1) / rowNum + 1){
            JComponent labels[] = new JComponent[rowNum];
            JComponent comps[] = new JComponent[rowNum];
            JComponent units[] = new JComponent[rowNum];

            for(int j = 0; j < rowNum && (j+rowNum*i) < labComps.length; j++){

            	if(labComps[j + rowNum * i] != null) {
                    labels[j] = labComps[j + rowNum * i].getOptLabel();
                    comps[j] = (JComponent)labComps[j + rowNum * i];
                    units[j] = labComps[j + rowNum * i].getOptUnit();

                    Dimension dmLabel = labels[j].getPreferredSize();
                    labHeight = (int)dmLabel.getHeight();
                    Dimension dmComp = comps[j].getPreferredSize();
                    compHeight = (int)dmComp.getHeight();
                    offset = compHeight - labHeight;

                    if (units[j] == null) {
	                    units[j] = createFillPanel(new Dimension(0, labHeight));
                    }
                }
                else {
                    labels[j] = createFillPanel(new Dimension(0, labHeight));
                    comps[j] = createFillPanel(new Dimension(0, compHeight));
                    units[j] = createFillPanel(new Dimension(0, labHeight));
                }
            }

            // i is advanced before the gap test below, so that test asks whether another column
            // follows.
            i++;
            JPanel labPanel = createFlowLayoutPanel(labels, rowNum, 0, 10 + offset);
            labPanel.add(createHFillPanel(5));

            labPanel = createSpacePanel(labPanel, offset / 2, 0, offset / 2, 0);

            // The component column uses createXBoxGrid's default 10-pixel vertical gap, matching
            // the 10 + offset pitch of the label column.
            JPanel compsPanel = createXBoxGrid(comps, rowNum, 0);
            compsPanel.add(createHFillPanel(5));

            JPanel unitsPanel = createFlowLayoutPanel(units, rowNum, 0, 10 + offset);
            unitsPanel = createSpacePanel(unitsPanel, offset / 2, 0, offset / 2, 0);

            // Under the BorderLayout constraints used below, labels sit West and units East at
            // their preferred widths while the components take the Center.
            JPanel hPanel = OptPanelFactory.createBorderPanel();
            hPanel.add(labPanel, "West");
            hPanel.add(compsPanel, "Center");
            hPanel.add(unitsPanel, "East");

            panel.add(hPanel);
            // hGap fillers go only between columns, not after the last one.
            if(i < (labComps.length - 1) / rowNum + 1)
                panel.add(createHFillPanel(hGap));
        }
        return panel;
    }

    /**
     * Lays labComps out column-first in an X box: each chunk of rowNum entries becomes a panel
     * with labels West, components Center and units East, separated by hGap fillers. Label and
     * unit columns are padded by half the height offset so they line up with the components, as in
     * createLabCompEvenGrid, and null entries become fillers sized from the previous entry.
     */
    public static JPanel createLabCompBoxGrid(OptLabelCompInf labComps[], int rowNum, int hGap)
	{
	    JPanel panel = OptPanelFactory.createXBoxPanel();

	    int i = 0;
	    int offset = 0;
	    int labHeight = 0;
	    int compHeight = 0;
	    
	    //以列为基准
	    while (i < labComps.length){
	        JComponent labels[] = new JComponent[rowNum];
	        JComponent comps[] = new JComponent[rowNum];
	        JComponent units[] = new JComponent[rowNum];

	        // The inner loop advances i itself, so the outer loop ends once every entry is
	        // consumed; after a short last chunk the unused slots stay null.
	        for(int j = 0; j < rowNum && i < labComps.length; i++, j++){

	        	if(labComps[i] != null) {
                    labels[j] = labComps[i].getOptLabel();
                    comps[j] = (JComponent)labComps[i];
                    units[j] = labComps[i].getOptUnit();

                    Dimension dmLabel = labels[j].getPreferredSize();
                    labHeight = (int)dmLabel.getHeight();
                    Dimension dmComp = comps[j].getPreferredSize();
                    compHeight = (int)dmComp.getHeight();
                    offset = compHeight - labHeight;

                    if (units[j] == null) {
	                    units[j] = createFillPanel(new Dimension(0, labHeight));
                    }
                }
                else {
                    labels[j] = createFillPanel(new Dimension(0, labHeight));
                    comps[j] = createFillPanel(new Dimension(0, compHeight));
                    units[j] = createFillPanel(new Dimension(0, labHeight));
                }
	        }

	        JPanel labPanel = createFlowLayoutPanel(labels, rowNum, 0, 10 + offset);
	        // A 5-pixel filler after the labels, and another after the components, separates the
	        // three columns.
	        labPanel.add(createHFillPanel(5));

	        labPanel = createSpacePanel(labPanel, offset / 2, 0, offset / 2, 0);

	        JPanel compsPanel = createXBoxGrid(comps, rowNum, 0);
	        compsPanel.add(createHFillPanel(5));

	        JPanel unitsPanel = createFlowLayoutPanel(units, rowNum, 0, 10 + offset);
	        unitsPanel = createSpacePanel(unitsPanel, offset / 2, 0, offset / 2, 0);

	        JPanel hPanel = OptPanelFactory.createBorderPanel();
	        hPanel.add(labPanel, "West");
	        hPanel.add(compsPanel, "Center");
	        hPanel.add(unitsPanel, "East");

	        panel.add(hPanel);
	        // i already points past this chunk, so a gap is added only while entries remain.
	        if(i < labComps.length)
	            panel.add(createHFillPanel(hGap));
	    }
	    return panel;
	}

    /**
     * hGap defaults to 20.
     */
    public static JPanel createLabCompBoxGrid(OptLabelCompInf labComps[], int rowNum)
    {
        return createLabCompBoxGrid(labComps, rowNum, 20);
    }

    /**
     * Like createLabCompBoxGrid, but each chunk is an X box of labels, components and units added
     * to a flow panel. The component column is built by createFlowLayoutPanel rather than a box
     * grid.
     */
    public static JPanel createLabCompFirmGrid(OptLabelCompInf labComps[], int rowNum, int hGap)
    {
        JPanel panel = OptPanelFactory.createFlowPanel(0);

        int i = 0;
        int offset = 0;
        int labHeight = 0;
        int compHeight = 0;
        
        while (i < labComps.length){
            JComponent labels[] = new JComponent[rowNum];
            JComponent comps[] = new JComponent[rowNum];
            JComponent units[] = new JComponent[rowNum];

            for(int j = 0; j < rowNum && i < labComps.length; i++, j++){

            	if(labComps[i] != null) {
                    labels[j] = labComps[i].getOptLabel();
                    comps[j] = (JComponent)labComps[i];
                    units[j] = labComps[i].getOptUnit();

                    Dimension dmLabel = labels[j].getPreferredSize();
                    labHeight = (int)dmLabel.getHeight();
                    Dimension dmComp = comps[j].getPreferredSize();
                    compHeight = (int)dmComp.getHeight();
                    offset = compHeight - labHeight;

                    if (units[j] == null) {
	                    units[j] = createFillPanel(new Dimension(0, labHeight));
                    }
                }
                else {
                    labels[j] = createFillPanel(new Dimension(0, labHeight));
                    comps[j] = createFillPanel(new Dimension(0, compHeight));
                    units[j] = createFillPanel(new Dimension(0, labHeight));
                }
            }

            JPanel labPanel = createFlowLayoutPanel(labels, rowNum, 0, 10 + offset);
            labPanel = createSpacePanel(labPanel, offset / 2, 0, offset / 2, 0);

            JPanel hPanel = OptPanelFactory.createXBoxPanel();
            hPanel.add(labPanel);

            hPanel.add(createHFillPanel(5));
            // Both gaps are 10, matching the 10 + offset pitch of the label column.
            JPanel compPanel = createFlowLayoutPanel(comps, rowNum, 10, 10);
            hPanel.add(compPanel);
            hPanel.add(createHFillPanel(5));

            JPanel unitPanel = createFlowLayoutPanel(units, rowNum, 0, 10 + offset);
            unitPanel = createSpacePanel(unitPanel, offset / 2, 0, offset / 2, 0);
            hPanel.add(unitPanel);

            panel.add(hPanel);
            if(i < labComps.length)
                panel.add(createHFillPanel(hGap));
        }

        return panel;
    }

    public static JPanel createLabCompFirmGrid(OptLabelCompInf labComps[], int rowNum)
	{
	    return createLabCompFirmGrid(labComps, rowNum, 20);
	}

    /**
     * Creates a new X box panel and fills it through the panel-taking overload.
     */
    public static JPanel createXBoxGrid(Component components[], int rowNum, int hGap, int vGap)
    {
        JPanel panel = OptPanelFactory.createXBoxPanel();
        createXBoxGrid(panel, components, rowNum, hGap, vGap);
        return panel;
    }

    /**
     * Fills the caller's panel column-first: each run of rowNum components goes into a vertical
     * box, and the boxes sit side by side with hGap struts between them.
     */
    public static JPanel createXBoxGrid(JPanel panel, Component components[], int rowNum, int hGap, int vGap)
    {
    	OptPanelFactory.createXBoxPanel(panel);

        int i = 0;
        while (i < components.length){
            JPanel vpanel = OptPanelFactory.createYBoxPanel();
            for(int j = 0; j < rowNum && i < components.length; i++, j++){
                if(components[i] != null) {
                    vpanel.add(components[i]);
                }

                // The strut test looks at the whole array, not the column, so a column's last item
                // also gets a trailing strut unless it is the final component. With 4 components
                // and rowNum 2 the first column holds c0, strut, c1, strut and the second c2,
                // strut, c3. A null component is skipped but its strut is still added, and rowNum
                // 1 adds no vertical struts.
                if((i + 1) < components.length && rowNum > 1)
                    vpanel.add(Box.createVerticalStrut(vGap));
            }

            panel.add(vpanel);
            // i has moved past this column, so a horizontal strut is added only while components
            // remain.
            if(i < components.length)
                panel.add(Box.createHorizontalStrut(hGap));
        }

        return panel;
    }

    /**
     * These overloads default the missing gaps to 10.
     */
    public static JPanel createXBoxGrid(Component components[], int rowNum, int hgap)
    {
        return createXBoxGrid(components, rowNum, hgap, 10);
    }

    public static JPanel createBoxGrid(Component components[], int rowNum)
    {
        return createXBoxGrid(components, rowNum, 10, 10);
    }

    /**
     * Same column-first split and vertical strut rule as createXBoxGrid, but the columns go into a
     * flow panel and are separated by hGap-wide filler panels instead of struts.
     */
    public static JPanel createFlowLayoutPanel(Component components[], int rowNum, int hGap, int vGap)
    {
        JPanel panel = OptPanelFactory.createFlowPanel(0);

        int i = 0;
        while (i < components.length){
            JPanel vpanel = OptPanelFactory.createYBoxPanel();
            for(int j = 0; j < rowNum && i < components.length; i++, j++){
                if(components[i] != null) {
                    vpanel.add(components[i]);
                }

                if((i + 1) < components.length && rowNum > 1)
                    vpanel.add(Box.createVerticalStrut(vGap));
            }

            panel.add(vpanel);
            if(i < components.length)
                panel.add(createHFillPanel(hGap));
        }

        return panel;
    }

    public static JPanel createFlowLayoutPanel(Component components[], int rowNum, int hgap)
    {
        return createFlowLayoutPanel(components, rowNum, hgap, 10);
    }

    public static JPanel createFlowLayoutPanel(Component components[], int rowNum)
    {
        return createFlowLayoutPanel(components, rowNum, 10, 10);
    }

    /**
     * Wraps a single component in a flow panel with the given gaps; the one-argument overload
     * passes 0 and 0.
     */
    public static JPanel createFlowLayoutPanel(Component component, int hgap, int vgap)
    {
        JPanel panel = OptPanelFactory.createFlowPanel(hgap, vgap);
        panel.add(component);
        return panel;
    }

    public static JPanel createFlowLayoutPanel(Component component)
    {
        return createFlowLayoutPanel(component, 0, 0);
    }

    /**
     * Sets a grid layout on the caller's panel and adds the non-null components in order. Nulls
     * are skipped, so later components move up into the freed cells; the overload without a panel
     * keeps positions by adding an empty JLabel instead.
     */
    public static JPanel createEvenGrid(JPanel panel, Component components[], int rowNum, int colNum, int hgap, int vgap)
    {
        OptPanelFactory.setGridLayout(panel, rowNum, colNum, hgap, vgap);
        for(int i = 0; i < components.length; i++)
            if(components[i] != null) {
                panel.add(components[i]);
            }
           
        return panel;
    }

    /**
     * Builds a new grid panel; each null becomes an empty JLabel so every component stays in the
     * cell of its index.
     */
    public static JPanel createEvenGrid(Component components[], int rowNum, int colNum, int hgap, int vgap)
    {
        JPanel panel = OptPanelFactory.createGridLayoutPanel(rowNum, colNum, hgap, vgap);
        for(int i = 0; i < components.length; i++)
            if(components[i] != null) {
                panel.add(components[i]);
            }
            else {
                panel.add(new JLabel());
            }
        
        return panel;
    }

    /**
     * The column count is the ceiling of components.length / rowNum, computed inline the same way
     * getColNumber does.
     */
    public static JPanel createEvenGrid(JPanel panel, Component components[], int rowNum, int hgap, int vgap)
    {
        int rows = rowNum; 
        int columns = (components.length % rows)  > 0 ? (components.length/rows + 1) : (components.length/rows) ;
        return createEvenGrid(panel, components, rows, columns, hgap, 10);
    }

    /**
     * 5 components in 2 rows give 3 columns here.
     */
    public static JPanel createEvenGrid(Component components[], int rowNum, int hgap, int vgap)
    {
        int rows = rowNum; 
        int columns = getColNumber(components, rowNum);
        return createEvenGrid(components, rows, columns, hgap, 10);
    }

	/**
	 * Ceiling of components.length / rowNum: 6 over 3 gives 2, 7 over 3 gives 3. rowNum 0 throws
	 * ArithmeticException.
	 */
	private static int getColNumber(Component[] components, int rowNum) {
		int columns = (components.length % rowNum)  > 0 ? (components.length/rowNum + 1) : (components.length/rowNum) ;
		return columns;
	}

    /**
     * hgap and vgap default to 10 in these overloads.
     */
    public static JPanel createEvenGrid(Component components[], int rowNum, int hgap)
    {
        return createEvenGrid(components, rowNum, hgap, 10);
    }

    public static JPanel createEvenGrid(Component components[], int rowNum)
    {
        return createEvenGrid(components, rowNum, 10, 10);
    }

    /**
     * An invisible rigid area of size dm inside a Y box panel, used throughout to hold space or to
     * stand in for a missing component.
     */
    public static JPanel createFillPanel(Dimension dm)
    {
       	JPanel panel = OptPanelFactory.createYBoxPanel();                            
        panel.add(Box.createRigidArea(dm));
        return panel;
    }    
    
    
    /**
     * Height comes before width here, the reverse of Dimension; createVFillPanel and
     * createHFillPanel rely on this order.
     */
    public static JPanel createFillPanel(int height, int width)
    {
        return createFillPanel(new Dimension(width, height));
    }

    public static JPanel createVFillPanel(int height)
    {
        return createFillPanel(height, 0);
    }

    public static JPanel createHFillPanel(int width)
    {
        return createFillPanel(0, width);
    }

    /**
     * Sets the empty border on the caller's panel itself and returns a new border panel holding
     * it, so callers must add the returned wrapper. A JPanel argument resolves to this overload
     * rather than the JComponent one, being the more specific type.
     */
    public static JPanel createSpacePanel(JPanel panel, int top, int left, int bottom, int right)
    {
        OptBorder.setEmptyBorder(panel, top, left, bottom, right);

       	JPanel spacePanel = OptPanelFactory.createBorderPanel();                     
        spacePanel.add(panel, "Center");
        return spacePanel;
    }

    /**
     * Only wraps comp in the center of a new border panel; no border is set on comp.
     */
    public static JPanel createSpacePanel(JComponent comp, int top, int left, int bottom, int right)
    {
    	JPanel spacePanel = OptPanelFactory.createBorderPanel();                      
        spacePanel.add(comp, "Center");
        return spacePanel;
    }

    /**
     * Pads by 5 on every side.
     */
    public static JPanel createSpacePanel(JPanel panel)
    {
        return createSpacePanel(panel, 5, 5, 5, 5);
    }

    /**
     * The empty border goes on the caller's component and the titled border on the new wrapper, so
     * the padding lies inside the title frame; borderStyle is handed to OptBorder.setTitleBorder
     * unchanged.
     */
    public static JPanel createTitlePanel(JComponent panel, String title, int borderStyle, int top, int left, int bottom, int right)
    {
        OptBorder.setEmptyBorder(panel, top, left, bottom, right);

       	JPanel titlePanel = OptPanelFactory.createBorderPanel();              
        titlePanel.add(panel, "Center");

        OptBorder.setTitleBorder(titlePanel, title, borderStyle);
        return titlePanel;
    }

    /**
     * The shorter overloads fill in border style 3 and default insets; the style-only overload
     * uses a top inset of 1 and the title-only one a top inset of 0.
     */
    public static JPanel createTitlePanel(JComponent panel, String title, int top, int left, int bottom, int right)
    {
        return createTitlePanel(panel, title, 3, top, left, bottom, right);
    }

    public static JPanel createTitlePanel(JComponent panel, String title, int borderStyle)
    {
        return createTitlePanel(panel, title, borderStyle, 1, 5, 5, 5);
    }

    public static JPanel createTitlePanel(JComponent panel, String title)
    {
        return createTitlePanel(panel, title, 3, 0, 5, 5, 5);
    }

    /**
     * Pads a one-column grid of comps above and below so it sits vertically centered in owner's
     * preferred height, read at call time. With owner 100 high, two 20-pixel components and
     * comps_vgap 10, the spare height is 100 - 40 - 10 = 50, giving 25 above and 25 below. An
     * empty comps array asks for a zero-row grid, which throws ArithmeticException in
     * getColNumber.
     */
    public static JPanel createVCenterPanel(JComponent owner, JComponent comps[], int comps_vgap, int left, int right)
    {
        Dimension dmOwner = owner.getPreferredSize();
        int ownerHeight = (int)dmOwner.getHeight();
        int totlaCompHeight = 0;
        for(int i = 0; i < comps.length; i++){
            Dimension dmComp = comps[i].getPreferredSize();
            int compHeight = (int)dmComp.getHeight() ;
            totlaCompHeight += compHeight;
        }
        int vGap = ownerHeight - totlaCompHeight - comps_vgap * (comps.length - 1) ;
        int comp_border_gap = vGap / 2;
        // The result is typed JPanel, so the JPanel overload of createSpacePanel applies the
        // computed border.
        JPanel panel = createEvenGrid(comps, comps.length, 0, comps_vgap);
        panel = createSpacePanel(panel, comp_border_gap, left, comp_border_gap, right);

        return panel;
    }

    /**
     * Single component with no gap and no side padding.
     */
    public static JPanel createVCenterPanel(JComponent owner, JComponent comp)
    {
    	JComponent comps[] = new JComponent[1];
        comps[0] = comp;
    	return createVCenterPanel(owner, comps, 0, 0, 0);
    }
    
    
    /**
     * Horizontal counterpart: the spare owner width, less the component widths and the comps_hgap
     * gaps, is split into left and right padding around a one-row grid. With owner 300 wide, three
     * 80-pixel components and gap 5, (300 - 240 - 10) / 2 = 25 on each side.
     */
    public static JPanel createHCenterPanel(JComponent owner, JComponent comps[], int comps_hgap, int top, int bottom)
    {
        Dimension dmOwner = owner.getPreferredSize();
        int ownerWidth = (int)dmOwner.getWidth();
        int totlaCompWidth = 0;
        for(int i = 0; i < comps.length; i++){
            Dimension dmComp = comps[i].getPreferredSize();
            int compWidth = (int)dmComp.getWidth();
            totlaCompWidth += compWidth;
        }
        int hGap = ownerWidth - totlaCompWidth - comps_hgap * (comps.length - 1) ;
        int comp_border_gap = hGap / 2;
        JPanel panel = createEvenGrid(comps, 1, comps_hgap);
        panel = createSpacePanel(panel, top, comp_border_gap, bottom, comp_border_gap);

        return panel;
    }

    public static JPanel createHCenterPanel(JComponent owner, JComponent comp)
    {
    	JComponent comps[] = new JComponent[1];
        comps[0] = comp;
    	return createHCenterPanel(owner, comps, 0, 0, 0);
    }
    
    /**
     * Returns the x and y, relative to the owner's size, that center a width by height dialog in
     * its owner and then lift it 100 pixels; x is in the Dimension's width and y in its height. An
     * 800 by 600 owner and a 400 by 300 dialog give x = 200 and y = 150 - 100 = 50. Only the
     * owner's size is used, not its location.
     */
    public static Dimension getDialogPosition(JDialog dlg, int width, int height)
    {

        Dimension windowSize = dlg.getOwner().getSize();

        int x = (windowSize.width - width) / 2;
        int y = (windowSize.height - height) / 2 - 100;
        return new Dimension(x, y);
    }

    /**
     * Lays components into a GridBagLayout row by row, ending each row with a REMAINDER cell and
     * putting hgap struts between cells and a vgap strut row between rows. A null component is
     * replaced by an empty AWT Label so the grid keeps its shape.
     */
    public static JPanel createGridBagPanel(Component components[], int rowNum, int hgap, int vgap)
    {
    	JPanel panel = new JPanel();        

        panel.setLayout(new GridBagLayout());
        panel.setDoubleBuffered(false);

        int rows = rowNum;
        int columns = getColNumber(components, rowNum);

        int row = 0;
        // Rows are filled left to right here (index row * columns + col), unlike the column-first
        // Box grids. At most rows - 1 full rows are laid out, and only while the array backs a
        // whole row.
        for(row = 0; row < rows - 1 && (row + 1) * columns <= components.length; row++){
	        // One constraints object serves the whole row; GridBagLayout copies constraints on
	        // add, so setting gridwidth later affects only the cells added after it.
	        GridBagConstraints gbc = new GridBagConstraints();
	        gbc.fill = GridBagConstraints.HORIZONTAL;
	        gbc.gridwidth = 1 ;
	
	        for(int col = 0; col < columns; col++){
            	// REMAINDER on the last cell closes the row, so the next add starts a new grid
            	// row.
            	if(col == columns - 1)
                	gbc.gridwidth = GridBagConstraints.REMAINDER;             
            	if(components[row * columns + col] != null)
	                panel.add(components[row * columns + col], gbc);
            	else
            		panel.add(new Label(""), gbc);
	            // Struts are added without constraints and take cells of their own between
	            // components, so a row of 3 components spans 5 grid cells.
	            if(col < columns - 1)
	                panel.add(Box.createHorizontalStrut(hgap));
	        }
	        
	        // gbc still carries REMAINDER here, so the vgap strut fills a grid row of its own.
	        gbc.anchor = GridBagConstraints.NORTH;
	        gbc.fill = GridBagConstraints.HORIZONTAL;
	        panel.add(Box.createVerticalStrut(vgap), gbc);
        }

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 1 ;
        
        // Whatever the loop above left becomes the last row. With 7 components and rowNum 3 there
        // are 3 columns: rows 0 and 1 are laid out, row ends at 2, and index 6 alone forms the
        // final row.
        for(int index = row * columns; index < components.length; index++){
            	if(index == components.length - 1)
                	gbc.gridwidth = GridBagConstraints.REMAINDER;           
            	if(components[index] != null)
	                panel.add(components[index], gbc);
            	else
            		panel.add(new Label(""));
	            if(index < components.length - 1)
	                panel.add(Box.createHorizontalStrut(hgap));
        }
        
        return panel;
    }    
}
