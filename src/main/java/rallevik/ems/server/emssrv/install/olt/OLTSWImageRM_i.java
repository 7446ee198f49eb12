/*
 * Serves the OLT software-image interface. It lists the image files found in the server's
 * configured image folder. It also turns activate and commit requests into events that
 * EventGenerator pushes for the given DN. One instance, built when the class loads, is shared by
 * all callers. Before pushing, activate and commit rewrite the kind of the last DN component
 * through map_swimage. Every handler answers 0 except when the image folder cannot be listed.
 */
package rallevik.ems.server.emssrv.install.olt;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.commons.utility.lang.UByte;

import java.io.File;
import java.util.HashMap;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.event.EmsEvent;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.OLTSWImageRMPOA;
import rallevik.ems.common.idlmap.OLTSWImage_AvailableVersion;
import rallevik.ems.common.idlmap.OLTSWImage_AvailableVersion_ListHolder;
import rallevik.ems.common.idlmap.OLTSWImage_Get_AckInfo;
import rallevik.ems.common.idlmap.OLTSWImage_Get_AckInfo_ListHolder;
import rallevik.ems.common.rminfo.install.olt.OLTSWImageRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.common.utility.EmsServerCfgInfo;
import rallevik.ems.server.common.EventGenerator;

public class OLTSWImageRM_i extends OLTSWImageRMPOA 
{
	/**
	 * Fetched once in the constructor from the OLTSWImageRMInfo singleton.
	 */
	private OLTSWImageRMInfo rmInfo = null;
	// 保存升级类型和字符串的kind的对应关系
	private HashMap map_swimage = new HashMap();
	private String swimage_version = "";

	private int rmDepth = 0;

	/**
	 * Private, so getInstance is the only way to reach the object; the DN depth is read from
	 * rmInfo once, here.
	 */
	private OLTSWImageRM_i() 
	{
		rmInfo = OLTSWImageRMInfo.getInstance();
		
		rmDepth = rmInfo.getDNDepth();
	}

	/**
	 * Built eagerly during class initialisation, so OLTSWImageRMInfo.getInstance runs as soon as
	 * this class is first loaded.
	 */
	private static OLTSWImageRM_i _instance = new OLTSWImageRM_i();

	public static OLTSWImageRM_i getInstance() 
	{
		return _instance;
	}

	public int getAllSWImageVersion(InvokeId invokeId,
			OLTSWImage_AvailableVersion_ListHolder versionInfo) {
		Debugger.getLogger().logDebug("OLTSWImageRM_i.getAllSWImageVersion : === ENTERING === ");
		// Set before the lookup so that, on both error returns below, the holder carries an empty
		// list rather than an unset value.
		versionInfo.value = new OLTSWImage_AvailableVersion[0];
		String swImageName[] = null;
		try {
			// Any exception from listing the folder is logged and reported as FileNotExistError,
			// and a null result below is treated the same way.
			swImageName = FileHelper.getFileOfPath(EmsServerCfgInfo.getSWImagePath(),"");
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("OLTSWImageRM_i.getAllSWImageVersion: ", ex);
			return EmsError.EmsServerError.FileNotExistError;
		}
		
		if (swImageName == null) {
			return EmsError.EmsServerError.FileNotExistError;
		}
		// Each returned name becomes one version entry, unchanged and in the order given; for
		// example, three files give a three-entry list and a return of 0.
		versionInfo.value = new OLTSWImage_AvailableVersion[swImageName.length];
		for (int i = 0; i < swImageName.length; i++) {
			versionInfo.value[i] = new OLTSWImage_AvailableVersion(
					swImageName[i]);
		}

		Debugger.getLogger().logDebug("OLTSWImageRM_i.getAllSWImageVersion : === LEAVING === ");
		return 0;
	}

	/**
	 * dn must hold at least one component, because the last one is read and rewritten; an empty
	 * array throws at that index. The event is pushed and 0 is returned without checking the
	 * outcome.
	 */
	public int activateImage(InvokeId invokeId,
			NameComponent[] dn) {
		Debugger.getLogger().logError("[OLTSWImageRM_i.activateImage] : === Entering ===");

		// 重新包装一个DN， image有自己的kind
		NameComponent[] swimage_dn = DNHelper.copyDN(dn, dn.length);
		// Only the last DN component changes: its kind is swapped for the image kind mapped from
		// the incoming kind. A kind with no entry in map_swimage is kept as it is.
		swimage_dn[dn.length - 1].kind = (String) map_swimage
				.getOrDefault(dn[dn.length - 1].kind, dn[dn.length - 1].kind);
		
		EventGenerator.emsEventPush(invokeId, swimage_dn,
                EmsEvent.EventCode.SW_ACTIVE, "swimage active",true);
		Debugger.getLogger().logError("[OLTSWImageRM_i.activateImage] : === Leaving ===");
		return 0;
	}

	/**
	 * Same DN rewrite as activateImage, but it pushes SW_COMMIT.
	 */
	public int commitImage(InvokeId invokeId,
			NameComponent[] dn) {
		Debugger.getLogger().logError("[OLTSWImageRM_i.commitImage] : Entering");
		NameComponent[] swimage_dn = DNHelper.copyDN(dn, dn.length);
		swimage_dn[dn.length - 1].kind = (String) map_swimage
				.getOrDefault(dn[dn.length - 1].kind, dn[dn.length - 1].kind);
		
		EventGenerator.emsEventPush(invokeId, swimage_dn,
                EmsEvent.EventCode.SW_COMMIT, "swimage active",true);
		Debugger.getLogger().logError("[OLTSWImageRM_i.commitImage] : Leaving");
		return 0;
	}

	public int getSWImageInfo(InvokeId invokeId,
			NameComponent[] dn, OLTSWImage_Get_AckInfo_ListHolder getInfoHolder) {
		Debugger.getLogger().logError("[OLTSWImageRM_i.getSWImageInfo] : Entering");
		
		// Always answers with an empty list and 0; dn is never read.
		getInfoHolder.value = new OLTSWImage_Get_AckInfo[0];
		
		Debugger.getLogger().logError("[OLTSWImageRM_i.getSWImageInfo] : Leaving");
		return 0;
	}

	private int getImageLength(String filename) {

		try {
			File image_file = new File(filename);
			
			if (image_file.exists() == false) {
				return -1;
			}
			if (image_file.canRead() == false) {
				return -1;
			}
			return (int) image_file.length();
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * 把两个字节的version格式化为 "V主.次.补丁" 形式的字符串
	 * 
	 * @param version
	 * @return
	 */
	private String getVersion(short version) {
		String major = "";
		String minor = "";
		String patch = "";

		minor = UByte.toString((byte) (version & 0xFF));
		if (minor.length() < 2) {
			minor = "0" + minor;
		}

		patch = UByte.toString((byte) (version >>> 12));
		if (patch.length() == 1) {
			patch = "0" + patch;
		}
		major = UByte.toString((byte) (version >>> 8 & 0x0F));

		return "V" + major + "." + minor + "." + patch;
	}

	
}
