-- Database schema of the EMS servers, MySQL dialect (MariaDB / MySQL).
-- Load: mysql -uroot < resources/db/ems.sql  (creates the database `ems`; the account is granted separately)
-- Tables and columns follow the RMInfo classes (rallevik.ems.common.rminfo) and the SQL in the servers.
-- The server needs lower_case_table_names=1: the code names tables in mixed and lower case.

CREATE DATABASE IF NOT EXISTS ems DEFAULT CHARACTER SET utf8mb4;
USE ems;

CREATE TABLE IF NOT EXISTS UserAccountMgr (
  dn VARCHAR(255), domainIdList VARCHAR(255), userId BIGINT, userLoginName VARCHAR(64), userName VARCHAR(64),
  userPassword VARCHAR(64), userPasswordExpiry BIGINT DEFAULT 0, userPasswordSetTim BIGINT DEFAULT 0,
  userDefined VARCHAR(255), userLoginTimeOutMa BIGINT DEFAULT 0, userAccountStatus BIGINT DEFAULT 2,
  userAccountStatusT BIGINT DEFAULT 0, userGroupId BIGINT DEFAULT 0, userFunctionId BIGINT DEFAULT 0,
  userLevel BIGINT DEFAULT 3, userEfdDnList VARCHAR(255), userDescription VARCHAR(255), userPublicKey VARCHAR(255),
  userPrivateKey VARCHAR(255), bakStr VARCHAR(255), bakInt BIGINT DEFAULT 0, createtime BIGINT DEFAULT 0,
  KEY (dn), KEY (userId)
);

CREATE TABLE IF NOT EXISTS EFDManager (
  dn VARCHAR(255), domainIdList VARCHAR(255), filterNames VARCHAR(255), eventFloodRate BIGINT, healthCheckPeriod BIGINT,
  eventSummaryPeriod BIGINT, floodAction BIGINT, administrativeState BIGINT, operationalState BIGINT,
  lastLogoutTime BIGINT, KEY (dn)
);

CREATE TABLE IF NOT EXISTS EMSEventLogRM (
  eventId BIGINT, loggingTime BIGINT, genTime BIGINT, userId BIGINT, eventCode BIGINT, eventType BIGINT,
  sourceObjectInstan VARCHAR(255), sourceInstanPlus VARCHAR(255), attributeValueList TEXT,
  KEY (eventId), KEY (genTime)
);

CREATE TABLE IF NOT EXISTS AgentEventLogRM (
  eventId BIGINT, loggingTime BIGINT, genTime BIGINT, eventType BIGINT, eventCode BIGINT,
  sourceObjectClass VARCHAR(255), sourceObjectInstan VARCHAR(255), deviceId BIGINT, wringId BIGINT, roleState BIGINT,
  subrackId BIGINT, SlotId BIGINT, Portid BIGINT, PortType BIGINT, EventContent TEXT, EventDescription TEXT,
  attributeValueList TEXT, KEY (eventId), KEY (genTime)
);

CREATE TABLE IF NOT EXISTS SysLogHistory (
  MESSAGEID BIGINT AUTO_INCREMENT PRIMARY KEY, FACILITY VARCHAR(64), SERIOUS_LEVEL VARCHAR(64), GENERATETIME VARCHAR(64),
  IP VARCHAR(64), HOSTNAME VARCHAR(255), PROCESSNAME VARCHAR(255), USERNAME VARCHAR(255), OPERATION VARCHAR(255),
  DEVICETYPE VARCHAR(255), SYSLOGCODE VARCHAR(255), MESSAGE TEXT, MAC VARCHAR(64), LOGTIME BIGINT,
  genTime BIGINT DEFAULT (UNIX_TIMESTAMP()), KEY (LOGTIME)
);

CREATE TABLE IF NOT EXISTS AlarmMgrRM (
  alarmId BIGINT, NodeType BIGINT, SlotId BIGINT, PONIfId BIGINT, AlarmType BIGINT, AlarmLevel BIGINT, GenTime BIGINT,
  ClearTime BIGINT, AffirmTime BIGINT, AffirmState BIGINT, UserIdAffirmer BIGINT, ReasonForClear BIGINT, OltId BIGINT,
  AlarmKind BIGINT, UserIdClear BIGINT, KEY (alarmId), KEY (GenTime), KEY (OltId)
);

CREATE TABLE IF NOT EXISTS AlarmAttrRM (
  dn VARCHAR(255), alarmAttrId BIGINT, SlotId BIGINT, PONIfId BIGINT, ONUId BIGINT, RMid BIGINT, PortType BIGINT,
  PortId BIGINT, VPI BIGINT, VCI BIGINT, AlarmType BIGINT, AlarmLevel BIGINT, ShieldFlag BIGINT, ReportFlag BIGINT,
  CreateDelay BIGINT, DeleteDelay BIGINT, ThresholdUpper BIGINT, ThresholdLower BIGINT, AlarmKind BIGINT, KEY (dn)
);

