/*
 * Maps a numeric alarm type to a kind code: types in the first case list give 1, the second list
 * gives 2, 6004 gives 3, and any other type gives 0.
 */
package rallevik.ems.server.alarm;

public class AlarmTypeTemplate {
	/**
	 * 根据告警类型获得告警的分类
	 * @param alarmType
	 * @return
	 */
	public static int getAlarmKind(int alarmType){
		// Only the listed values match; for example 40961 gives 1, but its neighbour 40962 falls
		// to the default 0.
		switch(alarmType){			
			case 257:
			case 258:
			case 513:
			case 514:
			case 4097:
			case 4098:
			case 6006:
			case 6008:
			case 40961:
			case 40963:
			case 45057:
			case 45059:
			case 49153:
			case 49155:
			case 53249:
			case 53251:
			case 57345:
			case 57347:
			case 57349:
			case 61441:
				return 1;
			case 2305:
			case 2306:
			case 32769:
			case 32770:
			case 32771:
			case 32773:
			case 32775:
			case 32777:
			case 33025:
			case 33027:
			case 33029:
			case 33031:
			case 33033:
			case 36865:
			case 36867:
			case 36869:
			case 57351:
			case 57353:
			case 57355:
			case 57357:
				return 2;
			case 6004:
				return 3;
			default:
				return 0;
		}
	}
	
}
