package rallevik.ems.gui.component.portList;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import rallevik.ems.common.utility.PortListHelper;

/**
 * a port list, which can hanlde trunks,invalid ports,selected or
 * unselect ports.
 */
public class PortListArray {
    /** invalid. */
	public static final byte PORT_INVALID = (byte) -1;
	/** selected. */
	public static final byte PORT_SELECTED = 1;
	/** unselected. */
	public static final byte PORT_UNSELECTED = 0;
	/**
	 * Maps a Short port number to its Port; a trunk is stored only under its lowest member.
	 */
	private HashMap map = new HashMap();
	private byte totalCount;
	private int totalRowNumber = 3;

	/**
	 * Constructor.
	 */
	public PortListArray() {
		this(3);
	}

	/**
	 * Constructor.
	 * @param rownum the max rownum for the picker
	 */
	public PortListArray(int rownum) {
		if (rownum <= 0 || rownum > 3) {
			totalRowNumber = 3;
		} else {
			totalRowNumber = rownum;
		}
		// Eight ports per row, e.g. 3 rows give 24; the popup derives its row count from this
		// value.
		totalCount = (byte) (totalRowNumber * 8);
		init();
	}
	/**
	 * Constructor.
	 * @param rownum the max rownum for the picker
	 * @param selectedPort the selected port string
	 */
	public PortListArray(int rownum, String selectedPort) {
		this(rownum);
		// The parsed ports are selected after init, so ports marked invalid there stay invalid.
		setSelected(PortListHelper.stringToPortIds(selectedPort));
	}

	private void init() {
		// Clearing first drops all trunks and states, so reInit starts from single unselected
		// ports.
		map.clear();
		for (int i = 1; i <= totalRowNumber * 8; i++) {

			// Port numbers are 1-based; the byte cast holds for the 1 to 24 used here.
			map.put(new Short((byte) i), new Port(new short[] { (short) i }));
		}
		if (totalRowNumber == 3) {
			// With 3 rows, ports 21 to 24 start invalid.
			short[] invalidports = new short[] { 21, 22, 23, 24 };
			addInvalidPort(invalidports);
		}
	}

	/**
	 * reInit to initial status.
	 */
	public void reInit() {
		init();
	}

	/**
	 * Adds a trunk group.
	 * @param member the int of member ports
	 */
	public void addTrunkGrop(short[] member) {
		// A null or empty group is ignored.
		if (member == null || member.length <= 0)
			return;
		if (member.length == 1) {
			// one member
			map.put(new Short(member[0]), new Port(member));
		} else {
			// Trunk group: sorted, so the lowest member is the key
			Arrays.sort(member);
			// E.g. {1,3,2} becomes {1,2,3}: key 1 holds the trunk in unselected state, and keys 2
			// and 3 are removed.
			map.put(new Short(member[0]), new Port(member));
			for (int i = 1; i < member.length; i++) {
				map.remove(new Short(member[i]));
			}
		}
	}

	/**
	 * add some ports to invalid status.
	 * @param ports the ports to invalid
	 */
	public void addInvalidPort(short[] ports) {
		for (int i = 0; i < ports.length; i++) {
			// Unknown ports, such as non-lowest trunk members, are skipped.
			Port port = (Port) map.get(new Short(ports[i]));
			if (port != null)
				port.setValue(PORT_INVALID);
		}
	}

	/**
	 * clear all invalid status ports to unselected status.
	 */
	public void clearInvalidPort() {
		Object[] ot = map.keySet().toArray(new Short[] {});
		Short[] key = (Short[]) ot;
		for (int i = 0; i < key.length; i++) {
			Port port = (Port) map.get(key[i]);
			// Every invalid port becomes unselected; the default invalid ports are then marked
			// again.
			if (port != null && port.getValue() == PORT_INVALID)
				port.setValue(PORT_UNSELECTED);
		}
		// with 3 rows, ports 21-24 are invalid by default
		if (totalRowNumber == 3) {
			short[] invalidports = new short[] { 21, 22, 23, 24 };
			addInvalidPort(invalidports);
		}
	}

	/**
	 * remove some ports' invalid status.
	 * @param ports the ports to clear
	 */
	public void removeInvalidPort(short[] ports) {
		for (int i = 0; i < ports.length; i++) {
			Port port = (Port) map.get(new Short(ports[i]));
			if (port != null && port.getValue() == PORT_INVALID)
				port.setValue(PORT_UNSELECTED);
		}
	}
	/**
	 * clear all selected status to unselected.
	 */
	public void clearSelectedPort() {
		Object[] ot = map.keySet().toArray(new Short[] {});
		Short[] key = (Short[]) ot;
		for (int i = 0; i < key.length; i++) {
			Port port = (Port) map.get(key[i]);
			if (port != null && port.getValue() == PORT_SELECTED)
				port.setValue(PORT_UNSELECTED);
		}
	}

	/**
	 * Returns the totalcount.
	 * @return the totalcount of the portlist
	 */
	public byte getTotalCount() {
		return totalCount;
	}

	/**
	 * Returns the port value, which can be PortListArray.PORT_SELECTED, PORT_UNSELECTED, PORT_INVALID
	 * @param position the port position.
	 * @return the port value
	 */
	public byte getValue(short position) {
		// Only keys are found here; a non-lowest trunk member or any other unknown position throws
		// NullPointerException.
		Port port = (Port) map.get(new Short(position));
		if (port != null)
			return port.getValue();
		else
			throw new NullPointerException();
	}

