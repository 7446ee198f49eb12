/*
 * Maps numeric EMS error codes to English descriptions: one private instance holds the
 * code-to-text pairs added in prepareDescInfo, and the static getEMSErrorEnumDesc looks a code up
 * through that instance.
 */
package rallevik.ems.gui.common.rmbase.error;

import com.rallevik.commons.utility.lang.AbstractDescEnum;

/**
 * EMS返回的错误类型结构，类型为{@link AbstractDescEnum}的子类.
 */
public class OptEMSErrorEnum extends AbstractDescEnum {


	/**
	 * Sole instance; the private constructor keeps other code from creating more.
	 */
	private static final OptEMSErrorEnum m_instance = new OptEMSErrorEnum();

	public static class CODE {

		/**
		 * Codes are offsets from this base, so QX_NE_NOLINK is 10000 + 1 = 10001 and
		 * QX_ACK_TIMEOUT is 10003.
		 */
		private static final int QX_ERROR_BASE = 10000;

		public static final int QX_NE_NOLINK = QX_ERROR_BASE + 1;
		public static final int QX_NE_NOACTIVE = QX_ERROR_BASE + 2;
		public static final int QX_ACK_TIMEOUT = QX_ERROR_BASE + 3;

	}

	private static class DESC_ENG {

		public static final String QX_NE_NOLINK = "NE hasn't create connection";
		public static final String QX_NE_NOACTIVE = "NE hasn't active";
		public static final String QX_ACK_TIMEOUT = "Qx Ack Time out";

	}

	private static final String m_errHeader = "Fail Reason is :";
	private OptEMSErrorEnum(){}


	protected void prepareDescInfo() {
		addEnumInfo(CODE.QX_NE_NOLINK,DESC_ENG.QX_NE_NOLINK);
		addEnumInfo(CODE.QX_NE_NOACTIVE,DESC_ENG.QX_NE_NOACTIVE);
		addEnumInfo(CODE.QX_ACK_TIMEOUT,DESC_ENG.QX_ACK_TIMEOUT);
	}

	/**
	 *
	 * @param enumCode errorEnum的错误编号
	 * @return 返回错误描述
	 */
	public static String getEMSErrorEnumDesc(int enumCode)
	{
        return m_instance
        .getEnumDesc(enumCode);
	}


}
