/*
 * Wraps one STRU_Entity_Idx so a call can hand a value back through an out-parameter; value starts
 * as null.
 */
package rallevik.ems.common.idlmap;

public final class STRU_Entity_IdxHolder 
{
    public STRU_Entity_Idx value = null;

    public STRU_Entity_IdxHolder()
    {
    }

    public STRU_Entity_IdxHolder(STRU_Entity_Idx initialValue)
    {
        value = initialValue;
    }

}
