/*
 * Shows the ring configuration table for the DTRing resource. getTableFieldData turns each raw row
 * into display values: the name decoded from colon-separated GBK hex, the role as a DTRingRole,
 * and two port lists. While doing so it refills the static vector v with one PortObject per port.
 * A delete removes the selected record and sends the device ID through a device-alive stub bound
 * once at class load. It then reopens any trunk create or trunk set view that is open.
 */
package rallevik.gui.view.config.ring;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.charset.Charset;
import java.util.Vector;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap._DeviceAliveStub;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.model.install.port.PortObject;
import rallevik.ems.gui.view.frameskelecton.AbstractMultiMgrFrame;
import rallevik.ems.gui.view.frameskelecton.AbstractView;
import rallevik.ems.gui.view.frameskelecton.IProcessView;
import rallevik.ems.gui.view.frameskelecton.PlaneButton;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.snmp.SNMPSetPanel;
import rallevik.ems.gui.view.snmp.SNMPTablePanel;
import rallevik.gui.common.enumerus.ring.DTRingRole;
import rallevik.gui.common.rallevikPortList.PortList;
import rallevik.gui.view.config.SNMPTablePanelWithSlot;
import rallevik.gui.view.config.trunck.KylanTrunckCreatProcessor;
import rallevik.gui.view.config.trunck.RallevikTrunckProcessor;

/**
 * This ring configuration table has create, delete and set buttons and is filtered on
 * rallevikDTRingCfgSlotIndex.
 */
public class RallevikDTRingBrowser extends SNMPTablePanelWithSlot {

	// 创建信息
	private PlaneButton btn_create;

	// 删除信息
	private PlaneButton btn_delete;

	/**
	 * Static, so every instance shares it. It is cleared on each table load and then filled with
	 * two PortObjects per row, the first ring port before the second.
	 */
	static public Vector v = new Vector();

	public RallevikDTRingBrowser() {
		super();
		getToolBar().add(this.getBtnCreate());
		getToolBar().add(this.getBtnDel());
		super.getToolBar().add(getBtnSet());
		// Filters by a literal column name rather than a RallevikDTRingFieldsIf constant.
		addSlotFilter("rallevikDTRingCfgSlotIndex");
	}

	/**
	 * Bound once when the class loads. A failed bind is only logged, and doDelete still uses the
	 * stub.
	 */
	final static private _DeviceAliveStub deviceAliveStub = new _DeviceAliveStub();
	static {
		try {
			deviceAliveStub.bind();
		} catch (ORBException ex) {
			Debugger.getLogger().logExcept("CheckNeStatusThd.bind: ", ex);
		}
	}

	public String[] getProcessViewClass() {
		return new String[] { RallevikDTRingProcessor.class.getName() };
	}

	protected int getRmId() {
		return SNMPRMId.DTRing;
	}

	protected SNMP_NameValueType[] getTableFieldData(StrNameValueType[] data) {
		SNMP_NameValueType[] snmpData = new SNMP_NameValueType[data.length];

		// Clearing first means v holds only the ports from the latest load.
		v.clear();
		String[] field = getFieldNames();

		for (int i = 0; i < data.length; i++) {
			Object[] obj = new Object[field.length];
			obj[0] = data[i].values[0];
			obj[1] = data[i].values[1];
			String strHex = data[i].values[2];
			// The third column arrives as hex bytes and is shown as decoded text. Values without
			// any colon pass through unchanged.
			obj[2] = GbkHexStr2UnicodeStr(strHex);
			// The role is parsed as an int, so a non-numeric value throws NumberFormatException
			// out of the load.
			obj[3] = DTRingRole.from_int(Integer.parseInt(data[i].values[3]));
			obj[4] = new PortList(data[i].values[4], isShowSlotInPortInfo());
			// A port list whose text contains UNKNOWN is shown as an empty cell.
			if (obj[4].toString().contains("UNKNOWN"))
				obj[4] = "";
			obj[5] = new PortList(data[i].values[5], isShowSlotInPortInfo());
			if (obj[5].toString().contains("UNKNOWN"))
				obj[5] = "";
			snmpData[i] = new SNMP_NameValueType(field, obj);
			// The raw port values are parsed again as ints for v, so both must be numeric.
			v.add(new PortObject(Integer.parseInt(data[i].values[4])));
			v.add(new PortObject(Integer.parseInt(data[i].values[5])));
		}
		return snmpData;
	}
	
	
	
