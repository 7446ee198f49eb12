/*
 * Wire struct of eleven string values grouped as cpu, inbound octet, outbound octet and sfp
 * receive power settings. encode writes the fields as ORB strings in a fixed order and decode
 * reads them back in that same order, so both methods and the constructor's parameter order must
 * stay aligned when a field is added or moved. getTypeName reports the fixed struct name for this
 * type.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class DBPM_info implements ORBType
{
    /**
     * Every value, including the numeric-looking limits, travels as a string; the struct does no
     * parsing or range checking.
     */
    public String cpuMaxLimit;
    public String cpuAlarm;
    public String ifInOctetsMaxLimit;
    public String ifInOctetsMinLimit;
    public String ifInOctetsAlarm;
    public String ifOutOctetsMaxLimit;
    public String ifOutOctetsMinLimit;
    public String ifOutOctetsAlarm;
    public String sfpRxPowerMaxLimit;
    public String sfpRxPowerMinLimit;
    public String sfpRxPowerAlarm;

    /**
     * Leaves every field null until decode or direct assignment fills it.
     */
    public DBPM_info()
    {
    }

    /**
     * Parameters map one-to-one onto the fields, in the same order the wire uses.
     */
    public DBPM_info(String _cpuMaxLimit,
    				 String _cpuAlarm,
                     String _ifInOctetsMaxLimit,
                     String _ifInOctetsMinLimit,
                     String _ifInOctetsAlarm,
                     String _ifOutOctetsMaxLimit,
                     String _ifOutOctetsMinLimit,
                     String _ifOutOctetsAlarm,
                     String _sfpRxPowerMaxLimit,
                     String _sfpRxPowerMinLimit,
                     String _sfpRxPowerAlarm				)
    {
        this.cpuMaxLimit = _cpuMaxLimit;
        this.cpuAlarm = _cpuAlarm;
        this.ifInOctetsMaxLimit = _ifInOctetsMaxLimit;
        this.ifInOctetsMinLimit = _ifInOctetsMinLimit;
        this.ifInOctetsAlarm = _ifInOctetsAlarm;
        this.ifOutOctetsMaxLimit = _ifOutOctetsMaxLimit;
        this.ifOutOctetsMinLimit = _ifOutOctetsMinLimit;
        this.ifOutOctetsAlarm = _ifOutOctetsAlarm;
        this.sfpRxPowerMaxLimit	 = _sfpRxPowerMaxLimit;
        this.sfpRxPowerMinLimit	 = _sfpRxPowerMinLimit;
        this.sfpRxPowerAlarm	 = _sfpRxPowerAlarm;
    }

    public String getTypeName()
    {
        return "DBPM_info";
    }

    /**
     * Order must match encode exactly; reading one field out of place shifts every later value
     * into the wrong field, because all eleven share one type.
     */
    public void decode(BufInputStream dataInput)
    {
        cpuMaxLimit = ORBString._decode(dataInput);
        cpuAlarm = ORBString._decode(dataInput);
        ifInOctetsMaxLimit = ORBString._decode(dataInput);
        ifInOctetsMinLimit = ORBString._decode(dataInput);
        ifInOctetsAlarm = ORBString._decode(dataInput);
        ifOutOctetsMaxLimit = ORBString._decode(dataInput);
        ifOutOctetsMinLimit = ORBString._decode(dataInput);
        ifOutOctetsAlarm = ORBString._decode(dataInput);

        sfpRxPowerMaxLimit = ORBString._decode(dataInput);
        sfpRxPowerMinLimit = ORBString._decode(dataInput);
        sfpRxPowerAlarm = ORBString._decode(dataInput);
    }

    /**
     * Writes two cpu values, three inbound octet values, three outbound octet values, then three
     * sfp values, the order decode expects.
     */
    public void encode(BufOutputStream out)
    {
        ORBString._encode(out, cpuMaxLimit);
        ORBString._encode(out, cpuAlarm);
        ORBString._encode(out, ifInOctetsMaxLimit);
        ORBString._encode(out, ifInOctetsMinLimit);
        ORBString._encode(out, ifInOctetsAlarm);
        ORBString._encode(out, ifOutOctetsMaxLimit);
        ORBString._encode(out, ifOutOctetsMinLimit);
        ORBString._encode(out, ifOutOctetsAlarm);

        ORBString._encode(out, sfpRxPowerMaxLimit);
        ORBString._encode(out, sfpRxPowerMinLimit);
        ORBString._encode(out, sfpRxPowerAlarm);
    }

}
