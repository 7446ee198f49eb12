/*
 * Mutable bean for one OLT, holding its dn, a numeric device type, an address string, an SNMP read
 * community and an integer operational state, each with a plain getter and setter that does no
 * checking.
 */
package rallevik.ems.common.model;

public class OltModel {
		private String dn;
		private int DeviceType;
		private String QxIpAddr;
		private String SnmpGetCommunity;
		/**
		 * Like DeviceType, this is 0 until setOpState is called.
		 */
		private int opState;
		
		public String getDn() {
			return dn;
		}
		public void setDn(String dn) {
			this.dn = dn;
		}
		public int getDeviceType() {
			return DeviceType;
		}
		public void setDeviceType(int deviceType) {
			DeviceType = deviceType;
		}
		public String getQxIpAddr() {
			return QxIpAddr;
		}
		public void setQxIpAddr(String qxIpAddr) {
			QxIpAddr = qxIpAddr;
		}
		public String getSnmpGetCommunity() {
			return SnmpGetCommunity;
		}
		public void setSnmpGetCommunity(String snmpGetCommunity) {
			SnmpGetCommunity = snmpGetCommunity;
		}
		public int getOpState() {
			return opState;
		}
		public void setOpState(int opState) {
			this.opState = opState;
		}
}
