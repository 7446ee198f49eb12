/*
 * Builds, parses and formats element DNs as NameComponent arrays rooted at CF, optionally followed
 * by FSAP. String DNs use ":" as both the id and the kind separator, so dnToString writes id:kind
 * pairs and the equal-separator branch of stringToDN reads tokens back two at a time. RM paths use
 * "/" and "." instead. The int-based getDN picks the deepest non-zero level among olt, slot and
 * port and delegates to the matching RMInfo singleton. getSourceInstance and getSourceClass turn
 * that DN into alarm source strings, returning "" when no level is set.
 */
package rallevik.ems.common.utility;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.StringHelper;

import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.install.olt.PhyPortRMInfo;
import rallevik.ems.common.rminfo.install.olt.SlotRMInfo;

/**
 * 网元标识dn统一处理,目前它的格式为 CF:<targeUri>
 * 
 */
public final class DNHelper {

	/**
	 * DN的里每个NameComponent的IdPart的分割符
	 */
	public static final String DN_ID_SEPARATOR = ":";

	/**
	 * DN的里每个NameComponent的Kind字段的分割符
	 */
	public static final String DN_KIND_SEPARATOR = ":";

	/**
	 * NameComponent的缺省Kind字段值
	 */
	public static final String DN_DEF_KIND = "";

	/**
	 * 快速通道标志
	 */
	public static final String NS_DEF_KIND = "";

	/**
	 * DN第一级id
	 */
	public static final String DN_ID_0 = "CF";

	/**
	 * DN第二级id
	 */
	public static final String DN_ID_1 = "FSAP";

	/**
	 * 构造函数
	 *  
	 */
	private DNHelper() {
	}

	/**
	 * 获取DN根节点字符串，主要用于在拼接字符串时使用
	 */
	public static String getRoot() {
		// Concatenates id, kind separator, id separator and so on, giving "CF::FSAP::", the same
		// shape dnToString produces for the two root components followed by a separator.
		return DNHelper.DN_ID_0+DNHelper.DN_KIND_SEPARATOR+DNHelper.DN_ID_SEPARATOR+DNHelper.DN_ID_1+DNHelper.DN_ID_SEPARATOR+DNHelper.DN_KIND_SEPARATOR;
	}

	/**
	 * 获取DN根节点
	 * 
	 * @param depth
	 *            生成的DN层数。
	 * @return CF:FSAP根目录数组
	 */
	public static NameComponent[] getDN(int depth, boolean isTwoLevel) {
		// Two-level DNs need room for CF and FSAP plus at least one more level; single-level DNs
		// need CF plus one more.
		if (isTwoLevel)
			Debugger.getAsserter().check(depth > 2,
					"DNHelper::getDN: depth > 2");
		else
			Debugger.getAsserter().check(depth > 1,
					"DNHelper::getDN: depth > 1");
		// Every slot gets its own new NameComponent so callers can set id and kind on the levels
		// past the root without null checks.
		NameComponent[] dn = new NameComponent[depth];
		for (int i = 0; i < depth; i++) {
			dn[i] = new NameComponent();
		}
		dn[0].id = DN_ID_0;
		dn[0].kind = DN_DEF_KIND;

		// 不是两级时不含第二级目录，主要用于处理终端相关的网元
		if (isTwoLevel) {
			// Only the two-level form fills index 1; otherwise index 1 is left for the caller like
			// every deeper level.
			dn[1].id = DN_ID_1;
			dn[1].kind = DN_DEF_KIND;
		}

		return dn;
	}

	/**
	 * 获取DN根节点
	 * 
	 * @param depth
	 *            生成的DN层数。
	 * @return CF:FSAP根目录数组
	 */
	public static NameComponent[] getDN(int depth) {
		return DNHelper.getDN(depth, true);
	}

	/**
	 * 功能：获得某个主键位置上的类别。类别表明的是网络结构上的类型。
	 * 
	 * @param strDn
	 *            DN的字符串格式。
	 * @param depth
	 *            需要取的类别处于DN中的层数。
	 * @return 针对不同的层数，返回部分的kind的信息。 返回为空，表示原来的kind的信息为空或提取的kind为空;
	 *         返回为原来strDn, 是因为在转换的过程出了问题。
	 *  
	 */
	public static String getKind(String strDn, int depth) {
		// An empty string returns "" before parsing.
		if (strDn.equals(""))
			return "";

		try {
			NameComponent[] dn = DNHelper.stringToDN(strDn, DNHelper.DN_ID_SEPARATOR,
					DNHelper.DN_KIND_SEPARATOR, DN_DEF_KIND);
			String kind = null;
			// A depth at or beyond the parsed length leaves kind null, so callers must handle null
			// as well as "" and the original string.
			if (dn.length > depth) {
				kind = dn[depth].kind;
			}
			return kind;
		} catch (Exception ex) {
			// Any parse failure returns the input itself, which callers can tell apart from a kind
			// only by comparing with strDn.
			return strDn;
		}
	}

