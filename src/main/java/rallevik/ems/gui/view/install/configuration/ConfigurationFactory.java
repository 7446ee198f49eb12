/*
 * Turns a network element node into the configuration object that matches its numeric device type.
 * getConfiguration asks getDeviceType for the number, then one switch maps it to a concrete
 * IConfigurationProduce class, which is constructed with the same node. A number that no case
 * names, including the -1 that getDeviceType returns on failure, ends in NoDeviceTypeException.
 * getDeviceType keeps the type stored on the node when that value passes a long condition of
 * literals and DeviceType predicates, when the node is offline, or on an SNMP timeout. Otherwise
 * it reads the type from the device over SNMP and writes it back onto the node, so the node is the
 * only state the two methods share.
 */
package rallevik.ems.gui.view.install.configuration;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.graph.configuration.IConfigurationProduce;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.Aquam.AQUAM8612_1UConfiguration;
import rallevik.ems.gui.view.install.configuration.H3C.H3CMSR3020Configuration;
import rallevik.ems.gui.view.install.configuration.H3C.H3CS7502EConfiguration;
import rallevik.ems.gui.view.install.configuration.Kom300.Kom300MConfiguration;
import rallevik.ems.gui.view.install.configuration.ThirdSwitch.RGS7805CConfiguration;
import rallevik.ems.gui.view.install.configuration.ThirdSwitch.RGS7808CConfiguration;
import rallevik.ems.gui.view.install.configuration.ThirdSwitch.S12700E_8SwitchConfiguration;
import rallevik.ems.gui.view.install.configuration.ThirdSwitch.SICOM6448GX48XS8CQConfiguration;
import rallevik.ems.gui.view.install.configuration.ThirdSwitch.ThirdSwitchConfiguration;
import rallevik.ems.gui.view.install.configuration.kien6000.Kien6000Configuration;
import rallevik.ems.gui.view.install.configuration.sicom2024.Sicom2024M_16TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom2024.Sicom2024M_24TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom2024.Sicom2024_24T1MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom2024.Sicom2024_24T2MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.DGcom3000_2GX6TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.DGcom3000_3GX6TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Kien20064T2MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Kien2006MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Kien70094T2MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Kien70096T2MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Kien70096T3MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Kien70097T1MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Kien70098TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.SICOM3000A10PortConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.SICOM3000A16PortConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.SICOM3000A18PortConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.SICOM3000A20PortConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.SICOM3000A2GX8TPortConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.SICOM3000AConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.SICOM3000A_8GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.SICOM3000A_B2GS1M8TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.SICOM3000A_B2GS2M8TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.SICOM3000A_B2GS8TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.SICOM3000S_2GX4PConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.SICOM3000S_4GX8PConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.SICOM3000TSN4XG8GX8GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.SICOM3012G_2GX8GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.SICOM3012G_4GX8GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom30006T2M2GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom30006T2MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom30006T3MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom30006T4MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom30008T2GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom30008TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom3000A4F8TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom3000BA1G6TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom3000BA2G6TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom3000BA6TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom3000BAConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom3000TSN12GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom3000TSN2GX8GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom3000TSN2X4GX8GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom3008BA_2M_6TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom3009A1FX4TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom3009A2FX4TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom3009A2FX6TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom3009A2GX8TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom3009A6T2MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom3009A6T3MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom3009A6TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom3009A7T1MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom3009A8TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom3009AV28TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom3009TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom3009_6T2SConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom33066T2GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom33066T2M1GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom33066T3GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3000.Sicom33068T1GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3005.Sicom3005A6T2FX4DConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3005.Sicom3005A6T4DConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3005.Sicom3005_3T_2MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3005.Sicom3005_4T_2MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3005.Sicom3005_5TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3005.Sicom3005_6TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3006.Sicom3006Configuration;
import rallevik.ems.gui.view.install.configuration.sicom3008.SICOM3008GVConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3008.SICOM3014GVConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3010.Sicom3010G8T2GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3010.Sicom3010G8TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3012.SICOM3012BA6GX6GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3012GX.Sicom3012GXConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3016.Sicom3016BA2GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3016.Sicom3016BA3GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3016.Sicom3016BA4GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3016.Sicom3016BAConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3016.Sicom3016B_2GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3016.Sicom3016B_4GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3016.Sicom3016Configuration;
import rallevik.ems.gui.view.install.configuration.sicom3016.Sicom3016_1MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3016.Sicom3016_2MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3016.Sicom3016_3MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3016.Sicom3016_4MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3016.Sicom3016_8T1MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3016.Sicom3016_8T2MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3016.Sicom3016_8T3MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3016.Sicom3016_8T4MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3016.Sicom3016_8TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Ptc1000Configuration;
import rallevik.ems.gui.view.install.configuration.sicom3024.SICOM2024M24TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.SICOM2024M4GX24TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.SICOM3024NEWPT2GX22MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.SICOM3024NEWPT8GX16MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.SICOM3024P16GX12GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.SICOM3024P4GX24GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom202424T4GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom302416T1M2GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom302416T1MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom302416T2GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom302416T2M2GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom302416T2MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom302416T3M2GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom302416T3MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom302416T4M2GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom302416T4MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom302416T4SFPConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom302416T5M2GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom302416T5MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom302416T6M2GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom302416T6MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom302416T7M2GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom302416T7MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom302416T8M2GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom302416T8MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom302416TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom302418T6M2GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom302418T6MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom302420T4M2GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom302420T4MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom302422T2M2GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom302422T2MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom302424T2GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom302424T4GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom302424TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom3024EXConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom3024GC12G12GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom3024GSConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom3024P16SFP8TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom3024P16T8SFP4GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom3024P20T4SFP4GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom3024P24SFP4GXConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom3024PA24T4FConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom3024PConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom3024PEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom3024PTConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom3024PTV224F4GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom3024PV416T4GXConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom3024PV416T8STConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom3024PV420T4STConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom3024PV424T4GXConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom3024PV426T2STConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom3024PV48T16STConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom3024PV4Configuration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom3024SM4GXConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3024.Sicom3024V3Configuration;
import rallevik.ems.gui.view.install.configuration.sicom3024.SicomNew3024PConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3028.Ruby3AConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3028.Sicom3028GPTConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3028.Sicom6000A2GXConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3028.Sicom6000A4GXConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3028.Sicom6000AConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3028.Sicom6300Configuration;
import rallevik.ems.gui.view.install.configuration.sicom3048.Sicom304848T2GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3048.Sicom304848T4GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3048.Sicom304848TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3170.Sicom3170Configuration;
import rallevik.ems.gui.view.install.configuration.sicom3170.Sicom31721VConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3170.Sicom31722S1VConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3170.Sicom31722S2VConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3170.Sicom31722VConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3216.Sicom3216_14T2M2GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3216.Sicom3216_14T2MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3216.Sicom3216_16T2GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3216.Sicom3216_16TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3306pt.Sicom3306PT_3G6TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3307s.Sicom3008SConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3307s.Sicom3307SConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3416.Sicom3416F16M4GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3448.Sicom3448GC4X20G28GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3448.Sicom3448GC4X8G16GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom3448.Sicom3448GC4X8G24GX16GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom4000.Sicom4001Configuration;
import rallevik.ems.gui.view.install.configuration.sicom4000.Sicom4002Configuration;
import rallevik.ems.gui.view.install.configuration.sicom5424R.Sicom5424R16TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom5424R.Sicom5424R24TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom5424R.Sicom5424R2G16TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom5424R.Sicom5424R2G24TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom5424R.Sicom5424R4G16TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom5424R.Sicom5424R4G24TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom6000.Sicom6000Configuration;
import rallevik.ems.gui.view.install.configuration.sicom6000.Sicom6024G12G12GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom6000.Sicom6224Configuration;
import rallevik.ems.gui.view.install.configuration.sicom6000.Sicom6248Configuration;
import rallevik.ems.gui.view.install.configuration.sicom6000.Sicom6424Configuration;
import rallevik.ems.gui.view.install.configuration.sicom6000.Sicom6424M8T16SConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom6000.Sicom6424MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom6000.Sicom6424XG4X24GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom6000.Sicom6448G20G28GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom6000.Sicom6448G24GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom6000.Sicom6448G4X8G24GX16GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom6000.Sicom6448G4XG20G28GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom6000.Sicom6448G8G24GX16GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom6000.Sicom6448GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom6000.Sicom6448SMConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom6000.Sicom649648FE4GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom6000.Sicom6496Configuration;
import rallevik.ems.gui.view.install.configuration.sicom6000.Sicom6800_16GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom6000.Sicom6800_4GX16SFPConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom6000.Sicom6800_4GX24GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom6000.Sicom6800_8XG16GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom6000.Sicomnew6000Configuration;
import rallevik.ems.gui.view.install.configuration.sicom6200.Sicom6224MConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom6416g.SICOM6416G4X4GX8GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom6416g.SICOM6416G4X8GX4GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom6424g.SICOM6424GTSN4XG24GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom6432g.SICOM6432GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom6432g.SICOM6432G_4GX24GEConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom6432g.SICOM6432G_4X8G16GEORGXConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom6432g.SICOM6432G_NewConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom8000.Aquam8010_2G4T4PConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom8000.Aquam8010_2G8PConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom8000.Aquam8010_2G8TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom8000.Aquam8010_4T4PConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom8000.Aquam8010_8PConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom8000.Aquam8010_8TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom8000.Aquam8012A1U10TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom8000.Aquam8012A1U2G8TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom8000.Aquam8012A3G9TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom8000.Aquam8112Configuration;
import rallevik.ems.gui.view.install.configuration.sicom8000.Aquam8112_8TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom8000.Aquam8120Configuration;
import rallevik.ems.gui.view.install.configuration.sicom8000.Aquam8120_16TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom8000.Aquam8128Configuration;
import rallevik.ems.gui.view.install.configuration.sicom8000.Aquam8128_24TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom8000.Aquam85124T8PConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom8000.Aquam8512A1U10TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom8000.Aquam8512A1U2G8TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom8000.Aquam8512A1U4G8TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom8000.Aquam8512A4G8TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom8000.Sicom8000Configuration;
import rallevik.ems.gui.view.install.configuration.sicom8000.Sicom8020_16T2GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom8000.Sicom8020_16T4GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom8000.Sicom8020_16TConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom8000.Sicom8020_8T8P2GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom8000.Sicom8020_8T8P4GConfiguration;
import rallevik.ems.gui.view.install.configuration.sicom8000.Sicom8020_8T8PConfiguration;
import rallevik.ems.gui.view.install.configuration.smar.Smar5000Configuration;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/**
 * Declares no fields and only static methods, so calls keep no state here; the only data they
 * change is the device type stored on the node that is passed in.
 */
