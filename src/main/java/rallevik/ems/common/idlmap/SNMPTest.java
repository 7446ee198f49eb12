/*
 * Combines SNMPBasic and GenericRM into one interface and numbers the combined operations. Codes 0
 * through 13 repeat the SNMPBasic values under matching names, and codes 14 through 19 continue
 * the sequence for six further operations. No methods are declared here beyond the inherited ones.
 */
package rallevik.ems.common.idlmap;

/*
*  InterfaceDef : SNMPTest
*/

public interface SNMPTest
    extends rallevik.ems.common.idlmap.SNMPBasic, GenericRM

{

    final public short SNMPTest_ACTION_writeLog = 0;
    final public short SNMPTest_ACTION_snmpSet = 1;
    final public short SNMPTest_ACTION_snmpSetAndExport = 2;
    final public short SNMPTest_ACTION_snmpSetTwoTables = 3;
    final public short SNMPTest_ACTION_snmpDelete = 4;
    final public short SNMPTest_ACTION_snmpDeletePara = 5;
    final public short SNMPTest_ACTION_snmpCreate = 6;
    final public short SNMPTest_ACTION_snmpGet = 7;
    final public short SNMPTest_ACTION_snmpGetBulk = 8;
    final public short SNMPTest_ACTION_snmpGetBulkofDescr4Sicom6000 = 9;
    final public short SNMPTest_ACTION_snmpV1GetBulk = 10;
    final public short SNMPTest_ACTION_snmpGetBulkofLLDP = 11;
    final public short SNMPTest_ACTION_snmpGetNext = 12;
    final public short SNMPTest_ACTION_snmpGetOneValue = 13;
    /**
     * Keeping 0 to 13 equal to the SNMPBasic codes lets a request encoded with either set of
     * constants select the same operation, and the new codes start right after the last shared
     * one.
     */
    final public short SNMPTest_ACTION_getSomeRecords = 14;
    final public short SNMPTest_ACTION_get = 15;
    final public short SNMPTest_ACTION_getMaxValue = 16;
    final public short SNMPTest_ACTION_getMinValue = 17;
    final public short SNMPTest_ACTION_getCount = 18;
    final public short SNMPTest_ACTION_getCountByGroup = 19;

}
