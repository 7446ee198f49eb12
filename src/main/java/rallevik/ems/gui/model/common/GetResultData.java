/*
 * An immutable pair of a result code and an untyped data object; callers cast data to whatever the
 * query returns.
 */
package rallevik.ems.gui.model.common;

/**
 * 查询的返回：结果码 (0 为成功) 与数据
 */
public class GetResultData
{
	private int result;

	private Object data;

	public GetResultData(int result, Object data)
	{
		this.result = result;
		this.data = data;
	}

	public int getResult()
	{
		return result;
	}

	public Object getData()
	{
		return data;
	}
}
