package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBType;

/**
 * class-Type ORBStream
 * Note: All members MUST be public.
 * */
public class OLTSWImage_Get_AckInfo implements ORBType {

    /**	槽软件类型,
bit0：包含Boot软件
bit1：包含MCPU主软件
bit2：APPLICATION
bit3：DSP错误码映射表软件
bit4：包含404无线板软件
... ...	其他类型待确定
 
可用以下几个取值按位组合：
Active_Image_Kind = 0x01,  //激活应用软件
Active_Image_Factory = 0x02,       //激活工厂软件
Active_Image_Boot = 0x04,     //激活boot
Active_Image_Error = 0x08,    //激活打补丁错误
Active_Image_ErrorMap	= 0x10,
Active_Image_AES	= 0x20,
Active_Image_404 = 0x40,
Active_Image_FPGA	= 0x80	*/
    public byte imageId;

    /**	版本号	*/
    public short versionId;

    /**	版本提交状态：0-vxworks应用区当前运行版本	1-菜单中提交后但未复位前的版本	*/
    public byte isCommitted;

    /**	版本生效状态：	0: 生效	1: 非生效	*/
    public byte isActive;

    /**	版本有效状态：	0: 无效	1: 有效	*/
    public byte isValid;

    /**	版本更新时间，格式:	YYYY-MM-DD	*/
    public String updateTime;

    /**	二进制文件长度	*/
    public int imageLength;

    /**	版本运行时间:单位秒	*/
    public int runTime;

    /**
     * Default constructor.
     */
    public OLTSWImage_Get_AckInfo() {
    }

    /**
     * Constructor.
     * 
     *    @param _imageId 
     *   	槽软件类型,
bit0：包含Boot软件
bit1：包含MCPU主软件
bit2：APPLICATION
bit3：DSP错误码映射表软件
bit4：包含404无线板软件
... ...	其他类型待确定
 
可用以下几个取值按位组合：
Active_Image_Kind = 0x01,  //激活应用软件
Active_Image_Factory = 0x02,       //激活工厂软件
Active_Image_Boot = 0x04,     //激活boot
Active_Image_Error = 0x08,    //激活打补丁错误
Active_Image_ErrorMap	= 0x10,
Active_Image_AES	= 0x20,
Active_Image_404 = 0x40,
Active_Image_FPGA	= 0x80
     * 
     *    @param _versionId 
     *   	版本号
     * 
     *    @param _isCommitted 
     *   	版本提交状态：0-vxworks应用区当前运行版本	1-菜单中提交后但未复位前的版本
     * 
     *    @param _isActive 
     *   	版本生效状态：	0: 生效	1: 非生效
     * 
     *    @param _isValid 
     *   	版本有效状态：	0: 无效	1: 有效
     * 
     *    @param _updateTime 
     *   	版本更新时间，格式:	YYYY-MM-DD
     * 
     *    @param _imageLength 
     *   	二进制文件长度
     * 
     *    @param _runTime 
     *   	版本运行时间:单位秒
     */
    public OLTSWImage_Get_AckInfo(
            byte _imageId
            , short _versionId
            , byte _isCommitted
            , byte _isActive
            , byte _isValid
            , String _updateTime
            , int _imageLength
            , int _runTime) {
        // Stored without checks. Nothing here enforces the bit combinations documented for imageId
        // or the 0/1 meanings of the status flags.
        this.imageId = _imageId;
        this.versionId = _versionId;
        this.isCommitted = _isCommitted;
        this.isActive = _isActive;
        this.isValid = _isValid;
        this.updateTime = _updateTime;
        this.imageLength = _imageLength;
        this.runTime = _runTime;
    }

    /**
     * This method returns the IDL module name of this type.
     */
    public String getTypeName() {
        // A literal type name, kept independent of the Java class name.
        return "OLTSWImage_Get_AckInfo";
    }  // end of getTypeName

    /**
     * This method creates from the corresponding TCP stream.
     */
    public void decode(BufInputStream dataInput) {
        // Wire order is one byte, one short, three bytes, one string, then two longs. Any change
        // must be mirrored in encode and on the peer.
        this.imageId = com.rallevik.imtp.shared.orb.type.ORBByte
                ._decode(dataInput);
        // versionId is a signed Java short, so wire values above 32767 come back negative. Use
        // versionId & 0xFFFF for the unsigned number, for example -1 becomes 65535.
        this.versionId = com.rallevik.imtp.shared.orb.type.ORBShort
                ._decode(dataInput);
        // The three status bytes use different conventions: isActive 0 means in effect, while
        // isValid 1 means valid.
        this.isCommitted = com.rallevik.imtp.shared.orb.type.ORBByte
                ._decode(dataInput);
        this.isActive = com.rallevik.imtp.shared.orb.type.ORBByte
                ._decode(dataInput);
        this.isValid = com.rallevik.imtp.shared.orb.type.ORBByte
                ._decode(dataInput);
        this.updateTime = com.rallevik.imtp.shared.orb.type.ORBString
                ._decode(dataInput);
        // imageLength and runTime are signed ints. runTime counts seconds.
        this.imageLength = com.rallevik.imtp.shared.orb.type.ORBLong
                ._decode(dataInput);
        this.runTime = com.rallevik.imtp.shared.orb.type.ORBLong
                ._decode(dataInput);
    }  // end of decode

    /**
     * This method convert to the corresponding TCP stream.
     */
    public void encode(BufOutputStream out) {
        // imageId is a signed byte, so setting the 0x80 bit makes it negative, for example 0x81
        // reads as -127. Test bits with &, not with < or >.
        com.rallevik.imtp.shared.orb.type.ORBByte._encode(out, imageId);
        com.rallevik.imtp.shared.orb.type.ORBShort._encode(out, versionId);
        com.rallevik.imtp.shared.orb.type.ORBByte._encode(out, isCommitted);
        com.rallevik.imtp.shared.orb.type.ORBByte._encode(out, isActive);
        com.rallevik.imtp.shared.orb.type.ORBByte._encode(out, isValid);
        // updateTime is sent as free text; the YYYY-MM-DD format is not checked.
        com.rallevik.imtp.shared.orb.type.ORBString._encode(out, updateTime);
        com.rallevik.imtp.shared.orb.type.ORBLong._encode(out, imageLength);
        com.rallevik.imtp.shared.orb.type.ORBLong._encode(out, runTime);
    }  // end of encode
} // end of OLTSWImage_Get_AckInfo
