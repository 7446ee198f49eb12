/*
 * Wraps an array of TopoLinkProperties so BeanXMLMapping can convert it to and from XML in the
 * gb2312 encoding. The helper reads files through fromXML and builds file text with toXML.
 */
package rallevik.ems.common.template.topo;

import rallevik.ems.common.utility.BeanXMLMapping;

public class TopoLinkPropertiesList {

	private TopoLinkProperties[] topoLinkProperties;
	
	public TopoLinkPropertiesList() {
	}
	
	public void setTopoLinkProperties(TopoLinkProperties[] propertiesObj) {
		this.topoLinkProperties = propertiesObj;
	}

	public TopoLinkProperties[] getTopoLinkProperties() {
		return topoLinkProperties;
	}
	
	public static TopoLinkPropertiesList fromXML(String filename) {
		TopoLinkPropertiesList result = (TopoLinkPropertiesList) BeanXMLMapping
		.fromXMLFile(filename, TopoLinkPropertiesList.class, "gb2312");
		return result;
	}
	
	public String toXML() {
		return BeanXMLMapping.toXML(this, "gb2312");
	}
}
