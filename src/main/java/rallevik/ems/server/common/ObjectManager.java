/*
 * Checks DB requests from callers and turns them into typed requests for a remote DB agent. Each
 * public String-valued operation validates its arguments and looks up each attribute name's type
 * in the rmInfo given at construction. It then forwards name/type/value arrays through one lazily
 * bound agent stub that all threads share. A bad argument or an unknown attribute ends the call
 * here with an error code, and the agent is never reached. Agent return codes pass back unchanged,
 * and the batch methods flatten actions into SQL strings that go out in a single call.
 */
package rallevik.ems.server.common;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.type.ORBAny;

import java.util.Vector;

import rallevik.ems.common.db.DBInterface;
import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.AttrNTPair;
import rallevik.ems.common.idlmap.AttrNTVPair;
import rallevik.ems.common.idlmap.AttrNTVStringPair;
import rallevik.ems.common.idlmap.AttrNVPair;
import rallevik.ems.common.idlmap.AttrNVStringPair;
import rallevik.ems.common.idlmap.DBAgentRM;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.MultiDnNTVStringStruct;
import rallevik.ems.common.idlmap.MultiDnNTVStruct;
import rallevik.ems.common.idlmap.MultiDnNVStringStruct;
import rallevik.ems.common.idlmap.MultiDnNVStruct;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.RtnRowValueListHolder;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap._DBAgentRMStub;
import rallevik.ems.common.rminfo.AbstractRMInfo;
import rallevik.ems.server.dbagent.batch.BatchAction;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

/**
 ********************************************************************************
 * <strong>对象管理器，DBInterface接口的实现</strong><br>
 * 返回码: 0 成功, 3003 属性名无效, 3004 参数错误<br>
 ********************************************************************************
 */
public class ObjectManager implements DBInterface {

    /* 资源管理器信息, 在创建对象管理器时提供 */
    private  AbstractRMInfo rmInfo = null;  // 数据持久化对象映射

    /**
     * Created at most once, by getDBA under this object's lock; every method reaches it only
     * through getDBA, so callers always get a stub that has gone through bind().
     */
    private _DBAgentRMStub dba = null;            // DBAgent的客户端代理

    /** 构造函数 : 提供资源管理器信息 */
    public ObjectManager(AbstractRMInfo _rmInfo) {
        // Every name-to-type lookup in the change* helpers reads this object, so the attribute
        // names a caller may use are exactly those for which it returns a non-null type.
        this.rmInfo = _rmInfo;
    }

    /** @return DBAgent的客户端代理, 首次调用时创建并绑定 */
    private DBAgentRM getDBA() {
        /*------------- 线程访问临界区 ---------------*/
        synchronized (this) {
            // The null check and the creation sit under the same lock, so concurrent first calls
            // create and bind only one stub.
            if (dba == null) {
                _DBAgentRMStub stub = new _DBAgentRMStub();
                // The stub is stored in dba only after bind() returns; if bind() throws, dba stays
                // null and the next call tries again.
                stub.bind();
                dba = stub;
            }
        }
        /*------------- 离开线程访问临界区 ----------------*/
        return dba;
    }

    /**
     * 以attrNameList指定的属性作为返回属性，返回满足filter的记录
     */
    private int getWithAnyResults(InvokeId invokeId, NameComponent[] dn,RMFilter filter, String[] attrNameList,
                                      int startPos, int endPos, RtnRowValueListHolder rtnRowList) {

        if (dn == null || dn.length == 0 || filter == null || attrNameList == null || attrNameList.length == 0 ||
            rtnRowList == null) {
            Debugger.getLogger().logError("[ObjectManager.getWithAnyResult] : parameter error");
            return EmsError.EmsServerError.ParameterError;
        }

        // A null result means some name has no type in rmInfo; changeNLToNTL has already logged
        // which one.
        AttrNTPair[] attrNTList = changeNLToNTL(attrNameList);
        if (attrNTList == null) {
            return EmsError.EmsServerError.AttributeNameNotFound;
        }

        return getDBA().getWithAnyResults(invokeId, dn, filter, attrNTList, startPos, endPos, rtnRowList);
    }

    /**
     * 以attrNameList指定的属性作为返回属性，返回满足filter的记录
     */
    private int getWithAnyResult(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrNameList,
                                 RtnRowValueListHolder rtnRowList) {
        // Passes 0 for both positions, the same pair ResourceManager.get passes to get.
        return getWithAnyResults(invokeId, dn, filter, attrNameList, 0, 0, rtnRowList);
    }