	/**
	 * 功能：将DN类型转换成字符串类型。
	 * 
	 * @param dn
	 *            要转换的DN
	 * @return 转换过后的字符串格式
	 *  
	 */
	public static String DNToString(NameComponent[] dn) {
		return dnToString(dn, DNHelper.DN_ID_SEPARATOR, DNHelper.DN_KIND_SEPARATOR);
	}

	/**
	 * 功能：将DN的字符串格式转换成DN类型。
	 * 
	 * @param strDN
	 *            已经拼装好的DN字符串。
	 * @return 转换过后的DN。
	 *  
	 */
	public static NameComponent[] stringToDN(String strDN) {
		return stringToDN(strDN, DNHelper.DN_ID_SEPARATOR, DNHelper.DN_KIND_SEPARATOR,
				DN_DEF_KIND);
	}

	/**
	 * 根据RM Path创建DN
	 * 
	 * @param rmPath
	 *            不是以CF开头,也没有快速通道标记
	 *  
	 */
	public static NameComponent[] RMPathToDN(String rmPath, boolean isTwoLevel) {
		String strDN = null;
		// For example, rmPath "a.x/b" becomes "CF/FSAP/a.x/b", which parses into CF, FSAP, a with
		// kind x, and b with the default kind.
		if (isTwoLevel)
			strDN = DNHelper.DN_ID_0 + "/" + DNHelper.DN_ID_1 + "/" + rmPath;
		else
			strDN = DNHelper.DN_ID_0 + "/" + rmPath;

		// "/" and "." differ, so stringToDN takes its two-step branch: split levels by "/", then
		// split each level by ".".
		return stringToDN(strDN, "/", ".", "");
	}

	/**
	 * 根据RM Path创建DN
	 * 
	 * @param rmPath
	 *            不是以CF开头,也没有快速通道标记
	 *  
	 */
	public static NameComponent[] RMPathToDN(String rmPath) {
		return RMPathToDN(rmPath, true);
	}

	/*
	 * 功能:实现将 DN 转化成字符串
	 */
	private static String dnToString(NameComponent[] dn, String idSeprator,
			String kindSeprator) {

		StringBuffer strDN = new StringBuffer();
		for (int i = 0; i < dn.length; i++) {
			strDN.append(dn[i].id);
			// The kind separator is written even when kind is null, so every component yields
			// exactly two tokens and stringToDN can pair them back up.
			strDN.append(kindSeprator);

			if (dn[i].kind != null)
				strDN.append(dn[i].kind);

			// No trailing id separator after the last component.
			if (i < dn.length - 1)
				strDN.append(idSeprator);
		}

		return strDN.toString();
	}

	/**
	 * 将DN的字符串格式转换成DN类型。 <br>
	 * 注意：这里会造成分割的时候结果错误。 如： source = "0/1.0/2:1";
	 * 目前在使用当中没有用到这两个字符串。故把分割符的默认值放在一样。 根据效率的考虑,若使用分割符相同的值，在执行速度上明显可以提高。
	 * 
	 * @param source
	 *            字符串Format的DN
	 * @param idSeprator
	 *            分割id的字符
	 * @param kindSeprator
	 *            分割kind的字符
	 * @param defKind
	 *            缺省的kind值
	 * @return 转换过后的DN
	 *  
	 */
	private static NameComponent[] stringToDN(String source, String idSeprator,
			String kindSeprator, String defKind) {
		if (source == null) {
			Debugger.getLogger().logError(
					"[DNHelper.stringToDN] : source cannot be null");
			// Returns null rather than throwing, so callers such as copyDN(String, int) receive
			// null for a null source.
			return null;
		}

		NameComponent[] dn = null;
		String[] strToken;
		String[] strKindToken;
		int i;

		// When the separators differ, each level is split separately, and a level without a kind
		// separator gets defKind.
		if (!idSeprator.equals(kindSeprator)) {
			// 先按Id形式
			String[] strIdToken = StringHelper.token(source, idSeprator);
			int length = strIdToken.length;
			dn = new NameComponent[length];

			for (i = 0; i < length; i++) {
				dn[i] = new NameComponent();
				strKindToken = StringHelper.token(strIdToken[i], kindSeprator);
				dn[i].id = strKindToken[0];
				// Tokens beyond the second in a level are ignored.
				if (strKindToken.length > 1)
					dn[i].kind = strKindToken[1];
				else
					dn[i].kind = defKind;
			}
		}
		// 若idSeprator和kindSeprator相等，表示不区分，根据idSeprator来做
		else {
			strToken = StringHelper.token(source, idSeprator);
			// Tokens alternate id, kind; an odd count means the last id has no kind. For example,
			// 5 tokens give (5+1)/2 = 3 components, the third taking defKind.
			dn = new NameComponent[(strToken.length + 1) / 2];

			for (i = 0; i < dn.length; i++) {
				dn[i] = new NameComponent();
				dn[i].id = strToken[i * 2];
				// 最后一级可能没有kind，此时用缺省值
				dn[i].kind = (i * 2 + 1 < strToken.length) ? strToken[i * 2 + 1] : defKind;
			}
		}

		return dn;
	}

