/*
 * A combo box whose one item is an AbstractListArray, shown in its popup as a grid of cells that
 * can be toggled instead of as a list. initData or setValue must run before the flag methods,
 * since every one of them goes through listArray. updateUI installs a UI whose createPopup returns
 * a ListPickerPopup, which reads the array back through getSelectedItem and calls fireActionEvent
 * after each click.
 */
package rallevik.gui.common.listpicker;

import com.sun.java.swing.plaf.motif.MotifComboBoxUI;
import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

import javax.swing.UIManager;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.component.snmp.SNMPComboBox;

/**
 * 列表视图实现
 */

public abstract class AbstractListPicker extends SNMPComboBox implements LabelSnmpComponentItf {
	private AbstractListArray listArray;
	/**
	 * Read by the popup: when false, choosing a cell first clears every other selection.
	 */
	private boolean isMultiSelectEnable = true;

	public AbstractListPicker(String fieldName, String label) {
		super(fieldName, label);
	}

	public abstract AbstractListArray newListArray(Object[][] allItems, int[] selectedItems);

	/**
	 * 键值数据对象初始化
	 * 
	 * @param allItems
	 * @param selectedItems
	 */
	public void initData(Object[][] allItems, int[] selectedItems) {
		// The subclass factory builds the array, then the keys in selectedItems are marked
		// SELECTED; the array is added as an item and selected so the popup can fetch it.
		listArray = newListArray(allItems, selectedItems);
		listArray.setSelected(selectedItems);
		addItem(listArray);
		setSelectedItem(listArray);
	}

	public void reInit() {
	}

	public void clearSelected() {
		listArray.clearSelected();
	}

	public void clearInvalid() {
		listArray.clearInvalid();
	}

	/**
	 * Repaints and fires an action event; setUnSelectecItems and the validity setters only
	 * repaint.
	 */
	public void setSelectecItems(int[] items) {
		listArray.setSelected(items);
		repaint();
		fireActionEvent();
	}

	public void setUnSelectecItems(int[] items) {
		listArray.setUnSelected(items);
		repaint();
	}

	public void setItemInvalid(int item) {
		setItemInvalid(new int[] { item });
	}

	public void setItemInvalid(int[] item) {
		listArray.setInvalid(item);
		repaint();
	}
	
	public void setItemValid(int[] item){
		listArray.setValid(item);
		repaint();
	}

	public void setAllItemInValid() {
		listArray.setAllInvalid();
		repaint();
	}

	/**
	 * 是否可多选
	 */
	public void setMultiSelectEnabled(boolean enabled) {
		isMultiSelectEnable = enabled;
	}

	public boolean isMultiSelectEnabled() {
		return isMultiSelectEnable;
	}

	/**
	 * 端口布局资源UI的加载
	 */
	public void updateUI() {
		// Starts from the look-and-feel's default UI and replaces it for Metal, Motif and Windows;
		// any other look-and-feel keeps its default UI and popup.
		ComboBoxUI cui = (ComboBoxUI) UIManager.getUI(this);
		if (cui instanceof MetalComboBoxUI) {
			cui = new MetalPortomboBoxUI();
		} else if (cui instanceof MotifComboBoxUI) {
			cui = new MotifPortomboBoxUI();
		} else if (cui instanceof WindowsComboBoxUI) {
			cui = new WindowsPortomboBoxUI();
		}
		setUI(cui);
	}

	/**
	 * Public here so ListPickerPopup, which holds the box as a JComboBox, can notify listeners
	 * after a click.
	 */
	public void fireActionEvent() {
		super.fireActionEvent();
	}

	protected ListPickerPopup getPickerPopup() {
		return new ListPickerPopup(AbstractListPicker.this);
	}

	/**
	 * 端口ComboBox在Metal风格下的扩展
	 */
	class MetalPortomboBoxUI extends MetalComboBoxUI {
		protected ComboPopup createPopup() {
			return getPickerPopup();
		}
	}

	/**
	 * 端口ComboBox在Motif风格下的扩展
	 */
	class MotifPortomboBoxUI extends MetalComboBoxUI {
		protected ComboPopup createPopup() {
			return getPickerPopup();
		}
	}

	/**
	 * 端口ComboBox在Windows风格下的扩展
	 */
	class WindowsPortomboBoxUI extends MetalComboBoxUI {
		protected ComboPopup createPopup() {
			return getPickerPopup();
		}
	}

	public Object getValue() {
		// Returns the live array, so flag changes made through it show up in the popup.
		return listArray;
	}
	
	public AbstractListArray getListArray(){
		return listArray;
	}

	/**
	 * The field changes and the value also becomes the combo box's selected item, which the popup
	 * draws from.
	 */
	public void setValue(Object value) {
		listArray=(AbstractListArray)value;
		addItem(listArray);
		setSelectedItem(listArray);
	}
}
