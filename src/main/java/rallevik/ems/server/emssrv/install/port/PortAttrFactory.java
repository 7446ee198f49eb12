/*
 * Chooses the port reader for a device. The device type is tested against successive groups of
 * literal codes, inclusive ranges and DeviceType predicates. The first group that matches decides
 * which AbstractPortAttr subclass is built for the given OLT id. A new instance is returned on
 * each call. Any type not listed falls through to PortAttrStateToHSL, so null is never returned.
 */
package rallevik.ems.server.emssrv.install.port;

import rallevik.ems.common.macro.DeviceType;

public class PortAttrFactory 
{

	/**
	 * Groups are tested in order, and each || chain stops at its first match, so a code placed in
	 * two groups goes to the earlier one. Moving a code between groups changes which reader, and
	 * with it which SNMP table and columns, serves that device.
	 */
	public static AbstractPortAttr getPortAttr(int oltId, int deviceType){
											
		// Ranges such as 2686977 to 2686980 include both ends, so that one covers four codes. The
		// DeviceType checks run only when every earlier test in the chain has failed.
		if((deviceType == 65540)
				|| (deviceType == 2097154)
				|| (deviceType == 262152)
				|| (deviceType == 262149)
				|| (deviceType == 262147)
				|| (deviceType == 262154)
				|| (deviceType == 262151)
				|| (deviceType == 655363)
				|| (deviceType == 1835009)
				|| (deviceType == 1835010)
				|| (deviceType == 1835011)
				|| (deviceType == 1835012)
				|| (deviceType == 1835013)
				|| (deviceType == 1835014)
				|| (deviceType == 12305)
				|| (deviceType == 2359298)
				|| (deviceType == 2359297)
				|| (deviceType == 2359299)
				|| (deviceType == 2293764)
				|| (deviceType == 2293763)
				|| (deviceType == 2293762)
				|| (deviceType == 2359300)
				|| (deviceType == 2293767)
				|| (deviceType == 2293766)
				|| (deviceType == 2293765)
				|| (deviceType == 2359301)
				|| (deviceType == 2424833)
				|| (deviceType == 2424834)
				|| (deviceType == 2424835)
				|| (deviceType == 2424836)
				|| (deviceType == 2424837)
				|| (deviceType == 2424838)
				|| (deviceType == 2162689)
				|| (deviceType == 2162690)
				|| (deviceType == 2228225)
				|| (deviceType == 2228226)
				|| (deviceType == 2228227)
				|| (deviceType == 2228228)
				|| (deviceType == 2228229)
				|| (deviceType == 2490370)
				|| (deviceType == 2490369)
				|| (deviceType == 2293761)
				|| (deviceType == 262146)
				|| (deviceType == 262153)
				|| (deviceType == 262155)
				|| (deviceType == 262156)
				|| (deviceType == 262157)
				|| (deviceType == 262145)
				|| (deviceType >= 2686977 && deviceType <= 2686980)
				|| (deviceType == 131072)
				|| (deviceType == 851972)
				|| (deviceType == 851970)
				|| (deviceType == 917523)
				|| (deviceType == 917538)
				|| (deviceType == 1507329)
				|| (deviceType == 1441793)
				|| (deviceType == 983041)
				|| (deviceType == 983043)
				|| (deviceType == 983042)
				|| (deviceType == 1441797)
				|| (deviceType == 1441796)
				|| (deviceType == 1441794)
				|| (deviceType == 1441795)
				|| (deviceType == 1441798)
				|| (deviceType == 196609)
				|| (deviceType == 1048577)
				|| (deviceType == 2686993)
				|| (deviceType == 262148)
				|| (deviceType == 720896)
				|| (deviceType == 917507)
				|| (deviceType == 917521)
				|| (deviceType == 1572873)
				|| (deviceType == 1572874)
				|| (deviceType == 1572875)
				|| (deviceType == 8733)
				|| (deviceType == 8716)
				|| (deviceType == 1572865)
				|| (deviceType == 1572869)
				|| (deviceType == 1572877)
				|| (deviceType == 1638409)
				|| (deviceType == 1376257)
				|| DeviceType.isSICOM6416Gor3416G(deviceType)
				|| (deviceType == 1703940)
				|| (deviceType == 1703938)
				|| (deviceType == 1703939)
				|| (deviceType == 1703937)
				|| (deviceType == 1703942)
				|| (deviceType == 1703941)
				|| (deviceType == 1245185)
				|| (deviceType == 1245186)
				|| (deviceType == 1245187)
				|| (deviceType == 1245188)
				|| (deviceType == 1245189)
				|| (deviceType == 1245190)
				|| (deviceType == 24580)
				|| (deviceType == 24585)
				|| (deviceType == 1900548)
				|| (deviceType == 2555905)
				|| (deviceType == 2621441)
				|| (deviceType == 917505)){
			// Reader that uses SNMP table 20 and merges status by the port id in the first column.
			return new PortAttrAloneSlotLay2(oltId);
		}else if((deviceType == 786432)
				|| (deviceType == 524289)
				|| (deviceType == 1769473)
				|| (deviceType == 1966081)
				|| (deviceType == 2752513)
				|| (deviceType == 24581)
				|| (deviceType == 6293506)
				|| (deviceType == 6293505)
				|| (deviceType == 6293504)
				|| (deviceType == 6293760)
				|| (deviceType == 6293761)
				|| (deviceType == 6293762)
				|| (deviceType == 6001)
				|| (deviceType == 20481)
				|| (deviceType == 20482)
				|| (deviceType == 20483)
				|| DeviceType.isSicom6024G6448G(deviceType)
				|| DeviceType.isDGCOM3000(deviceType)
				|| (deviceType == 6294024)
				|| (deviceType == 6293514)
				|| (deviceType == 6293516)
				|| (deviceType == 6293517)
				|| (deviceType == 6293521)
				|| (deviceType == 6293522)
				|| (deviceType == 6293533)
				|| (deviceType == 6293530)
				|| (deviceType == 4701)
				|| (deviceType == 4702)
				|| (deviceType == 4703)
				|| (deviceType == 4704)
				|| DeviceType.isSICOM3024GS(deviceType)
				|| DeviceType.isAquam8012A(deviceType)
				|| DeviceType.isSICOM3000A(deviceType)
				|| DeviceType.isSICOM6800_D_RTK(deviceType)
				|| DeviceType.isSICOM6800_D_VTS(deviceType)
				|| DeviceType.isSICOM6432Gor3432G(deviceType)
				|| (deviceType >= 12288 && deviceType <= 12291)
				|| (deviceType >= 24576 && deviceType <= 24579)
				|| (deviceType >= 6295040 && deviceType <= 6295049)
				|| (deviceType == 24589)
				|| (deviceType >= 1012288 && deviceType <= 1012291)
				|| (deviceType >= 1024576 && deviceType <= 1024579)
				|| (deviceType == 917508)
				|| (deviceType == 917510)
				|| (deviceType == 917509)
				|| (deviceType == 252)
				|| (deviceType == 33554432)){
			// Reached only when no test in the first group matched.
			return new PortAttrMultiSlotLay2(oltId);
		}else if((deviceType == 6000)
				|| (deviceType == 393227)
				|| (deviceType == 3012)
				|| (deviceType == 62240)
				|| (deviceType == 6224)
				|| (deviceType == 6424)
				|| (deviceType == 6248)
				|| (deviceType == 393226))
		{
			// Reader that derives port ids from ifDescr text and fixes the type column to 32769
			// before the status merge.
			return new PortAttrBDLay3(oltId);
		}else if((deviceType == 3840)
				|| (deviceType == 6596))
		{
			// From here on, each branch matches a short list of exact codes and builds its reader
			// from the OLT id alone.
			return new PortAttrSicom6424M8T16S(oltId);
		}else if((deviceType == 393225)
				|| (deviceType == 3880)
				|| (deviceType == 393228)
				|| (deviceType == 393231)
				|| (deviceType == 37))
		{
			return new PortAttrSicom6424M(oltId);
		}
		else if(deviceType == 750214)
		{
			return  new PortAttrH3CS7502E(oltId);
		}else if(deviceType == 753020)
		{
			return  new PortAttrH3CMSR3020(oltId);
		}else if(deviceType == 199 || 
				deviceType == 604){
			return new PortAttrRGS7808C(oltId);
		}else if(deviceType == 2000){
			return new PortAttrKien6000(oltId);
		}else{
		        // Fallback for every code not matched above, including zero and negative values.
		        return new PortAttrStateToHSL(oltId);
		}
	}
}
