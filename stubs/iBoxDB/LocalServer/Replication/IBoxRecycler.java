/*
 * Stand-in for the IBoxRecycler class of the outside embedded database iBoxDB.LocalServer
 * (no registry serves it), written from the project's callers: the receiver of a database's
 * outgoing replication data (the callers' MemoryBoxRecycler extends it).
 */
package iBoxDB.LocalServer.Replication;

public abstract class IBoxRecycler {

	public abstract void onReceived(Socket socket, BoxData outBox, boolean normal);
}
