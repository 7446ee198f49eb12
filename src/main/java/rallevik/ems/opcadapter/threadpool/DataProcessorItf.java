/*
 * The contract a worker thread relies on: check the backlog, take one item, process it.
 */
package rallevik.ems.opcadapter.threadpool;

public interface DataProcessorItf {
	Object receiveOneData();
	int getDataSize();
	void process(Object obj);
}