    /** 对应的SQL语句: SELECT attrNameList FROM dn WHERE filter */
    @Override
    public int get(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrNameList,
                   int startPos, int endPos, StrRtnRowValueListHolder rtnRowList) {

        // An empty attrNameList is rejected as ParameterError here, not treated as a no-op the way
        // empty data is in set or create.
        if (dn == null || dn.length == 0 || filter == null || attrNameList == null || attrNameList.length == 0 ||
            rtnRowList == null) {
            Debugger.getLogger().logError("[ObjectManager.get] : parameter error");
            return EmsError.EmsServerError.ParameterError;
        }

        // Each requested name is paired with its type; for example {"a", "x"} where x has no type
        // gives null, and the call returns AttributeNameNotFound before any remote call.
        AttrNTPair[] attrNTList = changeNLToNTL(attrNameList);
        if (attrNTList == null) {
            return EmsError.EmsServerError.AttributeNameNotFound;
        }

        // startPos and endPos go to the agent as given; the agent fills rtnRowList and its code
        // becomes the result.
        return getDBA().get(invokeId, dn, filter, attrNTList, startPos, endPos, rtnRowList);
    }

    /** 对应的SQL语句: UPDATE dn SET attrNameList WHERE filter */
    private int setWithAnyValues(InvokeId invokeId, NameComponent[] dn,
                                           RMFilter filter, AttrNVPair[] updateData) {


        // In this ORBAny-valued variant an empty updateData is a ParameterError, whereas the
        // String-valued set returns success for it.
        if (dn == null || dn.length == 0 || filter == null || updateData == null || updateData.length == 0) {
            Debugger.getLogger().logError("[ObjectManager.setWithAnyValues] : parameter error");
            return EmsError.EmsServerError.ParameterError;
        }

        AttrNTVPair[] attrNTVList = changeNVLToNTVL(updateData);
        if (attrNTVList == null) {
            return EmsError.EmsServerError.AttributeNameNotFound;
        }

        return getDBA().setWithAnyValues(invokeId, dn, filter, attrNTVList);
    }

    /**
     * 对应的SQL语句: UPDATE dn SET attrNameList WHERE filter
     * <br>updateData为空数组时直接返回成功.
     */
    public int set(InvokeId invokeId, NameComponent[] dn,
                   RMFilter filter, AttrNVStringPair[] updateData) {
        // The null checks come first, so a null updateData is an error, while a zero-length one
        // reaches the success branch below.
        if (dn == null || dn.length == 0 || filter == null || updateData == null) {
            Debugger.getLogger().logError("[ObjectManager.set] : parameter error");
            return EmsError.EmsServerError.ParameterError;
        } else if (updateData.length == 0) {
            // Returns before getDBA is called, so the agent is never contacted for an empty
            // update.
            return 0;
        }

        // Names are typed one by one in input order; the first name with no type in rmInfo aborts
        // the whole update, and none of the pairs is sent.
        AttrNTVStringPair[] attrNTVList = changeNVStrLToNTVStrL(updateData);
        if (attrNTVList == null) {
            return EmsError.EmsServerError.AttributeNameNotFound;
        }

        return getDBA().set(invokeId, dn, filter, attrNTVList);
    }

    /** 对应的SQL语句: UPDATE dn SET attrNameList WHERE filter */
    private int setWithAnyValuesAndReturnOriginalValues(InvokeId invokeId, NameComponent[] dn,
                                                                  RMFilter filter, AttrNVPair[] updateData,
                                                                  RtnRowValueListHolder rtnRowList) {
        if (dn == null || dn.length == 0 || filter == null || updateData == null || updateData.length == 0 ||
            rtnRowList == null) {
            Debugger.getLogger().logError("[ObjectManager.setWithAnyValuesAndReturnOriginalValues] : parameter error");
            return EmsError.EmsServerError.ParameterError;
        }

        AttrNTVPair[] ntvList = changeNVLToNTVL(updateData);
        if (ntvList == null) {
            return EmsError.EmsServerError.AttributeNameNotFound;
        }

        return getDBA().setWithAnyValuesAndReturnOriginalValues(invokeId, dn, filter, ntvList, rtnRowList);
    }

