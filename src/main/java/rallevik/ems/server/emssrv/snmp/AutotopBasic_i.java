/*
 * Serves the auto-topology calls from one shared instance. A volatile flag records whether a
 * topology run is in progress. The ping calls test reachability with InetAddress.isReachable. The
 * walk calls fetch SNMP data through the private walk helper, reshape its varbind list into the
 * IDL row types, and turn each value into text with valueText. Each walk method fills its holder
 * with an empty array before doing anything else and returns -1 when walk gives null, so the
 * caller never gets a null array. SET uses a separate adaptor from SnmpFactory.
 */
package rallevik.ems.server.emssrv.snmp;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.net.IpAddressConverter;
import com.rallevik.protocol.snmp.AbstractSnmpAdaptor;
import com.rallevik.protocol.snmp.SnmpFactory;

import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import rallevik.ems.common.idlmap.AutotopBasicPOA;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.OrbSeqStringHolder;
import rallevik.ems.common.idlmap.ServerPingGroup_Info;
import rallevik.ems.common.idlmap.ServerPingGroup_Info_ListHolder;
import rallevik.ems.common.idlmap.ServerWalk_Info;
import rallevik.ems.common.idlmap.ServerWalk_Info_ListHolder;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.server.common.opticalPowerServiceimpl.OpticalPowerImpl;

import org.omg.CORBA.StringHolder;

import snmp.SNMPObject;
import snmp.SNMPOctetString;
import snmp.SNMPSequence;
import snmp.SNMPVarBindList;
import snmp.SNMPv1CommunicationInterface;

import uk.co.westhawk.snmp.stack.AsnInteger;
import uk.co.westhawk.snmp.stack.AsnObject;
import uk.co.westhawk.snmp.stack.AsnOctets;

/**
 * 自动拓扑(AutotopBasic)服务：自动拓扑的运行状态、按IP发现设备(ping)，以及按IP和团体名直接对设备
 * 做SNMP遍历(LLDP、MIB-II等表)。遍历与SnmpCommon_i一样经snmp包的SNMPv1CommunicationInterface进行。
 */
public class AutotopBasic_i extends AutotopBasicPOA {

	/** AutotopGetBuld: 自动拓扑正在进行 */
	public static final int AUTOTOP_RUNNING = 10;

	/** AutotopGetBuld: 没有进行中的自动拓扑 */
	public static final int AUTOTOP_IDLE = 20;

	/** ServerWalks每行至少的值个数，客户端按此列数读取 */
	private static final int WALKS_COLUMNS = 10;

	/** AutotopServerPingGroup同时进行ping的最多线程数(一个/24网段可一轮完成) */
	private static final int PING_THREADS = 256;

	private static final AutotopBasic_i INSTANCE = new AutotopBasic_i();

	/**
	 * Written by AutotopSetStart and AutotopSetEnd and read by AutotopGetBuld, possibly on
	 * different ORB threads; volatile makes each change visible to the next call.
	 */
	private volatile boolean running = false;

	private AutotopBasic_i() {
	}

	public static AutotopBasic_i getInstance() {
		return INSTANCE;
	}

	public int AutotopGetBuld(OrbSeqStringHolder getAckData_holder) {
		// The out value is always filled, even though nothing is returned in it, so the reply has
		// something to marshal.
		getAckData_holder.value = new String[0];
		return running ? AUTOTOP_RUNNING : AUTOTOP_IDLE;
	}

	public int AutotopSetStart(OrbSeqStringHolder getAckData_holder) {
		running = true;
		getAckData_holder.value = new String[0];
		return 0;
	}

	public int AutotopSetEnd(OrbSeqStringHolder getAckData_holder) {
		running = false;
		getAckData_holder.value = new String[0];
		return 0;
	}

	/**
	 * ip在timeout毫秒内可达时返回0，否则-1
	 */
	public int AutotopServerPing(InvokeId invokeId, String ip, int timeout) {
		return isReachable(ip, timeout) ? 0 : -1;
	}

