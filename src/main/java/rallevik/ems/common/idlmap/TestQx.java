/*
 * Interface with no operations that TestQxHelper and TestQxPOA are typed against.
 */
package rallevik.ems.common.idlmap;

public interface TestQx
{
}
