/*
 * Single shared holder for one int count, starting at 0, read and replaced through getInstance().
 */
package rallevik.ems.server.alarm.object;

public class QOSInCurQueCount {
	int count = 0;
	
	private QOSInCurQueCount() {
	}
	
	private static final QOSInCurQueCount _Instance = new QOSInCurQueCount();
	public static QOSInCurQueCount getInstance(){
		return _Instance;
	}
	
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	
}
