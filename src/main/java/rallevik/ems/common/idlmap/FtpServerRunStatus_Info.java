/*
 * Wire struct for a run status and a server port. Both ints are encoded and decoded as ORB longs
 * in the order runStatus then srvPort, and encode and decode must keep that order so both ends
 * agree.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class FtpServerRunStatus_Info implements ORBType{
	public int runStatus;
	public int srvPort;

	public FtpServerRunStatus_Info(){
	}

	public FtpServerRunStatus_Info(int _runStatus, int _srvPort){
		runStatus = _runStatus;
		srvPort = _srvPort;
	}

	public String getTypeName() {
		return "FtpServerRunStatus_Info";
	}

	public void decode(BufInputStream IT_in) {
		runStatus = ORBLong._decode(IT_in);
		srvPort = ORBLong._decode(IT_in);
	}

	public void encode(BufOutputStream IT_out) {
		ORBLong._encode(IT_out,runStatus);
		ORBLong._encode(IT_out,srvPort);
	}
}
