/*
 * Describes one topology link by its DN and name, plus an optional PortOffsetObject for each end.
 * The helper files links under linkDN.
 */
package rallevik.ems.common.template.topo;

public class TopoLinkProperties {
	private String linkDN;
	private String linkName;
	
	/**
	 * Both offsets stay null until set, so readers must allow for a link with no stored offset at
	 * either end.
	 */
	private PortOffsetObject sourcePortOffset = null;
	private PortOffsetObject targetPortOffset = null;

	public TopoLinkProperties() {
	}

	public void setLinkDN(String linkDN) {
		this.linkDN = linkDN;
	}

	public void setSourcePortOffset(PortOffsetObject sourcePortOffset) {
		this.sourcePortOffset = sourcePortOffset;
	}

	public void setTargetPortOffset(PortOffsetObject targetPortOffset) {
		this.targetPortOffset = targetPortOffset;
	}

	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}

	public String getLinkDN() {
		return linkDN;
	}

	public PortOffsetObject getSourcePortOffset() {
		return sourcePortOffset;
	}

	public PortOffsetObject getTargetPortOffset() {
		return targetPortOffset;
	}

	public String getLinkName() {
		return linkName;
	}
}
