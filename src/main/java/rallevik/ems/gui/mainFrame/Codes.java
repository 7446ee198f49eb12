/*
 * Holds shared String constants: numeric operation codes "1" to "9", module keys, sample contact
 * field values, fixed login values, and request names of the form prefix_method. The interface has
 * no methods; classes use these values by referring to them or by implementing Codes.
 */
package rallevik.ems.gui.mainFrame;

public interface Codes {
	public static final String SECURITY = "security";
	public static final String TOP = "TOP";
	public static final String CM = "cm";
	public static final String PM = "pm";
	public static final String FM = "fm";
	public static final String REGIST = "regist";
	/**
	 * The operation codes run in order from "1" (LOGIN) to "9" (LOGOUT).
	 */
	public static final String LOGIN = "1";
	public static final String GETNAMES = "2";
	public static final String GETDETAILS = "3";
	public static final String UPDATE = "4";
	public static final String NEWRECORD = "5";
	public static final String DELETE = "6";
	public static final String SAVE = "7";
	public static final String LOAD = "8";
	public static final String LOGOUT = "9";

	/**
	 * Single-letter codes, kept separate from the numeric operation codes.
	 */
	public static final String NEW = "N";
	public static final String CAP = "C";

	/**
	 * Sample values for contact fields; FULLNAME is FIRSTNAME and LASTNAME joined by a space.
	 */
	public static final String FIRSTNAME = "First";
	public static final String LASTNAME = "Last";
	public static final String FULLNAME = "First Last";
	public static final String OLDFULLNAME = "Old First Last";
	public static final String TITLE = "Title";
	public static final String OFFICE = "bld 901";
	public static final String PHONENUMBER = "555.010.0100";
	public static final String EMAIL = "name@mail.example";
	public static final String WWW = "http://www.vendor.example/java";

	/**
	 * "0" falls outside the operation range 1 to 9.
	 */
	public static final String ERROR = "0";
	/**
	 * NAMES has the same value "7" as SAVE, so only context can tell them apart.
	 */
	public static final String NAMES = "7";
	public static final String NEWLOGIN = "NL";

	// login info
	public static final String USERID = "guest";
	/**
	 * Fixed user id and password strings.
	 */
	public static final String PASSWORD = "password";

	/**
	 * Key names used as identifiers, not as user-visible text.
	 */
	public static final String SERVERNAME = "serverName";
	public static final String ZOOMIN = "zoomin";
	public static final String ZOOMOUT = "zoomout";

	/**
	 * Request names join a lowercase entity prefix and a method name with an underscore.
	 */
	public static final String DESOLT_GETLIST = "desOlt_getList";
	public static final String DESOLT_GETBYID = "desOlt_getOltById";
	public static final String DESONU_GETBYID = "desOnu_getONUByID";
	public static final String DESONU_GETLISTBYOLTID = "desOnu_getListByOltID";
	public static final String DESONU_GETALLENTITY = "desOnu_getAllEntity";

	/**
	 * Request names for network elements use the desne prefix.
	 */
	public static final String DESNE_GETNELIST = "desne_getNeList";

	public static final String DESNE_GETNEBYID = "desne_getNeByID";
	public static final String DESNE_CREATE = "desne_create";

	/**
	 * Request names for subnets, one looked up by id and one for the full list.
	 */
	public static final String DESSUBNET_GETSUBNETBYID = "dessubnet_getSubnetByID";
	public static final String DESSUBNET_GETSUBNETLIST = "dessubnet_getSubnetList";

	/**
	 * Request names for slots and ports each have a single method.
	 */
	public static final String DESSLOT_GETSLOT = "desslot_getSlot";

	public static final String DESPORT_GETPORT = "desport_getport";
}
