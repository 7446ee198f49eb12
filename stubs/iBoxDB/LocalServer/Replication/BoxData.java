/*
 * Stand-in for the BoxData class of the outside embedded database iBoxDB.LocalServer (no
 * registry serves it), written from the project's callers: one piece of replication data,
 * made from and given back as bytes.
 */
package iBoxDB.LocalServer.Replication;

public class BoxData {

	private final byte[] data;

	public BoxData(byte[] data) {
		this.data = data.clone();
	}

	public byte[] toBytes() {
		return data.clone();
	}
}
