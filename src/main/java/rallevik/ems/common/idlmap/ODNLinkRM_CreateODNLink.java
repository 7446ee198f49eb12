/*
 * Value struct for creating an ODN link: the east and west port DNs as strings and the line type
 * and line length as shorts. decode and encode process the four fields in the same order, two
 * strings then two shorts, so bytes written by encode are read back field for field by decode.
 */
package rallevik.ems.common.idlmap;

public class ODNLinkRM_CreateODNLink implements com.rallevik.imtp.shared.orb.type.ORBType
{
	public java.lang.String EastPortDn;
	public java.lang.String WestPortDn;
	public short LineType;
	public short LineLength;
	/**
	 * The no-argument form leaves both DNs null and both shorts zero until decode fills them.
	 */
	public ODNLinkRM_CreateODNLink(){}
	public ODNLinkRM_CreateODNLink(java.lang.String _EastPortDn,java.lang.String _WestPortDn,short _LineType,short _LineLength )
	{
		EastPortDn = _EastPortDn;
		WestPortDn = _WestPortDn;
		LineType = _LineType;
		LineLength = _LineLength;
	}


	public java.lang.String getTypeName()
	{
		return "ODNLinkRM_CreateODNLink";
	}



	public void decode(com.rallevik.commons.utility.io.BufInputStream dataInput)
	{
		EastPortDn = com.rallevik.imtp.shared.orb.type.ORBString._decode(dataInput);
		WestPortDn = com.rallevik.imtp.shared.orb.type.ORBString._decode(dataInput);
		LineType = com.rallevik.imtp.shared.orb.type.ORBShort._decode(dataInput);
		LineLength = com.rallevik.imtp.shared.orb.type.ORBShort._decode(dataInput);
	}

	public void encode(com.rallevik.commons.utility.io.BufOutputStream out)
	{
		com.rallevik.imtp.shared.orb.type.ORBString._encode(out, EastPortDn);
		com.rallevik.imtp.shared.orb.type.ORBString._encode(out, WestPortDn);
		com.rallevik.imtp.shared.orb.type.ORBShort._encode(out, LineType);
		com.rallevik.imtp.shared.orb.type.ORBShort._encode(out, LineLength);
	}




}