CREATE TABLE IF NOT EXISTS PeerDeviceRM (
  Dn VARCHAR(255), Id BIGINT, PeerDeviceName VARCHAR(255), SwitchIp VARCHAR(64), SwitchPort VARCHAR(255), KEY (Dn)
);

CREATE TABLE IF NOT EXISTS OLTEquipRM (
  dn VARCHAR(255), Name VARCHAR(255), DeviceType BIGINT, WorkMode BIGINT, SubrackNum BIGINT, ServiceType BIGINT,
  StartTime VARCHAR(64), Description VARCHAR(255), Location VARCHAR(255), ContactWay VARCHAR(255),
  EquipmentId VARCHAR(255), HWVersion VARCHAR(255), AdState BIGINT, OpState BIGINT, DataSyncNo BIGINT,
  QxIpAddr BIGINT, QxIpMask BIGINT, QxMacAddr VARCHAR(64), QxTCPPort BIGINT, SnmpGetCommunity VARCHAR(255),
  SnmpSetCommunity VARCHAR(255), Rs232AdState BIGINT, Rs232Rate BIGINT, AutoLogFlag BIGINT, domainId BIGINT,
  subnetIdList VARCHAR(1024), KEY (dn), KEY (QxIpAddr)
);

CREATE TABLE IF NOT EXISTS SubrackRM (
  dn VARCHAR(255), ExpSubrackType BIGINT, HWVersion VARCHAR(255), AdState BIGINT, KEY (dn)
);

CREATE TABLE IF NOT EXISTS SlotRM (
  dn VARCHAR(255), expCardType BIGINT, expSerialNumber VARCHAR(255), expHWVersion VARCHAR(255),
  expEquipmentId VARCHAR(255), actSerialNumber VARCHAR(255), actHWVersion VARCHAR(255),
  actEquipmentId VARCHAR(255), adState BIGINT, bridgedorIPInd BIGINT, KEY (dn)
);

CREATE TABLE IF NOT EXISTS PhyPortRM (
  DN VARCHAR(255), TYPE BIGINT, PORTID BIGINT, OLTID BIGINT, ENABLE BIGINT, KEY (DN)
);

CREATE TABLE IF NOT EXISTS SubnetRM (
  dn VARCHAR(255), subnetName VARCHAR(255), description VARCHAR(255), domainIdList VARCHAR(255), user VARCHAR(255),
  subnetID VARCHAR(64), KEY (dn)
);

CREATE TABLE IF NOT EXISTS subnetmanager (
  dn VARCHAR(255), user VARCHAR(255), subnetID VARCHAR(64), KEY (dn)
);

CREATE TABLE IF NOT EXISTS ODNLinkRM (
  dn VARCHAR(255), odnLinkId BIGINT, EastPortDn VARCHAR(255), WestPortDn VARCHAR(255), LineType BIGINT,
  LineLength BIGINT, AdState BIGINT, `Option` BIGINT, KEY (dn)
);

CREATE TABLE IF NOT EXISTS UserViewRM (
  dn VARCHAR(255), background VARCHAR(255), viewAttr BIGINT, alarmBell BIGINT, noAlarm BIGINT, critiAlarm BIGINT,
  critiBellSound VARCHAR(255), majorAlarm BIGINT, majorbellSound VARCHAR(255), juniorAlarm BIGINT,
  juniorbellSound VARCHAR(255), warnAlarm BIGINT, warnbellSound VARCHAR(255), ackAlarm BIGINT, lockAlarm BIGINT,
  KEY (dn)
);

CREATE TABLE IF NOT EXISTS SubnetViewRM (
  dn VARCHAR(255), aimDn VARCHAR(255), background VARCHAR(255), icon VARCHAR(255), viewAttr VARCHAR(255),
  x_dimension BIGINT, y_dimension BIGINT, KEY (dn), KEY (aimDn)
);

CREATE TABLE IF NOT EXISTS NeViewRM (
  Dn VARCHAR(255), Id BIGINT, aimDn VARCHAR(255), neFlag BIGINT, Icon VARCHAR(255), ViewAttr BIGINT,
  x_dimension BIGINT, y_dimension BIGINT, KEY (Dn), KEY (aimDn)
);

