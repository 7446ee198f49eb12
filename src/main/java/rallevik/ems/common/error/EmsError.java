/*
 * Maps numeric EMS error codes to localized message text. Codes are grouped into nested classes by
 * subsystem, each offset from a private base (256 for ORB, 2000 for database, 3000 for server,
 * 4000 for GUI), with fixed values in the 7000 range for SNMP. A static initializer fills one
 * shared HashMap through initError, fetching each text from Messages by key; getError and from_int
 * then read that map and fall back to a generated text for codes never added. getSNMPError shifts
 * a raw SNMP status into the 7000 range so it can be looked up the same way, and doLocale refills
 * the map.
 */
package rallevik.ems.common.error;

import java.util.HashMap;

public final class EmsError {
	/**
	 * Shared table from code to text, keyed by Integer. It is declared above the static block so
	 * that it exists before initError runs: static initializers execute in textual order, and a
	 * later declaration would leave it null during addEntity.
	 */
	private static final HashMap map = new HashMap();

	private EmsError() {
	}

	static {
		// Runs once when the class loads, so every lookup sees a filled table without any setup
		// call.
		initError();
	}

	/**
	 * Boxes the code because HashMap keys must be objects; adding the same code again replaces the
	 * earlier text, which is what lets doLocale refresh entries in place.
	 */
	private static void addEntity(int errno, Object obj) {
		map.put(new Integer(errno), obj);
	}

	/**
	 * The cast holds because initError stores only values from Messages.getString. For example,
	 * 2002 returns the SQLERROR text, while 2009, which no constant uses, returns "UnKnown
	 * Error(error code = 2009)".
	 */
	public static String getError(int errno) {
		String msg = (String) map.get(new Integer(errno));

		if (msg == null) {
			return "UnKnown Error(error code = " + errno + ")";
		} else {
			return msg;
		}
	}

	/**
	 * Performs the same lookup as getError and returns the String typed as Object.
	 */
	public static Object from_int(int errno) {
		return getError(errno);
	}

	/**
	 * The groups' ranges do not overlap (ORB 256-261, DB 2001-2015, server 3000-3853, GUI
	 * 4000-4001, SNMP 7001-7106, Qx 0 and 9990, unknown -1); the single shared map relies on this,
	 * since an overlapping code would overwrite another group's text.
	 */
	private static final int ORB_ERROR_BASE = 256;

	public static class ORBError {
		public static final int NO_SERVICE = ORB_ERROR_BASE + 0;

		public static final int NO_COMM = ORB_ERROR_BASE + 1;

		public static final int SOCK_FAIL = ORB_ERROR_BASE + 2;

		public static final int TIMEOUT = ORB_ERROR_BASE + 3;

		public static final int APPLICATION = ORB_ERROR_BASE + 4;

		public static final int DECODE_FAIL = ORB_ERROR_BASE + 5;
	}

	private static final int DB_ERROR_BASE = 2000;

	public static class DBError {

		/**
		 * Offsets 9 and 10 are not used, so 2009 and 2010 resolve to the fallback text.
		 */
		public static final int NOTFOUND = DB_ERROR_BASE + 1;
		public static final int SQLERROR = DB_ERROR_BASE + 2;
		public static final int CONNECTIONERROR = DB_ERROR_BASE + 3;
		public static final int EXPERROR = DB_ERROR_BASE + 4;
		public static final int IMPERROR = DB_ERROR_BASE + 5;
		public static final int BACKUPERROR = DB_ERROR_BASE + 6;
		public static final int RESTOREERROR = DB_ERROR_BASE + 7;
		public static final int DELETEDATAERROR = DB_ERROR_BASE + 8;
		public static final int CREATETABLEERROR = DB_ERROR_BASE + 11;
		public static final int NOTSUPPORTERROR = DB_ERROR_BASE + 12;
		public static final int RRECORDEREXIST = DB_ERROR_BASE + 13;
		public static final int GETMAXCALLDATAIDERROR = DB_ERROR_BASE + 14;
		public static final int GETCOUNTERROR = DB_ERROR_BASE + 15;
	}

