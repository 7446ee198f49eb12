/*
 * A unit of work that has a name and a process step.
 */
package rallevik.ems.server.common.threadpool;

public interface PanWork {

	String getName();

	void process();
}
