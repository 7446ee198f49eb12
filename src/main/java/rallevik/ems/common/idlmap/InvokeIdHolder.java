/*
 * Out-parameter box for one InvokeId; value is null until assigned.
 */
package rallevik.ems.common.idlmap;

public final class InvokeIdHolder{
	public InvokeId value = null;// Instance of InvokeId

	public InvokeIdHolder (){
	}

	public InvokeIdHolder(InvokeId initialValue){
		value = initialValue;
	}

}