public class ConfigurationFactory {

	/**
	 * Returns a newly constructed configuration object on every call, chosen by the number
	 * getDeviceType yields. Example: a node whose stored type is 199 passes getDeviceType's first
	 * condition, so 199 comes back without any SNMP request and case 199 builds an
	 * RGS7808CConfiguration. A number that no case names falls to default and raises
	 * NoDeviceTypeException, which callers must handle as declared.
	 */
	public static IConfigurationProduce getConfiguration(OltNode obltNode)
			throws NoDeviceTypeException {
		// Starts as null, but every case either assigns a newly constructed object and breaks, or
		// throws, so the method never returns null; a new case added without an assignment would
		// lose that guarantee.
		IConfigurationProduce configurationForm = null;
		// 根据设备的类型获取相应的类
		int type=getDeviceType(obltNode);
		// Case labels must be distinct compile-time constants, so a value already used elsewhere
		// in this switch cannot be added again; to move a type to another class, remove its old
		// label first. Labels stacked without a statement fall through to the next assignment, so
		// every value in a stack gets the same class. The order of the cases does not affect which
		// one is taken, so a value can be placed anywhere, as 4635 shows.
		switch (type) {
		// 37 is not among the literal values in getDeviceType's first condition, so unless a
		// DeviceType predicate accepts it, this case is reached from the device's own SNMP answer,
		// from an offline node's stored value, or from a stored value kept after a timeout.
		case 37:
			configurationForm = new Smar5000Configuration(obltNode);
			break;
		// 199 is a literal in getDeviceType's first condition, so the node's stored value is used
		// as is and no SNMP request is sent for this type.
		case 199:
			configurationForm = new RGS7808CConfiguration(obltNode);
			break;
		// 252 is also a literal there, so Sicom6000Configuration is always chosen from the stored
		// value without asking the device.
		case 252:
			configurationForm = new Sicom6000Configuration(obltNode);
			break;
		// 4635 sits out of numeric order among the low values; a Java switch matches by value, not
		// by position, so its place here changes nothing.
		case 4635:
			configurationForm = new SICOM3000A_8GEConfiguration(obltNode);
			break;
		// 486 is not a literal in getDeviceType's first condition, so an online node storing it is
		// queried over SNMP unless a DeviceType predicate accepts it.
		case 486:
			configurationForm = new SICOM6432G_4GX24GEConfiguration(obltNode);
			break;
		// Two far-apart numbers share one class through fall-through; neither 490 nor 2076 is a
		// literal in getDeviceType's first condition.
		case 490:
		case 2076:
			configurationForm = new SICOM6432G_4X8G16GEORGXConfiguration(obltNode);
			break;
		// 604 and 698 below are both literals in getDeviceType's first condition, so these two
		// third-party switch classes are chosen from the stored value.
		case 604:
			configurationForm = new RGS7805CConfiguration(obltNode);
			break;
		case 698:
			configurationForm = new SICOM6448GX48XS8CQConfiguration(obltNode);
			break;
		// 2000 is a literal in getDeviceType's first condition, so Kien6000Configuration is built
		// from the stored value without asking the device.
		case 2000:
			configurationForm = new Kien6000Configuration(obltNode);
			break;
		// 2231 is a literal there as well, so the stored value alone selects
		// S12700E_8SwitchConfiguration.
		case 2231:
			configurationForm = new S12700E_8SwitchConfiguration(obltNode);
			break;
		// 3012 and 3333 are the last two literals in getDeviceType's first condition; a stored
		// 3333 is only accepted after every earlier comparison in that condition has failed.
		case 3012:
			configurationForm = new Sicom3012GXConfiguration(obltNode);
			break;
		case 3333:
			configurationForm = new ThirdSwitchConfiguration(obltNode);
			break;
		// 3840 and 3880 are both literals in getDeviceType's first condition and build two
		// different Sicom6424 classes.
		case 3840:
			configurationForm = new Sicom6424M8T16SConfiguration(obltNode);
			break;
		case 3880:
			configurationForm = new Sicom6424MConfiguration(obltNode);
			break;
		// The largest group: each of these 36 values builds a SICOM3000AConfiguration. The labels
		// mostly ascend, but 8767 and 8768 sit at the end of the stack, so search the whole switch
		// before adding a value here. None of them is a literal in getDeviceType's first
		// condition; whether they skip SNMP there depends on DeviceType.isSICOM3000A and the other
		// predicates.
		case 4097:
		case 4098:
		case 4099:
		case 4100:
		case 4101:
		case 4102:
		case 4104:
		case 4105:
		case 4353:
		case 4354:
		case 4355:
		case 4356:
		case 4357:
		case 4358:
		case 4360:
		case 4361:
		case 4609:
		case 4611:
		case 4612:
		case 4616:
		case 4617:
		case 4618:
		case 4620:
		case 4621:
		case 4622:
		case 4623:
		case 4624:
		case 4625:
		case 4626:
		case 4628:
		case 4629:
		case 4630:
		case 4631:
		case 4632:
		case 8767:
		case 8768:
			configurationForm = new SICOM3000AConfiguration(obltNode);
			break;
		// These ten values are interleaved with the group above, for example 4103 lies between
		// 4102 and 4104, so neighbouring numbers do not imply the same class.
		case 4103:
		case 4106:
		case 4359:
		case 4362:
		case 4610:
		case 4613:
		case 4619:
		case 4627:
		case 4633:
		case 4647:
			configurationForm = new SICOM3000A10PortConfiguration(obltNode);
			break;
		// Mixes four-digit values with 6295057 to 6295064; 6295060 and 6295061 are not labelled
		// anywhere in this switch and would reach default. Only 4614 from this stack is a literal
		// in getDeviceType's first condition.
		case 4614:
		case 4634:
		case 4637:
		case 4648:
		case 4660:
		case 8764:
		case 6295057:
		case 6295058:
		case 6295059:
		case 6295062:
		case 6295063:
		case 6295064:
			configurationForm = new SICOM3012G_4GX8GEConfiguration(obltNode);
			break;
		// 4615 and 4636 build SICOM3012G_2GX8GEConfiguration while the stack above takes 4614,
		// 4634 and 4637, so these two classes alternate across neighbouring numbers.
		case 4615:
		case 4636:
			configurationForm = new SICOM3012G_2GX8GEConfiguration(obltNode);
			break;
		// 4638 to 4641 form one contiguous run; the next two stacks continue from 4642 but skip
		// values taken elsewhere, such as 4647 and 4648.
		case 4638:
		case 4639:
		case 4640:
		case 4641:
			configurationForm = new SICOM3000A18PortConfiguration(obltNode);
			break;
		// 8765 joins this stack far from the 464x values, next to 8764 and 8766, which go to two
		// other classes.
		case 4642:
		case 4643:
		case 4646:
		case 4649:
		case 8765:
			configurationForm = new SICOM3000A20PortConfiguration(obltNode);
			break;
		// 4644, 4645 and 4650 build SICOM3000A16PortConfiguration; 4646 and 4649 between them
		// belong to the stack above.
		case 4644:
		case 4645:
		case 4650:
			configurationForm = new SICOM3000A16PortConfiguration(obltNode);
			break;
		// 4653 to 4658 pair off into three classes of two consecutive values each: 4653 and 4654
		// here, 4655 and 4656 next, then 4657 and 4658.
		case 4653:
		case 4654:
			configurationForm = new SICOM3000A_B2GS8TConfiguration(obltNode);
			break;
		case 4655:
		case 4656:
			configurationForm = new SICOM3000A_B2GS1M8TConfiguration(obltNode);
			break;
		case 4657:
		case 4658:
			configurationForm = new SICOM3000A_B2GS2M8TConfiguration(obltNode);
			break;
		// 4659 and 4664 are literals in getDeviceType's first condition but 8810 is not, so an
		// online node reaches the same class with or without an SNMP query depending on which of
		// the three values it stores.
		case 4659:
		case 4664:
		case 8810:
			configurationForm = new SICOM3000S_4GX8PConfiguration(obltNode);
			break;
		// Both 4662 and 4663 are literals in getDeviceType's first condition, so an online node
		// storing either is not queried for its type.
		case 4662:
		case 4663:
			configurationForm = new SICOM3000S_2GX4PConfiguration(obltNode);
			break;
		// 4665 is not a literal in getDeviceType's first condition, so the class depends on the
		// device's SNMP answer whenever the node is online, unless a DeviceType predicate accepts
		// it.
		case 4665:
			configurationForm = new Sicom3000A4F8TConfiguration(obltNode);
			break;
		// 4701 to 4706 each map to a different Sicom3009A class, one value per class, except that
		// Sicom3009AV28TConfiguration also takes 8769.
		case 4701:
			configurationForm = new Sicom3009A6TConfiguration(obltNode);
			break;
		case 4702:
		case 8769:
			configurationForm = new Sicom3009AV28TConfiguration(obltNode);
			break;
		case 4703:
			configurationForm = new Sicom3009A1FX4TConfiguration(obltNode);
			break;
		case 4704:
			configurationForm = new Sicom3009A2GX8TConfiguration(obltNode);
			break;
		case 4705:
			configurationForm = new Sicom3009A2FX6TConfiguration(obltNode);
			break;
		case 4706:
			configurationForm = new Sicom3009A2FX4TConfiguration(obltNode);
			break;
		// 6001 is a literal in getDeviceType's first condition, so Sicom3024GC12G12GEConfiguration
		// is chosen from the stored value.
		case 6001:
			configurationForm = new Sicom3024GC12G12GEConfiguration(obltNode);
			break;
		// 6224, 6248 and 6424 are literals in getDeviceType's first condition, each with its own
		// class.
		case 6224:
			configurationForm = new Sicom6224Configuration(obltNode);
			break;
		case 6248:
			configurationForm = new Sicom6248Configuration(obltNode);
			break;
		case 6424:
			configurationForm = new Sicom6424Configuration(obltNode);
			break;
		// 6596 shares Sicom6496Configuration with 393226 and 393231 further down; all three are
		// literals in getDeviceType's first condition.
		case 6596:
			configurationForm = new Sicom6496Configuration(obltNode);
			break;
		// All ten values 8193 to 8202 are literals in getDeviceType's first condition; 8200 and
		// 8201 appear there in swapped order, which the || chain does not depend on.
		case 8193:
		case 8194:
		case 8195:
		case 8196:
		case 8197:
		case 8198:
		case 8199:
		case 8200:
		case 8201:
		case 8202:
			configurationForm = new Aquam8012A3G9TConfiguration(obltNode);
			break;
		// The twelve values here build Aquam8112_8TConfiguration while the next stack builds
		// Aquam8112Configuration; they interleave, for example 8204 and 8205 here but 8206 to 8209
		// there.
		case 8204:
		case 8205:
		case 8210:
		case 8211:
		case 8240:
		case 8241:
		case 8246:
		case 8247:
		case 8276:
		case 8277:
		case 8282:
		case 8283:
			configurationForm = new Aquam8112_8TConfiguration(obltNode);
			break;
		// Runs of four values such as 8206 to 8209 and 8212 to 8215, plus 8844 and 8845 set apart;
		// none of these is a literal in getDeviceType's first condition.
		case 8206:
		case 8207:
		case 8208:
		case 8209:
		case 8212:
		case 8213:
		case 8214:
		case 8215:
		case 8242:
		case 8243:
		case 8244:
		case 8245:
		case 8248:
		case 8249:
		case 8250:
		case 8251:
		case 8278:
		case 8279:
		case 8280:
		case 8281:
		case 8284:
		case 8285:
		case 8286:
		case 8287:
		case 8844:
		case 8845:
			configurationForm = new Aquam8112Configuration(obltNode);
			break;
		// Same interleaving as the Aquam8112 stacks: 8216 and 8217 here, 8218 to 8221 in the
		// Aquam8120Configuration stack below.
		case 8216:
		case 8217:
		case 8222:
		case 8223:
		case 8252:
		case 8253:
		case 8258:
		case 8259:
		case 8288:
		case 8289:
		case 8294:
		case 8295:
			configurationForm = new Aquam8120_16TConfiguration(obltNode);
			break;
		// Runs of four plus 8837 and 8838; a value moved between this stack and the one above
		// changes the class built for it.
		case 8218:
		case 8219:
		case 8220:
		case 8221:
		case 8224:
		case 8225:
		case 8226:
		case 8227:
		case 8254:
		case 8255:
		case 8256:
		case 8257:
		case 8260:
		case 8261:
		case 8262:
		case 8263:
		case 8290:
		case 8291:
		case 8292:
		case 8293:
		case 8296:
		case 8297:
		case 8298:
		case 8299:
		case 8837:
		case 8838:
			configurationForm = new Aquam8120Configuration(obltNode);
			break;
		// 8818 joins the pairs that build Aquam8128_24TConfiguration, while its neighbours 8819
		// and 8820 go to Aquam8128Configuration.
		case 8228:
		case 8229:
		case 8234:
		case 8235:
		case 8264:
		case 8265:
		case 8270:
		case 8271:
		case 8300:
		case 8301:
		case 8306:
		case 8307:
		case 8818:
			configurationForm = new Aquam8128_24TConfiguration(obltNode);
			break;
		// Runs of four, 8230 to 8233 through 8308 to 8311, plus 8819 and 8820, all building
		// Aquam8128Configuration.
		case 8230:
		case 8231:
		case 8232:
		case 8233:
		case 8236:
		case 8237:
		case 8238:
		case 8239:
		case 8266:
		case 8267:
		case 8268:
		case 8269:
		case 8272:
		case 8273:
		case 8274:
		case 8275:
		case 8302:
		case 8303:
		case 8304:
		case 8305:
		case 8308:
		case 8309:
		case 8310:
		case 8311:
		case 8819:
		case 8820:
			configurationForm = new Aquam8128Configuration(obltNode);
			break;
		// These nine values build SICOM6432GConfiguration; nearby 8816, 8817, 8830, 8831 and 8836
		// build SICOM6432G_NewConfiguration, so check both stacks before moving a value.
		case 8317:
		case 8340:
		case 8342:
		case 8347:
		case 8719:
		case 8832:
		case 8833:
		case 8834:
		case 8835:
			configurationForm = new SICOM6432GConfiguration(obltNode);
			break;
		// 8733 is a literal in getDeviceType's first condition but 8336 is not, so two nodes
		// ending in the same class may differ in whether getDeviceType queries the device.
		case 8336:
		case 8733:
			configurationForm = new Kien2006MConfiguration(obltNode);
			break;
		// 8350 and 8351 are both literals in getDeviceType's first condition.
		case 8350:
		case 8351:
			configurationForm = new AQUAM8612_1UConfiguration(obltNode);
			break;
		// 8449 and 8450 are literals in getDeviceType's first condition and build two different
		// Aquam8012A1U classes.
		case 8449:
			configurationForm = new Aquam8012A1U10TConfiguration(obltNode);
			break;
		case 8450:
			configurationForm = new Aquam8012A1U2G8TConfiguration(obltNode);
			break;
		// 8705 to 8707 are literals in getDeviceType's first condition; 8705 and 8706 share a
		// class, 8707 has its own.
		case 8705:
		case 8706:
			configurationForm = new DGcom3000_2GX6TConfiguration(obltNode);
			break;
		case 8707:
			configurationForm = new DGcom3000_3GX6TConfiguration(obltNode);
			break;
		// 8716 is a literal in getDeviceType's first condition.
		case 8716:
			configurationForm = new SICOM3012BA6GX6GEConfiguration(obltNode);
			break;
		// 8720 and 8722 build SICOM6416G4X4GX8GEConfiguration while 8721 and 8723 build
		// SICOM6416G4X8GX4GEConfiguration, so the two classes alternate by one.
		case 8720:
		case 8722:
			configurationForm = new SICOM6416G4X4GX8GEConfiguration(obltNode);
			break;
		case 8721:
		case 8723:
			configurationForm = new SICOM6416G4X8GX4GEConfiguration(obltNode);
			break;
		// 8724, 8747 and 8748 are literals in getDeviceType's first condition; 8749 below is not.
		case 8724:
			configurationForm = new Sicom3000TSN2X4GX8GEConfiguration(obltNode);
			break;
		// Ten values from 8735 to 8745, with 8740 not labelled, plus three values above six
		// million, build Sicom3024GSConfiguration. Of these, only 6294026 is a literal in
		// getDeviceType's first condition, though DeviceType.isSICOM3024GS is also consulted
		// there.
		case 8735:
		case 8736:
		case 8737:
		case 8738:
		case 8739:
		case 8741:
		case 8742:
		case 8743:
		case 8744:
		case 8745:
		case 6294026:
		case 6294029:
		case 6294030:
			configurationForm = new Sicom3024GSConfiguration(obltNode);
			break;
		case 8747:
			configurationForm = new Sicom3000TSN12GEConfiguration(obltNode);
			break;
		case 8748:
			configurationForm = new Sicom3000TSN2GX8GEConfiguration(obltNode);
			break;
		case 8749:
			configurationForm = new SICOM3000TSN4XG8GX8GEConfiguration(obltNode);
			break;
		// 8751, 8760 and 8761 build SICOM3024P4GX24GEConfiguration and 8752, 8762 and 8763 build
		// SICOM3024P16GX12GEConfiguration; all six are literals in getDeviceType's first
		// condition.
		case 8751:
		case 8760:
		case 8761:
			configurationForm = new SICOM3024P4GX24GEConfiguration(obltNode);
			break;
		case 8752:
		case 8762:
		case 8763:
			configurationForm = new SICOM3024P16GX12GEConfiguration(obltNode);
			break;
		// 8753 and 131078 build Sicom302424TConfiguration, and so does 131072 further down, so
		// three separate labels reach this class; none of them is a literal in getDeviceType's
		// first condition.
		case 8753:
		case 131078:
			configurationForm = new Sicom302424TConfiguration(obltNode);
			break;
		// 8754, 8815 and 1507329 all build Sicom302424T4GConfiguration; none is a literal in
		// getDeviceType's first condition.
		case 8754:
		case 8815:
		case 1507329:
			configurationForm = new Sicom302424T4GConfiguration(obltNode);
			break;
		// 8755 and 8766 are not literals in getDeviceType's first condition, so for online nodes
		// their class follows the SNMP answer.
		case 8755:
			configurationForm = new SICOM6424GTSN4XG24GEConfiguration(obltNode);
			break;
		case 8766:
			configurationForm = new SICOM3000A2GX8TPortConfiguration(obltNode);
			break;
		// 8801 to 8804 are literals in getDeviceType's first condition and split into two classes
		// by pairs.
		case 8801:
		case 8802:
			configurationForm = new SICOM2024M4GX24TConfiguration(obltNode);
			break;
		case 8803:
		case 8804:
			configurationForm = new SICOM2024M24TConfiguration(obltNode);
			break;
		// 1441794 and 1441798 are literals in getDeviceType's first condition but 8805 is not;
		// 983043 further down also builds Sicom2024_24T2MConfiguration.
		case 8805:
		case 1441794:
		case 1441798:
			configurationForm = new Sicom2024_24T2MConfiguration(obltNode);
			break;
		// All three values here, and the three in the next stack, are literals in getDeviceType's
		// first condition.
		case 8808:
		case 8839:
		case 1441793:
			configurationForm = new Sicom202424T4GConfiguration(obltNode);
			break;
		case 8809:
		case 983041:
		case 1441796:
			configurationForm = new Sicom2024M_24TConfiguration(obltNode);
			break;
		// 8811, 8812 and 8814 build Sicom30006T4MConfiguration while 8813, between them, builds
		// Sicom30006T3MConfiguration.
		case 8811:
		case 8812:
		case 8814:
			configurationForm = new Sicom30006T4MConfiguration(obltNode);
			break;
		case 8813:
			configurationForm = new Sicom30006T3MConfiguration(obltNode);
			break;
		// 8816, 8817, 8830, 8831 and 8836 build SICOM6432G_NewConfiguration; they sit among values
		// that build SICOM6432GConfiguration.
		case 8816:
		case 8817:
		case 8830:
		case 8831:
		case 8836:
			configurationForm = new SICOM6432G_NewConfiguration(obltNode);
			break;
		// 8828 pairs with 6295055, while 8829 pairs with 6295054 and 6295056, so the two Sicom6800
		// classes alternate among the large values.
		case 8828:
		case 6295055:
			configurationForm = new Sicom6800_8XG16GEConfiguration(obltNode);
			break;
		case 8829:
		case 6295054:
		case 6295056:
			configurationForm = new Sicom6800_16GEConfiguration(obltNode);
			break;
		// 12288 to 12291 each have their own case, yet all build Sicom3028GPTConfiguration exactly
		// as a stacked group would; the same holds for 24576 to 24579, 1012288 to 1012291 and
		// 1024576 to 1024579. All sixteen are literals in getDeviceType's first condition.
		case 12288:
			configurationForm = new Sicom3028GPTConfiguration(obltNode);
			break;
		case 12289:
			configurationForm = new Sicom3028GPTConfiguration(obltNode);
			break;
		case 12290:
			configurationForm = new Sicom3028GPTConfiguration(obltNode);
			break;
		case 12291:
			configurationForm = new Sicom3028GPTConfiguration(obltNode);
			break;
		// 12305 is not a literal in getDeviceType's first condition.
		case 12305:
			configurationForm = new Sicom3306PT_3G6TConfiguration(obltNode);
			break;
		// 20481 to 20483 are literals in getDeviceType's first condition, each with its own
		// Sicom3448 class.
		case 20481:
			configurationForm = new Sicom3448GC4X8G16GEConfiguration(obltNode);
			break;
		case 20482:
			configurationForm = new Sicom3448GC4X8G24GX16GEConfiguration(obltNode);
			break;
		case 20483:
			configurationForm = new Sicom3448GC4X20G28GEConfiguration(obltNode);
			break;
		case 24576:
			configurationForm = new Sicom3028GPTConfiguration(obltNode);
			break;
		case 24577:
			configurationForm = new Sicom3028GPTConfiguration(obltNode);
			break;
		case 24578:
			configurationForm = new Sicom3028GPTConfiguration(obltNode);
			break;
		case 24579:
			configurationForm = new Sicom3028GPTConfiguration(obltNode);
			break;
		// 24580 is a literal in getDeviceType's first condition while 24581 is not, so only the
		// Aquam85124T8P node is queried when online, unless a DeviceType predicate accepts 24581.
		case 24580:
			configurationForm = new Ruby3AConfiguration(obltNode);
			break;
		case 24581:
			configurationForm = new Aquam85124T8PConfiguration(obltNode);
			break;
		// 24585 is a literal in getDeviceType's first condition, so it is returned without a
		// query, but here it throws the same NoDeviceTypeException as default instead of building
		// an object; callers cannot tell it apart from an unknown number.
		case 24585:
			throw new NoDeviceTypeException();
		// 24589 is a literal in getDeviceType's first condition.
		case 24589:
			configurationForm = new Sicom6300Configuration(obltNode);
			break;
		// 62240 is the first literal tested in getDeviceType's first condition, so a node storing
		// it skips every other comparison there.
		case 62240:
			configurationForm = new Sicom6224MConfiguration(obltNode);
			break;
		// 65536 to 65538 build Sicom30006T2M2GConfiguration, 65539 builds
		// Sicom30008T2GConfiguration, 65540 and 65541 build Sicom30006T2MConfiguration and 65542
		// builds Sicom30008TConfiguration; none of these seven is a literal in getDeviceType's
		// first condition.
		case 65536:
			configurationForm = new Sicom30006T2M2GConfiguration(obltNode);
			break;
		case 65537:
			configurationForm = new Sicom30006T2M2GConfiguration(obltNode);
			break;
		case 65538:
			configurationForm = new Sicom30006T2M2GConfiguration(obltNode);
			break;
		case 65539:
			configurationForm = new Sicom30008T2GConfiguration(obltNode);
			break;
		case 65540:
		case 65541:
			configurationForm = new Sicom30006T2MConfiguration(obltNode);
			break;
		case 65542:
			configurationForm = new Sicom30008TConfiguration(obltNode);
			break;
		// From 131072 to 131100 most values have their own class; 131078 is handled together with
		// 8753 above, and 131089 is not labelled, so it reaches default.
		case 131072:
			configurationForm = new Sicom302424TConfiguration(obltNode);
			break;
		case 131073:
			configurationForm = new Sicom302424T2GConfiguration(obltNode);
			break;
		// 131074 to 131077 and 131079 to 131082 form two parallel runs whose class names differ by
		// the 2G suffix; for example 131075 builds Sicom302418T6M2GConfiguration and 131080 builds
		// Sicom302418T6MConfiguration.
		case 131074:
			configurationForm = new Sicom302416T8M2GConfiguration(obltNode);
			break;
		case 131075:
			configurationForm = new Sicom302418T6M2GConfiguration(obltNode);
			break;
		case 131076:
			configurationForm = new Sicom302420T4M2GConfiguration(obltNode);
			break;
		case 131077:
			configurationForm = new Sicom302422T2M2GConfiguration(obltNode);
			break;
		case 131079:
			configurationForm = new Sicom302416T8MConfiguration(obltNode);
			break;
		case 131080:
			configurationForm = new Sicom302418T6MConfiguration(obltNode);
			break;
		case 131081:
			configurationForm = new Sicom302420T4MConfiguration(obltNode);
			break;
		case 131082:
			configurationForm = new Sicom302422T2MConfiguration(obltNode);
			break;
		case 131083:
			configurationForm = new Sicom302416T4M2GConfiguration(obltNode);
			break;
		case 131084:
			configurationForm = new Sicom302416T2M2GConfiguration(obltNode);
			break;
		case 131085:
			configurationForm = new Sicom302416T4MConfiguration(obltNode);
			break;
		case 131086:
			configurationForm = new Sicom302416T2MConfiguration(obltNode);
			break;
		case 131087:
			configurationForm = new Sicom302416TConfiguration(obltNode);
			break;
		case 131088:
			configurationForm = new Sicom302416T2GConfiguration(obltNode);
			break;
		// 131090 to 131094 and 131095 to 131099 form another such pair of runs, for example 131092
		// builds Sicom302416T5MConfiguration and 131097 builds Sicom302416T5M2GConfiguration.
		case 131090:
			configurationForm = new Sicom302416T1MConfiguration(obltNode);
			break;
		case 131091:
			configurationForm = new Sicom302416T3MConfiguration(obltNode);
			break;
		case 131092:
			configurationForm = new Sicom302416T5MConfiguration(obltNode);
			break;
		case 131093:
			configurationForm = new Sicom302416T6MConfiguration(obltNode);
			break;
		case 131094:
			configurationForm = new Sicom302416T7MConfiguration(obltNode);
			break;
		case 131095:
			configurationForm = new Sicom302416T1M2GConfiguration(obltNode);
			break;
		case 131096:
			configurationForm = new Sicom302416T3M2GConfiguration(obltNode);
			break;
		case 131097:
			configurationForm = new Sicom302416T5M2GConfiguration(obltNode);
			break;
		case 131098:
			configurationForm = new Sicom302416T6M2GConfiguration(obltNode);
			break;
		case 131099:
			configurationForm = new Sicom302416T7M2GConfiguration(obltNode);
			break;
		case 131100:
			configurationForm = new Sicom302416T4SFPConfiguration(obltNode);
			break;
		// 196609 is not a literal in getDeviceType's first condition.
		case 196609:
			configurationForm = new Sicom3024EXConfiguration(obltNode);
			break;
		// In the 262145 to 262157 block several values share a class: 262147, 262149 and 262154
		// build Sicom3009TConfiguration, 262146 and 262153 build Sicom3000BAConfiguration, and
		// 262156 and 262157 build Sicom3000BA2G6TConfiguration. 262150 is not labelled. Only
		// 262146, 262149, 262151 and 262152 are literals in getDeviceType's first condition.
		case 262145:
			configurationForm = new Sicom3000BA6TConfiguration(obltNode);
			break;
		case 262146:
			configurationForm = new Sicom3000BAConfiguration(obltNode);
			break;
		case 262147:
			configurationForm = new Sicom3009TConfiguration(obltNode);
			break;
		case 262148:
			configurationForm = new Sicom3170Configuration(obltNode);
			break;
		case 262149:
			configurationForm = new Sicom3009TConfiguration(obltNode);
			break;
		case 262151:
			configurationForm = new Sicom3009_6T2SConfiguration(obltNode);
			break;
		case 262152:
			configurationForm = new Sicom3008BA_2M_6TConfiguration(obltNode);
			break;
		case 262153:
			configurationForm = new Sicom3000BAConfiguration(obltNode);
			break;
		case 262154:
			configurationForm = new Sicom3009TConfiguration(obltNode);
			break;
		case 262155:
			configurationForm = new Sicom3000BA1G6TConfiguration(obltNode);
			break;
		case 262156:
			configurationForm = new Sicom3000BA2G6TConfiguration(obltNode);
			break;
		case 262157:
			configurationForm = new Sicom3000BA2G6TConfiguration(obltNode);
			break;
		// 393217 is not a literal in getDeviceType's first condition, unlike 393225, 393226,
		// 393227, 393228 and 393231 below.
		case 393217:
			configurationForm = new Sicom4001Configuration(obltNode);
			break;
		case 393225:
			configurationForm = new Sicom6448SMConfiguration(obltNode);
			break;
		// 393226 and 393231 both build Sicom6496Configuration, the same class as 6596.
		case 393226:
			configurationForm = new Sicom6496Configuration(obltNode);
			break;
		case 393227:
			configurationForm = new Sicomnew6000Configuration(obltNode);
			break;
		case 393228:
			configurationForm = new Sicom649648FE4GConfiguration(obltNode);
			break;
		case 393231:
			configurationForm = new Sicom6496Configuration(obltNode);
			break;
		// 458753 and 33554432 both build Sicom4002Configuration.
		case 458753:
			configurationForm = new Sicom4002Configuration(obltNode);
			break;
		// 524289 to 524291 are not literals in getDeviceType's first condition.
		case 524289:
			configurationForm = new Sicom304848TConfiguration(obltNode);
			break;
		case 524290:
			configurationForm = new Sicom304848T2GConfiguration(obltNode);
			break;
		case 524291:
			configurationForm = new Sicom304848T4GConfiguration(obltNode);
			break;
		// 655363 is a literal in getDeviceType's first condition.
		case 655363:
			configurationForm = new Sicom8000Configuration(obltNode);
			break;
		// 720896 and 720906 both build Sicom3016_8T4MConfiguration, one at each end of the 720896
		// to 720906 run; no value of the run is a literal in getDeviceType's first condition.
		case 720896:
			configurationForm = new Sicom3016_8T4MConfiguration(obltNode);
			break;
		case 720897:
			configurationForm = new Sicom3016Configuration(obltNode);
			break;
		case 720898:
			configurationForm = new Sicom3016_1MConfiguration(obltNode);
			break;
		case 720899:
			configurationForm = new Sicom3016_2MConfiguration(obltNode);
			break;
		case 720900:
			configurationForm = new Sicom3016_3MConfiguration(obltNode);
			break;
		case 720901:
			configurationForm = new Sicom3016_4MConfiguration(obltNode);
			break;
		case 720902:
			configurationForm = new Sicom3016_8TConfiguration(obltNode);
			break;
		case 720903:
			configurationForm = new Sicom3016_8T1MConfiguration(obltNode);
			break;
		case 720904:
			configurationForm = new Sicom3016_8T2MConfiguration(obltNode);
			break;
		case 720905:
			configurationForm = new Sicom3016_8T3MConfiguration(obltNode);
			break;
		case 720906:
			configurationForm = new Sicom3016_8T4MConfiguration(obltNode);
			break;
		// 750214 and 753020 are literals in getDeviceType's first condition, so both H3C classes
		// are chosen from the stored value.
		case 750214:
			configurationForm = new H3CS7502EConfiguration(obltNode);
			break;
		case 753020:
			configurationForm = new H3CMSR3020Configuration(obltNode);
			break;
		// 786432 is a literal in getDeviceType's first condition.
		case 786432:
			configurationForm = new Sicom3024SM4GXConfiguration(obltNode);
			break;
		// 851969, 851970 and 851972 are literals in getDeviceType's first condition; 851971 is not
		// labelled in this switch.
		case 851969:
		case 851970:
		case 851972:
			configurationForm = new Sicom3006Configuration(obltNode);
			break;
		// 917505 to 917521 lie below the inclusive range 917523 to 917551 that getDeviceType
		// accepts without a query, so online nodes with these values are queried unless a
		// predicate accepts them.
		case 917505:
			configurationForm = new Sicom3024PConfiguration(obltNode);
			break;
		case 917507:
			configurationForm = new Sicom3024PTConfiguration(obltNode);
			break;
		case 917508:
			configurationForm = new Sicom3024PTV224F4GConfiguration(obltNode);
			break;
		case 917509:
			configurationForm = new SICOM3024NEWPT8GX16MConfiguration(obltNode);
			break;
		// 917520 and 917521 both build Ptc1000Configuration.
		case 917510:
			configurationForm = new SICOM3024NEWPT2GX22MConfiguration(obltNode);
			break;
		case 917520:
			configurationForm = new Ptc1000Configuration(obltNode);
			break;
		case 917521:
			configurationForm = new Ptc1000Configuration(obltNode);
			break;
		// 917523 is the lower bound of getDeviceType's inclusive range, so this and every later
		// 9175xx label up to 917551 are returned from the stored value.
		case 917523:
			configurationForm = new SicomNew3024PConfiguration(obltNode);
			break;
		// 917551 is the upper bound of that range and is accepted because the test uses <=; it
		// shares its class with 917537.
		case 917537:
		case 917551:
			configurationForm = new Sicom3024PV426T2STConfiguration(obltNode);
			break;
		case 917538:
			configurationForm = new Sicom3024PV4Configuration(obltNode);
			break;
		case 917539:
			configurationForm = new Sicom3024PV416T8STConfiguration(obltNode);
			break;
		case 917540:
			configurationForm = new Sicom3024PV420T4STConfiguration(obltNode);
			break;
		case 917541:
			configurationForm = new Sicom3024PV424T4GXConfiguration(obltNode);
			break;
		case 917542:
			configurationForm = new Sicom3024PV48T16STConfiguration(obltNode);
			break;
		case 917543:
			configurationForm = new Sicom3024PV416T4GXConfiguration(obltNode);
			break;
		case 917544:
			configurationForm = new Sicom3024P20T4SFP4GEConfiguration(obltNode);
			break;
		case 917545:
			configurationForm = new Sicom3024P16T8SFP4GEConfiguration(obltNode);
			break;
		case 917547:
			configurationForm = new Sicom3024P24SFP4GXConfiguration(obltNode);
			break;
		case 917549:
			configurationForm = new Sicom3024P16SFP8TConfiguration(obltNode);
			break;
		case 917550:
			configurationForm = new Sicom3024PA24T4FConfiguration(obltNode);
			break;
		// 983042 and 983043 are literals in getDeviceType's first condition; 983042 builds the
		// same class as 1441795.
		case 983042:
			configurationForm = new Sicom2024_24T1MConfiguration(obltNode);
			break;
		case 983043:
			configurationForm = new Sicom2024_24T2MConfiguration(obltNode);
			break;
		case 1012288:
			configurationForm = new Sicom3028GPTConfiguration(obltNode);
			break;
		case 1012289:
			configurationForm = new Sicom3028GPTConfiguration(obltNode);
			break;
		case 1012290:
			configurationForm = new Sicom3028GPTConfiguration(obltNode);
			break;
		case 1012291:
			configurationForm = new Sicom3028GPTConfiguration(obltNode);
			break;
		case 1024576:
			configurationForm = new Sicom3028GPTConfiguration(obltNode);
			break;
		case 1024577:
			configurationForm = new Sicom3028GPTConfiguration(obltNode);
			break;
		case 1024578:
			configurationForm = new Sicom3028GPTConfiguration(obltNode);
			break;
		case 1024579:
			configurationForm = new Sicom3028GPTConfiguration(obltNode);
			break;
		// 1048576 and 1048578 both build Sicom3005_5TConfiguration.
		case 1048576:
			configurationForm = new Sicom3005_5TConfiguration(obltNode);
			break;
		case 1048577:
			configurationForm = new Sicom3005_3T_2MConfiguration(obltNode);
			break;
		case 1048578:
			configurationForm = new Sicom3005_5TConfiguration(obltNode);
			break;
		case 1048579:
			configurationForm = new Sicom3005_4T_2MConfiguration(obltNode);
			break;
		case 1048580:
			configurationForm = new Sicom3005_6TConfiguration(obltNode);
			break;
		// 1245185 to 1245190 each build their own Aquam8010 class; none is a literal in
		// getDeviceType's first condition.
		case 1245185:
			configurationForm = new Aquam8010_2G8TConfiguration(obltNode);
			break;
		case 1245186:
			configurationForm = new Aquam8010_2G4T4PConfiguration(obltNode);
			break;
		case 1245187:
			configurationForm = new Aquam8010_2G8PConfiguration(obltNode);
			break;
		case 1245188:
			configurationForm = new Aquam8010_8TConfiguration(obltNode);
			break;
		case 1245189:
			configurationForm = new Aquam8010_4T4PConfiguration(obltNode);
			break;
		case 1245190:
			configurationForm = new Aquam8010_8PConfiguration(obltNode);
			break;
		case 1376257:
			configurationForm = new Sicom3016B_4GConfiguration(obltNode);
			break;
		case 1376258:
			configurationForm = new Sicom3016B_2GConfiguration(obltNode);
			break;
		// 1441795 and 1441797 are literals in getDeviceType's first condition.
		case 1441795:
			configurationForm = new Sicom2024_24T1MConfiguration(obltNode);
			break;
		case 1441797:
			configurationForm = new Sicom2024M_16TConfiguration(obltNode);
			break;
		// Sicom3016BA3GConfiguration is reached from four values, 1572873 to 1572875 and 1638409;
		// no value of this family is a literal in getDeviceType's first condition.
		case 1572865:
			configurationForm = new Sicom3016BA4GConfiguration(obltNode);
			break;
		case 1572869:
			configurationForm = new Sicom3016BA2GConfiguration(obltNode);
			break;
		case 1572873:
		case 1572874:
		case 1572875:
			configurationForm = new Sicom3016BA3GConfiguration(obltNode);
			break;
		case 1572877:
			configurationForm = new Sicom3016BAConfiguration(obltNode);
			break;
		case 1638409:
			configurationForm = new Sicom3016BA3GConfiguration(obltNode);
			break;
		// 1703937 to 1703942 each build their own Sicom5424R class.
		case 1703937:
			configurationForm = new Sicom5424R4G24TConfiguration(obltNode);
			break;
		case 1703938:
			configurationForm = new Sicom5424R4G16TConfiguration(obltNode);
			break;
		case 1703939:
			configurationForm = new Sicom5424R2G24TConfiguration(obltNode);
			break;
		case 1703940:
			configurationForm = new Sicom5424R2G16TConfiguration(obltNode);
			break;
		case 1703941:
			configurationForm = new Sicom5424R24TConfiguration(obltNode);
			break;
		case 1703942:
			configurationForm = new Sicom5424R16TConfiguration(obltNode);
			break;
		case 1769473:
			configurationForm = new Sicom3024V3Configuration(obltNode);
			break;
		// 1835009 to 1835014 each build their own Sicom8020 class.
		case 1835009:
			configurationForm = new Sicom8020_16T4GConfiguration(obltNode);
			break;
		case 1835010:
			configurationForm = new Sicom8020_16TConfiguration(obltNode);
			break;
		case 1835011:
			configurationForm = new Sicom8020_16T2GConfiguration(obltNode);
			break;
		case 1835012:
			configurationForm = new Sicom8020_8T8PConfiguration(obltNode);
			break;
		case 1835013:
			configurationForm = new Sicom8020_8T8P2GConfiguration(obltNode);
			break;
		case 1835014:
			configurationForm = new Sicom8020_8T8P4GConfiguration(obltNode);
			break;
		case 1900548:
			configurationForm = new Sicom3416F16M4GConfiguration(obltNode);
			break;
		case 1966081:
			configurationForm = new Sicom3024PEConfiguration(obltNode);
			break;
		// 2097154 is a literal in getDeviceType's first condition.
		case 2097154:
			configurationForm = new Kom300MConfiguration(obltNode);
			break;
		// 2162689 and 2162690 build the same Kien20064T2MConfiguration.
		case 2162689:
			configurationForm = new Kien20064T2MConfiguration(obltNode);
			break;
		case 2162690:
			configurationForm = new Kien20064T2MConfiguration(obltNode);
			break;
		// 2228225 to 2228229 each build their own Kien7009 class.
		case 2228225:
			configurationForm = new Kien70098TConfiguration(obltNode);
			break;
		case 2228226:
			configurationForm = new Kien70097T1MConfiguration(obltNode);
			break;
		case 2228227:
			configurationForm = new Kien70096T2MConfiguration(obltNode);
			break;
		case 2228228:
			configurationForm = new Kien70096T3MConfiguration(obltNode);
			break;
		case 2228229:
			configurationForm = new Kien70094T2MConfiguration(obltNode);
			break;
		// 2293762 to 2293764 and 2293765 to 2293767 repeat the same three classes in the same
		// order; only 2293761 builds Sicom3009A8TConfiguration.
		case 2293761:
			configurationForm = new Sicom3009A8TConfiguration(obltNode);
			break;
		case 2293762:
			configurationForm = new Sicom3009A7T1MConfiguration(obltNode);
			break;
		case 2293763:
			configurationForm = new Sicom3009A6T2MConfiguration(obltNode);
			break;
		case 2293764:
			configurationForm = new Sicom3009A6T3MConfiguration(obltNode);
			break;
		case 2293765:
			configurationForm = new Sicom3009A7T1MConfiguration(obltNode);
			break;
		case 2293766:
			configurationForm = new Sicom3009A6T2MConfiguration(obltNode);
			break;
		case 2293767:
			configurationForm = new Sicom3009A6T3MConfiguration(obltNode);
			break;
		// 2359299 and 2359300 both build Sicom33066T2M1GConfiguration.
		case 2359297:
			configurationForm = new Sicom33066T2GConfiguration(obltNode);
			break;
		case 2359298:
			configurationForm = new Sicom33066T3GConfiguration(obltNode);
			break;
		case 2359299:
			configurationForm = new Sicom33066T2M1GConfiguration(obltNode);
			break;
		case 2359300:
			configurationForm = new Sicom33066T2M1GConfiguration(obltNode);
			break;
		case 2359301:
			configurationForm = new Sicom33068T1GConfiguration(obltNode);
			break;
		// 2424834 and 2424835 share one class, as do 2424837 and 2424838.
		case 2424833:
			configurationForm = new Sicom3216_16TConfiguration(obltNode);
			break;
		case 2424834:
			configurationForm = new Sicom3216_14T2MConfiguration(obltNode);
			break;
		case 2424835:
			configurationForm = new Sicom3216_14T2MConfiguration(obltNode);
			break;
		case 2424836:
			configurationForm = new Sicom3216_16T2GConfiguration(obltNode);
			break;
		case 2424837:
			configurationForm = new Sicom3216_14T2M2GConfiguration(obltNode);
			break;
		case 2424838:
			configurationForm = new Sicom3216_14T2M2GConfiguration(obltNode);
			break;
		case 2490369:
			configurationForm = new Sicom3010G8T2GConfiguration(obltNode);
			break;
		case 2490370:
			configurationForm = new Sicom3010G8TConfiguration(obltNode);
			break;
		case 2555905:
			configurationForm = new Sicom3307SConfiguration(obltNode);
			break;
		case 2621441:
			configurationForm = new Sicom3008SConfiguration(obltNode);
			break;
		// 2686977 to 2686980 each build their own Sicom3172 class.
		case 2686977:
			configurationForm = new Sicom31722S2VConfiguration(obltNode);
			break;
		case 2686978:
			configurationForm = new Sicom31722VConfiguration(obltNode);
			break;
		case 2686979:
			configurationForm = new Sicom31722S1VConfiguration(obltNode);
			break;
		case 2686980:
			configurationForm = new Sicom31721VConfiguration(obltNode);
			break;
		// 2686993 and 2686995 build Sicom3005A6T2FX4DConfiguration while 2686994 and 2686996 build
		// Sicom3005A6T4DConfiguration, so the two alternate.
		case 2686993:
			configurationForm = new Sicom3005A6T2FX4DConfiguration(obltNode);
			break;
		case 2686994:
			configurationForm = new Sicom3005A6T4DConfiguration(obltNode);
			break;
		case 2686995:
			configurationForm = new Sicom3005A6T2FX4DConfiguration(obltNode);
			break;
		case 2686996:
			configurationForm = new Sicom3005A6T4DConfiguration(obltNode);
			break;
		// All ten values here are literals in getDeviceType's first condition, though they appear
		// there in a different order.
		case 6293504:
		case 6293505:
		case 6293506:
		case 6293514:
		case 6293516:
		case 6293517:
		case 6293521:
		case 6293522:
		case 6293530:
		case 6293533:
			configurationForm = new Aquam8512A4G8TConfiguration(obltNode);
			break;
		// 6293760 to 6293762 are literals in getDeviceType's first condition.
		case 6293760:
			configurationForm = new Aquam8512A1U10TConfiguration(obltNode);
			break;
		case 6293761:
			configurationForm = new Aquam8512A1U2G8TConfiguration(obltNode);
			break;
		case 6293762:
			configurationForm = new Aquam8512A1U4G8TConfiguration(obltNode);
			break;
		// 6294016, 6294017, 6294020, 6294021, 6294024 and 6294272 are all literals in
		// getDeviceType's first condition.
		case 6294016:
			configurationForm = new Sicom6448G20G28GEConfiguration(obltNode);
			break;
		case 6294017:
			configurationForm = new Sicom6448G4XG20G28GEConfiguration(obltNode);
			break;
		case 6294020:
			configurationForm = new Sicom6448G8G24GX16GEConfiguration(obltNode);
			break;
		case 6294021:
			configurationForm = new Sicom6448G4X8G24GX16GEConfiguration(obltNode);
			break;
		case 6294024:
			configurationForm = new Sicom6424XG4X24GEConfiguration(obltNode);
			break;
		case 6294272:
			configurationForm = new Sicom6024G12G12GEConfiguration(obltNode);
			break;
		// 6295040 and 6295041, 6295044 and 6295045, and 6295048 and 6295049 pair into three
		// classes; none is a literal in getDeviceType's first condition.
		case 6295040:
		case 6295041:
			configurationForm = new Sicom6000A4GXConfiguration(obltNode);
			break;
		case 6295044:
		case 6295045:
			configurationForm = new Sicom6000A2GXConfiguration(obltNode);
			break;
		case 6295048:
		case 6295049:
			configurationForm = new Sicom6000AConfiguration(obltNode);
			break;
		// 6295065 and 6295066 each build their own Sicom6800 class.
		case 6295065:
			configurationForm = new Sicom6800_4GX16SFPConfiguration(obltNode);
			break;
		case 6295066:
			configurationForm = new Sicom6800_4GX24GEConfiguration(obltNode);
			break;
		// 7340033 and 7340035 build SICOM3008GVConfiguration while 7340034, between them, builds
		// SICOM3014GVConfiguration.
		case 7340033:
		case 7340035:
			configurationForm = new SICOM3008GVConfiguration(obltNode);
			break;
		case 7340034:
			configurationForm = new SICOM3014GVConfiguration(obltNode);
			break;
		// 17170691 and 17170696 are literals in getDeviceType's first condition.
		case 17170691:
			configurationForm = new Sicom6448G24GEConfiguration(obltNode);
			break;
		case 17170696:
			configurationForm = new Sicom6448GConfiguration(obltNode);
			break;
		// 33554432 is the largest label and shares its class with 458753.
		case 33554432:
			configurationForm = new Sicom4002Configuration(obltNode);
			break;
		// Reached for any number without a label, including the -1 that getDeviceType returns when
		// the SNMP query fails other than by timeout or its answer cannot be converted.
		default:
			throw new NoDeviceTypeException();
		}
		// Always a newly constructed object at this point, because every path that does not assign
		// one has already thrown.
		return configurationForm;
	}

