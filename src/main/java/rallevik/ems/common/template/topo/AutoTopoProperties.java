/*
 * Plain holder for two string values, both null until set; the helper files each entry under its
 * autoTopoLast value and saves it to XML through the list wrapper.
 */
package rallevik.ems.common.template.topo;

public class AutoTopoProperties {
	private String autoTopoLast;
	private String topoProperties;

	public AutoTopoProperties() {
	}

	public String getAutoTopoLast() {
		return autoTopoLast;
	}

	public void setAutoTopoLast(String autoTopoLast) {
		this.autoTopoLast = autoTopoLast;
	}

	public String getTopoProperties() {
		return topoProperties;
	}

	public void setTopoProperties(String topoProperties) {
		this.topoProperties = topoProperties;
	}

}
