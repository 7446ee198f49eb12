/*
 * Wraps a DBBack_info array in a public field, which starts as null, so that an array can be
 * passed back through an argument.
 */
package rallevik.ems.common.idlmap;

public final class DBBack_info_ListHolder
 {
public  DBBack_info[] value  = null;

  public DBBack_info_ListHolder()
  {
  }

  public DBBack_info_ListHolder(final DBBack_info[] initialValue)
  {
        this.value = initialValue;
  }

    public void logDetail() {
    }
    /**
     * Returns 0 for any argument, including null.
     */
    public int compareTo(Object obj) {
        return 0;
    }
}