	  // 将以冒号分隔的十六进制字节串（从下标2开始，遇到"00"结束）转换为字符串
	  public static String GbkHexStr2UnicodeStr(String strHexGbk)
	  {
	     String strUnicode = null;

	     int byteLength = 0;
	     // The first pass counts the colons seen before the "00" terminator. For a two-character
	     // prefix followed by "aa:bb:00", it stops at the second '0' with byteLength 2.
	     for(int i = 2; i < strHexGbk.length(); i++)
	     {
	          char c =strHexGbk.charAt(i);
	          char cc =strHexGbk.charAt(i-1);
	          if(c=='0'&&cc=='0'){
	        	  break;
	          }
	          if(strHexGbk.charAt(i) == ':')
	          {
	              byteLength++;
	          }   
	     }
	     // No colon means the value is not treated as hex, so it is returned as it came.
	     if(byteLength==0){
	        	return strHexGbk;
	      }
	     // The extra slot holds the last byte when no terminator follows it. For prefix plus
	     // "aa:bb", one colon is counted, yet two bytes are stored.
	     byte[] byteUnicode = new byte[byteLength + 1];

	     String str = "";
	     int num = 0;
	     // The appended colon flushes the final token. In the "aa:bb" case this stores the bytes
	     // aa and bb, leaving num at 2.
	     strHexGbk=strHexGbk+':';

	     for(int i = 2; i < strHexGbk.length(); i++)
	     {
	          char c =strHexGbk.charAt(i);
	          char cc =strHexGbk.charAt(i-1);
	          if(c=='0'&&cc=='0'){
	        	  break;
	          }
	          if(c == ':')
	          {
	              // Each token between colons is parsed as base-16 and narrowed to a byte. An
	              // empty token, such as a colon right after the prefix, makes parseInt throw.
	              byteUnicode[num++] = (byte)Integer.parseInt(str, 16);
	              str = "";
	          }
	          else
	          {
	              str += c;
	          }    
	     }

	     // The bytes are decoded as GBK.
	     strUnicode = new String(byteUnicode, 0, num, Charset.forName("GBK"));

	    
	     return strUnicode;

	  }
	  
	  
	public String getName() {
		return Messages.getString("RingConfigure.BrowserName");
	}

	protected String[] getFieldNames() {
		return RallevikDTRingFieldsIf.FIELDNAMES;
	}

	protected String[] getIndexNames() {
		return RallevikDTRingFieldsIf.INDEXNAMES;
	}

	private Component getBtnCreate() {
		if (btn_create == null) {
			btn_create = new PlaneButton(Messages
					.getString("Common.CreateButton"));
			btn_create.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					doCreate();
				}
			});
		}
		return btn_create;
	}

	private Component getBtnDel() {
		if (btn_delete == null) {
			btn_delete = new PlaneButton(Messages
					.getString("Common.DeleteButton"));
			// Starts disabled unless a row is already selected. resetButtons keeps it in step
			// afterwards.
			btn_delete.setEnabled(super.getTable().getSelectedRow() == -1 ? false
					: true);
			btn_delete.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					doDelete(Messages.getString("RingConfigure.ProcessInformation"));
					// The refresh runs right after doDelete returns.
					rfreshView();
				}

			});
		}
		return btn_delete;
	}

	/**
	 * 刷新视图
	 */
	private void rfreshView() {
		// 刷新创建VIEW
		AbstractMultiMgrFrame mgr = getOwner();
		// If a trunk create view is open, all process views are closed and only the create view is
		// reopened.
		AbstractView view = mgr.getProcessViewContainer()
				.getView(KylanTrunckCreatProcessor.class.getName());
		if (view != null) {
			mgr.getProcessViewContainer().closeAllView();
			openOnlyProcessView(KylanTrunckCreatProcessor.class.getName());
		}
		// 刷新设置VIEW
		view = mgr.getProcessViewContainer().getView(
				RallevikTrunckProcessor.class.getName());

		if (view != null) {
			// 保存原index和data值
			SNMP_NameValueType index = SNMPTablePanel.indexTo;
			SNMP_NameValueType data = SNMPTablePanel.dataTo;
			// 关闭设置视图，重新打开
			mgr.getProcessViewContainer().closeAllView();
			IProcessView newView = openProcessView(RallevikTrunckProcessor.class
					.getName());
			((SNMPSetPanel) newView).initComponents(index, data);
			((SNMPSetPanel) newView).setIndex(this.getOltId(), index);
			newView.setData(data);
		}
	}

	private void doDelete(String desc) {
		doDeleteOneRecord(desc);
		// After the record is deleted, the device ID is sent through the stub bound at class load.
		deviceAliveStub.SendDeviceID(super.getOltId());
	}

	protected void resetButtons() {
		// Set and delete are enabled only while a table row is selected.
		super.getBtnSet().setEnabled(
				super.getTable().getSelectedRow() == -1 ? false : true);
		getBtnDel().setEnabled(
				super.getTable().getSelectedRow() == -1 ? false : true);
	}

	private void doCreate() {
		// Opens the ring create view as the only process view.
		super.openOnlyProcessView(RallevikDTRingCreateProcessor.class.getName());
	}

}