CREATE TABLE IF NOT EXISTS DBMaintainLogRM (
  dn VARCHAR(255), logId BIGINT, logTime BIGINT, userId BIGINT, maintainType BIGINT, maintainObjectType BIGINT,
  maintainObjectName VARCHAR(255), tableNames VARCHAR(1024), filter VARCHAR(1024), dataFilePath VARCHAR(1024),
  description VARCHAR(1024), finishedStatus BIGINT, deleteUserId BIGINT, deleteTime BIGINT,
  deleteReason VARCHAR(1024), KEY (logId)
);

CREATE TABLE IF NOT EXISTS companyinfo (
  company_Id VARCHAR(64) PRIMARY KEY, company_Name VARCHAR(255)
);

-- 15-minute performance records read by DBAgentRM.getONT24HperfSql
CREATE TABLE IF NOT EXISTS PERF15MINRM (
  dn VARCHAR(255), PERFTIME BIGINT,
  PERFTYPE1 BIGINT, PERFVALUE1 BIGINT, PERFTYPE2 BIGINT, PERFVALUE2 BIGINT, PERFTYPE3 BIGINT, PERFVALUE3 BIGINT,
  PERFTYPE4 BIGINT, PERFVALUE4 BIGINT, PERFTYPE5 BIGINT, PERFVALUE5 BIGINT, PERFTYPE6 BIGINT, PERFVALUE6 BIGINT,
  PERFTYPE7 BIGINT, PERFVALUE7 BIGINT, PERFTYPE8 BIGINT, PERFVALUE8 BIGINT, PERFTYPE9 BIGINT, PERFVALUE9 BIGINT,
  PERFTYPE10 BIGINT, PERFVALUE10 BIGINT, PERFTYPE11 BIGINT, PERFVALUE11 BIGINT, PERFTYPE12 BIGINT, PERFVALUE12 BIGINT,
  PERFTYPE13 BIGINT, PERFVALUE13 BIGINT, PERFTYPE14 BIGINT, PERFVALUE14 BIGINT, PERFTYPE15 BIGINT, PERFVALUE15 BIGINT,
  PERFTYPE16 BIGINT, PERFVALUE16 BIGINT, KEY (dn), KEY (PERFTIME)
);

-- optical power history (kept in iBoxDB by the servers; the DB maintenance backs up and clears this table by genTime)
CREATE TABLE IF NOT EXISTS powerdata (
  ID BIGINT AUTO_INCREMENT PRIMARY KEY, Dn VARCHAR(255), Oltid BIGINT, IpAddress VARCHAR(64), PortId BIGINT,
  LightPower VARCHAR(64), LuminousPower VARCHAR(64), Lcollecttime BIGINT, genTime BIGINT, KEY (genTime)
);

-- port flux: one row per sample (dailydata), summed per day (weekly), per week (monthdata) and per month (year).
-- Column order matters: FluxAnalyseRM_i reads columns 2 to 9 as the eight counters.
CREATE TABLE IF NOT EXISTS dailydata (
  id BIGINT AUTO_INCREMENT PRIMARY KEY, ifinoctets BIGINT, ifinucastPkts BIGINT, ifinnucastPkts BIGINT,
  ifinerrors BIGINT, ifoutoctets BIGINT, ifoutucastPkts BIGINT, ifoutnucastPkts BIGINT, ifouterrors BIGINT,
  indexvalue INT, oltid INT, collecttime BIGINT, KEY (oltid, indexvalue)
);
CREATE TABLE IF NOT EXISTS weekly (
  id BIGINT AUTO_INCREMENT PRIMARY KEY, ifinoctets BIGINT, ifinucastPkts BIGINT, ifinnucastPkts BIGINT,
  ifinerrors BIGINT, ifoutoctets BIGINT, ifoutucastPkts BIGINT, ifoutnucastPkts BIGINT, ifouterrors BIGINT,
  indexvalue INT, oltid INT, collecttime BIGINT, period VARCHAR(16), UNIQUE KEY (oltid, indexvalue, period)
);
CREATE TABLE IF NOT EXISTS monthdata LIKE weekly;
CREATE TABLE IF NOT EXISTS `year` LIKE weekly;

DROP PROCEDURE IF EXISTS Proc_InsertFluxData;
DROP PROCEDURE IF EXISTS Proc_DeleteFluxDataWithOid;
DELIMITER //
CREATE PROCEDURE Proc_InsertFluxData(IN p_inoctets INT, IN p_inucast INT, IN p_innucast INT, IN p_inerrors INT,
    IN p_outoctets INT, IN p_outucast INT, IN p_outnucast INT, IN p_outerrors INT, IN p_index INT, IN p_oltid INT)