	/**
	 * 取得设备的类型，如果是在线的设备将在线获得设备的类型
	 */
	public static int getDeviceType(OltNode obltNode){
		// Any value accepted here is returned exactly as stored, before the online check, so nodes
		// with these types are never queried over SNMP and a type changed on the device is not
		// picked up here. The || chain short-circuits at the first match; for a value matching
		// nothing, every operand runs, each calling getConfigurationDeviceType again. The range
		// test is inclusive at both ends: 917540 passes because 917523 <= 917540 <= 917551.
		if(obltNode.getConfigurationDeviceType()==62240 || obltNode.getConfigurationDeviceType()==2000
				|| obltNode.getConfigurationDeviceType()==6224 || obltNode.getConfigurationDeviceType()==6424
				|| obltNode.getConfigurationDeviceType()==6248 || obltNode.getConfigurationDeviceType()==393225
				|| obltNode.getConfigurationDeviceType()==17170696 || obltNode.getConfigurationDeviceType()==17170691
				|| obltNode.getConfigurationDeviceType()==786432 || obltNode.getConfigurationDeviceType()==1441793
				|| obltNode.getConfigurationDeviceType()==983041 || obltNode.getConfigurationDeviceType()==983042
				|| obltNode.getConfigurationDeviceType()==983043 || obltNode.getConfigurationDeviceType()==2231
				|| obltNode.getConfigurationDeviceType()==8350 || obltNode.getConfigurationDeviceType()==8351
				|| DeviceType.is3320(obltNode.getConfigurationDeviceType())
				|| DeviceType.isSICOM6800(obltNode.getConfigurationDeviceType())
				|| DeviceType.isSICOM6800_D_VTS(obltNode.getConfigurationDeviceType())
				|| obltNode.getConfigurationDeviceType()==8752 || obltNode.getConfigurationDeviceType()==8760
				|| obltNode.getConfigurationDeviceType()==8761 || obltNode.getConfigurationDeviceType()==8762
				|| obltNode.getConfigurationDeviceType()==8763 || obltNode.getConfigurationDeviceType()==8751
				|| DeviceType.isReltek(obltNode.getConfigurationDeviceType()) || obltNode.getConfigurationDeviceType()==8801
				|| obltNode.getConfigurationDeviceType()==8802 || obltNode.getConfigurationDeviceType()==8803
				|| obltNode.getConfigurationDeviceType()==8804 || obltNode.getConfigurationDeviceType()==8808
				|| obltNode.getConfigurationDeviceType()==8809 || obltNode.getConfigurationDeviceType()==8839
				|| obltNode.getConfigurationDeviceType()==8748 || obltNode.getConfigurationDeviceType()==8747
				|| obltNode.getConfigurationDeviceType()==8724 || obltNode.getConfigurationDeviceType()==6294026
				|| obltNode.getConfigurationDeviceType()==6294027 || obltNode.getConfigurationDeviceType()==851972
				|| obltNode.getConfigurationDeviceType()==851970 || obltNode.getConfigurationDeviceType()==851969
				|| obltNode.getConfigurationDeviceType()==12288 || obltNode.getConfigurationDeviceType()==12289
				|| obltNode.getConfigurationDeviceType()==12290 || obltNode.getConfigurationDeviceType()==12291
				|| obltNode.getConfigurationDeviceType()==24576 || obltNode.getConfigurationDeviceType()==24577
				|| obltNode.getConfigurationDeviceType()==24578 || obltNode.getConfigurationDeviceType()==24579
				|| obltNode.getConfigurationDeviceType()==24589 || obltNode.getConfigurationDeviceType()==6294024
				|| obltNode.getConfigurationDeviceType()==6001 || obltNode.getConfigurationDeviceType()==20481
				|| obltNode.getConfigurationDeviceType()==20482 || obltNode.getConfigurationDeviceType()==20483
				|| obltNode.getConfigurationDeviceType()==6294272 || obltNode.getConfigurationDeviceType()==6294017
				|| obltNode.getConfigurationDeviceType()==6294021 || obltNode.getConfigurationDeviceType()==6294016
				|| obltNode.getConfigurationDeviceType()==6294020 || obltNode.getConfigurationDeviceType()==6293504
				|| obltNode.getConfigurationDeviceType()==6293505 || obltNode.getConfigurationDeviceType()==6293506
				|| obltNode.getConfigurationDeviceType()==6293514 || obltNode.getConfigurationDeviceType()==6293516
				|| obltNode.getConfigurationDeviceType()==6293517 || obltNode.getConfigurationDeviceType()==6293521
				|| obltNode.getConfigurationDeviceType()==6293522 || obltNode.getConfigurationDeviceType()==6293533
				|| obltNode.getConfigurationDeviceType()==6293530 || obltNode.getConfigurationDeviceType()==8193
				|| obltNode.getConfigurationDeviceType()==8194 || obltNode.getConfigurationDeviceType()==8195
				|| obltNode.getConfigurationDeviceType()==8196 || obltNode.getConfigurationDeviceType()==8197
				|| obltNode.getConfigurationDeviceType()==8198 || obltNode.getConfigurationDeviceType()==8199
				|| obltNode.getConfigurationDeviceType()==8201 || obltNode.getConfigurationDeviceType()==8200
				|| obltNode.getConfigurationDeviceType()==8202
				|| DeviceType.isSICOM3000A(obltNode.getConfigurationDeviceType())
				|| DeviceType.isKynet7Plat(obltNode.getConfigurationDeviceType())
				|| DeviceType.isSicom3009AV2(obltNode.getConfigurationDeviceType())
				|| DeviceType.isSICOM3024GS(obltNode.getConfigurationDeviceType())
				|| obltNode.getConfigurationDeviceType()==1012288 || obltNode.getConfigurationDeviceType()==1012289
				|| obltNode.getConfigurationDeviceType()==1012290 || obltNode.getConfigurationDeviceType()==1012291
				|| obltNode.getConfigurationDeviceType()==1024576 || obltNode.getConfigurationDeviceType()==1024577
				|| obltNode.getConfigurationDeviceType()==1024578 || obltNode.getConfigurationDeviceType()==1024579
				|| obltNode.getConfigurationDeviceType()==24580 || obltNode.getConfigurationDeviceType()==24585
				|| obltNode.getConfigurationDeviceType()==4659 || obltNode.getConfigurationDeviceType()==4664
				|| obltNode.getConfigurationDeviceType()==4663 || obltNode.getConfigurationDeviceType()==4662
				|| obltNode.getConfigurationDeviceType()==917537
				|| (obltNode.getConfigurationDeviceType()>=917523 && obltNode.getConfigurationDeviceType()<=917551)
				|| obltNode.getConfigurationDeviceType()==1441797 || obltNode.getConfigurationDeviceType()==1441796
				|| obltNode.getConfigurationDeviceType()==1441795 || obltNode.getConfigurationDeviceType()==1441794
				|| obltNode.getConfigurationDeviceType()==1441798 || obltNode.getConfigurationDeviceType()==3880
				|| obltNode.getConfigurationDeviceType()==3840 || obltNode.getConfigurationDeviceType()==6596
				|| obltNode.getConfigurationDeviceType()==252 || obltNode.getConfigurationDeviceType()==393227
				|| obltNode.getConfigurationDeviceType()==393226 || obltNode.getConfigurationDeviceType()==393231
				|| obltNode.getConfigurationDeviceType()==393228 || obltNode.getConfigurationDeviceType()==2097154
				|| obltNode.getConfigurationDeviceType()==262152 || obltNode.getConfigurationDeviceType()==262149
				|| obltNode.getConfigurationDeviceType()==262151 || obltNode.getConfigurationDeviceType()==262146
				|| obltNode.getConfigurationDeviceType()==655363 || obltNode.getConfigurationDeviceType()==6293761
				|| obltNode.getConfigurationDeviceType()==6293760 || obltNode.getConfigurationDeviceType()==6293762
				|| obltNode.getConfigurationDeviceType()==8449 || obltNode.getConfigurationDeviceType()==8450
				|| obltNode.getConfigurationDeviceType()==8705 || obltNode.getConfigurationDeviceType()==8706
				|| obltNode.getConfigurationDeviceType()==8707 || obltNode.getConfigurationDeviceType()==4614
				|| obltNode.getConfigurationDeviceType()==6294024
				|| DeviceType.isKynet7Plat(obltNode.getConfigurationDeviceType())
				|| DeviceType.isSICOM3000A(obltNode.getConfigurationDeviceType())
				|| obltNode.getConfigurationDeviceType()==8716 || obltNode.getConfigurationDeviceType()==8733
				|| obltNode.getConfigurationDeviceType()==2000 || obltNode.getConfigurationDeviceType()==750214
				|| obltNode.getConfigurationDeviceType()==753020 || obltNode.getConfigurationDeviceType()==199
				|| obltNode.getConfigurationDeviceType()==604 || obltNode.getConfigurationDeviceType()==698
				|| obltNode.getConfigurationDeviceType()==3012 || obltNode.getConfigurationDeviceType()==3333
			){
			// Returning here skips the cast below, so nodes with these types are not required to
			// carry an OltObject as their node info.
			return obltNode.getConfigurationDeviceType();
		}
		// Every type that reaches this line needs an OltObject as the node info, otherwise the
		// cast throws ClassCastException. An offline node returns its stored type and no SNMP
		// request is sent.
		if(!((OltObject)obltNode.getNodeInfo()).isOnlined()){
			return obltNode.getConfigurationDeviceType();
		}
		// Receives the reply; after a successful call the first entry of getData.value.values is
		// read as the device type, so snmpGet must fill it when it returns 0.
		StrNameValueTypeHolder getData=new StrNameValueTypeHolder();
		// Exactly one object name is requested, so only index 0 of the reply is read later.
		String[] names=new String[1];
		// The requested object name; the device's answer to it must be something Integer.valueOf
		// accepts for the conversion below to succeed.
		names[0]="rallevikDevType";
		// Holds snmpGet's status; the 0 it starts with is overwritten by the call before anything
		// reads it.
		int result=0;
		// Sends the get to the node's id on SNMPRMId.OLTEquip, passing a name/value list built
		// from two zero-length arrays; the return value is a status code, and the check below
		// treats 0 as success.
		result = DesSnmpBasic.snmpGet(
				obltNode.getNodeInfo().getId(),
				SNMPRMId.OLTEquip,
				new StrNameValueType(new String[0],new String[0]),
				names, 
				getData);
		// On any non-zero status getData is not read, and the node's stored type is left as it
		// was.
		if (result!=0)
		{
			// A timeout does not count as a failure of the type: the stored value, which may
			// itself have come from an earlier successful query, is returned unchanged.
			if(result==EmsError.SNMPError.SNMP_ERR_TIMEOUT)
				return obltNode.getConfigurationDeviceType();
			// Every other SNMP error yields -1. No case in getConfiguration is labelled -1, so
			// there it reaches default and raises NoDeviceTypeException.
			return -1;
		}
		// Guards both the array access and the conversion, so an empty values array or an answer
		// the conversion rejects ends in the catch block instead of propagating.
		try
		{
			// Writes the device's answer onto the node, so later calls return it without a new
			// query if it passes the first condition, the node is offline or the query times out.
			// Java evaluates Integer.valueOf before calling the setter, so a value that fails to
			// convert leaves the stored type untouched. Example: an answer of "4701" stores 4701,
			// and getConfiguration then builds Sicom3009A6TConfiguration.
			obltNode.setConfigurationDeviceType(Integer
					.valueOf(getData.value.values[0]));
		}
		catch(Exception e)
		{
			// Logs the failure together with its exception before giving up; the query is not
			// retried.
			Debugger.getLogger().logExcept("[ConfigurationFactory] : getDeviceType 返回类型不符！", e);
			// Same effect as the SNMP error path above: getConfiguration reaches default and
			// throws NoDeviceTypeException.
			return -1;
		}
		// Only reached after a successful query and conversion, so this line marks that the node's
		// type now comes from the device.
		Debugger.getLogger().logDebug("ConfigurationFactory::getDeviceType:DesSnmpBasic.snmpGet receive OK! ");
		// Converts the same first reply entry a second time; since the conversion for the setter
		// above did not throw and getData has not changed, this yields the same number, unboxed to
		// the int return value.
		return Integer.valueOf(getData.value.values[0]);
	}



}
