/*
 * Holds an array of Error_Ack_Body records and converts it to and from one flat byte buffer. The
 * records are laid end to end with no count prefix, so decoding infers the count from the buffer
 * length divided by the fixed Error_Ack_Body.size().
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.commons.utility.lang.QxDataType;
import com.rallevik.commons.utility.lang.QxDataType_ListHolder;

public final class STRU_Error_Ack_Body_ListHolder implements QxDataType_ListHolder
{
    public Error_Ack_Body[] value = null;

    public STRU_Error_Ack_Body_ListHolder()
    {
    }

    /**
     * Returns the live array held in value, not a copy.
     */
    @Override
	public QxDataType[] getValue(){return value;}	

    
    public STRU_Error_Ack_Body_ListHolder(Error_Ack_Body[] initialValue)
    {
        value = initialValue;
    }

    //convert FROM StruWriter content TO valuelist
    @Override
	public void convFromTcpStream(byte[] tcpStream)
    {
        BufInputStream in = new BufInputStream(tcpStream);
        // Integer division drops a partial trailing record: with a size of 8, 20 bytes give 2
        // records and leave 4 bytes unread.
        value = new Error_Ack_Body[tcpStream.length / Error_Ack_Body.size()];
        for(int i = 0; i < value.length; i++)
        {
            value[i] = new Error_Ack_Body();
            value[i].convFromTcpStream(in);
        }
    }

    //convert FROM struct value to StruWriter content
    @Override
	public byte[] convToTcpStream()
    {
        BufOutputStream bos = new BufOutputStream();
        // value must be set before encoding; records are written in array order, which is the
        // order decoding reads them back.
        for(int i = 0; i < value.length; i++)
        {
            value[i].convToTcpStream(bos);
        }
        return bos.getBuf();
    }
   
	@Override
	public int compareTo(Object arg0) {
		return 0;
	}

	@Override
	public void logDetail() {
	}
}
