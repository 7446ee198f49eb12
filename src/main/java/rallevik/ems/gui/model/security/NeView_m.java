/*
 * Client-side model for network element view records, reached through the single instance
 * m_Instance and a NeView_c helper that supplies the remote NeViewRM. The three load methods
 * differ only in the user part of the DN: the current user, the fixed "32001", or any user. Each
 * turns rows of aimDn and x/y coordinates into a map from aimDn to CreateNeViewInfo, and on
 * failure returns an empty or partly filled map instead of throwing. updateNeView sends one batch
 * for a subnet view. The two CreateNeView overloads register a new element in each subnet view
 * returned for its DN, or in view "0" when the lookup returns null.
 */
package rallevik.ems.gui.model.security;

import com.rallevik.commons.utility.db.DBFilter;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.util.HashMap;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.CreateNeViewInfo;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.NeFlag;
import rallevik.ems.common.idlmap.NeViewRM;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap.SubnetViewInfo;
import rallevik.ems.common.rminfo.security.NeViewRMInfo;
import rallevik.ems.common.rminfo.security.SubnetViewRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.common.rmbase.security.NeView_c;
import rallevik.ems.gui.common.utility.InvokeIDHelper;
import rallevik.ems.gui.model.AbstractModelDestination;
import rallevik.ems.gui.model.ReposityTable;
import rallevik.ems.gui.model.topo.DesSubnetView;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;

public class NeView_m extends AbstractModelDestination
{
	/**
	 * Created eagerly when the class loads; the constructor is private, so this is the only
	 * instance.
	 */
	public static final NeView_m m_Instance = new NeView_m() ;
    
	/**
	 * getProxy asks this helper for the proxy on every call and casts the result to NeViewRM.
	 */
	private NeView_c  proxy=new NeView_c();
	
	private NeView_m()
	{
		// m_table is inherited from AbstractModelDestination, and addEntity writes into it.
		m_table = new ReposityTable();
	}
	
	public static NeView_m getInstance()
	{
		return m_Instance;
	}
	
	public NeViewRM getProxy() throws Exception
	{
		return (NeViewRM)proxy.getProxy();
	}
	
	protected void addEntity(Object key,Object value)
	{
		m_table.add(key,value);
	}
	