    /**
     * 对应的SQL语句: UPDATE dn SET attrNameList WHERE filter
     * <br>updateData为空数组时直接返回成功.
     */
    public int setAndReturnOriginalValues(InvokeId invokeId, NameComponent[] dn,
                                             RMFilter filter, AttrNVStringPair[] updateData,
                                             StrRtnRowValueListHolder rtnRowList) {
        // A null rtnRowList is a ParameterError even when updateData is empty; an empty update
        // with a holder returns 0 and leaves the holder as it was.
        if (dn == null || dn.length == 0 || filter == null || updateData == null || rtnRowList == null) {
            Debugger.getLogger().logError("[ObjectManager.setAndReturnOriginalValues] : parameter error");
            return EmsError.EmsServerError.ParameterError;
        } else if (updateData.length == 0) {
            return 0;
        }

        AttrNTVStringPair[] ntvList = changeNVStrLToNTVStrL(updateData);
        if (ntvList == null) {
            return EmsError.EmsServerError.AttributeNameNotFound;
        }

        // The agent applies the update and fills rtnRowList; its return code is returned
        // unchanged.
        return getDBA().setAndReturnOriginalValues(invokeId, dn, filter, ntvList, rtnRowList);
    }

    /** 对应的SQL语句: INSERT INTO dn(attrName) VALUES(attrValue)*/
    private int createWithAnyValues(InvokeId invokeId, NameComponent[] dn,
                                              AttrNVPair[] createData) {
        // As in the other ORBAny-valued variants, an empty createData is rejected rather than
        // treated as success.
        if (dn == null || dn.length == 0 || createData == null || createData.length == 0) {
            Debugger.getLogger().logError("[ObjectManager.createWithAnyValues] : parameter error");
            return EmsError.EmsServerError.ParameterError;
        }

        AttrNTVPair[] ntvList = changeNVLToNTVL(createData);
        if (ntvList == null) {
            return EmsError.EmsServerError.AttributeNameNotFound;
        }

        return getDBA().createWithAnyValues(invokeId, dn, ntvList);
    }

    /**
     * 对应的SQL语句: INSERT INTO dn(attrName) VALUES(attrValue)
     * <br>createData为空数组时直接返回成功.
     */
    @Override
    public int create(InvokeId invokeId, NameComponent[] dn, AttrNVStringPair[] createData) {
        // Same order as set: a null dn or createData is an error, and an empty createData is
        // success with no remote call.
        if (dn == null || dn.length == 0 || createData == null) {
            Debugger.getLogger().logError("[ObjectManager.create] : parameter error");
            return EmsError.EmsServerError.ParameterError;
        } else if (createData.length == 0) {
            return 0;
        }

        AttrNTVStringPair[] ntvList = changeNVStrLToNTVStrL(createData);
        if (ntvList == null) {
            return EmsError.EmsServerError.AttributeNameNotFound;
        }

        return getDBA().create(invokeId, dn, ntvList);
    }

    /**
     * 对应的SQL语句:<br>
     * INSERT INTO dn(attrName) VALUES(attrValue)<br>
     * ...<br>
     * INSERT INTO dn(attrName) VALUES(attrValue)
     */
    private int mCreateWithAnyValues(InvokeId invokeId, NameComponent[] dn,
                                               String[] attrNameList, ORBAny[][] createData) {

        // Only the column names are typed; the ORBAny rows are not examined and go to the agent as
        // given.
        if (dn == null || dn.length == 0 || attrNameList == null || attrNameList.length == 0 ||
            createData == null || createData.length == 0) {
            Debugger.getLogger().logError("[ObjectManager.mCreateWithAnyValues] : parameter error");
            return EmsError.EmsServerError.ParameterError;
        }

        AttrNTPair[] attrNTList = changeNLToNTL(attrNameList);
        if (attrNTList == null) {
            return EmsError.EmsServerError.AttributeNameNotFound;
        }

        return getDBA().mCreateWithAnyValues(invokeId, dn, attrNTList, createData);
    }

    /**
     * 对应的SQL语句:<br>
     * INSERT INTO dn(attrName) VALUES(attrValue)<br>
     * ...<br>
     * INSERT INTO dn(attrName) VALUES(attrValue)
     * <br>createData为空数组时直接返回成功.
     */
    @Override
    public int mCreate(InvokeId invokeId, NameComponent[] dn,
                       String[] attrNameList, String[][] createData) {

        // attrNameList must be non-empty even when createData is empty, so {} columns with {} rows
        // is a ParameterError, while {"a"} with {} rows returns 0.
        if (dn == null || dn.length == 0 || attrNameList == null || attrNameList.length == 0 || createData == null) {
            Debugger.getLogger().logError("[ObjectManager.mCreate] : parameter error");
            return EmsError.EmsServerError.ParameterError;
        } else if (createData.length == 0) {
            return 0;
        }

        // Types come from the column names alone; the String rows in createData are forwarded
        // untouched.
        AttrNTPair[] ntList = changeNLToNTL(attrNameList);
        if (ntList == null) {
            return EmsError.EmsServerError.AttributeNameNotFound;
        }

        return getDBA().mCreate(invokeId, dn, ntList, createData);
    }