	/**
	 * set a port selected.
	 * @param position the port position
	 */
	public void setSelected(short position) {
		Port port = (Port) map.get(new Short(position));
		// Only unselected ports change; invalid ports and unknown positions are left alone.
		if (port != null && port.getValue() == PortListArray.PORT_UNSELECTED)
			port.setValue(PortListArray.PORT_SELECTED);
	}

	/**
	 * set some ports selected.
	 * @param positions the ports position
	 */
	public void setSelected(short[] positions) {
		for (int i = 0; i < positions.length; i++) {
			setSelected(positions[i]);
		}
	}

	/**
	 * set a selected port to unselected status.
	 * @param position the port
	 */
	public void setUnSelected(short position) {
		Port port = (Port) map.get(new Short(position));
		// Only selected ports change; invalid ports stay invalid.
		if (port != null && port.getValue() == PortListArray.PORT_SELECTED)
			port.setValue(PortListArray.PORT_UNSELECTED);
	}

	/**
	 * set some selected ports to unselected status.
	 * @param positions the ports
	 */
	public void setUnSelected(short[] positions) {
		for (int i = 0; i < positions.length; i++) {
			setUnSelected(positions[i]);
		}
	}
	/**
	 * set a port to invalid status.
	 * @param position the port
	 */
	public void setInvalid(byte position) {
		Port port = (Port) map.get(new Short(position));
		// Selected ports keep their state; the byte position is widened to the short key.
		if (port != null && port.getValue() != PortListArray.PORT_SELECTED)
			port.setValue(PortListArray.PORT_INVALID);
	}

	/**
	 * Returns the selected ports position.
	 * @return the selected or unselect ports
	 */
	public short[] getPort(boolean isSelected) {
		if (isSelected)
			return getSelectedPort(PortListArray.PORT_SELECTED);
		else
			return getSelectedPort(PortListArray.PORT_UNSELECTED);
	}
	/**
	 * Returns the selected ports position.
	 * @return the selected or unselect ports
	 */
	public short[] getPortAll(boolean isSelected) {
		if (isSelected)
			return getSelectedPortAll(PortListArray.PORT_SELECTED);
		else
			return getSelectedPortAll(PortListArray.PORT_UNSELECTED);
	}
	/**
	 * Returns the selected ports position.
	 * @param flag if isSelected
	 * @return the selected or unselect ports
	 */
	public short[] getSelectedPort(byte flag) {
		Vector vector = new Vector();
		Object[] ot = map.keySet().toArray(new Short[] {});
		Short[] key = (Short[]) ot;
		// Sorted keys give ascending output; a trunk appears only as its lowest member.
		Arrays.sort(key);
		for (int i = 0; i < key.length; i++) {
			Port port = (Port) map.get(key[i]);
			if (port != null && port.getValue() == flag) {
				vector.add(key[i]);
			}
		}
		Object[] ports = vector.toArray(new Short[] {});
		// E.g. selected trunk {1,2,3} and port 5 give {1,5}; an empty result is a zero-length
		// array.
		short[] selectedPorts = new short[ports.length];
		for (int i = 0; i < ports.length; i++) {
			selectedPorts[i] = (Short) ports[i];
		}
		return selectedPorts;
	}
	/**
	 * Returns the selected ports position.
	 * @param flag if isSelected
	 * @return the selected or unselect ports
	 */
	public short[] getSelectedPortAll(byte flag) {
		Vector vector = new Vector();
		Object[] ot = map.keySet().toArray(new Short[] {});
		Short[] key = (Short[]) ot;
		Arrays.sort(key);
		for (int i = 0; i < key.length; i++) {
			Port port = (Port) map.get(key[i]);
			if (port != null && port.getValue() == flag) {
				// Trunks are expanded, e.g. selected trunk {1,2,3} and port 5 give {1,2,3,5}.
				for (int j = 0; j < port.getMeberLength(); j++) {
					vector.add(new Short(port.getMeberPorts()[j]));
				}
			}
		}
		Object[] ports = vector.toArray(new Short[] {});
		short[] selectedPorts = new short[ports.length];
		for (int i = 0; i < ports.length; i++) {
			selectedPorts[i] = (Short) ports[i];
		}
		return selectedPorts;
	}
	/**
	 * Returns all ports.
	 * @return the all ports
	 */
	public Port[] getAllPorts() {
		Vector vector = new Vector();
		Object[] ot = map.keySet().toArray(new Short[] {});
		Short[] key = (Short[]) ot;
		// Ascending key order is the order the popup lays out the labels.
		Arrays.sort(key);
		for (int i = 0; i < key.length; i++) {
			Port port = (Port) map.get(key[i]);
			vector.add(port);
		}
		return (Port[]) vector.toArray(new Port[] {});
	}

	/**
	 * the portlist display model, selected ports separated by ",".
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer();
		Object[] ot = map.keySet().toArray(new Short[] {});
		Short[] key = (Short[]) ot;
		Arrays.sort(key);
		for (int i = 0; i < key.length; i++) {
			Port port = (Port) map.get(key[i]);
			if (port != null && port.getValue() == PortListArray.PORT_SELECTED) {
				// E.g. selected port 1, trunk {2,3} and port 5 give "1,T_[2,3],5"; nothing
				// selected gives "".
				if (buff.length() != 0) {
					buff.append(',');
					buff.append(port.toString());
				} else {
					buff.append(port.toString());
				}
			}
		}

		return buff.toString();
	}
}