	/**
	 * Any exception, such as an unknown host name, maps to false, so one bad address counts as
	 * unreachable instead of failing a whole group.
	 */
	private static boolean isReachable(String ip, int timeout) {
		try {
			return InetAddress.getByName(ip).isReachable(timeout);
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * 同时ping从nelist到snstype(含)的各个地址，可达的地址按顺序经getAckData_holder返回
	 */
	public int AutotopServerPingGroup(InvokeId invokeId, String nelist, String snstype, final int timeout,
			ServerPingGroup_Info_ListHolder getAckData_holder) {
		long start = IpAddressConverter.textToNumericFormat(nelist) & 0xFFFFFFFFL;
		long end = IpAddressConverter.textToNumericFormat(snstype) & 0xFFFFFFFFL;
		int count = end < start ? 0 : (int) (end - start + 1);
		final String[] ips = new String[count];
		final boolean[] reachable = new boolean[count];
		// At most PING_THREADS threads are started; with 1000 addresses, 256 threads share the
		// work.
		Thread[] threads = new Thread[Math.min(count, PING_THREADS)];
		for (int i = 0; i < count; i++) {
			ips[i] = IpAddressConverter.numericToTextFormat((int) (start + i));
		}
		// getAndIncrement hands each index to exactly one thread, and each thread writes only the
		// reachable slots it took, so no locking is needed.
		final AtomicInteger next = new AtomicInteger();
		for (int t = 0; t < threads.length; t++) {
			threads[t] = new Thread("AutotopPing-" + t) {
				public void run() {
					for (int n = next.getAndIncrement(); n < ips.length; n = next.getAndIncrement()) {
						reachable[n] = isReachable(ips[n], timeout);
					}
				}
			};
			threads[t].start();
		}
		// join makes each thread's writes to reachable visible here before they are read; an
		// interrupted join is logged and the loop moves on to the next thread.
		for (int t = 0; t < threads.length; t++) {
			try {
				threads[t].join();
			} catch (InterruptedException e) {
				Debugger.getLogger().logExcept("[AutotopBasic_i.AutotopServerPingGroup]", e);
			}
		}
		// Scanning by index keeps the reply in address order, whatever order the threads finished
		// in.
		List found = new ArrayList();
		for (int i = 0; i < count; i++) {
			if (reachable[i]) {
				found.add(new ServerPingGroup_Info(ips[i]));
			}
		}
		getAckData_holder.value = (ServerPingGroup_Info[]) found.toArray(new ServerPingGroup_Info[0]);
		return 0;
	}

	/**
	 * 对ip的oid做一次SNMP SET；值为整数时按INTEGER，否则按OCTET STRING写入
	 */
	public int AutotopsnmpSet(InvokeId invokeId, String ip, String strRWCommunity, String oid, String strValue) {
		// Integer.parseInt decides the type: "5" or "-3" is sent as INTEGER, while "5a" or a
		// number outside int range is sent as OCTET STRING.
		AsnObject value;
		try {
			value = new AsnInteger(Integer.parseInt(strValue));
		} catch (NumberFormatException ex) {
			value = new AsnOctets(strValue);
		}
		// A new adaptor is made for each call, and the finally block frees it on both success and
		// failure.
		AbstractSnmpAdaptor adaptor = SnmpFactory.createSnmpAdaptor((byte) 1, ip, 161, 3000);
		adaptor.setCommunitySet(strRWCommunity);
		try {
			adaptor.snmpSet(oid, value);
			return 0;
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("[AutotopBasic_i.AutotopsnmpSet] : " + ip + " " + oid, ex);
			return -1;
		} finally {
			adaptor.free();
		}
	}

	/**
	 * 遍历oid下的所有对象，每个对象为一对(oid, 值)
	 */
	public int ServerWalk(InvokeId invokeId, String ip, String strRWCommunity, String oid,
			ServerWalk_Info_ListHolder getAckData_holder) {
		getAckData_holder.value = new ServerWalk_Info[0];
		SNMPVarBindList vars = walk(ip, strRWCommunity, new String[] { oid });
		if (vars == null) {
			return -1;
		}
		ServerWalk_Info[] infos = new ServerWalk_Info[vars.size()];
		for (int i = 0; i < infos.length; i++) {
			// Each varbind is a sequence whose element 0 is the object's oid and element 1 its
			// value.
			SNMPSequence pair = (SNMPSequence) vars.getSNMPObjectAt(i);
			infos[i] = new ServerWalk_Info(pair.getSNMPObjectAt(0).toString(), valueText(pair.getSNMPObjectAt(1)));
		}
		getAckData_holder.value = infos;
		return 0;
	}

	/**
	 * 把oid当作表项遍历，按行返回：每行values[0]为行索引，其后为各列的值(按列的顺序)，
	 * 不足WALKS_COLUMNS个时补空串
	 */
	public int ServerWalks(InvokeId invokeId, String ip, String strRWCommunity, String oid,
			StrNameValueType_ListHolder getAckData_holder) {
		getAckData_holder.value = new StrNameValueType[0];
		SNMPVarBindList vars = walk(ip, strRWCommunity, new String[] { oid });
		if (vars == null) {
			return -1;
		}
		String base = oid + ".";
		// LinkedHashMap keeps rows in first-seen order. Values are appended to each row in walk
		// order, which for a table is column by column, so each row's values follow column order.
		Map rows = new LinkedHashMap();
		for (int i = 0; i < vars.size(); i++) {
			SNMPSequence pair = (SNMPSequence) vars.getSNMPObjectAt(i);
			String objOid = pair.getSNMPObjectAt(0).toString();
			if (!objOid.startsWith(base)) {
				continue;
			}
			String suffix = objOid.substring(base.length());
			// The first suffix component, the column, is dropped. For example, 1.2.3.1.4.7 under
			// base 1.2.3. gives suffix 1.4.7 and index 4.7. A suffix with no dot is used as the
			// index itself.
			String index = suffix.indexOf('.') < 0 ? suffix : suffix.substring(suffix.indexOf('.') + 1);
			List row = (List) rows.get(index);
			if (row == null) {
				row = new ArrayList();
				row.add(index);
				rows.put(index, row);
			}
			row.add(valueText(pair.getSNMPObjectAt(1)));
		}
		StrNameValueType[] result = new StrNameValueType[rows.size()];
		int n = 0;
		for (Iterator it = rows.values().iterator(); it.hasNext();) {
			List row = (List) it.next();
			// A row holding an index and three values has 4 entries and is padded to 10; longer
			// rows are left as they are.
			while (row.size() < WALKS_COLUMNS) {
				row.add("");
			}
			// names stay empty; the index and the values travel together in the values array.
			result[n++] = new StrNameValueType(new String[0], (String[]) row.toArray(new String[0]));
		}
		getAckData_holder.value = result;
		return 0;
	}

	/**
	 * 并列遍历oidList中以","分隔的各列，每行一个StrNameValueType(names为各对象的oid)；
	 * number大于0时最多返回number行，port不使用
	 */
	public int CommonSnmpTableWalk(InvokeId invokeId, String ip, String strRWCommunity, String oidList, int number,
			int port, StrNameValueType_ListHolder getAckData_holder) {
		getAckData_holder.value = new StrNameValueType[0];
		String[] oids = oidList.split(",");
		SNMPVarBindList vars = walk(ip, strRWCommunity, oids);
		if (vars == null) {
			return -1;
		}
		// The list is read row by row, one varbind per column. With 3 oids and 10 varbinds,
		// rowCount is 3 and the tenth varbind is not used; number 2 would cut this to 2.
		int rowCount = vars.size() / oids.length;
		if (number > 0 && rowCount > number) {
			rowCount = number;
		}
		StrNameValueType[] result = new StrNameValueType[rowCount];
		for (int r = 0; r < rowCount; r++) {
			String[] names = new String[oids.length];
			String[] values = new String[oids.length];
			for (int c = 0; c < oids.length; c++) {
				SNMPSequence pair = (SNMPSequence) vars.getSNMPObjectAt(r * oids.length + c);
				names[c] = pair.getSNMPObjectAt(0).toString();
				values[c] = valueText(pair.getSNMPObjectAt(1));
			}
			result[r] = new StrNameValueType(names, values);
		}
		getAckData_holder.value = result;
		return 0;
	}

	/**
	 * oidList中以spline分隔的各列在端口(行索引)port上的值，仍以spline连接
	 */
	public int CommonSnmpTableGetOneValue(InvokeId invokeId, String ip, String strRWCommunity, String oidList,
			String spline, int port, StringHolder retStringHolder) {
		// Pattern.quote makes spline match literally, so separators such as "|" or "." are not
		// read as regex.
		String[] oids = oidList.split(java.util.regex.Pattern.quote(spline));
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < oids.length; i++) {
			// Each column is fetched as a map keyed by the index as text, and port 5 is looked up
			// as "5". A missing map or value for any column fails the whole call with a null
			// result.
			Map map = OpticalPowerImpl.snmpwalkddmmap(ip, strRWCommunity, oids[i]);
			String value = map == null ? null : (String) map.get(String.valueOf(port));
			if (value == null) {
				retStringHolder.value = null;
				return -1;
			}
			buf.append(i == 0 ? "" : spline).append(value);
		}
		retStringHolder.value = buf.toString();
		return 0;
	}

	/**
	 * 并列遍历各列；超时或出错时为null
	 */
	private static SNMPVarBindList walk(String ip, String community, String[] oids) {
		SNMPv1CommunicationInterface comInterface = null;
		try {
			comInterface = new SNMPv1CommunicationInterface(1, InetAddress.getByName(ip), community);
			// Each request waits up to 3000 ms for a reply before the call throws and walk returns
			// null.
			comInterface.setSocketTimeout(3000);
			return comInterface.retrieveMIBTable(oids);
		} catch (Exception ex) {
			// Only the first oid is logged, even for multi-column walks.
			Debugger.getLogger().logExcept("[AutotopBasic_i.walk] : " + ip + " " + oids[0], ex);
			return null;
		} finally {
			// The connection is closed on every path; a SocketException on close is ignored
			// because the result is already decided.
			if (comInterface != null) {
				try {
					comInterface.closeConnection();
				} catch (SocketException e) {
					comInterface = null;
				}
			}
		}
	}

	/**
	 * 可打印的OCTET STRING按文本，其余(如MAC地址)按以":"分隔的十六进制；其他类型按其文本
	 */
	private static String valueText(SNMPObject value) {
		if (value instanceof SNMPOctetString) {
			byte[] data = (byte[]) value.getValue();
			for (int i = 0; i < data.length; i++) {
				// Java bytes are signed, so bytes 0x80 to 0xFF are negative and also fail the 0x20
				// test. Text such as "eth0" stays as text, while a MAC address containing 0x00 is
				// shown as hex.
				if (data[i] < 0x20 || data[i] > 0x7E) {
					return ((SNMPOctetString) value).toHexString();
				}
			}
		}
		return value.toString();
	}
}