    /** 传入多个$dn, 多个$attrName, 以及attrValue */
    private int mCreateIntoAnyTableWithAnyValues(InvokeId invokeId, MultiDnNVStruct[] createData) {
        if (createData == null || createData.length == 0) {
            Debugger.getLogger().logError(
                "[ObjectManager.mCreateIntoAnyTableWithAnyValues] : parameter error");
            return EmsError.EmsServerError.ParameterError;
        }

        // Each struct keeps its own dn, so one call can insert into several tables; one unknown
        // attribute in any struct fails the whole call.
        MultiDnNTVStruct[] multiDnNTVList = changeDnNVLToDnNTVL(createData);
        if (multiDnNTVList == null) {
            return EmsError.EmsServerError.AttributeNameNotFound;
        }

        return getDBA().mCreateIntoAnyTableWithAnyValues(invokeId, multiDnNTVList);
    }

    /**
     * 传入多个$dn, 多个$attrName, 以及attrValue
     * <br>createData为空数组时直接返回成功.
     */
    public int mCreateIntoAnyTable(InvokeId invokeId, MultiDnNVStringStruct[] createData) {
        // Only the outer array is checked here; the entries go straight to
        // changeDnNVStrLToDnNTVStrL.
        if (createData == null) {
            Debugger.getLogger().logError(
                "[ObjectManager.mCreateIntoAnyTable] : parameter error");
            return EmsError.EmsServerError.ParameterError;
        } else if (createData.length == 0) {
            return 0;
        }

        // Conversion is all or nothing: with three entries where the second has an unknown name,
        // null comes back and nothing is inserted, not even the first entry.
        MultiDnNTVStringStruct[] multiDnNTVList = changeDnNVStrLToDnNTVStrL(createData);
        if (multiDnNTVList == null) {
            return EmsError.EmsServerError.AttributeNameNotFound;
        }

        return getDBA().mCreateIntoAnyTable(invokeId, multiDnNTVList);
    }

    /** 对应的SQL语句: DELETE FROM dn WHERE filter */
    public int delete(InvokeId invokeId, NameComponent[] dn, RMFilter filter) {

        // No attribute names are involved, so there is no type lookup; a null filter is rejected,
        // so a delete always carries a filter object, and this error is logged at debug level.
        if (dn == null || dn.length == 0 || filter == null) {
            Debugger.getLogger().logDebug("[ObjectManager.delete] : parameter error");
            return EmsError.EmsServerError.ParameterError;
        }

        return getDBA().delete(invokeId, dn, filter);
    }

    /** 对应的SQL语句: SELECT COUNT(*) FROM dn WHERE filter */
    @Override
    public int getCount(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
                        IntHolder count) {
        // count must be non-null because the agent returns the number through this holder.
        if (dn == null || dn.length == 0 || filter == null || count == null) {
            Debugger.getLogger().logDebug("[ObjectManager.getCount] : parameter error");
            return EmsError.EmsServerError.ParameterError;
        }
        return getDBA().getCount(invokeId, dn, filter, count);
    }

    /** 按attrNameList分组统计满足filter的记录数 */
    @Override
    public int getCountByGroup(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
                               String[] attrNameList, StrRtnRowValueListHolder rtnRowList) {

        // Arguments go to the agent as received, with no null checks and no type lookup, so
        // attrNameList travels as plain strings, unlike in get.
        return getDBA().getCountByGroup(invokeId, dn, filter, attrNameList, rtnRowList);
    }

