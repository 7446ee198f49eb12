/*
 * Shows SNMP system information for an OLT in a titled grid of read-only text fields. The
 * constructor lays out eight of the fields. refresh does one SNMP get of the system group and
 * fills the description, object ID, uptime, name and location fields by position. It then picks a
 * follow-up query by a substring of the returned sysObjectID: either a second get for CPU rate and
 * software and hardware versions, or two SNMP walks that pair each MPU board with its CPU value.
 * The private helpers decode hex text and turn uptime ticks into days, hours, minutes and seconds.
 */
package rallevik.gui.view.config.device.querysnmp;

import com.rallevik.commons.utility.lang.NumberHelper;
import com.rallevik.commons.utility.lang.StringHelper;

import java.awt.BorderLayout;
import java.util.LinkedList;

import javax.swing.JPanel;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptPanel;
import rallevik.ems.gui.draw.optswing.OptTextField;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.neConfig.olt.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.autoTopo.DesAutotopBasic;

public class SnmpSystemInfoPanel extends OptPanel {
	public SnmpSystemInfoPanel() {
		super();
		
		this.setLayout(new BorderLayout());
		this.createPanel();
		this.setSize(242, 145);
	}

	/**
	 * Declared before the text fields, so the field initializers, which run in textual order, pass
	 * 300 to every OptTextField; the constructor body runs after all of them, so createPanel sees
	 * fields that are already built.
	 */
	private int length = 300;
	private final OptTextField m_txtSysDescr = new OptTextField(Messages.getString("System.describe"),length,false); //$NON-NLS-1$
	private final OptTextField m_txtSysObjectID = new OptTextField(Messages.getString("System.sysOID"),length,false); //$NON-NLS-1$
	private final OptTextField m_txtSysUpTime = new OptTextField(Messages.getString("System.runtime"),length,false); //$NON-NLS-1$
	private final OptTextField m_txtSysName = new OptTextField(Messages.getString("System.name"),length,false); //$NON-NLS-1$
	private final OptTextField m_txtSysLocation = new OptTextField(Messages.getString("System.place"),length,false); //$NON-NLS-1$
	private final OptTextField m_txtSysContact = new OptTextField(Messages.getString("SoftwareVersion"),length,false); //$NON-NLS-1$
	private final OptTextField m_txtSysServices = new OptTextField(Messages.getString("HardwareVersion"),length,false); //$NON-NLS-1$
	private final OptTextField m_txtCpu = new OptTextField(Messages.getString("CPU.Utility"),length,false); //$NON-NLS-1$
	private final OptTextField m_txtMem = new OptTextField(Messages.getString("MEMORY.Utility"),length,false); //$NON-NLS-1$

	/**
	 * 创建面板
	 */
	public void createPanel() {
		// Eight fields go into the grid in this order; the memory field is not in the array, so it
		// never appears on screen.
		OptLabelCompInf[] compPros = {
				m_txtSysDescr, m_txtSysObjectID,
				m_txtSysUpTime, m_txtSysName,m_txtSysLocation,m_txtSysContact,m_txtSysServices,m_txtCpu
		}; //$NON-NLS-1$
		JPanel contentPanel = LayoutHelper.createLabCompBoxGrid(compPros, compPros.length);
		this.add(LayoutHelper.createTitlePanel(contentPanel, Messages.getString("System.system")), BorderLayout.NORTH); //$NON-NLS-1$
	}

