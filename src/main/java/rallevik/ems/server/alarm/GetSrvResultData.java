/*
 * Holds a query's result data and its status code together; both are fixed by the constructor and
 * read back through the getters.
 */
package rallevik.ems.server.alarm;

/**
 * 查询方法的结果数据对象，保存查询结果及返回码。
 */
public class GetSrvResultData {
	
	// 查询结果数据
	private Object data = null;
	
	// 查询结果状态返回码
	private int result = 0;
	
	public GetSrvResultData(int result, Object data) {
		this.data = data;
		this.result = result;
	}
	
	public Object GetData() {
		return this.data;
	}
	
	public int GetResult() {
		return this.result;
	}

	public static void main(String[] args) {

	}

}
