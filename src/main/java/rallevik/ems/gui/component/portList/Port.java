package rallevik.ems.gui.component.portList;

/**
 * a port, can be a trunk.
 */
public class Port {
	/** member ports. */
	private short[] member;
	/** a byte flag. */
	private byte flag;
	/**
	 * Constructor
	 * @param member the member ports
	 */
	public Port(short[] member) {
		// The caller's array is kept as is, so later changes to it, such as the sort in
		// addTrunkGrop, show up here.
		this.member = member;
	}
	/**
	 * @return the toString
	 */
	public String toString() {
		// An empty member array throws at member[0].
		if (member.length > 1) {
			StringBuffer buff = new StringBuffer();
			// A trunk prints as T_ with its members, e.g. {1,2,3} gives "T_[1,2,3]"; a single port
			// prints its number, e.g. "5".
			buff.append("T_[");
			for (int i = 0; i < member.length; i++) {
				if (i == 0) {
					buff.append(member[i]);
				} else {
					buff.append(",");
					buff.append(member[i]);
				}
			}
			buff.append("]");
			return buff.toString();
		} else {
			return String.valueOf(member[0]);
		}
	}
	/**
	 * Returns the port flag. 
	 * @return the flag
	 */
	public byte getValue() {
		// A new port starts at 0, which is PortListArray.PORT_UNSELECTED.
		return flag;
	}
	
	/**
	 * Set the port flag.
	 * @param value the flag to set
	 */
	public void setValue(byte value) {
		this.flag = value;
	}
	/**
	 * Returns the member length.
	 * @return the length
	 */
	public int getMeberLength() {
		return member.length;	
	}
	/**
	 * Returns the member ports.
	 * @return the member ports
	 */
	public short[] getMeberPorts() {
		return member;
	}
	/**
	 * Returns true if port is a trunk.
	 * @return the status for trunkt
	 */
	public boolean isTrunk() {
		// A port counts as a trunk only when it has more than one member.
		if (member.length > 1) {
			return true;
		} else {
			return false;
		}
	}
}
