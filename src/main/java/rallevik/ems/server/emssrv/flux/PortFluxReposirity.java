/*
 * Keeps one process-wide map of PortFlux objects keyed by getIndexValue, e.g. "12-5", and deletes
 * stored flux rows through a stored procedure.
 */
package rallevik.ems.server.emssrv.flux;

import com.rallevik.commons.db.DBConnManager;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.util.Hashtable;

public class PortFluxReposirity {
	private  static PortFluxReposirity instance = new PortFluxReposirity();
	private Hashtable<String,PortFlux> ports = new Hashtable<String,PortFlux>();
	private PortFluxReposirity(){
	}
	public static PortFluxReposirity getInstance(){
		return instance;
	}
	public PortFlux get(String index){
		return ports.get(index);
	}
	/**
	 * Returns the stored object when the key already exists, so callers should continue with the
	 * returned instance rather than the one they passed.
	 */
	public PortFlux add(PortFlux object){
		if(get(object.getIndexValue())==null){
			this.ports.put(object.getIndexValue(), object);
			return object;
		}
		else 
			return get(object.getIndexValue());
	}
	public void remove(PortFlux object){
		this.ports.remove(object.getIndexValue());
	}
	
	/*删除数据库中的PORT*/
	static DBConnManager DbConMana = null;
	static Connection con = null;
	static CallableStatement cs = null;
	/**
	 * Opens a fresh connection for each call and closes it; any failure is swallowed, and finally
	 * clears the static fields, so they hold nothing between calls.
	 */
	public static synchronized void delete(int oid)
	{
		try
		{
		DbConMana =  DBConnManager.getInstance();
		con = DbConMana.getConnection();
		cs =con.prepareCall("{call Proc_DeleteFluxDataWithOid(?)}");
		cs.setInt(1,oid);
		cs.execute();
		cs.close();
		con.close();
		}catch(Exception dd)
		{
			
		}
		finally
		{
			cs = null;
			con = null;
			DbConMana  = null ;
		}
	}
}
