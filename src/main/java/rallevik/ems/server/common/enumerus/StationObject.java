/*
 * A simple value pair of station code and name, with a no-argument constructor and setters so it
 * can be filled one field at a time.
 */
package rallevik.ems.server.common.enumerus;

/**
 * One station entry of Station.xml: its code and name.
 */
public class StationObject {

	private int stationCode;
	private String stationName;

	public StationObject() {
	}

	public StationObject(int stationCode, String stationName) {
		this.stationCode = stationCode;
		this.stationName = stationName;
	}

	public int getStationCode() {
		return stationCode;
	}

	public void setStationCode(int stationCode) {
		this.stationCode = stationCode;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	/**
	 * Formats as code:name, so code 12 with name "North" gives "12:North".
	 */
	public String toString() {
		return stationCode + ":" + stationName;
	}
}
