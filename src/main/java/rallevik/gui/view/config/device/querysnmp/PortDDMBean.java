/*
 * Holds one port's optical readings as integers: a name, a numeric port value, transmit and
 * receive power, the receive alarm status and the low-alarm threshold. Equality compares the name
 * case-insensitively plus the four power and alarm fields; clone copies the name and those four
 * fields. Ordering ranks beans by slot*100+port parsed from a "slot-port" name.
 */
package rallevik.gui.view.config.device.querysnmp;

public class PortDDMBean  implements Comparable, Cloneable{
	private int portValue;
	private String port;
	private int txPower;	//发送光功率
	private int rxPower;	//接收光功率
	private int rxPowerAlarmStatus;	//接收光功率告警状态
	private int rxPowerLowAlarmThresh;	//接收光功率阀值
	
	public int getPortValue() {
		return portValue;
	}
	public void setPortValue(int portValue) {
		this.portValue = portValue;
	}
	public void setPort(String port) {
				this.port = port;
			}
	public int getTxPower() {
		return txPower;
	}
	public void setTxPower(int txPower) {
		this.txPower = txPower;
	}
	public int getRxPower() {
		return rxPower;
	}
	public void setRxPower(int rxPower) {
		this.rxPower = rxPower;
	}
	
	public int getRxPowerAlarmStatus() {
		return rxPowerAlarmStatus;
	}
	public void setRxPowerAlarmStatus(int rxPowerAlarmStatus) {
		this.rxPowerAlarmStatus = rxPowerAlarmStatus;
	}
	public int getRxPowerLowAlarmThresh() {
		return rxPowerLowAlarmThresh;
	}
	public void setRxPowerLowAlarmThresh(int rxPowerLowAlarmThresh) {
		this.rxPowerLowAlarmThresh = rxPowerLowAlarmThresh;
	}
	public String getPort() {
		return port;
	}
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof PortDDMBean) {
			// A null port here throws NullPointerException; portValue takes no part in equality.
			if ((this.port.equalsIgnoreCase(((PortDDMBean) obj).getPort()))
					&& this.txPower == ((PortDDMBean) obj).getTxPower()
					&& this.rxPower  == ((PortDDMBean) obj).getRxPower()
					&& this.rxPowerAlarmStatus  == ((PortDDMBean) obj).getRxPowerAlarmStatus()
					&& this.rxPowerLowAlarmThresh  == ((PortDDMBean) obj).getRxPowerLowAlarmThresh()
				) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	@Override
	public Object clone() {
		PortDDMBean msg = new PortDDMBean();
		msg.setPort(this.getPort());
		msg.setTxPower(this.getTxPower());
		msg.setRxPower(this.getRxPower());
		msg.setRxPowerAlarmStatus(this.getRxPowerAlarmStatus());
		msg.setRxPowerLowAlarmThresh(this.getRxPowerLowAlarmThresh());
		return msg;
	}
	
	@Override
	public int compareTo(Object o) {
		if (o instanceof PortDDMBean) {
			// The whole name must be "slot-port" with numeric parts: "3-12" gives 312 and "2-40"
			// gives 240, so the first sorts after the second. A name without "-" throws
			// ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
			int index = Integer.valueOf(port.split("-")[0])*100 + Integer.valueOf(port.split("-")[1]);
			String oport = ((PortDDMBean) o).getPort();
			int oindex = Integer.valueOf(oport.split("-")[0])*100 + Integer.valueOf(oport.split("-")[1]);
			return index - oindex;
		} else {
			throw new ClassCastException();
		}
	}
}
