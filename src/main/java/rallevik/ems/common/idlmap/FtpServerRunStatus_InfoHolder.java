/*
 * Out-parameter box for one FtpServerRunStatus_Info; value stays null until a caller or callee
 * assigns it.
 */
package rallevik.ems.common.idlmap;

public final class FtpServerRunStatus_InfoHolder{
	public FtpServerRunStatus_Info value = null;// Instance of FtpServerRunStatus_Info

	public FtpServerRunStatus_InfoHolder (){
	}

	public FtpServerRunStatus_InfoHolder(FtpServerRunStatus_Info initialValue){
		value = initialValue;
	}

}
