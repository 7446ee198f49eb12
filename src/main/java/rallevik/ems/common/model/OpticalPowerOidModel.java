/*
 * Plain mutable holder of four strings, set and read through getters and setters; nothing is
 * validated, and each field stays null until its setter runs.
 */
package rallevik.ems.common.model;

/**
 * One device whose optical power is read by SNMP: its DN, address, read community and the OID pair
 * (two OIDs joined by "-").
 */
public class OpticalPowerOidModel {
		private String dn;
		private String ip;
		private String community;
		private String oid;

		public String getDn() {
			return dn;
		}
		public void setDn(String dn) {
			this.dn = dn;
		}
		public String getIp() {
			return ip;
		}
		public void setIp(String ip) {
			this.ip = ip;
		}
		public String getCommunity() {
			return community;
		}
		public void setCommunity(String community) {
			this.community = community;
		}
		public String getOid() {
			return oid;
		}
		public void setOid(String oid) {
			this.oid = oid;
		}
}
