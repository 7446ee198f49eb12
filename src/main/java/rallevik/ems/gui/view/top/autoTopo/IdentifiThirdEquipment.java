/*
 * Works out the model and the vendor name of a discovered device from its system object ID. Both
 * public methods wait until the device appears in AllRealOltCollection, then read its system
 * object ID through AutoTopoSnmp and drop the leading part. getDevtype matches the rest against a
 * local XML file via findInfo, while getDevcompany looks up the first number of it in the
 * database. The device last looked up is kept in specifyOlt, which both methods share.
 */
package rallevik.ems.gui.view.top.autoTopo;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.gui.model.dbmaintain.DBMaintain_m;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.omg.CORBA.StringHolder;

public class IdentifiThirdEquipment{
	private OltObject specifyOlt;

	/**
	 * Scans the children of OthersDevice.xml, read relative to the working directory, for one
	 * whose oid attribute equals oid. It returns the second colon-separated part of that child's
	 * deviceType text, so "a:b" gives "b", and gives null when nothing matches. Any exception is
	 * printed and the current deviceModel is returned, so a child without an oid attribute gives
	 * null and deviceType text without a colon comes back whole.
	 */
	public String findInfo(String oid) {
		String deviceModel = null;
		SAXReader reader = new SAXReader();
		try {
			File fl = new File("./resources/config/OthersDevice.xml");
			Document document = reader.read(fl);
			Element root = document.getRootElement();
			@SuppressWarnings("unchecked")
			List<Element> childElements = root.elements();
			for (Element child : childElements) {
				if (child.attributeValue("oid").equals(oid)) {
					deviceModel=child.elementText("deviceType");
					deviceModel=deviceModel.split(":")[1];
					return deviceModel;
				}
			}

		} catch (Exception e) {

			e.printStackTrace();

		}

		return deviceModel;

	}
	
	/**
	 * Blocks the calling thread, checking once a second with no upper bound, until the table holds
	 * an entry for ip. It returns "Others Device" when no system object ID can be read.
	 */
	public String getDevtype(String ip) {
		specifyOlt = (OltObject)AllRealOltCollection.getAllOltTable().get(ip);
		while(specifyOlt == null){
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}//等待读取设备的sysoid
			specifyOlt = (OltObject)AllRealOltCollection.getAllOltTable().get(ip);
		}
		StrNameValueTypeHolder holder= AutoTopoSnmp.getInstance().getSystemObjectIdandName(specifyOlt);
		StrNameValueType data= (holder != null) ? holder.value : null;
		if(data != null){
			String systemObjectId=data.values[0];
			// drop the "1.3.6.1.4.1." enterprise prefix
			String com=systemObjectId.substring(12);
			String devType=findInfo(com);
			return devType;
		}else{
			return "Others Device";
		}
		
	}
	
	public String getDevcompany(String ip) {
	 specifyOlt = (OltObject)AllRealOltCollection.getAllOltTable().get(ip);
	while(specifyOlt == null){
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}//等待读取设备的sysoid
			specifyOlt = (OltObject)AllRealOltCollection.getAllOltTable().get(ip);
		}
		StrNameValueTypeHolder holder= AutoTopoSnmp.getInstance().getSystemObjectIdandName(specifyOlt);
		StrNameValueType data= (holder != null) ? holder.value : null;
		String cname =null;
		if(data != null){
			String systemObjectId=data.values[0];
			String com=systemObjectId.substring(12);
			// Keeps only the text before the first dot, so "9.1.2" gives "9". A remainder with no
			// dot makes substring throw, and that is not caught here.
			com=com.substring(0,com.indexOf("."));
			StringHolder comname=new StringHolder();
			// The lookup writes the company name into comname, and cname takes whatever it left,
			// possibly null.
			DBMaintain_m.getInstance().getcompanyName(com, comname);
			cname=comname.value;
			return cname;
		}else{
			return "Others Device";
		}
	}

}