    /** 对应SQL语句: SELECT max(column) FROM dn WHERE filter */
    @Override
    public int getMaxValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
                           String attrName, StringHolder maxValue) {

        // The single name is wrapped in a one-element array so that changeNLToNTL can be reused;
        // its one typed pair is then sent.
        String[] attrNameList = new String[1];
        attrNameList[0] = attrName;
        AttrNTPair[] attrNTList = changeNLToNTL(attrNameList);
        if (attrNTList == null) {
            return EmsError.EmsServerError.AttributeNameNotFound;
        }
        // attrNTList has exactly one element here, because changeNLToNTL returns either null or an
        // array as long as its input.
        return getDBA().getMaxValue(invokeId, dn, filter, attrNTList[0], maxValue);
    }

    /** 对应SQL语句: SELECT min(column) FROM dn WHERE filter */
    public int getMinValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
                           String attrName, StringHolder minValue) {

        // Same one-element wrapping as getMaxValue, with min in place of max.
        String[] attrNameList = new String[1];
        attrNameList[0] = attrName;
        AttrNTPair[] attrNTList = changeNLToNTL(attrNameList);
        if (attrNTList == null) {
            return EmsError.EmsServerError.AttributeNameNotFound;
        }
        return getDBA().getMinValue(invokeId, dn, filter, attrNTList[0], minValue);
    }

    /** 将String数组转化为AttrNTPair数组, 若属性在rmInfo中未定义, 返回null */
    public AttrNTPair[] changeNLToNTL(String[] nameList) {

        // The output has the same length and order as nameList; an empty nameList gives an empty
        // array, not null.
        AttrNTPair[] ntList = new AttrNTPair[nameList.length];
        for (int i = 0; i < ntList.length; i++) {
            ntList[i] = new AttrNTPair();
            ntList[i].attrName = nameList[i];
            // A null type from rmInfo marks the name as unknown; the method logs it and returns
            // null at once, dropping the entries already built.
            ntList[i].attrType = rmInfo.getAttrType(nameList[i]);
            if (ntList[i].attrType == null) {
                Debugger.getLogger().logError(
                    "[ObjectManager] : AttributeName '" + nameList[i] + "'not found");
                return null;
            }
        }

        return ntList;
    }

    /** 返回对应过的AttrNTVList数组, 若有属性在rmInfo中未定义, 返回null */
    private AttrNTVPair[] changeNVLToNTVL(AttrNVPair[] nvList) {

        // Only the names are looked up; values are carried over by reference, without inspection.
        AttrNTVPair[] ntvList = new AttrNTVPair[nvList.length];
        for (int i = 0; i < ntvList.length; i++) {
            ntvList[i] = new AttrNTVPair();
            ntvList[i].attrName = nvList[i].attrName;
            ntvList[i].attrType = rmInfo.getAttrType(nvList[i].attrName);
            ntvList[i].attrValue = nvList[i].attrValue;
            // The pair is filled before its type is checked, but on failure the whole partly built
            // array is dropped, so that order changes nothing.
            if (ntvList[i].attrType == null) {
                Debugger.getLogger().logError(
                    "[ObjectManager] : AttributeName '" + nvList[i].attrName + "'not found");
                return null;
            }
        }

        return ntvList;
    }

    /** 返回对应过的AttrNTVStringList数组, 若有属性在rmInfo中未定义, 返回null */
    private AttrNTVStringPair[] changeNVStrLToNTVStrL(AttrNVStringPair[] nvList) {

        // Same mapping as changeNVLToNTVL, but for String values.
        AttrNTVStringPair[] ntvList = new AttrNTVStringPair[nvList.length];
        for (int i = 0; i < ntvList.length; i++) {
            ntvList[i] = new AttrNTVStringPair();
            ntvList[i].attrName = nvList[i].attrName;
            ntvList[i].attrType = rmInfo.getAttrType(nvList[i].attrName);
            ntvList[i].attrValue = nvList[i].attrValue;
            if (ntvList[i].attrType == null) {
                Debugger.getLogger().logError(
                    "[ObjectManager] : AttributeName '" + nvList[i].attrName + "'not found");
                return null;
            }
        }

        return ntvList;
    }

    /**
     * 将MultiDnNVStruct数组转化为MultiDnNTVStruct对象数组,
     * 若其中有属性在rmInfo中没有定义, 则返回null
     */
    private MultiDnNTVStruct[] changeDnNVLToDnNTVL(MultiDnNVStruct[] multiDnNVList) {

        // Each output struct reuses the input struct's dn reference.
        MultiDnNTVStruct[] multiDnNTVList = new MultiDnNTVStruct[multiDnNVList.length];
        for (int i = 0; i < multiDnNVList.length; i++) {
            multiDnNTVList[i] = new MultiDnNTVStruct();
            multiDnNTVList[i].dn = multiDnNVList[i].dn;

            // A null from the inner conversion also ends the outer loop, so later structs are
            // never converted.
            multiDnNTVList[i].attrNTVList = changeNVLToNTVL(multiDnNVList[i].attrNVList);
            if (multiDnNTVList[i].attrNTVList == null) {
                return null;
            }
        }

        return multiDnNTVList;
    }

    /**
     * 将MultiDnNVStringStruct数组转化为MultiDnNTVStringStruct对象数组,
     * 若其中有属性在rmInfo中没有定义, 则返回null
     */
    private MultiDnNTVStringStruct[] changeDnNVStrLToDnNTVStrL(MultiDnNVStringStruct[]
        multiDnNVList) {

        // Same mapping as changeDnNVLToDnNTVL, but for String-valued pair lists.
        MultiDnNTVStringStruct[] multiDnNTVList = new MultiDnNTVStringStruct[multiDnNVList.length];
        for (int i = 0; i < multiDnNVList.length; i++) {
            multiDnNTVList[i] = new MultiDnNTVStringStruct();
            multiDnNTVList[i].dn = multiDnNVList[i].dn;

            multiDnNTVList[i].attrNTVList = changeNVStrLToNTVStrL(multiDnNVList[i].attrNVList);
            if (multiDnNTVList[i].attrNTVList == null) {
                return null;
            }
        }

        return multiDnNTVList;
    }

    /*====================== 批量处理功能 ==================================*/

    /** 批量提交SQL语句, 每个BatchAction对象转化为一条或多条SQL语句 */
    public int batchExec(InvokeId invokeId, BatchAction[] actionList) {

        // Capacity starts at one slot per action and grows by 2; actions that pack several
        // statements simply grow the vector. For example, actions packing 2, 1 and 3 statements
        // give six strings, ordered by action and then by statement.
        Vector v = new Vector(actionList.length, 2);
        for (int i = 0; i < actionList.length; i++) {
            String[] sql = actionList[i].packStatement();
            for (int j = 0; j < sql.length; j++) {
                v.add(sql[j]);
            }
        }

        // toArray with a String[0] argument returns a String[], so the cast holds; an empty
        // actionList still sends an empty array to the agent.
        String[] stringSqlList = (String[]) v.toArray(new String[0]);

        // All statements go to the agent in one call, and its return code is the result.
        return getDBA().batchExec(invokeId, stringSqlList);
    }

    /** 未实现, 总是返回null */
    private String getFieldNameList() {

        return null;
    }

    /** <font color="red">定制接口-性能查询</font> */
    public int getGroupByMonth(StringHolder holder) {
        // No InvokeId is passed; the agent fills holder directly, and the same holds for the
        // by-day and by-year variants below.
        return getDBA().getGroupByMonth(holder);
    }

    /** <font color="red">定制接口-性能查询</font> */
    public int getGroupByDay(StringHolder holder) {
        return getDBA().getGroupByDay(holder);
    }

    /** <font color="red">定制接口-性能查询</font> */
    public int getGroupByYear(StringHolder holder) {
        return getDBA().getGroupByYear(holder);
    }

    /** 先取得ONT 24小时性能查询的SQL, 再执行该SQL; 总是返回0 */
    public int getONT24Hperfinfo(InvokeId invokeId,String where,StrRtnRowValueListHolder strRtnRowValueListHolder) {
        // The order matters: the first agent call puts the SQL text into stringHolder.value, and
        // the second runs that text and fills strRtnRowValueListHolder.
        StringHolder stringHolder =new StringHolder();
        getDBA().getONT24HperfSql(where, stringHolder);
        getDBA().getResultBySQL(invokeId, stringHolder.value, strRtnRowValueListHolder);
        return 0;
    }

    // 批量提交, 每个BatchAction对象转化为一条或多条SQL语句
    public int batchExec(InvokeId invokeId, rallevik.ems.common.db.BatchAction[] actionList){
        // Same flattening as the other batchExec, for the rallevik.ems.common.db BatchAction type;
        // statements keep action order.
        Vector v = new Vector(actionList.length, 2);
        for (int i = 0; i < actionList.length; i++) {
            String[] sql = actionList[i].packStatement();
            for (int j = 0; j < sql.length; j++) {
                v.add(sql[j]);
            }
        }

        String[] stringSqlList = (String[]) v.toArray(new String[0]);

        return getDBA().batchExec(invokeId, stringSqlList);
    }

    /**
     * The SQL text is sent unchanged; there is no argument check and no attribute typing on this
     * path.
     */
    public int getResultBySQL(InvokeId invokeId, String stringSql,
            StrRtnRowValueListHolder strRtnRowValueListHolder) {
        return getDBA().getResultBySQL(invokeId, stringSql,strRtnRowValueListHolder);
    }
}
