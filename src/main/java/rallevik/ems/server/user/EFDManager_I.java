/*
 * Server-side EFDManager servant whose operations either throw or return 0 without doing anything.
 * Thirteen methods throw UnsupportedOperationException, including the EFD life-cycle calls, the
 * write calls and getCount, so a caller gets an exception instead of a status code. getMinValue,
 * getMaxValue, getCountByGroup, getSomeRecords and the get overload with the filter before the
 * attribute names return 0. Those five leave every holder as the caller passed it. The constructor
 * sets no state.
 */
package rallevik.ems.server.user;

import com.rallevik.imtp.shared.orb.env.ENV;

import rallevik.ems.common.idlmap.AttrNVStringPair;
import rallevik.ems.common.idlmap.EFDManagerPOA;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.MultiDnNVStringStruct;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

public class EFDManager_I
		extends EFDManagerPOA {
	public EFDManager_I() {
	}

	/**
	 * <p>
	 * Title: 删除1个EFD实例
	 * </p>
	 */
	public int DeleteEFD(InvokeId invokeId, NameComponent[] dn) {
		// Throws before reading dn, so no argument is checked.
		throw new java.lang.UnsupportedOperationException(
				"Method DeleteEFD() not yet implemented.");
	}

	/**
	 * <p>
	 * Title: 激活1个EFD实例
	 * </p>
	 */
	public int Activate(InvokeId invokeId, NameComponent[] dn, ENV env) {
		// The ENV argument is never read.
		throw new java.lang.UnsupportedOperationException(
				"Method Activate() not yet implemented.");
	}

	/**
	 * Throws whatever dn holds, just as Activate does.
	 */
	public int Deactivate(InvokeId invokeId, NameComponent[] dn) {
		throw new java.lang.UnsupportedOperationException(
				"Method Deactivate() not yet implemented.");
	}

	public int CreateEFD(InvokeId invokeId, NameComponent[] dn) {
		throw new java.lang.UnsupportedOperationException(
				"Method CreateEFD() not yet implemented.");
	}

	/**
	 * floodRate is neither checked nor stored.
	 */
	public int SetFloodRate(InvokeId invokeId, NameComponent[] dn, int floodRate) {
		throw new java.lang.UnsupportedOperationException(
				"Method SetFloodRate() not yet implemented.");
	}

	public int set(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
								 AttrNVStringPair[] attrs) {
		throw new java.lang.UnsupportedOperationException(
				"Method set() not yet implemented.");
	}

	public int setAndReturnOriginalValues(InvokeId invokeId, NameComponent[] dn,
																				RMFilter filter, AttrNVStringPair[] attrs,
																				StrRtnRowValueListHolder originalValues) {
		// originalValues is left untouched, because the call throws first.
		throw new java.lang.UnsupportedOperationException(
				"Method setAndReturnOriginalValues() not yet implemented.");
	}

	public int delete(InvokeId invokeId, NameComponent[] dn, RMFilter filter) {
		throw new java.lang.UnsupportedOperationException(
				"Method delete() not yet implemented.");
	}

	public int mCreateIntoAnyTable(InvokeId invokeId, MultiDnNVStringStruct[] structs) {
		throw new java.lang.UnsupportedOperationException(
				"Method mCreateIntoAnyTable() not yet implemented.");
	}

	public int create(InvokeId invokeId, NameComponent[] dn, AttrNVStringPair[] attrs) {
		throw new java.lang.UnsupportedOperationException(
				"Method create() not yet implemented.");
	}

	public int mCreate(InvokeId invokeId, NameComponent[] dn, String[] attrNameList,
										 String[][] values) {
		throw new java.lang.UnsupportedOperationException(
				"Method mCreate() not yet implemented.");
	}

	public int getCount(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
											IntHolder countHolder) {
		throw new java.lang.UnsupportedOperationException(
				"Method getCount() not yet implemented.");
	}

	/**
	 * This overload takes the attribute names before the filter and throws. The overload further
	 * down takes the filter first and returns 0, so argument order decides which behaviour a
	 * caller gets.
	 */
	public int get(InvokeId invokeId, NameComponent[] dn, String[] attrNameList,
								 RMFilter filter, StrRtnRowValueListHolder rowList) {
		throw new java.lang.UnsupportedOperationException(
				"Method get() not yet implemented.");
	}

	public int getMinValue(InvokeId invokeId, NameComponent[] nameComponentArray,
												 RMFilter rMFilter, String attrName,
												 StringHolder stringHolder) {
		// Returns 0 without writing stringHolder, so the caller sees whatever the holder held
		// before.
		return 0;
	}

	public int getMaxValue(InvokeId invokeId, NameComponent[] nameComponentArray,
												 RMFilter rMFilter, String attrName,
												 StringHolder stringHolder) {
		return 0;
	}

	public int getCountByGroup(InvokeId invokeId,
														 NameComponent[] nameComponentArray,
														 RMFilter rMFilter, String[] stringArray,
														 StrRtnRowValueListHolder strRtnRowValueListHolder) {
		// Returns 0 and leaves the holder's row list unset.
		return 0;
	}

	public int get(InvokeId invokeId, NameComponent[] nameComponentArray,
								 RMFilter rMFilter, String[] stringArray,
								 StrRtnRowValueListHolder strRtnRowValueListHolder) {
		// Returns 0 with no rows set, unlike the throwing overload above.
		return 0;
	}

	public int getSomeRecords(InvokeId invokeId,
														NameComponent[] nameComponentArray,
														RMFilter rMFilter, String[] stringArray,
														int startPos, int length,
														StrRtnRowValueListHolder strRtnRowValueListHolder) {
		// startPos and length are ignored; the result is 0 and the holder stays as passed.
		return 0;
	}
}