	private static final int EMSServer_ERROR_BASE = 3000;

	/**
	 * Server codes start at 3000 and are split into sub-ranges by private bases: security
	 * 3101-3108, configuration 3201-3207, topology 3801-3802 and software image 3851-3853.
	 */
	public static class EmsServerError {
		public static final int NoCommunication = EMSServer_ERROR_BASE + 0;

		/**
		 * initError adds no entry for 3001, so getError returns the fallback text for it; the same
		 * holds for OltNotExistError (3012) and MoreThanMaxLinkCount (3801).
		 */
		public static final int CommonErrorBASE = EMSServer_ERROR_BASE + 1;

		public static final int AttributeTypeNotFound = EMSServer_ERROR_BASE + 2;

		public static final int AttributeNameNotFound = EMSServer_ERROR_BASE + 3;

		public static final int ParameterError = EMSServer_ERROR_BASE + 4;
		public static final int EmsServerExit = EMSServer_ERROR_BASE + 5;

		public static final int IO_EXCEPTION = EMSServer_ERROR_BASE + 7;
		public static final int OLT_NOT_START_LOGIN = EMSServer_ERROR_BASE + 8;
		public static final int PORT_IN_USE = EMSServer_ERROR_BASE + 9;
		public static final int FileNotExistError = EMSServer_ERROR_BASE + 11;
		public static final int OltNotExistError = EMSServer_ERROR_BASE + 12;
		// security management
		private static final int SECURITY_BASE = EMSServer_ERROR_BASE + 100;
		public static final int USERHASLOGIN = SECURITY_BASE + 1;

		public static final int BEYONDMAXUSERENUM = SECURITY_BASE + 2;

		public static final int HAVENOUSER = SECURITY_BASE + 3;

		public static final int USERHASBEENLOCKED = SECURITY_BASE + 4;

		public static final int USEREXISTEDALREADY = SECURITY_BASE + 5;

		public static final int USERPASSWORDERROR = SECURITY_BASE + 6;

		public static final int PASSWORDEXPIRED = SECURITY_BASE + 7;

		public static final int PASSWORDERROR = SECURITY_BASE + 8;

		// onu management
		private static final int CONFIG_BASE = EMSServer_ERROR_BASE + 200;
		/**
		 * CONFIG_BASE is 3200 and offset 5 is skipped, so 3205 has no constant and resolves to the
		 * fallback text.
		 */
		public static final int OLTAlreadyExistError = CONFIG_BASE + 1;
		public static final int ONTAlreadyExistError = CONFIG_BASE + 2;
		public static final int SPLITTERAlreadyExistError = CONFIG_BASE + 3;
		public static final int DBSYNCRONIZE_NOT_FOUNDRM = CONFIG_BASE + 4;
		public static final int OLTEquipNotFound = CONFIG_BASE + 6;
		public static final int SlotIsNotEmpty = CONFIG_BASE + 7;
		
		//topology management
		private static final int TOPOLOGY_BASE = EMSServer_ERROR_BASE + 800;
		public static final int MoreThanMaxLinkCount = TOPOLOGY_BASE + 1;
		public static final int SUBNET_CONTAIN_OLT = TOPOLOGY_BASE + 2;    //3802
		//SwImage Management
		private static final int SWIMAGE_BASE = EMSServer_ERROR_BASE + 850;
		/**
		 * SWIMAGE_BASE is 3850, giving codes 3851 to 3853.
		 */
		public final static int SWIMAGE_ONLY_ONE_DONE_SAMETIME = SWIMAGE_BASE + 1;
		public final static int SWIMAGE_FILE_ERR = SWIMAGE_BASE + 2;
		public final static int SWIMAGE_WRONG_CARD_TYPE = SWIMAGE_BASE + 3;
	}

	private static final int GUI_ERROR_BASE = 4000;

	public static class GUIError {

		public static final int EXIST_RELATING_E1LINK = GUI_ERROR_BASE + 0;
		public static final int EXIST_RELATING_SERVICE = GUI_ERROR_BASE + 1;
	}