BEGIN
  DECLARE t BIGINT DEFAULT UNIX_TIMESTAMP();
  INSERT INTO dailydata(ifinoctets, ifinucastPkts, ifinnucastPkts, ifinerrors, ifoutoctets, ifoutucastPkts,
      ifoutnucastPkts, ifouterrors, indexvalue, oltid, collecttime)
    VALUES (p_inoctets, p_inucast, p_innucast, p_inerrors, p_outoctets, p_outucast, p_outnucast, p_outerrors,
      p_index, p_oltid, t);
  INSERT INTO weekly(ifinoctets, ifinucastPkts, ifinnucastPkts, ifinerrors, ifoutoctets, ifoutucastPkts,
      ifoutnucastPkts, ifouterrors, indexvalue, oltid, collecttime, period)
    VALUES (p_inoctets, p_inucast, p_innucast, p_inerrors, p_outoctets, p_outucast, p_outnucast, p_outerrors,
      p_index, p_oltid, t, DATE_FORMAT(FROM_UNIXTIME(t), '%Y-%m-%d'))
    ON DUPLICATE KEY UPDATE ifinoctets = ifinoctets + p_inoctets, ifinucastPkts = ifinucastPkts + p_inucast,
      ifinnucastPkts = ifinnucastPkts + p_innucast, ifinerrors = ifinerrors + p_inerrors,
      ifoutoctets = ifoutoctets + p_outoctets, ifoutucastPkts = ifoutucastPkts + p_outucast,
      ifoutnucastPkts = ifoutnucastPkts + p_outnucast, ifouterrors = ifouterrors + p_outerrors, collecttime = t;
  INSERT INTO monthdata(ifinoctets, ifinucastPkts, ifinnucastPkts, ifinerrors, ifoutoctets, ifoutucastPkts,
      ifoutnucastPkts, ifouterrors, indexvalue, oltid, collecttime, period)
    VALUES (p_inoctets, p_inucast, p_innucast, p_inerrors, p_outoctets, p_outucast, p_outnucast, p_outerrors,
      p_index, p_oltid, t, DATE_FORMAT(FROM_UNIXTIME(t), '%x-%v'))
    ON DUPLICATE KEY UPDATE ifinoctets = ifinoctets + p_inoctets, ifinucastPkts = ifinucastPkts + p_inucast,
      ifinnucastPkts = ifinnucastPkts + p_innucast, ifinerrors = ifinerrors + p_inerrors,
      ifoutoctets = ifoutoctets + p_outoctets, ifoutucastPkts = ifoutucastPkts + p_outucast,
      ifoutnucastPkts = ifoutnucastPkts + p_outnucast, ifouterrors = ifouterrors + p_outerrors, collecttime = t;
  INSERT INTO `year`(ifinoctets, ifinucastPkts, ifinnucastPkts, ifinerrors, ifoutoctets, ifoutucastPkts,
      ifoutnucastPkts, ifouterrors, indexvalue, oltid, collecttime, period)
    VALUES (p_inoctets, p_inucast, p_innucast, p_inerrors, p_outoctets, p_outucast, p_outnucast, p_outerrors,
      p_index, p_oltid, t, DATE_FORMAT(FROM_UNIXTIME(t), '%Y-%m'))
    ON DUPLICATE KEY UPDATE ifinoctets = ifinoctets + p_inoctets, ifinucastPkts = ifinucastPkts + p_inucast,
      ifinnucastPkts = ifinnucastPkts + p_innucast, ifinerrors = ifinerrors + p_inerrors,
      ifoutoctets = ifoutoctets + p_outoctets, ifoutucastPkts = ifoutucastPkts + p_outucast,
      ifoutnucastPkts = ifoutnucastPkts + p_outnucast, ifouterrors = ifouterrors + p_outerrors, collecttime = t;
END //
CREATE PROCEDURE Proc_DeleteFluxDataWithOid(IN p_oltid INT)
BEGIN
  DELETE FROM dailydata WHERE oltid = p_oltid;
  DELETE FROM weekly WHERE oltid = p_oltid;
  DELETE FROM monthdata WHERE oltid = p_oltid;
  DELETE FROM `year` WHERE oltid = p_oltid;
END //
DELIMITER ;

-- the first user: login admin, password admin, level 0 (administrator), id 32001 (UserAccountMgr_I.ADMINUSERID)
INSERT INTO UserAccountMgr (dn, domainIdList, userId, userLoginName, userName, userPassword, userPasswordExpiry,
    userAccountStatus, userLevel, userDescription, createtime)
  SELECT 'CF::FSAP::UserAccountMgr:admin', ',0,', 32001, 'admin', 'admin', 'admin', 0, 2, 0, 'administrator',
    UNIX_TIMESTAMP()
  FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM UserAccountMgr WHERE userLoginName = 'admin');