	/**
	 * 更新SNMP系统信息
	 */
	public void refresh(OltObject oltObj) {
		String tmp ="";
		String[] fieldnames = { "sysDescr", "sysObjectID", "sysUpTime","sysContact", "sysName", "sysLocation","sysServices"}; //$NON-NLS-1$
		StrNameValueTypeHolder getData = new StrNameValueTypeHolder();
		// Values come back in the order of fieldnames, so values[i] below is read by position; a
		// nonzero result leaves every field as it was.
		int result = DesSnmpBasic.snmpGet(oltObj.getId(), 43, new StrNameValueType(
				new String[0], new String[0]), fieldnames, getData);
		if (result != 0) { // 读取SNMP信息失败
			return;
		}
		if (getData.value!= null) {
			tmp = getData.value.values[0];
			tmp = convertDisplayString(tmp);
			m_txtSysDescr.setText(tmp);
			m_txtSysObjectID.setText(getData.value.values[1]);
			m_txtSysUpTime.setText(parseUpTime(getData.value.values[2]));
			String tmp_str = getData.value.values[3];
			tmp_str = convertDisplayString(tmp_str);
			tmp_str = convertDisplayString(getData.value.values[4]);
			m_txtSysName.setText(parseName(tmp_str));
			tmp_str = convertDisplayString(getData.value.values[5]);
			m_txtSysLocation.setText(tmp_str);
		}
		// The follow-up query is chosen by a substring of the sysObjectID; an ID that matches
		// neither prefix stops after the system group has been shown.
		if(getData.value.values[1].contains("1.3.6.1.4.1.26067")){
			String [] fieldnames1 = { "cpuLongTimeUtilRate","devMemoryTotalNum", "devMemoryFreeNum","rallevikDevSwVersion","rallevikDevHwVersion"}; //$NON-NLS-1$
			StrNameValueTypeHolder getData1 = new StrNameValueTypeHolder();
			int result1 = DesSnmpBasic.snmpGet(oltObj.getId(), SNMPRMId.OLTEquip, new StrNameValueType(
					new String[0], new String[0]), fieldnames1, getData1);
			// If the second query fails, the method returns with the system fields already filled
			// and the CPU and version fields unchanged.
			if (result1 != 0||getData1.value == null) { // 读取SNMP信息失败
				return;
			}
			String cpustr = getData1.value.values[0];
			String memallstr = getData1.value.values[1];
			String memfreestr = getData1.value.values[2];
			String softverstr= getData1.value.values[3];
			String hardverstr= getData1.value.values[4];
			try {
				float memall = Float.parseFloat(memallstr);
				float memfree = Float.parseFloat(memfreestr);
			} catch (NumberFormatException e) {
				// Memory values the agent does not provide are ignored.
			}
			// The CPU rate is shown as the raw agent string plus a percent sign, so "23" becomes
			// "23%".
			m_txtCpu.setText(cpustr+"%");
			// An agent that lacks the version objects answers with "No such object" text; in that
			// case the field keeps its previous content.
			if(!softverstr.contains("No such object")){
				m_txtSysContact.setText(softverstr);
			}
			if(!hardverstr.contains("No such object")){
				m_txtSysServices.setText(hardverstr);
			}			
		}
		else if(getData.value.values[1].contains("1.3.6.1.4.1.2011.2.279.7")){
			if(m_txtSysDescr.getText().contains("Version")){
				String ver=m_txtSysDescr.getText().split("Version")[1].split("Copyright")[0];
		        System.out.println("ver="+ver);
				m_txtSysContact.setText(ver);
			}
			// Each walk row is an {OID, value} pair; the rows are also stored in the static
			// QuerySNMPInfo.entityarray, where other code can read them.
			String[][] array1 = DesAutotopBasic.getwalkarray(oltObj.getIpAddr(), oltObj.getSnmpGetCommunity(), "1.3.6.1.2.1.47.1.1.1.1.7");
			QuerySNMPInfo.entityarray = array1;
			LinkedList <String> list = new LinkedList <String>();
			LinkedList <String> listmpu = new LinkedList <String>();
			LinkedList <String> listvalue = new LinkedList <String>();
			for(int i = 0 ; i < array1.length; i++){
				if(array1[i][1].contains("MPU Board")){
					// substring(25) drops the walked OID and its trailing dot (24 + 1 characters),
					// leaving the index suffix that is used to find the same board in the second
					// walk.
					list.add(array1[i][0].substring(25));
					listmpu.add(array1[i][1]);			
				}
			}
			try {
				// The calling thread pauses one second between the two walks; an interrupt only
				// prints a stack trace, and the code goes on.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			String[][] array2 = DesAutotopBasic.getwalkarray(oltObj.getIpAddr(), oltObj.getSnmpGetCommunity(), "1.3.6.1.4.1.2011.5.25.31.1.1.1.1.5");
			for(int j=0;j<list.size();j++){
				String key =list.get(j);
				for(int i = 0 ; i < array2.length; i++){
					// The first row whose OID contains the board's index supplies that board's
					// value; a board with no match is left out of the result.
					if(array2[i][0].contains(key)){
						listvalue.add(listmpu.get(j)+":"+array2[i][1]+"%");
						break;
					}
				}
			}
			String valuestr="";
			// Joins the entries with semicolons and no trailing separator, for example
			// "b1:12%;b2:8%"; with no MPU boards the CPU field is set to empty text.
			for(String key:listvalue){
				if(valuestr.equals("")){
					valuestr=key;
				}
				else{
					valuestr = valuestr+";" +key;
				}
			}
			m_txtCpu.setText(valuestr);
		}
	}

    /**
     * 根据类型转换为字符串
     */
    private String convertDisplayString(String tmp_str) {
    	// Null becomes empty text. Text starting with 0x or 0X is read as colon-separated hex and
    	// decoded to bytes with the platform charset. Any exception keeps the text as it stood at
    	// that point.
    	try {
			if (tmp_str == null) {
				tmp_str = "";
			}
			
			if (tmp_str.startsWith("0x") || tmp_str.startsWith("0X")) {
				tmp_str = new String(StringHelper.hexString2ByteArray(tmp_str, ':'));
			}
		}
		catch(Exception ex) {
		}
		
		return tmp_str;
    }
	
	/**
	 * 根据时间取跑程显示字符串
	 * @param time_hundreds 开机时长 单位：百分之一秒
	 * @return 跑程显示字符串
	 */
	private String parseUpTime(String time_hundreds) {
		// The input is parsed twice: this first parse only checks it, so null or non-numeric text
		// returns "Unkown".
		try {
			Long.parseLong(time_hundreds);
		}
		catch(Exception e) {
			return "Unkown";
		}
		
		// 转换成秒
		long remainTime_s = Long.parseLong(time_hundreds) / 100;
		// 天
		long iDay = remainTime_s / (60 * 60 * 24);
		// Example: 9000000 hundredths is 90000 s. That is 1 day (86400 s), and the remaining 3600
		// s is 1 hour, 0 minutes and 0 seconds, which prints as "1 day 1 hour 0 minute 0 second "
		// with localized unit words and a trailing space.
		remainTime_s -= iDay * 60 * 60 * 24;
		// 时
		long iHour = remainTime_s / (60 * 60);
		remainTime_s -= iHour * 60 * 60;
		// 分
		long iMin = remainTime_s / 60;
		remainTime_s -= iMin * 60;
		// 秒
		long iSen = remainTime_s;
		
		// 转成字符串
		StringBuffer strTime = new StringBuffer();
		strTime.append(iDay).append(" ").append(Messages.getString("System.day")).append(" ");
		strTime.append(iHour).append(" ").append(Messages.getString("System.hour")).append(" ");
		strTime.append(iMin).append(" ").append(Messages.getString("System.minute")).append(" ");
		strTime.append(iSen).append(" ").append(Messages.getString("System.second")).append(" ");
		
		return strTime.toString();
	}
	
	/**
	 * 根据sysServices取服务显示字符串（后附原始值）
	 * @param serviceValue 
	 * @return 服务显示字符串
	 */
	private String parseService(String serviceValue) {
		if(!NumberHelper.isValidInt(serviceValue)) {
			return "Unkown";
		}
		
		StringBuffer strService = new StringBuffer();
		byte bService = Byte.parseByte(serviceValue);
		
		// Each of the tested bits (1, 2, 4, 8 and 64) adds one localized layer name, with no
		// separator; bits 16 and 32 add nothing. For "72" (64 + 8) the result is the tcp/udp and
		// application names followed by "(72)".
		if ((bService & 1) == 1) {
			strService.append(Messages.getString("System.physics"));
		}
		if ((bService & 2) == 2) {
			strService.append(Messages.getString("System.link"));
		}
		if ((bService & 4) == 4) {
			strService.append(Messages.getString("System.network"));
		}
		if ((bService & 8) == 8) {
			strService.append(Messages.getString("System.tcpudp"));
		}
		if ((bService & 64) == 64) {
			strService.append(Messages.getString("System.application"));
		}
		
		return strService.toString() + "(" + serviceValue + ")";
	}
	
	/**
	 * 原样返回名称字符串
	 */
	private String parseName(String NameValue) {
		// Both overloads print a marker line to standard output; this one returns its argument
		// unchanged, and the byte one returns the value's decimal text.
		System.out.print("(String NameValue) \r\n");             
		return NameValue; 
	}
	
	private String parseName(byte NameValue) {
		System.out.print("(byte NameValue) \r\n");             
		return Byte.toString(NameValue); 
	}
}
