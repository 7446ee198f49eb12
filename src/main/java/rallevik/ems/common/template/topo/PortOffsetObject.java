/*
 * Holds an immutable pair of doubles; @ConstructorProperties lets java.beans XML encoding rebuild
 * it through the constructor, since it has no setters.
 */
package rallevik.ems.common.template.topo;

import java.beans.ConstructorProperties;

/**
 * Offset of a link's end on its port, as SaveTopo stores it in TopoLinkProperties and DesODNLink
 * restores it.
 */
public class PortOffsetObject {
	private final double x;
	private final double y;

	@ConstructorProperties({ "x", "y" })
	public PortOffsetObject(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}
}
