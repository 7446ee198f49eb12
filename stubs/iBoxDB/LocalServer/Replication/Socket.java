/*
 * Stand-in for the replication Socket class of the outside embedded database
 * iBoxDB.LocalServer (no registry serves it), written from the project's callers: where a
 * piece of replication data comes from (ID) and goes to (DestAddress).
 */
package iBoxDB.LocalServer.Replication;

import java.util.UUID;

public class Socket {

	public UUID ID = UUID.randomUUID();

	public long DestAddress;
}
