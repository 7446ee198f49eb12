/*
 * Reuses the parent's port-row building unchanged; only a constructor passing oltId up is
 * declared.
 */
package rallevik.ems.server.emssrv.install.port;

/**
 * Port list for device types 199 and 604: their ifDescr names ports as "GigabitEthernet x/y" like
 * the MSR3020, so the rows are built the same way.
 */
public class PortAttrRGS7808C extends PortAttrH3CMSR3020{
	public PortAttrRGS7808C(int oltId) {
		super(oltId);
	}
}
