/*
 * An STRU_OMCI_Common_Header followed by a byte, a short and an int, serialized only through the
 * ORB encode and decode pair. decode reads the fields in the same order that encode writes them.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBByte;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBShort;
import com.rallevik.imtp.shared.orb.type.ORBType;

/**
 *<P>
 * The type QxTestStruct.
 */
public class QxTestStruct implements ORBType
{
	/** omciHead[STRU_OMCI_Common_Header] */
	public STRU_OMCI_Common_Header omciHead;
	/** cpara[byte] */
	public byte cpara;
	/** npara[short] */
	public short npara;
	/** lpara[int] */
	public int lpara;
	/**
	 * Leaves omciHead null, so it must be set before encode, which calls it directly.
	 */
	public QxTestStruct()
	{
	}
	public QxTestStruct(STRU_OMCI_Common_Header _omciHead,byte _cpara,short _npara,int _lpara)
	{
		omciHead=_omciHead;
		cpara=_cpara;
		npara=_npara;
		lpara=_lpara;
	}
	public String getTypeName()
	{
		return "QxTestStruct";
	}
	public void decode(BufInputStream in)
	{
		// decode replaces any existing header object with a new one rather than filling it in
		// place.
		omciHead = new STRU_OMCI_Common_Header();
		omciHead.decode(in);
		cpara = ORBByte._decode(in);
		npara = ORBShort._decode(in);
		lpara = ORBLong._decode(in);
	}
	public void encode(BufOutputStream out)
	{
		omciHead.encode(out);
		ORBByte._encode(out, cpara);
		ORBShort._encode(out, npara);
		ORBLong._encode(out, lpara);
	}
}
