/*
 * Pairs a server address with a command string and compares them by value, so SPRequestQueue can
 * skip a request already held for the same server and command.
 */
package rallevik.ems.opcadapter.sp;

public class RequestObject {
	private String serverIp;
	private String comm;

	public RequestObject() {
		
	}
	
	public RequestObject(String serverIp,String comm) {
		this.serverIp = serverIp;
		this.comm = comm;
	}

	public String getServerIp() {
		return serverIp;
	}

	public String getComm() {
		return comm;
	}

	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}

	public void setComm(String comm) {
		this.comm = comm;
	}

	/**
	 * Equal when both serverIp and comm match by equals; the argument is cast first, so it must be
	 * a RequestObject and its fields must not be null.
	 */
	public boolean equals(Object object) {
		RequestObject rObject=(RequestObject)object;
		if (this == object)
			return true;
		if (this.serverIp.equals(rObject.getServerIp())
				&& this.comm.equals(rObject.getComm()))
			return true;
		else
			return false;
	}
}
