/*
 * Maps port-type codes to fixed, untranslated labels. Every constant is registered, including the
 * NULL placeholder at 0. So getALL lists NULL first, then 0x0102, then the 0x0201 to 0x0208 group,
 * then 0x0401 to 0x0404.
 */
package rallevik.ems.gui.common.enumerus;

import java.util.HashMap;
import java.util.Map;

public class OLT_PortTypeEnum extends AbstractEnum {

	  private static Map map = new HashMap();
	  
	  private OLT_PortTypeEnum(int value,String alarmName){
		 super(value,alarmName,map);
	  }
	  
	  public static OLT_PortTypeEnum from_int(int value){		  
		  AbstractEnum found = from_int(value,map);
		  // The base lookup answers an unknown code with a plain AbstractEnum, which fails the
		  // instanceof test, so from_int(0x0999) yields NULL rather than a blank placeholder.
		  return (found instanceof OLT_PortTypeEnum) ? (OLT_PortTypeEnum)found : NULL;	
	  }
	  
	  public static AbstractEnum[] getALL(){		 
		  return getALL(map);
	  }
	  /**
	   * Only this entry uses value 0, so a port reporting code 0 resolves to NULL as well.
	   */
	  public static OLT_PortTypeEnum NULL 		  = new OLT_PortTypeEnum(0,"NOT FOUND PORTTYPE");			  //$NON-NLS-1$//$NON-NLS-2$			 
  	  public static OLT_PortTypeEnum PONIF            = new OLT_PortTypeEnum( 0x0102, "155/622PONIF");		//$NON-NLS-1$
      public static OLT_PortTypeEnum ETH_10M          = new OLT_PortTypeEnum( 0x0401, "10Base-T");			//$NON-NLS-1$
      public static OLT_PortTypeEnum ETH_100M         = new OLT_PortTypeEnum( 0x0402, "100Base-T");			//$NON-NLS-1$
      public static OLT_PortTypeEnum ETH_10M100M      = new OLT_PortTypeEnum( 0x0403, "FE");                   //$NON-NLS-1$
      public static OLT_PortTypeEnum ETH_GE           = new OLT_PortTypeEnum( 0x0404, "1000Base-T");         //$NON-NLS-1$
      public static OLT_PortTypeEnum E1			      = new OLT_PortTypeEnum( 0x0201, "E1");					//$NON-NLS-1$
      public static OLT_PortTypeEnum DS1    		  = new OLT_PortTypeEnum( 0x0202, "DS1");				//$NON-NLS-1$
      public static OLT_PortTypeEnum E2			      = new OLT_PortTypeEnum( 0x0203, "E2");				//$NON-NLS-1$
      public static OLT_PortTypeEnum E3			      = new OLT_PortTypeEnum( 0x0204, "E3");				//$NON-NLS-1$
      public static OLT_PortTypeEnum DS3			  = new OLT_PortTypeEnum( 0x0205, "DS3");				//$NON-NLS-1$
      public static OLT_PortTypeEnum E4		 	  	  = new OLT_PortTypeEnum( 0x0206, "E4");				//$NON-NLS-1$
      public static OLT_PortTypeEnum E1_DS1		  = new OLT_PortTypeEnum( 0x0207, "E1/DS1");			//$NON-NLS-1$
      public static OLT_PortTypeEnum E3_DS3			  = new OLT_PortTypeEnum( 0x0208, "E3/DS3");			//$NON-NLS-1$

	}
