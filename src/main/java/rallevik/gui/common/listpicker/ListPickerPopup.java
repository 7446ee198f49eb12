/*
 * Replaces the combo box's list popup with a grid: show rebuilds a panel from the
 * AbstractListArray that is selected in the combo box, with one title label per row followed by
 * one JPortListLabel per cell, padded so each row ends on a full line. Each clickable cell toggles
 * its own item's flag on mouse release, and this popup, also listening, repaints the combo box and
 * fires its action event, so the combo box must be an AbstractListPicker. Losing focus hides the
 * popup.
 */
package rallevik.gui.common.listpicker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicComboPopup;

public class ListPickerPopup extends BasicComboPopup implements MouseListener {
	private AbstractListArray listArray;
	private JPanel listPanel;

	public ListPickerPopup(JComboBox combo) {
		super(combo);
		addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
			}
			public void focusLost(FocusEvent e) {
				hide();
			}
		});
	}
	
	public void show() {
    	// Drops the previous panel so the new grid shows the current flags.
    	removeAll();
    	// 取得组织数据
    	listArray = (AbstractListArray) comboBox.getSelectedItem();    	
    	if(listArray != null) {
    		int rowCount = listArray.getTotalRowCount();
    		int column = listArray.getColumn();
    		// With no cells the popup returns without showing.
    		if ( column == 0 ) return ;
    		// 默认值
    		int labelWidth = 20; // 默认列的宽度
    		int labelHeight = comboBox.getHeight(); // 默认标签高度
    		int titleWidth = 140; // 标题列的宽度
    		// 不足下拉框宽度时拉伸列宽
    		int width = titleWidth + labelWidth*column;
    		if( width < comboBox.getWidth()) {
    			width = comboBox.getWidth();
    			labelWidth = (width - titleWidth)/column ;
    		}
    		// 列表高度
    		int height = labelHeight*rowCount;
    		
    		// 创建组件面板
    		listPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,0,0));
    		AbstractListArrayItem[][] items = listArray.getAllItems();
    		for(int i=0; i<items.length; i++) {
    			// 标题项
    			JLabel title = new JLabel(items[i][0].getRowTitle());
    			title.setPreferredSize( new Dimension(titleWidth, labelHeight));
    			title.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
    			listPanel.add(title);
    			
    			for(int j=0; j<items[i].length; j++){
    				JPortListLabel label = new JPortListLabel(items[i][j]);
    	    		label.setToolTipText(items[i][j].getToolTipText());
    	    		label.setPreferredSize( new Dimension(labelWidth, labelHeight));
    				listPanel.add(label);
    			}
    			// 对齐处理
    			for(int j=items[i].length%column; j>0 && j<column; j++){
    				JLabel label = new JLabel("");
    				label.setPreferredSize( new Dimension(labelWidth, labelHeight));
    				listPanel.add(label);
    			}
    		}
    		
    		setLayout(new BorderLayout());
    		add(listPanel, BorderLayout.CENTER);
	        // Width is column cells plus the title, height one label per display row, each with a
	        // few pixels to spare.
	        setPreferredSize(new Dimension(labelWidth*column+titleWidth+4, height+2));
	        Point location = getPopupLocation();
	        show(comboBox, location.x , location.y);
    	}
    }

    /**
     * Finds where the popup opens, at the combo box's left edge just below it as adjusted by
     * BasicComboPopup.computePopupBounds, and gives the inherited scroller that same size.
     */
    private Point getPopupLocation() {
        Dimension popupSize = comboBox.getSize();
        Insets insets = getInsets();

        // reduce the width of the scrollpane by the insets so that the popup
        // is the same width as the combo box.
        popupSize.setSize(popupSize.width - (insets.right + insets.left),
                          getPopupHeightForRowCount(comboBox.getMaximumRowCount()));
        Rectangle popupBounds = computePopupBounds(
                                                   0,
                                                   comboBox.getBounds().height,
                                                   popupSize.width,
                                                   popupSize.height);
        Dimension scrollSize = popupBounds.getSize();
        Point popupLocation = popupBounds.getLocation();

        scroller.setMaximumSize(scrollSize);
        scroller.setPreferredSize(scrollSize);
        scroller.setMinimumSize(scrollSize);
     
        list.revalidate();
        return popupLocation;
    }
	
	public void mouseClicked(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	/**
	 * Added to each clickable cell next to the cell's own listener; it only refreshes the box and
	 * notifies listeners.
	 */
	public void mouseReleased(MouseEvent e) {
		// 这里不用再处理状态了，在JPortListLabel中会处理
		comboBox.repaint();
		((AbstractListPicker) comboBox).fireActionEvent();
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}
	
	/**
	 * Used in single-select mode: resets every cell label to the normal colours and clears all
	 * SELECTED flags before the clicked cell is marked.
	 */
	private void clearAllSelectedLabel(){
		Component[] labelList = listPanel.getComponents();
		for(int i=0;i<labelList.length;i++){
			if(labelList[i] instanceof JPortListLabel){
				JPortListLabel label = (JPortListLabel)labelList[i];
				label.setOpaque(true);
				label.setBackground(UIManager.getColor("ComboBox.background"));
				label.setForeground(UIManager.getColor("ComboBox.foreground"));
			}
		}
		listArray.clearSelected();
	}

	/**
	 * 列表项标签的扩展
	 */
	class JPortListLabel extends JLabel implements MouseListener {

		private AbstractListArrayItem item;

		public JPortListLabel(AbstractListArrayItem item) {
			this.item = item;
			setHorizontalAlignment(JLabel.CENTER);
			setVerticalAlignment(JLabel.CENTER);
			setText(item.toString());

			// INVALID cells get no listeners, so clicking them changes nothing and fires no event.
			if (item.getFlag() != AbstractListArray.INVALID) {
				addMouseListener(this);
				addMouseListener(ListPickerPopup.this);
			}

			setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));

			switch (item.getFlag()) {
			case AbstractListArray.INVALID: // 置灰
				setOpaque(true);
				setBackground(UIManager.getColor("ComboBox.background"));
				// Greyed look: INVALID text takes the selection background colour on the normal
				// background.
				setForeground(UIManager.getColor("ComboBox.selectionBackground"));
				break;
			case AbstractListArray.UNSELECTED:
				setOpaque(true);
				setBackground(UIManager.getColor("ComboBox.background"));
				setForeground(UIManager.getColor("ComboBox.foreground"));
				break;
			case AbstractListArray.SELECTED: // 选中
				setOpaque(true);
				setBackground(UIManager.getColor("ComboBox.selectionBackground"));
				setForeground(UIManager.getColor("ComboBox.selectionForeground"));
				break;
			}

		}

		public void mouseClicked(MouseEvent e) {
		}

		public void mousePressed(MouseEvent e) {
		}

		public void mouseReleased(MouseEvent e) {
			// 切换选中状态
			switch (item.getFlag()) {
			case AbstractListArray.UNSELECTED:
				if(!((AbstractListPicker)comboBox).isMultiSelectEnabled()){
					clearAllSelectedLabel();
				}
				item.setFlag(AbstractListArray.SELECTED);
				setBackground(UIManager.getColor("ComboBox.selectionBackground"));
				setForeground(UIManager.getColor("ComboBox.selectionForeground"));
				break;
			case AbstractListArray.SELECTED:
				item.setFlag(AbstractListArray.UNSELECTED);
				setBackground(UIManager.getColor("ComboBox.background"));
				setForeground(UIManager.getColor("ComboBox.foreground"));
				break;
			default:
				break;
			}
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}
	}
}
