/*
 * Buffers data in a LinkedQueue that all the methods share. Subclasses supply the thread pool and
 * processor, and each _addData enqueues the item before it notifies that pool.
 */
package rallevik.ems.opcadapter.threadpool;

import com.rallevik.commons.utility.datastruct.LinkedQueue;

public abstract class AbstractDataPool
{
	protected LinkedQueue dataList;

	public AbstractDataPool()
	{
        dataList = new LinkedQueue();
	}

	public abstract DataProcessThreadPool getThreadPool();
	public abstract DataProcessorItf getDataProcessor();

	public int _size()
	{
        return dataList.size();
	}

	public Object _receiveOneData()
	{
		return dataList._receive();
	}

	public void _addData(Object data)
	{
		dataList._send(data);
        // The notify comes after the send, so the item is already queued when the pool is told.
        getThreadPool().notifyData(getDataProcessor());
	}
}
