/*
 * Declares TestStruct, operation id 0, which takes an input struct and an output holder.
 */
package rallevik.ems.common.idlmap;

public interface TestServer
{
	// ACTION IDs 
	static final short TestServer_ACTION_TestStruct= 0;
	short TestStruct( OptIDL_TestStructInfo inStruct , OptIDL_TestStructInfoHolder outStruct);
}
