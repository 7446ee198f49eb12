package rallevik.ems.server.alarm.object;

import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.alarm.AlarmMgrRMInfo;
import rallevik.ems.common.utility.DNHelper;

public class SourceObject {
	
	private static final SourceObject _instance = new SourceObject();
	private SourceObject(){ 
	}
	
	public static SourceObject getInstance(){		
		return _instance;
	}

	/* get sourceObjectClass name*/
	public String getSourceObjectClass()
	{  
		return "1";
	}

	
	/* get sourceObjectInstance name*/
	public String getSourceObjectInstance(DnInfo _dnInfo)
	{
		// Indexes up to 4 are always filled, and index 5 when onuId is nonzero, so the DN has five
		// levels, or six with an ONT.
		int DNDepth = AlarmMgrRMInfo.getInstance().getDNDepth();
		NameComponent[] dn = new NameComponent[DnInfo.onuId == 0 ? 5 : 6];

		dn[0] = new NameComponent();
		dn[0].id = "CF";
		dn[0].kind = "";

		dn[1] = new NameComponent();
		dn[1].id = "FSAP";
		dn[1].kind = "";

		//  2: NE
		dn[2] = new NameComponent();
		
		String soureClass = AlarmMgrRMInfo.getInstance().getSourceClass();
		String [] dnStringbuffer = new String[DNDepth];
		// The third colon-separated field names the NE component, so the source class needs at
		// least three fields.
		dnStringbuffer = soureClass.split(":");
		dn[2].id = dnStringbuffer[2];
        dn[2].kind = String.valueOf(DnInfo.oltId);
		//  3: shelf
		dn[3] = new NameComponent();
		dn[3].id = "SubrackRM";
		dn[3].kind = "1";

		//  4: port
		dn[4] = new NameComponent();
		dn[4].id = "PhyPortRM";
		dn[4].kind = Short.toString(DnInfo.portId);
		//  5: ONT
        if (DnInfo.onuId == 0) {
            return DNHelper.DNToString(dn);
        }
		dn[5] = new NameComponent();
		dn[5].id = "ONTEquipRM";
		dn[5].kind = String.valueOf(DnInfo.onuId);
		return DNHelper.DNToString(dn);
	}
}
