package rallevik.ems.gui.component.portList;

import com.sun.java.swing.plaf.motif.MotifComboBoxUI;
import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.utility.LayoutHelper;

/**
 * a PortListPicker component.it extends OptComboBox.
 * <ul>
 * <li>multiSelect</li>
 * <li>invalid status</li>
 * <li>dynamic maxrow</li>
 * <li>support trunk</li>
 * <li>使用","分割多选端口</li>
 * </ul>
 */
public class PortListPicker extends OptComboBox implements LabelSnmpComponentItf {
	private PortListArray portListArray;
	/** if is multi select is enable. */
	private boolean isMultiSelectEnable = true;
	private String fName;
	private Object oldValue;

	/**
	 * Constructor.
	 * @param label
	 *            the label
	 * @param fName
	 *            the snmp fieldName
	 * @param width
	 *            the width for the model
	 * @param maxRowMumber
	 *            the max row for the portpanel
	 */
	public PortListPicker(String label, String fName,int width,
			int maxRowMumber) {
		super(label, width);
		// The combo box holds a single item, this PortListArray, which is also kept selected; the
		// popup reads the port state from the selected item.
		portListArray = new PortListArray(maxRowMumber);
		this.addItem(portListArray);
		this.setSelectedItem(portListArray);
		this.fName = fName;
	}

	/**
	 * reInit to inital status.
	 * @see PortListArray#reInit()
	 */
	public void reInit() {
		portListArray.reInit();
	}
	/**
	 * addInvalidPort.
	 * @see PortListArray#addInvalidPort(short[])
	 */
	public void addInvalidPort(short[] ports) {
		portListArray.addInvalidPort(ports);
		// The repaint refreshes the closed combo box after the model changes.
		repaint();
	}
	/**
	 * add setSelecetedPort status.
	 * @see PortListArray#setSelected(short[])
	 */
	public void setSelectecPort(short[] ports) {
		portListArray.setSelected(ports);
		repaint();
	}

	/**
	 * add setSetUnSelecetedPort status .
	 * @see PortListArray#setUnSelected(short[])
	 */
	public void setUnSelectecPort(short[] ports) {
		portListArray.setUnSelected(ports);
		repaint();
	}
	/**
	 * add trunks.
	 * @see PortListArray#addTrunkGrop(short[])
	 */
	public void addTrunkGroup(short[] ports) {
		portListArray.addTrunkGrop(ports);
		repaint();
	}
	/**
	 * set multi select enable.
	 * @param is if enable
	 */
	public void setMultiSelectEnable(boolean is){
		isMultiSelectEnable = is;
	}
	/**
	 * if multiselect enable.
	 * @return the status
	 */
	public boolean isMultSelectEnable()
	{
		return isMultiSelectEnable;
	}

	/**
	 * clear all invalid ports.
	 * @see PortListArray#clearInvalidPort()
	 */
	public void clearInvalidPort() {
		portListArray.clearInvalidPort();
		repaint();
	}
	
	/**
	 * remove some ports' invalid status.
	 * @param ports the port
	 * @see PortListArray#removeInvalidPort(short[])
	 */
	public void removeInvalidPort(short[] ports) {
		// No repaint is done here, unlike the other mutators.
		portListArray.removeInvalidPort(ports);
	}
	/**
	 * clear all selected status.
	 * @see PortListArray#clearSelectedPort()
	 */
	public void clearSelectedPort() {
		portListArray.clearSelectedPort();
		repaint();
	}

	/**
	 * get the selected ports.
	 * @see PortListArray#getPort
	 */
	public short[] getSelectedPort() {
		return portListArray.getPort(true);
	}
	/**
	 * get the UnSelected ports.
	 * @see PortListArray#getPort
	 */
	public short[] getUnSelectedPort() {
		return portListArray.getPort(false);
	}
	/**
	 * get the selected ports.
	 * @see PortListArray#getPortAll
	 */
	public short[] getSelectedPortAll() {
		return portListArray.getPortAll(true);
	}
	/**
	 * get the UnSelected ports.
	 * @see PortListArray#getPortAll
	 */
	public short[] getUnSelectedPortAll() {
		return portListArray.getPortAll(false);
	}
	/**
	 * fireActionEvent.
	 */
	public void fireActionEvent() {
		// JComboBox.fireActionEvent is protected; this public override lets PortListPopup call it
		// from another package.
		super.fireActionEvent();
	}

