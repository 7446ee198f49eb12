/*
 * Wraps one DBBack_info in a public field so a call such as DBMaintain.getDBBackInfo can hand it
 * back through an argument.
 */
package rallevik.ems.common.idlmap;

public final class DBBack_infoHolder 
{
    public  DBBack_info value  = null;

    public DBBack_infoHolder()
  {
  }

    public DBBack_infoHolder(final DBBack_info initialValue)
  {
        this.value = initialValue;
  }
}
