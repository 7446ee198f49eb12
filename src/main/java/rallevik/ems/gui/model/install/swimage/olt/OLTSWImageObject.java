/*
 * Holds one row of an OLT slot's software image table as DesOLTSWImage.getSWImage reads it, keyed
 * by an image DN that also encodes the OLT and the slot. Values are fixed at construction apart
 * from the image id and the commit and active flags, which have setters. getOltId parses the OLT
 * number back out of the DN.
 */
package rallevik.ems.gui.model.install.swimage.olt;

import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.utility.DNHelper;

/**
 * <p>Title: OLT设备的软件对象</p>
 * Description:  软件版本信息对象
 */

public class OLTSWImageObject {
    private String dn;

    private byte imageId;

    private int version;

    private byte isActive;

    private byte isCommitted;

    private byte isValid;

    private String updateTime;
    private int imageLength;
    private int runTime;
    /**
     * The parameter order puts isCommitted before isActive, which is the order getSWImage passes
     * the table columns.
     */
    public OLTSWImageObject(String dn, byte imageId, int version,
                            byte isCommitted, byte isActive,
                            byte isValid, String updateTime, int imageLength, int runTime) {
        this.dn = dn;
        this.imageId =imageId;
        this.version = version;
        this.isActive=isActive;
        this.isCommitted=isCommitted;
        this.isValid=isValid;
        this.updateTime = updateTime;
        this.imageLength=imageLength;
        this.runTime=runTime;
       
    }
  
    /**
     * Parses the kind of the DN component at OLT depth; a non-numeric kind throws
     * NumberFormatException.
     */
    public int getOltId() {
    	return Integer.parseInt(DNHelper.getKind(this.getDn(),
                OLTEquipRMInfo.getInstance().getDNDepth() - 1));
    }

    public int getImageLength() {
		return imageLength;
	}
	public byte getIsActive() {
		return isActive;
	}

	public byte getIsCommitted() {
		return isCommitted;
	}

	public byte getIsValid() {
		return isValid;
	}

	public int getRunTime() {
		return runTime;
	}

	public String getUpdateTime() {
        return this.updateTime;
    }
    public int getVersion()
    {
        return this.version;
    }
    public byte getImageId() {
        return this.imageId;
    }
    public void setImageId(byte imageid){
    	this.imageId=imageid;
    }
    public String getDn() {
        return this.dn;
    }
    public void setIsCommitted(byte isCommitted) {
		this.isCommitted = isCommitted;
	}
	public void setIsActive(byte isActive) {
		this.isActive = isActive;
	}
}
