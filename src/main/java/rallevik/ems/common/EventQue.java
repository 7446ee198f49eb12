/*
 * Wraps a SynchronizedQue so producers add events one at a time or in batches and consumers pull
 * them back as Vectors through getBatch; main fills in 1000 strings, clears them and prints the
 * size.
 */
package rallevik.ems.common;

import com.rallevik.commons.utility.collections.que.SynchronizedQue;

import java.util.Collection;
import java.util.Vector;

public class EventQue {
	private SynchronizedQue _que = new SynchronizedQue();

	/**
	 * Returns the collection itself when it is already a Vector, and copies it into a new Vector
	 * only otherwise.
	 */
	public Vector getBatch(int sum) {
		Collection coll = _que.getBatch(sum);
		if (coll instanceof Vector)
			return (Vector) coll;

		return new Vector(coll);
	}

	/**
	 * A null array throws, an empty one returns at once, and the elements are added one at a time
	 * while this object's lock is held.
	 */
	public synchronized void addBatch(Object[] obj) {
		if (obj == null)
			throw new IllegalArgumentException("obj must not be null");

		if (obj.length == 0)
			return;

		for (int i = 0; i < obj.length; i++)
			_que.add(obj[i]);
	}

	public synchronized void addBatch(Vector v) {
		_que.addBatch(v);
	}

	public synchronized int size() {
		return _que.size();
	}

	public void clearQue() {
		_que.clear();
	}

	public static void main(String[] args) {
		EventQue que = new EventQue();
		Vector v = new Vector(1000);
		for (int i = 0; i < 1000; i++)
			v.add("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");

		que.addBatch(v);
		que.clearQue();
		System.out.println("Que Size is " + que.size());
	}
}