	/**
	 * 获取source_class字符串。 <br>
	 * 根据DN组成的字符串,与Instance的不同在于去掉最后一级 <br>
	 * 如: CF:FSAP:HYT= 将转义为: CF:FSAP
	 * 
	 * @param dn
	 *            要转义的dn
	 * @return 转义过后的dn
	 *  
	 */
	public static String getSourceClass(NameComponent[] dn) {
		StringBuffer buf = new StringBuffer();
		int i;

		// Needs at least one component, since the last id is appended after the loop using index
		// dn.length - 1. Ids are joined with ":" and kinds are left out.
		for (i = 0; i < dn.length - 1; i++) {
			buf.append(dn[i].id);
			buf.append(DN_ID_SEPARATOR);
		}
		buf.append(dn[i].id);
		return buf.toString();

	}

	/**
	 * 将DN复制为指定长度的DN，源DN层数不足时，以id为空、kind为"*"的节点填充。
	 * 
	 * @param srcDn
	 *            --源地址
	 * @param length
	 *            --目标地址长度
	 * @return 复制后的DN。
	 *  
	 */
	public static NameComponent[] copyDN(NameComponent[] srcDn, int length) {
		NameComponent[] desDn = new NameComponent[length];
		// When length is no larger than the source, the copy is truncated to the first length
		// levels.
		if (length <= srcDn.length) {
			// New NameComponent objects are created, so changing the copy's components does not
			// touch srcDn's components.
			for (int i = 0; i < length; i++)
				desDn[i] = new NameComponent(srcDn[i].id, srcDn[i].kind);
		} else {
			// Otherwise all source levels are copied, then padded. For example, a 2-level source
			// with length 4 gives 2 copies plus 2 components with id "" and kind "*".
			for (int i = 0; i < srcDn.length; i++)
				desDn[i] = new NameComponent(srcDn[i].id, srcDn[i].kind);
			for (int i = srcDn.length; i < length; i++)
				desDn[i] = new NameComponent("", "*");
		}
		return desDn;
	}

	/**
	 * 功能：将DN的字符串格式转换为DN类型。
	 * 
	 * @param srcDn
	 *            DN字符串类型。
	 * @param length
	 *            要复制的DN的层次。 目标DN里需要填充的层数不足时填"*"覆盖。
	 * @return 转换过后的DN。
	 *  
	 */
	public static NameComponent[] copyDN(String srcDn, int length) {
		// Parses with the default ":" separators before copying or padding.
		NameComponent[] dn = DNHelper.stringToDN( srcDn );		
		return DNHelper.copyDN( dn , length );
	}

	/**
	 * <pre>
	 * 对于这种场合：SlotRMInfo的getDN接口,和PhyPortRMInfo的getDN接口不一致
	 * 而采取的自适应策略：解决局部存在不一致的问题。
	 * </pre>
	 *  
	 */
	public static NameComponent[] getDN(int oltId, int slotId, int phyPort,
			int onuId) {
		// The first non-zero argument in the order port, slot, olt decides the DN, so a non-zero
		// port wins even if slot or olt is also set. onuId is not consulted.
		if (phyPort != 0) {
			return PhyPortRMInfo.getInstance().getDN(oltId, slotId, phyPort);
		}
		if (slotId != 0) {
			return SlotRMInfo.getInstance().getDN(oltId, slotId);
		}
		if (oltId != 0) {
			OLTEquipRMInfo.getInstance();
			return OLTEquipRMInfo.getDN(oltId);
		}
		// All three levels zero means no element can be resolved.
		return null;
	}

	/**
	 * source_instance告警下用到的要IdlEventSource里用到。
	 *  
	 */
	public static String getSourceInstance(int oltId, int slotId, int phyPort,
			int onuId) {
		NameComponent[] dn = getDN(oltId, slotId, phyPort, onuId);
		if (dn != null)
			return DNHelper.DNToString(dn);
		// An empty string stands in for "no element" so alarm sources never receive null.
		return "";
	}

	/**
	 * source_class告警下用到的要IdlEventSource里用到。
	 *  
	 */
	public static String getSourceClass(int oltId, int slotId, int phyPort,
			int onuId) {
		NameComponent[] dn = getDN(oltId, slotId, phyPort, onuId);
		// Uses getSourceClass(NameComponent[]), which joins the ids without their kinds.
		if (dn != null)
			return getSourceClass(dn);
		return "";
	}

}
