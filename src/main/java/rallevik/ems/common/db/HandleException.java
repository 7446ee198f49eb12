/*
 * Exception carrying an integer error code beside its message; toString appends it as "
 * [errorCode=5]" for code 5.
 */
package rallevik.ems.common.db;

/**
 * 数据处理出错时抛出的异常，携带出错码
 */
public class HandleException extends Exception {

	private final int errorCode;

	public HandleException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String toString() {
		return super.toString() + " [errorCode=" + errorCode + "]";
	}
}