	/**
	 * This code is registered in initError like any other, so getError(-1) returns the
	 * UNKNOWN_ERROR text rather than the generated fallback; getSNMPError passes -1 through
	 * unchanged so it ends up here.
	 */
	private static final int UNKNOWN_ERROR = -1;

	// qxadmin define qx error below
	public static class QxError {
		/**
		 * Zero is registered as well, so getError(0) yields a success text rather than the
		 * fallback.
		 */
		public static final int RES_SUCCESS = 0;

		public static final int RES_ERROR = 9990;

	}

	// snmp return code
	public static class SNMPError {

		/**
		 * From 7001 through 7018, each constant is 7000 plus the protocol status number named in
		 * its trailing comment, which matches what getSNMPError produces for statuses 1 to 18.
		 */
		public final static int SNMP_ERR_TOOBIG = 7001; // tooBig(1) see RFC

		// 1157/RFC 1448

		public final static int SNMP_ERR_GENERR = 7005; // genErr(5) see RFC

		// 1157/RFC 1448

		public final static int SNMP_ERR_NOACCESS = 7006; // noAccess(6)/v2c

		public final static int SNMP_ERR_WRONGTYPE = 7007; // wrongType(7)/v2c

		public final static int SNMP_ERR_WRONGLENGTH = 7008; // wrongLength(8)/v2c

		public final static int SNMP_ERR_WRONGENCODING = 7009; // wrongEncoding(9)/v2c

		public final static int SNMP_ERR_WRONGVALUE = 7010; // wrongValue(10)/v2c

		public final static int SNMP_ERR_NOCREATION = 7011; // noCreation(11)/v2c

		public final static int SNMP_ERR_INCONSISTENTVALUE = 7012; // inconsistentValue(12)/v2c

		public final static int SNMP_ERR_RESOURCEUNAVAILABLE = 7013; // resourceUnavailable(13)/v2c

		public final static int SNMP_ERR_COMMITFAILED = 7014; // commitFailed(14)/v2c

		public final static int SNMP_ERR_UNDOFAILED = 7015; // undoFailed(15)/v2c

		public final static int SNMP_ERR_AUTHORIZATIONERR = 7016; // authorizationError(16)/v2c

		public final static int SNMP_ERR_NOTWRITABLE = 7017; // notWritable(17)/v2c

		public final static int SNMP_ERR_INCONSISTENTNAME = 7018; // inconsistentName(18)/v2c

		public final static int SNMP_ERR_DECODING_EXC = 7019; // no more data encode

		public final static int SNMP_ERR_DECODINGASN_EXC = 7020; // data error parse error

		public final static int SNMP_ERR_DECODINGPKTLNGTH_EXC = 7021; // packet is too short

		public final static int SNMP_ERR_TIMEOUT = 7022; // message timeout 

		public final static int SNMP_ERR_DEVICENOTSUCHFUNCTION = 7023;

		public final static int INDEX_INVALID = 7101; // index invalid

		public final static int SNMP_MIB_NOTDEFINED = 7102; // MIB Constant not defined

		public final static int SNMP_GET_NO_DATA = 7103; // get no data from SNMPGet

		public final static int SNMP_FIELD_NOT_DEFINED = 7104; // Field not defined

		public final static int SNMP_NO_ROWSTATUS = 7105;

		public final static int SNMP_DEVICETYPE_ERROR = 7106;
	}

	/**
	 * Shifts a raw SNMP status into this class's range: 1 becomes 7001 (SNMP_ERR_TOOBIG) and 5
	 * becomes 7005. -1 is returned unchanged so it stays the UNKNOWN_ERROR code, and 0 becomes
	 * 7000, which has no entry and gets the fallback text.
	 */
	public static int getSNMPError(int error) {
		if (error == -1)
			return error;
		return 7000 + error;
	}

