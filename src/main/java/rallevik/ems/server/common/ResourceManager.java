/*
 * Wraps an existing ORB object under that object's service name and gives callers the DB
 * operations of an ObjectManager. Dispatch and resolution are forwarded to the wrapped object.
 * Every data call delegates to the same ObjectManager with its arguments unchanged, except that
 * get fixes both row positions to 0. All validation and error codes therefore come from
 * ObjectManager.
 */
package rallevik.ems.server.common;

import com.rallevik.imtp.shared.orb.base.ORBObject;
import com.rallevik.imtp.shared.orb.ior.RequestIOR;

import rallevik.ems.common.idlmap.AttrNVStringPair;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.MultiDnNVStringStruct;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

public class ResourceManager extends ORBObject
{

	/**
	 * The wrapped ORB object receives dispatched requests, and resolveRM hands it out instead of
	 * this wrapper.
	 */
	private ORBObject poa;
	private ObjectManager objManager = null;

	/** 构造函数 : 提供ORBObject实例和对象管理器, RM名取自ORBObject的服务名 */
	public ResourceManager(ORBObject rm,ObjectManager objm) 
	{
		// Registers this wrapper under the wrapped object's service name, so the two share one
		// name.
		super(rm.getServiceName());
		this.poa = rm;
		this.objManager = objm;
	}

	public ObjectManager
	getObjectManager() 
	{
		return objManager;
	}

	public  void dispatch(RequestIOR ior) 
	{
		// Requests are not handled here; the IOR goes straight to the wrapped object.
		poa.dispatchIOR(ior);
	}

	public Object resolveRM() 
	{
		return poa;
	}

	// 可以外部调用的接口

	public int create(InvokeId invokeId,NameComponent[] nc,AttrNVStringPair[] pairs)
	{
		return objManager.create(invokeId, nc, pairs);
	}

	public int mCreate(InvokeId invokeId,NameComponent []dn, java.lang.String []attrNameList,java.lang.String [][]createData)
	{
		return objManager.mCreate(invokeId,dn,attrNameList,createData);
	}

	public int mCreateIntoAnyTable(InvokeId invokeId, MultiDnNVStringStruct[] createData)
	{
		return objManager.mCreateIntoAnyTable(invokeId,createData);
	}

	public int get(InvokeId invokeId,NameComponent[] dn, rallevik.ems.common.idlmap.RMFilter filter,java.lang.String[] attrName,StrRtnRowValueListHolder rtnRowList)
	{
		// Passes 0 for both positions; getSomeRecords is the path that passes a range chosen by
		// the caller.
		return objManager.get(invokeId, dn, filter, attrName, 0, 0, rtnRowList);
	}
	
	public int getSomeRecords(InvokeId inInvokeId,NameComponent[] inDn,RMFilter inFilter,java.lang.String[] inAttrNameList,
			int startPos,int endPos, StrRtnRowValueListHolder rtnRowList)
	{
	    return objManager.get(inInvokeId, inDn, inFilter, inAttrNameList, startPos, endPos, rtnRowList);
	}

	public int getCount(InvokeId invokeId,NameComponent[] dn, rallevik.ems.common.idlmap.RMFilter filter,IntHolder count)
	{
		return objManager.getCount(invokeId, dn, filter, count);
	}
	
    public int getCountByGroup(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
            String[] attrNameList, StrRtnRowValueListHolder rtnRowList)
    {
        return objManager.getCountByGroup(invokeId, dn, filter, attrNameList, rtnRowList);
    }

    public int getMaxValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter,String attrName,
            StringHolder maxValue)
    {
        return objManager.getMaxValue(invokeId, dn, filter, attrName, maxValue);
    }

    public int getMinValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter,String attrName,
            StringHolder minValue)
    {
        return objManager.getMinValue(invokeId, dn, filter, attrName, minValue);
    }
    
	public int delete(InvokeId invokeId,NameComponent[] dn, rallevik.ems.common.idlmap.RMFilter filter)
	{
		return objManager.delete(invokeId, dn, filter);
	}

	public int set(InvokeId invokeId,NameComponent[] dn, RMFilter filter,
	      AttrNVStringPair[] updateData)
	{
		return objManager.set(invokeId, dn, filter, updateData);
	}

	/** 对应的SQL语句: UPDATE dn SET attrNameList WHERE filter */
	public int setAndReturnOriginalValues(InvokeId invokeId,NameComponent[] dn,RMFilter filter,
	      AttrNVStringPair[] updateData,StrRtnRowValueListHolder rtnRowList)
	{
		// rtnRowList must be non-null even when updateData is empty, or ObjectManager returns
		// ParameterError.
		return objManager.setAndReturnOriginalValues(invokeId, dn, filter, updateData, rtnRowList);
	}

}