	/**
	 * @see javax.swing.JComponent#updateUI()
	 */
	public void updateUI() {
		// For Metal, Motif and Windows look-and-feels, a MetalComboBoxUI subclass is installed
		// whose popup is a PortListPopup; any other UI is kept as is.
		ComboBoxUI cui = (ComboBoxUI) UIManager.getUI(this);
		if (cui instanceof MetalComboBoxUI) {
			cui = new MetalPortomboBoxUI();
		} else if ((Object) cui instanceof MotifComboBoxUI) {
			cui = new MotifPortomboBoxUI();
		} else if ((Object) cui instanceof WindowsComboBoxUI) {
			cui = new WindowsPortomboBoxUI();
		}
		setUI(cui);
	}

	class MetalPortomboBoxUI extends MetalComboBoxUI {
		/**
		 * Creates the port grid popup in place of the standard list popup.
		 */
		protected ComboPopup createPopup() {
			BasicComboPopup popup = new PortListPopup(PortListPicker.this);
			return popup;
		}
	}
	class MotifPortomboBoxUI extends MetalComboBoxUI {
		protected ComboPopup createPopup() {
			BasicComboPopup popup = new PortListPopup(PortListPicker.this);
			return popup;
		}
	}
	class WindowsPortomboBoxUI extends MetalComboBoxUI {
		protected ComboPopup createPopup() {
			BasicComboPopup popup = new PortListPopup(PortListPicker.this);
			return popup;
		}
	}
	/**
	 * for test.
	 * @param args the args
	 */
	public static void main(String[] args) {
		try {
			OptGUIConfig.load();
		} catch (IOException ex) {
			ex.printStackTrace();
			return;
		}
		OptUI.setUI();
		PortListPicker picker = new PortListPicker("端口","", 200,3);
		picker.setMultiSelectEnable(false);
		// Demo: builds a trunk, then reInit drops it, and a second trunk is keyed at 2 with ports
		// 4 to 8 removed.
		picker.addTrunkGroup(new short[] { 1, 3, 2,4,5,6,7,8 });
		picker.clearInvalidPort();
		picker.reInit();
		picker.addTrunkGroup(new short[] { 2,4,5,6,7,8 });
		JPanel tmp = LayoutHelper.createLabCompEvenGrid(new OptLabelCompInf[]{picker},1);
		JDialog dialog = new JDialog();
		dialog.getContentPane().add(tmp,BorderLayout.SOUTH);
		dialog.setSize(new Dimension(400, 200));
		dialog.setVisible(true);
	}

	public String getFieldName() {
		return fName;
	}

	public Object getOriginValue() {
		// Holds whatever was passed to setOriginValue, without copying.
		return oldValue;
	}

	public Object getValue() {
		// Returns the live model, so changes through it affect this picker.
		return portListArray;
	}

	public void setOriginValue(Object originValue) {
		oldValue = originValue;
	}

	/**
	 * @param value 传入的是PortListArray对象
	 */
	public void setValue(Object value) {
		// The value must be a PortListArray. Its selected keys are added to the current selection,
		// which is not cleared first; a trunk contributes only its lowest member.
		portListArray.setSelected(((PortListArray)value).getPort(true));
	}

	/**
	 * @param value 传入的是PortListArray对象
	 */
	public void initData(Object value) {
		// The origin value is recorded before its selection is applied.
		setOriginValue(value);
		setValue(value);
	}

	/**
	 * always valid.
	 */
	public boolean isCompValid() {
		return true;
	}

}