	/**
	 * Each call fetches the texts through Messages.getString by key and stores them under the
	 * constant codes. The order of the calls does not matter because the map is keyed by code, and
	 * a key absent from the bundle is stored as the key wrapped in exclamation marks rather than
	 * being skipped.
	 */
	private static void initError() {
		/**
		 * add one error, remember add entity correct
		 */
		addEntity(EmsError.UNKNOWN_ERROR, Messages
				.getString("EmsError.UNKNOWN_ERROR"));

		addEntity(GUIError.EXIST_RELATING_E1LINK, Messages
				.getString("EmsError.GUIError.EXIST_RELATING_E1LINK"));
		addEntity(GUIError.EXIST_RELATING_SERVICE, Messages
				.getString("EmsError.GUIError.EXIST_RELATING_SERVICE"));

		addEntity(ORBError.NO_SERVICE, Messages
				.getString("EmsError.ORBError.NO_SERVICE"));
		addEntity(ORBError.NO_COMM, Messages
				.getString("EmsError.ORBError.NO_COMM"));
		addEntity(ORBError.SOCK_FAIL, Messages
				.getString("EmsError.ORBError.SOCK_FAIL"));
		addEntity(ORBError.TIMEOUT, Messages
				.getString("EmsError.ORBError.TIMEOUT"));
		addEntity(ORBError.APPLICATION, Messages
				.getString("EmsError.ORBError.APPLICATION"));
		addEntity(ORBError.DECODE_FAIL, Messages
				.getString("EmsError.DECODE_FAIL"));

		// BACKUPERROR is added ahead of the other database codes; where it sits in this method has
		// no effect on lookups.
		addEntity(DBError.BACKUPERROR, Messages
				.getString("EmsError.DBError.BACKUPERROR")); // 2006

		addEntity(DBError.NOTFOUND, Messages.getString("EmsError.DBError.NOTFOUND")); // 2001
		addEntity(DBError.SQLERROR, Messages.getString("EmsError.DBError.SQLERROR"));// 2002
		addEntity(DBError.CONNECTIONERROR, Messages
				.getString("EmsError.DBError.CONNECTIONERROR")); // 2003
		addEntity(DBError.EXPERROR, Messages.getString("EmsError.DBError.EXPERROR")); // 2004
		addEntity(DBError.IMPERROR, Messages.getString("EmsError.DBError.IMPERROR")); // 2005
		addEntity(DBError.RESTOREERROR, Messages.getString("EmsError.DBError.RESTOREERROR")); // 2007
		addEntity(DBError.DELETEDATAERROR, Messages
				.getString("EmsError.DBError.DELETEDATAERROR")); // 2008
		addEntity(DBError.CREATETABLEERROR, Messages
				.getString("EmsError.DBError.CREATETABLEERROR")); // 2011
		addEntity(DBError.NOTSUPPORTERROR, Messages
				.getString("EmsError.DBError.NOTSUPPORTERROR")); // 2012
		addEntity(DBError.RRECORDEREXIST, Messages
				.getString("EmsError.DBError.RRECORDEREXIST")); // 2013
		addEntity(DBError.GETMAXCALLDATAIDERROR, Messages
				.getString("EmsError.DBError.GETMAXCALLDATAIDERROR")); // 2014
		addEntity(DBError.GETCOUNTERROR, Messages
				.getString("EmsError.DBError.GETCOUNTERROR")); // 2015

		addEntity(EmsServerError.NoCommunication, Messages
				.getString("EmsError.EmsServerError.NoCommunication")); // 3000
		addEntity(EmsServerError.AttributeTypeNotFound, Messages
				.getString("EmsError.EmsServerError.AttributeTypeNotFound")); // 3002
		addEntity(EmsServerError.AttributeNameNotFound, Messages
				.getString("EmsError.EmsServerError.AttributeNameNotFound")); // 3003
		addEntity(EmsServerError.ParameterError, Messages
				.getString("EmsError.EmsServerError.ParameterError")); // 3004
		addEntity(EmsServerError.EmsServerExit, Messages
				.getString("EmsError.EmsServerError.EmsServerExit"));
		addEntity(EmsServerError.IO_EXCEPTION, Messages
				.getString("EmsError.EmsServerError.IO_EXCEPTION"));

		addEntity(EmsServerError.USERHASLOGIN, Messages
				.getString("EmsError.EmsServerError.USERHASLOGIN"));// 3101
		addEntity(EmsServerError.BEYONDMAXUSERENUM, Messages
				.getString("EmsError.EmsServerError.BEYONDMAXUSERENUM"));// 3102
		addEntity(EmsServerError.HAVENOUSER, Messages
				.getString("EmsError.EmsServerError.HAVENOUSER")); // 3103
		addEntity(EmsServerError.USERHASBEENLOCKED, Messages
				.getString("EmsError.EmsServerError.USERHASBEENLOCKED")); // 3104
		addEntity(EmsServerError.USEREXISTEDALREADY, Messages
				.getString("EmsError.EmsServerError.USEREXISTEDALREADY")); // 3105
		addEntity(EmsServerError.USERPASSWORDERROR, Messages
				.getString("EmsError.EmsServerError.USERPASSWORDERROR"));// 3106
		addEntity(EmsServerError.PASSWORDEXPIRED, Messages
				.getString("EmsError.EmsServerError.PASSWORDEXPIRED"));// 3107
		addEntity(EmsServerError.PASSWORDERROR, Messages
				.getString("EmsError.EmsServerError.PASSWORDERROR"));// 3108

		// OLT_NOT_START_LOGIN and PORT_IN_USE (3008, 3009) are added after the security block;
		// PORT_IN_USE reads the key PORTINUSE, not one spelled like its constant.
		addEntity(EmsServerError.OLT_NOT_START_LOGIN, Messages
				.getString("EmsError.EmsServerError.OLT_NOT_START_LOGIN"));// 3008
		addEntity(EmsServerError.PORT_IN_USE, Messages
				.getString("EmsError.EmsServerError.PORTINUSE"));// 3009

		addEntity(EmsServerError.OLTAlreadyExistError, Messages
				.getString("EmsError.EmsServerError.OLTAlreadyExistError")); // 3201
		addEntity(EmsServerError.ONTAlreadyExistError, Messages
				.getString("EmsError.EmsServerError.ONTAlreadyExistError")); // 3202
		addEntity(EmsServerError.SPLITTERAlreadyExistError, Messages
				.getString("EmsError.EmsServerError.SPLITTERAlreadyExistError")); // 3203
		addEntity(EmsServerError.DBSYNCRONIZE_NOT_FOUNDRM, Messages
				.getString("EmsError.EmsServerError.DBSYNCRONIZE_NOT_FOUNDRM")); // 3204
		addEntity(EmsServerError.OLTEquipNotFound, Messages
				.getString("EmsError.EmsServerError.OLTEquipNotFound"));// 3206
		addEntity(EmsServerError.SlotIsNotEmpty, Messages
				.getString("EmsError.EmsServerError.SlotIsNotEmpty"));// 3207

		
		//SwImage
		addEntity(EmsServerError.SWIMAGE_ONLY_ONE_DONE_SAMETIME, Messages
				.getString("EmsError.EmsServerError.SWIMAGE_ONLY_ONE_DONE_SAMETIME"));
		addEntity(EmsServerError.SWIMAGE_FILE_ERR, Messages
				.getString("EmsError.EmsServerError.SWIMAGE_FILE_ERR"));
		addEntity(EmsServerError.SWIMAGE_WRONG_CARD_TYPE, Messages
				.getString("EmsError.EmsServerError.SWIMAGE_WRONG_CARD_TYPE"));
		
		addEntity(EmsServerError.FileNotExistError, Messages
				.getString("EmsError.EmsServerError.FileNotExistError"));// 3011
		
		//topology 
		addEntity(EmsServerError.SUBNET_CONTAIN_OLT, Messages
				.getString("EmsError.EmsServerError.SUBNET_CONTAIN_OLT"));// 3802
		/**
		 * Qx Interface 's Error
		 */
		addEntity(QxError.RES_SUCCESS, Messages.getString("EmsError.QxError.RES_SUCCESS"));
		addEntity(QxError.RES_ERROR, Messages.getString("EmsError.QxError.RES_ERROR"));

		// The SNMP bundle keys are numbered by position, not by code, so a key's number does not
		// give its code: 7001 reads Err1, 7005 reads Err2, 7101 reads Err20, 7102 reads Err24, and
		// 7106 reads Err27.
		addEntity(SNMPError.SNMP_ERR_TOOBIG, Messages
				.getString("EmsError.SNMP.Err1"));
		addEntity(SNMPError.SNMP_ERR_GENERR, Messages
				.getString("EmsError.SNMP.Err2"));
		addEntity(SNMPError.SNMP_ERR_NOACCESS, Messages
				.getString("EmsError.SNMP.Err3"));
		addEntity(SNMPError.SNMP_ERR_WRONGTYPE, Messages
				.getString("EmsError.SNMP.Err4"));
		addEntity(SNMPError.SNMP_ERR_WRONGLENGTH, Messages
				.getString("EmsError.SNMP.Err5"));
		addEntity(SNMPError.SNMP_ERR_WRONGENCODING, Messages
				.getString("EmsError.SNMP.Err6"));
		addEntity(SNMPError.SNMP_ERR_WRONGVALUE, Messages
				.getString("EmsError.SNMP.Err7"));

		addEntity(SNMPError.SNMP_ERR_NOCREATION, Messages
				.getString("EmsError.SNMP.Err8"));
		addEntity(SNMPError.SNMP_ERR_INCONSISTENTVALUE, Messages
				.getString("EmsError.SNMP.Err9"));

		addEntity(SNMPError.SNMP_ERR_RESOURCEUNAVAILABLE, Messages
				.getString("EmsError.SNMP.Err10"));
		addEntity(SNMPError.SNMP_ERR_COMMITFAILED, Messages
				.getString("EmsError.SNMP.Err11"));
		addEntity(SNMPError.SNMP_ERR_UNDOFAILED, Messages
				.getString("EmsError.SNMP.Err12"));
		addEntity(SNMPError.SNMP_ERR_AUTHORIZATIONERR, Messages
				.getString("EmsError.SNMP.Err13"));
		addEntity(SNMPError.SNMP_ERR_NOTWRITABLE, Messages
				.getString("EmsError.SNMP.Err14"));
		addEntity(SNMPError.SNMP_ERR_INCONSISTENTNAME, Messages
				.getString("EmsError.SNMP.Err15"));

		addEntity(SNMPError.SNMP_ERR_DECODING_EXC, Messages
				.getString("EmsError.SNMP.Err16"));
		addEntity(SNMPError.SNMP_ERR_DECODINGASN_EXC, Messages
				.getString("EmsError.SNMP.Err17"));
		addEntity(SNMPError.SNMP_ERR_DECODINGPKTLNGTH_EXC, Messages
				.getString("EmsError.SNMP.Err18"));
		addEntity(SNMPError.SNMP_ERR_TIMEOUT, Messages
				.getString("EmsError.SNMP.Err19"));
		addEntity(SNMPError.INDEX_INVALID, Messages
				.getString("EmsError.SNMP.Err20"));
		addEntity(SNMPError.SNMP_GET_NO_DATA, Messages
				.getString("EmsError.SNMP.Err21"));
		addEntity(SNMPError.SNMP_FIELD_NOT_DEFINED, Messages
				.getString("EmsError.SNMP.Err22"));
		addEntity(SNMPError.SNMP_NO_ROWSTATUS, Messages
				.getString("EmsError.SNMP.Err23"));
		addEntity(SNMPError.SNMP_MIB_NOTDEFINED, Messages
				.getString("EmsError.SNMP.Err24"));
		addEntity(SNMPError.SNMP_DEVICETYPE_ERROR, Messages
				.getString("EmsError.SNMP.Err27"));

		addEntity(SNMPError.SNMP_ERR_DEVICENOTSUCHFUNCTION, Messages
				.getString("EmsError.SNMP.Err1\uff16"));

	}

	/**
	 * Rebuilds the table by re-running initError: each code's text is fetched again from Messages
	 * and overwrites the old value, and no entries are removed. The texts change only if Messages
	 * returns different strings on this call.
	 */
	public static void doLocale() {
		initError();
	}
}