	protected int initDatas()
	{
		// The load methods below query the server directly rather than filling m_table here.
		return 0;
	}
	
	
	 /**
	  * Builds a DN for the current user with wildcard view and element parts and requests three
	  * columns. Each row's column 0 becomes the key, mapped to a CreateNeViewInfo flagged OLT with
	  * icon name "icon", flag byte 0 and coordinates parsed from columns 1 and 2. Passing "*"
	  * skips the filter, so all of the user's rows come back; any other value filters on aimDn. A
	  * null aimDn throws NullPointerException before the try. Example: the row {"NE1","120","45"}
	  * yields the key "NE1" with x 120 and y 45.
	  */
	 public HashMap loadDatasFromDB(String aimDn) {
			
			NameComponent[] dn= NeViewRMInfo.getInstance().getDN(String.valueOf(UserAccountMgr_m.getInstance().getCurrentUserId()),"*","*" );
			String[] attrNames = { "aimDn","x_dimension","y_dimension"};
		        RMFilter rmFilter = new RMFilter();
		        
			if (!aimDn.equals("*")) {
				rmFilter.dbFilter = new DBFilter("aimDn", aimDn).getSqlFilter();
			}
			
			StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
			HashMap map=new HashMap();

			try {
				// A nonzero return is logged and an empty map is returned. A non-numeric
				// coordinate throws NumberFormatException, which is caught below, so the map
				// returned then holds the rows added before the bad one.
				int ret = getProxy().get(InvokeIDHelper.createInvokeId(), dn,rmFilter, attrNames, records);
				
				if (ret != 0) {
					Debugger.getLogger().logError("", ret, EmsError.getError(ret));
					return map;
				}
				
				for(int i=0;i<records.value.length;i++){
				    // HashMap.put overwrites, so when aimDn repeats only the last such row is
				    // kept.
				    map.put(records.value[i][0],new CreateNeViewInfo(rallevik.ems.common.idlmap.NeFlag.OLT,records.value[i][0],"icon",(byte)0,Integer.parseInt(records.value[i][1]),Integer.parseInt(records.value[i][2])));
				}
				
				
				return map;
			} catch (ORBException exp) {
				Debugger.getLogger().logExcept("", exp);
			} catch (Exception ex) {
				Debugger.getLogger().logExcept("", ex);
			}

			return map;
		}
	   /**
	    * Same query and mapping as loadDatasFromDB, except that the user part of the DN is fixed
	    * to "32001" instead of the current user's id.
	    */
	   public HashMap loadAdminDatasFromDB(String aimDn) {
			
			NameComponent[] dn= NeViewRMInfo.getInstance().getDN("32001","*","*" );
			String[] attrNames = { "aimDn","x_dimension","y_dimension"};
		        RMFilter rmFilter = new RMFilter();
		        
			if (!aimDn.equals("*")) {
				rmFilter.dbFilter = new DBFilter("aimDn", aimDn).getSqlFilter();
			}
			
			StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
			HashMap map=new HashMap();

			try {
				int ret = getProxy().get(InvokeIDHelper.createInvokeId(), dn,rmFilter, attrNames, records);
				
				if (ret != 0) {
					Debugger.getLogger().logError("", ret, EmsError.getError(ret));
					return map;
				}
				
				for(int i=0;i<records.value.length;i++){
				    map.put(records.value[i][0],new CreateNeViewInfo(rallevik.ems.common.idlmap.NeFlag.OLT,records.value[i][0],"icon",(byte)0,Integer.parseInt(records.value[i][1]),Integer.parseInt(records.value[i][2])));
				}
				
				
				return map;
			} catch (ORBException exp) {
				Debugger.getLogger().logExcept("", exp);
			} catch (Exception ex) {
				Debugger.getLogger().logExcept("", ex);
			}

			return map;
		}
	   /**
	    * Same again with the user part of the DN wildcarded, so rows of all users are read; when
	    * several users hold the same aimDn, the last row returned wins.
	    */
	   public HashMap loadAlluserDatasFromDB(String aimDn) {
			
			NameComponent[] dn= NeViewRMInfo.getInstance().getDN("*","*","*" );
			String[] attrNames = { "aimDn","x_dimension","y_dimension"};
		        RMFilter rmFilter = new RMFilter();
		        
			if (!aimDn.equals("*")) {
				rmFilter.dbFilter = new DBFilter("aimDn", aimDn).getSqlFilter();
			}
			
			StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
			HashMap map=new HashMap();

			try {
				int ret = getProxy().get(InvokeIDHelper.createInvokeId(), dn,rmFilter, attrNames, records);
				
				if (ret != 0) {
					Debugger.getLogger().logError("", ret, EmsError.getError(ret));
					return map;
				}
				
				for(int i=0;i<records.value.length;i++){
				    map.put(records.value[i][0],new CreateNeViewInfo(rallevik.ems.common.idlmap.NeFlag.OLT,records.value[i][0],"icon",(byte)0,Integer.parseInt(records.value[i][1]),Integer.parseInt(records.value[i][2])));
				}
				
				
				return map;
			} catch (ORBException exp) {
				Debugger.getLogger().logExcept("", exp);
			} catch (Exception ex) {
				Debugger.getLogger().logExcept("", ex);
			}

			return map;
		}
	
