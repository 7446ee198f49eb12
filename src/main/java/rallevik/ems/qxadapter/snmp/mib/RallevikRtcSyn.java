/*
 * Declares the clock setting scalar group: six INTEGER date and time fields under one OID.
 */
package rallevik.ems.qxadapter.snmp.mib;

import com.rallevik.protocol.snmp.AbstractSnmpObject;

/**
 * Scalar group of rmId 25: clock setting group.
 */
public class RallevikRtcSyn extends AbstractSnmpObject
{
    public RallevikRtcSyn()
    {
        // The names rtcSynData and rtcSynMintue must be used exactly as they stand.
        super("1.3.6.1.4.1.26067.1.19", new String[][] {
        { "rtcSynYear", "1", INTEGER },
        { "rtcSynMonth", "2", INTEGER },
        { "rtcSynData", "3", INTEGER },
        { "rtcSynHour", "4", INTEGER },
        { "rtcSynMintue", "5", INTEGER },
        { "rtcSynSecond", "6", INTEGER } });
    }
}
