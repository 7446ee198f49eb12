/*
 * Holds one port's name with its transmit and receive optical power as preformatted strings, built
 * by HWSnmpDDMTablePanel and read back as one table row. Equality compares the name
 * case-insensitively and both power strings, clone copies all three fields, and ordering ranks
 * beans by a number taken from the end of the name.
 */
package rallevik.gui.view.config.device.querysnmp;

import java.util.Objects;

public class HWPortDDMBean  implements Comparable, Cloneable{
	private String port;
	private String txPower;			//发送光功率，dBm
	private String rxPower;			//接收光功率，dBm
	public void setPort(String port) {
				this.port = port;
			}
	public String getTxPower() {
		return txPower;
	}
	public void setTxPower(String txPower) {
		this.txPower = txPower;
	}
	public String getRxPower() {
		return rxPower;
	}
	public void setRxPower(String rxPower) {
		this.rxPower = rxPower;
	}
	public String getPort() {
		return port;
	}
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof HWPortDDMBean) {
			// This calls equalsIgnoreCase on this port, so a bean with a null port throws
			// NullPointerException; the power strings go through Objects.equals and may be null.
			if ((this.port.equalsIgnoreCase(((HWPortDDMBean) obj).getPort()))
					&& Objects.equals(this.txPower, ((HWPortDDMBean) obj).getTxPower())
					&& Objects.equals(this.rxPower, ((HWPortDDMBean) obj).getRxPower())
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
		HWPortDDMBean msg = new HWPortDDMBean();
		msg.setPort(this.getPort());
		msg.setTxPower(this.getTxPower());
		msg.setRxPower(this.getRxPower());
		return msg;
	}
	
	@Override
	public int compareTo(Object o) {
		if (o instanceof HWPortDDMBean) {
			// the last five characters hold "slot-port"
			String portnum = port.substring(port.length()-5);
			// For a port ending in "02-15" the split gives "02" and "15", so index is 2*100+15 =
			// 215; against one ending "01-40" (140) the result is 75, so slot 2 sorts after slot
			// 1.
			int index = Integer.valueOf(portnum.split("-")[0])*100 + Integer.valueOf(portnum.split("-")[1]);
			String oport = ((HWPortDDMBean) o).getPort();
			String oportnum = oport.substring(oport.length()-5);
			int oindex = Integer.valueOf(oportnum.split("-")[0])*100 + Integer.valueOf(oportnum.split("-")[1]);
			return index - oindex;
		} else {
			throw new ClassCastException();
		}
	}
}