	   /**
	    * Sends the whole array in one call for the given subnet view, with wildcard user and
	    * element parts. An empty array returns 0 without contacting the server, and a null array
	    * throws NullPointerException to the caller. An ORBException returns its own error code.
	    * Any other exception is logged and returns -1, because reValue keeps its initial value.
	    */
	   public int updateNeView(CreateNeViewInfo[] createNeViewInfoArray,String subnetViewId)
	    {
		   System.out.println("updateNeView subnetViewId="+subnetViewId);
	        int reValue = -1;//设置一个初始值;

	        if(createNeViewInfoArray.length ==0 )
	        return 0;
	        
	        NameComponent[] dn;
	        
	        try
	        {
	            //收集父的DN，
	            dn = NeViewRMInfo.getInstance().getDN("*",subnetViewId,"*");
	            reValue = getProxy().updateNeView(InvokeIDHelper.createInvokeId(),dn, createNeViewInfoArray );
	        }
			
			catch (ORBException exp){
				Debugger.getLogger().logExcept("", exp);
				return exp.getErroCode();
			}
			
	        //对各种错误的异常处理
	        catch(Exception ex){
	            Debugger.getLogger().logExcept("" , ex);
	        }

	        return reValue;
	    }
	/**
	 * Builds a CreateNeViewInfo at coordinates 0,0 with an empty icon name. It registers that info
	 * under the user id taken from the invoke id, once in each subnet view DesSubnetView returns
	 * for aimDn, or in view "0" when that lookup returns null. Failures are only logged, so the
	 * same info object is returned whether or not any server call succeeded. A non-null empty
	 * array makes no call at all.
	 */
	public CreateNeViewInfo CreateNeView(NeFlag neFlag,String aimDn)
    {
		int result=0;
        // One invoke id is reused for every create call in the loop below.
        InvokeId invokeId=InvokeIDHelper.createInvokeId();
        System.out.println("CreateNeView aimDn="+aimDn);
        CreateNeViewInfo neViewInfo =new CreateNeViewInfo(neFlag,aimDn,"",(byte)0,0,0);
        NameComponent[] neViewDn;
        try{
        SubnetViewInfo[] subnetViewInfs=DesSubnetView.getInstance().getSubnetView_ByNeDn(aimDn);
        //对于新创建的网元,将其加入到每个有该网元的视图.
        if(subnetViewInfs!=null){
        for(int i=0;i<subnetViewInfs.length;i++){
    		// The view id is read from the subnet view DN at index getDNDepth()-1. That same index
    		// is then overwritten with this id in the NE view DN, so the two DNs agree at that
    		// position.
    		String subnetViewRM_id=DNHelper.getKind(subnetViewInfs[i].dn,SubnetViewRMInfo.getInstance().getDNDepth()-1);
            neViewDn  = NeViewRMInfo.getInstance().getDN(UInteger.toString(invokeId.userId),subnetViewRM_id,"*" );
            neViewDn[SubnetViewRMInfo.getInstance().getDNDepth()-1].kind=subnetViewRM_id;
            result=this.getProxy().CreateNeView(invokeId, neViewDn, neViewInfo);
            // A failure for one view is logged and the loop moves on to the next view; result
            // keeps only the last code and is never returned.
            if( result != 0 )
    		{	Debugger.getLogger().logError("CreateNeView ："+"createNeView failed",result,EmsError.getError(result));}
            }
        }
        else {
    		System.out.println("subnetViewInfs == null");
    		neViewDn  = NeViewRMInfo.getInstance().getDN(UInteger.toString(invokeId.userId),"0","*" );
    		result=this.getProxy().CreateNeView(invokeId, neViewDn, neViewInfo);
    		if( result != 0 )
    		{	System.out.println("CreateNeView  failed");
    		Debugger.getLogger().logError("CreateNeView ："+"createNeView failed",result,EmsError.getError(result));}
    		else
    			System.out.println("CreateNeView  success");
    		        }
        }catch (ORBException exp){
            Debugger.getLogger().logExcept("",exp);
        }catch (Exception exp) {
            Debugger.getLogger().logExcept("CreateNeView : Catch Exception\n", exp);
        }
		return neViewInfo;
    }
	 /**
	  * Works like the other overload but uses the given coordinates. They are narrowed to short,
	  * so values outside -32768..32767 wrap: for example, 40000 becomes -25536.
	  */
	 public CreateNeViewInfo CreateNeView(NeFlag neFlag,String aimDn,int dimx,int dimy)
	    {
			int result=0;
	        InvokeId invokeId=InvokeIDHelper.createInvokeId();
	        System.out.println("CreateNeView aimDn="+aimDn);
	        CreateNeViewInfo neViewInfo =new CreateNeViewInfo(neFlag,aimDn,"",(byte)0,(short)dimx,(short)dimy);
	        NameComponent[] neViewDn;
	        try{
	        SubnetViewInfo[] subnetViewInfs=DesSubnetView.getInstance().getSubnetView_ByNeDn(aimDn);
	        //对于新创建的网元,将其加入到每个有该网元的视图.
	        if(subnetViewInfs!=null){
	        for(int i=0;i<subnetViewInfs.length;i++){
	    		String subnetViewRM_id=DNHelper.getKind(subnetViewInfs[i].dn,SubnetViewRMInfo.getInstance().getDNDepth()-1);
	            neViewDn  = NeViewRMInfo.getInstance().getDN(UInteger.toString(invokeId.userId),subnetViewRM_id,"*" );
	            neViewDn[SubnetViewRMInfo.getInstance().getDNDepth()-1].kind=subnetViewRM_id;
	            result=this.getProxy().CreateNeView(invokeId, neViewDn, neViewInfo);
	            if( result != 0 )
	    		{	Debugger.getLogger().logError("CreateNeView ："+"createNeView failed",result,EmsError.getError(result));}
	            }
	        }
	        else {
	    		System.out.println("subnetViewInfs == null");
	    		neViewDn  = NeViewRMInfo.getInstance().getDN(UInteger.toString(invokeId.userId),"0","*" );
	    		result=this.getProxy().CreateNeView(invokeId, neViewDn, neViewInfo);
	    		if( result != 0 )
	    		{	System.out.println("CreateNeView  failed");
	    		Debugger.getLogger().logError("CreateNeView ："+"createNeView failed",result,EmsError.getError(result));}
	    		else
	    			System.out.println("CreateNeView  success");
	    		        }
	        }catch (ORBException exp){
	            Debugger.getLogger().logExcept("",exp);
	        }catch (Exception exp) {
	            Debugger.getLogger().logExcept("CreateNeView : Catch Exception\n", exp);
	        }
			return neViewInfo;
	    }
}
