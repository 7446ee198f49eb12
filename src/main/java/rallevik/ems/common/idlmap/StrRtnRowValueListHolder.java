package rallevik.ems.common.idlmap;

/** 
 * Translation: 
 *       rallevik::ems::common::idlmap::StrRtnRowValueListHolder
 *       Base Type: 	IDL record, structure, exception
 *       Description:	list  
 */

public final class StrRtnRowValueListHolder {

    /**
     * Null until assigned. Each inner array is one row, and rows are not required to have the same
     * length.
     */
    public String[][] value;

    public StrRtnRowValueListHolder() {
    }

    public StrRtnRowValueListHolder(String[][] initialValue) {
        value = initialValue;
    }

    public void logDetail() {
        // Null Implementation
    }

    /**
     * Returns 0 for any argument, so ordering by this method never changes anything.
     */
    public int compareTo(Object obj) {
        return 0;            // Null Implementation
    }
}
