/*
 * Wraps an array of AutoTopoProperties so BeanXMLMapping can convert it to and from XML in the
 * gb2312 encoding. The helper reads files through fromXML and builds file text with toXML.
 */
package rallevik.ems.common.template.topo;

import rallevik.ems.common.utility.BeanXMLMapping;

public class AutoTopoPropertiesList {
	private AutoTopoProperties[] autoTopoProperties;

	public AutoTopoPropertiesList() {
	}

	public void setAutoTopoProperties(AutoTopoProperties[] propertiesObj) {
		this.autoTopoProperties = propertiesObj;
	}

	public AutoTopoProperties[] getAutoTopoProperties() {
		return autoTopoProperties;
	}

	public static AutoTopoPropertiesList fromXML(String filename) {
		AutoTopoPropertiesList result = (AutoTopoPropertiesList) BeanXMLMapping
				.fromXMLFile(filename, AutoTopoPropertiesList.class, "gb2312");
		return result;
	}

	public String toXML() {
		return BeanXMLMapping.toXML(this, "gb2312");
	}

}
