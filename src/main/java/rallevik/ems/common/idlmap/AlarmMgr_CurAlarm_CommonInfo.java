/*
 * Query input for GetCurAlarmCommon in AlarmMgrRMPOA: a filter string and a list of column names,
 * read and written in that order by decode and encode.
 */
package rallevik.ems.common.idlmap;

public class AlarmMgr_CurAlarm_CommonInfo implements com.rallevik.imtp.shared.orb.type.ORBType
{
	public String filter;
	public String[] columns;

	public AlarmMgr_CurAlarm_CommonInfo(){
	}

	public AlarmMgr_CurAlarm_CommonInfo(
			String _filter,
			String[] _columns)
	{
		filter = _filter;
		columns = _columns;
	}

	public String getTypeName()
	{
		return "AlarmMgr_CurAlarm_CommonInfo";
	}

	public void decode(com.rallevik.commons.utility.io.BufInputStream dataInput)
	{
		this.filter =  com.rallevik.imtp.shared.orb.type.ORBString._decode(dataInput);
		// columns is decoded as a string array after filter, and encode writes the two in the same
		// order.
		this.columns = (String[]) com.rallevik.imtp.shared.orb.type.ORBArray._decode(dataInput, String.class);
	}

	public void encode(com.rallevik.commons.utility.io.BufOutputStream out)
	{
		com.rallevik.imtp.shared.orb.type.ORBString._encode(out, this.filter);
		com.rallevik.imtp.shared.orb.type.ORBArray._encode(out, this.columns);
	}
}
